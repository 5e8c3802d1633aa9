package com.dormevio.zhiyue.android.view.service;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the tracking records of article and link taps: the page or scene, the item's id, its
 * position (from 1) and how it was read.
 */
public class ArticleLinkFactory {

    public enum PageType {
        HOME_PAGE(1);

        final int value;

        PageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LinkScene {
        HOME_PAGE
    }

    public enum ReadSource {
        UNKNOW, ARTICLE, SHOP
    }

    /** One tracked tap. */
    public static class ArticleLink {
        public final String scene;
        public final String id;
        public final int position;
        public final boolean pinned;
        public final Object source;

        ArticleLink(String scene, String id, int position, boolean pinned, Object source) {
            this.scene = scene;
            this.id = id;
            this.position = position;
            this.pinned = pinned;
            this.source = source;
        }
    }

    public static ArticleLink create(LinkScene scene, String id, int position, ReadSource source) {
        return new ArticleLink(scene.name(), id, position, false, source);
    }

    public static ArticleLink createLink(int pageType, String id, int position, Map<String, String> extras) {
        return new ArticleLink(String.valueOf(pageType), id, position, false, extras);
    }

    public static ArticleLink createPinnedLink(int pageType, String id, int position, Map<String, String> extras) {
        return new ArticleLink(String.valueOf(pageType), id, position, true, extras);
    }

    public static Map<String, String> buildExtras(VoArticleDetail vo) {
        Map<String, String> extras = new HashMap<>();
        extras.put("clipId", vo.getClipId());
        return extras;
    }

    public static ReadSource readSourceOf(Article article) {
        return article == null ? ReadSource.UNKNOW : ReadSource.ARTICLE;
    }

    /** A read of an item from a clip or coupon (clipId), at a position. */
    public static ArticleLink create(String clipId, String itemId, int position, ReadSource source) {
        return new ArticleLink(clipId, itemId, position, false, source);
    }
    /** Where a tapped service item came from. */
    public enum SourceType {
        SERVICE
    }

    /** The kind of service a tapped item leads to. */
    public enum ServiceType {
        CALL_SERVICE
    }

    /** A tap on a service item placed by its source (a banner). */
    public static ArticleLink sourceEvent(SourceType source, String id, int position, ServiceType service) {
        return new ArticleLink(source.name(), id, position, false, service);
    }

    /** A tap on a service item of a page. */
    public static ArticleLink pageEvent(PageType page, String id, int position, ServiceType service) {
        return new ArticleLink(String.valueOf(page.getValue()), id, position, false, service);
    }

    /** A tap on a service item of a clip's section. */
    public static ArticleLink clipEvent(String clipId, String id, int position, ServiceType service) {
        return new ArticleLink(clipId, id, position, false, service);
    }
}
