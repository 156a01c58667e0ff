package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Function;

import stubserver.StubServer.Fail;

/**
 * Message jobs, state in {@link Messages}: the unread counts, reminders (read once listed, or cleared),
 * notices by kind (read once listed, deleted one by one), private letters and their conversations, letter blocks.
 * The backend's staff send official-assistant messages to every user: POST /backstage/app_messages (a test's own
 * call; the app never makes it).
 */
final class MessageRoutes {

    private static final int PER_PAGE = 20;

    private MessageRoutes() {
    }

    static void register(StubServer s, final Store st) {
        final Messages m = st.messages;
        s.auth("GET", "/api/system_informations/get_information_count", req -> {
            Store.User me = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("remind_count", m.unreadReminds(me).size());
            data.addProperty("personal_letter_count", m.unreadLetters(me));
            data.addProperty("follow_count", m.unread(me, "Follow"));
            data.addProperty("system_information_count", m.unread(me, "SystemInformation"));
            data.addProperty("consultation_count", m.unread(me, "Consultation"));
            data.addProperty("app_message_count", m.unread(me, "AppMessage"));
            return data;
        });
        s.auth("GET", "/api/reminds", req -> {
            List<Messages.Remind> reminds = req.has("new_remind") ? m.unreadReminds(req.user()) : m.reminds(req.user());
            JsonObject data = page(req, reminds, m::json);
            for (Messages.Remind r : reminds) {
                r.read = true;
            }
            data.add("reminds", data.remove("items"));
            return data;
        });
        s.auth("GET", "/api/reminds/get_remind_count", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("remind_count", m.unreadReminds(req.user()).size());
            return data;
        });
        s.auth("DELETE", "/api/reminds/clear_remind", req -> {
            m.reminds.removeAll(m.reminds(req.user()));
            return null;
        });
        s.auth("GET", "/api/system_informations", req -> {
            List<Messages.Notice> notices = m.notices(req.user(), req.has("type") ? req.str("type") : "SystemInformation");
            JsonObject data = page(req, notices, m::json);
            for (Messages.Notice n : notices) {
                n.read = true;
            }
            data.add("system_informations", data.remove("items"));
            return data;
        });
        s.auth("DELETE", "/api/system_informations/(\\d+)", req -> {
            for (Messages.Notice n : m.notices) {
                if (n.to == req.user() && String.valueOf(n.id).equals(req.path(1))) {
                    m.notices.remove(n);
                    return said("删除成功");
                }
            }
            throw new Fail(404, "消息不存在");
        });
        s.open("POST", "/backstage/app_messages", req -> {
            for (Store.User u : st.users) {
                Messages.Notice n = m.notice(u, "AppMessage", req.need("content"), req.has("able_type") ? req.str("able_type") : null);
                n.title = req.has("title") ? req.str("title") : null;
                n.ableId = req.has("able_id") ? (int) req.num("able_id") : 0;
                n.url = req.has("url") ? req.str("url") : null;
            }
            return null;
        });

        s.auth("GET", "/api/personal_letter_conversations", req -> {
            Store.User me = req.user();
            List<Messages.Conversation> mine = new ArrayList<>();
            for (Messages.Conversation c : m.conversations) {
                if ((c.a == me || c.b == me) && !c.letters.isEmpty() && !c.hidden.contains(me)) {
                    mine.add(c);
                }
            }
            mine.sort((x, y) -> Long.compare(y.letters.get(0).createdAt, x.letters.get(0).createdAt));
            JsonObject data = page(req, mine, c -> m.json(c, me));
            data.add("conversations", data.remove("items"));
            return data;
        });
        s.auth("GET", "/api/personal_letter_conversations/clear_letter_count", req -> {
            for (Messages.Conversation c : m.conversations) {
                c.unread.remove(req.user());
            }
            return null;
        });
        s.auth("DELETE", "/api/personal_letter_conversations/(\\d+)", req -> {
            conversation(m, req, req.path(1)).hidden.add(req.user());
            return said("删除成功");
        });
        s.auth("GET", "/api/personal_letters/letters", req -> {
            Store.User me = req.user();
            Messages.Conversation c = letters(st, m, req);
            c.unread.remove(me);
            JsonObject data = page(req, c.letters, l -> m.json(l, me));
            data.add("personal_letters", data.remove("items"));
            data.addProperty("is_letter_block", m.blocked(me, c.other(me)));
            return data;
        });
        s.auth("POST", "/api/personal_letters", req -> {
            String content = req.need("content").trim();
            if (content.isEmpty()) {
                throw new Fail(422, "说点什么呗");
            }
            m.send(letters(st, m, req), req.user(), content);
            return said("发送成功");
        });

        s.auth("POST", "/api/letter_blocks", req -> {
            for (JsonElement id : Messages.ids(req.params)) {
                Store.User u = st.userByKey(id.getAsString());
                if (u != null && u != req.user()) {
                    m.blocks.computeIfAbsent(req.user(), k -> new LinkedHashSet<>()).add(u);
                }
            }
            return said("已拒收对方私信");
        });
        s.auth("GET", "/api/letter_blocks", req -> {
            JsonArray users = new JsonArray();
            for (Store.User u : m.blocks.getOrDefault(req.user(), new LinkedHashSet<>())) {
                users.add(u.toJson(req.user()));
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            return data;
        });
        s.auth("DELETE", "/api/letter_blocks/unblock", req -> {
            for (JsonElement id : Messages.ids(req.params)) {
                m.blocks.getOrDefault(req.user(), new LinkedHashSet<>()).remove(st.userByKey(id.getAsString()));
            }
            return said("已解除拒收");
        });
    }

    /** The conversation of the request: by its id when given (not 0), else with the user of received_user_id. */
    private static Messages.Conversation letters(Store st, Messages m, Req req) {
        String id = req.str("personal_letter_conversation_id");
        if (!id.isEmpty() && !id.equals("0")) {
            return conversation(m, req, id);
        }
        Store.User other = st.userByKey(req.need("received_user_id"));
        if (other == null || other == req.user()) {
            throw new Fail(404, "用户不存在");
        }
        return m.between(req.user(), other);
    }

    private static Messages.Conversation conversation(Messages m, Req req, String id) {
        for (Messages.Conversation c : m.conversations) {
            if (String.valueOf(c.id).equals(id) && (c.a == req.user() || c.b == req.user())) {
                return c;
            }
        }
        throw new Fail(404, "会话不存在");
    }

    /** The request's page (20 a page) of the list as "items", with page and total_pages. */
    private static <T> JsonObject page(Req req, List<T> all, Function<T, JsonObject> json) {
        int page = req.has("page") ? (int) req.num("page") : 1;
        JsonArray items = new JsonArray();
        for (T item : all.subList(Math.min(all.size(), (page - 1) * PER_PAGE), Math.min(all.size(), page * PER_PAGE))) {
            items.add(json.apply(item));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("page", page);
        data.addProperty("total_pages", Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE));
        return data;
    }

    private static Object said(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return StubServer.Raw.json(200, o);
    }
}
