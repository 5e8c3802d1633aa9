/*
 * Reuses SearchSecondHistoryDao's insert and read logic on the search_history table, adding an add
 * method that takes a SearchHistoryTable row.
 */
package com.dormevio.zhiyue.android.database;

import android.content.Context;

import com.dormevio.zhiyue.android.database.table.SearchHistoryTable;

/**
 * The keywords searched on the square search screen, in the search_history table.
 */
public class SearchHistoryDao extends SearchSecondHistoryDao {

	public SearchHistoryDao(Context context) {
		super(context, "search_history");
	}

	public void add(SearchHistoryTable row) {
		// Stores the time fixed when the row was built, not the time it is added.
		insert(row.keyword, row.time);
	}
}
