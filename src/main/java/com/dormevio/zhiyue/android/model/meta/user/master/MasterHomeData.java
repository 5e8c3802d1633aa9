/*
 * Holds a member's talent page as read into fields: the talent lists, the share content and the
 * rules link, each with a getter and no setter.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.util.List;

/**
 * A member's talent page: their talent lists, what sharing it sends and the rules' link.
 */
public class MasterHomeData {

    List<MasterHomeTalentsBean> talents;
    MasterHomeShare share;
    String ruleUrl;

    public List<MasterHomeTalentsBean> getTalents() {
        return talents;
    }

    public MasterHomeShare getShare() {
        return share;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
