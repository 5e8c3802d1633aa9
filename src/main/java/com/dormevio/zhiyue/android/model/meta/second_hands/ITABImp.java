/*
 * Every handler has an empty body, so a tab that overrides none of them ignores all picks. Ids and
 * names arrive as strings, except the trade type, which is an int, and the filter, which is a
 * FilterInfo.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.view.activity.region.FilterInfo;

/**
 * What the second-hand filter panel tells a tab: an area (1), a type (2), a region (3), a trade
 * type (4) or the filter (5) was picked. A tab overrides the ones it follows.
 */
public class ITABImp {

    public void switch1(String id, String name) {
    }

    public void switch2(String id, String name) {
    }

    public void switch3(String id, String name) {
    }

    public void switch4(int tradeType, String name) {
    }

    public void switch5(FilterInfo filterInfo) {
    }
}
