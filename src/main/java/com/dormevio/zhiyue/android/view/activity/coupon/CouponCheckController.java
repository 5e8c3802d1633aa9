/*
 * Holds a started flag and a start listener. start calls the listener only while the flag is
 * false, and the flag is changed from outside through setStarted.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

/**
 * The coupon check: start() begins it once; the start listener sets the screen up.
 */
class CouponCheckController {

    /** Told when the check begins. */
    interface StartListener {
        void onStart();
    }

    final StartListener startListener;
    boolean started;

    CouponCheckController(StartListener startListener) {
        this.startListener = startListener;
    }

    void start() {
        // start does not change started itself; callers set it with setStarted.
        if (!started) {
            startListener.onStart();
        }
    }

    boolean isStarted() {
        return started;
    }

    void setStarted(boolean started) {
        this.started = started;
    }
}
