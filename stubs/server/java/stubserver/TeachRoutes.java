/*
 * Keeps consultations and instructor applications in memory, serving them through the handlers
 * that register() adds to the StubServer and tying itself to the Store as st.teach. Most
 * consultation handlers find a request by id or uuid with find(), check the caller's right with
 * take(), watch(), assigned() or editable(), change its status, points or guests, and answer with
 * show() or message(). The list handlers filter through select() and cut pages with page(). Cash
 * payments open a trade in st.payments whose callback marks the request paid or adds the guest
 * later. Consultation ids and consultation-user ids both come from the one lastId counter. Only
 * users whose instructorLevelStatus is 2 count as instructors in levelIds(), so an application
 * must be posted before the backstage grant can give its levels.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

/**
 * Teaching jobs: consultations (a student's video asking for a review) with their assignee, status
 * (1 waiting, 2 taken, 3 reviewed), review items, guests who paid to see the review, evaluations and payments in
 * points; instructor levels and ski schools (seed), instructor applications and the user's instructor status.
 * An application stays pending until the backend's staff grant it: a test does that by its own call to
 * {@code POST /backstage/instructor_level_users/{phone}}, which the app never makes.
 */
final class TeachRoutes {

    private static final int PAGE_SIZE = 10;

    static final class Consultation {
        int id;
        final String uuid = UUID.randomUUID().toString();
        Store.User user;
        int status = 1;
        String memo;
        int skiType;
        int skiStyle;
        String videoUrl;
        int videoDuration;
        int points;
        int amounts;
        int assignType;
        int assignId;
        long createdAt;
        Store.User acceptUser;
        int consultationUserId;
        String consultationUserUuid;
        long acceptedAt;
        long coachAt;
        final List<JsonObject> items = new ArrayList<>();
        final List<Store.User> guests = new ArrayList<>();
        int star;
        /** A cash request is listed once its trade is paid. */
        boolean paid = true;
    }

    /** An instructor application: the levels asked for and the papers sent. */
    private static final class Application {
        final List<Integer> levelIds = new ArrayList<>();
        final JsonObject papers = new JsonObject();
    }

    private final Store st;
    private final JsonObject config;
    private final List<Consultation> consultations = new ArrayList<>();
    private final Map<Integer, Application> applications = new HashMap<>();
    private int lastId;

    private TeachRoutes(Store st) {
        this.st = st;
        this.config = st.seed.getAsJsonObject("consultation_config");
        st.teach = this;
    }

    /** Registers these routes and, beside them, the TV ones. */
    static void register(StubServer s, Store st) {
        new TeachRoutes(st).routes(s);
        TvRoutes.register(s, st);
    }

    private void routes(StubServer s) {
        s.auth("GET", "/api/consultations/get_config", req -> {
            JsonObject data = config.deepCopy();
            data.addProperty("remain_points", req.user().points);
            data.addProperty("preference", req.user().preference);
            return data;
        });
        s.auth("GET", "/api/consultations", this::list);
        s.auth("POST", "/api/consultations", this::create);
        s.auth("GET", "/api/consultations/([^/]+)", req -> show(find(req.path(1)), req.user()));
        s.auth("DELETE", "/api/consultations/([^/]+)", req -> {
            Consultation c = find(req.path(1));
            if (c.user != req.user() || c.status != 1) {
                throw new Fail(422, "只能取消自己还未被认领的求教");
            }
            consultations.remove(c);
            c.user.points += c.points;
            return message("已取消求教，积分已退回");
        });
        s.auth("POST", "/api/consultations/([^/]+)/consultation_users", req -> {
            Consultation c = find(req.path(1));
            return "2".equals(req.str("status")) ? take(c, req.user()) : watch(c, req);
        });
        s.auth("PUT", "/api/consultations/([^/]+)/consultation_users/([^/]+)", req -> finish(assigned(req), req.user()));
        s.auth("DELETE", "/api/consultations/([^/]+)/consultation_users/([^/]+)", req -> {
            Consultation c = assigned(req);
            c.status = 1;
            c.acceptUser = null;
            c.items.clear();
            return message("已放弃点评");
        });
        s.auth("POST", "/api/consultations/([^/]+)/consultation_items", req -> {
            Consultation c = editable(find(req.path(1)), req.user());
            JsonObject item = new JsonObject();
            item.addProperty("uuid", UUID.randomUUID().toString());
            item.addProperty("title", req.str("title"));
            item.addProperty("comment", req.str("comment"));
            item.addProperty("audio", url(req.str("audio")));
            item.addProperty("duration", Double.parseDouble(req.need("duration")));
            JsonObject image = new JsonObject();
            image.addProperty("url", url(req.need("image")));
            item.add("image", image);
            c.items.add(item);
            return item;
        });
        s.auth("DELETE", "/api/consultations/([^/]+)/consultation_items/([^/]+)", req -> {
            Consultation c = editable(find(req.path(1)), req.user());
            if (!c.items.removeIf(i -> i.get("uuid").getAsString().equals(req.path(2)))) {
                throw new Fail(404, "点评不存在");
            }
            return message("已删除");
        });
        s.auth("POST", "/api/evaluations", this::evaluate);
        s.auth("GET", "/api/instructor_levels", req -> {
            JsonArray levels = new JsonArray();
            for (JsonElement l : st.seed.getAsJsonArray("instructor_levels")) {
                if (!req.has("except_nine") || l.getAsJsonObject().get("id").getAsInt() != 9) {
                    levels.add(l);
                }
            }
            return data("instructor_levels", levels);
        });
        s.auth("GET", "/api/instructor_levels/([^/]+)", req -> {
            JsonObject level = seeded("instructor_levels", req.path(1));
            int id = level.get("id").getAsInt();
            JsonObject data = page(instructors(u -> levelIds(u).contains(id), req.str("order")), req, "instructor_level_users");
            data.add("instructor_level", level);
            return data;
        });
        s.auth("GET", "/api/ski_schools", req -> {
            List<JsonObject> schools = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("ski_schools")) {
                schools.add(e.getAsJsonObject());
            }
            return page(schools, req, "ski_schools");
        });
        s.auth("GET", "/api/ski_schools/([^/]+)", req -> {
            JsonObject data = page(new ArrayList<>(), req, "ski_school_users");
            data.add("ski_school", seeded("ski_schools", req.path(1)));
            return data;
        });
        s.auth("GET", "/api/instructor_level_users/new", req -> {
            Store.User u = req.user();
            Application a = applications.get(u.id);
            JsonObject data = a == null ? new JsonObject() : a.papers.deepCopy();
            data.addProperty("intro", u.intro);
            return data;
        });
        s.auth("GET", "/api/instructor_level_users(/search)?", req -> {
            String key = req.has("q") ? req.str("q") : req.str("search");
            return page(instructors(u -> u.nickname != null && u.nickname.contains(key), null), req, "instructor_level_users");
        });
        s.auth("POST", "/api/instructor_level_users", this::apply);
        s.open("POST", "/backstage/instructor_level_users/([^/]+)", req -> {
            Store.User u = st.userByPhone(req.path(1));
            Application a = u == null ? null : applications.get(u.id);
            if (a == null) {
                throw new Fail(404, "没有待审核的申请");
            }
            while (u.instructorLevels.size() > 0) {
                u.instructorLevels.remove(0);
            }
            for (int id : a.levelIds) {
                u.instructorLevels.add(seeded("instructor_levels", String.valueOf(id)));
            }
            u.instructorLevelStatus = 2;
            return u.toJson();
        });
    }

    // ---- consultations

    /**
     * The lists: by teacher (user_accepted), or by show_type: 1 waiting, 2 reviewed (order hot|newest), 4 those I
     * reviewed, 5 those I asked, 6 those I paid to see, 10/11/12 reviewed by the instructor/level/school assign_id;
     * none: all reviewed ones. Filters: ski_type, ski_style, q.
     */
    private Object list(Req req) {
        Store.User me = req.user();
        if (req.has("user_accepted")) {
            Store.User teacher = user(req.need("user_id"));
            JsonObject data = page(select(c -> c.status == 3 && c.acceptUser == teacher, req, me), req, "consultations");
            JsonObject user = brief(teacher);
            user.addProperty("accepted_consultation_count", answers(teacher));
            user.addProperty("avg_consultation_star", String.format("%.1f", score(teacher)));
            user.addProperty("is_followed", me.follows.contains(teacher));
            data.add("user", user);
            return data;
        }
        int assignId = req.has("assign_id") ? (int) req.num("assign_id") : 0;
        Predicate<Consultation> shown;
        switch (req.str("show_type")) {
            case "1":
                shown = c -> c.status == 1;
                break;
            case "4":
                shown = c -> c.acceptUser == me;
                break;
            case "5":
                shown = c -> c.user == me;
                break;
            case "6":
                shown = c -> c.guests.contains(me);
                break;
            case "10":
                shown = c -> c.status == 3 && c.acceptUser.id == assignId;
                break;
            case "11":
                shown = c -> c.status == 3 && levelIds(c.acceptUser).contains(assignId);
                break;
            case "12":
                shown = c -> false;
                break;
            default:
                shown = c -> c.status == 3;
        }
        List<JsonObject> found = select(shown, req, me);
        if ("hot".equals(req.str("order"))) {
            found.sort(Comparator.comparingInt((JsonObject o) -> -o.get("audition_count").getAsInt()));
        }
        return page(found, req, "consultations");
    }

    private List<JsonObject> select(Predicate<Consultation> shown, Req req, Store.User me) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = consultations.size() - 1; i >= 0; i--) {
            Consultation c = consultations.get(i);
            boolean matches = c.paid && shown.test(c)
                    && (!req.has("ski_type") || String.valueOf(c.skiType).equals(req.str("ski_type")))
                    && (!req.has("ski_style") || String.valueOf(c.skiStyle).equals(req.str("ski_style")))
                    && (!req.has("q") || c.memo.contains(req.str("q")) || String.valueOf(c.user.nickname).contains(req.str("q")));
            if (matches) {
                found.add(show(c, me));
            }
        }
        return found;
    }

    /** A request paid in points (the balance must cover it, else code -100) or in cash (listed once its trade is paid). */
    private Object create(Req req) {
        Store.User u = req.user();
        Consultation c = new Consultation();
        c.user = u;
        c.memo = req.need("memo");
        c.skiType = (int) req.num("ski_type");
        c.skiStyle = (int) req.num("ski_style");
        if (req.has("video_id")) {
            Consultation earlier = find(req.str("video_id"));
            c.videoUrl = earlier.videoUrl;
            c.videoDuration = earlier.videoDuration;
        } else {
            JsonObject video = req.params.getAsJsonObject("video_attributes");
            c.videoUrl = url(video.get("attachment_path").getAsString());
            c.videoDuration = video.has("duration") ? video.get("duration").getAsInt() : 0;
        }
        c.assignType = req.has("assign_type") ? (int) req.num("assign_type") : 0;
        c.assignId = req.has("assign_id") ? (int) req.num("assign_id") : 0;
        if (c.assignType != 0) {
            assignee(c);
        }
        JsonObject data = new JsonObject();
        if ("amounts".equals(req.need("pay_cate"))) {
            c.amounts = req.has("assign_amounts") ? (int) req.num("assign_amounts") : config.get("amounts").getAsInt();
            c.paid = false;
            pay(data, req.need("pay_type"), c.amounts, "求教点评", () -> {
                c.paid = true;
                asked(c);
            });
        } else {
            c.points = req.has("assign_points") ? (int) req.num("assign_points") : config.get("points").getAsInt();
            if (u.points < c.points) {
                throw new Fail(422, -100, "您的积分不足");
            }
            u.points -= c.points;
            asked(c);
        }
        c.id = ++lastId;
        c.createdAt = System.currentTimeMillis() / 1000;
        consultations.add(c);
        data.addProperty("user_points", u.points);
        return data;
    }

    /** The instructor a paid request is assigned to is told by a teaching notice (pushed as the message centre does). */
    private void asked(Consultation c) {
        if (c.assignType == 1) {
            st.messages.notice(user(String.valueOf(c.assignId)), "Consultation", c.user.nickname + "向您求教，请尽快点评", "Consultation").ableUuid = c.uuid;
        }
    }

    /** A trade with the payment providers' stand-in, and the fields the app hands to its pay SDK (wx or alipay). */
    private void pay(JsonObject data, String payType, int fen, String subject, Runnable onPaid) {
        String trade = st.payments.open(onPaid);
        if (payType.equals("alipay")) {
            data.addProperty("alipay_res", PointsRoutes.alipayRes(trade, fen, subject));
        } else {
            data.add("res", PointsRoutes.weixinRes(trade));
        }
    }

    /** An instructor takes a waiting request (one assigned to an instructor only that one). */
    private Object take(Consultation c, Store.User u) {
        if (levelIds(u).isEmpty()) {
            throw new Fail(403, "您还不是指导员，不能点评");
        }
        if (c.status != 1) {
            throw new Fail(422, "该求教已被其他指导员认领");
        }
        if (c.user == u || c.assignType == 1 && c.assignId != u.id) {
            throw new Fail(403, "该求教不能由您点评");
        }
        c.status = 2;
        c.acceptUser = u;
        c.consultationUserId = ++lastId;
        c.consultationUserUuid = UUID.randomUUID().toString();
        c.acceptedAt = System.currentTimeMillis() / 1000;
        return message("认领成功，请尽快完成点评");
    }

    /** Another user pays guest_points (or guest_amounts in cash) to see a reviewed request's items. */
    private Object watch(Consultation c, Req req) {
        Store.User u = req.user();
        if (c.status != 3 || c.user == u || c.acceptUser == u || c.guests.contains(u)) {
            throw new Fail(422, "无需支付即可查看");
        }
        if ("amounts".equals(req.str("pay_cate"))) {
            JsonObject data = new JsonObject();
            pay(data, req.need("pay_type"), config.get("guest_amounts").getAsInt(), "偷学点评", () -> c.guests.add(u));
            return data;
        }
        int price = config.get("guest_points").getAsInt();
        if (u.points < price) {
            throw new Fail(422, -100, "您的积分不足");
        }
        u.points -= price;
        c.guests.add(u);
        return message("支付成功");
    }

    /** The instructor ends the review: the request is reviewed and the offered points go to the instructor. */
    private Object finish(Consultation c, Store.User u) {
        if (c.items.isEmpty()) {
            throw new Fail(422, "您还未进行任何编辑，请先编辑完成再提交");
        }
        c.status = 3;
        c.coachAt = System.currentTimeMillis() / 1000;
        u.points += c.points;
        u.amounts += c.amounts;
        st.messages.notice(c.user, "Consultation", u.nickname + "教练点评了您的教学视频", "Consultation").ableUuid = c.uuid;
        JsonObject data = new JsonObject();
        data.addProperty("need_binding_wx", c.amounts > 0 && !u.wxBound);
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "点评已上传，获得" + (c.amounts > 0 ? c.amounts / 100 + "元" : c.points + "积分"));
        o.add("data", data);
        return Raw.json(200, o);
    }

    /** The asker rates the review (star 1–5) once, and earns comment_points. */
    private Object evaluate(Req req) {
        Consultation c = null;
        for (Consultation each : consultations) {
            if (each.status == 3 && String.valueOf(each.consultationUserId).equals(req.need("evaluable_id"))) {
                c = each;
            }
        }
        if (c == null || c.user != req.user() || c.star != 0) {
            throw new Fail(422, "该点评不能评价");
        }
        int star = (int) req.num("star");
        if (star < 1 || star > 5) {
            throw new Fail(422, "评分应为1到5星");
        }
        c.star = star;
        c.user.points += config.get("comment_points").getAsInt();
        return message("评价成功");
    }

    /** The request of the path, taken by the user of the request (who gives up or finishes it). */
    private Consultation assigned(Req req) {
        Consultation c = find(req.path(1));
        if (c.status != 2 || c.acceptUser != req.user() || !c.consultationUserUuid.equals(req.path(2))
                && !String.valueOf(c.consultationUserId).equals(req.path(2))) {
            throw new Fail(403, "您没有认领该求教");
        }
        return c;
    }

    /** Review items are added and removed by the instructor who took the request, until it is reviewed. */
    private Consultation editable(Consultation c, Store.User u) {
        if (c.acceptUser != u) {
            throw new Fail(403, "只有认领该求教的指导员可以点评");
        }
        if (c.status != 2) {
            throw new Fail(422, "该求教已完成点评，不能再修改");
        }
        return c;
    }

    Consultation find(String idOrUuid) {
        for (Consultation c : consultations) {
            if (c.uuid.equals(idOrUuid) || String.valueOf(c.id).equals(idOrUuid)) {
                return c;
            }
        }
        throw new Fail(404, "求教不存在");
    }

    /** The assigned instructor (1), level (2) or school (3) must exist. */
    private void assignee(Consultation c) {
        String id = String.valueOf(c.assignId);
        if (c.assignType != 1) {
            seeded(c.assignType == 2 ? "instructor_levels" : "ski_schools", id);
        } else if (levelIds(user(id)).isEmpty()) {
            throw new Fail(422, "该用户不是指导员");
        }
    }

    /** The request as VideoDetailModel reads it; the items' content only for those who may see it. */
    private JsonObject show(Consultation c, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("uuid", c.uuid);
        o.addProperty("status", c.status);
        o.addProperty("memo", c.memo);
        o.addProperty("created_at", c.createdAt);
        o.addProperty("accepted_at", c.acceptedAt);
        o.addProperty("coach_at", c.coachAt);
        o.addProperty("instructor_points", c.points);
        o.addProperty("instructor_amounts", c.amounts);
        o.add("guest_points", config.get("guest_points"));
        o.add("guest_amounts", config.get("guest_amounts"));
        o.add("comment_points", config.get("comment_points"));
        o.add("edit_duration", config.get("edit_duration"));
        o.addProperty("audition_count", c.guests.size());
        o.addProperty("is_guest", c.guests.contains(viewer));
        o.addProperty("evaluated", c.star != 0);
        o.addProperty("star", String.format("%.1f", (double) c.star));
        o.addProperty("share_url", st.baseUrl + "/h5/consultations/" + c.uuid);
        JsonObject style = new JsonObject();
        style.addProperty("value", c.skiStyle);
        for (JsonElement e : config.getAsJsonObject("ski_styles").getAsJsonArray(c.skiType == 1 ? "snowboard" : "ski_board")) {
            if (e.getAsJsonObject().get("value").getAsInt() == c.skiStyle) {
                style.add("key", e.getAsJsonObject().get("key"));
            }
        }
        o.add("ski_style", style);
        o.add("user", brief(c.user));
        JsonObject video = new JsonObject();
        JsonObject attachment = new JsonObject();
        attachment.addProperty("url", c.videoUrl);
        video.add("attachment", attachment);
        video.addProperty("duration", c.videoDuration);
        o.add("video", video);
        if (c.assignType == 1) {
            o.add("assign_user", brief(user(String.valueOf(c.assignId))));
        } else if (c.assignType == 2) {
            o.add("assign_system", seeded("instructor_levels", String.valueOf(c.assignId)));
        } else if (c.assignType == 3) {
            o.add("assign_school", seeded("ski_schools", String.valueOf(c.assignId)));
        }
        if (c.acceptUser != null) {
            o.add("accept_user", brief(c.acceptUser));
            o.addProperty("consultation_user_id", c.consultationUserId);
            o.addProperty("consultation_user_uuid", c.consultationUserUuid);
        }
        boolean entitled = c.status != 3 || viewer == c.user || viewer == c.acceptUser || c.guests.contains(viewer);
        JsonArray items = new JsonArray();
        for (JsonObject item : c.items) {
            JsonObject shown = item.deepCopy();
            if (!entitled) {
                shown.remove("comment");
                shown.remove("audio");
                shown.remove("image");
            }
            items.add(shown);
        }
        o.add("consultation_items", items);
        return o;
    }

    // ---- instructors

    /** An instructor application (instructor_level_id with its certificate), or only the intro. */
    private Object apply(Req req) {
        Store.User u = req.user();
        if (req.params.has("intro")) {
            u.intro = req.str("intro");
        }
        String[][] certs = {{"instructor_level_id", "cert_image_path", "instructor_level"},
                {"cert2_instructor_level_id", "cert_image2_path", "cert2_instructor_level"},
                {"cert3_instructor_level_id", "cert_image3_path", "cert3_instructor_level"}};
        if (!req.has(certs[0][0]) && !req.has(certs[1][0]) && !req.has(certs[2][0])) {
            return message("简介已更新");
        }
        // A certificate not sent is kept from the earlier application (the app leaves out those it already has).
        Application earlier = applications.get(u.id);
        Application a = new Application();
        for (String[] cert : certs) {
            if (!req.has(cert[0]) && earlier != null && earlier.papers.has(cert[2])) {
                a.papers.add(cert[2], earlier.papers.get(cert[2]));
                a.papers.add(cert[1], earlier.papers.get(cert[1]));
            } else if (req.has(cert[0]) && !"0".equals(req.str(cert[0]))) {
                a.papers.add(cert[2], seeded("instructor_levels", req.str(cert[0])));
                a.papers.add(cert[1], image(url(req.need(cert[1]))));
            }
            if (a.papers.has(cert[2])) {
                a.levelIds.add(a.papers.getAsJsonObject(cert[2]).get("id").getAsInt());
            }
        }
        if (earlier != null && earlier.papers.has("id_card_image_path")) {
            a.papers.add("id_card_image_path", earlier.papers.get("id_card_image_path"));
        }
        if (req.has("id_card_image_path")) {
            a.papers.add("id_card_image_path", image(url(req.str("id_card_image_path"))));
        }
        applications.put(u.id, a);
        u.instructorLevelStatus = 1;
        return message("申请已提交，请等待审核");
    }

    /** Granted instructors who pass the test, as InstructorLevelUsersBean reads them, ordered by the given field. */
    private List<JsonObject> instructors(Predicate<Store.User> test, String order) {
        List<JsonObject> found = new ArrayList<>();
        for (Store.User u : st.users) {
            if (!levelIds(u).isEmpty() && test.test(u)) {
                JsonObject o = brief(u);
                o.remove("id");
                o.addProperty("user_id", u.id);
                o.addProperty("answers_count", answers(u));
                o.addProperty("average_score", score(u));
                o.add("instructor_level", u.instructorLevels.get(0));
                found.add(o);
            }
        }
        if (order != null && !order.isEmpty()) {
            found.sort(Comparator.comparingDouble((JsonObject o) -> -o.get(order).getAsDouble()));
        }
        return found;
    }

    private static List<Integer> levelIds(Store.User u) {
        List<Integer> ids = new ArrayList<>();
        if (u.instructorLevelStatus == 2) {
            for (JsonElement l : u.instructorLevels) {
                ids.add(l.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }

    private int answers(Store.User u) {
        int n = 0;
        for (Consultation c : consultations) {
            n += c.status == 3 && c.acceptUser == u ? 1 : 0;
        }
        return n;
    }

    private double score(Store.User u) {
        int sum = 0;
        int n = 0;
        for (Consultation c : consultations) {
            if (c.acceptUser == u && c.star != 0) {
                sum += c.star;
                n++;
            }
        }
        return n == 0 ? 0 : (double) sum / n;
    }

    // ---- helpers

    private Store.User user(String idOrUuid) {
        Store.User u = st.userByKey(idOrUuid);
        if (u == null) {
            throw new Fail(404, "用户不存在");
        }
        return u;
    }

    /** Another user as the lists show them: no phone, no balance. */
    private static JsonObject brief(Store.User u) {
        JsonObject o = u.toJson();
        o.remove("phone");
        o.remove("points");
        o.remove("amounts");
        return o;
    }

    /** A seeded entry (instructor_levels, ski_schools) by id or uuid. */
    private JsonObject seeded(String key, String idOrUuid) {
        for (JsonElement e : st.seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(idOrUuid) || o.get("uuid").getAsString().equals(idOrUuid)) {
                return o;
            }
        }
        throw new Fail(404, "不存在");
    }

    /** A stored file's path (as UpYun answers it) as its absolute URL; "" stays "". */
    private String url(String path) {
        return path.startsWith("/") ? st.baseUrl + path : path;
    }

    private static JsonObject image(String url) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"url", "x200", "x700"}) {
            o.addProperty(k, url);
        }
        return o;
    }

    static JsonObject data(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** One page (page, 10 a page) of the list under key, with total_pages. */
    static JsonObject page(List<JsonObject> all, Req req, String key) {
        int page = req.has("page") ? Math.max(1, (int) req.num("page")) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        JsonObject o = data(key, items);
        o.addProperty("total_pages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("page", page);
        return o;
    }

    /** An answer whose message the app shows. */
    static Raw message(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return Raw.json(200, o);
    }
}
