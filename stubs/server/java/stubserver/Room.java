package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A mass (集结) room: its 6-digit code, admin, members with their last position and status, expiry,
 * chat history and the invitations into it. A user is in one room at most: {@link Store.User#room} points at it,
 * and {@link #join}/{@link #leave} keep the two sides together and tell the room's ChatChannel.
 */
public class Room {

    /** Members at most (the member grid offers "invite" below it). */
    static final int LIMIT = 10;
    /** A new room lasts two days; its admin extends it. */
    static final long LIFETIME = 2 * 24 * 3600;
    /** How a member left (living_type of the socket's destroy event). */
    static final int QUIT = 1;
    static final int REMOVED = 2;
    static final int DISBANDED = 3;

    static class Member {
        double lat;
        double lng;
        long time;
        /** 0 offline, 1 online, 2 on a lift, 3 skiing. */
        int status;
    }

    /** An invitation (InviteListModel's InviteRoomUsersBean): status 0 open, 1 accepted, 2 refused, 3 ignored, 4 room gone, 5 room full. */
    static class Invite {
        final int id;
        final Room room;
        final Store.User from;
        final Store.User to;
        int status;
        boolean cleared;
        final long createdAt = System.currentTimeMillis() / 1000;

        Invite(int id, Room room, Store.User from, Store.User to) {
            this.id = id;
            this.room = room;
            this.from = from;
            this.to = to;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("status", status != 0 ? status : !room.open() ? 4 : room.members.size() >= LIMIT ? 5 : 0);
            o.addProperty("created_at", createdAt);
            o.add("user", brief(from));
            return o;
        }
    }

    public final int id;
    final String secretKey;
    final String qrCode;
    String name;
    final Store.User admin;
    final int skiRanchId;
    long expiredAt = System.currentTimeMillis() / 1000 + LIFETIME;
    boolean disbanded;
    /** Members in the order they joined, the admin first. */
    final Map<Store.User, Member> members = new LinkedHashMap<>();
    /** Chat lines as the socket relayed them, oldest first. */
    final List<JsonObject> messages = new ArrayList<>();
    private final Cable cable;

    Room(int id, String secretKey, String name, Store.User admin, int skiRanchId, String baseUrl, Cable cable) {
        this.id = id;
        this.secretKey = secretKey;
        this.name = name;
        this.admin = admin;
        this.skiRanchId = skiRanchId;
        this.qrCode = baseUrl + "/rooms/qr_code?room_id=" + id;
        this.cable = cable;
    }

    boolean open() {
        return !disbanded && expiredAt > System.currentTimeMillis() / 1000;
    }

    /** Adds the user (who leaves any other room first) and tells the room. */
    void join(Store.User u) {
        if (u.room != null && u.room != this) {
            u.room.leave(u, u.room.admin == u ? DISBANDED : QUIT);
        }
        if (members.containsKey(u)) {
            return;
        }
        members.put(u, new Member());
        u.room = this;
        JsonObject event = event("new", u, 0);
        event.addProperty("gender", u.gender);
        event.addProperty("image", u.avatar);
        cable.broadcast("ChatChannel", id, event);
    }

    /** The user quits or is removed; the admin's leaving disbands the room, and every member goes. */
    void leave(Store.User u, int livingType) {
        if (livingType == DISBANDED) {
            disbanded = true;
            for (Store.User m : members.keySet()) {
                m.room = null;
            }
            members.clear();
        } else {
            members.remove(u);
            u.room = null;
        }
        cable.broadcast("ChatChannel", id, event("destroy", u, livingType));
    }

    private static JsonObject event(String type, Store.User u, int livingType) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("user_id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("living_type", livingType);
        return o;
    }

    /** The room as MassModel's and ChatDataModel's RoomBean read it. */
    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("secret_key", secretKey);
        o.addProperty("qr_code", qrCode);
        o.addProperty("admin_user_id", admin.id);
        o.addProperty("admin_user_name", admin.nickname);
        o.addProperty("ski_ranch_id", skiRanchId);
        o.addProperty("limit", LIMIT);
        o.addProperty("expried_at", expiredAt);
        return o;
    }

    /** The members with their positions (lng_lat: longitude first) and status, as UserBean reads them. */
    JsonArray usersJson() {
        JsonArray users = new JsonArray();
        for (Map.Entry<Store.User, Member> e : members.entrySet()) {
            JsonObject o = brief(e.getKey());
            JsonArray lngLat = new JsonArray();
            lngLat.add(e.getValue().lng);
            lngLat.add(e.getValue().lat);
            o.add("lng_lat", lngLat);
            o.addProperty("last_update_position_time", e.getValue().time);
            o.addProperty("room_status", e.getValue().status);
            o.addProperty("show_position", e.getKey().showPosition == 1);
            users.add(o);
        }
        return users;
    }

    /** A user as the app's lists read one: id, uuid, nickname, gender, avatar sizes. */
    static JsonObject brief(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("uuid", u.uuid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("gender", u.gender);
        o.add("avatar", u.toJson().get("avatar"));
        return o;
    }
}
