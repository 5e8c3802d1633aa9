/*
 * Runs one tick of the banner auto-scroll. It moves the pager to the next banner, wrapping at the
 * end, unless the user moved the pager or is touching it. It then reschedules itself through the
 * fragment, even when there are no banners.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

class PagerAutoScrollTask implements Runnable {
    final ServiceProviderFragment serviceProviderFragment;
    final UninterceptableViewPager pager;
    final int position;

    PagerAutoScrollTask(ServiceProviderFragment serviceProviderFragment, UninterceptableViewPager pager, int position) {
        this.serviceProviderFragment = serviceProviderFragment;
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void run() {
        if (serviceProviderFragment.bannerAdapter.getCount() > 0) {
            int cur = pager.getCurrentItem();
            // A mismatch between the pager and the stored index, or a touch, only resyncs the
            // index and skips this tick.
            if (cur != serviceProviderFragment.currentBannerIndex || serviceProviderFragment.isTouching) {
                serviceProviderFragment.currentBannerIndex = cur;
            } else {
                // For example, 3 banners with cur 2 gives (2 + 1) % 3 = 0. While paused, the index
                // moves but the pager stays put, so the next tick sees a mismatch and resyncs.
                serviceProviderFragment.currentBannerIndex = (cur + 1) % serviceProviderFragment.bannerAdapter.getCount();
                if (!serviceProviderFragment.isAutoScrollPaused) {
                    pager.setCurrentItem(serviceProviderFragment.currentBannerIndex);
                }
            }
        }
        serviceProviderFragment.scheduleAutoSliderImage(pager, position);
    }
}
