/*
 * Shows a search box above one list that starts with the stored past keywords and later gains the
 * hot keywords from the loader, with no repeats. History clicks and key presses on the box go to
 * listener objects built with this page. The loader's answer reaches a SecondSearchResultHandler
 * only after the merge, so that handler sees the hot keywords once the list already holds them.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.SearchSecondHistoryDao;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.service.ActionHelper;

import java.util.List;

/**
 * The second-hand search: a keyword typed, or picked among the past and hot ones, goes back to
 * the listings as "tab_word".
 */
public class SecondSearchActivity extends Activity {

    ZhiyueModel zhiyueModel;
    SearchSecondHistoryDao historyTable;
    EditText searchEdit;
    View historyView;
    ArrayAdapter<String> historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_search);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        historyTable = new SearchSecondHistoryDao(this);
        searchEdit = (EditText) findViewById(R.id.et_second_search);
        historyView = findViewById(R.id.ll_second_history);
        // The list starts as exactly the stored keywords, and hot ones are appended after them.
        historyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, historyTable.keywords());
        ListView historyList = (ListView) findViewById(R.id.lv_second_history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SecondSearchHistoryClickListener(this));
        searchEdit.setOnKeyListener(new SecondSearchKeyListener(this));
        // One handler is made here and reused by the loader callback, so onBegin and handle reach
        // the same object.
        final SecondSearchResultHandler shown = new SecondSearchResultHandler(this);
        new SecondSearchHotKeywordsLoader(this).setCallback(new ActionHelper.ActionCallback<List<String>>() {
            @Override
            public void onBegin() {
                shown.onBegin();
            }

            @Override
            public void handle(Exception e, List<String> keywords, int tag) {
                for (int i = 0; keywords != null && i < keywords.size(); i++) {
                    // getPosition is below zero only for a keyword not yet listed, so a hot
                    // keyword already in the history is not added twice: history [a, b] and hot
                    // [b, c] give [a, b, c].
                    if (historyAdapter.getPosition(keywords.get(i)) < 0) {
                        historyAdapter.add(keywords.get(i));
                    }
                }
                // Called after the merge even on failure or a null list, so the handler gets the
                // loader's result unchanged.
                shown.handle(e, keywords, tag);
            }
        }).execute();
    }

    /** The keyword goes off: the keyboard closes. */
    void submitKeyword(String keyword) {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }
}
