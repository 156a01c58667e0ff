package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A club: its city, members with their roles (creator, manager, member), blocked users, notice, logo
 * and cover. A user is in one club at most: {@link Store.User#club} points at it, and {@link #join}/{@link #leave}
 * keep the two sides together.
 */
public class Club {

    public static final String CREATOR = "creator";
    public static final String MANAGER = "manager";
    public static final String MEMBER = "member";
    public static final String BLOCK = "block";

    static class Member {
        String role;
        final long joinedAt = System.currentTimeMillis() / 1000;

        Member(String role) {
            this.role = role;
        }
    }

    public final int id;
    public final String uuid = UUID.randomUUID().toString();
    final String photoWallUuid = UUID.randomUUID().toString();
    public String name;
    public String description;
    public String city;
    String province;
    String creatorName;
    String creatorMail;
    String logo;
    String cover;
    String notice;
    long noticeAt;
    final String shareUrl;
    final long createdAt = System.currentTimeMillis();
    /** Members in the order they joined, the creator first. */
    final Map<Store.User, Member> members = new LinkedHashMap<>();
    /** Users blocked from the club, with the time they were blocked. */
    final Map<Store.User, Long> blocked = new LinkedHashMap<>();

    Club(int id, String baseUrl) {
        this.id = id;
        this.shareUrl = baseUrl + "/clubs/" + uuid;
    }

    void join(Store.User u, String role) {
        members.put(u, new Member(role));
        u.club = this;
    }

    void leave(Store.User u) {
        members.remove(u);
        u.club = null;
    }

    /** The user's role here: creator, manager, member, block, or "" for others. */
    String role(Store.User u) {
        Member m = members.get(u);
        return m != null ? m.role : blocked.containsKey(u) ? BLOCK : "";
    }

    boolean canManage(Store.User u) {
        String role = role(u);
        return role.equals(CREATOR) || role.equals(MANAGER);
    }

    /** A row of the club list (MyClubOrClubListModel.ClubsBean). */
    JsonObject toListJson() {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        o.addProperty("name", name);
        o.addProperty("country", "中国");
        o.addProperty("province", province);
        o.addProperty("creator_name", creatorName);
        o.addProperty("member_count", members.size());
        JsonObject logoSizes = new JsonObject();
        logoSizes.addProperty("x100", logo);
        o.add("logo", logoSizes);
        JsonArray names = new JsonArray();
        for (Store.User u : members.keySet()) {
            if (names.size() < 3) {
                JsonObject n = new JsonObject();
                n.addProperty("nickname", u.nickname);
                names.add(n);
            }
        }
        o.add("members", names);
        return o;
    }

    /** The club as its page shows it to this user (ClubDetailModel.ClubBeanX). */
    JsonObject toJson(Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("uuid", uuid);
        o.addProperty("share_url", shareUrl);
        o.addProperty("country", "中国");
        o.addProperty("province", province);
        o.addProperty("name", name);
        JsonObject logoSizes = new JsonObject();
        for (String k : new String[]{"url", "x700", "x600", "x500", "x400", "x300", "x200", "x100"}) {
            logoSizes.addProperty(k, logo);
        }
        o.add("logo", logoSizes);
        o.addProperty("creator_name", creatorName);
        o.addProperty("description", description);
        o.addProperty("member_count", members.size());
        o.addProperty("cover", cover);
        JsonElement clubNotice = JsonNull.INSTANCE;
        if (notice != null) {
            JsonObject n = new JsonObject();
            n.addProperty("id", id);
            n.addProperty("content", notice);
            n.addProperty("created_at", noticeAt);
            clubNotice = n;
        }
        o.add("club_notice", clubNotice);
        o.addProperty("is_my_club", members.containsKey(viewer));
        o.addProperty("is_member", members.containsKey(viewer));
        o.addProperty("member_role", role(viewer));
        o.addProperty("photo_wall_id", id);
        o.addProperty("photo_wall_uuid", photoWallUuid);
        o.add("photos", new JsonArray());
        return o;
    }

    /** The user's club as PersonalCenterInfo's ClubBean reads it. */
    JsonObject ref() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("uuid", photoWallUuid);
        o.addProperty("photo_wall_able_type", "Club");
        o.addProperty("photo_wall_able_type_id", id);
        o.addProperty("photo_wall_able_type_uuid", uuid);
        return o;
    }

    /**
     * Members (role order: creator, managers, members) or blocked users, as MemberListModel's MembersBean shows them
     * to the viewer.
     */
    List<JsonObject> memberRows(boolean blockedOnes, Store.User viewer) {
        List<JsonObject> rows = new ArrayList<>();
        if (blockedOnes) {
            for (Map.Entry<Store.User, Long> e : blocked.entrySet()) {
                rows.add(memberRow(e.getKey(), BLOCK, e.getValue(), viewer));
            }
            return rows;
        }
        for (String role : new String[]{CREATOR, MANAGER, MEMBER}) {
            for (Map.Entry<Store.User, Member> e : members.entrySet()) {
                if (e.getValue().role.equals(role)) {
                    rows.add(memberRow(e.getKey(), role, e.getValue().joinedAt, viewer));
                }
            }
        }
        return rows;
    }

    private static JsonObject memberRow(Store.User u, String role, long joinedAt, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("uuid", u.uuid);
        o.addProperty("nickname", u.nickname);
        o.addProperty("gender", u.gender);
        o.addProperty("preference", u.preference);
        o.addProperty("ski_skill_level", u.skiSkillLevel);
        o.addProperty("snow_skill_level", u.snowSkillLevel);
        o.addProperty("followed", viewer.follows.contains(u) ? 1 : 0);
        o.addProperty("member_role", role);
        o.addProperty("joined_time", joinedAt);
        JsonObject avatar = new JsonObject();
        avatar.addProperty("x200", u.avatar);
        o.add("avatar", avatar);
        return o;
    }
}
