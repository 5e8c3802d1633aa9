/*
 * Shows the winners board of one grab, whose id arrives as the grabId extra. onCreate adds a
 * hidden header to the list, colours the win tab and loads the winners for the current type in the
 * background. On success the first winner fills the header with name, avatar and a like button
 * labelled with the count, and the others fill the list. The like callbacks reuse buildLikeText to
 * redraw that label.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

/**
 * The board of all a grab's winners: the header shows the top winner with a like button, the
 * list the rest; an avatar or row opens the member's profile.
 */
public class GrabBoardAllActivity extends FrameActivity {

    String grabId;
    /**
     * The selected tab; refreshTabs and initData both read it, and "win" is the only value set in
     * this class.
     */
    String type = "win";
    View headerView;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_board_all);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.grab_board_all);
        grabId = getIntent().getStringExtra("grabId");
        listView = (ListView) findViewById(R.id.grab_board_list);
        // Inflated against the list for its layout params but not attached to it; it stays gone
        // until winners arrive, so a failed load shows no blank header.
        headerView = getLayoutInflater().inflate(R.layout.grab_board_header, listView, false);
        headerView.setVisibility(View.GONE);
        // The header is added before any adapter is set, the order that older ListView versions
        // require.
        listView.addHeaderView(headerView);
        findViewById(R.id.grab_board_win_tab).setOnClickListener(new GrabBoardAllWinTabListener(this));
        refreshTabs();
        initData();
    }

    void refreshTabs() {
        ((TextView) findViewById(R.id.grab_board_win_tab)).setTextColor(getResources().getColor(
                "win".equals(type) ? R.color.iOS7_a__district : R.color.iOS7_b__district));
    }

    void initData() {
        // Copied to a final local so the query uses the tab chosen at call time, even if type
        // changes before it runs.
        final String tab = type;
        new ActionHelper<List<GrabWinnerMeta>>() {
            @Override
            protected void query(ResultHolder result) throws Exception {
                result.result = ZhiyueApplication.getInstance().getZhiyueModel().getGrabWinners(grabId, tab);
            }
        }.setCallback(new ActionHelper.ActionCallback<List<GrabWinnerMeta>>() {
            public void onBegin() {
            }

            public void handle(Exception e, List<GrabWinnerMeta> winners, int tag) {
                // An empty list counts as a failure, which also guarantees that showWinners always
                // finds an element at index 0.
                if (e != null || winners == null || winners.isEmpty()) {
                    showToastRes(R.string.load_fail);
                    return;
                }
                showWinners(winners);
            }
        }).execute();
    }

    private void showWinners(final List<GrabWinnerMeta> winners) {
        GrabWinnerMeta top = winners.get(0);
        headerView.setVisibility(View.VISIBLE);
        ((TextView) headerView.findViewById(R.id.tv_user_second)).setText(top.getName());
        headerView.findViewById(R.id.iv_user_second).setOnClickListener(new GrabBoardAllUserClickListener(this, top));
        Button like = (Button) headerView.findViewById(R.id.btn_like_user_second);
        // An agreed value of 1 picks the liked label and any other value the like label; the count
        // follows in brackets, so a count of 12 ends the label with "(12)".
        String text = getString(top.getAgreed() == 1 ? R.string.grab_winner_user_liked_text
                : R.string.grab_winner_user_like_text) + "(" + top.getAgrees() + ")";
        // The index of the first bracket marks where the count starts, for colouring.
        like.setText(buildLikeText(text, text.indexOf("(")));
        like.setOnClickListener(new GrabBoardAllLikeClickListener(this, top));
        // A view onto winners from index 1; with a single winner it is empty and only the header
        // shows.
        final List<GrabWinnerMeta> rest = winners.subList(1, winners.size());
        listView.setAdapter(new ArrayAdapter<GrabWinnerMeta>(this, android.R.layout.simple_list_item_1, rest) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(rest.get(position).getName());
                // A new listener is built on each getView call and bound to the row's current
                // winner, so a recycled row never opens a stale profile.
                row.setOnClickListener(new GrabBoardAllUserClickListener(GrabBoardAllActivity.this, rest.get(position)));
                return row;
            }
        });
    }

    /** The like label with its count, from the bracket at countStart on, in the highlight colour. */
    CharSequence buildLikeText(String text, int countStart) {
        SpannableString span = new SpannableString(text);
        // A negative start, which comes from indexOf finding no bracket, leaves the text
        // uncoloured; otherwise, for "Like(12)" with start 4, the span colours "(12)" through the
        // end.
        if (countStart >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.RED), countStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
