/*
 * Base class for lists of the member's records. show sets the layout and title, fetches the path
 * plus the URL-encoded id through the model's request inside an ActionHelper query, and fills the
 * list with one chosen field per record. Subclasses call show from onCreate and use ids to map a
 * row back to its record.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of the member's service records from the server, one field of each shown.
 */
abstract class ServiceRecordListActivity extends Activity {

    /** The ids of the records shown, row by row. */
    final List<String> ids = new ArrayList<String>();

    /**
     * path must end where the id goes. For example, "serviceOrders?limit=100&user_id=" with id "a
     * b" requests "serviceOrders?limit=100&user_id=a+b".
     */
    void show(int title, final String path, final String id, final String field) {
        setContentView(R.layout.service_list);
        ((TextView) findViewById(R.id.header_title)).setText(title);
        new ActionHelper<List<String>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                JSONArray items = new JSONObject(((ZhiyueApplication) getApplication()).getZhiyueModel()
                        .request("GET", path + URLEncoder.encode(id, "UTF-8"), null)).getJSONArray("items");
                List<String> rows = new ArrayList<String>();
                for (int i = 0; i < items.length(); i++) {
                    // optString gives an empty string for a missing field, so rows and ids grow
                    // together and stay aligned by position.
                    rows.add(items.getJSONObject(i).optString(field));
                    ids.add(items.getJSONObject(i).optString("id"));
                }
                result.result = rows;
            }
        }.setCallback(new ActionHelper.ActionCallback<List<String>>() {
            @Override
            public void onBegin() {
            }

            // On failure rows is null, so an empty list is shown and no message appears.
            @Override
            public void handle(Exception e, List<String> rows, int tag) {
                ((ListView) findViewById(R.id.lv_service_list)).setAdapter(new ArrayAdapter<String>(
                        ServiceRecordListActivity.this, android.R.layout.simple_list_item_1,
                        rows != null ? rows : new ArrayList<String>()));
            }
        }).execute();
    }
}
