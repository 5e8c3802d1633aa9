/*
 * An immutable value: every field is final and is set only by the constructor, and each getter
 * returns its field unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * A cell of an article's action grid: its action (tag 0 top, 1 featured, 2 delete, 3 block the
 * author, 4 ding, 5 star, 6 share, 7 share to a comment, 8 hot), its label and, for an action
 * that toggles, whether it is on and its label then.
 */
public class ArticleActionItem {

    final int tag;
    final String text;
    final String selectedText;
    /**
     * Marks a toggling action as on, the state that selectedText labels.
     */
    final boolean selected;

    public ArticleActionItem(int tag, String text, String selectedText, boolean selected) {
        this.tag = tag;
        this.text = text;
        this.selectedText = selectedText;
        this.selected = selected;
    }

    public int getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public boolean isSelected() {
        return selected;
    }
}
