/*
 * Fills one row of the coupon's customer list for a CouponItemMeta: avatar, name and a status
 * line, plus three click targets that open a chat with that user or the user's profile. Rows whose
 * meta or user is null are left untouched, listeners included.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class CouponMemberViewBinder extends ItemBinder<CouponItemMeta> {
    final CouponCustomerListActivity activity;
    final ImageLoader imageLoader;

    CouponMemberViewBinder(CouponCustomerListActivity couponCustomerListActivity, ImageLoader imageLoader2) {
        this.activity = couponCustomerListActivity;
        this.imageLoader = imageLoader2;
    }

    @Override
    public void bindView(View view, CouponItemMeta couponItemMeta) {
        if (couponItemMeta != null && couponItemMeta.getUser() != null) {
            this.imageLoader.displayImage(couponItemMeta.getUser().getAvatar(), 0, 0, (ImageView) view.findViewById(R.id.image_member));
            ((TextView) view.findViewById(R.id.member_name)).setText(couponItemMeta.getUser().getName());
            ((TextView) view.findViewById(R.id.member_status)).setText(R.string.status_field);
            // Status 0 maps to unused, 1 to used and 2 to expired. Any other value leaves
            // member_status_notice_info with whatever text it already had.
            switch (couponItemMeta.getStatus()) {
                case 0:
                    ((TextView) view.findViewById(R.id.member_status_notice_info)).setText(R.string.status_unused);
                    break;
                case 1:
                    ((TextView) view.findViewById(R.id.member_status_notice_info)).setText(R.string.status_used);
                    break;
                case 2:
                    ((TextView) view.findViewById(R.id.member_status_notice_info)).setText(R.string.status_expired);
                    break;
            }
            // Listeners are set on every bind and replace those of the previous item, so a reused
            // row view acts on the item it now shows. The profile opens from both the avatar and
            // the info area.
            view.findViewById(R.id.btn_member_msg).setOnClickListener(new ChatWithUserClickListener(this, couponItemMeta));
            view.findViewById(R.id.image_member).setOnClickListener(new ShowCustomerProfileClickListener(this, couponItemMeta));
            view.findViewById(R.id.info_member).setOnClickListener(new ShowCustomerProfileAltClickListener(this, couponItemMeta));
        }
    }
}
