package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class DispatchingSwitchListener2 implements SwitchView.SwitchListener {
	final DispatchingSettingActivity settingActivity;

	DispatchingSwitchListener2(DispatchingSettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void toggleToOn() {
		settingActivity.priceSwitch.setState(true);
		settingActivity.updatePriceVisibility();
	}

	@Override
	public void toggleToOff() {

		// Price cannot be turned off while the address switch is off too. The notice is
		// shown, price is forced back on, and visibility is left unchanged.
		if (settingActivity.addressSwitch.getState() == SwitchView.STATE_OFF) {
			settingActivity.notice(settingActivity.getString(R.string.dispatch_setting_notice));

			settingActivity.priceSwitch.setState(true);
		}else{
			settingActivity.priceSwitch.setState(false);
			settingActivity.updatePriceVisibility();
		}

	}
}
