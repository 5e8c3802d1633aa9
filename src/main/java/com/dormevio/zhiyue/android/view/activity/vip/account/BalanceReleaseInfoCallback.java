/*
 * Builds the key/value list of BalanceOfPromotionRelaseActivity from a JSON response. It acts when
 * agZ() is true and aha() returns a non-empty string. It then parses that string and starts a
 * fresh mList. For each of the activity's firstKey, secondKey and thirdKey that the JSON holds, in
 * that order, it adds one NormalMeta, then hands the list to releaseAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.NormalMeta;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BalanceReleaseInfoCallback extends com.okhttplib.a.e<MyRedPacketMeta> {

    final BalanceOfPromotionRelaseActivity activity;

    BalanceReleaseInfoCallback(BalanceOfPromotionRelaseActivity activity) {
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
                    // mList is replaced only after parsing succeeds; if init throws, the previous
                    // list stays.
                    activity.mList = new ArrayList<>();
                    if (json != null) {
                        // Each NormalMeta keeps the JSON key name as key and its string as value.
                        // Missing keys are skipped, so the list holds 0 to 3 items; e.g. a body
                        // with only firstKey and thirdKey yields [first, third].
                        if (json.has(activity.firstKey)) {
                            String key = activity.firstKey;
                            String value = json.getString(activity.firstKey);
                            NormalMeta metaKv = new NormalMeta(key, value);
                            activity.mList.add(metaKv);
                        }
                        if (json.has(activity.secondKey)) {
                            String key = activity.secondKey;
                            String value = json.getString(activity.secondKey);
                            NormalMeta metaKv = new NormalMeta(key, value);
                            activity.mList.add(metaKv);
                        }
                        if (json.has(activity.thirdKey)) {
                            String key = activity.thirdKey;
                            String value = json.getString(activity.thirdKey);
                            NormalMeta metaKv = new NormalMeta(key, value);
                            activity.mList.add(metaKv);
                        }
                        // An empty list is still passed on when none of the three keys is present.
                        activity.releaseAdapter.setData(activity.mList);
                    }
                } catch (JSONException e) {
                    // A JSONException thrown partway leaves mList partly filled and releaseAdapter
                    // not updated.
                    e.printStackTrace();
                }
            }
        }
    }
}
