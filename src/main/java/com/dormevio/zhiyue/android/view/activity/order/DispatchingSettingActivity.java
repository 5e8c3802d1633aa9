/*
 * Edits the delivery setting of one item. A price switch governs the price and area rows, an
 * address switch governs the address row, and three text fields hold the values. onCreate reads
 * itemId; initView binds the views, aliases them under the names the listener and callback classes
 * read, loads the stored setting through OrderApi, and attaches the switch listeners. finish never
 * closes the screen itself: it either shows an alert or builds an OrderDeliveryMeta and saves it.
 * back is the path that actually closes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.DataLoader.LoadMode;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.service.OrderApi;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.growingio.android.sdk.agent.VdsAgent;

public class DispatchingSettingActivity extends FrameActivityBase {
	SwitchView switchbtnPrice, switchbtnAddress;
	private RelativeLayout rootPrice, rootAddress,rootArea;
	private CheckBox cbArea, cbAddress;
	EditText editPrice, editAddress,editArea;
	
	
	/**
	 * Keys both the load in initData and the save in submitDispatch.
	 */
	String itemId;
	Dialog progressDialog;
	Dialog loadingDialog;
	ZhiyueModel zhiyueModel;
	/** The switches and fields under the names the listeners and callbacks read. */
	SwitchView switchView, stateView, priceSwitch, addressSwitch, toHomeToggle, selfToggle;
	EditText minAmountText, areaText, addressText;

	public static void start(Activity activity,String id) {
		Intent intent = new Intent(activity, DispatchingSettingActivity.class);
		intent.putExtra("itemId", id);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dispatching_setting);
		initSlidingMenu(false);
		((TextView) findViewById(R.id.header_title)).setText(getString(R.string.dispatch_setting));
		itemId = getIntent().getStringExtra("itemId");
		zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
		initView();
	}

	private void initView() {
		rootPrice = (RelativeLayout) findViewById(R.id.root_dispatch_price);
		rootAddress = (RelativeLayout) findViewById(R.id.root_dispatch_address);
		rootArea = (RelativeLayout) findViewById(R.id.root_dispatch_area);
		
		cbArea = (CheckBox) findViewById(R.id.dispatch_selector_1);
		switchbtnPrice = (SwitchView) findViewById(R.id.switchbtn_dispatch_selector_1);
		switchbtnAddress = (SwitchView) findViewById(R.id.switchbtn_dispatch_selector_2);
		cbAddress = (CheckBox) findViewById(R.id.dispatch_selector_2);
		editPrice = (EditText) findViewById(R.id.et_dispatch_price);
		editAddress = (EditText) findViewById(R.id.et_dispatch_address);
		editArea = (EditText) findViewById(R.id.et_dispatch_area);
		
		// Each chain assigns one view to several fields. switchView, addressSwitch and selfToggle
		// are all switchbtnAddress, and stateView, priceSwitch and toHomeToggle are all
		// switchbtnPrice, so changing one assignment means checking every reader of the other
		// names.
		switchView = addressSwitch = selfToggle = switchbtnAddress;
		stateView = priceSwitch = toHomeToggle = switchbtnPrice;
		minAmountText = editPrice;
		areaText = editArea;
		addressText = editAddress;

		PhoneUtils.limitInput(editArea, 100);

		initData();

		// The price switch gets DispatchingSwitchListener2 and the address switch gets
		// DispatchingSwitchListener. Both are attached after the load has been started.
		switchbtnPrice.setOnStateChangedListener(new DispatchingSwitchListener2(this));
		switchbtnAddress.setOnStateChangedListener(new DispatchingSwitchListener(this));

	}

	private void initData() {
		OrderApi orderApi = new OrderApi(zhiyueModel);
		// LOCAL_FIRST is the load mode. DispatchSettingCallback receives this activity to fill in
		// the fields.
		orderApi.loadDelivery(LoadMode.LOCAL_FIRST, itemId, new DispatchSettingCallback(this));
	}

	
	
	private void submitDispatch(OrderDeliveryMeta delivery) {
		// The callback receives the same delivery object that was sent, together with the
		// activity.
		new OrderApi(zhiyueModel).saveDelivery(itemId, delivery, new DeliverySaveCallback(this, delivery));
	}
	

	/**
	 * Calls the superclass directly, so it closes without the area check and without another save.
	 */
	final void back() {
		super.finish();
	}
	@Override
	public void finish() {
		// Leaving is blocked when the area checkbox is ticked but the area text is blank or only
		// whitespace. The alert is shown, an open sliding menu is closed, and the screen stays.
		if (cbArea.isChecked() && StringUtils.isBlank(VdsAgent.trackEditTextSilent(editArea).toString())) {
			ConfirmDialog.showAlert(getActivity(), getLayoutInflater(), getString(R.string.dispatch_no_area_alert), null, getString(R.string.msg_ok), true, true, null);
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.toggle();
			}
		} else {
			// Flags are "1" only when their switch is on and "0" otherwise; all three texts
			// are sent even when their switch is off.
			String needPost = "0", postMon = "",area = "",isCustom = "0",customDisplay = "";
			if (switchbtnPrice.getState() == SwitchView.STATE_ON) {
				needPost = "1";
			}
			postMon = VdsAgent.trackEditTextSilent(editPrice).toString();
			area = VdsAgent.trackEditTextSilent(editArea).toString();
			if (switchbtnAddress.getState() == SwitchView.STATE_ON) {
				isCustom = "1";
			}
			customDisplay = VdsAgent.trackEditTextSilent(editAddress).toString();
			// The constructor takes the address pair first, then the price pair, then the area.
			// For example, price on with "5", address off with "x", area "A" gives ("0", "x", "1",
			// "5", "A").
			OrderDeliveryMeta delivery = new OrderDeliveryMeta(isCustom, customDisplay, needPost, postMon,area);
			submitDispatch(delivery);
		}
	}

	
	

	
	/**
	 * Only on and off change visibility; any other state leaves the rows as they are. The area
	 * row follows the price switch.
	 */
	final void updatePriceVisibility() {
		if (switchbtnPrice.getState() == SwitchView.STATE_ON) {
			rootPrice.setVisibility(View.VISIBLE);
			// Only a price of exactly "0" is cleared when the switch is on; "0.0" or "10" stay as
			// typed.
			if ("0".equals(VdsAgent.trackEditTextSilent(editPrice).toString())) {
				editPrice.setText(null);
			}
			findViewById(R.id.line_dispatch_price).setVisibility(View.VISIBLE);
			rootArea.setVisibility(View.VISIBLE);
			findViewById(R.id.line_dispatch_area).setVisibility(View.VISIBLE);
		} else if (switchbtnPrice.getState() == SwitchView.STATE_OFF) {
			rootPrice.setVisibility(View.GONE);
			findViewById(R.id.line_dispatch_price).setVisibility(View.GONE);
			rootArea.setVisibility(View.GONE);
			findViewById(R.id.line_dispatch_area).setVisibility(View.GONE);
		}
	}

	final void updateAddressVisibility() {
		// Works like the price rows but clears no text. States other than on and off leave the
		// address row as it is.
		if (switchbtnAddress.getState() == SwitchView.STATE_ON) {
			rootAddress.setVisibility(View.VISIBLE);
			findViewById(R.id.line_dispatch_address).setVisibility(View.VISIBLE);
		} else if (switchbtnAddress.getState() == SwitchView.STATE_OFF) {
			rootAddress.setVisibility(View.GONE);
			findViewById(R.id.line_dispatch_address).setVisibility(View.GONE);
		}
	}

	final void showProgress(int id) {
		// The created dialog is kept in progressDialog so it stays reachable after it is shown.
		progressDialog = ConfirmDialog.createProgress(getActivity(), getActivity().getLayoutInflater(), id);
		if( progressDialog instanceof Dialog ) {
			VdsAgent.showDialog((Dialog)progressDialog);
		} else {
			progressDialog.show();
		}
	}

	final void showLoading(int id) {
		// showProgressDialog both creates and shows the dialog; it is stored in loadingDialog.
		loadingDialog = ConfirmDialog.showProgressDialog(getActivity(), getLayoutInflater(), id);
	}

	/** The address row follows its switch. */
	final void saveSetting() {
		updateAddressVisibility();
	}

	final void updateToHomeLayout() {
		// Calls updatePriceVisibility under the name the listener and callback classes use.
		updatePriceVisibility();
	}

	final void updateSelfLayout() {
		// Calls updateAddressVisibility, like saveSetting.
		updateAddressVisibility();
	}

	final void showNotice(String text) {
		// notice and showNotice both toast the text as given; unlike showMessage, they do not
		// check for blank text.
		ToastUtils.show(this, text);
	}

	final void notice(String text) {
		ToastUtils.show(this, text);
	}

	/** Shows the server's message, when it sent one. */
	final void showMessage(String text) {
		if (StringUtils.isNotBlank(text)) {
			ToastUtils.show(this, text);
		}
	}


}
