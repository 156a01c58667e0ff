/*
 * Holds one page of ranking entries as a serializable bean: a list of RankModel items plus paging
 * numbers, two text fields, two flags and an int, each read and written through plain accessors
 * with no checks.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class RankListData implements Serializable {

	private String share_url;
	private String broadcast;
	private int    page;
	private int    total_pages;
	private int reduce_points_with_challenge_game;
	private boolean has_challenge_game;
	private boolean is_start;
	/**
	 * Null until setDatas is called; the getter returns the stored list itself, so changes made
	 * through it alter this object, and serializing requires the list implementation to be
	 * serializable.
	 */
	private List<RankModel> datas;

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getBroadcast() {
		return broadcast;
	}

	public void setBroadcast(String broadcast) {
		this.broadcast = broadcast;
	}

	/**
	 * Named after the field, so callers write is_start() rather than isIs_start().
	 */
	public boolean is_start() {
		return is_start;
	}

	public void setIs_start(boolean is_start) {
		this.is_start = is_start;
	}

	public int getReduce_points_with_challenge_game() {
		return reduce_points_with_challenge_game;
	}

	public void setReduce_points_with_challenge_game(int reduce_points_with_challenge_game) {
		this.reduce_points_with_challenge_game = reduce_points_with_challenge_game;
	}

	public int getTotal_pages() {
		return total_pages;
	}

	public void setTotal_pages(int total_pages) {
		this.total_pages = total_pages;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public boolean isHas_challenge_game() {
		return has_challenge_game;
	}

	public void setHas_challenge_game(boolean has_challenge_game) {
		this.has_challenge_game = has_challenge_game;
	}

	public List<RankModel> getDatas() {
		return datas;
	}

	public void setDatas(List<RankModel> datas) {
		this.datas = datas;
	}
}
