package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.EditText;

/**
 * A comment box: its input bar (field and send button), shown while replying.
 */
public class CommentInputView {

    public final InputBar inputBar;
    final View root;
    final EditText input;

    public CommentInputView(View root, EditText input, View sendButton) {
        this.root = root;
        this.input = input;
        this.inputBar = new InputBar(sendButton);
    }

    /** Empties the field and lets it send again. */
    public void resetInput() {
        clearInput();
        inputBar.setSending(false);
    }

    public void showInput(boolean show) {
        root.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void clearInput() {
        input.setText("");
    }

    public String getText() {
        return input.getText().toString().trim();
    }

    /** The send button: off while a comment is being sent. */
    public static class InputBar {
        final View sendButton;

        InputBar(View sendButton) {
            this.sendButton = sendButton;
        }

        public void setSending(boolean sending) {
            sendButton.setEnabled(!sending);
        }
    }
}
