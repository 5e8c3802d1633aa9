/*
 * Keeps subject search keywords in subject_search_history, stamping each with the current time,
 * and can wipe the whole table.
 */
package com.dormevio.zhiyue.android.database;

import android.content.Context;

/**
 * The keywords searched on the subject (topic) search screen, in the subject_search_history table.
 */
public class SubjectSearchHistoryDao extends SearchSecondHistoryDao {

	public SubjectSearchHistoryDao(Context context) {
		super(context, "subject_search_history");
	}

	public void add(String keyword) {
		insert(keyword, String.valueOf(System.currentTimeMillis()));
	}

	public void clear() {
		// A null where clause deletes every row.
		helper.getWritableDatabase().delete(table, null, null);
	}
}
