/*
 * Holds a read-only snapshot of one user's position and status: ids and codes as ints, coordinates
 * as doubles, a long time value and several strings. It has getters only, so its fields can be
 * filled only by something that writes private fields directly, such as Java deserialization;
 * otherwise they keep their defaults.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class MassDataModel implements Serializable {

    private int user_id;
    private int gender;
    private int living_type;
    private int room_status;
    /**
     * lat and lng are separate doubles with no range check, so out-of-range values pass through
     * unchanged.
     */
    private double lat;
    private double lng;
    private long time;
    private String nickname;
    private String image;
    private String type;
    private boolean show_position;

    public int getUser_id() {
        return user_id;
    }

    public int getGender() {
        return gender;
    }

    public int getLiving_type() {
        return living_type;
    }

    public int getRoom_status() {
        return room_status;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public boolean isShow_position() {
        return show_position;
    }
}
