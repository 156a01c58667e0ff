/*
 * Opens the app's SQLite file, creates track_log and ski_ranch on first use, and on an upgrade to
 * version 12 rebuilds only ski_ranch.
 */
package com.calvono.huabei.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public DBHelper(Context ctx) {
        super(ctx, DBConstants.DB_COMMON_NAME, null, DBConstants.DB_COMMON_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBConstants.TRACK_LOG);
        db.execSQL(DBConstants.SKI_RANCH);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating discards every stored ranch row, while track_log keeps its data;
        // any other version pair leaves the schema unchanged.
        if (oldVersion <= 11 && newVersion == 12){  //版本12 的修改
        	db.execSQL("drop table if exists ski_ranch");
        	db.execSQL(DBConstants.SKI_RANCH);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
