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

	static final String TABLE = "search_second_history";

	final AppDatabaseHelper helper;

	public SearchSecondHistoryDao(Context context) {
		helper = new AppDatabaseHelper(context);
	}

	public void insert(SearchSecondHistoryTable row) {
		ContentValues values = new ContentValues();
		values.put("keyword", row.keyword);
		values.put("time", row.time);
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The keywords, the latest first. */
	public List<String> keywords() {
		List<String> keywords = new ArrayList<String>();
		Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] { "keyword" }, null, null, null, null,
				"time DESC, _id DESC");
		try {
			while (cursor.moveToNext()) {
				keywords.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return keywords;
	}
}
