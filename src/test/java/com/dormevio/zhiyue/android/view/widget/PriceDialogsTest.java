/*
 * Robolectric tests of the price dialog in the second-hand post editor: input filtering, rejection
 * of bad prices, and the negotiable, free and custom choices written back to the editor's price
 * row. setUp starts the stub server, loads the app resources and signs in account 5001 before any
 * screen is built. openPrice then walks the side menu, the market screen and the editor and taps
 * the price row, so each test begins with the dialog just shown and fetches it with
 * ShadowDialog.getLatestDialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PriceDialogsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        AppTestSupport.signedInBefore("5001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The side menu's 二手市场 opens the second-hand page; its sell or wanted button opens the
     * editor, whose price row opens the dialog.
     */
    private Activity openPrice(int button) throws Exception {
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        home.findViewById(R.id.btn_open_menu).performClick();
        AppTestSupport.find(home.getWindow().getDecorView(), "二手市场").performClick();
        Activity market = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        market.findViewById(button).performClick();
        // The editor is started for a result, so its intent comes from
        // getNextStartedActivityForResult and not from AppTestSupport.nextStarted.
        Activity editor = AppTestSupport.launch(shadowOf(market).getNextStartedActivityForResult().intent).get();
        editor.findViewById(R.id.tv_tougao_price).performClick();
        return editor;
    }

    @Test
    public void priceEntryKeepsTwoDecimalsAndAcceptsOnlyAPositivePrice() throws Exception {
        Activity activity = openPrice(R.id.second_hand_wanted);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText price = dialog.findViewById(R.id.price);
        // While the dialog shows, the editor's window is dimmed to alpha 0.7.
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);

        // Digits past the second decimal are cut, not rounded: 12.345 becomes 12.34, not 12.35.
        price.setText("12.345");
        assertEquals("12.34", price.getText().toString());
        // A lone point gets a leading zero, so "." becomes "0.".
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        // Zero is refused with the failure toast, and the dialog stays open.
        price.setText("0");
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals(activity.getString(R.string.order_price_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        price.setText("5");
        dialog.findViewById(R.id.text_ok).performClick();
        // An accepted price is written to the row with two decimals, so 5 becomes 5.00, and the
        // dialog closes.
        assertEquals("5.00", ((TextView) activity.findViewById(R.id.tv_tougao_price)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void priceChoiceReportsNegotiableFreeOrCustom() throws Exception {
        Activity activity = openPrice(R.id.second_hand_sell);
        TextView row = activity.findViewById(R.id.tv_tougao_price);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox free = dialog.findViewById(R.id.cb_price_free);
        // When opened from the sell button, the dialog starts with the free box checked.
        assertTrue(free.isChecked());

        // Choosing negotiable clears the free box and sets the field to 0, and confirming writes
        // 面议 to the row.
        dialog.findViewById(R.id.lay_price_negotiable).performClick();
        assertFalse(free.isChecked());
        assertEquals("0", ((EditText) dialog.findViewById(R.id.price)).getText().toString());
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals("面议", row.getText().toString());
        assertFalse(dialog.isShowing());

        // Tapping the row again opens a new dialog, so it is fetched again; the earlier one has
        // been dismissed.
        row.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Choosing custom empties the field.
        dialog.findViewById(R.id.lay_price_custom).performClick();
        EditText price = dialog.findViewById(R.id.price);
        assertEquals("", price.getText().toString());
        // Text that is not a number gets the same failure toast as zero.
        price.setText("abc");
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals(activity.getString(R.string.order_price_failed), ShadowToast.getTextOfLatestToast());
        price.setText("8.5");
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals("8.50", row.getText().toString());
    }
}
