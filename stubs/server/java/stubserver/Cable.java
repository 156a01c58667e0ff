package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * The app's socket (RestApi.URL.SOCKET_URL), ActionCable-like, as WebsocketClient and ChatWebsocket speak it: the
 * session goes in the query (access-token, client, uid) and a wrong one is refused at the handshake; then "welcome",
 * "subscribe" to an identifier {channel, room_id | ski_ranch_id} answered by "confirm_subscription", and "message"
 * commands whose data is {action, payload}. Each message is relayed to the connections subscribed to its channel and
 * id, as {identifier, message: {data: "<json>"}} in the shape the clients parse:
 * ChatChannel speak/locate/update_status → type message/update/status; UserLocateChannel locate/update_distance →
 * UserPositionChannel status new (once)/update/update_distance, and destroy when the connection goes;
 * BarrageChannel speak → the message with its sender. State is guarded by the Store's lock.
 */
public class Cable extends WebSocketServer {

    /** Sees each message a client performs; relay is the data about to be sent (null: none), which it may amend. */
    public interface Listener {
        void heard(Store.User user, String channel, int id, String action, JsonObject payload, JsonObject relay);
    }

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    /** channel:id → subscribed connection → the identifier it subscribed with. */
    private final Map<String, Map<WebSocket, String>> streams = new HashMap<>();
    /** connection → the resorts it has announced its position in. */
    private final Map<WebSocket, Set<Integer>> located = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private int lastMessageId;

    private Cable(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
    }

    static Cable open(Store store) {
        Cable cable = new Cable(store);
        cable.start();
        try {
            cable.started.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return cable;
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/cable";
    }

    public void listen(Listener listener) {
        synchronized (store) {
            listeners.add(listener);
        }
    }

    /** Sends data to every connection subscribed to this channel and id (a room's or a resort's). */
    public void broadcast(String channel, int id, JsonObject data) {
        synchronized (store) {
            Map<WebSocket, String> subscribers = streams.get(channel + ":" + id);
            if (subscribers == null) {
                return;
            }
            for (Map.Entry<WebSocket, String> s : subscribers.entrySet()) {
                JsonObject message = new JsonObject();
                message.addProperty("data", data.toString());
                JsonObject frame = new JsonObject();
                frame.addProperty("identifier", s.getValue());
                frame.add("message", message);
                try {
                    s.getKey().send(frame.toString());
                } catch (WebsocketNotConnectedException e) {
                    // closed, its onClose not yet run: the others still get the data
                }
            }
        }
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        ServerHandshakeBuilder answer = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        Map<String, String> query = query(request.getResourceDescriptor());
        Store.User user;
        synchronized (store) {
            user = store.sessionUser(query.get("access-token"), query.get("client"), query.get("uid"));
        }
        if (user == null) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unauthorized");
        }
        conn.setAttachment(user);
        return answer;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send("{\"type\":\"welcome\"}");
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        String identifier = frame.get("identifier").getAsString();
        JsonObject ident = JsonParser.parseString(identifier).getAsJsonObject();
        String channel = ident.get("channel").getAsString();
        JsonElement idField = ident.has("room_id") ? ident.get("room_id") : ident.get("ski_ranch_id");
        int id = idField == null ? 0 : idField.getAsInt();
        Store.User user = conn.getAttachment();
        synchronized (store) {
            switch (frame.get("command").getAsString()) {
                case "subscribe":
                    streams.computeIfAbsent(channel + ":" + id, k -> new LinkedHashMap<>()).put(conn, identifier);
                    JsonObject confirm = new JsonObject();
                    confirm.addProperty("identifier", identifier);
                    confirm.addProperty("type", "confirm_subscription");
                    confirm.addProperty("channel", channel);
                    conn.send(confirm.toString());
                    break;
                case "unsubscribe":
                    streams.getOrDefault(channel + ":" + id, new HashMap<>()).remove(conn);
                    break;
                case "message":
                    JsonObject data = JsonParser.parseString(frame.get("data").getAsString()).getAsJsonObject();
                    perform(conn, user, channel, id, data.get("action").getAsString(), data.getAsJsonObject("payload"));
                    break;
                default:
                    break;
            }
        }
    }

    private void perform(WebSocket conn, Store.User user, String channel, int id, String action, JsonObject payload) {
        JsonObject relay = payload.deepCopy();
        relay.addProperty("user_id", user.id);
        String to = channel;
        switch (channel + "/" + action) {
            case "ChatChannel/speak":
                relay.addProperty("type", "message");
                relay.addProperty("id", ++lastMessageId);
                relay.addProperty("nickname", user.nickname);
                relay.addProperty("avatar", user.avatar);
                if ("audio".equals(payload.get("message_type").getAsString())) {
                    relay.addProperty("message", store.baseUrl + payload.get("message").getAsString());
                }
                break;
            case "ChatChannel/locate":
                relay.addProperty("type", "update");
                relay.addProperty("time", System.currentTimeMillis() / 1000);
                relay.addProperty("show_position", user.showPosition == 1);
                break;
            case "ChatChannel/update_status":
                relay.addProperty("type", "status");
                relay.addProperty("room_status", payload.get("status").getAsInt());
                break;
            case "UserLocateChannel/locate":
                to = "UserPositionChannel";
                if (located.computeIfAbsent(conn, k -> new HashSet<>()).add(id)) {
                    JsonObject entered = relay.deepCopy();
                    entered.addProperty("status", "new");
                    entered.addProperty("uuid", user.uuid);
                    entered.addProperty("nickname", user.nickname);
                    entered.addProperty("gender", user.gender);
                    entered.add("avatar", user.toJson().get("avatar"));
                    broadcast(to, id, entered);
                }
                relay.addProperty("status", "update");
                break;
            case "UserLocateChannel/update_distance":
                to = "UserPositionChannel";
                relay.addProperty("status", "update_distance");
                break;
            case "BarrageChannel/speak":
                relay.addProperty("nickname", user.nickname);
                relay.addProperty("avatar", user.avatar);
                break;
            default:
                relay = null;
                break;
        }
        for (Listener l : listeners) {
            l.heard(user, channel, id, action, payload, relay);
        }
        if (relay != null) {
            broadcast(to, id, relay);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (store) {
            for (Map<WebSocket, String> subscribers : streams.values()) {
                subscribers.remove(conn);
            }
            Set<Integer> resorts = located.remove(conn);
            if (resorts != null) {
                for (int id : resorts) {
                    JsonObject left = new JsonObject();
                    left.addProperty("status", "destroy");
                    left.addProperty("user_id", ((Store.User) conn.getAttachment()).id);
                    broadcast("UserPositionChannel", id, left);
                }
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /**
     * Closes the connections, then the server. WebSocketServer.stop marks the server closed before it closes them, and
     * from then on its selector thread ends by itself, closing the selector, after five selects with nothing ready: a
     * stop that falls behind (a busy machine) then asked the closing selector for a close frame's write. Closed here
     * while the selector runs, they are closing when the library's stop reaches them, and it writes nothing more.
     */
    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        for (WebSocket conn : getConnections()) {
            conn.close(CloseFrame.GOING_AWAY, closeMessage);
        }
        super.stop(timeout, closeMessage);
    }

    /** The query's parameters; a '+' stays itself, as in the uid of a phone with a country code. */
    private static Map<String, String> query(String resource) {
        Map<String, String> query = new HashMap<>();
        int q = resource.indexOf('?');
        for (String pair : q < 0 ? new String[0] : resource.substring(q + 1).split("&")) {
            int i = pair.indexOf('=');
            try {
                query.put(pair.substring(0, Math.max(i, 0)), URLDecoder.decode(pair.substring(i + 1).replace("+", "%2B"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }
}
