/*
 * Shows a grab's result list for the grab id in the grabId extra, under a tab bar that exists
 * twice: once in the header and once floating. The tab listeners receive this activity, so they
 * can reach its indicators, tab texts and type. initData loads the rows for the current type in
 * the background and replaces the list's adapter with them. Each row shows a member's name and
 * opens that member through GrabResultUserClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

/**
 * A grab's results: its winners ("win") or its takers ("do") under two tab bars, the header's and
 * a floating copy; a row opens the member's profile.
 */
public class GrabResultActivity extends FrameActivity {

    String grabId;
    /**
     * The tab key sent to getGrabWinners; "win" is the starting tab.
     */
    String type = "win";
    View winIndicator;
    View doIndicator;
    TextView winTabText;
    TextView doTabText;
    /**
     * Floating copies of the header's indicators and tab texts, so that both bars can show the
     * same selection.
     */
    View floatWinIndicator;
    View floatDoIndicator;
    TextView floatWinTabText;
    TextView floatDoTabText;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_result);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.grab_result);
        grabId = getIntent().getStringExtra("grabId");
        winIndicator = findViewById(R.id.grab_win_indicator);
        doIndicator = findViewById(R.id.grab_do_indicator);
        winTabText = (TextView) findViewById(R.id.grab_win_tab_text);
        doTabText = (TextView) findViewById(R.id.grab_do_tab_text);
        floatWinIndicator = findViewById(R.id.grab_float_win_indicator);
        floatDoIndicator = findViewById(R.id.grab_float_do_indicator);
        floatWinTabText = (TextView) findViewById(R.id.grab_float_win_tab_text);
        floatDoTabText = (TextView) findViewById(R.id.grab_float_do_tab_text);
        listView = (ListView) findViewById(R.id.grab_winner_list);
        // One listener instance serves both win tabs, so a tap on either bar does the same thing.
        GrabResultWinTabListener win = new GrabResultWinTabListener(this);
        findViewById(R.id.grab_win_tab).setOnClickListener(win);
        findViewById(R.id.grab_float_win_tab).setOnClickListener(win);
        findViewById(R.id.grab_do_tab).setOnClickListener(new GrabResultDoTabListener(this));
        // The floating do tab gets GrabResultDoStateListener, not the header's
        // GrabResultDoTabListener.
        findViewById(R.id.grab_float_do_tab).setOnClickListener(new GrabResultDoStateListener(this));
        // Runs the win tab's handler once with no view, so the screen starts as if the win tab had
        // been tapped.
        win.onClick(null);
    }

    /** Loads the rows of the selected tab. */
    void initData() {
        // Captured before the background query, so switching tabs in the meantime does not change
        // this request.
        final String tab = type;
        new ActionHelper<List<GrabWinnerMeta>>() {
            @Override
            protected void query(ResultHolder result) throws Exception {
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().getGrabWinners(grabId, tab);
            }
        }.setCallback(new ActionHelper.ActionCallback<List<GrabWinnerMeta>>() {
            public void onBegin() {
            }

            public void handle(Exception e, final List<GrabWinnerMeta> winners, int tag) {
                // Unlike the board screen, only an exception counts as failure here; any returned
                // list replaces the rows.
                if (e != null) {
                    showToastRes(R.string.load_fail);
                    return;
                }
                // A new adapter on each load drops the previous tab's rows.
                listView.setAdapter(new ArrayAdapter<GrabWinnerMeta>(GrabResultActivity.this,
                        android.R.layout.simple_list_item_1, winners) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView row = (TextView) super.getView(position, convertView, parent);
                        row.setText(winners.get(position).getName());
                        // The listener is rebuilt on each getView call, so a recycled row opens
                        // the member it currently shows.
                        row.setOnClickListener(new GrabResultUserClickListener(GrabResultActivity.this, winners.get(position)));
                        return row;
                    }
                });
            }
        }).execute();
    }
}
