/*
 * Shows the provider categories in the page's list. The adapter is made and attached on the first
 * show, and every show, first or later, fetches the categories again.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import android.widget.ListView;

import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;

/**
 * The service-provider tab page: the app's provider categories with how many providers each
 * holds (CatItemAdapter).
 */
public class SpCategoryController extends PagePresenter {

	final int base;
	CatItemAdapter adapter;

	public SpCategoryController(Activity activity, View view, int base) {
		super(activity, view);
		this.base = base;
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
		if (adapter == null) {
			adapter = new CatItemAdapter(activity);
			((ListView) findViewById(R.id.sp_category_list)).setAdapter(adapter);
		}
		// This runs on every show, so returning to the page refreshes the categories and their
		// counts.
		adapter.reload();
	}
}
