/*
 * Shows a count between a minus and a plus button and keeps it between 1 and most. Each change
 * made by a button goes through setCount, which refuses out-of-range values and only then updates
 * the text and tells the listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count with minus and plus buttons, kept between 1 and a most; each change is told.
 */
public class IncreaseDecreaseCountView extends LinearLayout {

    /** Told of each new count. */
    public interface CountChangeListener {
        void handle(int count);
    }

    int count;
    final int most;
    final TextView countText;
    final CountChangeListener listener;

    public IncreaseDecreaseCountView(Context context, int count, int most, CountChangeListener listener) {
        super(context);
        this.most = most;
        this.listener = listener;
        Button minus = new Button(context);
        minus.setText("-");
        countText = new TextView(context);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(countText);
        addView(plus);
        // The lambdas read this.count when clicked, not when built, so they always step from the
        // current count.
        minus.setOnClickListener(v -> setCount(this.count - 1));
        plus.setOnClickListener(v -> setCount(this.count + 1));
        // The start value is clamped and the listener is not told. For example, count 0 with most
        // 5 gives 1, and count 9 gives 5.
        this.count = Math.max(1, Math.min(count, most));
        countText.setText(String.valueOf(this.count));
    }

    public int getCount() {
        return count;
    }

    void setCount(int value) {
        // An out-of-range step is dropped without telling the listener. The listener is called
        // without a null check, so it must not be null.
        if (value < 1 || value > most) {
            return;
        }
        count = value;
        countText.setText(String.valueOf(count));
        listener.handle(count);
    }
}
