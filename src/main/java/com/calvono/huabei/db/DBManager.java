/*
 * Wraps one SQLite connection shared through static fields and maps query rows into TrackDbEntity
 * or SkiRanchDbEntity objects. Every call to getInstance makes sure the helper exists and the
 * connection is open, so callers go through it before each use. Write methods report success as a
 * boolean. Most reads log any exception and return an empty list, an entity with default fields,
 * or zero. The two methods that return a Cursor hand it to the caller, who must close it.
 */
package com.calvono.huabei.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.utils.LogCus;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	/**
	 * Static, so every caller shares one connection; null means it is closed or not yet opened.
	 */
	private static SQLiteDatabase database;
	private static DBHelper dbHelper;
	/**
	 * Created eagerly when the class loads; the constructor does nothing, so all state lives in
	 * the static fields.
	 */
	private static DBManager instance = new DBManager();

	/**
	 * A call after releaseConn reopens the connection. The helper is built from the application
	 * context.
	 */
	public static DBManager getInstance() {
		if (dbHelper == null) {
			dbHelper = new DBHelper(SkiboardApplication.getContext());
		}
		getDataBaseConn();
		return instance;
	}

	private DBManager() {
	}

	/**
	 * insert,update,delete
	 */
	public boolean updateBySQL(String sql, Object[] selectionArgs) {
		// Returns true as soon as execSQL completes, which does not depend on how many rows
		// changed; only SQLException is caught, so other runtime exceptions propagate to the
		// caller.
		boolean result = false;
		try {
			database.execSQL(sql, selectionArgs);
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Same as the overload above, but with no bound arguments, for statements whose values are
	 * already in the SQL text.
	 */
	public boolean updateBySQL(String sql) {
		boolean result = false;
		try {
			database.execSQL(sql);
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The first getWritableDatabase call may create or upgrade the file through DBHelper.
	 */
	public static void getDataBaseConn() {
		if (database == null) {
			database = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * Nulling the field lets the next getInstance open a fresh connection.
	 */
	public void releaseConn() {
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/**
	 * Reads the track_log columns by name, so the statement must return all six. If a read throws,
	 * the exception is logged and the rows collected so far are returned.
	 */
	public List<TrackDbEntity> queryBySQL(String sql, String[] selectionArgs) {

		Cursor cs = null;
		List<TrackDbEntity> list = new ArrayList<TrackDbEntity>();
		try {
			cs = database.rawQuery(sql, selectionArgs);
			if (null != cs) {
				while (cs.moveToNext()) {
					TrackDbEntity task = new TrackDbEntity();
					task.setTid(cs.getInt(cs.getColumnIndex("tid")));
					task.setSkiId(cs.getInt(cs.getColumnIndex("skiId")));
					task.setTopData(cs.getString(cs.getColumnIndex("topData")));
					task.setPath(cs.getString(cs.getColumnIndex("path")));
					task.setFlag(cs.getInt(cs.getColumnIndex("flag")));
					task.setStatus(cs.getInt(cs.getColumnIndex("status")));
					list.add(task);
				}
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		} finally {
			// Closing in finally releases the cursor even when mapping fails part way through.
			if (cs != null && cs.isClosed() == false) {
				cs.close();
			}
		}
		return list;
	}

	public TrackDbEntity queryOneBySQL(String sql, String[] selectionArgs) {
		// Created before the query, so a missing row yields an entity with default fields and tid
		// 0 rather than null.
		TrackDbEntity task = new TrackDbEntity();
		Cursor cs = null;
		try {
			cs = database.rawQuery(sql, selectionArgs);
			if (null != cs && cs.moveToFirst()) {
				task.setTid(cs.getInt(cs.getColumnIndex("tid")));
				task.setSkiId(cs.getInt(cs.getColumnIndex("skiId")));
				task.setTopData(cs.getString(cs.getColumnIndex("topData")));
				task.setPath(cs.getString(cs.getColumnIndex("path")));
				task.setFlag(cs.getInt(cs.getColumnIndex("flag")));
				task.setStatus(cs.getInt(cs.getColumnIndex("status")));
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		} finally {
			if (cs != null && cs.isClosed() == false) {
				cs.close();
			}
		}
		return task;
	}

	/**
	 * Maps each row of a ski_ranch select into a SkiRanchDbEntity; columns are looked up by name,
	 * so the statement must return all of them.
	 */
	public List<SkiRanchDbEntity> queryAllRanches(String sql,
			String[] selectionArgs) {

		Cursor cs = null;
		List<SkiRanchDbEntity> list = new ArrayList<SkiRanchDbEntity>();
		try {
			cs = database.rawQuery(sql, selectionArgs);
			if (null != cs) {
				while (cs.moveToNext()) {
					SkiRanchDbEntity skiEntity = new SkiRanchDbEntity();
					skiEntity.setId(cs.getInt(cs.getColumnIndex("skiId")));
					skiEntity.setName(cs.getString(cs.getColumnIndex("name")));
					skiEntity.setStart_lat_wgs8(cs.getDouble(cs
							.getColumnIndex("start_lat")));
					skiEntity.setStart_lng_wgs8(cs.getDouble(cs
							.getColumnIndex("start_lng")));
					skiEntity.setEnd_lat_wgs8(cs.getDouble(cs
							.getColumnIndex("end_lat")));
					skiEntity.setEnd_lng_wgs8(cs.getDouble(cs
							.getColumnIndex("end_lng")));
					skiEntity.setSki_altitude(cs.getInt(cs
							.getColumnIndex("ski_height")));
					skiEntity.setUpdated_at_time(cs.getInt(cs
							.getColumnIndex("update_time")));
					skiEntity.setUuid(cs.getString(cs.getColumnIndex("uuid")));
					list.add(skiEntity);
				}
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		} finally {
			if (cs != null && cs.isClosed() == false) {
				cs.close();
			}
		}
		return list;
	}

	/**
	 * Returns an empty entity with id 0 when no row matches or the query fails;
	 * SkiRanchDB.saveOrUpdate relies on that id to choose between insert and update.
	 */
	public SkiRanchDbEntity queryOneRanch(String sql, String[] selectionArgs) {
		SkiRanchDbEntity skiEntity = new SkiRanchDbEntity();
		Cursor cs = null;
		try {
			cs = database.rawQuery(sql, selectionArgs);
			if (null != cs && cs.moveToFirst()) {
				skiEntity.setId(cs.getInt(cs.getColumnIndex("skiId")));
				skiEntity.setName(cs.getString(cs.getColumnIndex("name")));
				skiEntity.setStart_lat_wgs8(cs.getDouble(cs
						.getColumnIndex("start_lat")));
				skiEntity.setStart_lng_wgs8(cs.getDouble(cs
						.getColumnIndex("start_lng")));
				skiEntity.setEnd_lat_wgs8(cs.getDouble(cs
						.getColumnIndex("end_lat")));
				skiEntity.setEnd_lng_wgs8(cs.getDouble(cs
						.getColumnIndex("end_lng")));
				skiEntity.setSki_altitude(cs.getInt(cs
						.getColumnIndex("ski_height")));
				skiEntity.setUpdated_at_time(cs.getInt(cs
						.getColumnIndex("update_time")));
				skiEntity.setUuid(cs.getString(cs.getColumnIndex("uuid")));
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		} finally {
			if (cs != null && cs.isClosed() == false) {
				cs.close();
			}
		}
		return skiEntity;
	}
	
	/**
	 * Meant for a single-value statement such as count(*): it returns the first column of the
	 * first row, and any failure is logged and yields 0.
	 */
	public long queryRanchCount(String sql, String[] selectionArgs) {
		long rs = 0;
		Cursor cs = null;
		try {
			cs = database.rawQuery(sql, selectionArgs);
			if (null != cs ) {
				cs.moveToFirst();
				rs = cs.getLong(0);
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		} finally {
			if (cs != null && cs.isClosed() == false) {
				cs.close();
			}
		}
		return rs;
	}
	
	/**
	 * Reads column 0 of the first row as an int; an empty result or a failure gives 0, so a real
	 * value of 0 cannot be told apart from no row.
	 */
	public int getLastId(String sql, String[] selectionArgs) {
		int id = 0;
		Cursor cs = null;
		try {
			cs = database.rawQuery(sql, selectionArgs);
			if (null != cs && cs.moveToFirst()) {
				id = cs.getInt(0);
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		} finally {
			if (cs != null && cs.isClosed() == false) {
				cs.close();
			}
		}
		return id;
	}

	/**
	 * 复杂查询，多条件，多关联,sql语句方式
	 */
	public Cursor queryMutiCursor(String sql, String[] selectionArgs) {
		
		// Unlike the mapping queries, exceptions propagate here, and the open cursor belongs to
		// the caller, who must close it.
		Cursor cs = database.rawQuery(sql, selectionArgs);
		return cs;
	}

	/**
	 * 插入方法，使用ContentValues方式
	 */
	public boolean insertByNotSQL(String table, String nullColumnHack,
			ContentValues values) {
		boolean result = false;
		try {
			// SQLiteDatabase.insert returns the new row id, or -1 on error, so a positive id
			// counts as success.
			long rs = database.insert(table, nullColumnHack, values);
			if (rs > 0) {
				result = true;
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		}
		return result;
	}

	/**
	 * 更新方法，使用ContentValues方式
	 */
	public boolean updateByNotSQL(String table, ContentValues values,
			String whereClause, String[] whereArgs) {
		boolean result = false;
		try {
			// update returns the number of changed rows, so matching no rows is reported as false,
			// the same as a failure.
			int rs = database.update(table, values, whereClause, whereArgs);
			if (rs > 0) {
				result = true;
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		}
		return result;
	}

	/**
	 * 删除方法，不使用SQL语句
	 */
	public boolean deleteNotSQL(String table, String whereClause,
			String[] whereArgs) {
		boolean result = false;
		try {
			// As with update, deleting no rows returns false.
			int rs = database.delete(table, whereClause, whereArgs);
			if (rs > 0) {
				result = true;
			}
		} catch (Exception e) {
			LogCus.d(e.getMessage(),e);
		}
		return result;
	}

	/*
	 * distinct true for distinct rows, false otherwise table The table name to
	 * compile the query against columns A list of which columns to return.
	 * Passing null will return all columns, which is discouraged to prevent
	 * reading data from storage that isn't going to be used. selection A filter
	 * declaring which rows to return, formatted as an SQL WHERE clause
	 * selectionArgs You may include ?s in selection, which will be replaced by
	 * the values from selectionArgs, in order that they appear in the selection
	 * groupBy A filter declaring how to group rows, formatted as an SQL GROUP
	 * BY clause (excluding the GROUP BY itself) having A filter declare which
	 * row groups to include in the cursor, if row grouping is being used,
	 * formatted as an SQL HAVING clause (excluding the HAVING itself) orderby O
	 * order的by子句。 如“age desc，name desc。传递null将导致默认的顺序，它可能是无秩序的。 limit
	 * Limits the number of rows returned by the query,formatted as LIMIT clause
	 */
	public Cursor queryByNotSQL(boolean distinct, String table,
			String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {

		// Passes straight through to SQLiteDatabase.query; exceptions propagate, and the caller
		// owns and must close the cursor.
		Cursor cs = null;
		cs = database.query(distinct, table, columns, selection, selectionArgs,
				groupBy, having, orderBy, limit);
		return cs;
	}

}
