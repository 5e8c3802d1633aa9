/*
 * Fills the coin label of BalanceOfPromotionActivity from a network response. onResponse first
 * runs the superclass handling and acts only when response.agZ() is true and the string from aha()
 * is non-empty. It parses that string as JSON and writes the "coin" value plus the gold_coin
 * suffix into tvCoin.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BalanceCoinCallback extends com.okhttplib.a.e<MyRedPacketMeta> {

    final BalanceOfPromotionActivity activity;

    BalanceCoinCallback(BalanceOfPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.agZ()) {
            String content = response.aha();
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(content);
                    if (json != null) {
                        // A body without "coin" leaves the label unchanged.
                        if (json.has("coin")) {
                            // getString turns numbers into text, so a coin of 12 becomes "12"
                            // followed by the gold_coin string.
                            activity.tvCoin.setText(json.getString("coin") + activity.getString(R.string.gold_coin));
                        }
                        if (json.has("isRecharge")) {//不做处理
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body only logs the stack trace, and tvCoin keeps its previous
                    // text.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Class<MyRedPacketMeta> parserResultBean() {
        return super.parserResultBean();
    }
}
