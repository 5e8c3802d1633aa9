/*
 * Lists the member's red packets of one kind. A plain thread loads every packet from the model and
 * keeps only those whose "type" matches the extra. Each kept packet becomes one formatted text
 * row. The rows are handed back with runOnUiThread, because views may only be touched on the main
 * thread. There, a null list means the load failed, and an empty list means nothing was found.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's red packets of one kind (extra "type": 1 follow, 2 like): total, what is left and
 * whether it is still live; an empty or failed load says so.
 */
public class MyRedPackageListActivity extends ZhiyueActivity {

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, MyRedPackageListActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_red_package_list);
        // A missing extra counts as 1, the follow kind.
        final int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.header_title)).setText(type == 2
                ? R.string.agree_red_package : R.string.follow_red_package);
        new Thread() {
            @Override
            public void run() {
                // Stays null if loadMyRedPackets throws, and the UI step later reads null as a
                // failure.
                List<String> rows = null;
                try {
                    JSONArray packets = ((ZhiyueApplication) getApplication()).getZhiyueModel().loadMyRedPackets();
                    // Created only after a successful load. An error while reading entries keeps
                    // the rows gathered so far, and those rows are shown.
                    rows = new ArrayList<>();
                    for (int i = 0; i < packets.length(); i++) {
                        JSONObject packet = packets.getJSONObject(i);
                        // A packet with no "type" reads as 0 and never matches.
                        if (packet.optInt("type") == type) {
                            // Amounts are divided by 100.0, e.g. amount 1050 with balance 0 gives
                            // 10.5, 0.0 and the "over" label.
                            rows.add(getString(R.string.my_red_package_item, packet.optInt("amount") / 100.0,
                                    packet.optInt("balance") / 100.0, getString(packet.optInt("balance") > 0
                                            ? R.string.my_red_package_live : R.string.my_red_package_over)));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("MyRedPackageListActivity", e);
                }
                // Copied into a final local so the Runnable can read it.
                final List<String> shown = rows;
                runOnUiThread(new Runnable() {
                    public void run() {
                        TextView empty = (TextView) findViewById(R.id.my_red_package_empty);
                        if (shown == null || shown.isEmpty()) {
                            // Tells a failed load apart from a successful load that had no packets
                            // of this kind.
                            empty.setText(shown == null ? R.string.get_fail : R.string.my_red_package_empty);
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        ((ListView) findViewById(R.id.my_red_package_list)).setAdapter(new ArrayAdapter<>(
                                MyRedPackageListActivity.this, android.R.layout.simple_list_item_1, shown));
                    }
                });
            }
        }.start();
    }
}
