/*
 * Handles a red packet request's response: when the result is 0 and the packet list is present,
 * passes the list to the activity's showRedPackets.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.io.IOException;
import java.util.List;

class RedPacketCallback extends com.okhttplib.a.e<RedPacketActionMessage> {
    final ArticleForumActivity activity;

    RedPacketCallback(ArticleForumActivity articleForumActivity) {
        this.activity = articleForumActivity;
    }

    @Override // com.okhttplib.a.e
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response != null && response.getData() != null) {
            RedPacketActionMessage data = (RedPacketActionMessage) response.getData();
            // A non-zero result, a null list, or a null response or data shows nothing and gives
            // no error feedback; an empty list is still passed on.
            if (data.getResult() == 0 && data.getData() != null) {
                List<RedPacketData> redPackets = data.getData();
                this.activity.showRedPackets(redPackets);
            }
        }
    }

    @Override // com.okhttplib.a.e
    public Class<RedPacketActionMessage> parserResultBean() {
        return RedPacketActionMessage.class;
    }
}
