/*
 * Countdown tick for the product detail screen: it refreshes the shown countdown and reschedules
 * itself through the activity until the product's client end time passes or the activity's cancel
 * flag is set.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class CountdownRefreshTask implements Runnable {
    final OrderProductDetailInfoActivity activity;

    CountdownRefreshTask(OrderProductDetailInfoActivity orderProductDetailInfoActivity) {
        this.activity = orderProductDetailInfoActivity;
    }

    @Override
    public void run() {
        if (!this.activity.cancel) {
            // The time is read before updateCountdown runs, so the tick that finds the end time
            // reached still updates the display once before the loop stops.
            long now = System.currentTimeMillis();
            this.activity.updateCountdown();
            // Keep ticking until the product's end time has passed
            if (now < this.activity.product.getClientEndTime()) {
                this.activity.scheduleCountdown();
            }
        }
    }
}
