package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.PhotoState.Photo;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

/**
 * Photo wall jobs, state in {@link PhotoState}: a wall's photos by day and by time slot, photo detail,
 * uploads from the phone (the MD5 refused when already on the wall, a daily quota), favourites, purchases of the
 * download tiers (points from the balance; WeChat Pay and Alipay unpaid until the trade is paid), the downloads they
 * allow, club managers' deletes, and applications for upload rights. An application stays pending until the
 * backend's staff grant it: a test does that by its own call to {@code POST /backstage/upload_applies/{phone}},
 * which the app never makes.
 */
final class PhotoRoutes {

    private static final int PER_PAGE = 30;
    private static final int DAYS_PER_PAGE = 10;

    private PhotoRoutes() {
    }

    static void register(StubServer s, final Store st) {
        final PhotoState ps = st.photos;
        st.profileFields.add((u, viewer, json) -> {
            json.addProperty("phone_upload_status", ps.phoneStatus.getOrDefault(u, 0));
            json.addProperty("user_computer_upload_status", ps.computerStatus.getOrDefault(u, -1));
        });
        s.auth("GET", "/api/photos/daily_photos", req -> days(ps, req, req.need("photo_wall_uuid"), req.need("device")));
        s.auth("GET", "/api/photos/photo_wall_daily_photos", req -> days(ps, req, req.need("photo_wall_id"), null));
        s.auth("GET", "/api/photos/mine", req -> {
            List<Photo> mine = new ArrayList<>();
            for (Photo p : ps.photos) {
                if (p.user == req.user()) {
                    mine.add(0, p);
                }
            }
            return list(ps, req, mine);
        });
        s.auth("GET", "/api/photos/get_daily_upload_count",
                req -> Collections.singletonMap("upload_from_phone_count", ps.uploadedToday(req.user())));
        s.auth("GET", "/api/photos/get_upyun_config", req -> {
            JsonObject wall = ps.wall(req.need("photo_wall_id"));
            checkNew(ps, req, wall);
            JsonObject data = FileRoutes.config(req);
            data.getAsJsonObject("upload_url_with_token").add("ski_ranch_id", wall.get("ski_ranch_id"));
            return data;
        });
        s.auth("POST", "/api/photos/upyun_callback", req -> {
            JsonObject wall = ps.wall(req.need("photo_wall_id"));
            checkNew(ps, req, wall);
            String path = req.need("image_path");
            String file = path.substring(path.lastIndexOf('/') + 1);
            if (!st.files.containsKey(file)) {
                throw new Fail(422, "照片文件不存在");
            }
            ps.add(wall.get("uuid").getAsString(), req.user(), req.num("shot_at"), req.str("md5"), "phone", file);
            return TeachRoutes.message("上传成功");
        });
        s.auth("DELETE", "/api/photos/remove", req -> {
            Club club = ps.club(req.need("photo_wall_id"));
            if (club == null || !club.canManage(req.user())) {
                throw new Fail(403, "只有俱乐部的创建者和管理员可以删除照片");
            }
            for (JsonElement id : req.params.getAsJsonArray("photo_ids")) {
                Photo p = ps.photo(id.getAsString());
                if (p.wall.equals(club.photoWallUuid)) {
                    ps.remove(p);
                }
            }
            return TeachRoutes.message("删除成功");
        });
        s.auth("GET", "/api/photos", req -> {
            LocalDate day = LocalDate.parse(req.need("datestring"));
            String slot = req.need("apn");
            List<Photo> photos = new ArrayList<>();
            for (Photo p : ps.onWall(req.need("photo_wall_id"), req.has("device") ? req.str("device") : null)) {
                if (p.shot().toLocalDate().equals(day) && (slot.equals("all") || p.slot().equals(slot))) {
                    photos.add(p);
                }
            }
            return list(ps, req, photos);
        });
        s.auth("GET", "/api/photos/([^/]+)", req -> Collections.singletonMap("photo", ps.json(ps.photo(req.path(1)), req.user())));
        s.auth("DELETE", "/api/photos/([^/]+)", req -> {
            Photo p = ps.photo(req.path(1));
            if (p.user != req.user()) {
                throw new Fail(403, "只能删除自己上传的照片");
            }
            ps.remove(p);
            return TeachRoutes.message("照片已删除");
        });

        s.auth("POST", "/api/favorites", req -> {
            ps.favored(req.user()).add(ps.photo(req.need("photo_id")));
            return null;
        });
        s.auth("DELETE", "/api/favorites/unfavorite", req -> {
            ps.favored(req.user()).remove(ps.photo(req.need("photo_id")));
            return null;
        });
        s.auth("GET", "/api/favorites", req -> list(ps, req, newestFirst(ps.favored(req.user()))));

        s.auth("POST", "/api/purchases", req -> {
            Store.User u = req.user();
            Photo p = ps.photo(req.need("photo_id"));
            int type = (int) req.num("purchase_type");
            String tier = type == 1 ? "a" : type == 2 ? "c" : type == 4 ? "d" : type == 6 ? "b" : null;
            if (tier == null) {
                throw new Fail(422, "没有这种下载类型");
            }
            JsonObject prices = st.seed.getAsJsonObject("photo_prices");
            Runnable bought = () -> ps.bought(u).merge(p, type, (a, b) -> a | b);
            JsonObject data = new JsonObject();
            if (!req.has("pay_type")) {
                int points = prices.get(tier + "_points").getAsInt();
                if (u.points < points) {
                    throw new Fail(422, -100, "积分不足，还差" + (points - u.points) + "积分");
                }
                u.points -= points;
                bought.run();
            } else if (req.str("pay_type").equals("alipay")) {
                String trade = st.payments.open(bought);
                data.addProperty("alipay_res", PointsRoutes.alipayRes(trade, prices.get(tier + "_price").getAsInt(), "照片下载"));
            } else {
                data.add("res", PointsRoutes.weixinRes(st.payments.open(bought)));
            }
            data.addProperty("user_points", u.points);
            return data;
        });
        s.auth("GET", "/api/purchases", req -> list(ps, req, newestFirst(ps.bought(req.user()).keySet())));
        s.open("GET", "/photos/download", req -> {
            Store.User u = st.sessionUser(req.str("access_token"), req.str("client"), req.str("uid"));
            if (u == null) {
                throw new Fail(401, -1, "登录已失效，请重新登录");
            }
            Photo p = ps.photo(req.need("photo_id"));
            int type = (int) req.num("download_type");
            Integer bought = ps.bought(u).get(p);
            boolean free = ps.club(p.wall) != null && type == 1;
            if (!p.tiers.containsKey(type) || !free && (bought == null || (bought & type) == 0)) {
                throw new Fail(403, "请先购买这张照片");
            }
            return new Raw(200, "image/jpeg", p.tiers.get(type));
        });

        s.auth("POST", "/api/upload_applies", req -> {
            Store.User u = req.user();
            req.need("real_name");
            boolean samples = req.has("scenery_image_path") && req.has("people_image_path");
            boolean computer = req.str("is_computer_upload").equals("true");
            if (!samples && !computer) {
                throw new Fail(422, "上传的样片不能少于两张");
            }
            if (computer) {
                req.need("image_path");
                ps.computerStatus.put(u, 0);
            }
            if (samples) {
                ps.phoneStatus.put(u, 1);
            }
            return TeachRoutes.message("申请已提交，请耐心等待审核");
        });
        s.open("POST", "/backstage/upload_applies/([^/]+)", req -> {
            Store.User u = st.userByPhone(req.path(1));
            boolean pending = false;
            if (u != null && ps.phoneStatus.getOrDefault(u, 0) == 1) {
                ps.phoneStatus.put(u, 2);
                pending = true;
            }
            if (u != null && ps.computerStatus.getOrDefault(u, -1) == 0) {
                ps.computerStatus.put(u, 1);
                pending = true;
            }
            if (!pending) {
                throw new Fail(404, "没有待审核的申请");
            }
            return u.toJson();
        });
    }

    /** Refuses an upload whose MD5 is already on the wall (code -100), or one past the user's daily quota. */
    private static void checkNew(PhotoState ps, Req req, JsonObject wall) {
        for (Photo p : ps.onWall(wall.get("uuid").getAsString(), null)) {
            if (p.md5.equals(req.need("md5"))) {
                throw new Fail(422, -100, "这张照片已经上传过了");
            }
        }
        if (ps.uploadedToday(req.user()) >= PhotoState.DAILY_QUOTA) {
            throw new Fail(422, "今天已上传" + PhotoState.DAILY_QUOTA + "张照片，明天再来吧");
        }
    }

    /** The wall's photos (of the device; null: all) grouped by the day they were shot, newest day first. */
    private static JsonObject days(PhotoState ps, Req req, String wall, String device) {
        JsonObject data = ps.wall(wall);
        List<Photo> photos = ps.onWall(wall, device);
        Map<LocalDate, List<Photo>> byDay = new TreeMap<>(Collections.reverseOrder());
        for (Photo p : photos) {
            byDay.computeIfAbsent(p.shot().toLocalDate(), k -> new ArrayList<>()).add(p);
        }
        JsonArray dates = new JsonArray();
        for (Map.Entry<LocalDate, List<Photo>> d : byDay.entrySet()) {
            Photo cover = d.getValue().get(d.getValue().size() - 1);
            JsonObject day = new JsonObject();
            day.addProperty("date", d.getKey().toString());
            day.addProperty("datestring", d.getKey().toString());
            day.addProperty("count", d.getValue().size());
            day.add("cover", ps.json(cover, null).get("image"));
            day.addProperty("apn", cover.slot());
            dates.add(day);
        }
        data.addProperty("all_photos_count", photos.size());
        return page(data, "dates", dates, req, DAYS_PER_PAGE);
    }

    private static List<Photo> newestFirst(Collection<Photo> photos) {
        List<Photo> list = new ArrayList<>(photos);
        Collections.reverse(list);
        return list;
    }

    /** A page of photos as PhotosWallModel's DataBean reads it (pageSize: the photos a page holds). */
    private static JsonObject list(PhotoState ps, Req req, List<Photo> photos) {
        JsonArray rows = new JsonArray();
        for (Photo p : photos) {
            rows.add(ps.json(p, req.user()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageSize", PER_PAGE);
        return page(data, "photos", rows, req, PER_PAGE);
    }

    /** Puts the request's page of the rows under key, with page and total_pages. */
    private static JsonObject page(JsonObject data, String key, JsonArray rows, Req req, int size) {
        int page = req.has("page") ? (int) req.num("page") : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        data.add(key, out);
        data.addProperty("page", page);
        data.addProperty("total_pages", Math.max(1, (rows.size() + size - 1) / size));
        return data;
    }
}
