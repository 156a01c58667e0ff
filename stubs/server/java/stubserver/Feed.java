package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The dynamic feed's state: posts of each kind (photos, video, track, story, article, repost) with their media,
 * topics, likes, comments, agreements, pins, favourites, views and reports. Callers hold the Store's lock.
 * Comments are made in {@link #comment} and @-mentions in {@link #add}: the reminders they give rise to start there.
 */
public class Feed {

    public static class Topic {
        public final int id;
        public final String title;
        final String description;
        final String icon;

        Topic(int id, String title, String description, String icon) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.icon = icon;
        }
    }

    public static class Comment {
        final int id;
        final String uuid = UUID.randomUUID().toString();
        final Store.User user;
        final Store.User replyUser;
        final String desc;
        final long createdAt = System.currentTimeMillis() / 1000;

        Comment(int id, Store.User user, Store.User replyUser, String desc) {
            this.id = id;
            this.user = user;
            this.replyUser = replyUser;
            this.desc = desc;
        }
    }

    public static class Post {
        public final int id;
        public final String uuid = UUID.randomUUID().toString();
        public final Store.User user;
        /** ActPhoto, ActVideo, Track, Story, ActUrl, or Activity (a repost of {@link #nested}). */
        public final String type;
        /** The activityable as the app reads it (its id, images, video, url…), less the per-viewer parts. */
        public final JsonObject media;
        public String desc;
        public final List<Topic> topics = new ArrayList<>();
        public final List<Integer> ranchIds = new ArrayList<>();
        /** The users the author reminded with @. */
        public final List<Store.User> reminded = new ArrayList<>();
        public Post nested;
        public final long createdAt = System.currentTimeMillis() / 1000;
        /** 0 published, 1 a story's draft; 2 deleted by its author. */
        public int state;
        boolean top;
        final Set<Integer> topInTopics = new LinkedHashSet<>();
        final Set<Store.User> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final Set<Store.User> favourites = new LinkedHashSet<>();
        final Set<Store.User> agreements = new LinkedHashSet<>();
        final Set<Store.User> disagreements = new LinkedHashSet<>();
        int views;

        Post(int id, Store.User user, String type, JsonObject media) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.media = media;
        }

        int score() {
            return likes.size() * 2 + comments.size() * 3 + views;
        }
    }

    final Store st;
    final List<Topic> topics = new ArrayList<>();
    /** Newest first; deleted posts stay with state 2 so that reposts can say their original is gone. */
    final List<Post> posts = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    private int lastPostId;
    private int lastMediaId;
    private int lastCommentId;

    Feed(Store st) {
        this.st = st;
        for (JsonElement e : st.seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            topics.add(new Topic(t.get("id").getAsInt(), t.get("title").getAsString(),
                    t.get("description").getAsString(), t.get("icon").getAsString()));
        }
    }

    /** A new id for a post's media (photo set, video, article, story). */
    int mediaId() {
        return ++lastMediaId;
    }

    /**
     * Publishes a post with its topics and resorts (see {@link #tag}) and the @-ed users' ids. Tracks' posts come from
     * their part's route through this too.
     */
    public Post add(Store.User user, String type, JsonObject media, String desc, String topicTitles, String ranchIds,
                    JsonElement remindedIds) {
        Post p = new Post(++lastPostId, user, type, media);
        p.desc = desc;
        tag(p, topicTitles, ranchIds);
        if (remindedIds != null && remindedIds.isJsonArray()) {
            for (JsonElement id : remindedIds.getAsJsonArray()) {
                Store.User u = st.userByKey(id.getAsString());
                if (u != null && !p.reminded.contains(u)) {
                    p.reminded.add(u);
                }
            }
        }
        posts.add(0, p);
        st.messages.mention(p);
        return p;
    }

    /** Adds the topics ("#a#,#b#" as the app sends them; unknown titles become new topics) and resorts ("3,8"). */
    void tag(Post p, String topicTitles, String ranchIds) {
        for (String title : topicTitles == null ? new String[0] : topicTitles.split(",")) {
            if (!title.trim().isEmpty() && !p.topics.contains(topic(title.trim()))) {
                p.topics.add(topic(title.trim()));
            }
        }
        for (String id : ranchIds == null ? new String[0] : ranchIds.split(",")) {
            if (id.trim().matches("\\d+")) {
                p.ranchIds.add(Integer.parseInt(id.trim()));
            }
        }
    }

    /** The topic of this title ("#粉雪#"), made when new. */
    Topic topic(String title) {
        String t = title.startsWith("#") ? title : "#" + title + "#";
        for (Topic topic : topics) {
            if (topic.title.equals(t)) {
                return topic;
            }
        }
        Topic topic = new Topic(topics.get(topics.size() - 1).id + 1, t, "", null);
        topics.add(topic);
        return topic;
    }

    Topic topic(int id) {
        for (Topic t : topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** A published or drafted post by its id, uuid or (for its media) activityable id; deleted ones are not found. */
    Post post(String key) {
        for (Post p : posts) {
            if (p.state != 2 && (String.valueOf(p.id).equals(key) || p.uuid.equals(key))) {
                return p;
            }
        }
        return null;
    }

    Post byMedia(String type, String mediaId) {
        for (Post p : posts) {
            if (p.state != 2 && p.type.equals(type) && p.media.get("id").getAsString().equals(mediaId)) {
                return p;
            }
        }
        return null;
    }

    /** The comment as the post's owner and the replied-to user see it. Reminders of it are made here. */
    Comment comment(Post p, Store.User user, Store.User replyUser, String desc) {
        Comment c = new Comment(++lastCommentId, user, replyUser, desc);
        p.comments.add(0, c);
        st.messages.comment(p, c);
        return c;
    }

    /** Users who used the topic. */
    int usedCount(Topic t) {
        Set<Store.User> users = new LinkedHashSet<>();
        for (Post p : posts) {
            if (p.state == 0 && p.topics.contains(t)) {
                users.add(p.user);
            }
        }
        return users.size();
    }

    // ---- as the app's models read them ----

    JsonObject json(Post p, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("uuid", p.uuid);
        o.add("user", user(p.user, viewer));
        o.addProperty("desc", p.desc);
        o.addProperty("activityable_id", p.media.get("id").getAsInt());
        o.addProperty("activityable_type", p.type);
        o.addProperty("likes_count", p.likes.size());
        o.addProperty("comments_count", p.comments.size());
        o.addProperty("views_count", p.views);
        o.addProperty("created_at", p.createdAt);
        o.addProperty("created_at_str", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(p.createdAt * 1000)));
        o.addProperty("state", p.state);
        o.addProperty("is_like", p.likes.contains(viewer));
        o.addProperty("is_favorite", p.favourites.contains(viewer));
        o.addProperty("is_top", p.top);
        o.addProperty("ontop", !p.topInTopics.isEmpty());
        o.addProperty("share_url", st.baseUrl + "/share/activities/" + p.uuid);
        if (p.type.equals("Story")) {
            o.addProperty("detail_url", st.baseUrl + "/h5/stories/" + p.media.get("id").getAsInt() + "?activity_uuid=" + p.uuid);
        }
        if (!p.reminded.isEmpty()) {
            StringBuilder remind = new StringBuilder();
            for (Store.User u : p.reminded) {
                remind.append(remind.length() == 0 ? "@" : " @").append(u.nickname);
            }
            o.addProperty("remind_str", remind.toString());
        }
        JsonArray likes = new JsonArray();
        for (Store.User u : p.likes) {
            likes.add(vote(u, viewer));
        }
        o.add("likes", likes);
        JsonArray comments = new JsonArray();
        for (Comment c : p.comments) {
            comments.add(json(c, viewer));
        }
        o.add("comments", comments);
        JsonArray topics = new JsonArray();
        for (Topic t : p.topics) {
            topics.add(json(t));
        }
        o.add("topics", topics);
        JsonArray ranches = new JsonArray();
        for (int id : p.ranchIds) {
            JsonObject r = ranch(id);
            if (r != null) {
                ranches.add(r);
            }
        }
        o.add("ski_ranches", ranches);
        JsonObject media = p.media.deepCopy();
        if (p.type.equals("ActVideo")) {
            JsonArray agree = new JsonArray();
            for (Store.User u : p.agreements) {
                agree.add(vote(u, viewer));
            }
            JsonArray disagree = new JsonArray();
            for (Store.User u : p.disagreements) {
                disagree.add(vote(u, viewer));
            }
            media.add("agreements", agree);
            media.add("disagreements", disagree);
            media.addProperty("agreements_counter", p.agreements.size());
            media.addProperty("disagreements_counter", p.disagreements.size());
            media.addProperty("is_agreement", p.agreements.contains(viewer));
            media.addProperty("is_disagreement", p.disagreements.contains(viewer));
        }
        o.add("activityable", media);
        if (p.nested != null) {
            o.add("nested_activityable", json(p.nested, viewer));
        }
        return o;
    }

    JsonObject json(Comment c, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("uuid", c.uuid);
        o.addProperty("desc", c.desc);
        o.addProperty("content", c.desc);
        o.addProperty("created_at_time", c.createdAt);
        o.addProperty("created_at_str", new SimpleDateFormat("MM-dd HH:mm").format(new Date(c.createdAt * 1000)));
        o.addProperty("is_reply", c.replyUser != null);
        o.add("user", user(c.user, viewer));
        if (c.replyUser != null) {
            o.add("reply_user", user(c.replyUser, viewer));
        }
        return o;
    }

    static JsonObject json(Topic t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("name", t.title);
        return o;
    }

    /** The topic as its detail page reads it (TopicModel). */
    JsonObject detail(Topic t) {
        JsonObject o = json(t);
        o.addProperty("description", t.description);
        o.addProperty("used_count", usedCount(t));
        o.addProperty("share_url", st.baseUrl + "/share/topics/" + t.id);
        if (t.icon != null) {
            o.add("icon", sizes(t.icon));
        }
        return o;
    }

    /** A user in a post (the author, a liker, a commenter), with what the viewer's screens read. */
    JsonObject user(Store.User u, Store.User viewer) {
        return u.toJson(viewer);
    }

    private JsonObject vote(Store.User u, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("uuid", u.uuid);
        o.add("user", user(u, viewer));
        return o;
    }

    /** A resort of the resorts' seed, as {id, name}, or null. */
    JsonObject ranch(int id) {
        JsonElement ranches = st.seed.get("ski_ranches");
        if (ranches != null && ranches.isJsonArray()) {
            for (JsonElement e : ranches.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("id").getAsInt() == id) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.add("uuid", r.get("uuid"));
                    o.add("name", r.get("name"));
                    return o;
                }
            }
        }
        return null;
    }

    /** One image in every size the app's models read (url, x30 … x700). */
    static JsonObject sizes(String url) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"url", "x30", "x50", "x100", "x200", "x300", "x400", "x500", "x600", "x700"}) {
            o.addProperty(k, url);
        }
        return o;
    }
}
