/*
 * Builds the SQL for a cached user table with id, name, avatar and token text columns.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * The signed-in user's cached profile.
 */
public class UserInfoTable {

	public static String createTable(String tableName) {
		return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, user_name TEXT, avatar TEXT, token TEXT)";
	}
}
