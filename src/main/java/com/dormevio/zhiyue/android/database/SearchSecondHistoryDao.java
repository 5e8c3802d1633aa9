/*
 * Stores and lists search keywords in one table named at construction, using an AppDatabaseHelper
 * created per instance; subclasses pass another table name. Writes replace on conflict, and
 * keywords reads every row back, newest first.
 */
package com.dormevio.zhiyue.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.database.table.SearchSecondHistoryTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords searched on the second-hand and service search screens, in the
 * search_second_history table: one row a keyword, searched again moves it to the top.
 */
public class SearchSecondHistoryDao {

	final String table;

	final AppDatabaseHelper helper;

	public SearchSecondHistoryDao(Context context) {
		this(context, "search_second_history");
	}

	/** The same keyword history kept in another table of the same shape. */
	protected SearchSecondHistoryDao(Context context, String table) {
		this.table = table;
		helper = new AppDatabaseHelper(context);
	}

	public void insert(SearchSecondHistoryTable row) {
		insert(row.keyword, row.time);
	}

	protected void insert(String keyword, String time) {
		ContentValues values = new ContentValues();
		values.put("keyword", keyword);
		values.put("time", time);
		// Because keyword is UNIQUE, a repeat deletes the old row and inserts a new one with a new
		// _id and the new time, so the keyword rises to the top.
		helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The keywords, the latest first. */
	public List<String> keywords() {
		List<String> keywords = new ArrayList<String>();
		// time is a TEXT column and sorts as text, so millisecond strings of equal length order as
		// numbers; _id breaks ties with the newest insert first.
		Cursor cursor = helper.getReadableDatabase().query(table, new String[] { "keyword" }, null, null, null, null,
				"time DESC, _id DESC");
		try {
			while (cursor.moveToNext()) {
				keywords.add(cursor.getString(0));
			}
		} finally {
			// Closed in finally, so an error while reading still frees the cursor; an empty table
			// gives an empty list.
			cursor.close();
		}
		return keywords;
	}
}
