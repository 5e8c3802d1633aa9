/*
 * Holds one main screen's settings as plain mutable fields. The full constructor sets the clip,
 * title, page and show type, the root and owner flags, the tags and the params; setters fill in
 * the rest. setup replaces the subset that a reload changes, and copy clones every field for a new
 * screen. hasSlidingMenu and isSlidingMenuMode derive the side-menu style from root and
 * fromNavigation.
 */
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

    /**
     * Null until set; FeedLoader reads it through getClipId when a load starts.
     */
    String clipId;
    String title;
    /**
     * pageType is set only by the full constructor and carried over by copy; setup leaves it
     * alone.
     */
    MainPages.PageType pageType;
    int showType;
    /**
     * MainSubPage.enter starts no first load by itself on a page whose host has root set.
     */
    boolean root;
    boolean owner;
    List<ClipMeta.Tag> tags;
    Map<String, String> params;
    /**
     * sub, lbs and ad are overwritten by setup on each reload; setSub and setLbs set the first two
     * on their own.
     */
    int sub;
    boolean lbs;
    String tag;
    /**
     * MainFrameActivity opens this in the post editor only when it is created without saved state.
     */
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
    /**
     * Defaults to CLIP_FEED under both constructors; only setFeedType and setup change it.
     */
    ControllerCallback.FeedType feedType = ControllerCallback.FeedType.CLIP_FEED;
    boolean shouldDoSwipeToRefresh;
    boolean ad;
    boolean productGroup;

    public MainHost() {
    }

    /**
     * tags and params are stored by reference, so later changes to the caller's list or map show
     * through here.
     */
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

    /** The draft (TougaoDraft JSON) the app was started with, to open in the post editor. */
    public String getDraft() {
        return draft;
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

    /** A copy of every field; the lists and maps are shared. */
    public MainHost copy() {
        // The constructor sets the first eight fields, and the rest are copied one by one below,
        // so a field added to the class must also be copied here or the copy loses it.
        MainHost host = new MainHost(clipId, title, pageType, showType, root, owner, tags, params);
        host.sub = sub;
        host.lbs = lbs;
        host.tag = tag;
        host.draft = draft;
        // pushVO is a shared reference too, like the tags and params.
        host.pushVO = pushVO;
        host.preview = preview;
        host.headLine = headLine;
        host.mergeSub = mergeSub;
        host.parentTitle = parentTitle;
        host.fromNavigation = fromNavigation;
        host.showTag = showTag;
        host.sort = sort;
        host.dataType = dataType;
        host.needRefresh = needRefresh;
        host.compensate = compensate;
        host.userId = userId;
        host.sameStyle = sameStyle;
        host.feedType = feedType;
        host.shouldDoSwipeToRefresh = shouldDoSwipeToRefresh;
        host.ad = ad;
        host.productGroup = productGroup;
        return host;
    }

    /** Sets what a reload shows. */
    public void setup(String clipId, String tag, String title, ControllerCallback.FeedType feedType, int showType, boolean hasAd,
            List<ClipMeta.Tag> tags, int sub, boolean isLbs, Map<String, String> params) {
        // pageType, root, owner, draft, sort and the other launch fields keep their values; only
        // the ten passed in here change.
        this.clipId = clipId;
        this.tag = tag;
        this.title = title;
        this.feedType = feedType;
        this.showType = showType;
        this.ad = hasAd;
        this.tags = tags;
        this.sub = sub;
        this.lbs = isLbs;
        this.params = params;
    }

    /** The root screen has the full side menu; a page opened from the navigation a plain one. */
    public boolean hasSlidingMenu() {
        // For example, root false with fromNavigation true gives a menu, but isSlidingMenuMode
        // then reports no swipe.
        return root || fromNavigation;
    }

    /** Only the root screen's menu opens with a swipe. */
    public boolean isSlidingMenuMode() {
        // hasSlidingMenu is true whenever root is, so this result always equals root.
        return root && hasSlidingMenu();
    }

    public boolean isRoot() {
        return root;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public ControllerCallback.FeedType getFeedType() {
        return feedType;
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

    public String getSort() {
        return sort;
    }

    public int getSub() {
        return sub;
    }

    public boolean isLbs() {
        return lbs;
    }

    public boolean hasAd() {
        return ad;
    }

    public List<ClipMeta.Tag> getTags() {
        return tags;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isProductGroup() {
        return productGroup;
    }

    public void setShouldDoSwipeToRefresh(boolean shouldDoSwipeToRefresh) {
        this.shouldDoSwipeToRefresh = shouldDoSwipeToRefresh;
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

    public void setFeedType(ControllerCallback.FeedType feedType) {
        this.feedType = feedType;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setProductGroup(boolean productGroup) {
        this.productGroup = productGroup;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
