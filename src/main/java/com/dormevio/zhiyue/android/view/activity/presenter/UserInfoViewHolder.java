/*
 * Fills a post's author header from a UserInfo: avatar, name, owner flag, comment count, region
 * with publish time, level or role title, and up to three talent badges. The constructor finds
 * every child view once in the given row view, and bindInfo can then rebind the same holder. Most
 * fields set their visibility in both branches, so a reused holder drops the previous binding's
 * state; the name text is left as it was when the new name is blank. updateTalentIcons chooses
 * between wide and compact badge forms, and the three update methods apply that choice.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;

public class UserInfoViewHolder {
	/**
	 * Taken from the row view's context in the constructor; the badge methods use it for
	 * dp-to-pixel conversion.
	 */
	Activity activity;

	private final ImageView avatarView;
	private final TextView nameText;
	private final TextView addressTimeText;
	private final TextView levelText;
	private final TextView ownerFlagText;
	private final ImageView shareTalentIcon;
	private final ImageView reporterTalentIcon;
	private final ImageView interactTalentIcon;
	private final View talentContainer;
	private final TextView commentNoText;
	private LinearLayout avatarCommentLayout;
	private LinearLayout userInfoContainer;
	private RelativeLayout userInfoLayout;

	/**
	 * The view's context must be an Activity or the cast throws ClassCastException, and each
	 * lookup searches only this view, so its layout must contain these ids.
	 */
	public UserInfoViewHolder(View view) {
		activity = (Activity) view.getContext();
		this.userInfoLayout = (RelativeLayout) view.findViewById(R.id.lay_user_info);
		this.avatarCommentLayout = (LinearLayout) view.findViewById(R.id.layout_avatar_and_comment_no);
		this.avatarView = (ImageView) view.findViewById(R.id.creatorAvatar);
		this.commentNoText = (TextView) view.findViewById(R.id.text_comment_no);
		this.userInfoContainer = (LinearLayout) view.findViewById(R.id.user_info_layout);
		this.nameText = (TextView) view.findViewById(R.id.creatorName);
		this.levelText = (TextView) view.findViewById(R.id.owner_user_level);
		this.talentContainer = view.findViewById(R.id.ll_fh_talent);
		this.reporterTalentIcon = (ImageView) view.findViewById(R.id.reporter_talent);
		this.shareTalentIcon = (ImageView) view.findViewById(R.id.share_talent);
		this.interactTalentIcon = (ImageView) view.findViewById(R.id.interact_talent);
		this.ownerFlagText = (TextView) view.findViewById(R.id.creatorFlag);
		this.addressTimeText = (TextView) view.findViewById(R.id.tv_address_and_post_time);
	}

	/**
	 * The activity parameter shadows the field: the level check and the level string use the
	 * parameter, while badge sizing uses the field. The owner flag shows only when userId is
	 * non-blank and equals ownerId.
	 */
	public void bindInfo(Activity activity, String userId, String ownerId, String publishTime, String commentNO, UserInfo userInfo, int subScribeId) {
		String creatorName = userInfo.getName();
		String creatorAvatar = userInfo.getAvatar();
		PortalRegion region = userInfo.getRegion();
		String addr = userInfo.getAddr();
		int userLevel = userInfo.getLevel();
		boolean isTalent = userInfo.isTalent();
		boolean isBreakNewsTalent = userInfo.getIsBreakNewsTalent();
		boolean isShareTalent = userInfo.isShareTalent();
		String roleTitle = userInfo.getRoleTitle();
		commentNoText.setVisibility(View.VISIBLE);
		if (!StringUtils.isBlank(userId) && StringUtils.equals(userId, ownerId)) {
			ownerFlagText.setVisibility(View.VISIBLE);
		} else {
			ownerFlagText.setVisibility(View.GONE);
		}
		if (StringUtils.isNotBlank(creatorAvatar)) {
			ImageLoader.getInstance().displayImage(creatorAvatar, avatarView, ImageLoader.getAvatarOptions());
		} else {
			ImageLoader.getInstance().displayImage("drawable://"+ R.drawable.photo_default, avatarView, ImageLoader.getAvatarOptions());
		}

		// Names longer than 8 characters are cut to their first 7 plus "...". A 10-character name
		// shows 7 characters and the ellipsis, while an 8-character name is shown whole.
		if (StringUtils.isNotBlank(creatorName)) {
			if (creatorName.length() > 8) {
				String name = creatorName.substring(0, 7);
				nameText.setText(name + "...");
			} else {
				nameText.setText(creatorName);
			}
		}
		commentNoText.setText(commentNO);
		// The text is the region name, plus "-addr" when an address is present, followed by the
		// publish time. Without a usable region, the publish time alone is shown, or the line is
		// hidden if that is blank too.
		if (region != null && StringUtils.isNotBlank(region.getName())) {
			String regionMessage = "" + region.getName();
			if (StringUtils.isNotBlank(addr)) {
				regionMessage = regionMessage + "-" + addr;
			}
			// Text longer than 5 characters keeps only its first 4. Region "Haidian" with address
			// "North" gives "Haidian-North" (13 characters), shown as "Haid... | " plus the time.
			// Region "Xi" with address "A" gives "Xi-A", which is shown whole.
			if (regionMessage.length() > 5) {
				String sub_regionMessage = regionMessage.substring(0, 4);
				addressTimeText.setText(sub_regionMessage + "... | " + publishTime);
			} else {
				addressTimeText.setText(regionMessage + " | " + publishTime);
			}
			addressTimeText.setVisibility(View.VISIBLE);
		} else {
			if (StringUtils.isNotBlank(publishTime)) {
				addressTimeText.setVisibility(View.VISIBLE);
				addressTimeText.setText(publishTime);
			} else {
				addressTimeText.setVisibility(View.GONE);
			}
		}

		// Level 0 hides the label. Otherwise a non-blank role title takes the place of the
		// level_text string formatted with the level number.
		if (userLevel != 0) {
			// the forum page hides the level for subscribe type 3
			if (activity instanceof ArticleForumNewActivity && subScribeId == 3) {
				levelText.setVisibility(View.GONE);
			} else {
				levelText.setVisibility(View.VISIBLE);
				levelText.setText(StringUtils.isNotBlank(roleTitle) ? roleTitle : String.format(activity.getString(R.string.level_text), String.valueOf(userLevel)));
			}
		} else {
			levelText.setVisibility(View.GONE);
		}

		updateTalentIcons(isTalent, isBreakNewsTalent, isShareTalent);

	}

	/**
	 * When exactly one flag is true, that badge shows in its wide "whole" form. With none, two or
	 * three true flags, each true flag shows its compact icon. For example, talent alone gives the
	 * wide interact badge, while talent plus share gives compact interact and share badges.
	 */
	private void updateTalentIcons(boolean isTalent, boolean isBreakNewsTalent, boolean isShareTalent) {
		if ((isTalent && !isBreakNewsTalent && !isShareTalent) || (!isTalent && isBreakNewsTalent && !isShareTalent)
				|| (!isTalent && !isBreakNewsTalent && isShareTalent)) {
			if (isTalent) {
				updateInteractTalent(true, true);
			} else {
				updateInteractTalent(false, false);
			}

			if (isBreakNewsTalent) {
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
			if (isTalent) {
				updateInteractTalent(true, false);
			} else {
				updateInteractTalent(false, false);
			}

			if (isBreakNewsTalent) {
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
	 * A visible badge gets new LinearLayout params with a 4 dp left margin and 14 dp height; the
	 * wide form is 38 dp wide and the compact one 14 dp, converted with the activity field.
	 */
	private void updateShareTalent(boolean isShow, boolean isDouble) {
		if (isShow) {
			shareTalentIcon.setVisibility(View.VISIBLE);
			if (isDouble) {
				shareTalentIcon.setImageResource(R.drawable.ico_share_talent_whole);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 38), DensityUtils
						.dp2px(activity, 14));
				layoutParams.setMargins(DensityUtils.dp2px(activity, 4), 0, 0, 0);
				shareTalentIcon.setLayoutParams(layoutParams);

			} else {
				shareTalentIcon.setImageResource(R.drawable.ico_share_talent);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 14), DensityUtils
						.dp2px(activity, 14));
				layoutParams.setMargins(DensityUtils.dp2px(activity, 4), 0, 0, 0);
				shareTalentIcon.setLayoutParams(layoutParams);
			}
		} else {
			shareTalentIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the same sizing rules as updateShareTalent, for the reporter badge driven by the
	 * break-news flag.
	 */
	private void updateReporterTalent(boolean isShow, boolean isDouble) {
		if (isShow) {
			reporterTalentIcon.setVisibility(View.VISIBLE);
			if (isDouble) {
				reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent_whole);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 38), DensityUtils
						.dp2px(activity, 14));
				layoutParams.setMargins(DensityUtils.dp2px(activity, 4), 0, 0, 0);
				reporterTalentIcon.setLayoutParams(layoutParams);
			} else {
				reporterTalentIcon.setImageResource(R.drawable.ico_reporter_talent);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 14), DensityUtils
						.dp2px(activity, 14));
				layoutParams.setMargins(DensityUtils.dp2px(activity, 4), 0, 0, 0);
				reporterTalentIcon.setLayoutParams(layoutParams);
			}
		} else {
			reporterTalentIcon.setVisibility(View.GONE);
		}

	}

	/**
	 * Uses the same sizing rules as updateShareTalent, for the interact badge driven by the
	 * general talent flag.
	 */
	private void updateInteractTalent(boolean isShow, boolean isDouble) {
		if (isShow) {
			interactTalentIcon.setVisibility(View.VISIBLE);
			if (isDouble) {
				interactTalentIcon.setImageResource(R.drawable.ico_interact_talent_whole);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 38), DensityUtils
						.dp2px(activity, 14));
				layoutParams.setMargins(DensityUtils.dp2px(activity, 4), 0, 0, 0);
				interactTalentIcon.setLayoutParams(layoutParams);
			} else {
				interactTalentIcon.setImageResource(R.drawable.ico_interact_talent);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, 14), DensityUtils
						.dp2px(activity, 14));
				layoutParams.setMargins(DensityUtils.dp2px(activity, 4), 0, 0, 0);
				interactTalentIcon.setLayoutParams(layoutParams);
			}
		} else {
			interactTalentIcon.setVisibility(View.GONE);
		}
	}

}
