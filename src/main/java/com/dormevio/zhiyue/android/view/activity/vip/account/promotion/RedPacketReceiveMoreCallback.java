/*
 * Handles responses for later pages of red packet receivers and appends rows to the adapter
 * instead of replacing them. Unlike the first-page callback it never shows the empty state: a
 * missing or empty page leaves the current list as it is. The only feedback is a toast with the
 * server message for a non-zero code, and only when that message is not blank.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiver;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;

class RedPacketReceiveMoreCallback extends com.okhttplib.a.e<RedPacketReceiveMeta>{

    final RedPacketReceiveDetailActivity activity;

    RedPacketReceiveMoreCallback(RedPacketReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response == null || !response.agZ())
            return;

        if (response.getData() != null && response.getData() instanceof RedPacketReceiveMeta) {
            RedPacketReceiveMeta data = (RedPacketReceiveMeta) response.getData();
            if (data != null) {
                if (data.getCode() == 0) {
                    if (data.getData() != null) {
                        // Updating next on the activity keeps its paging value in step with the
                        // page just received, even if that page adds no rows.
                        activity.next = data.getData().getNext();
                        List<RedPacketReceiver> receiverList = data.getData().getItems();
                        if (receiverList != null && receiverList.size() > 0) {
                            // Rows go to the adapter's j method only when the page has at least
                            // one item.
                            activity.receiverAdapter.j(receiverList);
                        }
                    }
                } else {
                    if (StringUtils.isNotBlank(data.getMessage())) {
                        activity.showToast(data.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public Class<RedPacketReceiveMeta> parserResultBean() {
        return RedPacketReceiveMeta.class;
    }
}
