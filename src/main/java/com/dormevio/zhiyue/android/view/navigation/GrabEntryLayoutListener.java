/*
 * On each global layout pass, shows the draggable grab GIF when the app counts report grab as "1",
 * places it relative to the pager height, and attaches click and touch listeners. Each lookup in
 * the chain is null-checked, so a missing model, manager or packet info leaves the GIF as it is.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.view.widget.DragGifImageView;

 class GrabEntryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DistrictMenuController controller;

    GrabEntryLayoutListener(DistrictMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        ZhiyueModel ZhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        if (ZhiyueModel != null) {
            AppCountsManager manager = ZhiyueModel.getAppCountsManager();
            if (manager != null) {
                AppCounts.PacketInfo packetInfo = manager.getPacketInfo();
                // Compared as a string, only exactly "1" enables the GIF, and calling equals on
                // the literal keeps a null grab value from throwing.
                if (packetInfo != null && "1".equals(packetInfo.getGrab())) {
                    DragGifImageView gif = (DragGifImageView) controller.findViewById(R.id.gif_dml);
                    gif.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) gif.getLayoutParams()).topMargin = controller.pagerView.getHeight() - 120;
                    // Each layout pass installs fresh listener instances, which replace the ones
                    // set on an earlier pass.
                    gif.setOnClickListener(new GrabGifClickListener(this));
                    gif.setOnTouchListener(new GrabGifTouchListener(this));
                }
            }
        }
    }
}
