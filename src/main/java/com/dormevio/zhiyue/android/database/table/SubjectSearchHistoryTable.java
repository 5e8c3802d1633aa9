/*
 * Builds the subject history table's SQL, in the keyword-and-time shape that
 * SubjectSearchHistoryDao reads and writes.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * Keywords searched on the subject search screen.
 */
public class SubjectSearchHistoryTable {

	public static String createTable(String tableName) {
		return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, time TEXT)";
	}
}
