package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AppCounts;

/**
 * The app's counters from its last startup query.
 */
public class AppCountsManager {

    private AppCounts appCounts;

    public void setAppCounts(AppCounts appCounts) {
        this.appCounts = appCounts;
    }

    public AppCounts.PacketInfo getPacketInfo() {
        return appCounts == null ? null : appCounts.getPacketInfo();
    }
}
