/*
 * Drives the QR code screen's coupon load. onBegin shows the header progress and onLoaded hides
 * it. onLoaded rejects a missing coupon, or one with a non-zero result, with a load_fail notice.
 * Otherwise it stores the coupon on the activity and, when the coupon carries a QR string, encodes
 * it into a bitmap shown in the lay_qrcode block. The block is hidden whenever no bitmap is
 * produced.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.QrcodeGenerator;
import com.dormevio.zhiyue.android.view.task.CouponLoader;

class CouponQrcodeLoadCallback implements CouponLoader.LoadListener {
    final CouponCustomerInfoQrcodeActivity activity;

    CouponQrcodeLoadCallback(CouponCustomerInfoQrcodeActivity couponCustomerInfoQrcodeActivity) {
        this.activity = couponCustomerInfoQrcodeActivity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaded(Exception exc, CouponItemMeta couponItemMeta) {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // The exception argument is not inspected. A null coupon and a result other than 0 both
        // count as failure, and couponItem then keeps its previous value.
        if (couponItemMeta == null || couponItemMeta.getResult() != 0) {
            this.activity.showNotice(R.string.load_fail);
            return;
        }
        // Stored before the QR step so the coupon is kept even when encoding fails.
        this.activity.couponItem = couponItemMeta;
        Bitmap bitmap = null;
        try {
            if (StringUtils.isNotBlank(this.activity.couponItem.getQr())) {
                // QR code is drawn 150dp wide and high
                int density = (int) (((ZhiyueApplication) this.activity.getApplication()).getAppResources().getDisplayMetrics().density * 150.0f);
                bitmap = QrcodeGenerator.encode("coupon://" + this.activity.couponItem.getQr(), density, density);
            }
        } catch (Exception e) {
            // An encoding exception hides the QR block and ends the method.
            if (null == null) {
                this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.GONE);
                return;
            }
            this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.VISIBLE);
            ((ImageView) this.activity.findViewById(R.id.qrcode)).setImageBitmap(null);
            return;
        } catch (Throwable th) {
            if (null == null) {
                this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.GONE);
            } else {
                this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.VISIBLE);
                ((ImageView) this.activity.findViewById(R.id.qrcode)).setImageBitmap(null);
            }
            throw th;
        }
        if (bitmap == null) {
            this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.GONE);
            return;
        }
        this.activity.findViewById(R.id.lay_qrcode).setVisibility(View.VISIBLE);
        ((ImageView) this.activity.findViewById(R.id.qrcode)).setImageBitmap(bitmap);
    }
}
