/*
 * A presenter page that binds its views lazily. inflateStub calls initWithArgs only while isReady
 * is false. showData calls onShown and then refreshIfEmpty on every showing. Subclasses supply
 * isReady and onShown, and may override the other two hooks.
 */
package com.dormevio.zhiyue.android.view.activity.page;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;

/**
 * A page presenter built like a fragment: its views are bound once, in initWithArgs, when the page
 * is first inflated; each showing then calls onShown and refreshes the page if it is empty.
 */
public abstract class BaseFragment extends ActivityPresenter {

	/**
	 * Replaced by contentView once the stub is inflated, so subclasses should read it only after
	 * inflateStub.
	 */
	protected View rootView;

	public BaseFragment(Activity activity, View rootView) {
		super(activity, rootView);
		this.rootView = rootView;
	}

	/** Whether the views are bound. */
	public abstract boolean isReady();

	/** Binds the page to its arguments and views; returns whether it is ready. */
	public boolean initWithArgs(Bundle savedInstanceState, Object args) {
		// The default binds nothing and reports ready.
		return true;
	}

	/** Called each time the page is shown, by the user or not. */
	public abstract void onShown(Object args, boolean isByUser);

	/** Loads the page when it shows nothing yet. */
	public void refreshIfEmpty() {
	}

	public Resources getResources() {
		return activity.getResources();
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		super.inflateStub(savedInstanceState, intentData);
		// Taken after super.inflateStub has run.
		rootView = contentView;
		// Short-circuits: once isReady is true, initWithArgs is not called again, so views are
		// bound only once.
		return isReady() || initWithArgs(savedInstanceState, intentData);
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
		// A fuzzy visit does not count as the user's own, so onShown receives the inverse.
		onShown(data, !fuzzyVisit);
		refreshIfEmpty();
	}

	@Override
	public boolean shouldHandleBack() {
		// Back is handled only once the views are bound.
		return isReady();
	}
}
