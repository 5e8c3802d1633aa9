/*
 * Shows who received from one red packet, in a RecyclerView with a linear layout. On create it
 * requests the first page with the cursor "0" through RedPacketReceiveListCallback. A scroll
 * listener calls loadMore whenever the last item becomes visible. loadMore sends the current next
 * cursor and sets loading until the answer arrives, so only one page request is ever in flight.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * Who received from a red packet (extra "redPacketId"): the packet's summary and its receivers,
 * paged as the list reaches its end.
 */
public class RedPacketReceiveDetailActivity extends ZhiyueActivity {

    String redPacketId;
    /**
     * The paging cursor. Until something outside this class changes it from "0", loadMore never
     * sends a request.
     */
    String next = "0";
    RedPacketReceiverAdapter receiverAdapter;
    RecyclerView receiverList;
    /**
     * Set before each page request and cleared when its response arrives.
     */
    boolean loading;

    public static void start(Activity activity, String redPacketId) {
        activity.startActivity(new Intent(activity, RedPacketReceiveDetailActivity.class).putExtra("redPacketId", redPacketId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_receive_detail);
        redPacketId = getIntent().getStringExtra("redPacketId");
        findViewById(R.id.btn_header_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_header_close).setOnClickListener(new CloseClickListener(this));
        receiverList = (RecyclerView) findViewById(R.id.rv_red_packet_receivers);
        receiverList.setLayoutManager(new LinearLayoutManager(this));
        receiverAdapter = new RedPacketReceiverAdapter(this, receiverList);
        receiverList.setAdapter(receiverAdapter);
        receiverList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires at the end of the list, e.g. with 20 items the last visible position 19 is
                // at least 19, so loadMore runs.
                if (manager.findLastVisibleItemPosition() >= receiverAdapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        // The first page is always sent with "0", whatever next holds.
        ZhiyueApplication.getInstance().getZhiyueModel().getRedPacketReceivers(redPacketId, "0",
                new RedPacketReceiveListCallback(this));
    }

    /** Loads the next page of receivers, unless there is none or one is loading. */
    void loadMore() {
        // Null, "-1" and "0" all mean there is no next page to ask for yet.
        if (loading || next == null || "-1".equals(next) || "0".equals(next)) {
            return;
        }
        // Set before sending, so further scroll events during the wait return early and send no
        // duplicate request.
        loading = true;
        ZhiyueApplication.getInstance().getZhiyueModel().getRedPacketReceivers(redPacketId, next,
                new RedPacketReceiveMoreCallback(this) {
                    @Override
                    public void onResponse(com.okhttplib.a_2 response) throws java.io.IOException {
                        // Cleared before the parent's handling runs, so that handling can already
                        // start the next page.
                        loading = false;
                        super.onResponse(response);
                    }
                });
    }

    void showEmptyState() {
        // Clears the adapter's rows before the empty text is shown.
        receiverAdapter.setData(null);
        findViewById(R.id.tv_red_packet_receive_empty).setVisibility(View.VISIBLE);
    }

    void showToast(String message) {
        notice(message);
    }
}
