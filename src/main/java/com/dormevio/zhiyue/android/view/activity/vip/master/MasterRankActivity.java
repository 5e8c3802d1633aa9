/*
 * Shows a weekly talent ranking for one type, with "1", "2" and "3" labelled interaction,
 * reporting and sharing, paged from the model 20 rows at a time. onCreateActivity reads type,
 * lastWeek and userId from the intent, sets up the list and sends the first request through
 * loadRankList with RankLoadCallback. Load-more requests use RankRefreshCallback and the page
 * field, where "-1" marks the end. When lastWeek is "0" a header card with the user's own rank and
 * a scroll listener are added; otherwise the top background turns white and the plain adapter is
 * used. showRankData fills that header, findSelfRank looks the user up in the loaded list, and the
 * two position callbacks open a profile or send a like.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankData;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankDataShare;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.demo.RefreshViewHolder;
import com.dormevio.zhiyue.android.view.activity.launcher.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.master.adapter.MasterRankAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

/**
 * 达人排行榜
 */

public class MasterRankActivity extends ZhiyueSlideActivity implements cn.bingoogolapple.a.a.g, cn.bingoogolapple.a.a.k,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Turned white in onCreateActivity only when lastWeek is not "0".
     */
    View headBg;
    String lastWeek;
    RecyclerView recyclerView;
    ZhiyueModel model;
    /**
     * The default "1" is replaced in onCreateActivity by the intent's extra, which is null when
     * the extra is missing.
     */
    String type = "1";
    MasterRankAdapter adapter;
    BGARefreshLayout refreshLayout;

    /**
     * Avatar sizes in pixels, derived in onCreateActivity from 80dp and 50dp.
     */
    int avatarSizeLarge;
    int avatarSizeSmall;
    MasterRankDataShare rankData;
    /**
     * Not assigned in this class. c and a do nothing while it is null.
     */
    List<MasterRankUserBean> list;
    TextView titleText;
    int maxRank;
    String agreeSource;
    /**
     * Sent as a string with every rank request, so each page asks for 20 rows.
     */
    private String pageSize = "20";
    /**
     * Set to "0" by loadRankList and compared with "-1" before each load more. Any other value is
     * sent as the page to fetch.
     */
    String page;

    // ==========Header==========
    View headerView;
    /**
     * showRankData writes into these header views, which exist only after createHeaderView has run
     * on the lastWeek "0" path.
     */
    private RoundImageView headerPortrait;
    private TextView descView;
    private TextView lastWeekText;
    private TextView rankCountText;
    private RoundImageView selfPortrait;
    private TextView name;
    private TextView rankText;
    private TextView effectText;
    TextView loveCountText;
    // ==========Header==========

    int scrollY = 0;
    /**
     * findSelfRank compares list entries against this bean's user id. It is not assigned in this
     * class.
     */
    MasterRankUserBean self;
    private String userId;
    /**
     * 缓存查到的自己的信息
     */
    MasterRankUserBean cachedSelf;

    /**
     * lastWeek "0" selects the header layout in onCreateActivity, and type picks the ranking
     * labels. Any of the three values may be null.
     */
    public static final void launch(Context context, String type, String lastWeek, String userId) {
        Intent intent = new Intent(context, MasterRankActivity.class);
        intent.putExtra("lastWeek", lastWeek);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_master_rank);
        // 设置TitleBar
        initTitleBar();
        model = ZhiyueApplication.getInstance().getZhiyueModel();
        Intent intent = getIntent();
        // The extras are read before the views are built because lastWeek decides whether a header
        // is added and type is sent with every request.
        lastWeek = intent.getStringExtra("lastWeek");
        type = intent.getStringExtra("type");
        userId = intent.getStringExtra("userId");

        headBg = findViewById(R.id.ll_amr_head_bg);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The int cast truncates. For example, density 2.75 gives 80 × 2.75 = 220 and 50 × 2.75 =
        // 137.5, which becomes 137.
        avatarSizeLarge = (int) (80f * metrics.density);
        avatarSizeSmall = (int) (50f * metrics.density);

        titleText = (TextView) findViewById(R.id.tv_amr_title);
        findViewById(R.id.iv_amr_back).setOnClickListener(new RankBackClickListener(this));
        findViewById(R.id.iv_amr_share).setOnClickListener(new RankShareClickListener(this));

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_amr);
        // With pull-down refresh off, only the load-more callback below starts requests from the
        // layout. onBGARefreshLayoutBeginRefreshing is therefore left empty.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);
        RefreshViewHolder refreshViewHolder = new RefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        recyclerView = (RecyclerView) findViewById(R.id.rv_amr);
        // Rows are separated by a decoration drawn from the shape_line_e0 drawable.
        cn.bingoogolapple.a.a.a.a_2 line = new cn.bingoogolapple.a.a.a.a_2(this, R.drawable.shape_line_e0);
        recyclerView.addItemDecoration(line);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MasterRankAdapter(recyclerView, R.layout.layout_master_rank);
        // The casts choose which overload of a receives this activity, since it implements both k
        // and g. Position events then reach c below for profiles and a for likes.
        adapter.a((cn.bingoogolapple.a.a.k) this);
        adapter.a((cn.bingoogolapple.a.a.g) this);

        // The header is added before setAdapter, and on this path the RecyclerView gets the result
        // of adapter.fh() rather than adapter itself.
        if ("0".equals(lastWeek)) {
            adapter.addHeaderView(createHeaderView());
            recyclerView.setAdapter(adapter.fh());
            recyclerView.addOnScrollListener(new RankScrollListener(this));
        } else {
            headBg.setBackgroundColor(Color.WHITE);
            recyclerView.setAdapter(adapter);
        }


        // 加载达人排行榜
        loadRankList();
    }

    private View createHeaderView() {
        // The views are looked up only on the first call, so later calls return the same header
        // with its fields already set.
        if (headerView == null) {
            headerView = View.inflate(this, R.layout.layout_master_rank_header, null);
            headerPortrait = (RoundImageView) headerView.findViewById(R.id.riv_lmrh_portrait);
            selfPortrait = (RoundImageView) headerView.findViewById(R.id.riv_lmrh_self_portrait);
            descView = (TextView) headerView.findViewById(R.id.tv_lmrh_desc);
            lastWeekText = (TextView) headerView.findViewById(R.id.tv_lmrh_last);
            rankCountText = (TextView) headerView.findViewById(R.id.tv_lmrh_rank_count);
            name = (TextView) headerView.findViewById(R.id.tv_lmrh_name);
            rankText = (TextView) headerView.findViewById(R.id.tv_lmrh_rank);
            effectText = (TextView) headerView.findViewById(R.id.tv_lmrh_effect_header);
            loveCountText = (TextView) headerView.findViewById(R.id.tv_lmrh_love_count);
            headerView.findViewById(R.id.ll_lmrh_self).setOnClickListener(new SelfCardClickListener(this));
        }
        return headerView;
    }

    /**
     * Left empty because pull-down refresh is disabled in onCreateActivity.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {}

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // "-1" means the last page was already loaded. The layout is told through endLoadingMore(), and
        // returning false means no request was sent.
        if (page.equals("-1")) {
            refreshLayout.endLoadingMore();
            return false;
        }
        // String.valueOf on a non-null String returns that same string, so page is sent unchanged.
        // RankRefreshCallback gets the layout along with this activity.
        model.talentRank(this, type, lastWeek, String.valueOf(page), pageSize, userId, new RankRefreshCallback(this, refreshLayout));
        return true;
    }

    /**
     * 加载数据
     */
    private void loadRankList() {
        // Resetting page to "0" starts paging from the first page. Later load-more requests send
        // whatever value page holds then.
        page = "0";
        model.talentRank(this, type, lastWeek, String.valueOf(page), pageSize, userId, new RankLoadCallback(this));
    }

    /**
     * Fills the header card from data: both portraits, the description, the subtitle and title
     * texts, rank, score, and the like count with its icon. It expects data.getSelf() to be
     * non-null and the header views to exist, which happens only when lastWeek is "0".
     */
    final void showRankData(MasterRankData data) {
        ImageLoader.getInstance().displayRoundImage(data.getTalentIcon(), headerPortrait);
        ImageLoader.getInstance().displayRoundImage(data.getSelf().getAvatar(), selfPortrait);
        descView.setText(data.getDesc());

        // For example, type "2" builds 上周爆料达人排行榜, and an unknown type leaves 上周达人排行榜.
        StringBuilder builder = new StringBuilder();
        builder.append("上周");
        if ("1".equals(type)) {
            builder.append("互动");
        } else if ("2".equals(type)) {
            builder.append("爆料");
        } else if ("3".equals(type)) {
            builder.append("分享");
        }
        builder.append("达人排行榜");
        lastWeekText.setText(builder.toString());
        // replace works on the same builder after the subtitle was set, swapping the first
        // character 上 for 本, so type "2" titles the screen 本周爆料达人排行榜.
        titleText.setText(builder.replace(0, 1, "本"));
        rankCountText.setText(data.getLastWeekTalentCount() + "个达人上榜");
        name.setText(data.getSelf().getName());
        rankText.setText("排名 " + data.getSelf().getwPosition());
        effectText.setText("影响力 " + data.getSelf().getScore());
        // 点赞数量显示规则  1k+ 或 正整数
        int agreedCnt = Integer.parseInt(data.getSelf().getAgreedCnt());
        if (agreedCnt > 999) {
            loveCountText.setText("1k+");
        } else {
            loveCountText.setText(String.valueOf(agreedCnt));
        }
        // Agreed "1" puts the clicked heart above the count. Any other value, including null,
        // shows the unclicked heart.
        if ("1".equals(data.getSelf().getAgreed())) {
            loveCountText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_click, 0, 0);
        } else {
            loveCountText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_master_rank_love_unclick, 0, 0);
        }
        // The listener receives the whole rank data, not just the count view.
        loveCountText.setOnClickListener(new LoveClickListener(this, data));
    }

    /**
     * 找到榜单上自己
     */
    final MasterRankUserBean findSelfRank(String userId) {
        // Once a match is found it is kept in cachedSelf and returned on later calls without
        // scanning. A miss returns null and is not cached, so the next call scans again.
        if (cachedSelf != null) {
            return cachedSelf;
        }
        for (int i = 0; i < list.size(); i++) {
            MasterRankUserBean masterRankUserBean = list.get(i);
            if (masterRankUserBean != null) {
                // Null entries are skipped, and the first entry whose user id equals self's is
                // taken.
                if (masterRankUserBean.getUserId().equals(self.getUserId())) {
                    cachedSelf = masterRankUserBean;
                    return cachedSelf;
                }
            }
        }
        return null;
    }

    @Override
    public void c(ViewGroup parent, View view, int position) {
        // 进入用户首页
        if (list != null) {
            // position is used directly as an index into list.
            MasterRankUserBean masterRankUserBean = list.get(position);
            if (masterRankUserBean != null) {
                UserProfileLauncher.startUserProfileWithInfo(this, masterRankUserBean.getUserId(), masterRankUserBean.getAvatar(), masterRankUserBean.getName(), false);
            }
        }
    }

    @Override
    public void a(ViewGroup parent, View view, int position) {
        // 点赞
        if (list != null) {
            MasterRankUserBean user = list.get(position);
            if (user != null) {
                // The agreed value is read before the request, so AgreeCallback receives the state
                // the user had before this click.
                String agreed = user.getAgreed();
                // 防止重复点击
                view.setClickable(false);
                // The view stays unclickable after this call. AgreeCallback receives the view
                // together with the user and the earlier agreed value.
                model.talentAgree(this, user.getUserId(), agreeSource, type, new AgreeCallback(this, view, user, agreed));
            }
        }
    }
}
