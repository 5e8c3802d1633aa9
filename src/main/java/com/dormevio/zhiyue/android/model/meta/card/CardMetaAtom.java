/*
 * Wraps either an Article or a MixFeedItemBvo, plus an optional clip; AppPortalItemsNewManager
 * builds its cards with only the mixed-feed item set.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * One card of a list or banner: an article, or a mixed-feed item, and the clip it belongs to.
 */
public class CardMetaAtom {

    Article article;
    MixFeedItemBvo mixFeedItemBvo;
    Clip clip;

    public CardMetaAtom(Article article, MixFeedItemBvo mixFeedItemBvo, ClipMeta clipMeta) {
        this.article = article;
        this.mixFeedItemBvo = mixFeedItemBvo;
        // A null clip record leaves clip null instead of creating an empty wrapper, so callers
        // must check getClip before calling getMeta.
        this.clip = clipMeta == null ? null : new Clip(clipMeta);
    }

    public Article getArticle() {
        return article;
    }

    public MixFeedItemBvo getMixFeedItemBvo() {
        return mixFeedItemBvo;
    }

    public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    public Clip getClip() {
        return clip;
    }

    /** The clip a card belongs to. */
    public static class Clip {
        final ClipMeta meta;

        /**
         * Package-private, so only this package can wrap a clip record; this nested Clip is a
         * different type from model.meta.clip.Clip.
         */
        Clip(ClipMeta meta) {
            this.meta = meta;
        }

        public ClipMeta getMeta() {
            return meta;
        }
    }
}
