/*
 * Registers the stub's track, skier, challenge, feedback and voice routes on the server, and each
 * handler shares the Store's TrackState. Location messages from the socket fill the live positions
 * that the resort lists and ranks read. An upload takes two calls: the summary post returns an
 * attachment URL, and the file posted to that URL is stored and used to locate the track's resort.
 * A track's picture is drawn from its stored file the first time it is asked for and kept on the
 * track after that. Voice pack zips are built again on every list request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

/**
 * Track recording jobs: uploaded tracks (summary, then the file, from which the resort is found), history by
 * season and day, the day's rank card, publishing a track as a dynamic (with its picture, drawn from its file); the skiers at a resort (live positions from
 * the socket) and one's rank among them by today's ski distance; online challenges (seed "online_games", their dates counted from the server's start) and joining them;
 * feedbacks (any category); voice packs (seed "voices", read per request and paged by 10: each pack's zip is
 * made with the clips the app's prompts name, short silent WAV sounds).
 */
final class TrackRoutes {

    private static final int PAGE_SIZE = 10;
    /** Targets (km) the history's progress bar counts towards. */
    private static final int[] MILESTONES = {100, 200, 500, 1000, 2000, 5000};
    /** A track may be published as a dynamic within this many seconds of its start. */
    private static final long PUBLISH_SECONDS = 7 * 24 * 3600;

    private TrackRoutes() {
    }

    static void register(StubServer s, final Store st) throws IOException {
        final TrackState ts = st.tracks;
        s.cable().listen((user, channel, id, action, payload, relay) -> {
            if (channel.equals("UserLocateChannel") && action.equals("locate")) {
                ts.live.put(user, new TrackState.Live(id, payload.get("lat").getAsDouble(), payload.get("lng").getAsDouble()));
            }
        });
        s.auth("GET", "/api/ski_ranch_users/get_mine_rank", req -> {
            int resortId = (int) req.num("ski_ranch_id");
            List<Store.User> ranked = ranked(st, ts, resortId, req.user());
            JsonObject data = new JsonObject();
            data.addProperty("rank", ranked.indexOf(req.user()) + 1);
            return data;
        });
        s.auth("GET", "/api/ski_ranch_users", req -> {
            int resortId = (int) req.num("ski_ranch_id");
            Map<Store.User, Integer> today = ts.dayTotals(LocalDate.now(TrackState.ZONE), resortId);
            JsonArray users = new JsonArray();
            for (Store.User u : ranked(st, ts, resortId, null)) {
                if (req.has("nickname") && (u.nickname == null || !u.nickname.contains(req.str("nickname")))
                        || req.has("same_club") && !sameClub(st, u, req.user())
                        || req.has("same_room")) {  // no mass rooms on this server: no one shares one
                    continue;
                }
                JsonObject o = new JsonObject();
                TrackState.Live at = ts.live.get(u);
                o.addProperty("user_id", u.id);
                o.addProperty("uuid", u.uuid);
                o.addProperty("nickname", u.nickname);
                o.addProperty("gender", u.gender);
                o.add("avatar", u.toJson().get("avatar"));
                JsonArray lngLat = new JsonArray();
                lngLat.add(String.valueOf(at.lng));
                lngLat.add(String.valueOf(at.lat));
                o.add("lng_lat", lngLat);
                o.addProperty("ski_distance", today.getOrDefault(u, 0));
                int duration = 0;
                for (TrackState.Track t : ts.uploaded(u)) {
                    if (t.day().equals(LocalDate.now(TrackState.ZONE)) && t.resortId() == resortId) {
                        duration += t.num("duration_second");
                    }
                }
                o.addProperty("duration", duration);
                users.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            return data;
        });
        final long started = System.currentTimeMillis() / 1000;
        s.auth("GET", "/api/online_games", req -> {
            JsonArray games = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("online_games")) {
                JsonObject g = game(st, ts, e.getAsJsonObject(), started, req.user());
                if (!g.get("is_expired").getAsBoolean()) {
                    games.add(g);
                }
            }
            JsonObject data = new JsonObject();
            data.add("online_games", games);
            data.addProperty("show_wechat_game", false);
            return data;
        });
        s.auth("POST", "/api/online_games/(\\d+)/(enroll|not_enroll)", req -> {
            int id = Integer.parseInt(req.path(1));
            if (st.seed.getAsJsonArray("online_games").size() < id) {
                throw new Fail(404, "挑战赛不存在");
            }
            Set<Store.User> joined = ts.enrolled.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if (req.path(2).equals("enroll")) {
                joined.add(req.user());
            } else {
                joined.remove(req.user());
            }
            return null;
        });
        s.auth("POST", "/api/feedbacks", req -> {
            String category = req.need("category");
            if (category.equals("1") && !req.has("ski_ranch_name")) {
                throw new Fail(422, "请输入新雪场名称");
            }
            JsonObject f = req.params.deepCopy();
            f.addProperty("user_id", req.user().id);
            ts.feedbacks.add(f);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1);
            answer.addProperty("msg", "感谢您的反馈，我们会尽快处理");
            return Raw.json(200, answer);
        });
        s.auth("GET", "/api/voices", req -> {
            JsonArray voices = voices(st);
            int page = req.has("page") ? (int) req.num("page") : 1;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(voices.size(), page * PAGE_SIZE); i++) {
                list.add(voices.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("voices", list);
            return data;
        });
        s.auth("POST", "/api/tracks", req -> {
            long startAt = req.num("start_at");
            for (TrackState.Track t : ts.tracks) {
                if (t.user == req.user() && t.startAt == startAt && t.attachment != null) {
                    JsonObject done = new JsonObject();
                    done.addProperty("code", 2);
                    done.addProperty("msg", "该轨迹已上传");
                    return Raw.json(200, done);
                }
            }
            TrackState.Track t = ts.add(req.user(), startAt, req.params.deepCopy());
            JsonObject data = new JsonObject();
            data.addProperty("upload_file_url", st.baseUrl + "/api/tracks/" + t.uuid + "/attachment");
            return data;
        });
        s.auth("POST", "/api/tracks/([^/]+)/attachment", req -> {
            TrackState.Track t = own(ts, req);
            Req.Part file = req.files.get("track[attachment]");
            if (file == null || file.bytes.length == 0) {
                throw new Fail(422, "轨迹文件为空");
            }
            t.attachment = st.putFile("txt", file.bytes);
            ts.locate(t, file.bytes);
            return track(st, ts, t);
        });
        s.auth("GET", "/api/tracks/seasons", req -> {
            Map<Integer, List<TrackState.Track>> bySeason = seasons(ts.uploaded(req.user()));
            int current = TrackState.season(LocalDate.now(TrackState.ZONE));
            bySeason.putIfAbsent(current, new ArrayList<>());
            JsonArray seasons = new JsonArray();
            for (Map.Entry<Integer, List<TrackState.Track>> e : bySeason.entrySet()) {
                seasons.add(seasonTotals(e.getKey(), e.getValue()));
            }
            JsonObject data = new JsonObject();
            data.add("seasons", seasons);
            data.add("current_season", seasonTotals(current, bySeason.get(current)));
            data.addProperty("share_url", st.baseUrl + "/h5/archives?user_id=" + req.user().uuid);
            return data;
        });
        s.auth("GET", "/api/tracks/index_for_story", req -> {
            List<TrackState.Track> mine = ts.uploaded(req.user());
            int page = req.has("page") ? (int) req.num("page") : 1;
            JsonArray list = new JsonArray();
            for (TrackState.Track t : page(mine, page)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("start_at", t.startAt);
                o.addProperty("duration_second", t.num("duration_second"));
                o.addProperty("ski_distance_meter", t.num("ski_distance_meter"));
                o.addProperty("top_speed_km_per_hour", t.num("top_speed_km_per_hour"));
                o.addProperty("ski_ranch_name", t.resort == null ? "未知雪场" : t.resort.get("name").getAsString());
                o.addProperty("is_generate_image", t.image != null);
                o.addProperty("track_image", t.image);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("tracks", list);
            data.addProperty("total_pages", pages(mine.size()));
            return data;
        });
        s.auth("GET", "/api/tracks", req -> history(st, ts, req));
        s.auth("DELETE", "/api/tracks/([^/]+)", req -> {
            ts.tracks.remove(own(ts, req));
            return null;
        });
        StubServer.Handler toFeed = req -> {
            TrackState.Track t = ts.byKey(req.need("track_id"));
            if (t == null || t.user != req.user() || t.attachment == null) {
                throw new Fail(404, "轨迹不存在");
            }
            if (t.sentToActivity) {
                throw new Fail(422, "该轨迹已发布到动态");
            }
            t.sentToActivity = true;
            JsonObject media = track(st, ts, t);
            media.addProperty("track_desc", "nickname 今天滑了 fall_down_count 趟，用时 duration ，滑行 ski_distance_kilometer 公里，"
                    + "最高时速 top_speed_km_per_hour 公里/小时 created_at");
            media.addProperty("duration", t.num("duration_second"));
            media.addProperty("ski_distance_kilometer", t.num("ski_distance_meter") / 1000.0);
            media.addProperty("created_at", t.startAt);
            media.addProperty("track_image", image(st, t));
            String ranchIds = req.has("ski_ranch_ids") ? req.str("ski_ranch_ids") : t.resort == null ? null : String.valueOf(t.resortId());
            st.feed.add(req.user(), "Track", media, req.has("desc") ? req.str("desc") : "", req.str("topics"), ranchIds, req.params.get("user_ids"));
            return null;
        };
        s.auth("POST", "/api/tracks/create_activity", toFeed);
        s.auth("POST", "/api/tracks/create_new_activity", toFeed);
        s.auth("GET", "/api/tracks/([^/]+)/generate_track_image", req -> {
            TrackState.Track t = own(ts, req);
            JsonObject data = new JsonObject();
            data.addProperty("track_image", image(st, t));
            return data;
        });
        s.auth("GET", "/api/static_image/tracks_with_upload", req -> {
            TrackState.Track t = ts.byKey(req.need("track_id"));
            if (t == null || t.user != req.user()) {
                throw new Fail(404, "轨迹不存在");
            }
            return dayRank(st, ts, t);
        });
    }

    /**
     * An online challenge as the track screen and its H5 page read it: its dates (from the seed's days, counted from
     * the server's start), whether the user joined, how far the user's ski distance since its start goes to its goal.
     */
    private static JsonObject game(Store st, TrackState ts, JsonObject seed, long started, Store.User user) {
        JsonObject g = new JsonObject();
        int id = seed.get("id").getAsInt();
        long start = started - seed.get("started_days_ago").getAsLong() * 24 * 3600;
        long end = start + seed.get("lasting_days").getAsLong() * 24 * 3600;
        for (String k : new String[]{"id", "name", "description", "prize", "points", "challenge_goal_in_km", "game_type"}) {
            g.add(k, seed.get(k));
        }
        g.addProperty("start_at", start);
        g.addProperty("end_at", end);
        g.addProperty("entry_deadline_at", end);
        g.addProperty("is_expired", System.currentTimeMillis() / 1000 > end);
        Set<Store.User> joined = ts.enrolled.getOrDefault(id, new LinkedHashSet<>());
        g.addProperty("is_joined", joined.contains(user));
        g.addProperty("join_users_count", joined.size());
        int meters = 0;
        for (TrackState.Track t : ts.uploaded(user)) {
            if (t.startAt >= start && t.startAt <= end) {
                meters += t.num("ski_distance_meter");
            }
        }
        g.addProperty("completion_degree", Math.min(1.0, meters / (seed.get("challenge_goal_in_km").getAsDouble() * 1000)));
        JsonObject cover = new JsonObject();
        for (String k : new String[]{"x100", "x200", "x300", "x400", "x500", "x600", "x700"}) {
            cover.add(k, seed.get("cover"));
        }
        g.add("cover", cover);
        g.addProperty("url", st.baseUrl + "/h5/challenge_round?game_id=" + id);
        g.addProperty("share_url", st.baseUrl + "/h5/challenge_round/share?game_id=" + id);
        return g;
    }

    /** The skiers at the resort now (and the user, when given), most ski distance today first. */
    private static List<Store.User> ranked(Store st, TrackState ts, int resortId, Store.User me) {
        List<Store.User> users = ts.atResort(resortId);
        if (me != null && !users.contains(me)) {
            users.add(me);
        }
        Map<Store.User, Integer> today = ts.dayTotals(LocalDate.now(TrackState.ZONE), resortId);
        users.sort((a, b) -> today.getOrDefault(b, 0) - today.getOrDefault(a, 0));
        return users;
    }

    private static boolean sameClub(Store st, Store.User a, Store.User b) {
        for (Club c : st.clubs) {
            if (c.members.containsKey(a) && c.members.containsKey(b)) {
                return true;
            }
        }
        return false;
    }

    /** The track's picture (its valid points as a line on a plain ground), stored as a file when first asked for. */
    private static String image(Store st, TrackState.Track t) throws IOException {
        if (t.image == null) {
            List<double[]> points = new ArrayList<>();
            for (String line : new String(st.files.get(t.attachment.substring(t.attachment.lastIndexOf('/') + 1)).bytes,
                    StandardCharsets.UTF_8).split("\n")) {
                String[] f = line.trim().split(",");
                if (f.length >= 15 && "0".equals(f[12].trim()) && f[0].matches("-?[\\d.]+") && f[1].matches("-?[\\d.]+")) {
                    points.add(new double[]{Double.parseDouble(f[1]), Double.parseDouble(f[0])});
                }
            }
            double[] box = {180, 90, -180, -90};
            for (double[] p : points) {
                box = new double[]{Math.min(box[0], p[0]), Math.min(box[1], p[1]), Math.max(box[2], p[0]), Math.max(box[3], p[1])};
            }
            double k = 260 / Math.max(1e-6, Math.max(box[2] - box[0], box[3] - box[1]));
            int[] xs = new int[points.size()];
            int[] ys = new int[points.size()];
            for (int i = 0; i < xs.length; i++) {
                xs[i] = 20 + (int) ((points.get(i)[0] - box[0]) * k);
                ys[i] = 280 - (int) ((points.get(i)[1] - box[1]) * k);
            }
            BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x1a2c38));
            g.fillRect(0, 0, 300, 300);
            g.setColor(new Color(0x25b8c9));
            g.setStroke(new BasicStroke(4));
            g.drawPolyline(xs, ys, xs.length);
            for (int i = 0; i < xs.length; i += Math.max(1, xs.length - 1)) {
                g.fillOval(xs[i] - 6, ys[i] - 6, 12, 12);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            t.image = st.putFile("png", png.toByteArray());
        }
        return t.image;
    }

    private static TrackState.Track own(TrackState ts, Req req) {
        TrackState.Track t = ts.byKey(req.path(1));
        if (t == null || t.user != req.user()) {
            throw new Fail(404, "轨迹不存在");
        }
        return t;
    }

    /** GET /api/tracks: one season (datestring, default the present one), tracks or days (is_all_day), by page. */
    private static JsonObject history(Store st, TrackState ts, Req req) {
        int season = req.has("datestring") ? Integer.parseInt(req.str("datestring")) : TrackState.season(LocalDate.now(TrackState.ZONE));
        List<TrackState.Track> all = ts.uploaded(req.user());
        List<TrackState.Track> inSeason = seasons(all).getOrDefault(season, new ArrayList<>());
        int page = req.has("page") ? (int) req.num("page") : 1;
        Map<LocalDate, List<TrackState.Track>> days = days(inSeason);
        List<LocalDate> dayOrder = new ArrayList<>(days.keySet());
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        if (req.str("is_all_day").equals("0") || !req.has("is_all_day")) {
            Set<LocalDate> headed = new LinkedHashSet<>();
            for (TrackState.Track t : page(inSeason, page)) {
                JsonObject o = track(st, ts, t);
                o.addProperty("day_num", dayOrder.size() - dayOrder.indexOf(t.day()));
                o.addProperty("first_num", headed.add(t.day()) ? 1 : 0);
                list.add(o);
            }
            data.add("tracks", list);
            data.addProperty("total_pages", pages(inSeason.size()));
        } else {
            for (Map.Entry<LocalDate, List<TrackState.Track>> e : days.entrySet()) {
                list.add(day(st, ts, e.getValue()));
            }
            data.add("all_day_tracks", list);
            data.addProperty("total_pages", 1);
        }
        data.add("current_season", seasonTotals(season, inSeason));
        int meters = 0;
        for (TrackState.Track t : all) {
            meters += t.num("ski_distance_meter");
        }
        data.addProperty("all_of_my_km", meters / 1000f);
        JsonArray milestones = new JsonArray();
        for (int m : MILESTONES) {
            milestones.add(m);
        }
        data.add("milestone", milestones);
        data.add("current_month", month(st, ts, all));
        return data;
    }

    /** The present month: today, the days with tracks (the calendar marks them), the challenges running in it. */
    private static JsonObject month(Store st, TrackState ts, List<TrackState.Track> all) {
        YearMonth now = YearMonth.now(TrackState.ZONE);
        JsonArray recorded = new JsonArray();
        for (List<TrackState.Track> day : days(all).values()) {
            if (YearMonth.from(day.get(0).day()).equals(now)) {
                recorded.add(day(st, ts, day));
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("today", System.currentTimeMillis() / 1000);
        m.add("recorded_days_tracks", recorded);
        m.add("online_games", new JsonArray());
        return m;
    }

    /** One track as the history list, the rank card's helpers and the upload answer read it. */
    static JsonObject track(Store st, TrackState ts, TrackState.Track t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("uuid", t.uuid);
        o.addProperty("user_id", t.user.id);
        o.addProperty("start_at", t.startAt);
        for (String k : new String[]{"duration_second", "ski_distance_meter", "vertical_distance_meter", "fall_down_count",
                "top_speed_km_per_hour", "max_altitude_meter", "min_altitude_meter", "average_speed_km_per_hour",
                "distance_traveled_meter", "max_slopeangle"}) {
            o.addProperty(k, t.num(k));
        }
        o.addProperty("ski_ranch_id", t.resortId());
        o.addProperty("ski_ranch_count", t.resortCount);
        JsonObject r = new JsonObject();
        r.addProperty("name", t.resort == null ? "未知雪场" : t.resort.get("name").getAsString());
        o.add("ski_ranch", r);
        JsonArray ids = new JsonArray();
        ids.add(t.id);
        o.add("track_ids", ids);
        o.addProperty("detail_url", st.baseUrl + "/h5/tracks?track_id=" + t.uuid);
        o.addProperty("share_url", st.baseUrl + "/h5/tracks/share?track_id=" + t.uuid);
        o.addProperty("is_valid", t.skied());
        o.addProperty("is_sent_to_activity", t.sentToActivity);
        o.addProperty("is_time_out_activity", System.currentTimeMillis() / 1000 - t.startAt > PUBLISH_SECONDS);
        o.addProperty("is_show_feedback", t.resort == null);
        o.addProperty("club_id", 0);
        return o;
    }

    /** A day's tracks as one row: sums, the fastest speed, the tracks' ids, the first resort and how many. */
    private static JsonObject day(Store st, TrackState ts, List<TrackState.Track> day) {
        TrackState.Track first = day.get(day.size() - 1);
        JsonObject o = track(st, ts, first);
        JsonArray ids = new JsonArray();
        Set<Integer> resorts = new LinkedHashSet<>();
        for (String k : new String[]{"duration_second", "ski_distance_meter", "vertical_distance_meter", "fall_down_count"}) {
            int sum = 0;
            for (TrackState.Track t : day) {
                sum += t.num(k);
            }
            o.addProperty(k, sum);
        }
        int top = 0;
        boolean valid = false;
        for (TrackState.Track t : day) {
            ids.add(t.id);
            top = Math.max(top, t.num("top_speed_km_per_hour"));
            valid |= t.skied();
            if (t.resort != null) {
                resorts.add(t.resortId());
            }
        }
        o.addProperty("top_speed_km_per_hour", top);
        o.add("track_ids", ids);
        o.addProperty("ski_ranch_count", resorts.size());
        o.addProperty("is_valid", valid);
        o.addProperty("detail_url", st.baseUrl + "/h5/tracks/day?date=" + first.day() + "&user_id=" + first.user.uuid);
        return o;
    }

    /** A season's totals (SeasonSumModel's season and current season). */
    private static JsonObject seasonTotals(int season, List<TrackState.Track> tracks) {
        JsonObject o = new JsonObject();
        o.addProperty("name", TrackState.seasonName(season));
        o.addProperty("datestring", season);
        int ski = 0;
        int top = 0;
        int drop = 0;
        int duration = 0;
        int runs = 0;
        int vertical = 0;
        for (TrackState.Track t : tracks) {
            ski += t.num("ski_distance_meter");
            top = Math.max(top, t.num("top_speed_km_per_hour"));
            drop = Math.max(drop, t.num("max_altitude_meter") - t.num("min_altitude_meter"));
            duration += t.num("duration_second");
            runs += t.num("fall_down_count");
            vertical += t.num("vertical_distance_meter");
        }
        o.addProperty("total_ski_distinct_meter", ski);
        o.addProperty("top_speed_km_per_hour", top);
        o.addProperty("max_drop_meter", drop);
        o.addProperty("track_count", tracks.size());
        o.addProperty("total_duration_second", duration);
        o.addProperty("total_fall_down_count", runs);
        o.addProperty("total_vertical_distance_meter", vertical);
        o.addProperty("season_start", TrackState.seasonStart(season));
        o.addProperty("season_end", TrackState.seasonStart(season + 1) - 1);
        return o;
    }

    /**
     * The day rank card of a track (DayRankModel): this track's and the day's ski distance, and the share of the
     * other skiers at its resort that day whose day total is below the user's.
     */
    private static JsonObject dayRank(Store st, TrackState ts, TrackState.Track t) {
        Map<Store.User, Integer> totals = ts.dayTotals(t.day(), t.resortId());
        int mine = ts.dayTotals(t.day(), 0).getOrDefault(t.user, 0);
        int others = totals.size() - 1;
        int beaten = 0;
        for (Map.Entry<Store.User, Integer> e : totals.entrySet()) {
            if (e.getKey() != t.user && e.getValue() < totals.getOrDefault(t.user, 0)) {
                beaten++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("is_show", t.resort != null);
        o.addProperty("ski_distance_meter", t.num("ski_distance_meter"));
        o.addProperty("ski_distance_meter_with_day", mine);
        o.addProperty("beat_other", others <= 0 ? 100 : beaten * 100 / others);
        o.addProperty("upload_at", t.uploadedAt);
        o.addProperty("user_name", t.user.nickname);
        o.addProperty("user_gender", t.user.gender);
        if (t.resort != null) {
            o.addProperty("ski_ranch_id", t.resortId());
            o.addProperty("ski_ranch_name", t.resort.get("name").getAsString());
            o.addProperty("ski_ranch_uuid", t.resort.get("uuid").getAsString());
        }
        o.addProperty("share_url", st.baseUrl + "/h5/tracks/share?track_id=" + t.uuid);
        o.addProperty("show_kailas", false);
        int season = 0;
        for (TrackState.Track u : seasons(ts.uploaded(t.user)).getOrDefault(TrackState.season(t.day()), new ArrayList<>())) {
            season += u.num("ski_distance_meter");
        }
        o.addProperty("snow_season_total_meter", season);
        return o;
    }

    /** Tracks by season (oldest season first), each list newest first as given. */
    private static Map<Integer, List<TrackState.Track>> seasons(List<TrackState.Track> tracks) {
        Map<Integer, List<TrackState.Track>> map = new TreeMap<>();
        for (TrackState.Track t : tracks) {
            map.computeIfAbsent(TrackState.season(t.day()), k -> new ArrayList<>()).add(t);
        }
        return map;
    }

    /** Tracks by day, newest day first, each list newest first as given. */
    private static Map<LocalDate, List<TrackState.Track>> days(List<TrackState.Track> tracks) {
        Map<LocalDate, List<TrackState.Track>> map = new LinkedHashMap<>();
        for (TrackState.Track t : tracks) {
            map.computeIfAbsent(t.day(), k -> new ArrayList<>()).add(t);
        }
        return map;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static int pages(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** The seed's voice packs as the voice list reads them; a pack's zip is stored as a file, its size given. */
    private static JsonArray voices(Store st) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("voices")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            if (v.has("pack")) {
                byte[] zip = voicePack();
                v.addProperty("attachment", st.putFile("zip", zip));
                v.addProperty("bytes", zip.length);
                v.remove("pack");
            }
            v.addProperty("useStatus", 0);
            list.add(v);
        }
        return list;
    }

    /**
     * A voice pack: one clip (.m4a by name) for each word UsingTrailSound's prompts name: the record sounds, the run
     * summary's words, and the numbers it reads (0–120, "00"–"09", 100, 200). Each clip is a tenth of a second of
     * silence, as WAV (the player reads the content, not the name).
     */
    private static byte[] voicePack() throws IOException {
        List<String> names = new ArrayList<>(Arrays.asList("start", "paused", "KeepRecording", "ReturnToResort",
                "LeaveResort", "GPSClose", "ChangeSkiResort", "StartTip", "CurrentTime", "dian", "zheng", "RunStatus1",
                "RunsCount", "SkiDistance", "RunStatus2", "TopSpeed", "KmPerHour", "RunStatus3", "RunStatus4", "RunStatus5",
                "ContinueRecording", "200"));
        for (int i = 0; i <= 120; i++) {
            names.add(String.valueOf(i));
        }
        for (int i = 0; i <= 9; i++) {
            names.add("0" + i);
        }
        int samples = 800;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name + ".m4a"));
                zip.write(wav.array());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
