/*
 * Builds a padded text view with white text on a dark, nearly opaque background. It wraps the view
 * in a focusable popup sized to its text and shows it centred on the activity's window.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip shown over the middle of the article screen; a tap closes it.
 */
public class ArticleHintPopup {

    final Activity activity;
    PopupWindow popup;

    public ArticleHintPopup(Activity activity) {
        this.activity = activity;
    }

    public void show(String content) {
        TextView text = new TextView(activity);
        text.setText(content);
        text.setPadding(40, 40, 40, 40);
        text.setBackgroundColor(0xEE333333);
        text.setTextColor(0xFFFFFFFF);
        // The last true makes the popup focusable, so it takes key input such as back while it is
        // shown.
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        text.setOnClickListener(v -> popup.dismiss());
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** The red packet the followed author left: its title and amount. */
    public void show(com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData redPacket) {
        // The title and the amount are joined by one space.
        show(redPacket.getTitle() + " " + redPacket.getAmount());
    }
}
