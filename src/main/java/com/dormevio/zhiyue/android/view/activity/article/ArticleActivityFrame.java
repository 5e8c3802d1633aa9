package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/**
 * The frame of the article pages.
 */
public class ArticleActivityFrame {

    /** Opens a card's article. */
    public interface ArticleFrameListener {
        void openArticle(CardMetaAtom atom);
    }
}
