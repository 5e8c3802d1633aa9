/*
 * Holds one winning floor: its number, who wrote it and its text.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

/**
 * One floor (a winning comment) of a grab, as the server sends it.
 */
public class GrabWinnerFloorMeta {

    /**
     * id has no getter, so only code in this package reads it.
     */
    String id;
    int floor;
    String userName;
    String text;

    public int getFloor() {
        return floor;
    }

    public String getUserName() {
        return userName;
    }

    public String getText() {
        return text;
    }
}
