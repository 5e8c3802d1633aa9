/*
 * A page presenter that lists a clip's shops. inflateStub sets the title given to the constructor.
 * Each showData loads the shops of clipId in the background through the app model and fills the
 * list with one text row per shop. A failed load still lists any shops that came back, followed by
 * a row saying the load failed.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.street.StreetShop;
import com.dormevio.zhiyue.android.view.activity.presenter.PagePresenter;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The street tab page (or, with group set, the group-buying page): the shops of the street or
 * group clip under the title given, name and address on each row.
 */
public class StreetController extends PagePresenter {

	final int base;
	final String clipId;
	final String title;
	final boolean group;

	/**
	 * All values are fixed at construction; clipId decides which shops every load fetches.
	 */
	public StreetController(Activity activity, View view, int base, String clipId, String title,
			boolean group) {
		super(activity, view);
		this.base = base;
		this.clipId = clipId;
		this.title = title;
		this.group = group;
	}

	@Override
	public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
		// The parent marks the page inflated, which also makes it handle back.
		super.inflateStub(savedInstanceState, intentData);
		((TextView) findViewById(R.id.street_title)).setText(title);
		// The page is always ready once its stub is inflated.
		return true;
	}

	@Override
	public void showData(Object data, boolean fuzzyVisit) {
		// Each showing starts a fresh load, so returning to the tab fetches the shops again.
		final ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		new ActionHelper<List<StreetShop>>() {
			@Override
			protected void query(Result result) throws Exception {
				result.result = app.getAppModel().getStreetShops(clipId);
			}
		}.setCallback(new ActionHelper.ActionCallback<List<StreetShop>>() {
			@Override
			public void onBegin() {
			}

			@Override
			public void handle(Exception e, List<StreetShop> shops, int tag) {
				List<String> rows = new ArrayList<String>();
				// The null check lets a failed load with no list fall through to the failure row.
				for (int i = 0; shops != null && i < shops.size(); i++) {
					// Name and address share one row, separated by a line break.
					rows.add(shops.get(i).getName() + "\n" + shops.get(i).getAddress());
				}
				// The failure row goes after any shops, so with no data it is the only row shown.
				if (e != null) {
					rows.add(activity.getString(R.string.load_fail));
				}
				((ListView) findViewById(R.id.street_list)).setAdapter(new ArrayAdapter<String>(activity,
						android.R.layout.simple_list_item_1, rows));
			}
		}).execute();
	}
}
