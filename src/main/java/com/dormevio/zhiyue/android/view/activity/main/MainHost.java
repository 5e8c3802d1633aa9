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
}
