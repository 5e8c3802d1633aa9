/*
 * Ties a CuttInputView to one screen's comment state: the reply target, the attached images and
 * the send callback. The full constructor wires the send and image buttons. The Activity must
 * forward onActivityResult here for picked images to join the list. Send hands the current text,
 * the image list itself and the reply target to the SendListener. attach builds a bar at runtime
 * and uses the short constructor, which wires no buttons.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a screen's comment input bar: who the next comment answers (ReplyTarget), opening the
 * bar for a reply and hiding it.
 */
public class CuttInputController {

    /** What a comment answers: the article (and item) and the comment, with the hint text shown. */
    public static class ReplyTarget {
        /**
         * Shown as the field's hint by setReplyTarget and startReply.
         */
        final String reservedText;
        final String articleId;
        final String itemId;
        final String commentId;

        ReplyTarget(String reservedText, String articleId, String itemId, String commentId) {
            this.reservedText = reservedText;
            this.articleId = articleId;
            this.itemId = itemId;
            this.commentId = commentId;
        }

        /**
         * Same as the package-private constructor, for callers in other packages.
         */
        public static ReplyTarget create(String reservedText, String articleId, String itemId, String commentId) {
            return new ReplyTarget(reservedText, articleId, itemId, commentId);
        }

        public String getReservedText() {
            return reservedText;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getItemId() {
            return itemId;
        }
    }

    /** Sends what the bar holds (its send button). */
    public interface SendListener {
        void onSend(String text, List<ImageDraftImpl> images, ReplyTarget target);
    }

    /** A comment holds at most this many images. */
    static final int MAX_IMAGES = 9;

    final Activity activity;
    final CuttInputView inputView;
    ReplyTarget replyTarget;
    EmoticonTextEdit.EmoticonEditCloseListener closeListener;
    boolean keepDraft;
    int commentType;
    int takePhotoRequest;
    int pickImageRequest;
    /**
     * getImageInfos and the send button hand out this very list, so a caller changing it changes
     * the controller's images.
     */
    List<ImageDraftImpl> images = new ArrayList<>();
    SendListener sendListener;

    /**
     * Wires no buttons; the target may be null until setReplyTarget or startReply runs.
     */
    public CuttInputController(Activity activity, CuttInputView inputView, ReplyTarget defaultTarget) {
        this.activity = activity;
        this.inputView = inputView;
        this.replyTarget = defaultTarget;
    }

    /**
     * A bar with its send button and, when imageEnabled is 1, an image button that picks a photo
     * (the result comes back under pickImageRequest; a camera shot under takePhotoRequest).
     */
    public CuttInputController(Activity activity, CuttInputView inputView, int imageEnabled, int emoticonEnabled,
                               EmoticonTextEdit.EmoticonEditCloseListener closeListener, boolean keepDraft,
                               ReplyTarget defaultTarget, int commentType, int takePhotoRequest, int pickImageRequest) {
        this(activity, inputView, defaultTarget);
        this.closeListener = closeListener;
        this.keepDraft = keepDraft;
        this.commentType = commentType;
        this.takePhotoRequest = takePhotoRequest;
        this.pickImageRequest = pickImageRequest;
        inputView.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendListener != null) {
                    // The text is sent untrimmed, and the ReplyTarget is whichever one is current
                    // at the moment of the tap.
                    sendListener.onSend(inputView.getEdit().getText().toString(), images, replyTarget);
                }
            }
        });
        View imageButton = inputView.findViewById(R.id.btn_image);
        // Any imageEnabled value other than 1 hides the image button.
        imageButton.setVisibility(imageEnabled == 1 ? View.VISIBLE : View.GONE);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nine images already attached the tap does nothing. The result comes back
                // only under pickImageRequest.
                if (images.size() < MAX_IMAGES) {
                    CuttInputController.this.activity.startActivityForResult(
                            new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CuttInputController.this.pickImageRequest);
                }
            }
        });
        refreshImages(false);
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setReplyTarget(ReplyTarget target) {
        replyTarget = target;
        // target must not be null, because its hint text is read right away.
        inputView.getEdit().setHint(target.getReservedText());
    }

    /** Puts back the text a screen kept (a null text leaves the field as it is). */
    public void restoreText(String text) {
        if (text != null) {
            inputView.getEdit().setText(text);
            // Puts the cursor after the restored text.
            inputView.getEdit().setSelection(text.length());
        }
    }

    public List<ImageDraftImpl> getImageInfos() {
        return images;
    }

    public void setImageList(List<ImageDraftImpl> list) {
        // Copies the given list, so later changes to the caller's list are not seen here.
        images = new ArrayList<>(list);
        refreshImages(false);
    }

    /** Shows how many images the comment holds; clear drops them first. */
    public void refreshImages(boolean clear) {
        if (clear) {
            images.clear();
        }
        TextView count = (TextView) inputView.findViewById(R.id.image_count);
        count.setText(String.valueOf(images.size()));
        // Shows the number of images and hides the counter when it is zero.
        count.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** A photo picked or shot joins the images while there is room. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes are handled the same way. The image is dropped when the result is not
        // OK, carries no URI, or the list already holds nine.
        if ((requestCode == pickImageRequest || requestCode == takePhotoRequest) && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null && images.size() < MAX_IMAGES) {
            images.add(new ImageDraftImpl(pathOf(data.getData())));
            refreshImages(false);
        }
    }

    /** The file behind a picked image: for a content URI, the media store's DATA column. */
    private String pathOf(Uri uri) {
        // try-with-resources closes the cursor, and a null cursor is allowed.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            // Falls back to the URI's own path when the query gives no row or a null value.
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : uri.getPath();
        }
    }

    public void insertEmoticon(Emoticon emoticon) {
        EditText edit = inputView.getEdit();
        // The selection is -1 when the field has none, so it is clamped to 0.
        int start = Math.max(edit.getSelectionStart(), 0);
        int end = Math.max(edit.getSelectionEnd(), 0);
        // A backward selection has start past end, so min and max order the range. For example,
        // start 5 and end 2 replace characters 2 to 5 with the emoticon text.
        edit.getText().replace(Math.min(start, end), Math.max(start, end), emoticon.getText());
    }

    public void deleteBackward() {
        EditText edit = inputView.getEdit();
        int start = edit.getSelectionStart();
        int end = edit.getSelectionEnd();
        Editable text = edit.getText();
        // A selected range is deleted whole. Otherwise one character before the cursor is removed,
        // and nothing happens at position 0 or with no cursor.
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }

    /** The bar has no emoticon panel open after this; the screen hears that editing closed. */
    public void hideEmoticonPanel() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public ReplyTarget getReplyTarget() {
        return replyTarget;
    }

    /** The next comment answers the target: the field shows its text as hint and takes the keyboard. */
    public void startReply(ReplyTarget target) {
        replyTarget = target;
        EditText edit = inputView.getEdit();
        edit.setHint(target.getReservedText());
        PhoneUtils.toggleSoftInput(edit, activity, false);
    }

    public void hideInput() {
        PhoneUtils.hideSoftInput(inputView.getEdit());
        // Hides the keyboard and then drops focus from the field.
        inputView.getEdit().clearFocus();
    }

    /** A reply bar at the bottom of a screen whose layout has none. */
    public static CuttInputController attach(Activity activity) {
        android.widget.FrameLayout content = (android.widget.FrameLayout) activity.findViewById(android.R.id.content);
        // Inflated without attaching so that bottom-gravity FrameLayout params can be given when
        // it is added. The bar then overlays the bottom of the content view.
        CuttInputView bar = (CuttInputView) activity.getLayoutInflater().inflate(com.dormevio.zhiyue.android.R.layout.reply_input_bar,
                content, false);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM);
        content.addView(bar, params);
        // Returns a controller with a null target and no wired buttons.
        return new CuttInputController(activity, bar, null);
    }
}
