/*
 * A vertical pair of text views built in code, showing a coupon's left-of-total count and its
 * take-state label. setState updates both and remembers the state for getState, and the whole view
 * is the tap target.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The coupon's state on the check screen: how many are left of how many, and whether the member
 * has taken one; a tap runs the action listener.
 */
public class CouponStateView extends LinearLayout {

    public enum TakeState {
        NOT_TAKE, TAKEN, NONE_LEFT
    }

    final TextView countText;
    final TextView stateText;
    /**
     * Stays NOT_TAKE until setState is first called.
     */
    TakeState state = TakeState.NOT_TAKE;

    public CouponStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        countText = new TextView(context);
        countText.setId(R.id.coupon_state_count);
        stateText = new TextView(context);
        stateText.setId(R.id.coupon_state_label);
        addView(countText);
        addView(stateText);
    }

    /** Shows left of total and the take state; animate fades the new state in. */
    public void setState(int total, int left, TakeState state, boolean animate) {
        this.state = state;
        countText.setText(getContext().getString(R.string.coupon_left_of_total, left, total));
        // Any state other than TAKEN or NONE_LEFT shows the not-taken label.
        stateText.setText(state == TakeState.TAKEN ? R.string.coupon_state_taken
                : state == TakeState.NONE_LEFT ? R.string.coupon_state_none_left : R.string.coupon_state_not_take);
        if (animate) {
            // Alpha is reset to 0 before the 200 ms fade, so each animated change starts from
            // invisible.
            stateText.setAlpha(0f);
            stateText.animate().alpha(1f).setDuration(200).start();
        }
    }

    public TakeState getState() {
        return state;
    }

    public void setActionListener(View.OnClickListener listener) {
        // The listener sits on the whole layout rather than on either text view.
        setOnClickListener(listener);
    }
}
