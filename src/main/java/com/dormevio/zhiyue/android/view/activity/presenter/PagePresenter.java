package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import java.util.List;

/**
 * A tab page of the fixed-navigation screen: it takes back handling once its stub is inflated,
 * keeps no state of its own across a restart, and lists what it loaded as plain rows.
 */
public abstract class PagePresenter extends ActivityPresenter {

	protected boolean inflated = false;

	public PagePresenter(Activity activity, View contentView) {
		super(activity, contentView);
	}

	/** Lists the rows; the notice says "load failed" after an error, or that the list is empty. */
	protected void showRows(int listId, int noticeId, Exception e, List<String> rows) {
		((ListView) findViewById(listId)).setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, rows));
		TextView notice = (TextView) findViewById(noticeId);
		notice.setText(e != null ? R.string.load_fail : R.string.list_empty);
		notice.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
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
