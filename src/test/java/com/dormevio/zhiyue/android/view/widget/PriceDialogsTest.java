package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceDialogsTest {

    final List<Object> prices = new ArrayList<>();

    @Test
    public void priceEntryKeepsTwoDecimalsAndAcceptsOnlyAPositivePrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PriceEditDialog(activity, activity.getLayoutInflater(), prices::add).showPriceDialog(0f, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText price = dialog.findViewById(R.id.price);
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0.001f);

        price.setText("12.345");
        assertEquals("12.34", price.getText().toString());
        price.setText(".");
        assertEquals("0.", price.getText().toString());
        price.setText("0");
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals(activity.getString(R.string.order_price_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        price.setText("5");
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals(List.of(5.0), prices);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void priceChoiceReportsNegotiableFreeOrCustom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PriceSelectPanel panel = new PriceSelectPanel(activity, activity.getLayoutInflater(),
                (price, negotiable) -> prices.add(price + "/" + negotiable));
        panel.showPriceDialog(0f, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox free = dialog.findViewById(R.id.cb_price_free);
        assertTrue(free.isChecked());

        dialog.findViewById(R.id.lay_price_negotiable).performClick();
        assertFalse(free.isChecked());
        assertEquals("0", ((EditText) dialog.findViewById(R.id.price)).getText().toString());
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals(List.of("0.0/true"), prices);
        assertFalse(dialog.isShowing());

        panel.showPriceDialog(0f, false);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lay_price_custom).performClick();
        EditText price = dialog.findViewById(R.id.price);
        assertEquals("", price.getText().toString());
        price.setText("abc");
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals(activity.getString(R.string.order_price_failed), ShadowToast.getTextOfLatestToast());
        price.setText("8.5");
        dialog.findViewById(R.id.text_ok).performClick();
        assertEquals(List.of("0.0/true", "8.5/false"), prices);
    }
}
