package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Fail;

/**
 * State of the personal centre: the medals each user was awarded (and has seen), the verdicts on their promotion
 * videos (the feed's), their equipment picks; with the seed medals, skill levels and equipment brands. Callers hold
 * the Store's lock.
 */
final class Profiles {

    static class Award {
        final long date;
        boolean read;

        Award(long date) {
            this.date = date;
        }
    }

    /** How a promotion video (an upgrade application) was decided: passed or failed, and when. */
    static class Verdict {
        final boolean passed;
        final long time;

        Verdict(boolean passed, long time) {
            this.passed = passed;
            this.time = time;
        }
    }

    private final Store st;
    private final Map<Store.User, Map<Integer, Award>> awards = new HashMap<>();
    /** promotion post → its verdict, once its agreements or disagreements reached the level's totals. */
    private final Map<Feed.Post, Verdict> verdicts = new HashMap<>();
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
        judge(u);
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
            case "tracks":
            case "ski_ranches":
                Set<Integer> ranches = new HashSet<>();
                int tracks = 0;
                for (TrackState.Track t : st.tracks.tracks) {
                    if (t.user == u) {
                        tracks++;
                        if (t.resortId() != 0) {
                            ranches.add(t.resortId());
                        }
                    }
                }
                return kind.equals("tracks") ? tracks : ranches.size();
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

    /**
     * Decides the user's promotion videos (the feed's ActVideo posts with is_upgrade) whose votes reached the level's
     * agreement or disagreement total; a passed one raises the user's level of that board.
     */
    void judge(Store.User u) {
        for (Feed.Post post : promotions(u)) {
            JsonObject level = level(post);
            if (!verdicts.containsKey(post) && level != null) {
                boolean passed = post.agreements.size() >= level.get("agreement_total").getAsInt();
                if (passed || post.disagreements.size() >= level.get("disagreement_total").getAsInt()) {
                    verdicts.put(post, new Verdict(passed, System.currentTimeMillis() / 1000));
                }
            }
            Verdict verdict = verdicts.get(post);
            if (verdict != null && verdict.passed) {
                int n = post.media.get("skill_level").getAsInt();
                if (post.media.get("board_type").getAsInt() == 1) {
                    u.snowSkillLevel = Math.max(u.snowSkillLevel, n);
                } else {
                    u.skiSkillLevel = Math.max(u.skiSkillLevel, n);
                }
            }
        }
    }

    /** The user's promotion videos still published, latest first. */
    private List<Feed.Post> promotions(Store.User u) {
        List<Feed.Post> list = new ArrayList<>();
        for (Feed.Post post : st.feed.posts) {
            if (post.user == u && post.state != 2 && post.type.equals("ActVideo") && post.media.get("is_upgrade").getAsBoolean()) {
                list.add(post);
            }
        }
        return list;
    }

    private JsonObject level(Feed.Post post) {
        for (JsonObject level : levels(post.media.get("board_type").getAsInt())) {
            if (level.get("level").getAsInt() == post.media.get("skill_level").getAsInt()) {
                return level;
            }
        }
        return null;
    }

    /**
     * The seed levels of a board type (1 snowboard, 2 skis), each with the user's state: 3 reached, 2 applied for
     * (its votes; failed once the disagreements reach their total), 1 the next to apply for, 4 later.
     */
    JsonArray skillLevels(Store.User u, int boardType) {
        judge(u);
        int current = boardType == 1 ? u.snowSkillLevel : u.skiSkillLevel;
        JsonArray list = new JsonArray();
        for (JsonObject level : levels(boardType)) {
            int n = level.get("level").getAsInt();
            JsonObject o = level.deepCopy();
            o.addProperty("agreement_status", n <= current ? 3 : n == current + 1 ? 1 : 4);
            for (Feed.Post post : promotions(u)) {
                if (level(post) == level) {
                    o = upgrade(post, level);
                    o.addProperty("title", level.get("title").getAsString());
                    o.addProperty("desc", level.get("desc").getAsString());
                    o.addProperty("activity_uuid", post.uuid);
                    o.addProperty("agreement_status", n <= current ? 3 : 2);
                    break;
                }
            }
            list.add(o);
        }
        return list;
    }

    /** A promotion video as the history lists it: its level, votes (up to the totals) and verdict time. */
    private JsonObject upgrade(Feed.Post post, JsonObject level) {
        Verdict verdict = verdicts.get(post);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", post.uuid);
        o.add("board_type", level.get("board_type"));
        o.add("skill_level", level.get("level"));
        o.add("agreement_total", level.get("agreement_total"));
        o.add("disagreement_total", level.get("disagreement_total"));
        o.addProperty("agreements_counter", Math.min(post.agreements.size(), level.get("agreement_total").getAsInt()));
        o.addProperty("disagreements_counter", Math.min(post.disagreements.size(), level.get("disagreement_total").getAsInt()));
        o.add("agreements", voters(post.agreements));
        o.add("disagreements", voters(post.disagreements));
        String time = verdict == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(verdict.time * 1000));
        o.addProperty(verdict != null && verdict.passed ? "agreement_success_time" : "agreement_failed_time", time);
        return o;
    }

    private static JsonArray voters(Collection<Store.User> users) {
        JsonArray list = new JsonArray();
        for (Store.User u : users) {
            JsonObject vote = new JsonObject();
            vote.add("user", u.toJson());
            list.add(vote);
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

    /** The user's decided upgrade applications, latest first. */
    List<JsonElement> upgrades(Store.User u) {
        judge(u);
        List<JsonElement> list = new ArrayList<>();
        for (Feed.Post post : promotions(u)) {
            if (verdicts.containsKey(post)) {
                list.add(upgrade(post, level(post)));
            }
        }
        return list;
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
