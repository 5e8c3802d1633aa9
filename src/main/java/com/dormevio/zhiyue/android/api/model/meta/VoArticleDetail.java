package com.dormevio.zhiyue.android.api.model.meta;

/**
 * An article of a clip's feed, as the server sends it, with its like state.
 */
public class VoArticleDetail {

    /** The article's counts. */
    public static class Stat {
        int agrees;

        public void setAgrees(int agrees) {
            this.agrees = agrees;
        }
    }

    String id;
    String clipId;
    String title;
    String summary;
    String userName;
    long createTime;
    boolean agreed;
    Stat stat = new Stat();

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public Stat getStat() {
        return stat;
    }
}
