/*
 * Only holds the abstract length given at construction and hands it out through getSize.
 */
package com.dormevio.zhiyue.android.model.transform;

/**
 * Reads an article's html body; size is how many characters of it an abstract keeps.
 */
public class HtmlParserImpl {

    final int size;

    public HtmlParserImpl(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
