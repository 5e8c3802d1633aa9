/*
 * Page presenter for the member's own profile. inflateStub wires each row to the screen it opens,
 * and showData fills the name and phone from the app model's current user. Editing is allowed only
 * when the user is not anonymous. The logout row clears the session through the app model first
 * and then calls the optional SuccessCallback, which must be set through setSuccessCallback
 * beforehand; with none set, logging out only clears the session.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;
import com.dormevio.zhiyue.android.view.activity.vip.account.BalanceOfPromotionActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.DealDetailActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyCardActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyPromoteActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;

/**
 * The "me" tab page: the signed-in member's name and phone. Only a signed-in member may see it;
 * logging out tells the success callback, which sends the user to the login page.
 */
public class VipProfileController extends PagePresenter {

	/** Told when the member has logged out and must sign in again. */
	public interface SuccessCallback {
		void onSuccess();
	}

	final int base;
	/**
	 * May stay null; the logout click checks for that before calling it.
	 */
	SuccessCallback successCallback;

	public VipProfileController(Activity activity, View view, int base) {
		super(activity, view);
		this.base = base;
	}

	public void setSuccessCallback(SuccessCallback successCallback) {
		this.successCallback = successCallback;
	}

	@Override
	public boolean allowsEditing() {
		return !isAnonymousUser();
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		// The superclass result is ignored, and this override always reports true once the rows
		// are wired.
		super.inflateStub(savedInstanceState, intentData);
		findViewById(R.id.vip_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ZhiyueApplication) activity.getApplication()).getAppModel().logout();
				// The logout above has already run, so the callback sees an app that is already
				// signed out.
				if (successCallback != null) {
					successCallback.onSuccess();
				}
			}
		});
		findViewById(R.id.vip_my_card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCardActivity.start(activity);
			}
		});
		findViewById(R.id.vip_my_promote).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyPromoteActivity.start(activity);
			}
		});
		findViewById(R.id.vip_deal_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DealDetailActivity.start(activity);
			}
		});
		findViewById(R.id.vip_promotion_balance).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BalanceOfPromotionActivity.start(activity);
			}
		});
		findViewById(R.id.vip_my_talent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user is read at click time, not when the page was built, so the master list
				// opens with the currently signed-in member's id, name, gender and avatar.
				User user = ((ZhiyueApplication) activity.getApplication()).getAppModel().getUser();
				MasterListActivity.launch(activity, user.getId(), user.getName(), user.getGender(), user.getAvatar());
			}
		});
		findViewById(R.id.vip_my_grade).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GradeEffectActivity.start(activity);
			}
		});
		return true;
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
		// With no signed-in user the name and phone views keep whatever they showed before.
		User user = ((ZhiyueApplication) activity.getApplication()).getAppModel().getUser();
		if (user == null) {
			return;
		}
		((TextView) findViewById(R.id.vip_name)).setText(user.getName());
		((TextView) findViewById(R.id.vip_phone)).setText(user.getPhone());
	}
}
