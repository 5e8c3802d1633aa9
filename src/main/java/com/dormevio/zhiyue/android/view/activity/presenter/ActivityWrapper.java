/*
 * Wraps an Activity with an optional content view and routes view lookup, visibility, toasts,
 * strings and resources through them. The constructor keeps a FragmentActivity reference only when
 * the activity is one and stores null otherwise, so code using fragmentActivity must check it.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class ActivityWrapper {

	public final Activity activity;
	protected boolean visible = true;
	protected final FragmentActivity fragmentActivity;
	protected View contentView;
	/**
	 * Taken from the application singleton, not from the wrapped activity.
	 */
	public ZhiyueApplication app = ZhiyueApplication.getInstance();

	public ActivityWrapper(Activity activity, View contentView) {
		super();
		this.activity = activity;
		this.contentView = contentView;
		if (activity instanceof FragmentActivity)
			this.fragmentActivity = (FragmentActivity) activity;
		else
			fragmentActivity = null;
	}

	public Activity getActivity() {
		return activity;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Without a content view there is nothing to hide, so the flag is held at true and the
	 * argument is ignored. With one, false maps to GONE rather than INVISIBLE, so the section also
	 * gives up its layout space.
	 */
	public void setVisible(boolean visible) {
		if (this.contentView != null) {
			this.visible = visible;
			this.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else {
			this.visible = true;
		}
	}

	/**
	 * Lookups are scoped to the content view when there is one, so matching ids elsewhere in the
	 * activity layout are not found; otherwise the whole activity is searched.
	 */
	public View findViewById(int id) {
		return contentView != null ? contentView.findViewById(id) : activity.findViewById(id);
	}

	public Application getApplication() {
		return getActivity().getApplication();
	}

	protected Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}

	public void showToast(String message) {
		ToastUtils.showToast(getActivity(), message);
	}

	public void showToastResId(int resId) {
		ToastUtils.showToastRes(getActivity(), resId);
	}

	public Resources getResources() {
		return getActivity().getResources();
	}

	public String getString(int id) {
		return getActivity().getString(id);
	}
}
