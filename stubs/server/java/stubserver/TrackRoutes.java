package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

/**
 * Track recording jobs (J25–J34): uploaded tracks (summary, then the file, from which the resort is found), history by
 * season and day, the day's rank card, publishing a track as a dynamic.
 */
final class TrackRoutes {

    private static final int PAGE_SIZE = 10;
    /** Targets (km) the history's progress bar counts towards. */
    private static final int[] MILESTONES = {100, 200, 500, 1000, 2000, 5000};
    /** A track may be published as a dynamic within this many seconds of its start. */
    private static final long PUBLISH_SECONDS = 7 * 24 * 3600;

    private TrackRoutes() {
    }

    static void register(StubServer s, final Store st) {
        final TrackState ts = st.tracks;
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
        s.auth("POST", "/api/tracks/create_activity", req -> {
            TrackState.Track t = ts.byKey(req.need("track_id"));
            if (t == null || t.user != req.user() || t.attachment == null) {
                throw new Fail(404, "轨迹不存在");
            }
            if (t.sentToActivity) {
                throw new Fail(422, "该轨迹已发布到动态");
            }
            t.sentToActivity = true;
            return null;
        });
        s.auth("GET", "/api/static_image/tracks_with_upload", req -> {
            TrackState.Track t = ts.byKey(req.need("track_id"));
            if (t == null || t.user != req.user()) {
                throw new Fail(404, "轨迹不存在");
            }
            return dayRank(st, ts, t);
        });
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
        if (t.resort != null) {
            JsonObject r = new JsonObject();
            r.addProperty("name", t.resort.get("name").getAsString());
            o.add("ski_ranch", r);
        }
        JsonArray ids = new JsonArray();
        ids.add(t.id);
        o.add("track_ids", ids);
        o.addProperty("detail_url", st.baseUrl + "/h5/tracks?track_id=" + t.uuid);
        o.addProperty("share_url", st.baseUrl + "/h5/tracks/share?track_id=" + t.uuid);
        o.addProperty("is_valid", t.num("ski_distance_meter") > 0);
        o.addProperty("is_sent_to_activity", t.sentToActivity);
        o.addProperty("is_time_out_activity", System.currentTimeMillis() / 1000 - t.startAt > PUBLISH_SECONDS);
        o.addProperty("is_show_feedback", false);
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
        for (TrackState.Track t : day) {
            ids.add(t.id);
            top = Math.max(top, t.num("top_speed_km_per_hour"));
            if (t.resort != null) {
                resorts.add(t.resortId());
            }
        }
        o.addProperty("top_speed_km_per_hour", top);
        o.add("track_ids", ids);
        o.addProperty("ski_ranch_count", resorts.size());
        o.addProperty("is_valid", o.get("ski_distance_meter").getAsInt() > 0);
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
        return o;
    }

    /** Tracks by season (oldest season first), each list newest first as given. */
    private static Map<Integer, List<TrackState.Track>> seasons(List<TrackState.Track> tracks) {
        Map<Integer, List<TrackState.Track>> map = new java.util.TreeMap<>();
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
}
