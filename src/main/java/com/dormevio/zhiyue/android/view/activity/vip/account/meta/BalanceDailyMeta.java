/*
 * Holds one page of days the member earned on. It has getters only and no constructor or setters,
 * so the fields are only ever filled from outside the class.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.util.List;

/**
 * A page of the days the member's promotion earned on, the page's link for a day's details and
 * where the next page starts ("-1": none).
 */
public class BalanceDailyMeta {

    List<Long> days;
    String next;
    String prefixUrl;

    public List<Long> getDays() {
        return days;
    }

    public String getNext() {
        return next;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }
}
