/*
 * Handles the talent page's load. On a usable reply, it stores the share data that
 * MasterShareClickListener reads and the rule URL, then gives the talent lists to the activity's
 * talent adapter. A failed or empty reply only shows the get_fail toast, so shareInfo stays null
 * and the share button does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeData;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

/**
 * Fills the talent page with the member's talent lists, and keeps what sharing it sends and the
 * rules' link; a failed load says so.
 */
class TalentListCallback extends com.okhttplib.a.e<MasterHomeData> {

    final MasterListActivity activity;

    TalentListCallback(MasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<MasterHomeData> parserResultBean() {
        return MasterHomeData.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        MasterHomeData data = (MasterHomeData) response.getData();
        if (!response.agZ() || data == null) {
            ToastUtils.show(activity, com.dormevio.zhiyue.android.R.string.get_fail);
            return;
        }
        activity.shareInfo = data.getShare();
        activity.ruleUrl = data.getRuleUrl();
        activity.talentAdapter.setData(data.getTalents());
    }
}
