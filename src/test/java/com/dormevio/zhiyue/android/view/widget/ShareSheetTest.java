package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareGridHelper;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    @Test
    public void sheetShowsTheChannelsAndNoticeClosesOnTheEmptyAreaAndAfterASharedChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShareChannel> channels = Arrays.asList(new ShareChannel("微信", R.drawable.nav_grid_chatting, "com.tencent.mm"),
                new ShareChannel("更多", R.drawable.nav_grid_home, null));
        ShareGridHelper.ShareContent content = new ShareGridHelper.ShareContent("周末活动", "亲子活动报名", 0,
                "http://example.org/a/3003", null, "本地社区");
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        ShareDialogHelper.showShareDialog(app, activity, activity.getLayoutInflater(), channels,
                new CommunityItem("3003", "周末活动"), 0, null, content, 1, true, "http://example.org/notice", "");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(2, ((GridView) sheet.findViewById(R.id.share_grid)).getAdapter().getCount());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.lay_share_noice).getVisibility());
        sheet.findViewById(R.id.lay_preview).performClick();
        assertFalse(sheet.isShowing());

        ShareDialogHelper.showShareDialog(app, activity, activity.getLayoutInflater(), channels, null, 0, null, content, 1,
                false, "http://example.org/notice", "");
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.lay_share_noice).getVisibility());
        GridView grid = sheet.findViewById(R.id.share_grid);
        grid.performItemClick(null, 0, 0);
        assertFalse(sheet.isShowing());
        Intent chooser = AppTestSupport.nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://example.org/a/3003"));
    }
}
