/*
 * Records track_log rows through DBManager and uses the flag column to pick which rows a call
 * touches. updateData, both updateTrackStatus overloads, updateTrackFail, deleteALL and queryOne
 * act on rows with flag -1. query, queryFinishOne and deleteOne use rows with flag 8. delete and
 * updateEntity target a single tid. Once a call rewrites the flag of the flag -1 rows, the flag -1
 * methods no longer see those rows.
 */
package com.calvono.huabei.db;

import java.io.Serializable;
import java.util.List;

public class TrackDB implements Serializable {

	private static TrackDB instance = new TrackDB();
	
	public TrackDB() {
		super();
	}

	public static TrackDB getInstance() {
		return instance;
	}

	/**
	 * No row id is passed; AUTOINCREMENT gives tid a value larger than any used before.
	 */
	public boolean insert(int skiId,String topData,String path,int flag,int status) {
		Object[] selectionArgs = { skiId,topData,path,flag,status};
		return DBManager.getInstance().updateBySQL("insert into track_log(skiId,topData,path,flag,status) values(?,?,?,?,?)", selectionArgs);
	}

	public boolean delete(int tid) {
		Object[] selectionArgs = { tid };
		return DBManager.getInstance().updateBySQL(
				"delete from track_log where tid =?", selectionArgs);
	}
	
	public List<TrackDbEntity> query() {
		return DBManager.getInstance().queryBySQL("select * from track_log where flag=8", null);
	}
	
	public TrackDbEntity queryOne() {
		// Picks the flag -1 row with the highest tid; if there is none, an entity with tid 0 is
		// returned.
		return DBManager.getInstance().queryOneBySQL("select * from track_log where flag=-1 order by tid desc limit 1", null);
		
	}
	
	public TrackDbEntity queryFinishOne() {
		return DBManager.getInstance().queryOneBySQL("select * from track_log where flag=8 order by tid desc limit 1", null);
	}

	/**
	 * Changes every flag -1 row rather than a single tid, so if several exist they all receive the
	 * same skiId and topData.
	 */
	public boolean updateData(TrackDbEntity trackTask) {
		Object[] selectionArgs = { trackTask.getSkiId(), trackTask.getTopData()};
		return DBManager.getInstance().updateBySQL(
				"update track_log set skiId =?,topData=? where flag=-1",
				selectionArgs);
	}
	
	public boolean updateTrackStatus(int status) {
		Object[] selectionArgs = { status };
		return DBManager.getInstance().updateBySQL(
				"update track_log set status =? where flag=-1",
				selectionArgs);
	}
	public boolean updateTrackStatus(int status,int flag) {
		// Setting the flag in the same statement moves the rows out of the flag -1 set; for
		// example, flag 8 makes them visible to query and queryFinishOne.
		Object[] selectionArgs = { status , flag};
		return DBManager.getInstance().updateBySQL(
				"update track_log set status =?, flag = ? where flag=-1",
				selectionArgs);
	}
	public boolean deleteALL() {
		return DBManager.getInstance().updateBySQL("delete from track_log where flag =-1");
	}
	
	public boolean deleteOne() {
		// The subquery picks the flag 8 row with the highest tid, so at most one row is removed.
		return DBManager.getInstance().updateBySQL("delete from track_log where tid in (select tid from track_log where flag =8 order by tid desc limit 1)");
	}
	
	public boolean updateTrackFail(){
		// Strings are bound, but the int columns have integer affinity, so SQLite stores them as
		// the number 0.
		Object[] selectionArgs = { "0", "0" };
		return DBManager.getInstance().updateBySQL("update track_log set flag=?,status=? where flag=-1",
				selectionArgs);
	}

	public boolean updateEntity(TrackDbEntity entity) {
		// tid comes last because it binds to the WHERE clause; the other five columns are all
		// overwritten.
		Object[] selectionArgs = { entity.getSkiId(), entity.getTopData(), entity.getPath(), entity.getFlag(), entity.getStatus(), entity.getTid() };
		return DBManager.getInstance().updateBySQL(
				"update track_log set skiId =?,topData=?,path=?,flag=?,status=? where tid=?",
				selectionArgs);
	}

}
