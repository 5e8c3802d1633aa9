package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Dialogs that ask the user to confirm: a text, a picture with a text, or a picture alone; a tap
 * on the text or picture confirms.
 */
public class ConfirmDialog {

    /** Told when the user confirms. */
    public interface ConfirmListener extends View.OnClickListener {
    }

    public static AlertDialog showTextDialog(Activity activity, String title, String desc, String cancelText,
            ConfirmListener listener, View.OnClickListener cancelListener) {
        return show(activity, title, desc, null, cancelText, listener);
    }

    public static AlertDialog showImageTextDialog(Activity activity, String title, String desc, String imageId,
            String cancelText, ConfirmListener listener, View.OnClickListener cancelListener) {
        return show(activity, title, desc, imageId, cancelText, listener);
    }

    public static AlertDialog showImageDialog(Activity activity, String imageId, ConfirmListener listener) {
        return show(activity, null, null, imageId, null, listener);
    }

    static AlertDialog show(Activity activity, String title, String desc, String imageId, String cancelText,
            final ConfirmListener listener) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (StringUtils.isNotBlank(imageId)) {
            ImageView image = new ImageView(activity);
            ImageLoader.getInstance().displayImage(imageId, image);
            content.addView(image);
        }
        if (StringUtils.isNotBlank(desc)) {
            TextView text = new TextView(activity);
            text.setText(desc);
            content.addView(text);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content);
        if (StringUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        final AlertDialog dialog = builder.create();
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
