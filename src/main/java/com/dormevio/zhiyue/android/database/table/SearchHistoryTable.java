/*
 * Holds a keyword stamped with the time it was built, plus the SQL for a table in which keyword is
 * unique.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A keyword searched on the square search screen.
 */
public class SearchHistoryTable {

	public final String keyword;
	public final String time;

	public SearchHistoryTable(String keyword) {
		this.keyword = keyword;
		// Stored as a text count of milliseconds, which the DAO sorts by.
		this.time = String.valueOf(System.currentTimeMillis());
	}

	public static String createTable(String tableName) {
		return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, time TEXT)";
	}
}
