/*
 * Turns navigation choices into MainHost descriptions and starts the main frame with them through
 * MainFrameLauncher. There are two kinds of entry point. The launchClip and launchTagged methods
 * derive a new host from the result of copy() on an existing one and adjust its title and tag. The
 * launch and launchWithTitle methods build a fresh host through createItem and then set the tag,
 * sort, style params and tag visibility. Every path ends in startMainFrameWithFlag using the
 * Context given at construction.
 */
package com.dormevio.zhiyue.android.view.navigation.layout;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.launcher.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipLauncher;
import com.dormevio.zhiyue.android.view.activity.main.MainHost;

import java.util.List;
import java.util.Map;

public class NavigationLauncher implements ClipLauncher {

    private final Context context;

    public NavigationLauncher(Context context) {
        this.context = context;
    }

    /**
     * Marks the host as coming from navigation and sets both titles. The tag then comes from a
     * fallback chain: it is kept if present and changeTag is false. Otherwise it is filled from
     * the clip's first tag when the application model and the clip exist. If neither holds, it
     * stays blank.
     */
    public void launchClip(MainHost mainFrameItem, String parentTitle, String title, boolean changeTag) {
        MainHost launchHost = mainFrameItem.copy();
        launchHost.setFromNavigation(true);
        launchHost.setParentTitle(parentTitle);
        launchHost.setTitle(title);
        // Clearing the tag here is what forces the blank check below to replace it with the clip's
        // default tag.
        if (changeTag) launchHost.setTag(null);
        if (StringUtils.isBlank(launchHost.getTag())) {
            ZhiyueModel mMetaBaseModel = ZhiyueApplication.getInstance().getZhiyueModel();
            if (mMetaBaseModel != null) {
                // The clip is looked up by the clip id of the passed item, not of the copy; the
                // copy inherits that id, so both agree unless copy() changes it.
                ClipMeta clipMeta = mMetaBaseModel.getAppClips().getClip(mainFrameItem.getClipId());
                if (clipMeta != null) {
                    launchHost.setTag(clipMeta.getFirstTagR());
                }
            }
        }
        // The style flag is read from the copied host's sameStyle field, so it follows whatever
        // the source host carried.
        MainFrameLauncher.startMainFrameWithFlag(context, launchHost, launchHost.sameStyle);
    }

    /**
     * Unlike launchClip, the tag is taken as given with no fallback, so a null or blank tag
     * reaches the main frame unchanged.
     */
    public void launchTagged(MainHost mainFrameItem, String tag, String title) {
        MainHost launchHost = mainFrameItem.copy();
        launchHost.setFromNavigation(true);
        launchHost.setTitle(title);
        launchHost.setTag(tag);
        MainFrameLauncher.startMainFrameWithFlag(context, launchHost, launchHost.sameStyle);
    }

    @Override
    public void launch(int showType, String title, ClipLauncher.DataType dataType, String clipId, String tag, String sort, int sub, boolean needRefresh, boolean compensate, boolean sameStyle, List<ClipMeta.Tag> tags, boolean showTag, Map<String, String> styleMap) {
        // userId is always null on this path, and createItem resets showTag to false, which is why
        // showTag is applied afterwards.
        MainHost item = createItem(showType, title, dataType, clipId, sub, needRefresh, compensate, sameStyle, tags, null);
        item.setShowTag(showTag);
        item.setTag(tag);
        item.setParams(styleMap);
        item.setSort(sort);
        MainFrameLauncher.startMainFrameWithFlag(context, item, sameStyle);
    }

    public void launchWithTitle(int showType, String title, ClipLauncher.DataType dataType, String clipId, String tag, String sort, int sub, boolean needRefresh, boolean compensate, boolean sameStyle, List<ClipMeta.Tag> tags, boolean showTag, Map<String, String> styleMap,
                                String parentTitle, String childrenTitle) {
        MainHost item = createItem(showType, title, dataType, clipId, sub, needRefresh, compensate, sameStyle, tags, null);
        item.setShowTag(showTag);
        item.setTag(tag);
        item.setParams(styleMap);
        item.setSort(sort);
        // The title passed to createItem is overwritten by childrenTitle on the next line, so that
        // argument only reaches the debug log.
        item.setParentTitle(parentTitle);
        item.setTitle(childrenTitle);
        MainFrameLauncher.startMainFrameWithFlag(context, item, sameStyle);
    }

    /**
     * Builds a fresh host from positional arguments: nodes goes to sub, setting to needRefresh,
     * and toggle to compensate. Tag visibility is forced off, so callers that want tags shown must
     * set it after this returns.
     */
    protected MainHost createItem(int showType, String name, ClipLauncher.DataType dataType, String clipId,
                                  int nodes, boolean setting, boolean toggle,
                                  boolean fullScreen, List<ClipMeta.Tag> tags,
                                  String userId) {
        LogUtils.d("GridMenuActivity", "title = " + name);
        LogUtils.d("GridMenuActivity", "showType = " + showType);
        LogUtils.d("GridMenuActivity", "dataType = " + dataType);
        LogUtils.d("GridMenuActivity", "clipId = " + clipId);
        MainHost host = new MainHost();
        host.setTitle(name);
        host.setDataType(dataType);
        host.setShowType(showType);
        host.setClipId(clipId);
        host.setSub(nodes);
        host.setNeedRefresh(setting);
        host.setShowTag(false);
        host.setCompensate(toggle);
        host.setTags(tags);
        host.setUserId(userId);
        return host;
    }

}
