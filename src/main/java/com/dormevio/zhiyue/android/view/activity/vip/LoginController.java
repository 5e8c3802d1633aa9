package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

/**
 * The login tab page: a phone number signs the user in, then the success callback replays the
 * page that asked for the login.
 */
public class LoginController extends PagePresenter {

	/** Told once the user has signed in on this page. */
	public interface SuccessCallback {
		void onSuccess();
	}

	final int base;
	SuccessCallback successCallback;

	public LoginController(Activity activity, View view, int base) {
		super(activity, view);
		this.base = base;
	}

	public void setSuccessCallback(SuccessCallback successCallback) {
		this.successCallback = successCallback;
	}

	public SuccessCallback getSuccessCallback() {
		return successCallback;
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		super.inflateStub(savedInstanceState, intentData);
		findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		return true;
	}

	void login() {
		final String phone = ((EditText) findViewById(R.id.login_phone)).getText().toString().trim();
		if (StringUtils.isBlank(phone)) {
			ToastUtils.showToast(activity, R.string.login_phone_empty);
			return;
		}
		findViewById(R.id.login_submit).setEnabled(false);
		new ActionHelper<User>() {
			@Override
			protected void query(Result result) throws Exception {
				result.result = ((ZhiyueApplication) activity.getApplication()).getAppModel().login(phone);
			}
		}.setCallback(new ActionHelper.ActionCallback<User>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, User user, int tag) {
				findViewById(R.id.login_submit).setEnabled(true);
				if (e != null || user == null) {
					ToastUtils.showToast(activity, R.string.login_fail);
				} else if (successCallback != null) {
					successCallback.onSuccess();
				}
			}
		}).execute();
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
	}
}
