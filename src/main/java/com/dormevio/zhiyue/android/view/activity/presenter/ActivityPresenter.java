/*
 * Abstract base for presenters that drive one section of a screen through ActivityWrapper. The
 * hosting activity forwards its lifecycle and input callbacks (data display, back handling,
 * activity results, key events, save, pause, destroy, show) to the hooks here, which subclasses
 * fill in. The header and footer flags default to true and are only stored here. inflateStub
 * should run before subclasses look up child views, so that contentView refers to the inflated
 * layout.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.ZhiyueApplication;

public abstract class ActivityPresenter extends ActivityWrapper {

	public ActivityPresenter(Activity activity, View contentView) {
		super(activity, contentView);
	}

	boolean headerVisible = true;
	boolean footerVisible = true;

	public boolean getHeaderVisible() {
		return headerVisible;
	}

	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}

	public boolean getFooterVisible() {
		return footerVisible;
	}

	public void setFooterVisible(boolean footerVisible) {
		this.footerVisible = footerVisible;
	}

	public boolean allowsEditing() {
		return true;
	}
	public boolean isAnonymousUser() {
		return ((ZhiyueApplication)activity.getApplication()).getUserManager().isUserAnonymous();
	}
	
	/**
	 * If contentView is still a ViewStub, it is inflated and replaced by the resulting view, so a
	 * later call finds no stub and leaves it alone. The result is true in every case.
	 */
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		if (contentView != null && ViewStub.class.isAssignableFrom(contentView.getClass())) {
			contentView = ((ViewStub) contentView).inflate();
		}
		return true;
	}

	public abstract void showData(Object data, boolean fuzzyVisit);

	public abstract void finish();

	public abstract boolean shouldHandleBack();

	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);

	public void onPause() {
		// DO NOTHING
	}

	public abstract void onDestroy();

	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public abstract void onSaveInstanceState(Bundle outState);

	public void onShow() {
		// DO NOTHING
	}

}
