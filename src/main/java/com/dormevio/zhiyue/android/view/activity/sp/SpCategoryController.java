package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;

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
	public void showData(Object data, boolean fuzzyVisit) {
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		loadRows(new RowSource() {
			@Override
			public List<String> load() throws Exception {
				List<String> rows = new ArrayList<String>();
				for (SpCatItem item : app.getAppModel().getSpCategories()) {
					rows.add(item.getName() + " (" + item.getCount() + ")");
				}
				return rows;
			}
		}, R.id.sp_category_list, R.id.sp_category_notice);
	}
}
