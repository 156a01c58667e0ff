package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;

/**
 * Mass groups and their chat: rooms made with a 6-digit code, joined by the code, a QR link or an accepted
 * invitation; members, expiry, rename, removal, quitting and disbanding, each told to the room's ChatChannel
 * (new/destroy with living_type); the chat history and the members' positions and status from what the socket
 * relays; invitations, each pushed to the invitee as JPush would carry it (a refusal back to the inviter).
 */
final class RoomRoutes {

    private static final int USERS_PER_PAGE = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    private RoomRoutes() {
    }

    static void register(StubServer s, final Store st) {
        s.auth("POST", "/api/rooms", req -> {
            Store.User u = req.user();
            String code;
            do {
                code = String.format("%06d", RANDOM.nextInt(1000000));
            } while (byCode(st, code) != null);
            String name = req.has("name") ? req.str("name") : u.nickname + "的集结";
            Room room = new Room(st.rooms.size() + 1, code, name, u, req.has("ski_ranch_id") ? (int) req.num("ski_ranch_id") : 0,
                    st.baseUrl, s.cable());
            st.rooms.add(room);
            room.join(u);
            JsonObject data = added(st, room, u, req.params.get("user_ids"));
            data.add("room", room.toJson());
            return data;
        });
        s.auth("GET", "/api/rooms/get_room", req -> {
            Room room = current(req.user());
            JsonObject data = new JsonObject();
            data.addProperty("in_room", room != null);
            if (room != null) {
                // a mass made without a resort is at the resort where its admin was last located
                JsonObject resort = st.tracks.resortAt(room.members.get(room.admin).lat, room.members.get(room.admin).lng);
                data.add("room", room.toJson());
                if (room.skiRanchId == 0 && resort != null) {
                    data.getAsJsonObject("room").add("ski_ranch_id", resort.get("id"));
                }
                data.add("users", room.usersJson());
            }
            return data;
        });
        s.auth("GET", "/api/rooms/new", req -> candidates(st, req));
        s.auth("PUT", "/api/rooms/(\\d+)", req -> {
            Room room = administered(st, req);
            if (req.params.has("name")) {
                if (req.str("name").trim().isEmpty()) {
                    throw new Fail(422, "集结名称不能为空");
                }
                room.name = req.str("name").trim();
            }
            if (req.has("expried_at")) {
                room.expiredAt = req.num("expried_at");
            }
            return room.toJson();
        });
        s.auth("DELETE", "/api/rooms/(\\d+)", req -> {
            Room room = administered(st, req);
            room.leave(room.admin, Room.DISBANDED);
            return null;
        });
        s.auth("POST", "/api/room_users", req -> {
            Store.User u = req.user();
            if (req.has("secret_key")) {
                Room room = byCode(st, req.str("secret_key").trim());
                if (room == null) {
                    throw new Fail(422, "集结口令不存在");
                }
                enter(room, u);
                return room.toJson();
            }
            // a user in the list who is not a member joins at once (its QR or link); the others are invited
            Room room = byId(st, req.need("room_id"));
            JsonElement userIds = req.params.get("user_ids");
            boolean joining = !room.members.containsKey(u) && userIds != null && userIds.isJsonArray()
                    && userIds.getAsJsonArray().contains(new JsonPrimitive(u.id));
            if (joining) {
                enter(room, u);
            } else if (!room.members.containsKey(u)) {
                throw new Fail(403, "您不在该集结中");
            }
            JsonObject data = added(st, room, u, userIds);
            if (joining) {
                data.addProperty("user_names", u.nickname);
            }
            return data;
        });
        s.auth("DELETE", "/api/room_users/leaving_room", req -> {
            Store.User u = req.user();
            Room room = byId(st, req.need("room_id"));
            if (!room.members.containsKey(u)) {
                throw new Fail(403, "您不在该集结中");
            }
            for (JsonElement id : req.params.getAsJsonArray("user_ids")) {
                Store.User member = st.userByKey(id.getAsString());
                if (member == u) {
                    room.leave(u, room.admin == u ? Room.DISBANDED : Room.QUIT);
                } else if (room.admin != u) {
                    throw new Fail(403, "只有发起人可以移除成员");
                } else if (room.members.containsKey(member)) {
                    room.leave(member, Room.REMOVED);
                }
            }
            return null;
        });
        s.auth("GET", "/api/messages", req -> {
            Room room = current(req.user());
            JsonArray messages = new JsonArray();
            for (int i = room == null ? -1 : room.messages.size() - 1; i >= 0; i--) {
                messages.add(room.messages.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("messages", messages);
            return data;
        });
        s.auth("GET", "/api/invite_room_users", req -> {
            JsonArray rows = new JsonArray();
            for (int i = st.invites.size() - 1; i >= 0; i--) {
                Room.Invite invite = st.invites.get(i);
                if (invite.to == req.user() && !invite.cleared) {
                    rows.add(invite.toJson());
                }
            }
            JsonObject data = new JsonObject();
            data.add("invite_room_users", rows);
            data.addProperty("page", 1);
            data.addProperty("total_pages", 1);
            return data;
        });
        s.auth("PUT", "/api/invite_room_users/(\\d+)", req -> {
            Room.Invite invite = null;
            for (Room.Invite i : st.invites) {
                if (String.valueOf(i.id).equals(req.path(1)) && i.to == req.user()) {
                    invite = i;
                }
            }
            if (invite == null) {
                throw new Fail(404, "邀请不存在");
            }
            if (invite.status != 0) {
                throw new Fail(422, "该邀请已处理");
            }
            int status = (int) req.num("status");
            if (status == 1) {
                enter(invite.room, invite.to);
            } else if (status == 2) {
                JsonObject push = new JsonObject();
                push.addProperty("action", "InviteRoomUserReject");
                push.addProperty("count", 1);
                push.add("user_info", Room.brief(invite.to));
                st.push(invite.from, push);
            }
            invite.status = status;
            return null;
        });
        s.auth("DELETE", "/api/invite_room_users/clear_all", req -> {
            for (Room.Invite invite : st.invites) {
                invite.cleared |= invite.to == req.user();
            }
            return null;
        });
        s.cable().listen((user, channel, id, action, payload, relay) -> {
            Room room = user.room;
            if (!channel.equals("ChatChannel") || room == null || room.id != id) {
                return;
            }
            Room.Member member = room.members.get(user);
            switch (action) {
                case "speak":
                    room.messages.add(relay.deepCopy());
                    break;
                case "locate":
                    member.lat = payload.get("lat").getAsDouble();
                    member.lng = payload.get("lng").getAsDouble();
                    member.time = relay.get("time").getAsLong();
                    member.status = Math.max(member.status, 1);
                    break;
                case "update_status":
                    member.status = payload.get("status").getAsInt();
                    break;
                default:
                    break;
            }
        });
    }

    /** The user's room while it is open; an expired one is closed for all its members. */
    private static Room current(Store.User u) {
        if (u.room != null && !u.room.open()) {
            u.room.leave(u.room.admin, Room.DISBANDED);
        }
        return u.room;
    }

    /** Joins the room (leaving any other), unless it is gone or full. */
    private static void enter(Room room, Store.User u) {
        if (!room.open()) {
            throw new Fail(422, room.disbanded ? "该集结已解散" : "该集结已过期");
        }
        if (!room.members.containsKey(u) && room.members.size() >= Room.LIMIT) {
            throw new Fail(422, "集结人数已满");
        }
        room.join(u);
    }

    /** Invites the listed users other than the inviter and its members; answers their names (user_names). */
    private static JsonObject added(Store st, Room room, Store.User from, JsonElement userIds) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : userIds == null || userIds.isJsonNull() ? new JsonArray() : userIds.getAsJsonArray()) {
            Store.User to = st.userByKey(id.getAsString());
            if (to != null && to != from && !room.members.containsKey(to)) {
                Room.Invite invite = new Room.Invite(st.invites.size() + 1, room, from, to);
                st.invites.add(invite);
                int open = 0;
                for (Room.Invite i : st.invites) {
                    open += i.to == to && i.status == 0 && !i.cleared ? 1 : 0;
                }
                JsonObject push = new JsonObject();
                push.addProperty("action", "InviteRoomUser_" + invite.id);
                push.addProperty("count", open);
                push.add("user_info", Room.brief(from));
                st.push(to, push);
                names.add(to.nickname);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_names", String.join(",", names));
        return data;
    }

    /** Users to invite: by nickname (search), the members of a club named by a label (filter), else everyone, friends first. */
    private static JsonObject candidates(Store st, Req req) {
        Store.User me = req.user();
        List<Store.User> found = new ArrayList<>();
        List<Store.User> others = new ArrayList<>();
        for (Store.User u : st.users) {
            boolean match = req.has("search") ? u.nickname != null && u.nickname.contains(req.str("search"))
                    : !req.has("filter") || (u.club != null && u.club.name.equals(req.str("filter")));
            boolean friend = me.follows.contains(u) || me.fans.contains(u) || (u.club != null && u.club == me.club);
            if (u != me && match) {
                (friend ? found : others).add(u);
            }
        }
        found.addAll(others);
        int page = req.has("page") ? (int) req.num("page") : 1;
        JsonArray users = new JsonArray();
        for (int i = (page - 1) * USERS_PER_PAGE; i >= 0 && i < found.size() && i < page * USERS_PER_PAGE; i++) {
            Store.User u = found.get(i);
            JsonObject o = Room.brief(u);
            o.addProperty("ski_skill_level", u.skiSkillLevel);
            o.addProperty("snow_skill_level", u.snowSkillLevel);
            o.addProperty("is_2way_followed", me.follows.contains(u) && me.fans.contains(u));
            o.addProperty("is_same_club", u.club != null && u.club == me.club);
            o.add("club", u.club == null ? null : u.club.ref());
            o.addProperty("is_in_room", current(u) != null);
            o.addProperty("is_same_room", u.room != null && u.room == me.room);
            users.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("users", users);
        data.addProperty("limit", Room.LIMIT);
        data.addProperty("total_pages", Math.max(1, (found.size() + USERS_PER_PAGE - 1) / USERS_PER_PAGE));
        data.addProperty("labels", me.club == null ? "" : me.club.name);
        return data;
    }

    private static Room byCode(Store st, String code) {
        for (Room r : st.rooms) {
            if (r.secretKey.equals(code)) {
                return r;
            }
        }
        return null;
    }

    private static Room byId(Store st, String id) {
        for (Room r : st.rooms) {
            if (String.valueOf(r.id).equals(id)) {
                return r;
            }
        }
        throw new Fail(404, "集结不存在");
    }

    /** The room of the path, when the session's user is its admin. */
    private static Room administered(Store st, Req req) {
        Room room = byId(st, req.path(1));
        if (room.admin != req.user() || !room.open()) {
            throw new Fail(403, "只有集结发起人可以修改或解散集结");
        }
        return room;
    }
}
