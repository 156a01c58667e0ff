/*
 * Answers the app's resort, review, like, ticket-order and weather requests from the ResortState
 * held by the Store instead of a real backend: register binds each route to a lambda that reads or
 * changes that shared state. The list routes share page(), which returns PAGE_SIZE items per page
 * starting at page 1, and report total_pages as a ceiling division, so 11 items give 3 pages. The
 * weather pages are not fetched from weather.com but made up from the coordinates and the clock,
 * so the same place and hour always give the same forecast.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

/**
 * Resort jobs: the resort list with its filters and sorts, details, follows, reviews and their replies
 * (common comments, generic over the commented thing), likes on comments, ticket orders, and the weather pages that
 * stand in for weather.com (computed from the coordinates asked).
 */
final class ResortRoutes {

    static final int PAGE_SIZE = 5;

    private ResortRoutes() {
    }

    static void register(StubServer s, final Store st) {
        final ResortState rs = st.resorts;
        s.open("GET", "/api/ski_ranches", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : rs.resorts) {
                list.add(pick(r, "id", "uuid", "name", "area", "ski_altitude", "updated_at_time",
                        "start_lat_wgs8", "start_lng_wgs8", "end_lat_wgs8", "end_lng_wgs8"));
            }
            JsonObject data = new JsonObject();
            data.add("ski_ranches", list);
            return data;
        });
        s.open("GET", "/api/ski_ranches/new_index", req -> {
            Store.User u = req.user();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : rs.resorts) {
                if (matches(req, st, u, r)) {
                    found.add(r);
                }
            }
            found.sort(order(req, st));
            JsonArray list = new JsonArray();
            for (JsonObject r : page(req, found)) {
                list.add(listItem(st, r));
            }
            JsonObject data = new JsonObject();
            data.add("ski_ranches", list);
            data.addProperty("page", page(req));
            data.addProperty("pageSize", PAGE_SIZE);
            data.addProperty("total_pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return data;
        });
        s.open("GET", "/api/ski_ranches/area_list", req -> {
            JsonObject data = new JsonObject();
            data.add("near_by", region("附近", "5公里", "20公里", "50公里", "100公里", "300公里"));
            for (int i = 0; i < REGIONS.length; i += 2) {
                JsonObject region = region(REGIONS[i + 1]);
                for (JsonObject r : rs.resorts) {
                    JsonElement place = r.get(REGIONS[i].equals("china") ? "province" : "country");
                    if (r.get("region").getAsString().equals(REGIONS[i]) && !region.getAsJsonArray("values").contains(place)) {
                        region.getAsJsonArray("values").add(place);
                    }
                }
                data.add(REGIONS[i], region);
            }
            return data;
        });
        s.open("GET", "/api/ski_ranches/index_for_story", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : rs.resorts) {
                if (r.get("name").getAsString().contains(req.str("name"))) {
                    list.add(pick(r, "id", "name"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("ski_ranches", list);
            return data;
        });
        s.open("GET", "/api/ski_ranches/get_recommend_ski_ranches", req -> {
            List<JsonObject> near = new ArrayList<>(rs.resorts);
            near.sort(nearest(req));
            JsonArray walls = new JsonArray();
            for (JsonObject r : page(req, near)) {
                walls.add(wall(r));
            }
            JsonObject data = new JsonObject();
            data.add("photo_walls", walls);
            return data;
        });
        s.open("GET", "/api/ski_ranches/([^/]+)/detail", req -> st.photos.withPhotos(detail(st, rs, req.user(), rs.resort(req.path(1)))));
        s.auth("POST", "/api/ski_ranches/([^/]+)/comment", req -> {
            JsonObject r = rs.resort(req.path(1));
            int[] stars = new int[ResortState.STARS.length];
            boolean rated = false;
            for (int i = 0; i < stars.length; i++) {
                stars[i] = req.has(ResortState.STARS[i]) ? (int) req.num(ResortState.STARS[i]) : 0;
                if (stars[i] < 0 || stars[i] > 5) {
                    throw new Fail(422, "评分只能是 1 到 5 星");
                }
                rated |= stars[i] > 0;
            }
            if (!rated) {
                throw new Fail(422, "您还没有点评呦！");
            }
            ResortState.Comment c = rs.addComment(req.user(), ResortState.REVIEW, String.valueOf(ResortState.id(r)),
                    req.need("content"), null);
            c.stars = stars;
            for (int i = 1; req.has("image_path_" + i); i++) {
                String path = req.str("image_path_" + i);
                JsonObject image = new JsonObject();
                image.addProperty("url", path.startsWith("/") ? st.baseUrl + path : path);
                image.addProperty("x400", image.get("url").getAsString());
                JsonObject item = new JsonObject();
                item.add("image", image);
                c.images.add(item);
            }
            return null;
        });
        s.open("GET", "/api/user_ski_ranches", req -> {
            Store.User u = st.userByKey(req.need("user_id"));
            List<Integer> skied = new ArrayList<>();
            for (TrackState.Track t : st.tracks.uploaded(u)) {
                if (t.resortId() != 0 && !skied.contains(t.resortId())) {
                    skied.add(t.resortId());
                }
            }
            JsonArray walls = new JsonArray();
            for (int id : skied) {
                JsonObject r = rs.resort(String.valueOf(id));
                JsonObject wall = pick(r, "name");
                wall.add("uuid", r.get("photo_wall_uuid"));
                wall.add("photo_wall_able_type_uuid", r.get("uuid"));
                walls.add(wall);
            }
            JsonObject data = new JsonObject();
            data.add("photo_walls", walls);
            return data;
        });
        s.auth("POST", "/api/ski_ranch_follows", req -> {
            rs.follows.add(ResortState.id(rs.resort(req.need("ski_ranch_id"))) + ":" + req.user().id);
            return null;
        });
        s.auth("DELETE", "/api/ski_ranch_follows/cancel_followed", req -> {
            rs.follows.remove(ResortState.id(rs.resort(req.need("ski_ranch_id"))) + ":" + req.user().id);
            return null;
        });

        s.open("GET", "/api/common_comments/ski_ranch_index", req -> {
            List<ResortState.Comment> reviews = rs.reviews(rs.resort(req.need("ski_ranch_id")));
            JsonArray list = new JsonArray();
            for (ResortState.Comment c : page(req, reviews)) {
                list.add(review(rs, c, req.user()));
            }
            JsonObject data = new JsonObject();
            data.add("common_comments", list);
            data.addProperty("total_pages", (reviews.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return data;
        });
        s.open("GET", "/api/common_comments/([^/]+)/ski_ranch_show", req -> {
            JsonObject data = new JsonObject();
            data.add("common_comment", review(rs, rs.comment(req.path(1)), req.user()));
            return data;
        });
        s.open("GET", "/api/common_comments", req -> {
            List<ResortState.Comment> all = rs.commentsOn(req.need("comment_able_type"), req.need("comment_able_id"));
            JsonArray list = new JsonArray();
            for (ResortState.Comment c : page(req, all)) {
                list.add(comment(c));
            }
            JsonObject data = new JsonObject();
            data.add("comments", list);
            data.addProperty("total_pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return data;
        });
        s.auth("POST", "/api/common_comments", req -> {
            String type = req.need("comment_able_type");
            String ableId = req.need("comment_able_id");
            if (type.equals("common_comments")) {
                rs.comment(ableId);
            }
            Store.User replyUser = req.has("reply_user_id") ? st.userByKey(req.str("reply_user_id")) : null;
            String content = req.need("content").trim();
            if (content.isEmpty()) {
                throw new Fail(422, "说点什么吧");
            }
            return comment(rs.addComment(req.user(), type, ableId, content, replyUser));
        });
        s.auth("DELETE", "/api/common_comments/([^/]+)", req -> {
            ResortState.Comment c = rs.comment(req.path(1));
            if (c.user != req.user()) {
                throw new Fail(403, "只能删除自己的评论");
            }
            rs.removeComment(c);
            return null;
        });

        s.auth("POST", "/api/likes/new_create", req -> {
            likedComment(rs, req).likers.add(req.user());
            return null;
        });
        s.auth("DELETE", "/api/likes/new_canceled_like", req -> {
            likedComment(rs, req).likers.remove(req.user());
            return null;
        });
        s.open("GET", "/api/likes/new_index", req -> {
            List<Store.User> likers = new ArrayList<>(likedComment(rs, req).likers);
            JsonArray list = new JsonArray();
            for (Store.User liker : page(req, likers)) {
                JsonObject like = new JsonObject();
                like.add("user", liker.toJson());
                list.add(like);
            }
            JsonObject data = new JsonObject();
            data.add("likes", list);
            data.addProperty("total_pages", (likers.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return data;
        });

        s.auth("POST", "/api/wl_ticket_orders", req -> {
            JsonObject r = rs.resort(req.need("ski_ranch_id"));
            if (r.get("ticket").isJsonNull()) {
                throw new Fail(422, "该雪场暂无雪票");
            }
            int quantity = (int) req.num("quantity");
            if (quantity < 1) {
                throw new Fail(422, "请选择雪票数量");
            }
            JsonObject ticket = r.getAsJsonObject("ticket");
            ResortState.Order o = rs.addOrder(req.user(), ticket.get("title").getAsString(), quantity,
                    Math.round(ticket.get("settlement_price").getAsDouble() * 100) * quantity);
            String trade = st.payments.open(() -> o.status = ResortState.Order.PAID);
            JsonObject data = new JsonObject();
            data.add("order", order(o));
            data.addProperty("alipay_res", PointsRoutes.alipayRes(trade, (int) o.fen, o.title));
            data.add("res", PointsRoutes.weixinRes(trade));
            return data;
        });
        s.auth("GET", "/api/wl_ticket_orders", req -> {
            List<ResortState.Order> mine = new ArrayList<>();
            for (ResortState.Order o : rs.orders) {
                if (o.user == req.user() && ResortState.Order.inTab(o.status, req.has("type") ? (int) req.num("type") : 0)) {
                    mine.add(0, o);
                }
            }
            JsonArray list = new JsonArray();
            for (ResortState.Order o : page(req, mine)) {
                list.add(order(o));
            }
            JsonObject data = new JsonObject();
            data.add("orders", list);
            data.addProperty("total_pages", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return data;
        });
        s.auth("DELETE", "/api/wl_ticket_orders/(\\d+)", req -> {
            for (ResortState.Order o : rs.orders) {
                if (String.valueOf(o.id).equals(req.path(1)) && o.user == req.user()) {
                    rs.orders.remove(o);
                    return null;
                }
            }
            throw new Fail(404, "订单不存在");
        });

        s.open("GET", "/zh-CN/weather/(tenday|hourbyhour)/l/(-?[\\d.]+),(-?[\\d.]+)", req -> weatherPage(
                Double.parseDouble(req.path(2)), Double.parseDouble(req.path(3)), req.path(1).equals("hourbyhour")));
    }

    /** The area filter's regions (the seed resorts' "region"), by key and name. */
    private static final String[] REGIONS = {"china", "国内", "asia", "亚洲", "europe", "欧洲", "north_america", "北美洲",
            "australia_and_oceania", "大洋洲", "south_america", "南美洲", "africa", "非洲"};

    private static JsonObject region(String name, String... values) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        JsonArray list = new JsonArray();
        for (String v : values) {
            list.add(v);
        }
        o.add("values", list);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }

    private static int page(Req req) {
        return req.has("page") ? Math.max(1, (int) req.num("page")) : 1;
    }

    static <T> List<T> page(Req req, List<T> all) {
        int from = Math.min(all.size(), (page(req) - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /**
     * The list filters: q (name), mine (a season's first year, or all: the user uploaded a track there in it),
     * is_followed, distinct (km from lat/lng), country (province or country), with_video.
     */
    private static boolean matches(Req req, Store st, Store.User u, JsonObject r) {
        if (req.has("q") && !r.get("name").getAsString().contains(req.str("q"))) {
            return false;
        }
        if (req.has("mine") && (u == null || st.tracks.uploaded(u).stream().noneMatch(t -> t.resortId() == ResortState.id(r)
                && (req.str("mine").equals("all") || String.valueOf(TrackState.season(t.day())).equals(req.str("mine")))))) {
            return false;
        }
        if (req.str("is_followed").equals("true") && !st.resorts.follows(u, r)) {
            return false;
        }
        if (req.has("distinct")) {
            if (!req.has("lat") || distanceKm(req, r) > Double.parseDouble(req.str("distinct"))) {
                return false;
            }
        }
        if (req.has("country") && !req.str("country").equals(r.get("province").getAsString())
                && !req.str("country").equals(r.get("country").getAsString())) {
            return false;
        }
        return !req.str("with_video").equals("true") || !r.get("video_path").isJsonNull();
    }

    /**
     * record: most skiers' tracks; comment: most reviews; grade: best score; otherwise nearest for the 附近 filter
     * (distinct), else by id, whether a location is sent or not (the list's pages come before and after its fix).
     */
    private static Comparator<JsonObject> order(Req req, Store st) {
        ResortState rs = st.resorts;
        switch (req.str("order")) {
            case "record":
                return Comparator.comparingInt(r -> -skiers(tracks(st, r), null).size());
            case "comment":
                return Comparator.comparingInt(r -> -rs.reviews(r).size());
            case "grade":
                return Comparator.comparingDouble(r -> -rs.allScore(r));
            default:
                return req.has("distinct") ? nearest(req) : Comparator.comparingInt(ResortState::id);
        }
    }

    /** Nearest first (with lat/lng), or by id. */
    private static Comparator<JsonObject> nearest(Req req) {
        return req.has("lat") ? Comparator.comparingDouble(r -> distanceKm(req, r)) : Comparator.comparingInt(ResortState::id);
    }

    /** The uploaded tracks skied at the resort (TrackRoutes finds a track's resort from its file). */
    private static List<TrackState.Track> tracks(Store st, JsonObject r) {
        List<TrackState.Track> list = new ArrayList<>();
        for (TrackState.Track t : st.tracks.uploaded(null)) {
            if (t.resortId() == ResortState.id(r)) {
                list.add(t);
            }
        }
        return list;
    }

    /** Each skier's distance (m) in these tracks, from the given day on (null: all), most first. */
    private static Map<Store.User, Integer> skiers(List<TrackState.Track> tracks, LocalDate since) {
        Map<Store.User, Integer> totals = new HashMap<>();
        for (TrackState.Track t : tracks) {
            if (since == null || !t.day().isBefore(since)) {
                totals.merge(t.user, t.num("ski_distance_meter"), Integer::sum);
            }
        }
        Map<Store.User, Integer> sorted = new LinkedHashMap<>();
        totals.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    private static int sum(Map<Store.User, Integer> distances) {
        int sum = 0;
        for (int d : distances.values()) {
            sum += d;
        }
        return sum;
    }

    static double distanceKm(Req req, JsonObject r) {
        return distanceKm(Double.parseDouble(req.str("lat")), Double.parseDouble(req.str("lng")),
                r.get("lat").getAsDouble(), r.get("lng").getAsDouble());
    }

    /** Great-circle distance. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The published stories (strategies) that name the resort, newest first. */
    private static List<Feed.Post> stories(Store st, JsonObject r) {
        List<Feed.Post> list = new ArrayList<>();
        for (Feed.Post p : st.feed.posts) {
            if (p.type.equals("Story") && p.state == 0 && p.ranchIds.contains(ResortState.id(r))) {
                list.add(0, p);
            }
        }
        return list;
    }

    /** The resort's photo wall, as the home page's photo walls (HomePageAbleBean) read it. */
    static JsonObject wall(JsonObject r) {
        JsonObject wall = pick(r, "name");
        wall.add("id", r.get("photo_wall_id"));
        wall.add("uuid", r.get("photo_wall_uuid"));
        wall.addProperty("photo_wall_able_type", ResortState.REVIEW);
        wall.add("photo_wall_able_type_uuid", r.get("uuid"));
        wall.addProperty("is_selled_ticket", !r.get("ticket").isJsonNull());
        return wall;
    }

    /** A resort as ResortListModel's SkiRanchesBean reads it. */
    static JsonObject listItem(Store st, JsonObject r) {
        ResortState rs = st.resorts;
        JsonObject o = pick(r, "id", "uuid", "photo_wall_id", "photo_wall_uuid", "name", "country", "province",
                "description", "phone", "place_category", "category", "ski_slopes_with_easy",
                "ski_slopes_with_intermediate", "ski_slopes_with_difficult");
        o.addProperty("all_score", rs.allScore(r));
        o.addProperty("common_comments_count", rs.reviews(r).size());
        Map<Store.User, Integer> skiers = skiers(tracks(st, r), null);
        o.addProperty("users_count", skiers.size());
        o.addProperty("all_tracks", sum(skiers));
        o.addProperty("today_users_count", skiers(tracks(st, r), LocalDate.now(TrackState.ZONE)).size());
        JsonArray titles = new JsonArray();
        for (Feed.Post p : stories(st, r)) {
            JsonObject title = new JsonObject();
            title.addProperty("title", p.desc);
            titles.add(title);
        }
        o.add("stories", titles);
        return o;
    }

    /** A resort as ResortDetailModel's DataBean reads it, with the user's follow state. */
    private static JsonObject detail(Store st, ResortState rs, Store.User u, JsonObject r) {
        JsonObject o = listItem(st, r);
        for (String k : new String[]{"location_detail", "lat", "lng", "start_lat_wgs8", "start_lng_wgs8",
                "end_lat_wgs8", "end_lng_wgs8", "ticket", "ski_lifts_kinds", "video_path"}) {
            o.add(k, r.get(k));
        }
        o.addProperty("share_url", st.baseUrl + "/ski_ranches/" + r.get("uuid").getAsString());
        o.addProperty("is_followed", rs.follows(u, r));
        double[] mean = rs.meanStars(r);
        JsonArray evaluates = new JsonArray();
        for (int i = 0; i < mean.length; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("title", ResortState.STAR_TITLES[i]);
            e.addProperty("score", Math.round(mean[i] * 2));
            evaluates.add(e);
        }
        JsonObject score = new JsonObject();
        score.addProperty("all_score", rs.allScore(r));
        score.add("evaluates", evaluates);
        o.add("comment_score", score);
        JsonArray reviews = new JsonArray();
        for (ResortState.Comment c : rs.reviews(r)) {
            if (reviews.size() < 3) {
                reviews.add(review(rs, c, u));
            }
        }
        o.add("common_comments", reviews);
        JsonArray strategies = new JsonArray();
        for (Feed.Post p : stories(st, r)) {
            if (strategies.size() < 3) {
                strategies.add(st.feed.json(p, u));
            }
        }
        o.add("activities", strategies);
        o.addProperty("stories_count", stories(st, r).size());
        Map<Store.User, Integer> month = skiers(tracks(st, r), LocalDate.now(TrackState.ZONE).withDayOfMonth(1));
        o.addProperty("month_users_count", month.size());
        o.addProperty("month_tracks", sum(month));
        o.addProperty("users_count_description", "今日" + o.get("today_users_count").getAsInt() + "人在这里滑雪");
        o.addProperty("user_ranking_list_type", "本月");
        JsonArray ranking = new JsonArray();
        for (Store.User skier : month.keySet()) {
            JsonObject rank = pick(skier.toJson(), "id", "gender", "avatar");
            rank.addProperty("ranking", ranking.size() + 1);
            ranking.add(rank);
        }
        o.add("user_ranking_list", ranking);
        return o;
    }

    /** A review as ResortCommentModel reads it: score, photos, likes (the first 8 likers), replies newest first. */
    private static JsonObject review(ResortState rs, ResortState.Comment c, Store.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("uuid", c.uuid);
        o.addProperty("content", c.content);
        o.addProperty("created_at_time", c.createdAt);
        o.add("user", c.user.toJson());
        o.addProperty("user_score", c.stars == null ? 0 : c.userScore());
        o.add("images", c.images);
        o.addProperty("like_count", c.likers.size());
        o.addProperty("is_like", c.likers.contains(me));
        JsonArray likers = new JsonArray();
        for (Store.User liker : c.likers) {
            if (likers.size() < 8) {
                likers.add(liker.toJson());
            }
        }
        o.add("like_users", likers);
        JsonArray replies = new JsonArray();
        for (ResortState.Comment reply : rs.commentsOn("common_comments", String.valueOf(c.id))) {
            replies.add(comment(reply));
        }
        o.add("replies", replies);
        return o;
    }

    /** A comment or reply as CommentModel reads it. */
    private static JsonObject comment(ResortState.Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", c.uuid);
        o.addProperty("content", c.content);
        o.addProperty("created_at_time", c.createdAt);
        o.addProperty("is_reply", c.replyUser != null);
        o.add("user", c.user.toJson());
        o.add("reply_user", c.replyUser == null ? null : c.replyUser.toJson());
        return o;
    }

    /** An order as ResortTicketOrderModel's OrdersBean reads it. */
    private static JsonObject order(ResortState.Order o) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("title", o.title);
        JsonObject data = new JsonObject();
        data.addProperty("id", o.id);
        data.addProperty("quantity", o.quantity);
        data.addProperty("status", o.status);
        data.addProperty("total_price", o.fen / 100.0);
        data.add("ticket", ticket);
        return data;
    }

    private static ResortState.Comment likedComment(ResortState rs, Req req) {
        if (!req.need("like_able_type").equals("common_comments")) {
            throw new Fail(422, "不支持的点赞对象");
        }
        return rs.comment(req.need("like_able_id"));
    }

    /**
     * A forecast page in the form the app reads from weather.com: "var adaptorParams = {…};" with the observation and
     * the 10-day forecast, and (hourbyhour) the "HourlyForecast" block. Temperatures fall with latitude and follow the
     * hour of the day; the sky and snow follow from the coordinates and the day.
     */
    private static Raw weatherPage(double lat, double lng, boolean hourly) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).withMinute(0).withSecond(0).withNano(0);
        JsonObject observation = weather(lat, lng, now);
        JsonArray days = new JsonArray();
        for (int d = 0; d < 10; d++) {
            ZonedDateTime date = now.plusDays(d).withHour(14);
            JsonObject day = new JsonObject();
            day.addProperty("validDate", date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            day.addProperty("dayOfWeek", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
            day.add("day", weather(lat, lng, date));
            day.add("night", weather(lat, lng, date.withHour(2).plusDays(1)));
            days.add(day);
        }
        StringBuilder page = new StringBuilder("<!doctype html><html><head><script>\nvar adaptorParams = {\"observation\":")
                .append(wrap("vt1observation", observation)).append(",\"dailyForecast\":")
                .append(wrap("vt1dailyForecast", days)).append("};\n</script>");
        if (hourly) {
            JsonArray hours = new JsonArray();
            for (int h = 0; h <= 24; h++) {
                hours.add(weather(lat, lng, now.plusHours(h)));
            }
            page.append("<script>\nwindow.__data = {\"HourlyForecast\":").append(wrap("vt1hourlyForecast", hours))
                    .append(",\"ttl\":600};\n</script>");
        }
        page.append("</head><body></body></html>");
        return new Raw(200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String wrap(String key, JsonElement value) {
        JsonObject inner = new JsonObject();
        inner.add(key, value);
        JsonObject data = new JsonObject();
        data.add("data", inner);
        return StubServer.GSON.toJson(data);
    }

    /** One forecast as WeatherInfoModel reads it, for this place and hour. */
    private static JsonObject weather(double lat, double lng, ZonedDateTime at) {
        // Unlike a real forecast, the values come from a fixed formula. The daily mean falls by
        // 0.9 degrees per degree of latitude, so at latitude 45 it is round(28 - 40.5) = -12. The
        // sine term peaks at 14:00, when sin(6π/12) = 1, which gives -12 + 5 = -7.
        int mean = (int) Math.round(28 - 0.9 * Math.abs(lat));
        int temperature = (int) Math.round(mean + 5 * Math.sin((at.getHour() - 8) * Math.PI / 12));
        // The sky is 0 (clear), 1 (cloudy) or 2, and it shifts by one each day of the year for a
        // fixed place. Snow is reported only when the sky is 2 and the temperature is at or below
        // 0, so warm places never show snow.
        int sky = (int) Math.abs(Math.floor(lat * 7 + lng * 3) + at.getDayOfYear()) % 3;
        boolean snow = sky == 2 && temperature <= 0;
        JsonObject o = new JsonObject();
        o.addProperty("processTime", at.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        o.addProperty("temperature", String.valueOf(temperature));
        o.addProperty("phrase", snow ? "小雪" : sky == 0 ? "晴" : "多云");
        o.addProperty("icon", snow ? "14" : sky == 0 ? "32" : "26");
        o.addProperty("windDirCompass", new String[]{"北", "西北", "西"}[sky]);
        o.addProperty("windSpeed", String.valueOf(8 + (int) Math.abs(lat) % 7 * 3));
        o.addProperty("snowRange", snow ? "1-3厘米" : "");
        return o;
    }
}
