/*
 * When the first option becomes checked, this listener unchecks the default and second option
 * buttons of the edit fragment and passes the first option's value to selectOption.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FirstOptionCheckListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    final ServiceProductEditFragment editFragment;

    FirstOptionCheckListener(ServiceProductEditFragment serviceproducteditfragment) {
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
            editFragment.secondOptionButton.setChecked(false);
            editFragment.selectOption(editFragment.firstOptionValue);
        }
    }
}
