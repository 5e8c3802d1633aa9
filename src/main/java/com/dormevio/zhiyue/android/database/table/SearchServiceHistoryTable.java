/*
 * Builds the create-table SQL for a keyword table with unique keywords and a text time.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * Keywords searched on the service-provider search screen.
 */
public class SearchServiceHistoryTable {

	public static String createTable(String tableName) {
		return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, time TEXT)";
	}
}
