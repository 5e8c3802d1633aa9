/*
 * Runs the square search screen. On creation it wires the text box, the clear and search buttons
 * and three keyword lists, then starts a HotKeywordsQuery whose callback receives the hot
 * keywords. A SearchTextWatcher watches typing and a SearchEnterKeyListener watches the Enter key,
 * while showSuggestions asks the model for suggestions to the trimmed text. Every search ends in
 * doSearch, which stores the keyword through the SearchHistoryDao and then opens the newest
 * history entry in the result screen. The history list is reloaded from the store on each resume,
 * so a keyword searched here is listed on return.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.database.SearchHistoryDao;
import com.dormevio.zhiyue.android.database.table.SearchHistoryTable;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The square search screen: the app's hot keywords, the member's search history, and as they
 * type the server's suggestions; a search opens the results.
 */
public class SquareSearchActivity extends Activity {

    ZhiyueModel zhiyueModel;
    String clipId;
    View hotKeywordsLayout;
    KeywordAdapter keywordAdapter;
    KeywordAdapter suggestAdapter;
    EditText searchEditText;
    View clearButton;
    View searchButton;
    View historyContainer;
    View suggestContainer;
    String lastKeyword;
    /**
     * Shared by doSearch, openSearchResult and onResume, and the history list shows what it
     * stores.
     */
    SearchHistoryDao searchHistoryManager;
    /**
     * Both are created only when back is pressed, and the runnable is kept in its field on the
     * activity.
     */
    Handler handler;
    Runnable runnable;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SquareSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_search);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        clipId = getIntent().getStringExtra("clipId");
        searchHistoryManager = new SearchHistoryDao(this);
        hotKeywordsLayout = findViewById(R.id.search_hot_layout);
        searchEditText = (EditText) findViewById(R.id.search_text);
        clearButton = findViewById(R.id.search_clear);
        searchButton = findViewById(R.id.search_button);
        historyContainer = findViewById(R.id.search_history);
        suggestContainer = findViewById(R.id.search_suggest);
        // The hot grid and the suggestion list both use non-history adapters, and getView tells
        // them apart by the parent they are drawn into.
        keywordAdapter = new KeywordAdapter(false);
        suggestAdapter = new KeywordAdapter(false);
        GridView hot = (GridView) findViewById(R.id.search_hot_grid);
        hot.setAdapter(keywordAdapter);
        hot.setOnItemClickListener(new SearchItemClickListener(this));
        ((ListView) suggestContainer).setAdapter(suggestAdapter);
        ((ListView) historyContainer).setAdapter(new KeywordAdapter(true));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnKeyListener(new SearchEnterKeyListener(this));
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The search button trims the box, so surrounding spaces never reach the history.
                doSearch(searchEditText.getText().toString().trim());
            }
        });
        new HotKeywordsQuery(this).setCallback(new HotKeywordsCallback(this)).execute();
    }

    @Override
    protected void onResume() {
        // The history adapter is refilled from the store after this, so a search made while the
        // result screen was open shows up when this screen returns.
        super.onResume();
        ((KeywordAdapter) ((ListView) historyContainer).getAdapter()).setData(searchHistoryManager.keywords());
    }

    /** Asks the server for suggestions to the text in the box. */
    void showSuggestions() {
        // The same trimmed query is handed to SearchSuggestCallback along with the request.
        String query = searchEditText.getText().toString().trim();
        zhiyueModel.getSearchSuggestions(query, new SearchSuggestCallback(this, query));
    }

    /** Keeps the keyword in the history and opens its results; a blank keyword is not searched. */
    void doSearch(String keyword) {
        // For example "   " trims to length 0 and returns before anything is stored or opened.
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        // Storing must come first, because openSearchResult does not take the keyword and reads it
        // back from the history instead.
        searchHistoryManager.add(new SearchHistoryTable(keyword));
        openSearchResult();
    }

    /** Opens the results of the keyword searched last. */
    void openSearchResult() {
        List<String> history = searchHistoryManager.keywords();
        // An empty history opens nothing.
        if (!history.isEmpty()) {
            SquareSearchResultActivity.start(this, history.get(0));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly and the default back handling is not called; a
        // SearchCleanupRunnable is posted to a handler on this thread and runs after the current
        // event.
        handler = new Handler();
        runnable = new SearchCleanupRunnable(this);
        handler.post(runnable);
    }

    void onSearchDismissed() {
        finish();
    }

    /** A keyword row: the hot keywords and suggestions search it, a history row also runs it again. */
    class KeywordAdapter extends BaseAdapter {
        /**
         * True only for the history list's adapter, and it decides which click listeners a row
         * gets.
         */
        final boolean history;
        final List<String> keywords = new ArrayList<>();

        KeywordAdapter(boolean history) {
            this.history = history;
        }

        /**
         * Replaces the rows with a copy of data and redraws, so the caller's list is not kept.
         */
        void setData(List<String> data) {
            keywords.clear();
            keywords.addAll(data);
            notifyDataSetChanged();
        }

        void clear() {
            setData(new ArrayList<String>());
        }

        String getKeyword(int position) {
            return keywords.get(position);
        }

        public int getCount() {
            return keywords.size();
        }

        public Object getItem(int position) {
            return keywords.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.search_keyword_item, parent, false);
            String keyword = keywords.get(position);
            ((TextView) view.findViewById(R.id.search_keyword)).setText(keyword);
            View run = view.findViewById(R.id.search_keyword_run);
            // History rows open on a tap and also through their run button, with both listeners
            // sharing one holder. Suggestion rows hide the run button and open on a tap. Hot
            // keyword rows hide it and set no row listener, so taps go to the grid's
            // SearchItemClickListener.
            if (history) {
                KeywordSearchHolder holder = new KeywordSearchHolder();
                view.setOnClickListener(new SearchHistoryClickListener(holder, keyword));
                run.setOnClickListener(new SearchKeywordRunListener(holder, keyword));
            } else if (parent == suggestContainer) {
                run.setVisibility(View.GONE);
                view.setOnClickListener(new SearchKeywordClickListener(new KeywordItemHolder(), keyword));
            } else {
                run.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /** A suggestion row's holder. */
    class KeywordItemHolder {
        /**
         * Both holders carry only the enclosing activity for the row listeners.
         */
        final SquareSearchActivity activity = SquareSearchActivity.this;
    }

    /** A history row's holder. */
    class KeywordSearchHolder {
        final SquareSearchActivity activity = SquareSearchActivity.this;
    }
}
