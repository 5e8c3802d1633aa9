/*
 * Keeps the app's local SQLite database at schema version 9 and stores post drafts in its
 * post_info table. SQLiteOpenHelper calls onCreate to build all eight tables in a new file, and
 * onUpgrade to add whichever tables an older file lacks. Each table's CREATE statement comes from
 * its table class's createTable. Every schema statement goes through
 * NBSSQLiteInstrumentation.execSQL. The draft methods read and write post_info with bound
 * arguments, and saveClip calls deleteClip first so that a clip's draft is replaced rather than
 * duplicated.
 */
package com.dormevio.zhiyue.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.database.table.CommentContentTable;
import com.dormevio.zhiyue.android.database.table.PostInfoTable;
import com.dormevio.zhiyue.android.database.table.PushInfoTable;
import com.dormevio.zhiyue.android.database.table.SearchHistoryTable;
import com.dormevio.zhiyue.android.database.table.SearchSecondHistoryTable;
import com.dormevio.zhiyue.android.database.table.SearchServiceHistoryTable;
import com.dormevio.zhiyue.android.database.table.SubjectSearchHistoryTable;
import com.dormevio.zhiyue.android.database.table.UserInfoTable;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * SQLiteOpenHelper opens the file lazily, on the first getReadableDatabase or getWritableDatabase
 * call, and onCreate or onUpgrade runs during that first open. The draft methods below call those
 * getters every time, so any of them can trigger the schema work.
 */
@NBSInstrumented
public class AppDatabaseHelper extends SQLiteOpenHelper {

	protected static final String DB_NAME = "zhiYue.db";
	/**
	 * Compared with the version stored in the file: a lower stored version makes SQLiteOpenHelper
	 * call onUpgrade, whose cases cover old versions 1 through 8.
	 */
	protected static final int DB_VERSION = 9;

	public AppDatabaseHelper(Context context) {
		// A null cursor factory gives the platform's default cursors. Constructing the helper does
		// not open or create the file.
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A null db skips all table creation. Otherwise db is a non-null SQLiteDatabase, so every
		// instanceof test below is true and each statement takes the NBSSQLiteInstrumentation
		// branch.
		if (db == null) {
			return;
		}
		// Each table class builds its statement from the name passed here. onUpgrade passes the
		// same literal names, and the draft queries hard-code post_info, so a renamed table has to
		// change in all those places together.
		String sql = UserInfoTable.createTable("user_info");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		}
		sql = SearchHistoryTable.createTable("search_history");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		}
		sql = CommentContentTable.createTable("comment_content");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		}
		sql = SearchSecondHistoryTable.createTable("search_second_history");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		}
		sql = SearchServiceHistoryTable.createTable("search_service_history");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		}
		sql = PostInfoTable.createTable("post_info");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		}
		sql = SubjectSearchHistoryTable.createTable("subject_search_history");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		}
		// push_info is the last of the eight tables. A new file gets them all in this one pass and
		// does not go through onUpgrade.
		sql = PushInfoTable.createTable("push_info");
		if (!(db instanceof SQLiteDatabase)) {
			db.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// As in onCreate, a null db leaves the file untouched.
		if (db == null) {
			return;
		}
		// Each case creates every table added after oldVersion; post_info is rebuilt from version 6 on
		String sql = null;
		// No case falls through, since each ends in break, so every case lists in full the tables
		// its version lacks. For example, upgrading from 4 to 9 runs only case 4, which creates
		// search_service_history, post_info, subject_search_history and push_info; user_info,
		// search_history, comment_content and search_second_history already exist.
		switch (oldVersion) {
		// A version 1 file holds only user_info, so this case creates the other seven tables in
		// the same order as onCreate.
		case 1:
			sql = SearchHistoryTable.createTable("search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = CommentContentTable.createTable("comment_content");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SearchSecondHistoryTable.createTable("search_second_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SearchServiceHistoryTable.createTable("search_service_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PostInfoTable.createTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SubjectSearchHistoryTable.createTable("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PushInfoTable.createTable("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			break;
		case 2:
			sql = CommentContentTable.createTable("comment_content");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SearchSecondHistoryTable.createTable("search_second_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SearchServiceHistoryTable.createTable("search_service_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PostInfoTable.createTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SubjectSearchHistoryTable.createTable("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PushInfoTable.createTable("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			break;
		case 3:
			sql = SearchSecondHistoryTable.createTable("search_second_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SearchServiceHistoryTable.createTable("search_service_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PostInfoTable.createTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SubjectSearchHistoryTable.createTable("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PushInfoTable.createTable("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			break;
		case 4:
			sql = SearchServiceHistoryTable.createTable("search_service_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PostInfoTable.createTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SubjectSearchHistoryTable.createTable("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PushInfoTable.createTable("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			break;
		// A version 5 file has no post_info yet, so it is created here without a drop.
		case 5:
			sql = PostInfoTable.createTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = SubjectSearchHistoryTable.createTable("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PushInfoTable.createTable("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			break;
		case 6:
			sql = SubjectSearchHistoryTable.createTable("subject_search_history");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PushInfoTable.createTable("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			// This drop comes after the two missing tables are created. It discards every stored
			// post draft, so a version 6 file ends with an empty post_info built by the current
			// PostInfoTable.createTable.
			sql = dropTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PostInfoTable.createTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			break;
		case 7:
			sql = PushInfoTable.createTable("push_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			// Same drop-and-create as case 6, after adding push_info, the only table a version 7
			// file lacks.
			sql = dropTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PostInfoTable.createTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			break;
		case 8:
			// A version 8 file already has all eight tables. Only post_info is rebuilt here, and
			// its drafts are lost.
			sql = dropTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			sql = PostInfoTable.createTable("post_info");
			if (!(db instanceof SQLiteDatabase)) {
				db.execSQL(sql);
			} else {
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
			}
			break;
		// A stored version of 9, or any value not listed, matches no case and leaves the file
		// unchanged.
		default:
			break;
		}
	}

	/**
	 * IF EXISTS turns the drop into a no-op when the table is absent, instead of an SQL error. The
	 * name is concatenated unquoted, and this helper is only ever passed the literal post_info.
	 */
	private String dropTable(String tableName) {
		return "DROP TABLE IF EXISTS " + tableName;
	}

	/** The post draft stored for the clip, or null. */
	public PostInfoTable loadClip(String clipId) {
		// The clip id is bound as a selection argument rather than concatenated. If several rows
		// share the clip id, ordering by _id descending with LIMIT 1 returns the one with the
		// highest _id.
		android.database.Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT clip_id, title, content, images, time FROM post_info WHERE clip_id = ? ORDER BY _id DESC LIMIT 1",
				new String[]{clipId});
		try {
			// An empty result returns null. The finally block still closes the cursor on this
			// early return.
			if (!cursor.moveToFirst()) {
				return null;
			}
			PostInfoTable info = new PostInfoTable();
			// Column indexes follow the SELECT list, from 0 for clip_id to 4 for time. draft is
			// not selected, so info.draft is not filled from the row.
			info.clipId = cursor.getString(0);
			info.title = cursor.getString(1);
			info.content = cursor.getString(2);
			info.images = cursor.getString(3);
			info.time = cursor.getString(4);
			return info;
		} finally {
			cursor.close();
		}
	}

	/** Every stored post draft, the newest first. */
	public java.util.List<PostInfoTable> loadClips() {
		// With no rows the loop never runs, and an empty list is returned rather than null.
		java.util.List<PostInfoTable> drafts = new java.util.ArrayList<>();
		android.database.Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT clip_id, title, content, draft FROM post_info ORDER BY _id DESC", null);
		try {
			// A fresh cursor sits before the first row, so the first moveToNext lands on row 0,
			// and the loop stops once the last row has been read.
			while (cursor.moveToNext()) {
				PostInfoTable info = new PostInfoTable();
				info.clipId = cursor.getString(0);
				info.title = cursor.getString(1);
				info.content = cursor.getString(2);
				info.draft = cursor.getString(3);
				drafts.add(info);
			}
		} finally {
			cursor.close();
		}
		return drafts;
	}

	/** Stores the clip's post draft in place of the one before. */
	public void saveClip(PostInfoTable info) {
		// Deleting first keeps one row per clip id, as long as rows enter post_info only through
		// this method. info must be non-null, because info.clipId is read before anything else.
		deleteClip(info.clipId);
		// Values bind to the columns by position, so the array has to stay in the same order as
		// the column list.
		getWritableDatabase().execSQL("INSERT INTO post_info (clip_id, title, content, images, time, draft) VALUES (?, ?, ?, ?, ?, ?)",
				new Object[]{info.clipId, info.title, info.content, info.images, info.time, info.draft});
	}

	public void deleteClip(String clipId) {
		// Removes every row with this clip id. If the clip has no rows, the table is left
		// unchanged, and no count of deleted rows is returned.
		getWritableDatabase().execSQL("DELETE FROM post_info WHERE clip_id = ?", new Object[]{clipId});
	}
}
