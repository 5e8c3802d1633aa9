/*
 * Reads the app's clip list on each tap, keeps the clips that are not fix clips and shows their
 * names in a list dialog. The chosen clip goes to whatever ClipSelectListener is set when the row
 * is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.util.ArrayList;
import java.util.List;

/**
 * The footer's collection button: lists the clips that have no footer item and reports the one
 * chosen.
 */
public class CollectionNavHandler {

    final Activity activity;
    FixNavFooter.ClipSelectListener clipSelectListener;

    public CollectionNavHandler(Activity activity) {
        this.activity = activity;
    }

    public void setClipSelectListener(FixNavFooter.ClipSelectListener clipSelectListener) {
        this.clipSelectListener = clipSelectListener;
    }

    public void handleClick(View view) {
        ClipMetaList clips = ((ZhiyueApplication) activity.getApplication()).getClipManager().getAppClips();
        // With no clip list loaded, the tap does nothing.
        if (clips == null) {
            return;
        }
        // Final so the dialog handler can reach it; names[i] matches others.get(i), so the which
        // index maps straight to a clip.
        final List<ClipMeta> others = new ArrayList<ClipMeta>();
        for (ClipMeta clip : clips) {
            if (!clip.isFix()) {
                others.add(clip);
            }
        }
        String[] names = new String[others.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = others.get(i).getName();
        }
        new AlertDialog.Builder(activity).setTitle(R.string.nav_fix_collection)
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after the dialog opened
                        // still gets the choice; with none set, the choice is dropped.
                        if (clipSelectListener != null) {
                            clipSelectListener.onClipSelected(others.get(which));
                        }
                    }
                }).show();
    }
}
