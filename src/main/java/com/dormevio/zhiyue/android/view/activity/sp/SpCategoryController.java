package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The service-provider tab page: the app's provider categories with how many providers each
 * holds.
 */
public class SpCategoryController extends ActivityPresenter {

	final int base;
	boolean inflated = false;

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
				TextView notice = (TextView) findViewById(R.id.sp_category_notice);
				List<String> rows = new ArrayList<String>();
				for (int i = 0; items != null && i < items.size(); i++) {
					rows.add(items.get(i).getName() + " (" + items.get(i).getCount() + ")");
				}
				((ListView) findViewById(R.id.sp_category_list)).setAdapter(new ArrayAdapter<String>(activity,
						android.R.layout.simple_list_item_1, rows));
				notice.setText(e != null ? R.string.load_fail : R.string.list_empty);
				notice.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}).execute();
	}

	@Override
	public void finish() {
	}

	@Override
	public boolean shouldHandleBack() {
		return inflated;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
}
