/*
 * Keeps the banner page indicators in step with the pager. When a page is selected, its indicator
 * gets the focus background and every other indicator gets the normal one. The other page-change
 * callbacks are left empty.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.support.v4.view.ViewPager;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 切换页面时更新指示器
 *
 */
@NBSInstrumented
class PagerIndicatorListener implements ViewPager.OnPageChangeListener {

    final ServiceProviderFragment serviceProviderFragment;

    PagerIndicatorListener(ServiceProviderFragment serviceProviderFragment) {
        this.serviceProviderFragment = serviceProviderFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // When the indicators array is not empty, position must be below its length, so indicators
        // needs at least as many entries as the pager has pages. A larger position throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < serviceProviderFragment.indicators.length; i++) {
            serviceProviderFragment.indicators[position].setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
            if (position != i) {
                serviceProviderFragment.indicators[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    /**
     * @param state 滚动状态：0是静止，1是正在滑动，2是滑动结束
     *              当你滑动一个界面然后又放手让它自动滑动到一个界面的时候，state的顺序就是1-->2-->0
     *              当你不放手一直滑动的时候，state就是1
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
