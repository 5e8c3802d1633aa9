/*
 * Base for tab pages. inflateStub marks the page inflated, and that flag is what shouldHandleBack
 * reports. The finish, result, destroy and save hooks are empty, so a page keeps no saved state
 * and cannot close its host. loadRows runs a RowSource in the background through ActionHelper and
 * hands the outcome to showRows.
 */
package com.dormevio.zhiyue.android.view.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab page of the fixed-navigation screen: it takes back handling once its stub is inflated,
 * keeps no state of its own across a restart, and lists what it loaded as plain rows.
 */
public abstract class PagePresenter extends ActivityPresenter {

	/**
	 * Stays false until the stub is inflated, so back is not taken before then.
	 */
	protected boolean inflated = false;

	public PagePresenter(Activity activity, View contentView) {
		super(activity, contentView);
	}

	/** The rows a page lists, loaded off the UI thread. */
	protected interface RowSource {
		/**
		 * Runs off the UI thread; a thrown exception becomes the error that showRows reports.
		 */
		List<String> load() throws Exception;
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		super.inflateStub(savedInstanceState, intentData);
		inflated = true;
		// The page is always ready once inflated.
		return true;
	}

	/** Loads the rows in the background, then lists them as showRows does. */
	protected void loadRows(final RowSource source, final int listId, final int noticeId) {
		new ActionHelper<List<String>>() {
			@Override
			protected void query(Result result) throws Exception {
				result.result = source.load();
			}
		}.setCallback(new ActionHelper.ActionCallback<List<String>>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, List<String> rows, int tag) {
				// A null result becomes an empty list, so showRows never sees null.
				showRows(listId, noticeId, e, rows != null ? rows : new ArrayList<String>());
			}
		}).execute();
	}

	/** Lists the rows; the notice says "load failed" after an error, or that the list is empty. */
	protected void showRows(int listId, int noticeId, Exception e, List<String> rows) {
		((ListView) findViewById(listId)).setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, rows));
		TextView notice = (TextView) findViewById(noticeId);
		// Examples: with an error and no rows, the notice says the load failed; with no rows and
		// no error, it says the list is empty; with 3 rows it is hidden, whatever its text.
		notice.setText(e != null ? R.string.load_fail : R.string.list_empty);
		notice.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Does nothing, so a tab page cannot close the host screen.
	 */
	@Override
	public void finish() {
	}

	@Override
	public boolean shouldHandleBack() {
		// Becomes true only through inflateStub.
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
