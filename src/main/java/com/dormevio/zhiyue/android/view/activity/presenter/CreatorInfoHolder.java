/*
 * Binds a post creator's profile to a header view and wires the actions for contacting or
 * following that creator. The constructors look up the child views once through initView and take
 * the session model from the application. bindUserInfo or bindUser then fills in the avatar,
 * truncated name, region and time, level or role badge, talent badges and gender icon.
 * bindContactActions derives the creator id from cardMeta, chooses which of the contact and call
 * layouts is visible, and attaches two call listeners and a follow listener, each holding this
 * object. Those listeners read the package-visible userId, zhiyueModel and cardMeta and write
 * contact fields back here; they exist only after bindContactActions has run.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.image.ImageLoaderHelper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

public class CreatorInfoHolder {

    /**
     * Header view that every lookup in initView runs against; its context is cached in context.
     */
    private final View rootView;

    private RelativeLayout userInfoLayout;

    private FrameLayout creatorAvatarLayout;

    private ImageView creatorAvatar;

    private ImageView reporterTalentIcon;
    private ImageView shareTalentIcon;

    private ImageView interactTalentIcon;

    private LinearLayout creatorLabelLayout;

    private TextView creatorNameAndGender;

    private TextView userLevelOrRole;

    private TextView addressAndPostTime;

    /**
     * Package-visible, as are the follow button, loading layout and call layout, so other classes
     * in this package can toggle them.
     */
    LinearLayout contactCreatorLayout;

    private Button callCreatorButton;

    Button followCreatorButton;

    LinearLayout followLoadingLayout;

    View callCreatorLayout;

    /**
     * Contact details copied in from ArticleCreatorInfo by the call listeners on each tap; nothing
     * in this class reads them.
     */
    String userName;

    String contactPhone;

    String contactAddress;

    String tip;

    Context context;

    /**
     * Creator id. It stays "0" until bindContactActions finds a creator on cardMeta, and "0" hides
     * the contact actions.
     */
    String userId = "0";

    ZhiyueModel zhiyueModel;

    /**
     * Card being shown. Only the three-argument constructor sets it, and bindContactActions reads
     * the creator id from it.
     */
    CardMetaAtom cardMeta;

    /**
     * Stored for use by callers in this package; this class never invokes it.
     */
    OnCreatorActionListener actionListener;

    /**
     * Set by showRedPacketFollow and not read anywhere in this class.
     */
    RedPacketData redPacketData;

    /**
     * Leaves cardMeta and actionListener null, so userId keeps "0" unless cardMeta is assigned
     * before bindContactActions runs.
     */
    CreatorInfoHolder(View rootView) {
        this.rootView = rootView;
        context = rootView.getContext();
        zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();

        initView();
    }

    public CreatorInfoHolder(View rootView, CardMetaAtom cardMeta, OnCreatorActionListener actionListener) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        this.cardMeta = cardMeta;
        this.actionListener = actionListener;
        this.zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();

        initView();
    }

    /**
     * Each view field is found once here. Each id must exist in rootView's layout, because the
     * later setters are called on these references without null checks.
     */
    private void initView() {
        userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.lay_user_info);
        creatorAvatarLayout = (FrameLayout) rootView.findViewById(R.id.lay_creatorAvatar);
        creatorAvatar = (ImageView) rootView.findViewById(R.id.creatorAvatar);
        reporterTalentIcon = (ImageView) rootView.findViewById(R.id.reporter_talent);
        shareTalentIcon = (ImageView) rootView.findViewById(R.id.share_talent);
        interactTalentIcon = (ImageView) rootView.findViewById(R.id.interact_talent);

        creatorLabelLayout = (LinearLayout) rootView.findViewById(R.id.layout_label_of_creator);
        creatorNameAndGender = (TextView) rootView.findViewById(R.id.creatorName_and_gender);
        userLevelOrRole = (TextView) rootView.findViewById(R.id.tv_user_level_or_role);

        addressAndPostTime = (TextView) rootView.findViewById(R.id.address_creator_and_post_time);

        contactCreatorLayout = (LinearLayout) rootView.findViewById(R.id.layout_contact_creator);
        callCreatorLayout = rootView.findViewById(R.id.lay_call_creator);
        callCreatorButton = (Button) rootView.findViewById(R.id.btn_call_creator);
        followCreatorButton = (Button) rootView.findViewById(R.id.btn_follow_creator);
        followLoadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_follow_loading);
    }

    /**
     * Reads every display value from the UserInfo up front and then fills each view. creator must
     * not be null, because its getters are called unconditionally.
     */
    public void bindUserInfo(Activity activity, boolean isFresh, String time, UserInfo creator, ArticleCreatorInfo creatorInfo) {
        String creatorName = creator.getName();
        String creatorAvatarUrl = creator.getAvatar();
        PortalRegion portalRegion = creator.getRegion();
        String geographic = creator.getAddr();
        int level = creator.getLevel();
        boolean isTalent = creator.isTalent();
        boolean isBreakNewsTalent = creator.getIsBreakNewsTalent();
        boolean isShareTalent = creator.isShareTalent();
        String roleTitle = creator.getRoleTitle();
        String sex = creator.getGender();

        int followState = creator.getFollowing();

        // A blank avatar URL falls back to a fixed drawable URI. Otherwise isFresh picks
        // displayFreshImage instead of displayImage.
        if (StringUtils.isNotBlank(creatorAvatarUrl)) {
            if (isFresh) {
                ImageLoaderHelper.getInstance().displayFreshImage(creatorAvatarUrl, creatorAvatar, ImageLoaderHelper.getAvatarOptions());
            } else {
                ImageLoaderHelper.getInstance().displayImage(creatorAvatarUrl, creatorAvatar, ImageLoaderHelper.getAvatarOptions());
            }
        } else {
            ImageLoaderHelper.getInstance().displayImage("drawable://2130837918", creatorAvatar, ImageLoaderHelper.getAvatarOptions());
        }

        if (StringUtils.isNotBlank(creatorName)) {
            // Names longer than 8 characters show their first 7 plus "...", so a 10-character name
            // becomes 7 characters and "..."; a name of exactly 8 is shown whole. A blank name
            // leaves the previous text in place.
            if (creatorName.length() > 8) {
                String substring = creatorName.substring(0, 7);
                creatorNameAndGender.setText(substring + "...");
            } else {
                creatorNameAndGender.setText(creatorName);
            }
        }

        setAddressAndTime(portalRegion, geographic, time);

        // A nonzero level shows the role title if present, or else the level filled into
        // level_text. At level 0 the badge shows only for the admin name with a role title; in
        // every other case it is hidden.
        if (level != 0) {
            userLevelOrRole.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(roleTitle)) {
                userLevelOrRole.setText(roleTitle);
            } else {
                userLevelOrRole.setText(String.format(rootView.getContext().getString(R.string.level_text), String.valueOf(level)));
            }
        } else if (StringUtils.equals(creatorName, activity.getString(R.string.admin_name)) && StringUtils.isNotBlank(roleTitle)) {
            userLevelOrRole.setVisibility(View.VISIBLE);
            userLevelOrRole.setText(roleTitle);
        } else {
            userLevelOrRole.setVisibility(View.GONE);
        }

        // isTalent is passed as the interact flag, and the break-news flag as the reporter flag.
        updateTalentIcons(isTalent, isBreakNewsTalent, isShareTalent);

        // Sets contact visibility and attaches new listener objects, so every bind replaces the
        // previous listeners.
        bindContactActions(activity, creatorInfo, followState);

        setSex(sex);
    }

    /**
     * When exactly one flag is true, that badge is shown in its wide 38x14dp whole form. Zero, two
     * or three true flags take the else branch, where each set badge uses the 14x14dp compact
     * icon. For example, (true,false,false) shows only the wide interact badge, while
     * (true,true,false) shows compact interact and reporter icons and hides share.
     */
    private void updateTalentIcons(boolean isInteractTalent, boolean isReporterTalent, boolean isShareTalent) {
        if ((isInteractTalent && !isReporterTalent && !isShareTalent)
                || (!isInteractTalent && isReporterTalent && !isShareTalent)
                || (!isInteractTalent && !isReporterTalent && isShareTalent)) {
            if (isInteractTalent) {
                updateInteractTalent(true, true);
            } else {
                updateInteractTalent(false, false);
            }
            if (isReporterTalent) {
                updateReporterTalent(true, true);
            } else {
                updateReporterTalent(false, false);
            }
            if (isShareTalent) {
                updateShareTalent(true, true);
            } else {
                updateShareTalent(false, false);
            }
        } else {
            if (isInteractTalent) {
                updateInteractTalent(true, false);
            } else {
                updateInteractTalent(false, false);
            }
            if (isReporterTalent) {
                updateReporterTalent(true, false);
            } else {
                updateReporterTalent(false, false);
            }
            if (isShareTalent) {
                updateShareTalent(true, false);
            } else {
                updateShareTalent(false, false);
            }
        }
    }

    /**
     * Shows or hides the share badge. The whole form is 38dp wide and the compact one 14dp; both
     * are 14dp tall with a 4dp left margin, set through newly built LinearLayout params on each
     * call.
     */
    private void updateShareTalent(boolean isShow, boolean isWhole) {
        if (isShow) {
            shareTalentIcon.setVisibility(View.VISIBLE);
            if (isWhole) {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent_whole);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 38F), DensityUtils.dip2px(context, 14F));
                params.setMargins(DensityUtils.dip2px(context, 4F), 0, 0, 0);
                shareTalentIcon.setLayoutParams(params);
            } else {
                shareTalentIcon.setImageResource(R.drawable.ico_share_talent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 14F), DensityUtils.dip2px(context, 14F));
                params.setMargins(DensityUtils.dip2px(context, 4F), 0, 0, 0);
                shareTalentIcon.setLayoutParams(params);
            }
        } else {
            shareTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same sizing rules as the share badge, applied to the reporter icon.
     */
    private void updateReporterTalent(boolean isShow, boolean isWhole) {
        if (isShow) {
            reporterTalentIcon.setVisibility(View.VISIBLE);
            if (isWhole) {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent_whole);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 38F), DensityUtils.dip2px(context, 14F));
                params.setMargins(DensityUtils.dip2px(context, 4F), 0, 0, 0);
                reporterTalentIcon.setLayoutParams(params);
            } else {
                reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 14F), DensityUtils.dip2px(context, 14F));
                params.setMargins(DensityUtils.dip2px(context, 4F), 0, 0, 0);
                reporterTalentIcon.setLayoutParams(params);
            }
        } else {
            reporterTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same sizing rules again, applied to the interact icon.
     */
    private void updateInteractTalent(boolean isShow, boolean isWhole) {
        if (isShow) {
            interactTalentIcon.setVisibility(View.VISIBLE);
            if (isWhole) {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent_whole);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 38F), DensityUtils.dip2px(context, 14F));
                params.setMargins(DensityUtils.dip2px(context, 4F), 0, 0, 0);
                interactTalentIcon.setLayoutParams(params);
            } else {
                interactTalentIcon.setImageResource(R.drawable.ico_interact_talent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 14F), DensityUtils.dip2px(context, 14F));
                params.setMargins(DensityUtils.dip2px(context, 4F), 0, 0, 0);
                interactTalentIcon.setLayoutParams(params);
            }
        } else {
            interactTalentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Gender "1" puts the male icon and "2" the female icon to the right of the name, and a blank
     * value clears it. Any other nonblank value leaves the current drawable unchanged.
     */
    private void setSex(String sex) {
        if (StringUtils.isNotBlank(sex)) {
            if (StringUtils.equals(sex, "1")) {
                creatorNameAndGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_male, 0);
            } else if (StringUtils.equals(sex, "2")) {
                creatorNameAndGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_female, 0);
            }
        } else {
            creatorNameAndGender.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Builds "region-geographic", or just the region when geographic is blank. Past 5 characters
     * it is cut to the first 4 plus "...", and then " | " and the time are appended. For example,
     * region "Downtown" with time "10:20" shows "Down... | 10:20". With no region name, only the
     * time is shown.
     */
    public void setAddressAndTime(PortalRegion portalRegion, String geographic, String time) {
        if (portalRegion != null && StringUtils.isNotBlank(portalRegion.getName())) {
            String address = portalRegion.getName();
            address += "";

            if (StringUtils.isNotBlank(geographic)) {
                address += "-" + geographic;
            }

            if (address.length() > 5) {
                String substring = address.substring(0, 4);
                addressAndPostTime.setText(substring + "..." + " | " + time);
            } else {
                addressAndPostTime.setText(address + " | " + time);
            }

        } else {
            addressAndPostTime.setText(time);
        }
    }

    /**
     * Takes the creator id from cardMeta when the article has a creator; otherwise userId keeps
     * its earlier value.
     */
    public void bindContactActions(final Activity activity, final ArticleCreatorInfo creatorInfo, int followState) {

        if (cardMeta != null && cardMeta.getArticle() != null && cardMeta.getArticle().getCreator() != null) {
            userId = cardMeta.getArticle().getCreator().getUserId();
        }

        boolean isPrivate = false;

        // These two article pages never show contact actions, whatever the follow state.
        if (activity instanceof ArticleForumNewActivity || activity instanceof ArticleSecondHandActivity) {
            isPrivate = true;
        }

        // no contact actions on these pages, for the current user's own posts or when the creator id is "0"
        if (isPrivate || StringUtils.equals(userId, zhiyueModel.getUserId()) || StringUtils.equals(userId, "0")) {
            callCreatorLayout.setVisibility(View.GONE);
            contactCreatorLayout.setVisibility(View.GONE);
        } else {
            // followState 0 shows the contact layout, and any other value shows the call layout
            // instead, so exactly one of the two is visible on this branch.
            if (followState == 0) {
                contactCreatorLayout.setVisibility(View.VISIBLE);
                callCreatorLayout.setVisibility(View.GONE);
            } else {
                callCreatorLayout.setVisibility(View.VISIBLE);
                contactCreatorLayout.setVisibility(View.GONE);
            }
        }

        // Listeners are attached even when both layouts are hidden. Each captures this holder and
        // the given creatorInfo, which may be null.
        callCreatorLayout.setOnClickListener(new CallCreatorClickListener(this, creatorInfo, activity));
        callCreatorButton.setOnClickListener(new CallButtonClickListener(this, creatorInfo, activity));
        followCreatorButton.setOnClickListener(new FollowClickListener(this, activity));
    }

    /**
     * Switches the header to the call layout and clears the follow loading indicator, leaving the
     * follow button visible.
     */
    public void showCallCreator() {
        callCreatorLayout.setVisibility(View.VISIBLE);
        contactCreatorLayout.setVisibility(View.GONE);
        followLoadingLayout.setVisibility(View.GONE);
        followCreatorButton.setVisibility(View.VISIBLE);
    }

    /**
     * Lighter variant of bindUserInfo for a User. A null creator leaves all views untouched, the
     * avatar is never loaded as fresh, and no contact actions are bound. The name must be
     * non-null, because its length is read without a blank check.
     */
    void bindUser(Activity act, User creator, String time) {
        if (creator != null) {
            String creatorName = creator.getName();
            String creatorAvatarUrl = creator.getAvatar();
            PortalRegion portalRegion = creator.getRegion();
            String geographic = creator.getAddr();
            int level = creator.getLevel();
            boolean isTalent = creator.isTalent();
            boolean isBreakNewsTalent = creator.isBreakNewsTalent();
            boolean isShareTalent = creator.isShareTalent();
            String roleTitle = creator.getRoleTitle();
            String sex = creator.getGender();

            if (StringUtils.isNotBlank(creatorAvatarUrl)) {
                ImageLoaderHelper.getInstance().displayImage(creatorAvatarUrl, creatorAvatar, ImageLoaderHelper.getAvatarOptions());
            } else {
                ImageLoaderHelper.getInstance().displayImage("drawable://2130837918", creatorAvatar, ImageLoaderHelper.getAvatarOptions());
            }

            // Names longer than 6 characters show their first 5 plus "...", a tighter limit than
            // bindUserInfo's 8.
            if (creatorName.length() > 6) {
                String substring = creatorName.substring(0, 5);
                creatorNameAndGender.setText(substring + "...");
            } else {
                creatorNameAndGender.setText(creatorName);
            }

            setAddressAndTime(portalRegion, geographic, time);


            if (level != 0) {
                userLevelOrRole.setVisibility(View.VISIBLE);
                if (StringUtils.isNotBlank(roleTitle)) {
                    userLevelOrRole.setText(roleTitle);
                } else {
                    userLevelOrRole.setText(String.format(rootView.getContext().getString(R.string.level_text), String.valueOf(level)));
                }
            } else if (StringUtils.equals(creatorName, act.getString(R.string.admin_name)) && StringUtils.isNotBlank(roleTitle)) {
                userLevelOrRole.setVisibility(View.VISIBLE);
                userLevelOrRole.setText(roleTitle);
            } else {
                userLevelOrRole.setVisibility(View.GONE);
            }

            // Same flag mapping as bindUserInfo: isTalent drives the interact badge and
            // isBreakNewsTalent the reporter badge.
            updateTalentIcons(isTalent, isBreakNewsTalent, isShareTalent);

            setSex(sex);

        }
    }

    /**
     * Keeps the red packet data and restyles the follow button with the follow_user text, a
     * red-packet icon 4dp from the text, 10dp left padding, and the same background shape given to
     * the loading layout.
     */
    public void showRedPacketFollow(RedPacketData redPacketData) {
        this.redPacketData = redPacketData;
        followCreatorButton.setText(context.getString(R.string.follow_user));
        followCreatorButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_red_packet_in_follow, 0, 0, 0);
        followCreatorButton.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4F));
        followCreatorButton.setBackgroundResource(R.drawable.shape_f0_2_rectangle);
        followCreatorButton.setPadding(DensityUtils.dip2px(context, 10F), 0, 0, 0);
        followLoadingLayout.setBackgroundResource(R.drawable.shape_f0_2_rectangle);
    }

    /**
     * Callback type held in actionListener; its single method takes no arguments and returns
     * nothing.
     */
    public interface OnCreatorActionListener {
        void onAction();
    }
}
