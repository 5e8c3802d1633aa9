/*
 * Carries a saved comment draft as final fields and builds the SQL that creates its table with
 * matching columns.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * An unsent comment kept so its text comes back when the reply box reopens.
 */
public class CommentContentTable {

	public final String articleId;
	public final String itemTitle;
	public final String itemId;
	public final String commentId;
	public final String content;
	public final String time;

	public CommentContentTable(String articleId, String itemTitle, String itemId, String commentId,
			String content, String time) {
		this.articleId = articleId;
		this.itemTitle = itemTitle;
		this.itemId = itemId;
		this.commentId = commentId;
		this.content = content;
		this.time = time;
	}

	public static String createTable(String tableName) {
		// The table name is pasted in unquoted, so it must be a plain identifier; each column is
		// the snake_case form of a field, apart from _id.
		return "CREATE TABLE " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, article_id TEXT, item_title TEXT, item_id TEXT, comment_id TEXT, content TEXT, time TEXT)";
	}
}
