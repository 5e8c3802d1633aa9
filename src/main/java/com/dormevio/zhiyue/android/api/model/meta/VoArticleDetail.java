/*
 * Holds the article fields a feed card reads. Two of them can change on the client: the agreed
 * flag through setAgreed and the agree count through Stat.setAgrees, so a like can be shown
 * without reloading.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * An article as a feed card shows it: id, title, summary, its pin order and like state.
 */
public class VoArticleDetail {

    String id;
    String clipId;
    String title;
    String summary;
    String userName;
    long createTime;
    int pin;
    boolean agreed;
    /**
     * Initialised here, so getStat is non-null with agrees at 0 unless a parsed value replaces it.
     */
    Stat stat = new Stat();
    String itemId;
    String creater;
    com.dormevio.zhiyue.android.model.meta.article.ArticleContent content;
    java.util.List<AgreeUser> agreeUsers;

    public String getId() {
        return id;
    }

    public String getClipId() {
        return clipId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /** Above 0 for a pinned article. */
    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPin() {
        return pin;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    /** The item the article stands for (its own id for a post). */
    public String getItemId() {
        return itemId;
    }

    public Stat getStat() {
        return stat;
    }

    /** The article's counters. */
    public static class Stat {
        /**
         * Defaults to 0; setAgrees stores whatever it is given, with no bounds check.
         */
        int agrees;

        public int getAgrees() {
            return agrees;
        }

        public void setAgrees(int agrees) {
            this.agrees = agrees;
        }
    }
}
