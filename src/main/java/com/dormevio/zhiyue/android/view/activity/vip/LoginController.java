/*
 * Hosts the phone login on the login tab. Inflating the page builds a PhoneLoginController over
 * the login root view, and its success is passed on to whatever SuccessCallback is set at that
 * moment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;

/**
 * The login tab page: the phone and SMS code login signs the user in, then the success callback
 * replays the page that asked for the login.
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
		new PhoneLoginController(activity, findViewById(R.id.login_root), new PhoneLoginController.LoginCallback() {
			@Override
			public void onSuccess() {
				// The callback is read when login succeeds, not when the page is built, so it may
				// be set or replaced later. Without one, success does nothing here.
				if (successCallback != null) {
					successCallback.onSuccess();
				}
			}
		});
		return true;
	}

	/**
	 * The page needs no data; the login form is built in inflateStub.
	 */
	@Override
	public void showData(Object data, boolean fuzzyVisit) {
	}
}
