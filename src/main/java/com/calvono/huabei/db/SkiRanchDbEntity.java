/*
 * Carries one ski ranch row between SkiRanchDB and DBManager. The id maps to skiId, the four
 * coordinates map to the start and end latitude and longitude columns, ski_altitude maps to
 * ski_height, and updated_at_time maps to update_time.
 */
package com.calvono.huabei.db;

import java.io.Serializable;

public class SkiRanchDbEntity implements Serializable {
    /**
     * Not read or written by the SQL in SkiRanchDB or DBManager, so it is never persisted.
     */
    private String area;
    private int id;
    private long updated_at_time;
    private int ski_altitude;
	private String name;
	/**
	 * Boxed, so these start as null rather than 0.0, and toString prints null for any coordinate
	 * that has not been set.
	 */
	private Double start_lat_wgs8;
	private Double start_lng_wgs8;
	private Double end_lat_wgs8;
	private Double end_lng_wgs8;
	private String uuid;

	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public long getUpdated_at_time() {
		return updated_at_time;
	}
	public void setUpdated_at_time(long updated_at_time) {
		this.updated_at_time = updated_at_time;
	}
	public int getSki_altitude() {
		return ski_altitude;
	}
	public void setSki_altitude(int ski_altitude) {
		this.ski_altitude = ski_altitude;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Double getStart_lat_wgs8() {
		return start_lat_wgs8;
	}
	public void setStart_lat_wgs8(Double start_lat_wgs8) {
		this.start_lat_wgs8 = start_lat_wgs8;
	}
	public Double getStart_lng_wgs8() {
		return start_lng_wgs8;
	}
	public void setStart_lng_wgs8(Double start_lng_wgs8) {
		this.start_lng_wgs8 = start_lng_wgs8;
	}
	public Double getEnd_lat_wgs8() {
		return end_lat_wgs8;
	}
	public void setEnd_lat_wgs8(Double end_lat_wgs8) {
		this.end_lat_wgs8 = end_lat_wgs8;
	}
	public Double getEnd_lng_wgs8() {
		return end_lng_wgs8;
	}
	public void setEnd_lng_wgs8(Double end_lng_wgs8) {
		this.end_lng_wgs8 = end_lng_wgs8;
	}
	@Override
	public String toString(){
		return "SkiRanchDbEntity [id=" + id + ", name=" + name 
				+ ", start_lat=" + start_lat_wgs8 
				+ ", start_lng=" + start_lng_wgs8 
				+ ", end_lat=" + end_lat_wgs8 
				+ ", end_lng="+ end_lng_wgs8 + "]";
	}
}
