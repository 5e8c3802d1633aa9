/*
 * One tick of the register fragment's code countdown. It shows the remaining seconds, lowers the
 * shared static counter, and then either schedules itself again through scheduleCountdown or, once
 * the counter reaches zero, hides the countdown view and shows the get-code button.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class CountdownTask implements Runnable {
    final UserRegisterFragment fragment;


    CountdownTask(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment can no longer read its strings or views, so the tick stops here and
        // the chain of reschedules ends.
        if (!fragment.isAdded()) {
            return;
        }

        // The shown value is read before the decrement. A counter that starts at 60 therefore
        // shows 60 down to 1, and the tick that shows 1 drops it to 0 and ends the countdown.
        fragment.countdownText.setText(String.format(fragment
                        .getString(R.string.verify_code_waiting_second),
                UserRegisterFragment.countdownSeconds));
        UserRegisterFragment.countdownSeconds--;

        if (UserRegisterFragment.countdownSeconds <= 0) {
            fragment.countdownView.setVisibility(View.GONE);
            fragment.getCodeButton.setVisibility(View.VISIBLE);
        } else {
            fragment.scheduleCountdown();
        }
    }
}
