/*
 * Stores and looks up ski ranch records in the ski_ranch table through DBManager, turning
 * SkiRanchDbEntity fields into bound SQL arguments. saveOrUpdate combines a lookup by id with
 * either an insert or an update. queryRanch finds a ranch whose stored bounding box contains a
 * point. Each call goes through DBManager.getInstance, so a released connection is reopened.
 */
package com.calvono.huabei.db;

import java.io.Serializable;
import java.util.List;

public class SkiRanchDB implements Serializable {

	/**
	 * Shared instance; the class holds no fields of its own, so separately constructed objects
	 * behave the same.
	 */
	private static SkiRanchDB instance = new SkiRanchDB();

	public SkiRanchDB() {
		super();
	}
	
	public static SkiRanchDB getInstance() {
		return instance;
	}

	public boolean insert(SkiRanchDbEntity skiEntity) {
		boolean rs = false;
		try {
				// The argument order must match the column list in the statement. The entity id
				// becomes skiId, the primary key, so inserting an existing id raises an
				// SQLException that updateBySQL turns into false.
				Object[] selectionArgs = { skiEntity.getId(),skiEntity.getName(),skiEntity.getStart_lat_wgs8(),skiEntity.getStart_lng_wgs8(),skiEntity.getEnd_lat_wgs8(),skiEntity.getEnd_lng_wgs8(),skiEntity.getSki_altitude(),skiEntity.getUpdated_at_time(),skiEntity.getUuid()};
				rs = DBManager.getInstance().updateBySQL("insert into ski_ranch(skiId,name,start_lat,start_lng,end_lat,end_lng,ski_height,update_time,uuid) values(?,?,?,?,?,?,?,?,?)", selectionArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}

	
	public boolean delete(int skiId) {
		Object[] selectionArgs = { skiId };
		return DBManager.getInstance().updateBySQL(
				"delete from ski_ranch where skiId =?", selectionArgs);
	}
	
	public List<SkiRanchDbEntity> queryAll() {
		return DBManager.getInstance().queryAllRanches("select * from ski_ranch", null);
	}
	
	public SkiRanchDbEntity queryOne(int skiId) {
		String[] selectionArgs = { String.valueOf(skiId) };
		return DBManager.getInstance().queryOneRanch("select * from ski_ranch where skiId=?",selectionArgs);
	}

	public boolean updateEntity(SkiRanchDbEntity skiEntity) {
		// The id comes last because it binds to the WHERE clause.
		Object[] selectionArgs = { skiEntity.getName(), skiEntity.getStart_lat_wgs8(), skiEntity.getStart_lng_wgs8(),skiEntity.getEnd_lat_wgs8(),skiEntity.getEnd_lng_wgs8(),skiEntity.getSki_altitude(),skiEntity.getUpdated_at_time(),skiEntity.getUuid(),skiEntity.getId() };
		return DBManager.getInstance().updateBySQL(
				"update ski_ranch set name=?,start_lat=?,start_lng=?,end_lat=?,end_lng=?,ski_height=?,update_time=?,uuid=? where skiId=?",
				selectionArgs);
	}
	
	public SkiRanchDbEntity queryRanch(double lat,double lng) {
		// lat is bound twice and lng twice, matching the four placeholders in order.
		String[] selectionArgs = { String.valueOf(lat), String.valueOf(lat), String.valueOf(lng),String.valueOf(lng)};
		// Matches when end_lat < lat < start_lat and start_lng < lng < end_lng. For example, a
		// ranch from start (46.0, 7.0) to end (45.9, 7.2) contains the point (45.95, 7.1). Only
		// the first match is returned, or an empty entity when none match.
		return DBManager.getInstance().queryOneRanch("select * from ski_ranch where end_lat<? and start_lat>? and start_lng<? and end_lng>?",selectionArgs);
	}
	
	public void saveOrUpdate(SkiRanchDbEntity skiEntity) {
		SkiRanchDbEntity entity = SkiRanchDB.getInstance().queryOne(skiEntity.getId());
		// queryOne returns an entity with id 0 when no row exists, so an id of 0 selects insert.
		if (entity == null || entity.getId() == 0) {
			SkiRanchDB.getInstance().insert(skiEntity);
		} else {
			SkiRanchDB.getInstance().updateEntity(skiEntity);
		}
	}
	
	public long getRanchCount(){
		// count(*) returns one row, whose column 0 holds the count.
		return DBManager.getInstance().queryRanchCount("select count(*) from ski_ranch", null);
	}

}
