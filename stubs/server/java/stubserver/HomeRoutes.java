package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The Home tab's hot feed: the seed's banners ("home_banners") and the sections made from the other parts'
 * state and seed: the most used topics, the best liked stories and articles, the resorts' photo walls (most
 * followed first), the events of seed "events" (soonest first), the most viewed TV clips and the newest series.
 */
final class HomeRoutes {

    private static final int PER_SECTION = 5;

    private HomeRoutes() {
    }

    /** Registers these routes and, beside them, the search ones. */
    static void register(StubServer s, final Store st) {
        SearchRoutes.register(s, st);
        s.open("GET", "/api/home_page/new_index", req -> {
            JsonArray sections = new JsonArray();
            List<Feed.Topic> topics = new ArrayList<>(st.feed.topics);
            topics.sort(Comparator.comparingInt((Feed.Topic t) -> -st.feed.usedCount(t)));
            List<JsonObject> pages = new ArrayList<>();
            for (Feed.Topic t : topics) {
                pages.add(st.feed.detail(t));
            }
            section(sections, "Topic", "热门话题", pages, null);
            List<Feed.Post> posts = new ArrayList<>();
            for (Feed.Post p : st.feed.posts) {
                if (p.state == 0 && (p.type.equals("Story") || p.type.equals("ActUrl"))) {
                    posts.add(p);
                }
            }
            posts.sort(Comparator.comparingInt((Feed.Post p) -> -p.score()));
            pages = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (Feed.Post p : posts) {
                pages.add(st.feed.json(p, req.user()));
                types.add(p.type);
            }
            section(sections, "Activity", "精选游记", pages, types);
            pages = new ArrayList<>();
            for (JsonObject r : resortsByFollows(st)) {
                pages.add(ResortRoutes.wall(r));
            }
            section(sections, "PhotoWall", "雪场照片墙", pages, null);
            section(sections, "Event", "精彩活动", sorted(st.seed.getAsJsonArray("events"), "start_at", 1), null);
            section(sections, "HuabeiTv", "滑呗TV", sorted(st.seed.getAsJsonArray("huabei_tvs"), "visitor_count", -1), null);
            pages = new ArrayList<>();
            for (JsonObject series : sorted(st.seed.getAsJsonArray("series"), "created_at", -1)) {
                JsonObject o = series.deepCopy();
                o.addProperty("periods", series.getAsJsonArray("videos").size());
                pages.add(o);
            }
            section(sections, "Series", "精品课程", pages, null);
            JsonObject data = new JsonObject();
            data.add("banners", st.seed.get("home_banners"));
            data.add("sections", sections);
            return data;
        });
    }

    static List<JsonObject> resortsByFollows(Store st) {
        List<JsonObject> resorts = new ArrayList<>(st.resorts.resorts);
        resorts.sort(Comparator.comparingLong((JsonObject r) -> -st.resorts.follows.stream()
                .filter(f -> f.startsWith(ResortState.id(r) + ":")).count()));
        return resorts;
    }

    /** The seed's list ordered by this number (1: smallest first, -1: largest first). */
    static List<JsonObject> sorted(JsonArray seed, String key, int order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> order * o.get(key).getAsLong()));
        return list;
    }

    /** Adds a section of the first things (each with its type, or the section's) unless there are none. */
    private static void section(JsonArray sections, String type, String title, List<JsonObject> ables, List<String> types) {
        JsonArray pages = new JsonArray();
        for (int i = 0; i < Math.min(PER_SECTION, ables.size()); i++) {
            JsonObject page = new JsonObject();
            page.add("id", ables.get(i).get("id"));
            page.addProperty("home_page_able_type", types == null ? type : types.get(i));
            page.add("home_page_able", ables.get(i));
            pages.add(page);
        }
        if (pages.size() > 0) {
            JsonObject section = new JsonObject();
            section.addProperty("section_type", type);
            section.addProperty("title", title);
            section.add("home_pages", pages);
            sections.add(section);
        }
    }
}
