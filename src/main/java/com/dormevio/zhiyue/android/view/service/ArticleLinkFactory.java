/*
 * Builds ArticleLink records for tracking taps and reads. Every factory fills the same five
 * fields, but what goes into them depends on the factory. The scene field carries an enum name, a
 * page number as text, a clip id or "topic". The source field carries a ReadSource, an extras map,
 * the containing item's id or a ServiceType. ArticleTrackEvent adds a typed readSource next to the
 * untyped source. Nothing here sends a record; callers hand the objects on.
 */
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
        /**
         * Its number, not its name, is what pageEvent writes as the scene: HOME_PAGE becomes "1".
         */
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
        UNKNOW, ARTICLE, SHOP, NORMAL, PRODUCT
    }

    /** One tracked tap. */
    public static class ArticleLink {
        public final String scene;
        public final String id;
        public final int position;
        public final boolean pinned;
        public final Object source;

        /**
         * Package-private, so records come only from the factories here or from subclasses in this
         * package.
         */
        ArticleLink(String scene, String id, int position, boolean pinned, Object source) {
            this.scene = scene;
            this.id = id;
            this.position = position;
            this.pinned = pinned;
            this.source = source;
        }
    }

    public static ArticleLink create(LinkScene scene, String id, int position, ReadSource source) {
        // The scene is the enum name, e.g. "HOME_PAGE", and the ReadSource goes in source.
        return new ArticleLink(scene.name(), id, position, false, source);
    }

    public static ArticleLink createLink(int pageType, String id, int position, Map<String, String> extras) {
        // The page type is written as text, so 1 gives scene "1"; the extras map becomes source.
        return new ArticleLink(String.valueOf(pageType), id, position, false, extras);
    }

    public static ArticleLink createPinnedLink(int pageType, String id, int position, Map<String, String> extras) {
        return new ArticleLink(String.valueOf(pageType), id, position, true, extras);
    }

    public static Map<String, String> buildExtras(VoArticleDetail vo) {
        Map<String, String> extras = new HashMap<>();
        // vo must not be null. The map holds only clipId, whose value may be null, as HashMap
        // allows.
        extras.put("clipId", vo.getClipId());
        return extras;
    }

    public static ReadSource readSourceOf(Article article) {
        // Any non-null article counts as ARTICLE; only null gives UNKNOW.
        return article == null ? ReadSource.UNKNOW : ReadSource.ARTICLE;
    }

    /** The kinds of link inside an article. */
    public enum ArticleLinkType {
        ARTICLE_LINK
    }

    /** A link from inside the article itemId to the item linkId. */
    public static ArticleLink create(String itemId, String linkId, ArticleLinkType type) {
        // Here the scene is the link type's name, the linked item is the id, and the containing
        // item goes in source, at position 0.
        return new ArticleLink(type.name(), linkId, 0, false, itemId);
    }

    /** Where an item was read from outside a clip: another entry, or the lists a feed article is opened from. */
    public enum MessageType {
        VIPCENTER_OTHER, TRENDINGLIST, USER_ACTIVITYS, ARTICLEPOSTLIST, MESSAGE_NOTICE, SUBJECT_ARTICLE
    }

    /** A tracked read of a shop item, from a clip or from an entry of another kind. */
    public static class ArticleTrackEvent extends ArticleLink {
        public final ReadSource readSource;

        ArticleTrackEvent(String scene, String id, ReadSource source) {
            // With this constructor the one ReadSource fills both source and readSource, at
            // position 0 and not pinned.
            super(scene, id, 0, false, source);
            this.readSource = source;
        }

        ArticleTrackEvent(String scene, String id, int position, boolean pinned, ReadSource readSource, Object source) {
            super(scene, id, position, pinned, source);
            this.readSource = readSource;
        }
    }

    public static ArticleTrackEvent buildByType(MessageType type, String itemId, ReadSource source) {
        return new ArticleTrackEvent(type.name(), itemId, source);
    }

    /** A read of an item from an entry of another kind (a message notice), under that kind. */
    public static ArticleTrackEvent create(MessageType type, String itemId, ReadSource source) {
        // Same record as buildByType; both names lead to the one three-argument constructor.
        return buildByType(type, itemId, source);
    }

    /** A read of an item at a position of a list of the kind. */
    public static ArticleLink create(MessageType type, String itemId, int position, ReadSource source) {
        // Unlike the three-argument create, this gives a plain ArticleLink with a position, not an
        // ArticleTrackEvent.
        return new ArticleLink(type.name(), itemId, position, false, source);
    }

    /** How the post is read: as an article. */
    public static ReadSource getArticleType(com.dormevio.zhiyue.android.api.model.meta.ArticleBvo article) {
        return resolveReadSource(article);
    }

    public static ArticleTrackEvent buildByClip(String clipId, String itemId, ReadSource source) {
        return new ArticleTrackEvent(clipId, itemId, source);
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
        // The scene is the page's number as text, e.g. "1" for HOME_PAGE, matching the scenes that
        // createLink gives for a page type.
        return new ArticleLink(String.valueOf(page.getValue()), id, position, false, service);
    }

    /** A tap on a service item of a clip's section. */
    public static ArticleLink clipEvent(String clipId, String id, int position, ServiceType service) {
        return new ArticleLink(clipId, id, position, false, service);
    }

    /** A tracked tap on a clip's listing: plain, pinned or from a search. */
    public static ArticleTrackEvent createEvent(String clipId, String id, int position, ReadSource readSource, Object source) {
        // Plain and pinned events differ only in the pinned flag.
        return new ArticleTrackEvent(clipId, id, position, false, readSource, source);
    }

    public static ArticleTrackEvent createPinnedEvent(String clipId, String id, int position, ReadSource readSource, Object source) {
        return new ArticleTrackEvent(clipId, id, position, true, readSource, source);
    }

    public static ArticleTrackEvent createSearchEvent(String clipId, String id, int position, ReadSource readSource, Object source) {
        // Search taps are told apart by the scene prefix: clip c1 gives "search:c1".
        return new ArticleTrackEvent("search:" + clipId, id, position, false, readSource, source);
    }

    public static ReadSource resolveReadSource(com.dormevio.zhiyue.android.api.model.meta.ArticleBvo article) {
        return article == null ? ReadSource.UNKNOW : ReadSource.ARTICLE;
    }

    public static ArticleLink createLink(MessageType type, String itemId, int position, Map<String, String> extras) {
        // Like create with a MessageType and a position, but the source is an extras map instead
        // of a ReadSource.
        return new ArticleLink(type.name(), itemId, position, false, extras);
    }

    /** A topic post opened from a topic's list. */
    public static ArticleLink createTopicLink(String clipId, String itemId, int position, String subjectId) {
        Map<String, String> extras = new java.util.HashMap<>();
        extras.put("clipId", clipId);
        extras.put("subjectId", subjectId);
        // The clip and subject ids travel in the extras, and the scene is the fixed "topic".
        return new ArticleLink("topic", itemId, position, false, extras);
    }

    public static Map<String, String> buildExtra(com.dormevio.zhiyue.android.api.model.meta.ArticleBvo article) {
        Map<String, String> extras = new java.util.HashMap<>();
        // article must not be null.
        extras.put("articleId", article.getId());
        return extras;
    }
}
