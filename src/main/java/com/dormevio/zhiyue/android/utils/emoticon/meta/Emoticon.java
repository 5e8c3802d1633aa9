/*
 * Holds one emoticon's text, fixed at construction and returned unchanged by getText.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

/**
 * An emoticon of the input panel: the text that stands for it in a comment, such as "[微笑]".
 */
public class Emoticon {

    final String text;

    public Emoticon(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
