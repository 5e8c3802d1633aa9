/*
 * Holds a keyword with a time given by the caller, plus the SQL for its table; because keyword is
 * UNIQUE, a repeated insert can replace the old row.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A keyword searched on the second-hand search screens.
 */
public class SearchSecondHistoryTable {

	public final String keyword;
	public final String time;

	public SearchSecondHistoryTable(String keyword, String time) {
		this.keyword = keyword;
		this.time = time;
	}

	public static String createTable(String tableName) {
		return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, time TEXT)";
	}
}
