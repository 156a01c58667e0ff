package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;

/**
 * State of the personal centre: the medals each user was awarded (and has seen), their equipment picks; with the seed
 * medals, skill levels and equipment brands. Callers hold the Store's lock.
 */
final class Profiles {

    static class Award {
        final long date;
        boolean read;

        Award(long date) {
            this.date = date;
        }
    }

    private final Store st;
    private final Map<Store.User, Map<Integer, Award>> awards = new HashMap<>();
    /** user → equipment category id → the brand names picked. */
    private final Map<Store.User, Map<Integer, List<String>>> picks = new HashMap<>();

    Profiles(Store st) {
        this.st = st;
    }

    Map<Integer, Award> awards(Store.User u) {
        return awards.computeIfAbsent(u, k -> new HashMap<>());
    }

    /** Awards the seed medals whose rule the user now meets; a medal once awarded stays. */
    private void award(Store.User u) {
        for (JsonElement e : st.seed.getAsJsonArray("medals")) {
            JsonObject m = e.getAsJsonObject();
            int id = m.get("id").getAsInt();
            if (!awards(u).containsKey(id) && done(u, m.get("rule").getAsString()) >= m.get("count").getAsInt()) {
                awards(u).put(id, new Award(System.currentTimeMillis() / 1000));
            }
        }
    }

    /** How many of a kind of thing the user has done, as far as the state shows it. */
    private int done(Store.User u, String kind) {
        switch (kind) {
            case "follows":
                return u.follows.size();
            case "fans":
                return u.fans.size();
            case "picks":
                int n = 0;
                for (List<String> names : picks.getOrDefault(u, new HashMap<>()).values()) {
                    n += names.size();
                }
                return n;
            case "skill_level":
                return Math.max(u.skiSkillLevel, u.snowSkillLevel);
            default:
                return 0;
        }
    }

    /**
     * The user's medals of a type (-1: all) that they have, or have not, as the viewer sees them: only the owner sees
     * the "new" mark of a medal not yet opened.
     */
    JsonArray medals(Store.User u, Store.User viewer, int type, boolean obtained) {
        award(u);
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("medals")) {
            JsonObject m = e.getAsJsonObject();
            Award award = awards(u).get(m.get("id").getAsInt());
            if (type >= 0 && m.get("medal_type").getAsInt() != type || (award != null) != obtained) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "uuid", "name", "description"}) {
                o.add(k, m.get(k));
            }
            o.add("image", url(m.get("image")));
            o.add("image_gray", url(m.get("image_gray")));
            o.addProperty("mine", award != null);
            o.addProperty("is_new", award != null && !award.read && viewer == u);
            o.addProperty("date_of_award", award == null ? 0 : award.date);
            list.add(o);
        }
        return list;
    }

    private static JsonObject url(JsonElement url) {
        JsonObject o = new JsonObject();
        o.add("url", url);
        return o;
    }

    /** The seed levels of a board type (1 snowboard, 2 skis), each with the user's state: 3 reached, 1 next, 4 later. */
    JsonArray skillLevels(Store.User u, int boardType) {
        int current = boardType == 1 ? u.snowSkillLevel : u.skiSkillLevel;
        JsonArray list = new JsonArray();
        for (JsonObject level : levels(boardType)) {
            int n = level.get("level").getAsInt();
            JsonObject o = level.deepCopy();
            o.addProperty("agreement_status", n <= current ? 3 : n == current + 1 ? 1 : 4);
            list.add(o);
        }
        return list;
    }

    /** The levels of a board type above the given one, which the user may apply for. */
    JsonArray levelsAbove(int boardType, int current) {
        JsonArray list = new JsonArray();
        for (JsonObject level : levels(boardType)) {
            if (level.get("level").getAsInt() > current) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"level", "title", "desc"}) {
                    o.add(k, level.get(k));
                }
                list.add(o);
            }
        }
        return list;
    }

    private List<JsonObject> levels(int boardType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("skill_levels")) {
            if (e.getAsJsonObject().get("board_type").getAsInt() == boardType) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The user's past upgrade applications, latest first. */
    List<JsonElement> upgrades(Store.User u) {
        return new ArrayList<>();
    }

    /** The seed equipment category of this id. */
    JsonObject category(int id) {
        for (JsonElement e : st.seed.getAsJsonArray("equipment_brands")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "没有这类装备");
    }

    /** The brand names the user picked in this category (the live list). */
    List<String> picks(Store.User u, JsonObject category) {
        return picks.computeIfAbsent(u, k -> new HashMap<>())
                .computeIfAbsent(category.get("id").getAsInt(), k -> new ArrayList<>());
    }

    /** Every category, in order, with the brands the user picked in it. */
    JsonArray favors(Store.User u) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("equipment_brands")) {
            JsonObject category = e.getAsJsonObject();
            JsonArray selected = new JsonArray();
            for (String name : picks(u, category)) {
                JsonObject brand = new JsonObject();
                brand.addProperty("name", name);
                selected.add(brand);
            }
            JsonObject o = new JsonObject();
            o.add("id", category.get("id"));
            o.add("name", category.get("name"));
            o.add("selected_brands", selected);
            list.add(o);
        }
        return list;
    }
}
