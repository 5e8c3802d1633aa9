/*
 * Screen that creates a red packet of type 1 or 2, where type 2 also requires a chosen article.
 * start() passes the type in the intent, onCreateContent sets the title, and init() wires the
 * amount inputs, their listeners and a save button that starts disabled. validateForm and save
 * each parse the three yuan fields into integer cents; save then sends them with a message through
 * ZhiyueModel.redPacketAdd using RedPacketAddCallback. Results under request code 1 bring back the
 * chosen article, and a result under code 2 finishes this screen with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.PhoneUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.growingio.android.sdk.agent.VdsAgent;

public class MyRedPackageCreateActivity extends FrameActivity {

	private EditText amountInput;
	private EditText dailyLimitInput;
	private EditText perUserLimitInput;
	private EditText messageInput;

	int redPackageType;

	ZhiyueModel zhiyueModel;

	Button saveButton;
	View selectArticleView;

	private TextView articleTextView;

	String selectedArticleId;

	ProgressBar progressBar;

	/**
	 * The type travels in the PROMOTION_RED_PACKAGE_TYPE extra. The caller's requestCode is the
	 * code under which this screen's result is returned.
	 */
	public static void start(Activity activity, int type, int requestCode) {
		Intent intent = new Intent(activity, MyRedPackageCreateActivity.class);
		intent.putExtra("PROMOTION_RED_PACKAGE_TYPE", type);
		activity.startActivityForResult(intent, requestCode);
	}


	@Override
	protected void onCreateContent(Bundle paramBundle) {
		super.onCreateContent(paramBundle);

		setContentView(R.layout.activity_my_red_package_create);

		initHeader(true);

		// A missing extra defaults to 1, so any value other than 2 gets the follow title, the
		// follow hint and a hidden article row.
		redPackageType = getIntent().getIntExtra("PROMOTION_RED_PACKAGE_TYPE", 1);

		if (redPackageType == 2) {
			setHeaderTitle(R.string.agree_red_package);
		}
		else {
			setHeaderTitle(R.string.follow_red_package);
		}

		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

		init();
	}

	private void init() {

		zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

		amountInput = (EditText) findViewById(R.id.et_amrpc_amount);
		dailyLimitInput = (EditText) findViewById(R.id.et_amrpc_per_day);
		perUserLimitInput = (EditText) findViewById(R.id.et_amrpc_per_user);
		messageInput = (EditText) findViewById(R.id.et_amrpc_red_package_message);
		selectArticleView = findViewById(R.id.ll_amrpc_select_article);
		articleTextView = (TextView) findViewById(R.id.tv_amrpc_article);
		saveButton = (Button) findViewById(R.id.btn_amrpc_save);
		progressBar = (ProgressBar) findViewById(R.id.header_progress);

		StringUtils.setupMoneyInput(amountInput);
		StringUtils.setupMoneyInput(dailyLimitInput);
		StringUtils.setupMoneyInput(perUserLimitInput);


		// A single focus listener instance is shared by all three amount fields, as is the text
		// watcher below. The message field gets neither.
		View.OnFocusChangeListener focusListener = new AmountFocusListener(this);

		amountInput.setOnFocusChangeListener(focusListener);
		dailyLimitInput.setOnFocusChangeListener(focusListener);
		perUserLimitInput.setOnFocusChangeListener(focusListener);


		if (redPackageType == 2) {
			selectArticleView.setVisibility(View.VISIBLE);
			selectArticleView.setOnClickListener(new SelectArticleClickListener(this));
			messageInput.setHint(R.string.red_package_agree_message_hint);
		}
		else {
			selectArticleView.setVisibility(View.GONE);
			messageInput.setHint(R.string.red_package_message_hint);
		}

		saveButton.setOnClickListener(new SaveClickListener(this));
		// The button starts disabled and stays that way until code outside this method enables it.
		saveButton.setEnabled(false);

		InputTextWatcher watcher = new InputTextWatcher(this);

		amountInput.addTextChangedListener(watcher);
		dailyLimitInput.addTextChangedListener(watcher);
		perUserLimitInput.addTextChangedListener(watcher);

	}

	/**
	 * Returns true only when all three fields parse to a nonzero number of cents. Text such as
	 * "0.004" rounds to 0, and a field that fails to parse stays 0, so either case gives false.
	 */
	final boolean hasValidAmounts() {
		int amount = 0;

		int dayAmount = 0;

		int personalAmount = 0;

		try {
			// Yuan text is converted to cents by multiplying by 100 and rounding, so "12.5"
			// becomes 1250.
			amount = Math.round(Float.parseFloat(VdsAgent.trackEditTextSilent(amountInput)
					.toString()) * 100);
			dayAmount = Math.round(Float.parseFloat(VdsAgent.trackEditTextSilent(dailyLimitInput)
					.toString()) * 100);
			personalAmount = Math.round(Float
					.parseFloat(VdsAgent.trackEditTextSilent(perUserLimitInput).toString()) * 100);

		} catch (Exception e) {
			personalAmount = 0;
		}

		return amount != 0 && dayAmount != 0 && personalAmount != 0;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with its message: total set, daily
	 * set, daily not above total, per-user set, per-user not above daily, per-user cap, then an
	 * article for type 2. Example: a total of 100, a daily limit of 50 and a per-user limit of 60
	 * fail at per-user versus daily, because 6000 > 5000.
	 */
	final boolean validateForm() {

		int amount = 0;
		int dayAmount = 0;
		int personalAmount = 0;

		try {
			amount = Math.round(Float.parseFloat(VdsAgent.trackEditTextSilent(amountInput)
					.toString()) * 100);
			dayAmount = Math.round(Float.parseFloat(VdsAgent.trackEditTextSilent(dailyLimitInput)
					.toString()) * 100);
			personalAmount = Math.round(Float
					.parseFloat(VdsAgent.trackEditTextSilent(perUserLimitInput).toString()) * 100);

		} catch (Exception e) {
			// When a field fails to parse, it and every field after it stay 0. For example, if the
			// total parses but the daily field does not, the daily check fires first and names the
			// daily field.
			personalAmount = 0;
		}

		if (amount == 0) {
			showMessage("请输入红包金额");
			return false;
		}

		if (dayAmount == 0) {
			showMessage("请输入每日最多发放金额");
			return false;
		}

		if (dayAmount > amount) {
			showMessage("每日上限不能大于红包总金额");
			return false;
		}

		if (personalAmount == 0) {
			showMessage("请输入每个用户最高领取金额");
			return false;
		}

		if (personalAmount > dayAmount) {
			showMessage("每人领取上限不能大于每日红包上限");
			return false;
		}

		// 20000 cents is the 200 yuan cap named in the message.
		if (personalAmount > 20000) {
			showMessage("每个用户最高领取不能超过200元");
			return false;
		}

		if ((redPackageType == 2 && StringUtils.isBlank(selectedArticleId))) {
			showMessage("请选择文章");
			return false;
		}

		return true;
	}

	/**
	 * Parses all fields again on its own. A parse failure returns before the spinner appears, so
	 * no request is sent.
	 */
	final void save() {

		int amount = 0;
		int dayAmount = 0;
		int personalAmount = 0;
		String message = "";

		try {
			amount = Math.round(Float.parseFloat(VdsAgent.trackEditTextSilent(amountInput)
					.toString()) * 100);
			dayAmount = Math.round(Float.parseFloat(VdsAgent.trackEditTextSilent(dailyLimitInput)
					.toString()) * 100);
			personalAmount = Math.round(Float
					.parseFloat(VdsAgent.trackEditTextSilent(perUserLimitInput).toString()) * 100);
			message = VdsAgent.trackEditTextSilent(messageInput).toString();

			// A blank message is replaced with the default string for the packet type.
			if (StringUtils.isBlank(message)) {
				if (redPackageType == 2) {
					message = getString(R.string.red_package_message_agress);
				}
				else {
					message = getString(R.string.red_package_message_follow);
				}
			}

		} catch (Exception e) {
			return;
		}

		progressBar.setVisibility(View.VISIBLE);

		zhiyueModel.redPacketAdd(this.getActivity(), redPackageType,
				amount, dayAmount, personalAmount, message, selectedArticleId,
				new RedPacketAddCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 1 carries the article chosen in MyRedPackageSelectArticleActivity. Its
		// title fills the label, and its id becomes selectedArticleId, which validateForm checks
		// for type 2 and save sends.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			articleTextView
					.setText(MyRedPackageSelectArticleActivity.getArticleTitle(intent));
			selectedArticleId = MyRedPackageSelectArticleActivity.getArticleId(intent);
		}

		// A RESULT_OK under code 2 is passed up as this screen's own RESULT_OK, so the caller
		// receives it under the requestCode given to start().
		if (requestCode == 2 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();

		// selectArticleView is null if finish runs before init(), and the keyboard call needs a
		// view from the inflated layout.
		if (selectArticleView != null) {
			PhoneUtils.hideKeyboard(selectArticleView, this.getActivity(), true);

		}
	}

}
