/*
 * Builds and shows a dialog whose content is a vertical column of TextViews, one per item, each
 * padded on all sides by the action_menu_item_padding dimension. The shown dialog is returned so
 * the caller can also dismiss it.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import java.util.List;

/**
 * A menu of text lines in a dialog; a tap closes it and hands the tapped line's view (its tag is
 * the item's tag) to the listener.
 */
public class ActionMenuDialog {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view);
    }

    public static Dialog show(Context context, List<ActionMenuItem> items, final OnMenuItemClickListener listener) {
        final Dialog dialog = new Dialog(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.action_menu_item_padding);
        // Lines follow list order; an empty list gives a dialog with nothing to tap.
        for (ActionMenuItem item : items) {
            TextView line = new TextView(context);
            line.setText(item.name);
            // The tag is how the listener tells the lines apart, since it receives only the tapped
            // view.
            line.setTag(item.tag);
            line.setPadding(padding, padding, padding, padding);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so the menu is gone whatever the
                    // listener then does.
                    dialog.dismiss();
                    listener.onMenuItemClick(v);
                }
            });
            menu.addView(line);
        }
        dialog.setContentView(menu);
        dialog.show();
        return dialog;
    }
}
