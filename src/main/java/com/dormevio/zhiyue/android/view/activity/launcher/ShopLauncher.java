/*
 * Reads the saved drafts from the local database and lists their titles in a pick list. The chosen
 * draft opens in the application's post editor class with its clipId and draft extras; when the
 * store is empty, only a toast shows.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.AppDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.PostInfoTable;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

/**
 * Opens the drafts box (草稿箱): the member's saved post drafts; a picked one opens in the post
 * editor on the draft it was saved with (its kind and price), as the post buttons open it.
 */
public class ShopLauncher {

    public static void start(final Activity activity) {
        AppDatabaseHelper store = new AppDatabaseHelper(activity);
        final List<PostInfoTable> drafts = store.loadClips();
        // The helper is closed before the dialog shows; the loaded list stays in memory, and the
        // click handler reads from it.
        store.close();
        if (drafts.isEmpty()) {
            ToastUtils.show(activity, R.string.draft_box_empty);
            return;
        }
        String[] titles = new String[drafts.size()];
        for (int i = 0; i < titles.length; i++) {
            // A draft with a blank title is listed by its content instead.
            titles[i] = StringUtils.isNotBlank(drafts.get(i).title) ? drafts.get(i).title : drafts.get(i).content;
        }
        // which is an index into titles, and titles was built in the same order as drafts, so the
        // index picks the matching draft.
        new AlertDialog.Builder(activity).setTitle(R.string.draft_box).setItems(titles, (dialog, which) ->
                activity.startActivity(new Intent(activity, ZhiyueApplication.getInstance().getPostEditorClass())
                        .putExtra("clipId", drafts.get(which).clipId).putExtra("draft", drafts.get(which).draft))).show();
    }
}
