/*
 * Robolectric tests that the splash screen, given an app description PUT to the stub server,
 * starts the matching menu screen, and that the screen's grid sizes its cells and opens the tapped
 * clip. Each test gets a fresh StubServer from setUp and stops it in tearDown, so clips posted in
 * one test never reach another. screenAfterSplash is the shared path: store the app, run
 * SplashActivity, wait for it to settle, launch the intent it started, then force a full-screen
 * measure and layout so cells have children and heights. The last test calls the size calculator
 * and the column-type mapper directly, with no screen.
 */
package com.dormevio.zhiyue.android.view.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestSupport;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.stubserver.StubServer;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.navigation.layout.grid.GridSizeCalculator;
import com.dormevio.zhiyue.android.view.navigation.layout.grid.SplitItemSizeCalculator;
import com.dormevio.zhiyue.android.view.navigation.menu.MenuItemMapper;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At xxhdpi the density is 3, so w360dp-h640dp is 1080 by 1920 pixels, the same size
 * screenAfterSplash measures and lays out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuScreensTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * This can be called twice in one test because each call PUTs the app again and builds a new
     * splash, and nextStarted then yields that splash's intent.
     */
    private Activity screenAfterSplash(String app) throws Exception {
        AppTestSupport.send(server, "PUT", "apps/1001", app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A false return fails the test here, before any started intent is read.
        assertTrue(AppTestSupport.settle(10000));
        Activity screen = AppTestSupport.launch(AppTestSupport.nextStarted()).get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Without an exact measure and layout, the GridView creates no children, and getChildAt
        // and getLayoutParams in the tests would find nothing.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        AppTestSupport.advance(100);
        return screen;
    }

    /**
     * Depth-first over children in index order; returns the first TextView whose whole text equals
     * the argument, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gridMenuShowsTheClipsInSquareCellsAndOpensTheOneTapped() throws Exception {
        // homepageType 1 with menuType 0 selects the grid menu.
        Activity screen = screenAfterSplash("{\"homepageType\":1,\"menuType\":0}");
        assertEquals(GridMenuActivity.class, screen.getClass());
        GridView grid = screen.findViewById(R.id.menu_grid);
        assertEquals(2, grid.getNumColumns());
        assertEquals(8, grid.getAdapter().getCount());
        // Child index 4 is adapter position 4 only because the grid is unscrolled, so its first
        // visible position is 0.
        View weekend = grid.getChildAt(4);
        assertEquals("周末活动", ((TextView) ((MenuItemView) weekend).getChildAt(1)).getText().toString());
        // 1920 - (25 + 48) * 3 = 1701 content; 1701 - 2 * 24 - 30 - 450 - 3 * 498 = -321 -> 498 - 107
        assertEquals(391, weekend.getLayoutParams().height);

        // The id passed is the position itself.
        grid.performItemClick(weekend, 4, 4);
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(MainFrameActivity.class.getName(), opened.getComponent().getClassName());
        // The string in the MAIN_META extra must contain 2005.
        assertTrue(opened.getStringExtra("MAIN_META").contains("2005"));
    }

    @Test
    public void menuCellOfColumnType26OpensItsUrlInTheBrowserAndType38Nothing() throws Exception {
        // Both clips are posted before the splash runs, so they are listed after the usual eight,
        // at positions 8 and 9.
        AppTestSupport.send(server, "POST", "clips", "{\"name\":\"社区网页\",\"appId\":\"1001\",\"columnType\":26,"
                + "\"url\":\"http://example.com/page\"}");
        AppTestSupport.send(server, "POST", "clips", "{\"name\":\"分隔\",\"appId\":\"1001\",\"columnType\":38}");
        Activity screen = screenAfterSplash("{\"homepageType\":1,\"menuType\":0}");
        GridView grid = screen.findViewById(R.id.menu_grid);
        // The cell is built through the adapter, not taken with getChildAt, because positions 8
        // and 9 need not have a laid-out child.
        grid.performItemClick(grid.getAdapter().getView(8, null, grid), 8, 8);
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(InternalBrowser.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://example.com/page", opened.getStringExtra("url"));

        grid.performItemClick(grid.getAdapter().getView(9, null, grid), 9, 9);
        // Column type 38 starts no activity, so nextStarted returns null.
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void verticalSplitAndSquareScreensLayTheClipsOutByTheirNames() throws Exception {
        // menuType 1 gives a single-column vertical menu.
        Activity vertical = screenAfterSplash("{\"homepageType\":1,\"menuType\":1}");
        assertEquals(VerticalMenuActivity.class, vertical.getClass());
        assertEquals(1, ((GridView) vertical.findViewById(R.id.menu_grid)).getNumColumns());

        // An app with appType 4 and no homepageType opens the app square, not a menu screen.
        Activity square = screenAfterSplash("{\"appType\":4}");
        assertEquals(AppSquareActivity.class, square.getClass());
        GridView grid = square.findViewById(R.id.menu_grid);
        assertEquals(3, grid.getNumColumns());
        // The first cell's height must equal what SplitItemSizeCalculator gives for three columns
        // on this screen.
        assertEquals(SplitItemSizeCalculator.create(square, 3).getHeight(), grid.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void splitMenuHeadlineOpensItsArticleWithTheArticlesSwitches() throws Exception {
        // The article flags share 2 and likeAble 1 should come out as true extras, and cmtAble 0
        // as false.
        AppTestSupport.send(server, "PUT", "headlines/5001", "{\"article\":{\"id\":\"3001\",\"title\":\"菜市场周日照常营业\","
                + "\"clipId\":\"2001\",\"share\":2,\"likeAble\":1,\"cmtAble\":0}}");
        Activity split = screenAfterSplash("{\"homepageType\":1,\"menuType\":2}");
        assertEquals(SplitMenuWithHeadLineActivity.class, split.getClass());
        assertEquals(3, ((GridView) split.findViewById(R.id.menu_grid)).getNumColumns());

        // The headline is only shown once it has loaded, so the test waits for it to become
        // visible before searching it.
        assertTrue(AppTestSupport.waitFor(() -> split.findViewById(R.id.menu_headline).getVisibility() == View.VISIBLE));
        // The shown text is not the bare title, and find matches only the whole string.
        View headline = find(split.findViewById(R.id.menu_headline), "东门菜市场周日照常营业");
        // The loop climbs to the nearest clickable ancestor; if none exists, the cast at the top
        // of the tree throws and the test fails.
        while (!headline.isClickable()) {
            headline = (View) headline.getParent();
        }
        headline.performClick();
        Intent article = AppTestSupport.nextStarted();
        assertTrue(article.getStringExtra("url").endsWith("articles/3001"));
        assertTrue(article.getBooleanExtra("article_share", false));
        assertTrue(article.getBooleanExtra("article_like", false));
        assertFalse(article.getBooleanExtra("article_comment", true));
        assertEquals("2001", article.getStringExtra("column_id"));
    }

    /**
     * At 900dp tall, the screen is 2700 pixels, so three rows of 498 fit and the cell keeps its
     * full size.
     */
    @Test
    @Config(qualifiers = "w360dp-h900dp-xxhdpi")
    public void gridCellIsHalfTheRoomAcrossUnlessThreeRowsOverflowAndColumnTypesMapToMenuItems() {
        // tall screen: (1080 - 2 * 30 padding - 24 gap) / 2
        assertEquals(498, GridSizeCalculator.create(RuntimeEnvironment.getApplication()).getHeight());
        // Column type 17 maps to an order item, and 23 to a plain menu item.
        assertEquals(MenuItemView.MenuItemType.MENU_ORDER, MenuItemMapper.fromColumnType(17));
        assertEquals(MenuItemView.MenuItemType.MENU_ITEM, MenuItemMapper.fromColumnType(23));
    }
}
