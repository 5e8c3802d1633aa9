/*
 * Checked-change listener for a toggle row. After one tracing hook, it reports the row's tag, the
 * new checked state and the item's toggleTarget to host.onToggle.
 */
package com.dormevio.zhiyue.android.listeners;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AddressListHelper.ToggleItem item;
    final AddressListHelper.ItemHost host;
    final String tag;

    SwitchChangeListener(AddressListHelper.ItemHost itemHost, String tag, AddressListHelper.ToggleItem toggleItem) {
        this.host = itemHost;
        this.tag = tag;
        this.item = toggleItem;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        VdsAgent.onCheckedChanged(this, compoundButton, checked);
        // toggleTarget is read when the switch changes, not at construction, so the item's current
        // value at that moment is passed.
        this.host.onToggle(this.tag, checked, this.item.toggleTarget);
    }
}
