package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

/**
 * Club and event jobs: clubs with their cities, members and roles, blocks, notices, logos and covers;
 * the cities of seed "cities"; the event areas and categories of seed "event_areas" and "event_categories".
 * A user is in one club at most; only its creator or a manager may edit it, set managers or remove members.
 */
final class ClubRoutes {

    private static final int CLUBS_PER_PAGE = 10;
    private static final int MEMBERS_PER_PAGE = 20;

    private ClubRoutes() {
    }

    static void register(StubServer s, final Store st) {
        s.auth("GET", "/api/clubs/my_club", req -> {
            Store.User u = req.user();
            JsonObject data = new JsonObject();
            if (u.club != null && !req.str("type").equals("2")) {
                data.add("club", st.photos.withPhotos(u.club.toJson(u)));
            } else if (!req.str("type").equals("1")) {
                data.add("clubs", page(clubList(st, req), req, CLUBS_PER_PAGE));
            }
            return data;
        });
        s.auth("GET", "/api/clubs/joined_club", req -> {
            Club club = req.user().club;
            JsonObject c = new JsonObject();
            c.addProperty("name", club == null ? "" : club.name);
            c.addProperty("member_role", club == null ? "" : club.role(req.user()));
            c.addProperty("check_status", club == null ? 0 : 2);
            JsonObject data = new JsonObject();
            data.add("club", c);
            return data;
        });
        s.auth("POST", "/api/clubs", req -> {
            Store.User u = req.user();
            if (u.club != null) {
                throw new Fail(422, "您已是“" + u.club.name + "”的" + roleName(u.club.role(u)) + "，无法创建新俱乐部");
            }
            String city = req.need("city");
            Club club = new Club(st.clubs.size() + 1, st.baseUrl);
            club.name = req.need("name").trim();
            club.description = req.str("desc");
            club.city = city;
            club.province = province(st, city);
            club.creatorName = req.has("creator_name") ? req.str("creator_name") : u.nickname;
            club.creatorMail = req.str("creator_mail");
            club.logo = AccountRoutes.image(st, req.need("logo_base64"));
            st.clubs.add(club);
            club.join(u, Club.CREATOR);
            return message("申请已提交");
        });
        s.auth("POST", "/api/clubs/upload_cover", req -> {
            Club club = managed(st, req, req.need("club_id"));
            Req.Part file = req.files.get("cover");
            if (file == null) {
                throw new Fail(422, "缺少封面图片");
            }
            club.cover = st.putFile("jpg", file.bytes);
            return message("封面已更新");
        });
        s.auth("GET", "/api/clubs/([^/]+)", req -> {
            JsonObject data = new JsonObject();
            data.add("club", st.photos.withPhotos(club(st, req.path(1)).toJson(req.user())));
            return data;
        });
        s.auth("POST", "/api/clubs/([^/]+)/join", req -> {
            Store.User u = req.user();
            Club club = club(st, req.path(1));
            if (club.blocked.containsKey(u)) {
                throw new Fail(422, "您已被俱乐部拉黑，无法加入");
            }
            if (u.club == club) {
                throw new Fail(422, "您已是该俱乐部的成员");
            }
            if (u.club != null) {
                if (u.club.canManage(u)) {
                    throw new Fail(422, "您已是“" + u.club.name + "”的" + roleName(u.club.role(u)) + "，无法加入该俱乐部");
                }
                u.club.leave(u);
            }
            club.join(u, Club.MEMBER);
            return message("加入成功");
        });
        s.auth("DELETE", "/api/clubs/([^/]+)/quit", req -> {
            Store.User u = req.user();
            Club club = club(st, req.path(1));
            if (u.club != club) {
                throw new Fail(422, "您不是该俱乐部的成员");
            }
            if (club.role(u).equals(Club.CREATOR)) {
                throw new Fail(422, "创建人不能退出俱乐部");
            }
            club.leave(u);
            return message("已退出俱乐部");
        });
        s.auth("POST", "/api/clubs/([^/]+)/upload_logo", req -> {
            managed(st, req, req.path(1)).logo = AccountRoutes.image(st, req.need("logo_base64"));
            return message("Logo已更新");
        });
        s.auth("POST", "/api/clubs/([^/]+)/update_desc", req -> {
            managed(st, req, req.path(1)).description = req.need("desc");
            return message("简介已更新");
        });
        s.auth("POST", "/api/club_notices", req -> {
            Club club = managed(st, req, req.need("club_id"));
            club.notice = req.need("content");
            club.noticeAt = System.currentTimeMillis() / 1000;
            st.messages.clubNotice(club, req.user());
            return message("公告已发布");
        });
        s.auth("GET", "/api/clubs/([^/]+)/members", req -> members(club(st, req.path(1)), req, false));
        s.auth("GET", "/api/clubs/([^/]+)/search", req -> members(club(st, req.path(1)), req, false));
        s.auth("GET", "/api/clubs/([^/]+)/block_members", req -> members(managed(st, req, req.path(1)), req, true));
        s.auth("DELETE", "/api/clubs/([^/]+)/club_users/(\\d+)", req -> {
            Club club = managed(st, req, req.path(1));
            Store.User member = member(st, club, req.path(2));
            club.leave(member);
            if (req.str("type").equals("block")) {
                club.blocked.put(member, System.currentTimeMillis() / 1000);
                return message("已拉黑");
            }
            return message("已移除");
        });
        s.auth("POST", "/api/clubs/([^/]+)/club_users/(\\d+)/(set_manager|cancel_manager)", req -> {
            Club club = managed(st, req, req.path(1));
            Store.User member = member(st, club, req.path(2));
            boolean set = req.path(3).equals("set_manager");
            club.members.get(member).role = set ? Club.MANAGER : Club.MEMBER;
            return message(set ? "已设为管理员" : "已取消管理员");
        });
        s.auth("POST", "/api/clubs/([^/]+)/club_users/(\\d+)/cancel_block", req -> {
            Club club = managed(st, req, req.path(1));
            if (club.blocked.remove(st.userByKey(req.path(2))) == null) {
                throw new Fail(404, "该用户未被拉黑");
            }
            return message("已取消拉黑");
        });

        s.open("GET", "/api/tools/cities", req -> cityNames(st, ""));
        s.open("GET", "/api/search/auto_complete", req -> cityNames(st, req.str("q").trim()));
        s.open("GET", "/api/tools/prefecture_level_city", req -> {
            JsonArray provinces = new JsonArray();
            for (JsonElement p : st.seed.getAsJsonArray("cities")) {
                JsonObject province = new JsonObject();
                province.add("province", p.getAsJsonObject().get("province"));
                JsonArray cities = new JsonArray();
                for (JsonElement name : p.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject city = new JsonObject();
                    city.add("city", name);
                    cities.add(city);
                }
                province.add("cities", cities);
                provinces.add(province);
            }
            JsonObject data = new JsonObject();
            data.add("provinces", provinces);
            return data;
        });
        s.open("GET", "/api/events/get_areas", req -> named("areas", st.seed.get("event_areas")));
        s.open("GET", "/api/events/get_categorys", req -> named("categorys", st.seed.get("event_categories")));
    }

    /** The clubs that match the list's search (q), city and order (members_count; else newest first). */
    private static List<JsonObject> clubList(Store st, Req req) {
        List<Club> found = new ArrayList<>();
        for (Club c : st.clubs) {
            if (c.name.contains(req.str("q").trim()) && (!req.has("city") || c.city.equals(req.str("city")))) {
                found.add(c);
            }
        }
        Comparator<Club> order = Comparator.comparingLong(c -> -c.createdAt);
        if (req.str("order").equals("members_count")) {
            order = Comparator.<Club>comparingInt(c -> -c.members.size()).thenComparing(order);
        }
        found.sort(order);
        List<JsonObject> rows = new ArrayList<>();
        for (Club c : found) {
            rows.add(c.toListJson());
        }
        return rows;
    }

    /** Members (or blocked users) with this name part (q) and skill level (skill_level 9, 8 or 7; 0 all). */
    private static JsonObject members(Club club, Req req, boolean blocked) {
        int level = req.has("skill_level") ? (int) req.num("skill_level") : 0;
        int[] counts = new int[10];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : club.memberRows(blocked, req.user())) {
            int ski = row.get("ski_skill_level").getAsInt();
            int snow = row.get("snow_skill_level").getAsInt();
            counts[ski]++;
            counts[snow] += snow == ski ? 0 : 1;
            if ((level == 0 || level == ski || level == snow) && row.get("nickname").getAsString().contains(req.str("q").trim())) {
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("members", page(rows, req, MEMBERS_PER_PAGE));
        data.addProperty("total_pages", Math.max(1, (rows.size() + MEMBERS_PER_PAGE - 1) / MEMBERS_PER_PAGE));
        data.addProperty("nine_level_member_count", counts[9]);
        data.addProperty("eight_level_member_count", counts[8]);
        data.addProperty("seven_level_member_count", counts[7]);
        return data;
    }

    private static JsonArray page(List<JsonObject> rows, Req req, int size) {
        int page = req.has("page") ? (int) req.num("page") : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The club by its id or uuid. */
    static Club club(Store st, String key) {
        for (Club c : st.clubs) {
            if (c.uuid.equals(key) || String.valueOf(c.id).equals(key)) {
                return c;
            }
        }
        throw new Fail(404, "俱乐部不存在");
    }

    /** The club, when the session's user is its creator or a manager. */
    private static Club managed(Store st, Req req, String key) {
        Club club = club(st, key);
        if (!club.canManage(req.user())) {
            throw new Fail(403, "只有创建人和管理员可以管理俱乐部");
        }
        return club;
    }

    /** A member other than the creator, by user id. */
    private static Store.User member(Store st, Club club, String userId) {
        Store.User u = st.userByKey(userId);
        if (u == null || !club.members.containsKey(u)) {
            throw new Fail(404, "该用户不是俱乐部成员");
        }
        if (club.role(u).equals(Club.CREATOR)) {
            throw new Fail(403, "不能对创建人进行此操作");
        }
        return u;
    }

    private static String province(Store st, String city) {
        for (JsonElement p : st.seed.getAsJsonArray("cities")) {
            for (JsonElement name : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (name.getAsString().equals(city)) {
                    return p.getAsJsonObject().get("province").getAsString();
                }
            }
        }
        return city;
    }

    /** Seed city names containing the key, as CityModel reads them ({datas: [{name}]}). */
    private static JsonObject cityNames(Store st, String key) {
        JsonArray datas = new JsonArray();
        for (JsonElement p : st.seed.getAsJsonArray("cities")) {
            for (JsonElement name : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (name.getAsString().contains(key)) {
                    JsonObject city = new JsonObject();
                    city.add("name", name);
                    datas.add(city);
                }
            }
        }
        return named("datas", datas);
    }

    private static JsonObject named(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data;
    }

    private static String roleName(String role) {
        return role.equals(Club.CREATOR) ? "创建人" : role.equals(Club.MANAGER) ? "管理员" : "成员";
    }

    /** An answer whose msg the app shows (CommonModel). */
    private static Raw message(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return Raw.json(200, o);
    }
}
