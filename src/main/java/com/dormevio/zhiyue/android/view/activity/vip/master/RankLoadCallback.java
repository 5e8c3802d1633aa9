/*
 * Handles the first page of the ranking. On a usable reply, it keeps the whole reply on the
 * activity for sharing and later header redraws. It then copies the member list, self entry and
 * next-page marker onto the activity and gives the list to the adapter. A failed reply, or one
 * without data, shows the get_fail toast and leaves the earlier state untouched.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankData;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankDataShare;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.io.IOException;

/**
 * The ranking's first page: its members, the member's own entry and, with the header, the
 * header's figures; a failed load says so.
 */
class RankLoadCallback extends com.okhttplib.a.e<MasterRankDataShare> {

    final MasterRankActivity activity;

    RankLoadCallback(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class<MasterRankDataShare> parserResultBean() {
        return MasterRankDataShare.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        MasterRankDataShare rankData = (MasterRankDataShare) response.getData();
        if (!response.agZ() || rankData == null || rankData.getData() == null) {
            ToastUtils.show(activity, R.string.get_fail);
            return;
        }
        activity.rankData = rankData;
        MasterRankData data = rankData.getData();
        activity.list = data.getList();
        activity.self = data.getSelf();
        // cachedSelf is reset on every fresh first page, so nothing from an earlier load carries
        // over.
        activity.cachedSelf = null;
        activity.page = data.getNext();
        activity.adapter.setData(activity.list);
        // The header is drawn only when lastWeek is "0", the same test AgreeCallback uses before
        // redrawing it.
        if ("0".equals(activity.lastWeek)) {
            activity.showRankData(data);
        }
    }
}
