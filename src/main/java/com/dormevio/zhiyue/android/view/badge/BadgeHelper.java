/*
 * Every badge ends in setCount, which shows counts above zero with the text capped at "99+" and
 * otherwise hides the button with GONE. The clip and order badges are one-off reads from the clip
 * and from the app's count manager. The draft badge reads the stored clip count once, then
 * registers a BadgeWatcher whose listener keeps calling setCount, and the caller keeps the
 * returned watcher.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.database.AppDatabaseHelper;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.controller.BadgeUpdater;
import com.dormevio.zhiyue.android.view.controller.BadgeWatcher;
import com.dormevio.zhiyue.android.view.controller.CountListener;

/**
 * Shows a count on a badge; no count hides it.
 */
public class BadgeHelper {

    /** The clip's new-item count on the row's cue_number badge; a local entry (type 38) keeps its own. */
    public static void showClipBadge(Activity activity, ViewGroup row, ClipMeta clip) {
        Button badge = (Button) row.findViewById(R.id.cue_number);
        // A missing badge view or a null clip leaves the badge as it is, and column type 38 is
        // skipped.
        if (badge != null && clip != null && clip.getColumnType() != 38) {
            setCount(activity, badge, clip.getNewCount());
        }
    }

    /** The shop's new orders, from the app counts. */
    public static void showOrderBadge(Activity activity, Button badge) {
        AppCounts counts = ZhiyueApplication.getInstance().getZhiyueModel().getAppCountsManager().getAppCounts(null);
        // A null AppCounts from the manager counts as zero, which hides the badge.
        setCount(activity, badge, counts == null ? 0 : counts.getOrder());
    }

    /**
     * The stored drafts on the drafts row's badge, which then follows each draft saved or removed;
     * the watcher returned is unregistered when the row is bound again.
     */
    public static BadgeWatcher watchDraftBadge(final Activity activity, final Button badge) {
        // The database helper is opened just for the first count and closed right after.
        AppDatabaseHelper store = new AppDatabaseHelper(activity);
        setCount(activity, badge, store.loadClips().size());
        store.close();
        BadgeWatcher watcher = new BadgeWatcher(activity.getApplicationContext(), BadgeUpdater.BadgeType.draft);
        watcher.addListener(new CountListener() {
            @Override
            public void set(int count) {
                setCount(activity, badge, count);
            }

            @Override
            public void clear() {
                setCount(activity, badge, 0);
            }
        }, "-1");
        watcher.register();
        return watcher;
    }

    /**
     * Example: 7 shows "7", 120 shows "99+", and 0 or a negative count hides the button.
     */
    public static void setCount(Activity activity, Button badge, int count) {
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
