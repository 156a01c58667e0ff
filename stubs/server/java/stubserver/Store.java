package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server's state, in memory. Callers hold the Store's lock (StubServer.dispatch does).
 */
public class Store {

    public static class User {
        public final int id;
        public final String uuid = UUID.randomUUID().toString();
        public String phone;
        String passwordHash;
        public String nickname;
        public int gender;
        public int preference;
        public long birthday;
        public String signature;
        public int showPosition;
        public String avatar;
        public String image;
        public int status;
        public int points;
        /** Skill levels reached: ski (two boards, board_type 2) and snow (snowboard, board_type 1). */
        public int skiSkillLevel;
        public int snowSkillLevel;
        /** The users this user follows, and those who follow this user (kept in step by ProfileRoutes). */
        public final Set<User> follows = new LinkedHashSet<>();
        public final Set<User> fans = new LinkedHashSet<>();
        /** A moderator (seed "admins"): may pin posts. */
        public boolean admin;
        /** Cash balance in fen (withdrawn to WeChat). */
        public int amounts;
        public boolean wxBound;
        boolean signupBonusGiven;
        /** Granted instructor levels (TeachRoutes), the application's status (0 none, 1 pending, 2 granted), intro. */
        public final JsonArray instructorLevels = new JsonArray();
        public int instructorLevelStatus;
        public String intro;
        /** The one club the user is in, or null (kept by {@link Club#join}/{@link Club#leave}). */
        public Club club;
        /** The one mass room the user is in, or null (kept by {@link Room#join}/{@link Room#leave}). */
        public Room room;

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }

        /** The user as the app's PersonalCenterInfo.DataBean.UserBean reads it. */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("uuid", uuid);
            o.addProperty("phone", phone);
            o.addProperty("nickname", nickname);
            o.addProperty("gender", gender);
            o.addProperty("preference", preference);
            o.addProperty("birthday", birthday);
            o.addProperty("signature", signature);
            o.addProperty("show_position", showPosition);
            o.addProperty("status", status);
            o.addProperty("points", points);
            o.addProperty("ski_skill_level", skiSkillLevel);
            o.addProperty("snow_skill_level", snowSkillLevel);
            o.addProperty("faners_count", fans.size());
            o.addProperty("followers_count", follows.size());
            o.addProperty("amounts", amounts);
            o.addProperty("is_wx_bound", wxBound);
            o.add("avatar", sizes(avatar));
            o.add("image", sizes(image));
            o.add("instructor_levels", instructorLevels.deepCopy());
            o.addProperty("instructor_level_status", instructorLevelStatus);
            o.addProperty("intro", intro);
            o.addProperty("admin", admin);
            o.addProperty("can_add_top", admin);
            o.add("club", club == null ? null : club.ref());
            return o;
        }

        /** As {@link #toJson()}, with whether the viewer follows this user (is_followed, followed). */
        public JsonObject toJson(User viewer) {
            JsonObject o = toJson();
            boolean followed = viewer != null && viewer.follows.contains(this);
            o.addProperty("is_followed", followed);
            o.addProperty("followed", followed ? 1 : 0);
            return o;
        }

        private static JsonElement sizes(String url) {
            if (url == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"url", "x200", "x100", "x50", "x30"}) {
                o.addProperty(k, url);
            }
            return o;
        }
    }

    /** A part's own fields of a user's profile (GET /api/users/{id}), as the viewer sees them. */
    public interface ProfileFields {
        void add(User user, User viewer, JsonObject json);
    }

    static class Session {
        final User user;
        final String client;
        final String uid;
        final long expiry;

        Session(User user, String client, String uid, long expiry) {
            this.user = user;
            this.client = client;
            this.uid = uid;
            this.expiry = expiry;
        }
    }

    static class File {
        final String type;
        final byte[] bytes;

        File(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final long SESSION_SECONDS = 14 * 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    final String baseUrl;
    final JsonObject seed;
    final List<User> users = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** phone → the code last sent to it, still unused. */
    final Map<String, String> smsCodes = new HashMap<>();
    String lastCaptcha;
    final Map<String, File> files = new HashMap<>();
    /** Each part registers here the fields it adds to a profile. */
    final List<ProfileFields> profileFields = new ArrayList<>();
    final Feed feed;
    final Payments payments = new Payments();
    final List<ChargeOrder> chargeOrders = new ArrayList<>();
    final List<UserProduct> userProducts = new ArrayList<>();
    final ResortState resorts;
    final List<Club> clubs = new ArrayList<>();
    final List<Room> rooms = new ArrayList<>();
    final List<Room.Invite> invites = new ArrayList<>();
    /** user → the extras (JPush's EXTRA_EXTRA) of the last push the backend sent to that user's alias. */
    final Map<User, String> pushes = new HashMap<>();
    final TrackState tracks;
    final PhotoState photos = new PhotoState(this);
    final Messages messages = new Messages(this);
    /** The teaching part's routes, whose consultations the share texts read. */
    TeachRoutes teach;

    Store(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            text = new String(Req.readAll(in), StandardCharsets.UTF_8);
        }
        seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            JsonObject f = e.getValue().getAsJsonObject();
            files.put(e.getKey(), new File(f.get("type").getAsString(), Base64.getDecoder().decode(f.get("base64").getAsString())));
        }
        resorts = new ResortState(seed);
        // the update package that current_version announces: the app's package as the build makes it
        String apk = System.getProperty("huabei.build_apk");
        if (apk != null && Files.isRegularFile(Paths.get(apk))) {
            files.put("app.apk", new File("application/vnd.android.package-archive", Files.readAllBytes(Paths.get(apk))));
        }
        feed = new Feed(this);
        tracks = new TrackState(seed);
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User userByKey(String idOrUuid) {
        for (User u : users) {
            if (u.uuid.equals(idOrUuid) || String.valueOf(u.id).equals(idOrUuid)) {
                return u;
            }
        }
        return null;
    }

    User addUser(String phone) {
        User u = new User(users.size() + 1, phone);
        u.avatar = baseUrl + "/files/default_avatar.png";
        u.admin = seed.getAsJsonArray("admins").contains(new JsonPrimitive(phone));
        users.add(u);
        return u;
    }

    void setPassword(User u, String password) {
        u.passwordHash = hex("SHA-256", u.uuid + password);
    }

    boolean passwordMatches(User u, String password) {
        return u.passwordHash != null && u.passwordHash.equals(hex("SHA-256", u.uuid + password));
    }

    /** A new session; returns its headers (access-token, client, expiry, token-type, uid). */
    Map<String, String> signIn(User u) {
        String token = randomToken();
        Session s = new Session(u, randomToken(), u.phone, System.currentTimeMillis() / 1000 + SESSION_SECONDS);
        sessions.put(token, s);
        Map<String, String> h = new HashMap<>();
        h.put("access-token", token);
        h.put("client", s.client);
        h.put("expiry", String.valueOf(s.expiry));
        h.put("token-type", "Bearer");
        h.put("uid", s.uid);
        return h;
    }

    User sessionUser(String token, String client, String uid) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || !s.client.equals(client) || !s.uid.equals(uid) || s.expiry < System.currentTimeMillis() / 1000) {
            return null;
        }
        return s.user;
    }

    void signOut(String token) {
        sessions.remove(token);
    }

    /** Pushes to the user's alias as the backend does through JPush (nothing is sent out): kept as {data: "<json>"}. */
    void push(User to, JsonObject data) {
        JsonObject extras = new JsonObject();
        extras.addProperty("data", data.toString());
        pushes.put(to, extras.toString());
    }

    /** Makes and keeps a 6-digit SMS code for the phone (nothing is sent out). */
    String newSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("stub server: SMS code for " + phone + " is " + code);
        return code;
    }

    /** True (and the code is used up) when it is the code last sent to the phone. */
    boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    String newCaptcha() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        lastCaptcha = sb.toString();
        return lastCaptcha;
    }

    /** Stores bytes under a new name with this extension; returns the absolute URL they are served at. */
    String putFile(String ext, byte[] bytes) {
        String name = randomToken() + "." + ext;
        files.put(name, new File(type(ext), bytes));
        return baseUrl + "/files/" + name;
    }

    private static String type(String ext) {
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "mp4":
                return "video/mp4";
            case "amr":
                return "audio/amr";
            case "mp3":
                return "audio/mpeg";
            default:
                return "application/octet-stream";
        }
    }

    private static String randomToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The text's digest by this algorithm (SHA-256, MD5), in lower-case hex. */
    static String hex(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
