/*
 * A text view showing "ON" or "OFF" that keeps an int state. With no listener, a tap flips the
 * state itself. With a listener, a tap only asks it to turn the switch on or off, and the state
 * changes only when someone calls setState.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * An on/off switch: a tap asks its listener to turn it on or off, and the listener sets the
 * state it keeps. getState() is STATE_ON (4) or STATE_OFF (1).
 */
public class SwitchView extends TextView {

    public static final int STATE_OFF = 1;
    public static final int STATE_ON = 4;

    /** Asked to turn the switch on or off; listeners write one of the two pairs of names. */
    public interface SwitchListener {
        /**
         * toggleToOn and toggleToOff forward to onSwitchOn and onSwitchOff, so a listener
         * overrides whichever pair it prefers.
         */
        default void toggleToOn() {
            onSwitchOn();
        }

        default void toggleToOff() {
            onSwitchOff();
        }

        default void onSwitchOn() {
        }

        default void onSwitchOff() {
        }
    }

    /**
     * The field starts at STATE_OFF, and the constructor's setState(false) also sets the "OFF"
     * text.
     */
    int state = STATE_OFF;
    SwitchListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    // Without a listener, OFF becomes ON and ON becomes OFF.
                    setState(state != STATE_ON);
                } else if (state == STATE_ON) {
                    // For example, if the state is ON, a tap calls toggleToOff, and the text stays
                    // "ON" until the listener calls setState(false).
                    listener.toggleToOff();
                } else {
                    listener.toggleToOn();
                }
            }
        });
        setState(false);
    }

    public void setOnStateChangedListener(SwitchListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void setState(boolean on) {
        // Both the state and the label are set from the same flag.
        state = on ? STATE_ON : STATE_OFF;
        setText(on ? "ON" : "OFF");
    }
}
