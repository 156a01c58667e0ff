/*
 * Holds a flat set of story fields: title, url, cover_path, ski ranch ids, topics, two int codes
 * and a list of PublishStoryModel resources. Unlike the response models beside it, it has no code,
 * msg or data wrapper, so all fields sit at the top level.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class TempPubStoryModel implements Serializable {

    private String title;
    private String url;
    private String cover_path;
    /**
     * Both ids and topics are single Strings rather than lists, so any several values have to be
     * packed into one string by the caller; this class fixes no format.
     */
    private String ski_ranch_ids;
    private String topics;
    /**
     * category and status are bare ints with no constants here, so their meanings come from
     * elsewhere; both default to 0 when unset.
     */
    private int category;
    private int status;
    /**
     * The getter hands back the stored list itself, so changes made through it change this object.
     */
    private List<PublishStoryModel> resources;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public String getSki_ranch_ids() {
        return ski_ranch_ids;
    }

    public void setSki_ranch_ids(String ski_ranch_ids) {
        this.ski_ranch_ids = ski_ranch_ids;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PublishStoryModel> getResources() {
        return resources;
    }

    public void setResources(List<PublishStoryModel> resources) {
        this.resources = resources;
    }
}
