/*
 * Checks the schema AppDatabaseHelper produces, both when no database exists and when it opens a
 * version 6 file, by listing table names from sqlite_master through the tables helper. Each test
 * opens the database with getWritableDatabase, which triggers the creation or upgrade, and closes
 * it at the end.
 */
package com.dormevio.zhiyue.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[] {"table"})) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    @Test
    public void newDatabaseHoldsAllEightTables() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        assertEquals(9, db.getVersion());
        // containsAll lets extra tables such as android_metadata pass, so only the eight app
        // tables are required.
        assertTrue(tables(db).containsAll(java.util.Arrays.asList("user_info", "search_history", "comment_content",
                "search_second_history", "search_service_history", "post_info", "subject_search_history",
                "push_info")));
        db.close();
    }

    @Test
    public void versionSixIsUpgradedWithPushInfoAndEmptyPostInfo() {
        Context context = RuntimeEnvironment.getApplication();
        // The old file is written directly as zhiYue.db and closed first. The helper's open below
        // runs the upgrade from 6 to 9 only if that is the helper's file name.
        SQLiteDatabase old = context.openOrCreateDatabase("zhiYue.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE user_info (_id INTEGER PRIMARY KEY)");
        old.execSQL("CREATE TABLE post_info (_id INTEGER PRIMARY KEY, title TEXT)");
        old.execSQL("INSERT INTO post_info (title) VALUES ('old draft')");
        old.setVersion(6);
        old.close();

        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        assertEquals(9, db.getVersion());
        Set<String> names = tables(db);
        assertTrue(names.contains("push_info"));
        assertTrue(names.contains("subject_search_history"));
        // The row inserted into the version 6 post_info must be gone after the upgrade, so the
        // count must be 0.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM post_info", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        db.close();
    }
}
