/*
 * Holds a draft post's fields and builds its table's SQL. The fields are public and mutable and
 * match the columns clip_id through draft.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A post draft saved by the contribution editor.
 */
public class PostInfoTable {

	public static String createTable(String tableName) {
		return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, clip_id TEXT, title TEXT, content TEXT, images TEXT, time TEXT, draft TEXT)";
	}

	public String clipId;
	public String title;
	public String content;
	public String images;
	public String time;
	/** The editor's draft as JSON: its kind, and for a second-hand post its trade type and price. */
	public String draft;
}
