/*
 * Controls a header with a coupon row and a member row, each shown only when bind finds data for
 * it. The root starts hidden; bind shows it when either row applies and attaches
 * CouponClickListener or MemberClickListener, and both listeners read activity and isMember back
 * from this object.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * 会员与优惠券头部
 */
public class MemberCouponHeader {

	Activity activity;
	View rootView;
	/**
	 * Shared with MemberClickListener, which reads it when the member row is clicked.
	 */
	boolean isMember;

	View couponLayout;
	TextView couponCountText;

	View memberLayout;
	TextView memberMsgText;

	public MemberCouponHeader(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		couponLayout = rootView.findViewById(R.id.lay_coupon);
		couponCountText = (TextView) couponLayout.findViewById(R.id.text_coupon_count);

		memberLayout = rootView.findViewById(R.id.lay_member);
		memberMsgText = (TextView) memberLayout.findViewById(R.id.text_member_msg);

		// Hidden until bind finds something to show; bind never sets the root back to GONE, so
		// once shown it stays visible.
		rootView.setVisibility(View.GONE);
	}

	/**
	 * Only changes the member message text; row visibility and the click listener stay as the last
	 * bind set them.
	 */
	public void setMember(boolean isMember) {
		this.isMember = isMember;
		if (!isMember) {
			memberMsgText.setText(R.string.member_join_notice);
		} else {
			memberMsgText.setText(R.string.member_joined_status_notice);
		}
	}

	public void bind(final String shopId, String couponCount, final String memeberOrderFreeRate, boolean isMember, final String memberId, final String memberName, final int memberFlag) {
		this.isMember = isMember;

		// Stays 0 when couponCount is null or not an integer, because the parse exception is
		// swallowed; for example "abc" gives 0 and the coupon row is hidden.
		int validCouponCount = 0;
		try {
			validCouponCount = Integer.valueOf(couponCount);
		} catch (Exception ex) {
		}

		// The count must be both non-blank and non-zero: "3" shows the row, while "0" or "" hide
		// it.
		boolean hasCoupon = StringUtils.isNotBlank(couponCount) && validCouponCount != 0;
		// The member row needs a non-null rate and memberName equal to "1"; any other memberName
		// value hides it.
		boolean hasMeberDiscount = memeberOrderFreeRate != null && StringUtils.equals(memberName, "1");
		// 任一的都显示。
		if (hasCoupon) {
			// The root and its separator views are turned on per row, so the header shows when
			// either row applies.
			rootView.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.hidden_with_coupon).setVisibility(View.VISIBLE);
			couponLayout.setVisibility(View.VISIBLE);
			couponCountText.setText(String.format(activity.getString(R.string.coupon_count), couponCount));
			couponLayout.setOnClickListener(new CouponClickListener(this, shopId));
		} else {
			couponLayout.setVisibility(View.GONE);
			rootView.findViewById(R.id.hidden_with_coupon).setVisibility(View.GONE);
		}
		if (hasMeberDiscount) {
			rootView.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.hidden_with_member).setVisibility(View.VISIBLE);
			memberLayout.setVisibility(View.VISIBLE);
			if (!isMember) {
				memberMsgText.setText(R.string.member_join_notice);
			} else {
				memberMsgText.setText(R.string.member_joined_status_notice);
			}
			memberLayout.setOnClickListener(new MemberClickListener(this, shopId, memeberOrderFreeRate, memberFlag));
		} else {
			memberLayout.setVisibility(View.GONE);
			rootView.findViewById(R.id.hidden_with_member).setVisibility(View.GONE);
		}

	}

}
