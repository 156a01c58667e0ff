package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The tracks part's state: the uploaded tracks with their files, and what is computed from them (the resort a track
 * was skied at, day and season totals and ranks); the skiers' live positions at the resorts, as their devices send
 * them on the socket (UserLocateChannel "locate").
 */
final class TrackState {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static final class Track {
        final int id;
        final String uuid = UUID.randomUUID().toString();
        final Store.User user;
        final long startAt;
        final long uploadedAt = System.currentTimeMillis() / 1000;
        /** The summary as the app posted it (top_speed_km_per_hour, ski_distance_meter, duration_second, …). */
        final JsonObject summary;
        /** The uploaded file's URL; null until the file is uploaded. */
        String attachment;
        /** The resort most of the file's valid points lie in (null: none), and how many resorts they touch. */
        JsonObject resort;
        int resortCount;
        boolean sentToActivity;
        /** The track's picture's URL (GET /api/tracks/{id}/generate_track_image); null until first made. */
        String image;

        Track(int id, Store.User user, long startAt, JsonObject summary) {
            this.id = id;
            this.user = user;
            this.startAt = startAt;
            this.summary = summary;
        }

        int num(String key) {
            JsonElement e = summary.get(key);
            try {
                return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString());
            } catch (NumberFormatException ex) {
                return 0;
            }
        }

        /** Skied: ski distance counted; the app counts it only inside a known resort, so at none the distance travelled. */
        boolean skied() {
            return num("ski_distance_meter") > 0 || resort == null && num("distance_traveled_meter") > 0;
        }

        int resortId() {
            return resort == null ? 0 : resort.get("id").getAsInt();
        }

        LocalDate day() {
            return Instant.ofEpochSecond(startAt).atZone(ZONE).toLocalDate();
        }
    }

    /** A skier's last position sent from a resort. */
    static final class Live {
        final int resortId;
        final double lat;
        final double lng;
        final long at = System.currentTimeMillis() / 1000;

        Live(int resortId, double lat, double lng) {
            this.resortId = resortId;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** A position older than this (seconds) no longer counts as being at the resort. */
    static final long LIVE_SECONDS = 30 * 60;

    private final JsonObject seed;
    final List<Track> tracks = new ArrayList<>();
    /** The feedbacks sent (POST /api/feedbacks: new resorts, contact messages), each with its sender's id. */
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** Online challenge id → the users who joined it. */
    final Map<Integer, Set<Store.User>> enrolled = new HashMap<>();
    final Map<Store.User, Live> live = new LinkedHashMap<>();

    TrackState(JsonObject seed) {
        this.seed = seed;
    }

    Track add(Store.User user, long startAt, JsonObject summary) {
        Track t = new Track(tracks.size() + 1, user, startAt, summary);
        tracks.add(t);
        return t;
    }

    /** The user's uploaded tracks (those with their file), newest first. */
    List<Track> uploaded(Store.User user) {
        List<Track> list = new ArrayList<>();
        for (Track t : tracks) {
            if (t.attachment != null && (user == null || t.user == user)) {
                list.add(0, t);
            }
        }
        list.sort((a, b) -> Long.compare(b.startAt, a.startAt));
        return list;
    }

    Track byKey(String idOrUuid) {
        for (Track t : tracks) {
            if (t.uuid.equals(idOrUuid) || String.valueOf(t.id).equals(idOrUuid)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Finds the track's resort from its file (lines "lat,lng,speed,altitude,…,invalidSign,…" as GPSTrackManager
     * writes them): the seed resort whose box holds most of the valid points.
     */
    void locate(Track t, byte[] file) {
        Map<JsonObject, Integer> counts = new LinkedHashMap<>();
        for (String line : new String(file, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.trim().split(",");
            if (f.length < 15 || !"0".equals(f[12].trim())) {
                continue;
            }
            try {
                JsonObject r = resortAt(Double.parseDouble(f[0]), Double.parseDouble(f[1]));
                if (r != null) {
                    counts.merge(r, 1, Integer::sum);
                }
            } catch (NumberFormatException ignored) {
                // a damaged line counts for no resort
            }
        }
        t.resortCount = counts.size();
        for (Map.Entry<JsonObject, Integer> e : counts.entrySet()) {
            if (t.resort == null || e.getValue() > counts.get(t.resort)) {
                t.resort = e.getKey();
            }
        }
    }

    /** The seed resort (key "ski_ranches") whose box holds the point, as the app's SkiRanchDB.queryRanch finds it. */
    JsonObject resortAt(double lat, double lng) {
        JsonArray all = seed.getAsJsonArray("ski_ranches");
        if (all == null) {
            return null;
        }
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("end_lat_wgs8").getAsDouble() < lat && r.get("start_lat_wgs8").getAsDouble() > lat
                    && r.get("start_lng_wgs8").getAsDouble() < lng && r.get("end_lng_wgs8").getAsDouble() > lng) {
                return r;
            }
        }
        return null;
    }

    JsonObject resort(int id) {
        JsonArray all = seed.getAsJsonArray("ski_ranches");
        if (all != null) {
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The first year of the season holding this day: a season runs from 1 September to 31 August. */
    static int season(LocalDate day) {
        return day.getMonthValue() >= 9 ? day.getYear() : day.getYear() - 1;
    }

    static long seasonStart(int season) {
        return LocalDate.of(season, 9, 1).atStartOfDay(ZONE).toEpochSecond();
    }

    static String seasonName(int season) {
        return season + "/" + (season + 1);
    }

    /** The skiers at a resort now (a position sent within LIVE_SECONDS), with the user too when given. */
    List<Store.User> atResort(int resortId) {
        List<Store.User> users = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<Store.User, Live> e : live.entrySet()) {
            if (e.getValue().resortId == resortId && now - e.getValue().at <= LIVE_SECONDS) {
                users.add(e.getKey());
            }
        }
        return users;
    }

    /** Each user's ski distance on a day (at one resort, or anywhere when resortId is 0), uploaded tracks only. */
    Map<Store.User, Integer> dayTotals(LocalDate day, int resortId) {
        Map<Store.User, Integer> totals = new HashMap<>();
        for (Track t : uploaded(null)) {
            if (t.day().equals(day) && (resortId == 0 || t.resortId() == resortId)) {
                totals.merge(t.user, t.num("ski_distance_meter"), Integer::sum);
            }
        }
        return totals;
    }
}
