/*
 * Checks the footer bar that FixNavActivity builds from the app's footer clips, on a screen of
 * 360dp by 640dp at xxhdpi, which is 1080 pixels wide. label and color read each slot's desc
 * TextView; a null label marks a slot without one, such as the center collection button. Tests
 * cover the slot layout and highlight, page switching through the controller, a first clip that no
 * footer item matches, and the collection button's dialog, which lists the other clips and opens
 * each one by its column type.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FixNavFooterTest {

    StubServer server;
    FixNavActivity activity;
    ViewGroup footer;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        footer = activity.findViewById(R.id.nav_fix_footer);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null result means the slot has no desc view, which is how the center button is told apart
     * from the tab items.
     */
    private String label(int slot) {
        TextView desc = footer.getChildAt(slot).findViewById(R.id.desc);
        return desc == null ? null : desc.getText().toString();
    }

    private int color(int slot) {
        // Unlike label, this throws for a slot without a desc view, so it is used only on tab
        // items.
        return ((TextView) footer.getChildAt(slot).findViewById(R.id.desc)).getCurrentTextColor();
    }

    @Test
    public void fourFixClipsWithoutCenterPutTheCollectionButtonInTheMiddle() {
        // Four footer clips plus the collection button give five slots, with the button at index
        // 2.
        assertEquals(5, footer.getChildCount());
        assertEquals("首页", label(0));
        assertEquals("社区", label(1));
        assertNull(label(2));
        assertEquals("邻居", label(3));
        assertEquals("我的", label(4));
        for (int i = 0; i < 5; i++) {
            // Every slot gets an equal share of the width: 1080 / 5 = 216 pixels, using integer
            // division.
            assertEquals(1080 / 5, footer.getChildAt(i).getLayoutParams().width);
        }
        // The first slot starts out selected, and slot 1 shows its cue dot from the start.
        int selected = activity.getResources().getColor(R.color.nav_fix_footer_font_select_black);
        assertEquals(selected, color(0));
        assertEquals(View.VISIBLE, footer.getChildAt(1).findViewById(R.id.cue_round).getVisibility());
    }

    @Test
    public void tappingAnItemSwitchesThePageAndMovesTheHighlight() {
        int selected = activity.getResources().getColor(R.color.nav_fix_footer_font_select_black);
        int cancel = activity.getResources().getColor(R.color.nav_fix_footer_font_cancel_black);
        assertTrue(activity.controller.getManager(0).isVisible());
        // Tapping slot 1 makes index 1 current, shows its manager and hides index 0. The two label
        // colours swap, and the footer's current item becomes the one of type 1.
        footer.getChildAt(1).performClick();
        assertEquals(1, activity.controller.getCurrentIndex());
        assertTrue(activity.controller.getManager(1).isVisible());
        assertFalse(activity.controller.getManager(0).isVisible());
        assertEquals(selected, color(1));
        assertEquals(cancel, color(0));
        assertEquals(1, activity.footer.getCurrentItem().getType());
    }

    @Test
    public void withNoItemForTheFirstClipTappingAnItemSwitchesToIt() throws Exception {
        // The first fix clip is of a type the footer has no item for, so no item is current.
        AppTestSupport.send(server, "PUT", "clips/2001", "{\"columnType\":99}");
        // Because the model is reloaded and a new activity built, this test uses its own main and
        // bar instead of the shared fields.
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.nav_fix_footer);
        // Tapping slot 0 then switches the controller to index 1, and the current item is the one
        // of type 1.
        bar.getChildAt(0).performClick();
        assertEquals(1, main.controller.getCurrentIndex());
        assertEquals(1, main.footer.getCurrentItem().getType());
    }

    @Test
    public void collectionButtonListsTheOtherClipsReportsTheActionAndOpensEachAsItsTypeSays() throws Exception {
        // Two clips are added, one of column type 37 and one link clip of type 26. Only the model
        // is reloaded, not the footer, so a count of six shows the dialog reads the clips when the
        // button is tapped.
        AppTestSupport.send(server, "POST", "clips", "{\"id\":\"3701\",\"appId\":\"1001\",\"name\":\"话题\",\"columnType\":37}");
        AppTestSupport.send(server, "POST", "clips", "{\"appId\":\"1001\",\"name\":\"官网\",\"columnType\":26,\"url\":\"http://127.0.0.1/site\"}");
        ZhiyueApplication.getInstance().getZhiyueModel().loadAppResource();
        footer.getChildAt(2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(6, dialog.getListView().getAdapter().getCount());
        assertEquals("周末活动", dialog.getListView().getAdapter().getItem(0));
        // The tap is reported to the server in the background, so the actions query is polled, and
        // a failed request counts as "not yet".
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return AppTestSupport.send(server, "GET", "actions?type=collection", null).contains("collection");
            } catch (Exception e) {
                return false;
            }
        }));
        // A null view is enough for the dialog's item listener. Position 1 opens the market
        // screen, position 4 (the type 37 clip) starts TopicMainActivity, and position 5 passes
        // the link clip's url as an extra.
        dialog.getListView().performItemClick(null, 1, 1);
        Activity market = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        assertTrue(AppTestSupport.visibleTexts(market).containsAll(Arrays.asList("二手市场", "我要卖", "我要买", "全部二手")));
        dialog.getListView().performItemClick(null, 4, 4);
        assertEquals(TopicMainActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        dialog.getListView().performItemClick(null, 5, 5);
        assertEquals("http://127.0.0.1/site", AppTestSupport.nextStarted().getStringExtra("url"));
    }
}
