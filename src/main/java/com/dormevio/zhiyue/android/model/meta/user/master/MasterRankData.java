/*
 * Holds one ranking page; MasterRankUserBean serves both the page's list and the signed-in
 * member's own entry. next is kept as text, so the end check compares it with "-1" as a string.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.util.List;

/**
 * A page of a talent ranking: the ranking's icon and text, how many made it last week, the
 * signed-in member's own entry, the page's members and where the next page starts ("-1": none).
 */
public class MasterRankData {

    String talentIcon;
    String desc;
    /**
     * The only int here, unlike the text fields; a count never set reads as 0.
     */
    int lastWeekTalentCount;
    MasterRankUserBean self;
    List<MasterRankUserBean> list;
    String next;

    public String getTalentIcon() {
        return talentIcon;
    }

    public String getDesc() {
        return desc;
    }

    public int getLastWeekTalentCount() {
        return lastWeekTalentCount;
    }

    public MasterRankUserBean getSelf() {
        return self;
    }

    public List<MasterRankUserBean> getList() {
        return list;
    }

    public String getNext() {
        return next;
    }
}
