/*
 * Filled by JsonUtil.jsonToObj from the data string of a room broadcast in ChatWebsocket, with
 * field names in the snake_case of that JSON. It is Serializable, so it can travel inside
 * ReceiveMessEveBus on the event bus.
 */
package com.calvono.huabei.views.customview.chat;

import java.io.Serializable;

/**
 * One chat line. user_id 0 is a system notice; message is the text, or the audio URL when
 * message_type is "audio".
 */
public class ReceiveMessageModel implements Serializable {
    private int id;
    /**
     * Broadcast kind taken from the same data object: "message", "new" or "destroy" for the
     * instances ChatWebsocket builds.
     */
    private String type;
    private String message;
    /**
     * "text" lines are read aloud by ChatWebsocket; any other value is played as an audio URL.
     */
    private String message_type;
    /**
     * Compared with the logged-in user's id, so a member's own messages are not read aloud to
     * them.
     */
    private int user_id;
    private String nickname;
    private String avatar;
    private int duration;
    private int living_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLiving_type() {
        return living_type;
    }

    public void setLiving_type(int living_type) {
        this.living_type = living_type;
    }
}
