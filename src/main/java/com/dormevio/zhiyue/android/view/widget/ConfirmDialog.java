/*
 * Builds Android alert, progress and input dialogs from an Activity, and all but the progress,
 * message, phone and share ones end in one of two builders. showConfirmDialog builds a message
 * dialog, and the package-level show builds a dialog whose custom view confirms when tapped. Every
 * method shows the dialog before it returns it, except createMessageDialog and createProgress.
 * Button handlers are attached after show() through bind, which replaces the button's click
 * handling with a wrapper. That wrapper dismisses the dialog first and then calls the
 * ConfirmListener, so the other public overloads differ only in the button texts and the listeners
 * they pass down.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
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

    /**
     * Text-only variant: tapping the description confirms. With a null cancelText there is no
     * cancel button, so cancelListener never runs. Otherwise it runs after the cancel button has
     * closed the dialog.
     */
    public static AlertDialog showTextDialog(Activity activity, String title, String desc, String cancelText,
            ConfirmListener listener, View.OnClickListener cancelListener) {
        return bindCancel(show(activity, title, desc, null, cancelText, listener), cancelListener);
    }

    /**
     * Same as the text variant but with the picture above the text; a blank imageId leaves the
     * picture out.
     */
    public static AlertDialog showImageTextDialog(Activity activity, String title, String desc, String imageId,
            String cancelText, ConfirmListener listener, View.OnClickListener cancelListener) {
        return bindCancel(show(activity, title, desc, imageId, cancelText, listener), cancelListener);
    }

    /**
     * No title, text or buttons, so only a tap on the picture confirms. The builder's default
     * cancelable state lets back close it without telling anyone.
     */
    public static AlertDialog showImageDialog(Activity activity, String imageId, ConfirmListener listener) {
        return show(activity, null, null, imageId, null, listener);
    }

    /**
     * Asks a yes/no question; each button closes the dialog and tells its listener (either may be
     * null).
     */
    public static AlertDialog showConfirmDialog(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, String cancelText, boolean cancelable, ConfirmListener okListener,
            ConfirmListener cancelListener) {
        // The positive button gets a null listener here only so that the button exists; its real
        // handler is set by bind once the dialog is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okText, null);
        if (StringUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        // Only null drops the cancel button; an empty string still creates an empty one. Without
        // the button, the later bind call for BUTTON_NEGATIVE finds nothing and does nothing.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // Must follow dialog.show(), because getButton returns null until the dialog has been
        // shown.
        bind(dialog, DialogInterface.BUTTON_POSITIVE, okListener);
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, cancelListener);
        return dialog;
    }

    /** Asks to confirm with one button, and a cancel button when withCancel is set. */
    public static AlertDialog showConfirm(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, boolean withCancel, ConfirmListener listener) {
        // withCancel false passes a null cancel text, which gives a one-button dialog. When true,
        // the cancel button uses the platform's cancel string and has no listener, so it only
        // closes the dialog.
        return showConfirmDialog(activity, inflater, title, message, okText,
                withCancel ? activity.getString(android.R.string.cancel) : null, true, listener, null);
    }

    /** A progress dialog with the message, shown. */
    public static Dialog showProgressDialog(Activity activity, LayoutInflater inflater, int messageId) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(messageId));
        // Back cannot close it, so the caller must dismiss it when the work ends.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /** A dialog with the message alone, not yet shown. */
    public static Dialog createMessageDialog(Activity activity, LayoutInflater inflater, int messageId) {
        // Takes the message as a resource id; the caller must call show() itself.
        return new AlertDialog.Builder(activity).setMessage(messageId).create();
    }

    /** Asks to confirm with the given button, and a cancel button when withCancel is set. */
    public static AlertDialog show(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, boolean withCancel, ConfirmListener listener) {
        return showConfirm(activity, inflater, title, message, okText, withCancel, listener);
    }

    /** Asks to confirm with an OK and a cancel button. */
    public static AlertDialog show(Activity activity, LayoutInflater inflater, String title, String message,
            ConfirmListener listener) {
        // The OK label comes from the platform strings, and a cancel button is always added with
        // no listener of its own.
        return showConfirm(activity, inflater, title, message, activity.getString(android.R.string.ok), true, listener);
    }

    public static AlertDialog showConfirm(Activity activity, LayoutInflater inflater, String title, String message,
            ConfirmListener listener) {
        // Same as the five-argument show overload, kept under another name.
        return show(activity, inflater, title, message, listener);
    }

    public static AlertDialog showWithButton(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, boolean withCancel, ConfirmListener listener) {
        // Same as showConfirm with a button text, under another name.
        return showConfirm(activity, inflater, title, message, okText, withCancel, listener);
    }

    public static AlertDialog showConfirmWithButton(Activity activity, LayoutInflater inflater, String title,
            String message, String okText, boolean withCancel, ConfirmListener listener) {
        // Same as showConfirm with a button text, under another name.
        return showConfirm(activity, inflater, title, message, okText, withCancel, listener);
    }

    /**
     * Does nothing when the dialog has no such button, for example when no cancel text was given.
     * Replacing the button's OnClickListener skips AlertDialog's own close-on-click, which is why
     * the wrapper dismisses. Dismissing comes before the listener, so the listener can safely open
     * another dialog.
     */
    private static void bind(final AlertDialog dialog, int which, final ConfirmListener listener) {
        View button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Wraps a plain OnClickListener into a ConfirmListener so that bind accepts it. Even with a
     * null cancelListener, the wrapper still lets the button close the dialog.
     */
    private static AlertDialog bindCancel(AlertDialog dialog, final View.OnClickListener cancelListener) {
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, new ConfirmListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    /**
     * Lays out the picture above the text in a vertical column; when both are blank the view is
     * empty. There is no positive button, so confirming is done only by tapping the content.
     */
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
        // The title is set only when it is not blank, so a blank title leaves the dialog without a
        // title area.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content);
        if (StringUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        final AlertDialog dialog = builder.create();
        // The listener sits on the whole column. Taps on the non-clickable picture and text reach
        // it, so a tap anywhere in the content dismisses and then confirms.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        // Shown before it is returned, so that bindCancel can find the cancel button with
        // getButton.
        dialog.show();
        return dialog;
    }

    /** Told the text the user typed when they confirm an input dialog. */
    public interface InputListener {
        void onInput(View v, String content);
    }

    /** Asks for a line of text; OK hands it to the listener. */
    public static AlertDialog showInputDialog(Activity activity, String title, String hint, final InputListener listener) {
        // Single-line field whose text is handed over trimmed, so "  hi " arrives as "hi" and an
        // all-blank entry arrives as "".
        final android.widget.EditText input = new android.widget.EditText(activity);
        input.setHint(hint);
        input.setSingleLine(true);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
        // Bound after show() like the other buttons. The wrapper dismisses first, then the
        // listener gets the EditText and the trimmed text. The cancel button keeps AlertDialog's
        // default close behaviour.
        bind(dialog, DialogInterface.BUTTON_POSITIVE, new ConfirmListener() {
            @Override
            public void onClick(View v) {
                listener.onInput(input, input.getText().toString().trim());
            }
        });
        return dialog;
    }

    /** Tells the user something with one button; its listener (may be null) runs after it closes. */
    public static AlertDialog showAlert(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, boolean cancelable, boolean cancelOnTouchOutside, ConfirmListener listener) {
        // Passes no cancel text, so the dialog has a single button. The touch-outside setting is
        // applied to the already-shown dialog returned by showConfirmDialog.
        AlertDialog dialog = showConfirmDialog(activity, inflater, title, message, okText, null, cancelable,
                listener, null);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    /** Asks a yes/no question under showConfirmDialog's other name. */
    public static AlertDialog show(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, String cancelText, boolean cancelable, ConfirmListener okListener,
            ConfirmListener cancelListener) {
        // Forwards every argument unchanged.
        return showConfirmDialog(activity, inflater, title, message, okText, cancelText, cancelable, okListener,
                cancelListener);
    }

    /** Asks a yes/no question; each answer closes the dialog and tells its listener. */
    /** The share sheet of the channels for the content, as ShareDialogHelper shows it. */
    public static void show(com.dormevio.zhiyue.android.ZhiyueApplication application, Activity activity, LayoutInflater inflater,
            java.util.List<com.dormevio.zhiyue.android.utils.share.ShareChannel> channels,
            com.dormevio.zhiyue.android.utils.share.ShareGridHelper.ShareContent content, int from,
            com.dormevio.zhiyue.android.view.activity.community.CommunityItem item,
            com.dormevio.zhiyue.android.utils.share.ShareGridHelper.ShareEventListener listener, int shareType,
            boolean showNotice, String notice, String extra) {
        // Reorders the arguments for ShareDialogHelper: item and from come before listener, and
        // content comes after listener.
        ShareDialogHelper.showShareDialog(application, activity, inflater, channels, item, from, listener, content, shareType,
                showNotice, notice, extra);
    }

    public static AlertDialog showYesNo(Activity activity, LayoutInflater inflater, String title, String message,
            String yesText, ConfirmListener yesListener, ConfirmListener noListener) {
        // The no-button label is a fixed literal rather than a string resource, and cancelable is
        // always true.
        return showConfirmDialog(activity, inflater, title, message, yesText, "否", true, yesListener, noListener);
    }

    /** Asks to confirm with an ok button and a cancel button; each closes it and tells its listener. */
    public static AlertDialog show(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, ConfirmListener okListener, ConfirmListener cancelListener) {
        // The cancel label is the platform string, and each of the two listeners runs after its
        // button has closed the dialog.
        return showConfirmDialog(activity, inflater, title, message, okText, activity.getString(android.R.string.cancel),
                true, okListener, cancelListener);
    }

    public static AlertDialog showConfirmDialog(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, ConfirmListener okListener, ConfirmListener cancelListener) {
        // Forwards to the seven-argument show overload with two listeners.
        return show(activity, inflater, title, message, okText, okListener, cancelListener);
    }

    /** Asks to confirm an action (a call...) with one button, and a cancel button when withCancel is set. */
    public static AlertDialog showActionDialog(Activity activity, LayoutInflater inflater, String title, String message,
            String okText, boolean withCancel, ConfirmListener listener) {
        // Same as showConfirm with a button text.
        return showConfirm(activity, inflater, title, message, okText, withCancel, listener);
    }

    /** A progress dialog with the message, not yet shown. */
    public static Dialog createProgress(Activity activity, LayoutInflater inflater, int messageId) {
        // Same setup as showProgressDialog without show(); the caller must show it and later
        // dismiss it.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(messageId));
        dialog.setCancelable(false);
        return dialog;
    }

    /** Told which of two phone numbers was picked. */
    public interface ConfirmCallback {
        void callFirstPhone();

        void callSecondPhone();
    }

    /** Offers the two numbers (the second when there is one) to call. */
    public static AlertDialog showPhoneDialog(Activity activity, String first, String second, final ConfirmCallback callback) {
        // A blank second number leaves a one-item list, so only index 0 can be picked.
        String[] numbers = StringUtils.isNotBlank(second) ? new String[] { first, second } : new String[] { first };
        AlertDialog dialog = new AlertDialog.Builder(activity).setItems(numbers, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // AlertDialog list items close the dialog on tap. Index 0 calls callFirstPhone and
                // any other index calls callSecondPhone.
                if (which == 0) {
                    callback.callFirstPhone();
                } else {
                    callback.callSecondPhone();
                }
            }
        }).create();
        dialog.show();
        return dialog;
    }

    /**
     * The share dialog of a group buy: its image, text and code; share hands the text and address
     * to Android's share choice.
     */
    public static AlertDialog showShareDialog(com.dormevio.zhiyue.android.ZhiyueApplication application,
            final Activity activity, LayoutInflater inflater, String title, final String shareText, String shareDesc,
            final String shareName, String shareCode, final String shareUrl, android.graphics.Bitmap bitmap) {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(bitmap);
        body.addView(image);
        TextView text = new TextView(activity);
        // A null part becomes empty. For example, desc "Buy" with code "A1" shows "Buy\nA1", and a
        // null code shows just "Buy".
        text.setText((shareDesc == null ? "" : shareDesc) + (shareCode == null ? "" : "\n" + shareCode));
        body.addView(text);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(body)
                .setPositiveButton(com.dormevio.zhiyue.android.R.string.share_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Sends plain text with shareName as the subject. Text "Hi" with url "u"
                        // becomes "Hi u", and with a null url it becomes just "Hi".
                        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                                .setType("text/plain").putExtra(android.content.Intent.EXTRA_SUBJECT, shareName)
                                .putExtra(android.content.Intent.EXTRA_TEXT,
                                        (shareText == null ? "" : shareText) + (shareUrl == null ? "" : " " + shareUrl));
                        // A null chooser title leaves the title to the platform chooser. The
                        // positive button then closes the dialog by AlertDialog's default.
                        activity.startActivity(android.content.Intent.createChooser(send, null));
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
        return dialog;
    }
}
