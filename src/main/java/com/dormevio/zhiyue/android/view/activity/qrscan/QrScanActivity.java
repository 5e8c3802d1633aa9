/*
 * A scanner screen. onCreate takes its title from the launching intent, or uses the default QR
 * title, and starts QrCamera with this activity as the listener. onScanned turns the code into a
 * target with QrScanLauncher.parseUrlTarget and opens the matching screen. It then finishes, so
 * the scanner does not stay behind the opened page.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.device.QrCamera;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;
import com.dormevio.zhiyue.android.view.activity.launcher.ArticleIntents;
import com.dormevio.zhiyue.android.view.activity.launcher.InternalBrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.launcher.QrScanLauncher;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;

/**
 * The QR scanner screen, titled as its opener asks: the camera hands it the code it read, which
 * opens what the code names (an article, a coupon to check, an order, a web page) or shows as text.
 */
public class QrScanActivity extends Activity implements QrCamera.ScanListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        // Null when the opener gave no title, which selects the default.
        String title = QrScanLauncher.getTitle(getIntent());
        ((TextView) findViewById(R.id.header_title)).setText(title != null ? title : getString(R.string.nav_fix_qrscan));
        QrCamera.scan(this, this);
    }

    @Override
    public void onScanned(String code) {
        QrScanLauncher.UrlTarget target = QrScanLauncher.parseUrlTarget(code, true);
        switch (target.getKind()) {
            // Article and app targets both open through ArticleIntents with the target's value.
            case ARTICLE:
            case APP:
                ArticleIntents.openArticle(this, target.getValue(), "");
                break;
            case COUPON:
                CouponCustomerDetailCheckActivity.start(this, target.getValue(), 0);
                break;
            // Both order kinds open the placed order detail.
            case ORDER:
            case ORDER_SERVICE:
                OrderPlacedDetailActivity.start(this, target.getValue(), "0");
                break;
            // Plain links open in the app's browser.
            case NORMAL_URL:
                InternalBrowserLauncher.openUrl(this, target.getValue(), "");
                break;
            // Any other kind shows the raw value as a toast and returns before finish, so the
            // scanner screen stays open.
            default:
                ToastUtils.show(this, target.getValue());
                return;
        }
        // Reached only after one of the screens above was started.
        finish();
    }
}
