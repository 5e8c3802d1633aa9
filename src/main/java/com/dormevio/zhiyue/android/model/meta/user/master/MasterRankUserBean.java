/*
 * Holds one ranking entry as strings. Unlike the other talent types, it has setters for the like
 * count and the like flag, so those two values can be changed in place on an entry that has
 * already been read.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

/**
 * A member on a talent ranking: who, their place this week, their score, their likes and whether
 * the signed-in member liked them ("1").
 */
public class MasterRankUserBean {

    String userId;
    String name;
    String avatar;
    String wPosition;
    String score;
    String agreedCnt;
    String agreed;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getwPosition() {
        return wPosition;
    }

    public String getScore() {
        return score;
    }

    public String getAgreedCnt() {
        return agreedCnt;
    }

    /**
     * Takes the count as text; nothing here checks that it is a number.
     */
    public void setAgreedCnt(String agreedCnt) {
        this.agreedCnt = agreedCnt;
    }

    public String getAgreed() {
        return agreed;
    }

    public void setAgreed(String agreed) {
        this.agreed = agreed;
    }
}
