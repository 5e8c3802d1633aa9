/*
 * Shows a user's talent home page. It reads the user id, name, gender and portrait from the
 * launching intent, fills the title and name row, and asks the model for the talent list, with the
 * response going to TalentListCallback. Back, rules and share controls get listener classes that
 * hold this activity, and share is offered only when the viewed id equals the model's user id.
 * Choosing a row through c opens MasterRankActivity for that row's type with lastWeek "0", which
 * is the value that makes the rank screen add its header card.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeShare;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeTalentsBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.adapter.MasterTalentAdapter;

import java.util.List;

/**
 * 达人排行榜主页
 */

public class MasterListActivity extends ZhiyueSlideActivity implements cn.bingoogolapple.a.a.k {

    /**
     * These extra keys are written by launch and read back in onCreateActivity, so both must keep
     * using the same keys.
     */
    private static String EXTRA_USER_GENDER = "userGender";
    private static String EXTRA_USER_PORTRAIT = "userPortrait";
    private static String EXTRA_NAME = "name";
    private static String EXTRA_USER_ID = "userId";
    RecyclerView recyclerView;
    String userId;
    MasterTalentAdapter talentAdapter;
    MasterHomeShare shareInfo;
    /**
     * MasterRuleClickListener reads this when the rules text is clicked. It is not assigned in
     * this class.
     */
    String ruleUrl;
    ZhiyueModel model;
    private String userName;

    /**
     * Packs the four values into the intent under the keys above. Any of them may be null, since
     * onCreateActivity reads them back with getStringExtra.
     */
    public static final void launch(Context context, String userId, String userName,
                                    String userGender, String userPortrait) {
        Intent intent = new Intent(context, MasterListActivity.class);
        intent.putExtra(EXTRA_NAME, userName);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_GENDER, userGender);
        intent.putExtra(EXTRA_USER_PORTRAIT, userPortrait);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_master_list);
        // The model is fetched first because both the share check and the title compare its user
        // against the id from the intent.
        model = ZhiyueApplication.getInstance().getZhiyueModel();

        TextView titleView = (TextView) findViewById(R.id.tv_aml_title);

        // 设置TitleBar
        initTitleBar();

        Intent intent = getIntent();
        userId = intent.getStringExtra(EXTRA_USER_ID);
        userName = intent.getStringExtra(EXTRA_NAME);
        String gender = intent.getStringExtra(EXTRA_USER_GENDER);
        String portrait = intent.getStringExtra(EXTRA_USER_PORTRAIT);

        findViewById(R.id.iv_aml_back).setOnClickListener(new MasterBackClickListener(this));
        findViewById(R.id.tv_aml_rules).setOnClickListener(new MasterRuleClickListener(this));
        View shareView = findViewById(R.id.iv_aml_share);
        //只有看自己的主页才能分享
        if (model.getUserId().equals(userId)) {
            shareView.setOnClickListener(new MasterShareClickListener(this));
        } else {
            // GONE also frees the share icon's space, and no listener is attached in this case.
            shareView.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(portrait, (ImageView) findViewById(R.id.riv_aml_portrait));
        // A matching id gives 我的达人. Otherwise the name is put in front, so userName A gives A的达人
        // and a null name gives null的达人 through string concatenation.
        if (model.getUser().getId().equals(userId)) {
            titleView.setText("我的达人");
        } else {
            titleView.setText(userName + "的达人");
        }
        TextView nameView = (TextView) findViewById(R.id.tv_aml_name);
        nameView.setText(userName);
        // Gender "1" and "2" put one of the two icons at the right of the name. Any other value
        // clears the compound drawables.
        if (StringUtils.equals(gender, "1")) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_master_man, 0);
        } else if (StringUtils.equals(gender, "2")) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_master_woman, 0);
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        recyclerView = (RecyclerView) findViewById(R.id.rv_aml_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the row layout directly, and this activity is passed to
        // talentAdapter.a; the activity implements the interface whose c method is below.
        talentAdapter = new MasterTalentAdapter(recyclerView, R.layout.layout_item_master_home);
        talentAdapter.a(this);
        recyclerView.setAdapter(talentAdapter);

        // The request is sent only after the adapter is on the RecyclerView, so TalentListCallback
        // has a ready list to fill.
        model.talentHomePage(this, userId, new TalentListCallback(this));
    }

    @Override
    public void c(ViewGroup parent, View view, int position) {
        // Takes the row at position from the adapter's data and opens its rank list with lastWeek
        // "0" and the viewed user id. Nothing happens when the data list is null.
        List<MasterHomeTalentsBean> data = talentAdapter.getData();
        if (data != null) {
            MasterRankActivity.launch(this, data.get(position).getType(), "0", userId);
        }
    }
}
