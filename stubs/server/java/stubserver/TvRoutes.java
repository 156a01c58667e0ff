package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;

/**
 * TV and course jobs: the TV clips and the course series of the seed (their files are seed files), each
 * clip's view count kept from the detail views. The clips' comments are the generic common_comments (ResortRoutes).
 */
final class TvRoutes {

    private static final int RECOMMENDED = 4;

    private TvRoutes() {
    }

    static void register(StubServer s, final Store st) {
        s.auth("GET", "/api/huabei_tvs", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("huabei_tvs")) {
                JsonObject tv = e.getAsJsonObject();
                String text = tv.get("title").getAsString() + tv.get("desc").getAsString();
                if ((!req.has("country") || tv.get("country").getAsString().equals(req.str("country")))
                        && (!req.has("board_type") || "3".equals(req.str("board_type")) || tv.get("board_type").getAsString().equals(req.str("board_type")))
                        && (!req.has("q") || text.contains(req.str("q")))) {
                    found.add(tv);
                }
            }
            String order = "hot".equals(req.str("category")) ? "visitor_count" : "created_at_time";
            found.sort(Comparator.comparingLong((JsonObject tv) -> -tv.get(order).getAsLong()));
            return TeachRoutes.page(found, req, "huabei_tvs");
        });
        s.auth("GET", "/api/huabei_tvs/(\\d+)", req -> {
            JsonObject tv = tv(st, Integer.parseInt(req.path(1)));
            tv.addProperty("visitor_count", tv.get("visitor_count").getAsInt() + 1);
            List<JsonObject> others = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("huabei_tvs")) {
                if (e != tv) {
                    others.add(e.getAsJsonObject());
                }
            }
            others.sort(Comparator.comparingInt((JsonObject o) -> -o.get("visitor_count").getAsInt()));
            JsonArray recommended = new JsonArray();
            others.stream().limit(RECOMMENDED).forEach(recommended::add);
            JsonObject shown = tv.deepCopy();
            shown.addProperty("comments_count", st.resorts.commentsOn("HuabeiTv", req.path(1)).size());
            JsonObject data = TeachRoutes.data("huabei_tv", shown);
            data.add("recommend_list", recommended);
            return data;
        });
        s.auth("GET", "/api/series", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("series")) {
                JsonObject series = e.getAsJsonObject().deepCopy();
                String text = series.get("title").getAsString() + series.get("desc").getAsString();
                if ((!req.has("board_type") || series.get("board_type").getAsString().equals(req.str("board_type")))
                        && (!req.has("q") || text.contains(req.str("q")))) {
                    series.addProperty("periods", series.getAsJsonArray("videos").size());
                    series.addProperty("visitor_count", views(st, series));
                    found.add(series);
                }
            }
            String order = "hot".equals(req.str("order")) ? "visitor_count" : "created_at";
            found.sort(Comparator.comparingLong((JsonObject o) -> -o.get(order).getAsLong()));
            return TeachRoutes.page(found, req, "series");
        });
        s.auth("GET", "/api/series/([^/]+)/videos", req -> {
            for (JsonElement e : st.seed.getAsJsonArray("series")) {
                if (e.getAsJsonObject().get("uuid").getAsString().equals(req.path(1))) {
                    List<JsonObject> videos = new ArrayList<>();
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("videos")) {
                        videos.add(tv(st, id.getAsInt()));
                    }
                    return TeachRoutes.page(videos, req, "huabei_tvs");
                }
            }
            throw new Fail(404, "专辑不存在");
        });
    }

    private static JsonObject tv(Store st, int id) {
        for (JsonElement e : st.seed.getAsJsonArray("huabei_tvs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "视频不存在");
    }

    private static int views(Store st, JsonObject series) {
        int n = 0;
        for (JsonElement id : series.getAsJsonArray("videos")) {
            n += tv(st, id.getAsInt()).get("visitor_count").getAsInt();
        }
        return n;
    }
}
