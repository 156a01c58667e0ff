/*
 * Holds the SQL that creates the two tables, the database file name and the schema version that
 * DBHelper passes to SQLiteOpenHelper.
 */
package com.calvono.huabei.db;

/**
 * DB 相关常量定义,集中管理
 */
public class DBConstants {
    /**
     * SQLite ignores the sizes in these type names, so lengths such as varchar(500) are not
     * enforced; tid is assigned automatically on insert.
     */
    public static final String TRACK_LOG = "create table track_log(" +
    		"tid integer PRIMARY KEY AUTOINCREMENT," +
			"skiId integer(100)," +
			"topData varchar(500)," +
			"path varchar(255)," +
			"flag int(2)," +
			"status int(2));";
    
    public static final String SKI_RANCH = "create table ski_ranch(" +
    		"skiId integer PRIMARY KEY," +
    		"name varchar(100)," +
    		"start_lat double(10)," +
    		"start_lng double(10)," +
    		"end_lat double(10)," +
    		"end_lng double(10)," +
    		"ski_height int(4)," +
    		"update_time long(10)," +
    		"uuid varchar(100));";

    public static final String DB_COMMON_NAME = "huabei.db";
    /**
     * Raising this makes SQLiteOpenHelper call DBHelper.onUpgrade on existing installs, and that
     * upgrade branch checks for exactly 12.
     */
    public static final int DB_COMMON_VERSION = 12;
}
