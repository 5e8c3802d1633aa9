/*
 * Runs the dialog inside a Robolectric activity and checks it after each button. One counter is
 * shared by both dialogs, so the final value of 1 shows that the second dialog's cancel button
 * added nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share-for-discount dialog: share closes it and tells its listener once; cancel only closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareDiscountDialogTest {

    @Test
    public void shareClosesAndFiresOnceCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambdas increment a value they capture, since a captured
        // local must be effectively final.
        int[] shared = new int[1];
        new ShareDiscountDialog(activity, () -> shared[0]++).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_share).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, shared[0]);

        new ShareDiscountDialog(activity, () -> shared[0]++).show();
        dialog = ShadowDialog.getLatestDialog();
        // The button id is spelled btn_cancle in the layout and must stay as written.
        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, shared[0]);
    }
}
