/*
 * Keeps the dispatch switch in step with the activity's state switch: each accepted change is
 * written to the switch and then saved with saveSetting.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class DispatchingSwitchListener implements SwitchView.SwitchListener {

    final DispatchingSettingActivity activity;

    DispatchingSwitchListener(DispatchingSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchOn() {
        // 打开配送服务
        activity.switchView.setState(true);
        activity.saveSetting();
    }

    @Override
    public void onSwitchOff() {
        // 关闭配送服务
        if (activity.stateView.getState() == SwitchView.STATE_OFF) {
            activity.showNotice(activity.getString(R.string.dispatch_setting_notice));
            activity.switchView.setState(true);
        } else {
            activity.switchView.setState(false);
            activity.saveSetting();
        }
    }

}
