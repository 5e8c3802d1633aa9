/*
 * Only stores the cut length and the parser; size here and the parser's own size are separate
 * values that nothing here keeps equal.
 */
package com.dormevio.zhiyue.android.model.transform;

/**
 * Cuts an article's abstract to size characters with the parser.
 */
public class ArticleAbstractTransform {

    final int size;
    final HtmlParserImpl parser;

    public ArticleAbstractTransform(int size, HtmlParserImpl parser) {
        this.size = size;
        this.parser = parser;
    }
}
