/*
 * Lets the user pick a topic by searching or by scrolling through all topics. onCreate wires up
 * the input, the close and clear buttons, and two paging lists that share one row binder: one for
 * search results and one for every topic. It asks for the first page of topics straight away.
 * Keywords are kept both in the history store and in the suggestions list behind the suggestion
 * adapter, and performSearch keeps the two in step, newest first. searchNextPage goes back to "0"
 * whenever a new search starts.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.database.SubjectSearchHistoryDao;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.ViewHolderAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search or browse the topics and pick one: the keywords searched before (subject_search_history),
 * the search results and, with no search, every topic page by page. A picked topic goes back to
 * the caller.
 */
public class SubjectSearchActivity extends Activity {

    EditText searchInput;
    View suggestionView;
    View resultView;
    View emptyView;
    View clearButton;
    BaseListAdapter searchResultList;
    BaseListAdapter topicList;
    /**
     * The suggestion adapter uses this same list, so changes made here appear after a refresh.
     * Being final, the field can never be pointed at another list and break that link.
     */
    final List<String> suggestions = new ArrayList<String>();
    SuggestionAdapter suggestionAdapter;
    String searchNextPage = "0";
    String next = "0";
    SubjectSearchHistoryDao history;

    /** Opens the search for a result under the request code. */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SubjectSearchActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_search_page);
        searchInput = (EditText) findViewById(R.id.et_ss_input);
        suggestionView = findViewById(R.id.ll_ss_suggestion);
        resultView = findViewById(R.id.lmlv_ss_result);
        // emptyView is in fact the all-topics list and is cast to LoadMoreListView below. It and
        // resultView must both be that type in the layout, or the casts fail.
        emptyView = findViewById(R.id.lmlv_ss_topics);
        clearButton = findViewById(R.id.tv_ss_clear);
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        findViewById(R.id.tv_ss_close).setOnClickListener(new CloseClickListener(this));
        clearButton.setOnClickListener(new ClearClickListener(this));

        // One binder fills the rows of both lists, which use the same row layout.
        SearchResultBinder binder = new SearchResultBinder(this);
        searchResultList = new SearchResultAdapter(this, this, R.layout.item_subject_search,
                (LoadMoreListView) resultView, null, binder, new SearchLoadListener(this));
        topicList = new SearchSuggestionAdapter(this, this, R.layout.item_subject_search,
                (LoadMoreListView) emptyView, null, binder, new ListLoadListener(this));

        history = new SubjectSearchHistoryDao(this);
        // Suggestions start as the stored keywords. The panel stays hidden when there are none.
        suggestions.addAll(history.keywords());
        suggestionAdapter = new SuggestionAdapter();
        ListView suggestionList = (ListView) findViewById(R.id.lv_ss_suggestion);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener(new SuggestionItemClickListener(this));
        suggestionView.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
        // The all-topics list starts loading at once, before any search.
        loadNextPage();
    }

    Activity getActivity() {
        return this;
    }

    void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    /** Searches from the first page; the keyword joins the ones searched before. */
    void performSearch(String keyword) {
        // A null or empty keyword is not recorded, but the search below still runs with it.
        if (!TextUtils.isEmpty(keyword)) {
            history.add(keyword);
            // Removing before inserting at 0 moves a repeated keyword to the top instead of
            // listing it twice; for example, [b, a] searched with a becomes [a, b].
            suggestions.remove(keyword);
            suggestions.add(0, keyword);
            suggestionAdapter.refresh();
        }
        // A new search starts from the first page, whatever page the previous search had reached.
        searchNextPage = "0";
        new SearchTask(this, keyword).setCallback(new SearchResultCallback(this)).execute();
    }

    /** The next page of the search. */
    void loadSearchResults(String keyword) {
        new SearchTask(this, keyword.trim()).setCallback(new SearchLoadMoreCallback(this)).execute();
    }

    /** The next page of all topics. */
    void loadNextPage() {
        new LoadMoreTask(this).setCallback(new LoadMoreCallback(this)).execute();
    }

    /** The views of a topic row. */
    class ResultHolder extends ViewHolderAdapter.ViewHolder {
        RoundImageView portrait;
        TextView title;
        TextView desc;
        TextView join;
        TextView dynamic;
    }

    /** The keywords searched before; a refresh shows and keeps the list as it is now. */
    class SuggestionAdapter extends ArrayAdapter<String> {

        SuggestionAdapter() {
            super(SubjectSearchActivity.this, android.R.layout.simple_list_item_1, suggestions);
        }

        void refresh() {
            notifyDataSetChanged();
            // When the list has been emptied, the stored history is wiped as well, so onCreate
            // finds no old keywords on the next launch.
            if (suggestions.isEmpty()) {
                history.clear();
            }
        }

        String getSuggestion(int position) {
            return getItem(position);
        }
    }
}
