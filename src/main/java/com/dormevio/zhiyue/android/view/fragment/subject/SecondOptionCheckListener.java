/*
 * When the second option becomes checked, this listener unchecks the default and first option
 * buttons of the edit fragment and passes the second option's value to selectOption.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SecondOptionCheckListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    final ServiceProductEditFragment editFragment;

    SecondOptionCheckListener(ServiceProductEditFragment serviceproducteditfragment) {
        editFragment = serviceproducteditfragment;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        // When the button is unchecked, neither the other buttons are touched nor selectOption
        // called.
        if (checked) {
            editFragment.defaultOptionButton.setChecked(false);
            editFragment.firstOptionButton.setChecked(false);
            editFragment.selectOption(editFragment.secondOptionValue);
        }
    }
}
