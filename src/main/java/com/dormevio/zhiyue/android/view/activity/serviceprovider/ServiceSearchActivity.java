/*
 * Loads the hot keywords once in onCreate with HotKeywordsQuery, fills KeywordAdapter with them,
 * and also passes the answer to a SearchResultCallback. A keyword tapped in the list or submitted
 * from the editor goes through SearchItemClickListener or SearchEditorActionListener, and search
 * opens ServiceAroundActivity with it. The model, history store, input and adapter are kept in
 * fields that onCreate sets before any listener is attached.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.SearchSecondHistoryDao;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The service search: a keyword typed or picked from the hot keywords lists the providers that
 * match it.
 */
public class ServiceSearchActivity extends Activity {

    ZhiyueModel zhiyueModel;
    SearchSecondHistoryDao historyDao;
    EditText searchInput;
    View hotKeywordsLayout;
    KeywordAdapter keywordAdapter;
    /** Cleared once a keyword is submitted, so that the editor submits once. */
    boolean flag = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_search);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        historyDao = new SearchSecondHistoryDao(this);
        searchInput = (EditText) findViewById(R.id.et_search);
        hotKeywordsLayout = findViewById(R.id.ll_hot_keywords);
        keywordAdapter = new KeywordAdapter();
        ListView keywordList = (ListView) findViewById(R.id.lv_hot_keywords);
        keywordList.setAdapter(keywordAdapter);
        keywordList.setOnItemClickListener(new SearchItemClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        final SearchResultCallback shown = new SearchResultCallback(this);
        // The adapter's list is replaced only when keywords arrive, so on failure the empty list
        // stays. SearchResultCallback gets the answer either way.
        new HotKeywordsQuery(this).setCallback(new ActionHelper.ActionCallback<List<String>>() {
            @Override
            public void onBegin() {
                shown.onBegin();
            }

            @Override
            public void handle(Exception e, List<String> keywords, int tag) {
                if (keywords != null) {
                    keywordAdapter.keywords = keywords;
                    keywordAdapter.notifyDataSetChanged();
                }
                shown.handle(e, keywords, tag);
            }
        }).execute();
    }

    /** Lists the providers matching the keyword. */
    void search(String keyword) {
        // Passes an empty list together with the keyword.
        ServiceAroundActivity.start(this, new ArrayList<String>(), keyword);
    }

    /** The hot keywords. */
    class KeywordAdapter extends BaseAdapter {
        /**
         * Starts empty, so the list shows nothing until the query answers. onCreate's callback
         * replaces it rather than appending to it.
         */
        List<String> keywords = new ArrayList<String>();

        String getKeyword(int position) {
            return keywords.get(position);
        }

        @Override
        public int getCount() {
            return keywords.size();
        }

        @Override
        public Object getItem(int position) {
            return keywords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the keywords have none of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, and only its text is set.
            TextView view = (TextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
            view.setText(keywords.get(position));
            return view;
        }
    }
}
