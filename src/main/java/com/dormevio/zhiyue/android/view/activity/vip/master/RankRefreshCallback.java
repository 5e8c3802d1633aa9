/*
 * Handles each further page of the ranking. A usable reply moves activity.page to the reply's next
 * marker and appends its members below the rows already shown. A failed reply leaves page
 * unchanged, so the same page is what a retry would use.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankDataShare;

import java.io.IOException;

/**
 * A later page of the ranking: appended under the rows shown; the load of more ends either way.
 */
class RankRefreshCallback extends com.okhttplib.a.e<MasterRankDataShare> {

    final MasterRankActivity activity;
    final BGARefreshLayout refreshLayout;

    RankRefreshCallback(MasterRankActivity activity, BGARefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public Class<MasterRankDataShare> parserResultBean() {
        return MasterRankDataShare.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Runs before any check, so the load-more indicator stops even when the reply fails or has
        // no data.
        refreshLayout.endLoadingMore();
        MasterRankDataShare rankData = (MasterRankDataShare) response.getData();
        if (response.agZ() && rankData != null && rankData.getData() != null) {
            activity.page = rankData.getData().getNext();
            activity.adapter.appendData(rankData.getData().getList());
        }
    }
}
