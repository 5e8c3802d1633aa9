/*
 * Binds a creator header inside a list item: avatar, shortened name, date, location, level or role
 * badge, and gender icon. It also decides which contact controls are shown. bindCreator fills the
 * article's creator row and ends by calling bindActions, which records the creator id and attaches
 * the call, layout and follow listeners. Those listeners read this object's package-visible fields
 * when tapped. bindCommentCreator reuses the same views for a comment row, adding a comment count
 * and an author flag, and it never shows the call layout. The signed-in user model is taken from
 * the application once, at construction.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

public class CreatorInfoView {
    /**
     * Contact fields written by the call listeners from the bound creator details and read again
     * when a direct message is sent.
     */
    String address;
    View callCreatorLayout;
    private Button callCreatorButton;
    final CardMetaAtom cardAtom;
    LinearLayout contactCreatorLayout;
    Button followCreatorButton;
    LinearLayout followLoadingLayout;
    private final View itemView;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView flagView;
    private final TextView time;
    private final TextView commentCountView;
    private final TextView locationView;
    private final ImageView sexView;
    private final TextView levelView;
    private final View talentLayout;
    String phone;
    String tip;
    /**
     * Creator id; it stays "0" until bindActions finds a creator on the card, and "0" hides both
     * contact layouts.
     */
    String userId = "0";
    String userName;
    /**
     * Signed-in user model read by bindActions and by the listeners to detect anonymous users and
     * self-contact.
     */
    ZhiyueModel zhiyueModel;

    /**
     * Looks up every child view once by id; createor_loc, lay_time and line_addr are looked up on
     * each bind instead.
     */
    public CreatorInfoView(View itemView, CardMetaAtom cardAtom) {
        this.itemView = itemView;
        this.cardAtom = cardAtom;
        this.zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
        this.nameView = (TextView) itemView.findViewById(R.id.creatorName);
        this.avatarView = (ImageView) itemView.findViewById(R.id.creatorAvatar);
        this.flagView = (TextView) itemView.findViewById(R.id.creatorFlag);
        this.time = (TextView) itemView.findViewById(R.id.publish_date);
        this.commentCountView = (TextView) itemView.findViewById(R.id.text_comment_no);
        this.locationView = (TextView) itemView.findViewById(R.id.creatorLoc);
        this.sexView = (ImageView) itemView.findViewById(R.id.img_user_sex);
        this.levelView = (TextView) itemView.findViewById(R.id.owner_user_level);
        this.talentLayout = itemView.findViewById(R.id.ll_fh_talent);
        this.callCreatorLayout = itemView.findViewById(R.id.lay_call_creator);
        this.contactCreatorLayout = (LinearLayout) itemView.findViewById(R.id.layout_contact_creator);
        this.callCreatorButton = (Button) itemView.findViewById(R.id.btn_call_creator);
        this.followCreatorButton = (Button) itemView.findViewById(R.id.btn_follow_creator);
        this.followLoadingLayout = (LinearLayout) itemView.findViewById(R.id.layout_follow_loading);
    }

    /**
     * name is dereferenced for its length without a blank check, so user must supply a non-null
     * name here.
     */
    public void bindCreator(Activity activity, boolean roundAvatar, String date, UserInfo user, ArticleCreatorInfo creatorInfo) {
        String name = user.getName();
        String avatar = user.getAvatar();
        PortalRegion loc = user.getRegion();
        String addr = user.getAddr();
        int level = user.getLevel();
        boolean isTalent = user.isTalent();
        String roleTitle = user.getRoleTitle();
        String gender = user.getGender();
        int following = user.getFollowing();
        // Creator rows never show a comment count; bindCommentCreator makes it visible again when
        // the item is reused.
        this.commentCountView.setVisibility(View.GONE);
        // Round avatars go through displayImage and square ones through loadImage; a blank avatar
        // URL loads a fixed drawable resource instead.
        if (StringUtils.isNotBlank(avatar)) {
            if (roundAvatar) {
                ImageLoader.getInstance().displayImage(avatar, this.avatarView, ImageLoader.getDisplayOptions());
            } else {
                ImageLoader.getInstance().loadImage(avatar, this.avatarView, ImageLoader.getDisplayOptions());
            }
        } else {
            ImageLoader.getInstance().loadImage("drawable://2130837918", this.avatarView, ImageLoader.getDisplayOptions());
        }
        String shortName;
        // Names longer than 6 characters keep their first 5 plus "...", so "abcdefg" shows
        // "abcde..." while a 6-character name shows whole.
        if (name.length() > 6) {
            shortName = name.substring(0, 5);
            this.nameView.setText(shortName + "...");
        } else {
            this.nameView.setText(name);
        }
        this.time.setText(date);
        setLocation(loc, addr);
        // A non-zero level shows the role title when there is one, otherwise the formatted level
        // text. At level 0 only the admin name with a role title gets the badge.
        if (level != 0) {
            this.levelView.setVisibility(View.VISIBLE);
            this.levelView.setText(!StringUtils.isNotBlank(roleTitle) ? String.format(this.itemView.getContext().getString(R.string.level_text), String.valueOf(level)) : roleTitle);
        } else if (StringUtils.equals(name, activity.getString(R.string.admin_name)) && StringUtils.isNotBlank(roleTitle)) {
            this.levelView.setVisibility(View.VISIBLE);
            this.levelView.setText(roleTitle);
        } else {
            this.levelView.setVisibility(View.GONE);
        }
        // Talent users also lose the level badge; in both branches the talent layout stays hidden
        // here, unlike in bindCommentCreator.
        if (isTalent) {
            this.talentLayout.setVisibility(View.GONE);
            this.levelView.setVisibility(View.GONE);
        } else {
            this.talentLayout.setVisibility(View.GONE);
        }
        // following becomes the i argument that selects between the contact and call layouts.
        bindActions(activity, creatorInfo, following);
        setSex(gender);
    }

    /**
     * Gender "1" and "2" pick the man and woman icons; any other non-blank value leaves the view
     * visible with whatever image it already held.
     */
    private void setSex(String gender) {
        if (StringUtils.isNotBlank(gender)) {
            this.sexView.setVisibility(View.VISIBLE);
            if (StringUtils.equals(gender, "1")) {
                this.sexView.setImageResource(R.drawable.ico_article_user_man);
            } else if (StringUtils.equals(gender, "2")) {
                this.sexView.setImageResource(R.drawable.ico_article_user_woman);
            }
        } else {
            this.sexView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by bindCreator; bindCommentCreator repeats the same steps inline.
     */
    public void setLocation(PortalRegion loc, String addr) {
        // A missing region or blank region name hides the whole location block, and addr is then
        // ignored.
        if (loc == null || !StringUtils.isNotBlank(loc.getName())) {
            this.itemView.findViewById(R.id.createor_loc).setVisibility(View.GONE);
            return;
        }
        // Region and address are joined with "-"; any result over 5 characters keeps 4 plus "...",
        // so "AB-CD" shows whole while "AB-CDE" shows "AB-C...".
        String location = "" + loc.getName();
        if (StringUtils.isNotBlank(addr)) {
            location = location + "-" + addr;
        }
        if (location.length() > 5) {
            location = location.substring(0, 4);
            this.locationView.setText(location + "...");
        } else {
            this.locationView.setText(location);
        }
        this.itemView.findViewById(R.id.createor_loc).setVisibility(View.VISIBLE);
    }

    /**
     * i is the creator's following value; 0 shows the contact layout, anything else shows the call
     * layout.
     */
    public void bindActions(Activity activity, ArticleCreatorInfo creatorInfo, int i) {
        // userId keeps its previous value, "0" on a fresh view, when the card has no article or
        // creator.
        if (!(this.cardAtom == null || this.cardAtom.getArticle() == null || this.cardAtom.getArticle().getCreator() == null)) {
            this.userId = this.cardAtom.getArticle().getCreator().getUserId();
        }
        // Both layouts are hidden on the two article activities, on one's own article and when no
        // creator id was found.
        if ((activity instanceof ArticleForumNewActivity) || (activity instanceof ArticleSecondHandActivity) || StringUtils.equals(this.userId, this.zhiyueModel.getUserId()) || StringUtils.equals(this.userId, "0")) {
            this.callCreatorLayout.setVisibility(View.GONE);
            this.contactCreatorLayout.setVisibility(View.GONE);
        } else if (i == 0) {
            this.contactCreatorLayout.setVisibility(View.VISIBLE);
            this.callCreatorLayout.setVisibility(View.GONE);
        } else {
            this.callCreatorLayout.setVisibility(View.VISIBLE);
            this.contactCreatorLayout.setVisibility(View.GONE);
        }
        // Listeners are attached even when their layouts are hidden, and each gets this view so it
        // reads userId and the contact fields at tap time.
        this.callCreatorLayout.setOnClickListener(new CallLayoutClickListener(this, creatorInfo, activity));
        this.callCreatorButton.setOnClickListener(new CallButtonClickListener2(this, creatorInfo, activity));
        this.followCreatorButton.setOnClickListener(new FollowButtonClickListener(this, activity));
    }

    /**
     * position is compared with 3 only on ArticleForumNewActivity, where that slot drops the time,
     * address line and level badge.
     */
    public void bindCommentCreator(Activity activity, String commentUserId, String creatorUserId, String date, String commentCount, UserInfo user, int position) {
        String name = user.getName();
        String avatar = user.getAvatar();
        PortalRegion loc = user.getRegion();
        String addr = user.getAddr();
        int level = user.getLevel();
        boolean isTalent = user.isTalent();
        String roleTitle = user.getRoleTitle();
        this.commentCountView.setVisibility(View.VISIBLE);
        // The author flag appears only when the commenter id is non-blank and equals the article
        // creator's id.
        if (!StringUtils.isBlank(commentUserId) && StringUtils.equals(commentUserId, creatorUserId)) {
            this.flagView.setVisibility(View.VISIBLE);
        } else {
            this.flagView.setVisibility(View.GONE);
        }
        // Comment rows never offer the call layout, which a previous bindCreator on a reused item
        // may have shown.
        this.callCreatorLayout.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(avatar)) {
            ImageLoader.getInstance().loadImage(avatar, this.avatarView, ImageLoader.getDisplayOptions());
        } else {
            ImageLoader.getInstance().loadImage("drawable://2130837918", this.avatarView, ImageLoader.getDisplayOptions());
        }
        // Truncation follows the creator row rule, 5 characters plus "..." for names longer than
        // 6; a blank name is set as given.
        if (StringUtils.isNotBlank(name)) {
            String shortName;
            if (name.length() > 6) {
                shortName = name.substring(0, 5);
                this.nameView.setText(shortName + "...");
            } else {
                this.nameView.setText(name);
            }
        } else {
            this.nameView.setText(name);
        }
        // Outside ArticleForumNewActivity the time and address line are always shown; inside it,
        // only position 3 hides them.
        if (!(activity instanceof ArticleForumNewActivity)) {
            this.time.setText(date);
            this.itemView.findViewById(R.id.lay_time).setVisibility(View.VISIBLE);
            this.itemView.findViewById(R.id.line_addr).setVisibility(View.VISIBLE);
        } else if (position == 3) {
            this.itemView.findViewById(R.id.lay_time).setVisibility(View.GONE);
            this.itemView.findViewById(R.id.line_addr).setVisibility(View.GONE);
        } else {
            this.time.setText(date);
            this.itemView.findViewById(R.id.lay_time).setVisibility(View.VISIBLE);
            this.itemView.findViewById(R.id.line_addr).setVisibility(View.VISIBLE);
        }
        this.commentCountView.setText(commentCount);
        this.sexView.setVisibility(View.GONE);
        // Same region-address join and 4-character truncation as setLocation.
        if (loc == null || !StringUtils.isNotBlank(loc.getName())) {
            this.itemView.findViewById(R.id.createor_loc).setVisibility(View.GONE);
        } else {
            String location = "" + loc.getName();
            if (StringUtils.isNotBlank(addr)) {
                location = location + "-" + addr;
            }
            if (location.length() > 5) {
                location = location.substring(0, 4);
                this.locationView.setText(location + "...");
            } else {
                this.locationView.setText(location);
            }
            this.itemView.findViewById(R.id.createor_loc).setVisibility(View.VISIBLE);
        }
        if (level != 0) {
            // Level text prefers the role title over the formatted level, as in bindCreator, but
            // level 0 always hides the badge here.
            if ((activity instanceof  ArticleForumNewActivity) && (position == 3)) {
                this.levelView.setVisibility(View.GONE);
            } else {
                this.levelView.setVisibility(View.VISIBLE);
                this.levelView.setText(StringUtils.isNotBlank(roleTitle) ? roleTitle : String.format(activity.getString(R.string.level_text), String.valueOf(level)));
            }
        } else {
            this.levelView.setVisibility(View.GONE);
        }
        // Unlike bindCreator, comment rows do show the talent layout for talent users.
        if (isTalent) {
            this.talentLayout.setVisibility(View.VISIBLE);
        } else {
            this.talentLayout.setVisibility(View.GONE);
        }
    }
}
