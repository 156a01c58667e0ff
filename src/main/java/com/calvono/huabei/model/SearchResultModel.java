/*
 * Holds one page of search results split into six lists of SearchModel, one per result group, plus
 * a page number and a total_pages count. It only stores and returns these values. Getters hand
 * back the stored list references, and any list never set stays null rather than empty.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class SearchResultModel implements Serializable {

    /**
     * Both ints stay 0 until set, and nothing checks page against total_pages.
     */
    private int page;
    private int total_pages;
    /**
     * All six lists share the SearchModel element type, so an element's group is known only from
     * the list it came from.
     */
    private List<SearchModel> users;
    private List<SearchModel> clubs;
    private List<SearchModel> ski_ranches;
    private List<SearchModel> huabei_tvs;
    private List<SearchModel> events;
    private List<SearchModel> activities;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public List<SearchModel> getUsers() {
        return users;
    }

    public void setUsers(List<SearchModel> users) {
        this.users = users;
    }

    public List<SearchModel> getClubs() {
        return clubs;
    }

    public void setClubs(List<SearchModel> clubs) {
        this.clubs = clubs;
    }

    public List<SearchModel> getSki_ranches() {
        return ski_ranches;
    }

    public void setSki_ranches(List<SearchModel> ski_ranches) {
        this.ski_ranches = ski_ranches;
    }

    public List<SearchModel> getHuabei_tvs() {
        return huabei_tvs;
    }

    public void setHuabei_tvs(List<SearchModel> huabei_tvs) {
        this.huabei_tvs = huabei_tvs;
    }

    public List<SearchModel> getEvents() {
        return events;
    }

    public void setEvents(List<SearchModel> events) {
        this.events = events;
    }

    public List<SearchModel> getActivities() {
        return activities;
    }

    public void setActivities(List<SearchModel> activities) {
        this.activities = activities;
    }
}
