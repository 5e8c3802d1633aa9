package com.dormevio.zhiyue.android.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerGridViewControllerTest {

    @Test
    public void nineTopicsMakeThreePagesWithDotsAndATappedCellReportsItsTopic() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MixFeedItemBvo> items = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            items.add(JsonUtils.fromJson("{\"type\":\"subject\",\"subject\":{\"subjectId\":\"t" + i + "\",\"title\":\"话题" + i
                    + "\",\"actionCount\":" + (10 + i) + ",\"dynamicCount\":" + i + "}}", MixFeedItemBvo.class));
        }
        List<TopicListBean> clicked = new ArrayList<>();
        ViewPagerGridViewController controller = new ViewPagerGridViewController(activity, items, clicked::add);
        View root = controller.getRootView();
        activity.setContentView(root);
        ViewPager pager = root.findViewById(R.id.gvfe_vn);
        LinearLayout dots = root.findViewById(R.id.ll_vn_nav);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        pager.setCurrentItem(2);
        Shadows.shadowOf(activity.getMainLooper()).idle();
        assertEquals(R.drawable.indicator_district_menu_pager_focus_gray,
                Shadows.shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        // pages of 4, 4 and 1: the last page's grid is the one of one cell
        GridView last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView page = (GridView) pager.getChildAt(i);
            if (page.getAdapter().getCount() == 1) {
                last = page;
            }
        }
        View cell = last.getAdapter().getView(0, null, last);
        assertEquals("#话题9#", ((TextView) cell.findViewById(R.id.tv_itg_title)).getText().toString());
        assertEquals("19人参与", ((TextView) cell.findViewById(R.id.tv_itg_join)).getText().toString());
        assertEquals("9动态", ((TextView) cell.findViewById(R.id.tv_itg_dynamic)).getText().toString());
        cell.performClick();
        assertSame(items.get(8).getSubject(), clicked.get(0));
    }
}
