package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home search: the whole site's results by kind for a key (users, clubs, resorts, events, stories and
 * articles, topics), stories alone, and the names that the hints and the hot words offer: each kind's names of
 * things here, the most popular first (resorts by follows, clubs by members, TV by views, topics by use, users
 * by fans).
 */
final class SearchRoutes {

    private static final int HOT_KEYS = 8;
    private static final int HINTS = 10;

    /** The hot words' types (SearchActivity's sections, the dynamic search) and the search types they name. */
    private static final String[][] HOT_TYPES = {{"ski_ranch_hot_keys", "SkiRanch"}, {"club_hot_keys", "Club"},
            {"event_hot_keys", "Event"}, {"huabei_tv_hot_keys", "HuabeiTv"}, {"series_hot_keys", "Course"},
            {"consultation_hot_keys", "Consultation"}, {"activity_hot_keys", "Activity"}};

    private SearchRoutes() {
    }

    static void register(StubServer s, final Store st) {
        s.open("GET", "/api/search/new_index", req -> {
            String q = req.str("q").trim();
            JsonObject data = new JsonObject();
            data.add("users", first(DynamicRoutes.users(st, req), 4));
            List<JsonElement> clubs = new ArrayList<>();
            for (Club c : st.clubs) {
                if (c.name.contains(q)) {
                    clubs.add(c.toListJson());
                }
            }
            data.add("clubs", first(clubs, 3));
            List<JsonElement> resorts = new ArrayList<>();
            for (JsonObject r : st.resorts.resorts) {
                if (r.get("name").getAsString().contains(q)) {
                    resorts.add(ResortRoutes.listItem(st, r));
                }
            }
            data.add("ski_ranches", first(resorts, 3));
            List<JsonElement> events = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("events")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(q)) {
                    events.add(e);
                }
            }
            data.add("events", first(events, 3));
            data.add("activities", first(stories(st, req), 3));
            data.add("topics", first(DynamicRoutes.topics(st.feed, req), 3));
            return data;
        });
        s.open("GET", "/api/search/search_story", req -> DynamicRoutes.typed(req, "stories", stories(st, req)));
        s.open("GET", "/api/search/home_page_auto_complete", req -> {
            List<String> keys = new ArrayList<>();
            for (String name : names(st, req.str("type"), Integer.MAX_VALUE)) {
                if (name.contains(req.str("q").trim()) && !keys.contains(name) && keys.size() < HINTS) {
                    keys.add(name);
                }
            }
            JsonObject data = new JsonObject();
            data.add("keys", StubServer.GSON.toJsonTree(keys));
            return data;
        });
        s.open("GET", "/api/search/get_hot", req -> {
            String type = "";
            for (String[] hot : HOT_TYPES) {
                if (hot[0].equals(req.str("type"))) {
                    type = hot[1];
                }
            }
            List<String> names = names(st, type, 2);
            JsonObject data = new JsonObject();
            data.add("hot_keys", StubServer.GSON.toJsonTree(names.subList(0, Math.min(HOT_KEYS, names.size()))));
            return data;
        });
    }

    private static JsonElement first(List<JsonElement> list, int n) {
        return StubServer.GSON.toJsonTree(list.subList(0, Math.min(n, list.size())));
    }

    /** The published stories and articles that hold q, newest first. */
    private static List<JsonElement> stories(Store st, Req req) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : DynamicRoutes.found(st.feed, req, "Story ActUrl")) {
            found.add(e.getAsJsonObject().get("activity"));
        }
        return found;
    }

    /** The names of this search type's things, most popular first; of every kind (the first n of each) otherwise. */
    private static List<String> names(Store st, String type, int n) {
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        List<String> names = new ArrayList<>();
        for (JsonObject r : HomeRoutes.resortsByFollows(st)) {
            names.add(r.get("name").getAsString());
        }
        kinds.put("SkiRanch", names);
        List<Club> clubs = new ArrayList<>(st.clubs);
        clubs.sort(Comparator.comparingInt((Club c) -> -c.members.size()));
        names = new ArrayList<>();
        for (Club c : clubs) {
            names.add(c.name);
        }
        kinds.put("Club", names);
        kinds.put("Event", seedNames(HomeRoutes.sorted(st.seed.getAsJsonArray("events"), "start_at", 1), "name"));
        kinds.put("HuabeiTv", seedNames(HomeRoutes.sorted(st.seed.getAsJsonArray("huabei_tvs"), "visitor_count", -1), "title"));
        kinds.put("Course", seedNames(HomeRoutes.sorted(st.seed.getAsJsonArray("series"), "created_at", -1), "title"));
        List<Feed.Topic> topics = new ArrayList<>(st.feed.topics);
        topics.sort(Comparator.comparingInt((Feed.Topic t) -> -st.feed.usedCount(t)));
        names = new ArrayList<>();
        for (Feed.Topic t : topics) {
            names.add(t.title);
        }
        kinds.put("Activity", names);
        List<Store.User> users = new ArrayList<>(st.users);
        users.sort(Comparator.comparingInt((Store.User u) -> -u.fans.size()));
        names = new ArrayList<>();
        for (Store.User u : users) {
            if (u.nickname != null) {
                names.add(u.nickname);
            }
        }
        kinds.put("User", names);
        List<Feed.Post> posts = new ArrayList<>(st.feed.posts);
        posts.sort(Comparator.comparingInt((Feed.Post p) -> -p.score()));
        names = new ArrayList<>();
        for (Feed.Post p : posts) {
            if (p.state == 0 && (p.type.equals("Story") || p.type.equals("ActUrl")) && p.media.has("title")) {
                names.add(p.media.get("title").getAsString());
            }
        }
        kinds.put("Story", names);
        if (type.equals("Consultation")) {
            return new ArrayList<>();
        }
        if (kinds.containsKey(type)) {
            return kinds.get(type);
        }
        names = new ArrayList<>();
        for (List<String> kind : kinds.values()) {
            names.addAll(kind.subList(0, Math.min(n, kind.size())));
        }
        return names;
    }

    private static List<String> seedNames(List<JsonObject> things, String key) {
        List<String> names = new ArrayList<>();
        for (JsonObject o : things) {
            names.add(o.get(key).getAsString());
        }
        return names;
    }
}
