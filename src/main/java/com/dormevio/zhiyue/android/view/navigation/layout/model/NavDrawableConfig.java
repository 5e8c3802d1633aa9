/*
 * A mutable holder of one icon resource per built-in menu entry. It is filled through its setters
 * and read by ClipMenuAdapter to pick an entry's icon by its kind.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.model;

/**
 * The icon resource of each built-in navigation entry.
 */
public class NavDrawableConfig {

    /**
     * Fields are 0 until set; an unset getter returns 0, and ClipMenuAdapter uses that as the
     * icon.
     */
    private int home;
    private int like;
    private int discuss;
    private int chatting;
    private int postNew;
    /**
     * qrAppScan has no matching colour in NavColorConfig.
     */
    private int qrAppScan;
    private int order;

    public void setHome(int home) {
        this.home = home;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setDiscuss(int discuss) {
        this.discuss = discuss;
    }

    public void setChatting(int chatting) {
        this.chatting = chatting;
    }

    public void setPostNew(int postNew) {
        this.postNew = postNew;
    }

    public void setQrAppScan(int qrAppScan) {
        this.qrAppScan = qrAppScan;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getHome() {
        return home;
    }

    public int getLike() {
        return like;
    }

    public int getDiscuss() {
        return discuss;
    }

    public int getChatting() {
        return chatting;
    }

    public int getPostNew() {
        return postNew;
    }

    public int getQrAppScan() {
        return qrAppScan;
    }

    public int getOrder() {
        return order;
    }
}
