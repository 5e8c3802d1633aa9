/*
 * Handles the response for the first page of red packet receivers. On success it stores the
 * next-page value on the activity, sets the adapter's summary counts and replaces its rows. On a
 * missing body, an empty page or a non-zero code it shows the activity's empty state, and for a
 * non-zero code it also shows the server message as a toast when that message is not blank.
 * RedPacketReceiveMoreCallback handles later pages and appends rows instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiver;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;

class RedPacketReceiveListCallback extends com.okhttplib.a.e<RedPacketReceiveMeta>{

    final RedPacketReceiveDetailActivity activity;

    RedPacketReceiveListCallback(RedPacketReceiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The superclass handler runs first. The method then returns without touching the screen
        // when the response is null or its agZ check is false.
        super.onResponse(response);
        if (response == null || !response.agZ())
            return;

        if (response.getData() != null && response.getData() instanceof RedPacketReceiveMeta) {
            RedPacketReceiveMeta data = (RedPacketReceiveMeta) response.getData();
            if (data != null) {
                if (data.getCode() == 0) {
                    if (data.getData() != null) {
                        // next is stored before the items are checked, so the activity keeps the
                        // latest paging value even when this page has no rows.
                        activity.next = data.getData().getNext();
                        List<RedPacketReceiver> receiverList = data.getData().getItems();
                        if (receiverList != null && receiverList.size() > 0) {
                            // The three summary values stay 0 when the response has no info or no
                            // red packet, so the first row then reports zero receivers and zero
                            // amounts.
                            int receiverNumber = 0;
                            int receivedAmount = 0;
                            int remainingBalance = 0;
                            if (data.getData().getInfo() != null && data.getData().getInfo().getRedPacket() != null) {
                                RedPacketData redPacket = data.getData().getInfo().getRedPacket();
                                receiverNumber = redPacket.getReceiverNumber();
                                remainingBalance = redPacket.getBalance();
                                // The received amount is total minus balance. For example, a total
                                // of 1000 and a balance of 350 give 650; the adapter divides both
                                // by 100 for display.
                                receivedAmount = redPacket.getTotalAmount() - remainingBalance;
                            }
                            // The adapter reads the summary fields only while binding position 0,
                            // so they are set before the new rows are handed over.
                            activity.receiverAdapter.setSummary(receiverNumber, receivedAmount, remainingBalance);
                            activity.receiverAdapter.setData(receiverList);
                        } else {
                            activity.showEmptyState();
                        }
                    } else {
                        activity.showEmptyState();
                    }
                } else {
                    // A non-zero code clears the list to the empty state. The toast appears only
                    // when the message is not blank.
                    activity.showEmptyState();
                    if (StringUtils.isNotBlank(data.getMessage())) {
                        activity.showToast(data.getMessage());
                    }
                }
            } else {
                activity.showEmptyState();
            }
        }
    }

    @Override
    public Class<RedPacketReceiveMeta> parserResultBean() {
        // Names RedPacketReceiveMeta as the result class, matching the instanceof check in
        // onResponse.
        return RedPacketReceiveMeta.class;
    }
}
