package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;

import java.util.List;
import java.util.Map;

/**
 * What a main screen shows: its clip, title, page and card type, tags and launch data. It travels
 * between screens as JSON in the "MAIN_META" extra.
 */
public class MainHost {

    String clipId;
    String title;
    MainPages.PageType pageType;
    int showType;
    boolean root;
    boolean owner;
    List<ClipMeta.Tag> tags;
    Map<String, String> params;
    int sub;
    boolean lbs;
    String tag;
    String draft;
    PushVO pushVO;
    String preview;
    boolean headLine;
    boolean mergeSub;
    String parentTitle;
    boolean fromNavigation;
    boolean showTag;
    String sort;
    ClipLauncher.DataType dataType;
    boolean needRefresh;
    boolean compensate;
    String userId;
    /** Whether a launch from the navigation keeps the caller's style (the launch flag). */
    public boolean sameStyle;

    public MainHost() {
    }

    public MainHost(String clipId, String title, MainPages.PageType pageType, int showType, boolean root,
            boolean owner, List<ClipMeta.Tag> tags, Map<String, String> params) {
        this.clipId = clipId;
        this.title = title;
        this.pageType = pageType;
        this.showType = showType;
        this.root = root;
        this.owner = owner;
        this.tags = tags;
        this.params = params;
    }

    public String getClipId() {
        return clipId;
    }

    public String getTitle() {
        return title;
    }

    public MainPages.PageType getPageType() {
        return pageType;
    }

    public int getShowType() {
        return showType;
    }

    public boolean isHeadLine() {
        return headLine;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public void setLbs(boolean lbs) {
        this.lbs = lbs;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setPushVO(PushVO pushVO) {
        this.pushVO = pushVO;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setHeadLine(boolean headLine) {
        this.headLine = headLine;
    }

    public void setMergeSub(boolean mergeSub) {
        this.mergeSub = mergeSub;
    }

    /** A copy of this item, so a launch can change it without touching the menu's own item. */
    public MainHost copy() {
        MainHost copy = new MainHost(clipId, title, pageType, showType, root, owner, tags, params);
        copy.sub = sub;
        copy.lbs = lbs;
        copy.tag = tag;
        copy.headLine = headLine;
        copy.mergeSub = mergeSub;
        copy.parentTitle = parentTitle;
        copy.fromNavigation = fromNavigation;
        copy.showTag = showTag;
        copy.sort = sort;
        copy.dataType = dataType;
        copy.needRefresh = needRefresh;
        copy.compensate = compensate;
        copy.userId = userId;
        copy.sameStyle = sameStyle;
        return copy;
    }

    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTags(List<ClipMeta.Tag> tags) {
        this.tags = tags;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setFromNavigation(boolean fromNavigation) {
        this.fromNavigation = fromNavigation;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setDataType(ClipLauncher.DataType dataType) {
        this.dataType = dataType;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setCompensate(boolean compensate) {
        this.compensate = compensate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
