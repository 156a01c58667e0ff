package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Fail;

/**
 * Personal centre jobs: follows and the fans/follows lists, medals earned from what the user has done,
 * skill levels and their upgrade history, equipment brands and the user's picks. Profiles add their medals and
 * picks to GET /api/users/{id}.
 */
final class ProfileRoutes {

    private static final int PER_PAGE = 20;
    private static final int MAX_PICKS = 6;

    private ProfileRoutes() {
    }

    static void register(StubServer s, final Store st) {
        final Profiles p = new Profiles(st);
        st.profileFields.add((u, viewer, json) -> {
            p.judge(u);
            json.addProperty("ski_skill_level", u.skiSkillLevel);
            json.addProperty("snow_skill_level", u.snowSkillLevel);
            JsonArray medals = p.medals(u, viewer, -1, true);
            json.addProperty("medals_count", medals.size());
            json.add("medals", medals);
            json.add("favors", p.favors(u));
        });
        s.auth("POST", "/api/follows", req -> {
            Store.User me = req.user();
            Store.User other = other(req, st);
            if (other == me) {
                throw new Fail(422, "不能关注自己");
            }
            me.follows.add(other);
            other.fans.add(me);
            st.messages.follow(me, other);
            return null;
        });
        s.auth("DELETE", "/api/follows/cancel_followed", req -> {
            Store.User other = other(req, st);
            req.user().follows.remove(other);
            other.fans.remove(req.user());
            return null;
        });
        s.auth("GET", "/api/follows/get_follows_and_fans", req -> {
            Set<Store.User> both = new LinkedHashSet<>(req.user().follows);
            both.addAll(req.user().fans);
            return users(req, both);
        });
        s.auth("GET", "/api/users", req -> {
            Store.User u = st.userByKey(req.need("user_id"));
            if (u == null) {
                throw new Fail(404, "用户不存在");
            }
            if ("1".equals(req.str("fans"))) {
                return users(req, u.fans);
            }
            if ("1".equals(req.str("follows"))) {
                return users(req, u.follows);
            }
            throw new Fail(422, "缺少参数 fans 或 follows");
        });
        s.auth("GET", "/api/medals/new_index", req -> {
            Store.User u = st.userByKey(req.need("user_id"));
            if (u == null) {
                throw new Fail(404, "用户不存在");
            }
            int type = (int) req.num("medal_type");
            JsonObject data = new JsonObject();
            data.add("obtain", p.medals(u, req.user(), type, true));
            data.add("un_obtain", p.medals(u, req.user(), type, false));
            return data;
        });
        s.auth("POST", "/api/user_medal_reads", req -> {
            Profiles.Award award = p.awards(req.user()).get((int) req.num("medal_id"));
            if (award == null) {
                throw new Fail(404, "尚未获得该勋章");
            }
            award.read = true;
            return null;
        });
        s.auth("GET", "/api/skill_levels", req -> {
            JsonObject data = new JsonObject();
            data.add("skill_levels", p.skillLevels(req.user(), (int) req.num("board_type")));
            return data;
        });
        s.auth("GET", "/api/skill_levels/get_user_levels", req -> {
            p.judge(req.user());
            JsonObject data = new JsonObject();
            data.add("snow_board", p.levelsAbove(1, req.user().snowSkillLevel));
            data.add("skis", p.levelsAbove(2, req.user().skiSkillLevel));
            return data;
        });
        s.auth("GET", "/api/skill_levels/history_upgrade", req -> {
            JsonObject data = page(req, p.upgrades(req.user()));
            data.add("upgrades", data.remove("items"));
            return data;
        });
        s.auth("GET", "/api/user_favors/(\\d+)", req -> {
            JsonObject category = p.category(Integer.parseInt(req.path(1)));
            List<String> picked = p.picks(req.user(), category);
            JsonArray brands = new JsonArray();
            JsonArray selected = new JsonArray();
            for (JsonElement name : category.getAsJsonArray("brands")) {
                JsonObject brand = new JsonObject();
                brand.add("name", name);
                brands.add(brand);
            }
            for (String name : picked) {
                JsonObject brand = new JsonObject();
                brand.addProperty("name", name);
                brand.addProperty("selected", true);
                selected.add(brand);
            }
            JsonObject data = new JsonObject();
            data.add("brands", brands);
            data.add("selected_brands", selected);
            return data;
        });
        s.auth("PUT", "/api/user_favors/(\\d+)", req -> {
            JsonObject category = p.category(Integer.parseInt(req.path(1)));
            List<String> picked = p.picks(req.user(), category);
            JsonElement brands = req.params.get("brands");
            List<String> names = new ArrayList<>();
            if (brands != null && brands.isJsonArray()) {
                for (JsonElement name : brands.getAsJsonArray()) {
                    if (!category.getAsJsonArray("brands").contains(name)) {
                        throw new Fail(422, "没有这个品牌：" + name.getAsString());
                    }
                    if (!names.contains(name.getAsString())) {
                        names.add(name.getAsString());
                    }
                }
            }
            if (names.size() > MAX_PICKS) {
                throw new Fail(422, "最多只能选择" + MAX_PICKS + "个雪具");
            }
            picked.clear();
            picked.addAll(names);
            return null;
        });
    }

    /** The user named by follow_id. */
    private static Store.User other(Req req, Store st) {
        Store.User u = st.userByKey(req.need("follow_id"));
        if (u == null) {
            throw new Fail(404, "用户不存在");
        }
        return u;
    }

    /** A page of these users (latest first), those whose nickname holds the nickname parameter, as the viewer sees them. */
    private static JsonObject users(Req req, Collection<Store.User> all) {
        List<JsonElement> list = new ArrayList<>();
        for (Store.User u : all) {
            if (u.nickname != null && u.nickname.contains(req.str("nickname"))) {
                list.add(u.toJson(req.user()));
            }
        }
        Collections.reverse(list);
        JsonObject data = page(req, list);
        data.add("users", data.remove("items"));
        return data;
    }

    /** {items, total_pages, limit} for the page parameter (from 1). */
    static JsonObject page(Req req, List<JsonElement> all) {
        int page = req.has("page") ? (int) req.num("page") : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i >= 0 && i < all.size() && i < page * PER_PAGE; i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total_pages", Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE));
        data.addProperty("limit", PER_PAGE);
        return data;
    }
}
