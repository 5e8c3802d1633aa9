/*
 * Holds one talent list entry as four strings; type, position and score stay text, so a caller
 * compares the type against "1", "2" or "3" as strings, not as numbers.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

/**
 * One talent list of a member's talent page: its type ("1" interaction, "2" news, "3" share),
 * its name and the member's place and score on it.
 */
public class MasterHomeTalentsBean {

    String type;
    String name;
    String position;
    String score;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getScore() {
        return score;
    }
}
