/*
 * Mutable bean with no logic, exposing a getter and setter for each column. Every field reads as 0
 * or null until its setter runs, and Serializable lets a whole row travel as one object.
 */
package com.calvono.huabei.db;

import java.io.Serializable;

/**
 * Row of track_log. topData holds the JSON of a TrackTopDataModel.
 */
public class TrackDbEntity implements Serializable {
	private int tid;
	private int skiId;
	/**
	 * Kept as text; nothing in this class parses or validates it.
	 */
	private String topData;
	private String path;
	private int flag;
	private int status;

	public int getTid() {
		return tid;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public int getSkiId() {
		return skiId;
	}
	public void setSkiId(int skiId) {
		this.skiId = skiId;
	}
	public String getTopData() {
		return topData;
	}
	public void setTopData(String topData) {
		this.topData = topData;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
