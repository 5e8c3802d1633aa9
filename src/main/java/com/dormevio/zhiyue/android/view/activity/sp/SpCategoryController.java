package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The service-provider tab page: the app's provider categories with how many providers each
 * holds.
 */
public class SpCategoryController extends PagePresenter {

	final int base;

	public SpCategoryController(Activity activity, View view, int base) {
		super(activity, view);
		this.base = base;
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		super.inflateStub(savedInstanceState, intentData);
		inflated = true;
		return true;
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		new ActionHelper<List<SpCatItem>>() {
			@Override
			protected void query(Result result) throws Exception {
				result.result = app.getAppModel().getSpCategories();
			}
		}.setCallback(new ActionHelper.ActionCallback<List<SpCatItem>>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, List<SpCatItem> items, int tag) {
				List<String> rows = new ArrayList<String>();
				for (int i = 0; items != null && i < items.size(); i++) {
					rows.add(items.get(i).getName() + " (" + items.get(i).getCount() + ")");
				}
				showRows(R.id.sp_category_list, R.id.sp_category_notice, e, rows);
			}
		}).execute();
	}
}
