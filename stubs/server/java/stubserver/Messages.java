package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The message centre's state: reminders of comments and @s on a user's posts, notices (follows, system,
 * teaching, official assistant), private letters between two users, and letter blocks. The other parts' routes
 * make reminders and notices through {@link #comment}, {@link #mention}, {@link #follow}, {@link #clubNotice} and
 * {@link #notice}. Callers hold the Store's lock.
 */
public class Messages {

    static class Remind {
        final int id;
        final Store.User to;
        final Store.User from;
        final Feed.Post post;
        /** Comment or ActRemind (an @), as DyMessageAdapter tells them apart. */
        final String type;
        final String desc;
        final long createdAt = System.currentTimeMillis();
        boolean read;

        Remind(int id, Store.User to, Store.User from, Feed.Post post, String type, String desc) {
            this.id = id;
            this.to = to;
            this.from = from;
            this.post = post;
            this.type = type;
            this.desc = desc;
        }
    }

    static class Notice {
        final int id;
        final String uuid = UUID.randomUUID().toString();
        final Store.User to;
        /** Follow, SystemInformation, Consultation or AppMessage: the list (and count) it shows in. */
        final String kind;
        final String content;
        /** What a tap opens (SysMessageAdapter's system_information_able_type), with its id, uuid or url. */
        String ableType;
        int ableId;
        String ableUuid;
        String url;
        String title;
        Store.User from;
        /** The able's own fields (system_informationable), e.g. a club's id and name. */
        final JsonObject able = new JsonObject();
        final long createdAt = System.currentTimeMillis();
        boolean read;

        Notice(int id, Store.User to, String kind, String content) {
            this.id = id;
            this.to = to;
            this.kind = kind;
            this.content = content;
        }
    }

    static class Letter {
        final int id;
        final Store.User from;
        final String content;
        final long createdAt = System.currentTimeMillis();

        Letter(int id, Store.User from, String content) {
            this.id = id;
            this.from = from;
            this.content = content;
        }
    }

    static class Conversation {
        final int id;
        final Store.User a;
        final Store.User b;
        /** Newest first. */
        final List<Letter> letters = new ArrayList<>();
        final Map<Store.User, Integer> unread = new HashMap<>();
        /** The sides that deleted it from their list (until a new letter comes). */
        final Set<Store.User> hidden = new LinkedHashSet<>();

        Conversation(int id, Store.User a, Store.User b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }

        Store.User other(Store.User me) {
            return me == a ? b : a;
        }

        int unread(Store.User me) {
            return unread.getOrDefault(me, 0);
        }
    }

    final Store st;
    /** Newest first. */
    final List<Remind> reminds = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Conversation> conversations = new ArrayList<>();
    /** blocker → the users whose letters it refuses. */
    final Map<Store.User, Set<Store.User>> blocks = new HashMap<>();
    private int lastId;

    Messages(Store st) {
        this.st = st;
    }

    /** A comment on a post reminds its owner, and the user it replies to, unless they wrote it. */
    void comment(Feed.Post p, Feed.Comment c) {
        Set<Store.User> to = new LinkedHashSet<>();
        to.add(p.user);
        if (c.replyUser != null) {
            to.add(c.replyUser);
        }
        to.remove(c.user);
        for (Store.User u : to) {
            remind(new Remind(++lastId, u, c.user, p, "Comment", c.desc));
        }
    }

    /** A published post reminds the users it @s. */
    void mention(Feed.Post p) {
        for (Store.User to : p.reminded) {
            if (to != p.user) {
                remind(new Remind(++lastId, to, p.user, p, "ActRemind", p.desc));
            }
        }
    }

    private void remind(Remind r) {
        reminds.add(0, r);
        push(r.to, "Activity", unreadReminds(r.to).size());
    }

    /** Pushes the user's new count of this kind, as the backend does through JPush (JpushReceiver's actions). */
    private void push(Store.User to, String action, int count) {
        JsonObject data = new JsonObject();
        data.addProperty("action", action);
        data.addProperty("count", count);
        st.push(to, data);
    }

    /** A follow is a follow notice for the one followed. */
    void follow(Store.User from, Store.User to) {
        Notice n = notice(to, "Follow", from.nickname + " 关注了您！", null);
        n.from = from;
        n.able.addProperty("follow_id", from.id);
    }

    /** A club's new notice is a system notice for its other members, opening the club. */
    void clubNotice(Club club, Store.User author) {
        for (Store.User u : club.members.keySet()) {
            if (u != author) {
                Notice n = notice(u, "SystemInformation", club.name + "发布了新公告：" + club.notice, "ClubNotice");
                n.able.addProperty("club_id", club.id);
                n.able.addProperty("club_uuid", club.uuid);
                n.able.addProperty("club_name", club.name);
            }
        }
    }

    /** A notice of this kind for the user; a tap opens what the able type names (null: nothing). */
    Notice notice(Store.User to, String kind, String content, String ableType) {
        Notice n = new Notice(++lastId, to, kind, content);
        n.ableType = ableType;
        notices.add(0, n);
        push(to, kind, unread(to, kind));
        return n;
    }

    List<Remind> unreadReminds(Store.User u) {
        List<Remind> found = new ArrayList<>();
        for (Remind r : reminds(u)) {
            if (!r.read) {
                found.add(r);
            }
        }
        return found;
    }

    /** The user's reminders of posts still published, newest first. */
    List<Remind> reminds(Store.User u) {
        List<Remind> found = new ArrayList<>();
        for (Remind r : reminds) {
            if (r.to == u && r.post.state == 0) {
                found.add(r);
            }
        }
        return found;
    }

    List<Notice> notices(Store.User u, String kind) {
        List<Notice> found = new ArrayList<>();
        for (Notice n : notices) {
            if (n.to == u && n.kind.equals(kind)) {
                found.add(n);
            }
        }
        return found;
    }

    int unread(Store.User u, String kind) {
        int count = 0;
        for (Notice n : notices(u, kind)) {
            count += n.read ? 0 : 1;
        }
        return count;
    }

    int unreadLetters(Store.User u) {
        int count = 0;
        for (Conversation c : conversations) {
            count += c.unread(u);
        }
        return count;
    }

    /** The conversation between the two, made when new. */
    Conversation between(Store.User me, Store.User other) {
        for (Conversation c : conversations) {
            if (c.a == me && c.b == other || c.a == other && c.b == me) {
                return c;
            }
        }
        Conversation c = new Conversation(++lastId, me, other);
        conversations.add(c);
        return c;
    }

    boolean blocked(Store.User by, Store.User u) {
        return blocks.containsKey(by) && blocks.get(by).contains(u);
    }

    /** A letter to the other side of the conversation, unless that side blocks the sender. */
    void send(Conversation c, Store.User from, String content) {
        Store.User to = c.other(from);
        if (blocked(to, from)) {
            throw new StubServer.Fail(422, "对方已拒收您的私信");
        }
        c.letters.add(0, new Letter(++lastId, from, content));
        c.unread.put(to, c.unread(to) + 1);
        c.hidden.clear();
        push(to, "PersonalLetter", unreadLetters(to));
    }

    // ---- as the app's models read them ----

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    JsonObject json(Remind r) {
        JsonObject o = new JsonObject();
        o.addProperty("desc", r.desc);
        o.addProperty("created_at_str", time(r.createdAt));
        o.add("activity", st.feed.json(r.post, r.to));
        o.add("user", r.from.toJson(r.to));
        JsonObject remindable = new JsonObject();
        remindable.addProperty("type", r.type);
        remindable.addProperty("id", r.id);
        o.add("remindable", remindable);
        return o;
    }

    JsonObject json(Notice n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("uuid", n.uuid);
        o.addProperty("title", n.title);
        o.addProperty("content", n.content);
        o.addProperty("infor_type", n.ableType == null ? "text_type" : "able_type");
        o.addProperty("system_information_able_type", n.ableType);
        o.addProperty("system_information_able_id", n.ableId);
        o.addProperty("system_information_able_uuid", n.ableUuid);
        o.addProperty("url", n.url);
        o.addProperty("created_at", n.createdAt / 1000);
        o.addProperty("created_at_str", time(n.createdAt));
        JsonObject able = n.able.deepCopy();
        if (n.from != null) {
            able.add("user", n.from.toJson(n.to));
        }
        o.add("system_informationable", able);
        return o;
    }

    JsonObject json(Conversation c, Store.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("count", c.unread(me));
        o.addProperty("content", c.letters.isEmpty() ? "" : c.letters.get(0).content);
        o.addProperty("created_at_str", c.letters.isEmpty() ? "" : time(c.letters.get(0).createdAt));
        o.add("user", c.other(me).toJson(me));
        return o;
    }

    JsonObject json(Letter l, Store.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("content", l.content);
        o.addProperty("created_at_str", time(l.createdAt));
        o.add("user", l.from.toJson(me));
        return o;
    }

    static JsonArray ids(JsonObject params) {
        return params.has("block_ids") && params.get("block_ids").isJsonArray() ? params.getAsJsonArray("block_ids") : new JsonArray();
    }
}
