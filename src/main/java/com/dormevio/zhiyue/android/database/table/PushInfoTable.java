/*
 * Builds the create-table SQL for push rows, with push id, type, content and time stored as text.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * Push messages received, kept for the message list.
 */
public class PushInfoTable {

	public static String createTable(String tableName) {
		return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, push_id TEXT, type TEXT, content TEXT, time TEXT)";
	}
}
