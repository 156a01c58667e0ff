package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (the REST API of contants/RestApi.java). State lives in {@link Store}; each
 * *Routes class registers the endpoints of its jobs. Answers use the app's {code, msg, data} envelope.
 */
public class StubServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public interface Handler {
        /** Returns the envelope's data (any Gson-serialisable value) or a {@link Raw} answer. */
        Object handle(Req req) throws Exception;
    }

    /** Thrown by handlers: answered with this HTTP status and {code, msg}. */
    public static class Fail extends RuntimeException {
        final int status;
        final int code;

        public Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }

        public Fail(int status, String msg) {
            this(status, 0, msg);
        }
    }

    /** An answer sent as given, without the envelope. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Raw json(int status, JsonElement json) {
            return new Raw(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    final Store store;
    private final Cable cable;
    private HttpServer http;
    private ExecutorService executor;
    private String url;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(url);
        cable = Cable.open(store);
        AccountRoutes.register(this, store);
        FileRoutes.register(this, store);
        ProfileRoutes.register(this, store);
        TeachRoutes.register(this, store);
        DynamicRoutes.register(this, store);
        PointsRoutes.register(this, store);
        ResortRoutes.register(this, store);
        ClubRoutes.register(this, store);
        RoomRoutes.register(this, store);
        TrackRoutes.register(this, store);
        PhotoRoutes.register(this, store);
        MessageRoutes.register(this, store);
        HomeRoutes.register(this, store);
        http.createContext("/", this::dispatch);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
    }

    /** Starts a fresh server (seeded state) on 127.0.0.1 and a free port. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http.start();
        return server;
    }

    private static StubServer forApp;

    /** The one server that the app in this JVM talks to: started once, the app's server settings pointed at it. */
    public static synchronized StubServer forApp() throws IOException {
        if (forApp == null) {
            forApp = start();
            System.setProperty("huabei.base_url", forApp.url());
            System.setProperty("huabei.socket_url", forApp.cable.url());
            System.setProperty("huabei.upyun_url", forApp.url() + "/");
            System.setProperty("huabei.pay_url", forApp.url());
            System.setProperty("huabei.weather_url", forApp.url());
            System.setProperty("huabei.photo_download_url", forApp.url());
        }
        return forApp;
    }

    public String url() {
        return url;
    }

    /** The socket (huabei.socket_url): parts push their server-made events into a room's or resort's channel. */
    public Cable cable() {
        return cable;
    }

    public void stop() {
        http.stop(0);
        try {
            cable.stop(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        executor.shutdownNow();
    }

    /** The last SMS code made for this phone (as sent in "login"), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The extras (JPush's EXTRA_EXTRA) of the last push sent to this phone's user, as the SDK hands them on; or null. */
    public String lastPush(String phone) {
        synchronized (store) {
            return store.pushes.get(store.userByPhone(phone));
        }
    }

    /** The text of the last image captcha made. */
    public String lastCaptcha() {
        synchronized (store) {
            return store.lastCaptcha;
        }
    }

    /** Stores a file as an upload does; returns the URL it is served at. */
    public String putFile(String ext, byte[] bytes) {
        synchronized (store) {
            return store.putFile(ext, bytes);
        }
    }

    /** The number of the last payment trade made (WeChat Pay prepayid, Alipay out_trade_no), or null. */
    public String lastTrade() {
        synchronized (store) {
            return store.payments.last;
        }
    }

    /** Adds cash (fen) to the user's balance, as a review's pay (TeachRoutes) or the backend's invite rewards do. */
    public void credit(String phone, int fen) {
        synchronized (store) {
            store.userByPhone(phone).amounts += fen;
        }
    }

    /** The live seed data (ads, current_version, signup_bonus); tests may edit it. */
    public JsonObject seed() {
        return store.seed;
    }

    /** Public endpoint: path is a regex over the request path, its groups become {@link Req#path(int)}. */
    public void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** Endpoint that needs a signed-in session (auth headers); otherwise 401 with code -1. */
    public void auth(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Raw raw;
        try {
            Route route = null;
            Matcher m = null;
            for (Route r : routes) {
                m = r.path.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.matches()) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                throw new Fail(404, "not found: " + ex.getRequestMethod() + " " + path);
            }
            Req req = new Req(ex, m, store);
            synchronized (store) {
                if (route.auth && req.user() == null) {
                    throw new Fail(401, -1, "登录已失效，请重新登录");
                }
                Object result = route.handler.handle(req);
                raw = result instanceof Raw ? (Raw) result : Raw.json(200, envelope(1, "ok", GSON.toJsonTree(result)));
            }
        } catch (Fail f) {
            raw = Raw.json(f.status, envelope(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            raw = Raw.json(500, envelope(0, String.valueOf(e), null));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start();
        System.out.println(server.url());
        System.out.println(server.cable().url());
    }
}
