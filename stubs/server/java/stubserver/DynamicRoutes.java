package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

/**
 * Dynamic feed jobs: the feed by category, topic, resort, club or user; posts of photos, video, articles,
 * stories (and drafts) and reposts; likes, comments, agreements on promotion videos, reports, pins, favourites,
 * views; search over them; and the share texts of every kind the app shares.
 */
final class DynamicRoutes {

    private static final int PAGE_SIZE = 10;
    private static final int MAX_PHOTOS = 9;

    /** Search kinds over posts: the answer's list, the post kinds it holds, the typed search's path. */
    private static final String[][] SEARCHED = {
            {"pictures", "ActPhoto", "search_picture"}, {"videos", "ActVideo", "search_video"},
            {"upgrades", "Upgrade", "search_upgrade"}, {"tracks", "Track", "search_track"},
            {"stories", "Story ActUrl", "search_story_and_act_url"}};

    private DynamicRoutes() {
    }

    static void register(StubServer s, final Store st) {
        final Feed feed = st.feed;
        st.profileFields.add((u, viewer, json) -> {
            int posts = 0;
            for (Feed.Post p : feed.posts) {
                posts += p.user == u && p.state == 0 ? 1 : 0;
            }
            json.addProperty("activity_count", posts);
        });
        s.open("GET", "/api/topics/hot", req -> {
            List<Feed.Topic> hot = new ArrayList<>(feed.topics);
            hot.sort(Comparator.comparingInt(feed::usedCount).reversed());
            JsonArray topics = new JsonArray();
            for (Feed.Topic t : hot.subList(0, Math.min(8, hot.size()))) {
                JsonObject o = Feed.json(t);
                o.addProperty("hot", true);
                topics.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("topics", topics);
            return data;
        });
        s.open("GET", "/api/topics", req -> {
            JsonArray topics = new JsonArray();
            for (Feed.Topic t : feed.topics) {
                if (t.title.contains(req.str("title").replace("#", ""))) {
                    topics.add(Feed.json(t));
                }
            }
            JsonObject data = new JsonObject();
            data.add("topics", topics);
            return data;
        });

        s.open("GET", "/api/activities", req -> list(req, feed, filter(req, st, feed)));
        s.open("GET", "/api/activities/by_user", req -> list(req, feed, p -> String.valueOf(p.user.id).equals(req.need("user_id"))));
        s.auth("GET", "/api/activities/mine", req -> list(req, feed, filter(req, st, feed).and(p -> p.user == req.user())));
        s.auth("GET", "/api/activities/ontop", req -> {
            Feed.Post p = post(feed, req.need("activity_id"), null);
            if (!req.user().admin) {
                throw new Fail(403, "没有置顶权限");
            }
            int topic = (int) req.num("topic_id");
            if ("1".equals(req.str("ontop"))) {
                p.topInTopics.add(topic);
                return said("置顶成功", null);
            }
            p.topInTopics.remove(topic);
            return said("已取消置顶", null);
        });
        s.open("GET", "/api/activities/([^/]+)", req -> {
            Feed.Post p = feed.post(req.path(1));
            if (p == null) {
                throw new Fail(404, "该动态已被删除");
            }
            JsonObject data = new JsonObject();
            data.add("activity", feed.json(p, req.user()));
            return data;
        });
        s.auth("PUT", "/api/activities/(\\d+)/add_top", req -> {
            Feed.Post p = post(feed, req.path(1), null);
            if (!req.user().admin) {
                throw new Fail(403, "没有置顶权限");
            }
            p.top = Boolean.parseBoolean(req.str("is_top"));
            return said(p.top ? "置顶成功" : "已取消置顶", null);
        });
        s.auth("DELETE", "/api/activities/([^/]+)", req -> {
            Feed.Post p = post(feed, req.path(1), req.user());
            p.state = 2;
            return said("删除成功", null);
        });
        s.auth("POST", "/api/activities", req -> {
            Feed.Post original = post(feed, req.need("activityable_id"), null);
            while (original.nested != null) {
                original = original.nested;
            }
            JsonObject media = new JsonObject();
            media.addProperty("id", original.id);
            Feed.Post p = feed.add(req.user(), "Activity", media, req.str("desc"), null, null, null);
            p.nested = original;
            return said("转发成功", null);
        });

        s.auth("POST", "/api/act_photos", req -> {
            JsonArray images = new JsonArray();
            for (int i = 0; req.has(i == 0 ? "image_path" : "image_path_" + i); i++) {
                String suffix = i == 0 ? "" : "_" + i;
                JsonObject image = new JsonObject();
                image.addProperty("width", req.num("width" + suffix));
                image.addProperty("height", req.num("height" + suffix));
                image.add("image", Feed.sizes(fileUrl(st, req.str("image_path" + suffix))));
                images.add(image);
            }
            if (images.size() == 0) {
                throw new Fail(422, "请选择图片");
            }
            if (images.size() > MAX_PHOTOS) {
                throw new Fail(422, "最多只能发布" + MAX_PHOTOS + "张图片");
            }
            JsonObject media = new JsonObject();
            media.addProperty("id", feed.mediaId());
            media.add("images", images);
            media.add("image", images.get(0).getAsJsonObject().get("image"));
            media.add("width", images.get(0).getAsJsonObject().get("width"));
            media.add("height", images.get(0).getAsJsonObject().get("height"));
            publish(req, feed, "ActPhoto", media, req.str("desc"));
            return said("发布成功", null);
        });
        s.auth("POST", "/api/act_videos", req -> {
            JsonObject sent = req.params.getAsJsonObject("source_video");
            if (sent == null || !sent.has("attachment_path") || sent.get("attachment_path").getAsString().isEmpty()) {
                throw new Fail(422, "请上传视频");
            }
            boolean upgrade = Boolean.parseBoolean(req.str("is_upgrade"));
            int board = upgrade ? (int) req.num("board_type") : 0;
            int level = upgrade ? (int) req.num("skill_level") : 0;
            JsonObject video = new JsonObject();
            video.addProperty("id", feed.mediaId());
            video.addProperty("duration", sent.get("duration").getAsInt());
            JsonObject attachment = new JsonObject();
            attachment.addProperty("url", fileUrl(st, sent.get("attachment_path").getAsString()));
            video.add("attachment", attachment);
            JsonObject media = new JsonObject();
            media.addProperty("id", video.get("id").getAsInt());
            media.add("source_video", video);
            media.addProperty("is_upgrade", upgrade);
            media.addProperty("board_type", board);
            media.addProperty("skill_level", level);
            if (upgrade) {
                JsonObject wanted = null;
                for (JsonElement e : st.seed.getAsJsonArray("skill_levels")) {
                    JsonObject l = e.getAsJsonObject();
                    if (l.get("board_type").getAsInt() == board && l.get("level").getAsInt() == level) {
                        wanted = l;
                    }
                }
                if (wanted == null) {
                    throw new Fail(422, "请选择申请类型和申请级别！");
                }
                media.add("skill_level_desc", wanted.get("desc"));
                media.add("agreement_total", wanted.get("agreement_total"));
                media.add("disagreement_total", wanted.get("disagreement_total"));
            }
            publish(req, feed, "ActVideo", media, req.str("desc"));
            return said(upgrade ? "晋级申请已发布" : "发布成功", null);
        });
        s.auth("POST", "/api/act_urls", req -> {
            JsonObject media = new JsonObject();
            media.addProperty("id", feed.mediaId());
            media.addProperty("url", req.need("url"));
            media.addProperty("title", req.need("desc"));
            media.addProperty("category", req.num("category"));
            media.add("cover", Feed.sizes(fileUrl(st, req.need("cover_path"))));
            publish(req, feed, "ActUrl", media, req.str("desc"));
            return said("发布成功", null);
        });
        s.auth("POST", "/api/stories", req -> {
            JsonObject media = new JsonObject();
            media.addProperty("id", feed.mediaId());
            Feed.Post p = publish(req, feed, "Story", media, req.need("title"));
            story(req, st, p);
            return said(p.state == 0 ? "发布成功" : "保存成功", null);
        });
        s.auth("PUT", "/api/stories/(\\d+)", req -> {
            Feed.Post p = feed.byMedia("Story", req.path(1));
            if (p == null || p.user != req.user()) {
                throw new Fail(404, "游记不存在");
            }
            p.desc = req.need("title");
            p.topics.clear();
            p.ranchIds.clear();
            feed.tag(p, req.str("topics"), req.str("ski_ranch_ids"));
            story(req, st, p);
            return said(p.state == 0 ? "发布成功" : "保存成功", null);
        });
        s.open("GET", "/api/stories", req -> {
            List<Feed.Post> found = new ArrayList<>();
            int ranch = req.has("ski_ranch_id") ? ResortState.id(st.resorts.resort(req.str("ski_ranch_id"))) : 0;
            for (Feed.Post p : feed.posts) {
                boolean draft = "1".equals(req.str("status"));
                if (p.type.equals("Story") && p.state == (draft ? 1 : 0)
                        && (!req.has("user_id") || String.valueOf(p.user.id).equals(req.str("user_id")))
                        && (ranch == 0 || p.ranchIds.contains(ranch))
                        && (!draft || p.user == req.user())) {
                    found.add(p);
                }
            }
            JsonArray stories = new JsonArray();
            JsonArray activities = new JsonArray();
            for (Feed.Post p : page(req, found)) {
                stories.add(storyItem(feed, p, req.user()));
                activities.add(feed.json(p, req.user()));
            }
            JsonObject data = new JsonObject();
            data.add("stories", stories);
            data.add("activities", activities);
            data.addProperty("total_pages", pages(found));
            return data;
        });

        s.auth("POST", "/api/likes", req -> {
            post(feed, req.need("activity_id"), null).likes.add(req.user());
            return said("点赞成功", null);
        });
        s.auth("DELETE", "/api/likes/canceled_like", req -> {
            post(feed, req.need("activity_id"), null).likes.remove(req.user());
            return said("已取消点赞", null);
        });
        s.open("GET", "/api/likes", req -> {
            Feed.Post p = post(feed, req.need("activity_id"), null);
            JsonObject data = new JsonObject();
            data.add("likes", votes(feed, req, new ArrayList<>(p.likes)));
            data.addProperty("total_pages", pages(new ArrayList<>(p.likes)));
            return data;
        });
        s.auth("POST", "/api/comments", req -> {
            Feed.Post p = post(feed, req.need("activity_id"), null);
            String desc = req.need("desc").trim();
            Store.User replyTo = req.has("reply_user_id") ? st.userByKey(req.str("reply_user_id")) : null;
            JsonObject data = new JsonObject();
            data.add("comment", feed.json(feed.comment(p, req.user(), replyTo, desc), req.user()));
            return said("评论成功", data);
        });
        s.auth("DELETE", "/api/comments/([^/]+)", req -> {
            for (Feed.Post p : feed.posts) {
                for (Feed.Comment c : p.comments) {
                    if (c.uuid.equals(req.path(1)) || String.valueOf(c.id).equals(req.path(1))) {
                        if (c.user != req.user() && p.user != req.user()) {
                            throw new Fail(403, "只能删除自己的评论");
                        }
                        p.comments.remove(c);
                        return said("删除成功", null);
                    }
                }
            }
            throw new Fail(404, "评论不存在");
        });
        vote(s, feed, "agreements", "canceled_agreement", true);
        vote(s, feed, "disagreements", "canceled_disagreement", false);
        s.open("GET", "/api/search/index_for_3_1_2", req -> {
            JsonObject data = new JsonObject();
            data.add("users", StubServer.GSON.toJsonTree(users(st, req)));
            data.add("topics", StubServer.GSON.toJsonTree(topics(feed, req)));
            for (String[] kind : SEARCHED) {
                data.add(kind[0], StubServer.GSON.toJsonTree(found(feed, req, kind[1])));
            }
            return data;
        });
        s.open("GET", "/api/search/search_user", req -> typed(req, "users", users(st, req)));
        s.open("GET", "/api/search/search_topic", req -> typed(req, "topics", topics(feed, req)));
        for (String[] kind : SEARCHED) {
            s.open("GET", "/api/search/" + kind[2], req -> typed(req, kind[0], found(feed, req, kind[1])));
        }
        s.open("GET", "/api/shares/content", req -> share(req, st, feed));
        s.auth("POST", "/api/reports", req -> {
            if (!"Activity".equals(req.str("reportable_type"))) {
                throw new Fail(422, "不支持举报该内容");
            }
            post(feed, req.need("reportable_id"), null);
            JsonObject report = new JsonObject();
            report.addProperty("user_id", req.user().id);
            report.addProperty("activity_id", req.num("reportable_id"));
            report.addProperty("desc", req.need("desc"));
            feed.reports.add(report);
            return said("举报成功，我们会尽快处理", null);
        });
        s.auth("POST", "/api/views", req -> {
            post(feed, req.need("activity_id"), null).views++;
            return null;
        });
        s.auth("POST", "/api/common_favorites", req -> {
            post(feed, req.need("favorite_able_id"), null).favourites.add(req.user());
            return said("收藏成功", null);
        });
        s.auth("DELETE", "/api/common_favorites/cancel_favorite", req -> {
            post(feed, req.need("favorite_able_id"), null).favourites.remove(req.user());
            return said("已取消收藏", null);
        });
    }

    /** A typed search's answer: one page of the matches, with the number of pages. */
    static JsonObject typed(Req req, String key, List<JsonElement> found) {
        JsonObject data = new JsonObject();
        data.add(key, StubServer.GSON.toJsonTree(page(req, found)));
        data.addProperty("total_pages", pages(found));
        return data;
    }

    private static boolean matches(String text, Req req) {
        return text != null && text.toLowerCase().contains(req.str("q").trim().toLowerCase());
    }

    /** The users whose nickname holds q. */
    static List<JsonElement> users(Store st, Req req) {
        List<JsonElement> found = new ArrayList<>();
        for (Store.User u : st.users) {
            if (matches(u.nickname, req)) {
                found.add(u.toJson(req.user()));
            }
        }
        return found;
    }

    static List<JsonElement> topics(Feed feed, Req req) {
        List<JsonElement> found = new ArrayList<>();
        for (Feed.Topic t : feed.topics) {
            if (matches(t.title, req)) {
                found.add(feed.detail(t));
            }
        }
        return found;
    }

    /** Published posts of the kinds ("Upgrade": promotion videos) whose text, title or topics hold q, as {activity}. */
    static List<JsonElement> found(Feed feed, Req req, String kinds) {
        List<JsonElement> found = new ArrayList<>();
        for (Feed.Post p : feed.posts) {
            String kind = p.type.equals("ActVideo") && p.media.get("is_upgrade").getAsBoolean() ? "Upgrade" : p.type;
            boolean hit = matches(p.desc, req) || p.media.has("title") && matches(p.media.get("title").getAsString(), req);
            for (Feed.Topic t : p.topics) {
                hit |= matches(t.title, req);
            }
            if (p.state == 0 && hit && kinds.contains(kind)) {
                JsonObject o = new JsonObject();
                o.add("activity", feed.json(p, req.user()));
                found.add(o);
            }
        }
        return found;
    }

    /** What the share sheet says of each kind of post. */
    private static final String[][] POST_KINDS = {{"act_photo", "图片"}, {"act_video", "视频"}, {"story", "游记"},
            {"act_url", "文章"}, {"promoting", "晋级申请"}, {"promoted", "晋级成功"}};

    /** The share sheet's title, text and icon for a thing the app shares, made from that thing. */
    private static JsonObject share(Req req, Store st, Feed feed) {
        String kind = req.need("kind");
        String title;
        String desc;
        String icon = null;
        Store.User u = req.has("user_id") ? st.userByKey(req.str("user_id"))
                : req.has("user_uuid") ? st.userByKey(req.str("user_uuid")) : req.user();
        switch (kind) {
            case "act_photo":
            case "act_video":
            case "story":
            case "act_url":
            case "promoting":
            case "promoted":
                Feed.Post p = post(feed, req.need("activity_id"), null);
                String word = "";
                for (String[] k : POST_KINDS) {
                    word = k[0].equals(kind) ? k[1] : word;
                }
                title = p.user.nickname + "的" + word;
                desc = p.desc;
                u = p.user;
                icon = p.media.has("image") ? p.media.getAsJsonObject("image").get("url").getAsString()
                        : p.media.has("cover") ? p.media.getAsJsonObject("cover").get("url").getAsString() : null;
                break;
            case "topic":
                Feed.Topic t = feed.topic((int) req.num("topic_id"));
                if (t == null) {
                    throw new Fail(404, "话题不存在");
                }
                title = t.title;
                desc = t.description;
                icon = t.icon;
                break;
            case "track_detail":
                TrackState.Track track = st.tracks.byKey(req.need("track_id"));
                if (track == null) {
                    throw new Fail(404, "轨迹不存在");
                }
                u = track.user;
                title = u.nickname + "的滑雪轨迹";
                desc = String.format("滑行%.1f公里，最高时速%d公里", track.num("ski_distance_meter") / 1000.0, track.num("top_speed_km_per_hour"));
                break;
            case "history_track":
            case "track_detail_day":
            case "snow_summary":
            case "invite_friend":
                if (u == null) {
                    throw new Fail(404, "用户不存在");
                }
                title = kind.equals("invite_friend") ? u.nickname + "邀请你一起滑雪"
                        : u.nickname + (kind.equals("snow_summary") ? "的雪季总结" : "的滑雪足迹") + (req.has("day") ? " " + req.str("day") : "");
                desc = u.signature;
                break;
            case "club":
            case "club_photo_wall":
                Club club = ClubRoutes.club(st, req.need("club_id"));
                title = club.name + (kind.equals("club") ? "" : "的雪墙");
                desc = club.description;
                icon = club.logo;
                break;
            case "ski_ranch":
            case "photo_wall":
                JsonObject resort = null;
                for (JsonElement e : st.seed.getAsJsonArray("ski_ranches")) {
                    String id = e.getAsJsonObject().get(kind.equals("ski_ranch") ? "id" : "photo_wall_id").getAsString();
                    String uuid = e.getAsJsonObject().get(kind.equals("ski_ranch") ? "uuid" : "photo_wall_uuid").getAsString();
                    resort = id.equals(req.need(kind + "_id")) || uuid.equals(req.need(kind + "_id")) ? e.getAsJsonObject() : resort;
                }
                if (resort == null) {
                    throw new Fail(404, "雪场不存在");
                }
                title = resort.get("name").getAsString() + (kind.equals("ski_ranch") ? "" : "的雪墙");
                desc = resort.get("description").getAsString();
                break;
            case "video":
            case "medal":
                JsonObject thing = null;
                for (JsonElement e : st.seed.getAsJsonArray(kind.equals("video") ? "huabei_tvs" : "medals")) {
                    String id = e.getAsJsonObject().get("id").getAsString();
                    String uuid = e.getAsJsonObject().get("uuid").getAsString();
                    String key = req.need(kind.equals("video") ? "huabei_tv_id" : "medal_id");
                    thing = id.equals(key) || uuid.equals(key) ? e.getAsJsonObject() : thing;
                }
                if (thing == null) {
                    throw new Fail(404, "内容不存在");
                }
                title = kind.equals("video") ? thing.get("title").getAsString() : (u == null ? "" : u.nickname + "获得了") + thing.get("name").getAsString();
                desc = thing.get(kind.equals("video") ? "desc" : "description").getAsString();
                icon = kind.equals("medal") ? thing.get("image").getAsString() : null;
                break;
            case "event":
                JsonObject event = null;
                for (JsonElement e : st.seed.getAsJsonArray("events")) {
                    event = e.getAsJsonObject().get("id").getAsString().equals(req.need("event_id")) ? e.getAsJsonObject() : event;
                }
                if (event == null) {
                    throw new Fail(404, "活动不存在");
                }
                title = event.get("name").getAsString();
                StringBuilder trip = new StringBuilder(event.get("departure").getAsString() + "出发");
                for (JsonElement r : event.getAsJsonArray("ski_ranch_names")) {
                    trip.append("，").append(r.getAsString());
                }
                desc = trip + "，" + event.get("start_price").getAsInt() / 100 + "元起";
                icon = event.getAsJsonObject("poster").get("x400").getAsString();
                break;
            case "product_detail":
            case "user_product":
                JsonObject product;
                if (kind.equals("product_detail")) {
                    product = PointsRoutes.product(st, req.need("product_id"));
                    title = product.get("title").getAsString();
                } else {
                    String id = req.need("user_product_id");
                    UserProduct bought = null;
                    for (UserProduct b : st.userProducts) {
                        bought = String.valueOf(b.id).equals(id) ? b : bought;
                    }
                    if (bought == null) {
                        throw new Fail(404, "兑换记录不存在");
                    }
                    product = bought.product;
                    title = bought.user.nickname + "在积分商城兑换了" + product.get("title").getAsString();
                }
                desc = product.get("points").getAsInt() + "积分兑换：" + product.get("description").getAsString();
                icon = product.get("image").getAsString();
                break;
            case "photo":
                PhotoState.Photo photo = st.photos.photo(req.need("photo_id"));
                u = photo.user;
                title = st.photos.wall(photo.wall).get("name").getAsString() + "的雪场照片";
                desc = "摄影：" + u.nickname;
                icon = st.baseUrl + "/files/" + photo.file;
                break;
            case "room":
                Room room = null;
                for (Room r : st.rooms) {
                    room = String.valueOf(r.id).equals(req.need("room_id")) ? r : room;
                }
                if (room == null) {
                    throw new Fail(404, "集结群不存在");
                }
                u = room.admin;
                title = u.nickname + "的集结群：" + room.name;
                desc = "扫二维码或输入口令" + room.secretKey + "，进群一起滑";
                break;
            case "consultation":
                TeachRoutes.Consultation c = st.teach.find(req.need("consultation_id"));
                u = c.user;
                title = u.nickname + "的滑雪求教";
                desc = c.memo;
                break;
            case "ranking_list":
                title = "滑雪排行榜";
                desc = "看看谁是本周滑得最远的人";
                break;
            case "wl_ticket":
                title = "雪场直通车";
                desc = "雪票、交通一站订好";
                break;
            case "insurance":
            case "insurance_list":
                title = "滑雪保险";
                desc = "为每一次滑行保驾护航";
                break;
            default:
                throw new Fail(404, "暂不支持分享该内容");
        }
        JsonObject iconUrl = new JsonObject();
        iconUrl.addProperty("x300", icon != null ? icon : u != null && u.avatar != null ? u.avatar : st.baseUrl + "/files/share.png");
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("desc", desc);
        data.add("download_url", st.seed.getAsJsonObject("current_version").get("file_path"));
        data.add("icon_url", iconUrl);
        return data;
    }

    /** Agree (or disagree) with a promotion video, take it back, and list the voters (AgreementListActivity). */
    private static void vote(StubServer s, Feed feed, String path, String cancel, boolean agree) {
        s.auth("POST", "/api/" + path, req -> {
            Feed.Post p = promotion(feed, req);
            if (p.user == req.user()) {
                throw new Fail(422, agree ? "自己不可以进行认可呦~" : "自己不可以进行不认可呦~");
            }
            if (decided(p)) {
                throw new Fail(422, "该晋级申请已有结果");
            }
            (agree ? p.agreements : p.disagreements).add(req.user());
            (agree ? p.disagreements : p.agreements).remove(req.user());
            int level = p.media.get("skill_level").getAsInt();
            if (p.agreements.size() >= p.media.get("agreement_total").getAsInt()) {
                if (p.media.get("board_type").getAsInt() == 1) {
                    p.user.snowSkillLevel = Math.max(p.user.snowSkillLevel, level);
                } else {
                    p.user.skiSkillLevel = Math.max(p.user.skiSkillLevel, level);
                }
            }
            return said(agree ? "已认可" : "已不认可", counts(p));
        });
        s.auth("DELETE", "/api/" + path + "/" + cancel, req -> {
            Feed.Post p = promotion(feed, req);
            if (decided(p)) {
                throw new Fail(422, "该晋级申请已有结果");
            }
            (agree ? p.agreements : p.disagreements).remove(req.user());
            return said("已取消", counts(p));
        });
        s.open("GET", "/api/" + path, req -> {
            Feed.Post p = promotion(feed, req);
            List<Store.User> voters = new ArrayList<>(agree ? p.agreements : p.disagreements);
            JsonObject data = new JsonObject();
            data.add(path, votes(feed, req, voters));
            data.addProperty("total_pages", pages(voters));
            return data;
        });
    }

    private static Feed.Post promotion(Feed feed, Req req) {
        Feed.Post p = feed.byMedia("ActVideo", req.need("act_video_id"));
        if (p == null || !p.media.get("is_upgrade").getAsBoolean()) {
            throw new Fail(404, "晋级视频不存在");
        }
        return p;
    }

    /** Enough agreements (the level is granted) or disagreements (refused) for the level sought. */
    private static boolean decided(Feed.Post p) {
        return p.agreements.size() >= p.media.get("agreement_total").getAsInt()
                || p.disagreements.size() >= p.media.get("disagreement_total").getAsInt();
    }

    private static JsonObject counts(Feed.Post p) {
        JsonObject data = new JsonObject();
        data.addProperty("agreements_count", p.agreements.size());
        data.addProperty("disagreements_count", p.disagreements.size());
        return data;
    }

    /** A page of users as the like and agreement lists read them ({user}). */
    private static JsonArray votes(Feed feed, Req req, List<Store.User> users) {
        JsonArray list = new JsonArray();
        for (Store.User u : page(req, users)) {
            JsonObject o = new JsonObject();
            o.add("user", feed.user(u, req.user()));
            list.add(o);
        }
        return list;
    }

    /** The story's title, category, status and resources (paragraphs of pictures, videos, tracks) as sent. */
    private static void story(Req req, Store st, Feed.Post p) {
        p.state = (int) req.num("status") == 1 ? 1 : 0;
        p.media.addProperty("title", p.desc);
        p.media.addProperty("category", req.num("category"));
        JsonArray kept = new JsonArray();
        JsonArray sent = req.params.has("resources") && req.params.get("resources").isJsonArray()
                ? req.params.getAsJsonArray("resources") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("destroy") && r.get("destroy").getAsInt() == 1) {
                continue;
            }
            JsonObject able = new JsonObject();
            String type = r.get("type").getAsString();
            int id = r.has("id") && r.get("id").getAsInt() != 0 ? r.get("id").getAsInt() : st.feed.mediaId();
            able.addProperty("id", id);
            if (type.equals("Track")) {
                able.addProperty("track_id", r.get("track_id").getAsInt());
            } else {
                able.add("attachment", Feed.sizes(fileUrl(st, r.get("path").getAsString())));
                able.add("width", r.get("width"));
                able.add("height", r.get("height"));
            }
            JsonObject resource = new JsonObject();
            resource.addProperty("id", id);
            resource.addProperty("resource_able_id", id);
            resource.addProperty("resource_able_type", type);
            resource.add("pos", r.get("pos"));
            resource.add("title", r.get("title"));
            resource.add("resource_able", able);
            kept.add(resource);
        }
        p.media.add("resources", kept);
    }

    /** A story as the draft and strategy lists read it (ResortStrategyModel). */
    private static JsonObject storyItem(Feed feed, Feed.Post p, Store.User viewer) {
        JsonObject full = feed.json(p, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.media.get("id").getAsInt());
        o.addProperty("story_id", p.media.get("id").getAsInt());
        o.addProperty("uuid", p.uuid);
        o.addProperty("title", p.desc);
        o.addProperty("created_at", p.createdAt);
        o.addProperty("nickname", p.user.nickname);
        o.addProperty("user_id", p.user.id);
        o.addProperty("user_uuid", p.user.uuid);
        o.addProperty("likes_count", p.likes.size());
        o.addProperty("visit_count", p.views);
        o.add("detail_url", full.get("detail_url"));
        o.add("share_url", full.get("share_url"));
        JsonArray resources = p.media.getAsJsonArray("resources");
        if (resources.size() > 0) {
            JsonObject first = resources.get(0).getAsJsonObject();
            String type = first.get("resource_able_type").getAsString();
            o.addProperty("type", type);
            if (type.equals("Picture")) {
                o.add("picture", first.getAsJsonObject("resource_able").get("attachment"));
            }
        }
        return o;
    }

    private static <T> List<T> page(Req req, List<T> all) {
        int page = req.has("page") ? (int) req.num("page") : 1;
        return all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
    }

    private static int pages(List<?> all) {
        return Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** The published post of this kind, with the request's text, topics, resorts and @-ed users. */
    private static Feed.Post publish(Req req, Feed feed, String type, JsonObject media, String desc) {
        return feed.add(req.user(), type, media, desc, req.str("topics"), req.str("ski_ranch_ids"), req.params.get("user_ids"));
    }

    /** The feed filter of a GET /api/activities: a topic, a resort, a club, or one of the tabs' keys. */
    private static Predicate<Feed.Post> filter(Req req, Store st, Feed feed) {
        if (req.has("topic_id")) {
            Feed.Topic t = feed.topic((int) req.num("topic_id"));
            return p -> p.topics.contains(t);
        }
        if (req.has("ski_ranch_uuid")) {
            return p -> {
                for (int id : p.ranchIds) {
                    JsonObject r = feed.ranch(id);
                    if (r != null && req.str("ski_ranch_uuid").equals(r.get("uuid").getAsString())) {
                        return true;
                    }
                }
                return false;
            };
        }
        if (req.has("photograph_game_id")) {
            return p -> p.media.has("photograph_game_id") && p.media.get("photograph_game_id").getAsString().equals(req.str("photograph_game_id"));
        }
        if (req.has("club_id")) {
            return p -> p.user.club != null && String.valueOf(p.user.club.id).equals(req.str("club_id"));
        }
        Store.User me = req.user();
        if (req.has("is_same_club")) {
            return p -> me != null && me.club != null && p.user.club == me.club;
        }
        if (req.has("is_ski_ranch")) {
            Set<Integer> skied = new HashSet<>();
            for (TrackState.Track t : me == null ? new ArrayList<TrackState.Track>() : st.tracks.uploaded(me)) {
                if (t.resort != null) {
                    skied.add(ResortState.id(t.resort));
                }
            }
            return p -> !Collections.disjoint(p.ranchIds, skied);
        }
        if (req.has("is_upgrade")) {
            return p -> p.type.equals("ActVideo") && p.media.get("is_upgrade").getAsBoolean();
        }
        if (req.has("is_video")) {
            return p -> p.type.equals("ActVideo") && !p.media.get("is_upgrade").getAsBoolean();
        }
        if (req.has("is_photo")) {
            return p -> p.type.equals("ActPhoto");
        }
        if (req.has("is_track")) {
            return p -> p.type.equals("Track");
        }
        if (req.has("is_story")) {
            return p -> p.type.equals("Story");
        }
        if (req.has("is_act_url")) {
            return p -> p.type.equals("ActUrl");
        }
        if (req.has("is_followed")) {
            return p -> p.user == me || me.follows.contains(p.user);
        }
        if (req.has("is_followed_each_other")) {
            return p -> p.user == me || me.follows.contains(p.user) && me.fans.contains(p.user);
        }
        return p -> true;
    }

    /** One page of the published posts that pass the filter: pinned first, then hottest (is_hot) or newest. */
    private static JsonObject list(Req req, Feed feed, Predicate<Feed.Post> filter) {
        int topicId = req.has("topic_id") ? (int) req.num("topic_id") : 0;
        List<Feed.Post> found = new ArrayList<>();
        for (Feed.Post p : feed.posts) {
            if (p.state == 0 && filter.test(p)) {
                found.add(p);
            }
        }
        Comparator<Feed.Post> order = Comparator.comparing(p -> topicId != 0 ? !p.topInTopics.contains(topicId) : !p.top);
        if (req.has("is_hot")) {
            order = order.thenComparing(Comparator.comparingInt(Feed.Post::score).reversed());
        }
        found.sort(order);
        JsonArray activities = new JsonArray();
        for (Feed.Post p : page(req, found)) {
            JsonObject o = feed.json(p, req.user());
            o.addProperty("ontop", p.topInTopics.contains(topicId));
            activities.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("activities", activities);
        data.addProperty("total_pages", pages(found));
        if (topicId != 0 && feed.topic(topicId) != null) {
            data.add("topic", feed.detail(feed.topic(topicId)));
        }
        return data;
    }

    /** The post by id or uuid (404 when gone); with an owner, only that owner's. */
    private static Feed.Post post(Feed feed, String key, Store.User owner) {
        Feed.Post p = feed.post(key);
        if (p == null) {
            throw new Fail(404, "该动态已被删除");
        }
        if (owner != null && p.user != owner) {
            throw new Fail(403, "只能删除自己的动态");
        }
        return p;
    }

    /** The absolute URL of a stored file's path as UpYun answered it ("/files/…"). */
    private static String fileUrl(Store st, String path) {
        return path.startsWith("http") ? path : st.baseUrl + path;
    }

    /** An answer whose message the app shows. */
    private static Raw said(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return Raw.json(200, o);
    }
}
