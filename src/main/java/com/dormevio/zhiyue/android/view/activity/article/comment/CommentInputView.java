/*
 * Looks up and holds the views of a comment bar, and keeps the reply target in replyMeta, which
 * CommentInputBaseController shares as its default and current target. The full constructor finds
 * everything under rootView and wires the emoji switch. The plain constructor takes a ready field
 * and send button, and leaves context and every panel view null, which setPanelVisible checks for.
 * The send button is shared by setSendEnabled and InputBar, so both change the same enabled state.
 * resetInput, clearInput and setDraftText work only on the text field and its hint.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.database.AppDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.CommentContentTable;
import com.dormevio.zhiyue.android.utils.PhoneUtils;

/**
 * A comment input bar's views: the text field, send button, emoji switch, and the emoji, voice
 * and image panels under it; the target of the next comment (replyMeta) and the bar's own
 * article, item and comment ids it goes back to.
 */
public class CommentInputView {

    /** Told the draft text kept for the article's top-level comment. */
    public interface DraftListener {
        void onDraftChanged(String draft);
    }

    public final InputBar inputBar;
    public final Activity context;
    public final View rootView;
    public final EditText inputEdit;
    public final View emojiPanel;
    public final View voicePanel;
    public final View imagePanel;
    public final ViewGroup imageListLayout;
    public final View imageAddButton;
    public final TextView imageTipText;
    public final TextView imageCountText;
    public View grabView;
    public DraftListener draftListener;
    /**
     * Created once and never replaced, so anything holding this reference, such as the controller,
     * sees every later change made by openCommentEditor.
     */
    public final CommentInputBaseController.ReplyMeta replyMeta = new CommentInputBaseController.ReplyMeta();
    /**
     * The bar's own ids are set by the controller from an input event. getArticleId and
     * getCommentId read replyMeta instead, so the two sets of ids can differ.
     */
    public String articleId;
    public String itemId;
    public String itemTitle;
    public String commentId = "0";
    final View sendButton;
    final CharSequence defaultHint;
    boolean replying;

    public CommentInputView(Activity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        inputEdit = (EditText) rootView.findViewById(R.id.text);
        sendButton = rootView.findViewById(R.id.comment_send);
        // The layout's hint is saved so that resetInput and clearInput can restore it after a
        // reply hint has replaced it.
        defaultHint = inputEdit.getHint();
        emojiPanel = rootView.findViewById(R.id.comment_emoji_panel);
        voicePanel = rootView.findViewById(R.id.comment_voice_panel);
        imagePanel = rootView.findViewById(R.id.comment_image_panel);
        imageListLayout = (ViewGroup) rootView.findViewById(R.id.comment_image_list);
        imageAddButton = rootView.findViewById(R.id.ico_comment_album);
        imageTipText = (TextView) rootView.findViewById(R.id.comment_image_tip);
        imageCountText = (TextView) rootView.findViewById(R.id.comment_image_count);
        rootView.findViewById(R.id.ico_comment_emoji).setOnClickListener(new EmojiSwitchClickListener(this, rootView));
        inputBar = new InputBar(sendButton);
    }

    /** A plain input bar: a field and its send button, without panels. */
    public CommentInputView(View rootView, EditText inputEdit, View sendButton) {
        // The plain bar has no panels, and every panel field is null, so setPanelVisible returns
        // at once for it.
        this.context = null;
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.sendButton = sendButton;
        defaultHint = inputEdit.getHint();
        emojiPanel = null;
        voicePanel = null;
        imagePanel = null;
        imageListLayout = null;
        imageAddButton = null;
        imageTipText = null;
        imageCountText = null;
        inputBar = new InputBar(sendButton);
    }

    public void setOnSendClickListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    public String getInputText() {
        // Trimmed, so input made only of whitespace reads as empty. getText returns the same
        // value.
        return inputEdit.getText().toString().trim();
    }

    /** In replying mode the bar stays open. */
    public void setReplying(boolean replying) {
        this.replying = replying;
        // Turning replying off does not hide the bar; only turning it on forces the bar visible.
        if (replying) {
            setReplyBarVisible(true);
        }
    }

    public void setDraftText(String text) {
        // A null draft leaves the current text alone. Otherwise the cursor moves to the end, e.g.
        // to 3 after "abc".
        if (text != null) {
            inputEdit.setText(text);
            inputEdit.setSelection(text.length());
        }
    }

    /** Shows the view the reply is written over. */
    public void showReplyView(View view) {
        view.setVisibility(View.VISIBLE);
        setReplyBarVisible(true);
    }

    /** Shows or hides the panels under the bar (emoji, voice, images). */
    public void setPanelVisible(boolean visible) {
        // The plain bar has null panels, so nothing is changed for it.
        if (emojiPanel == null) {
            return;
        }
        if (!visible) {
            emojiPanel.setVisibility(View.GONE);
            voicePanel.setVisibility(View.GONE);
            imagePanel.setVisibility(View.GONE);
        } else if (imageCountText.getVisibility() == View.VISIBLE) {
            // Showing brings back only the image panel, and only while imageCountText is visible.
            // The emoji and voice panels stay as they are.
            imagePanel.setVisibility(View.VISIBLE);
        }
    }

    public void setReplyBarVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setInputChangeListener(final CommentInputBaseController.InputChangeListener listener) {
        // Each call adds another watcher, so listeners accumulate instead of replacing each other.
        // The text passed to them is not trimmed.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onInputChanged(s.toString());
            }
        });
    }

    /** Empties the field and leaves replying mode. */
    public void resetInput() {
        // Unlike clearInput, this also leaves replying mode and re-enables the send button.
        inputEdit.setText("");
        inputEdit.setHint(defaultHint);
        replying = false;
        inputBar.setSending(false);
    }

    public void showInput(boolean show) {
        setReplyBarVisible(show);
    }

    public void clearInput() {
        clearInput(true);
    }

    public String getText() {
        return getInputText();
    }

    /** After a send or an empty cancel: the text is cleared (with the reply hint), else kept. */
    public void clearInput(boolean clear) {
        // With false, nothing changes.
        if (clear) {
            inputEdit.setText("");
            inputEdit.setHint(defaultHint);
        }
    }

    /** Keeps the unsent text as a draft row of the comment_content table. */
    public void addCommentContent(CommentContentTable content) {
        // The values go in as bound arguments in column order, so the content needs no escaping.
        new AppDatabaseHelper(context).getWritableDatabase().execSQL(
                "INSERT INTO comment_content (article_id, item_title, item_id, comment_id, content, time) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{content.articleId, content.itemTitle, content.itemId, content.commentId, content.content, content.time});
    }

    /** Closes the keyboard and the panels. */
    public void dismissInput() {
        PhoneUtils.hideSoftInput(inputEdit);
        setPanelVisible(false);
    }

    /** The next comment goes to this article, item and comment. */
    public void openCommentEditor(String articleId, String itemId, String commentId) {
        // Writes into replyMeta in place, which also changes the controller's defaultMeta and
        // currentMeta while they still hold this object.
        replyMeta.articleId = articleId;
        replyMeta.articleItemId = itemId;
        replyMeta.commentId = commentId;
    }

    public String getArticleId() {
        return replyMeta.articleId;
    }

    public String getCommentId() {
        return replyMeta.commentId;
    }

    /** The send button: off while a comment is being sent. */
    public static class InputBar {
        final View sendButton;

        InputBar(View sendButton) {
            this.sendButton = sendButton;
        }

        public void setSending(boolean sending) {
            // Enabled is the opposite of sending: setSending(true) disables the button until
            // setSending(false) or resetInput runs.
            sendButton.setEnabled(!sending);
        }
    }
}
