/*
 * Holds one grab winner. The id, user id and name are read-only, while the like count and the
 * member's liked flag have setters.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * A winner of a grab (first-comment) event, as the server sends it: who, and the likes they got
 * (agreed 1 when the member liked them).
 */
public class GrabWinnerMeta {

    String id;
    String userId;
    String name;
    int agrees;
    int agreed;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getAgrees() {
        return agrees;
    }

    /**
     * Nothing ties this to agreed, so a like should move agreed from 0 to 1 and agrees from, say,
     * 4 to 5 in the same step.
     */
    public void setAgrees(int agrees) {
        this.agrees = agrees;
    }

    public int getAgreed() {
        return agreed;
    }

    public void setAgreed(int agreed) {
        this.agreed = agreed;
    }
}
