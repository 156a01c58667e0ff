package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.start.DevicePackageManager;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.views.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, against the backend stand-in: screens are opened from the intents the app starts,
 * views are clicked, and the paused main looper is run in short steps while the answers come in.
 */
@RunWith(AppProcessRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppJobTest {

    protected static StubServer server;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.forApp();
    }

    /** The phone the app runs on: storage mounted, the app installed as the build makes it. */
    @Before
    public void presentDevice() throws IOException {
        DevicePackageManager.setUp(app());
    }

    /** Each test has its own sandbox and so its own server; it goes with the test. */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as the home screen's icon does. */
    protected <T extends Activity> T launchApp() {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            return (T) screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last (of those not yet taken). */
    protected Intent next() {
        Intent[] started = new Intent[1];
        assertTrue("no activity was started", waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null));
        return started[0];
    }

    protected Intent next(Class<? extends Activity> expected) {
        Intent intent = next();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Asserts that the app starts this screen next, and opens it. */
    protected <T extends Activity> T follow(Class<T> expected) {
        return launch(next(expected));
    }

    /** Comes back to this screen as when the screens opened over it close: it stops, then starts and resumes again. */
    protected void backTo(Activity screen) {
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get() == screen) {
                c.pause().stop().restart().resume();
            }
        }
    }

    /** Runs the app in steps of 100 ms of its time until the condition holds (at most 30 s of real time). */
    protected boolean waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            for (ActivityController<? extends Activity> screen : screens) {
                if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
            }
        }
        return condition.getAsBoolean();
    }

    /** Does the action and returns the text of the toast it brings up. */
    protected String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        assertTrue("no toast", waitFor(() -> ShadowToast.shownToastCount() > before));
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the view with this id on the screen. */
    protected static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the view as a finger does: it must be shown and have an area (ButterKnife takes one tap a frame). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no area: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("nothing handles the click", view.performClick());
    }

    /** The empty panel lies over the rows the list keeps: shown, drawn after the list in one frame, covering it. */
    protected void assertCovers(View panel, View list) {
        assertTrue(waitFor(() -> panel.isShown() && panel.getHeight() > 0));
        ViewGroup frame = (ViewGroup) panel.getParent();
        View branch = list;
        while (branch.getParent() instanceof View && branch.getParent() != frame) {
            branch = (View) branch.getParent();
        }
        assertTrue("not over the list", branch.getParent() == frame
                && (frame instanceof FrameLayout || frame instanceof RelativeLayout)
                && frame.indexOfChild(panel) > frame.indexOfChild(branch));
        int[] p = new int[2];
        int[] l = new int[2];
        panel.getLocationInWindow(p);
        list.getLocationInWindow(l);
        assertTrue("does not cover the list", p[0] <= l[0] && p[1] <= l[1]
                && p[0] + panel.getWidth() >= l[0] + list.getWidth() && p[1] + panel.getHeight() >= l[1] + list.getHeight());
    }

    protected static String pref(String key) {
        return PreferencesUtils.getString(app(), key);
    }

    /** Signs in on the login screen; returns the intent of the screen the app opens next. */
    protected Intent logIn(String phone, String password) {
        LoginActivity login = launch(new Intent(app(), LoginActivity.class));
        type(login, R.id.input_photo_code_text, phone);
        type(login, R.id.input_password_text, password);
        click(login, R.id.login_button);
        Intent next = next();
        assertTrue("session not stored", waitFor(() -> pref("save_request_token_info") != null));
        return next;
    }

    /**
     * Makes an account on the server as a sign-up does (SMS code, then sign-in with it); a nickname completes it.
     * Returns its session, for calls made as that user's own device would make them.
     */
    protected static Map<String, String> account(String phone, String password, String nickname) throws IOException {
        call("PUT", "/api/fwd/send_code", json("login", phone, "type", "1"), null);
        HttpURLConnection signIn = request("POST", "/api/auth/sign_in",
                json("login", phone, "verify_code", server.lastSmsCode(phone), "password", password), null);
        Map<String, String> session = new HashMap<>();
        for (String name : new String[]{"access-token", "client", "uid"}) {
            session.put(name, signIn.getHeaderField(name));
        }
        signIn.getInputStream().close();
        if (nickname != null) {
            call("PUT", "/api/users", json("nickname", nickname), session);
        }
        return session;
    }

    /** Ends the app's stored session on the server, as an expiry or a sign-in elsewhere does. */
    protected static void endSessionOnServer() throws IOException {
        Map<String, String> session = new HashMap<>();
        session.put("access-token", pref("save_request_token_info"));
        session.put("client", pref("save_request_client_info"));
        session.put("uid", pref("save_request_uid_info"));
        call("DELETE", "/api/auth/sign_out", null, session);
    }

    /** A call to the server as the session's user (null: none), as another device would make it; returns the answer. */
    protected static JsonObject call(String method, String path, String body, Map<String, String> session)
            throws IOException {
        HttpURLConnection c = request(method, path, body, session);
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static HttpURLConnection request(String method, String path, String body, Map<String, String> session)
            throws IOException {
        HttpURLConnection c = connect(method, path, body, session);
        assertEquals(method + " " + path, 200, c.getResponseCode());
        return c;
    }

    /** A call to the server as the session's device makes it (no session: signed out), whatever it answers. */
    protected static HttpURLConnection connect(String method, String path, String body, Map<String, String> session)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (session != null) {
            session.forEach(c::setRequestProperty);
        }
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /**
     * A photo taken on the device (the host's part): registered in its MediaStore, where the app's pickers look, and
     * written at the path it gives. The app may read the gallery once both storage permissions are granted.
     */
    protected static File galleryPhoto(String name, int width, int height) throws IOException {
        ContentValues taken = new ContentValues();
        taken.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        taken.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
        taken.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        taken.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        taken.put(MediaStore.Images.Media.WIDTH, width);
        taken.put(MediaStore.Images.Media.HEIGHT, height);
        File photo;
        try (Cursor stored = app().getContentResolver().query(app().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, taken), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(stored.moveToNext());
            photo = new File(stored.getString(0));
        }
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return photo;
    }

    /**
     * A clip recorded on the device (the host's part): made by the served ffmpeg, registered in the MediaStore with
     * its length, readable by the media framework (length, a frame a second), with the card's free space known.
     */
    protected static File galleryVideo(String name, int seconds) throws IOException {
        ContentValues taken = new ContentValues();
        taken.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        taken.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera");
        taken.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        taken.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        taken.put(MediaStore.Video.Media.DURATION, seconds * 1000);
        File clip;
        try (Cursor stored = app().getContentResolver().query(app().getContentResolver().insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, taken), new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            assertTrue(stored.moveToNext());
            clip = new File(stored.getString(0));
        }
        clip.getParentFile().mkdirs();
        String[] make = ("ffmpeg -f lavfi -i testsrc=size=160x120:rate=10:duration=" + seconds + " -pix_fmt yuv420p " + clip).split(" ");
        assertEquals(0, com.leixiaohua1020.sffmpegandroidtranscoder.MainActivity.ffmpegcore(make.length, make));
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        for (int second = 1; second <= seconds; second++) {
            ShadowMediaMetadataRetriever.addFrame(clip.getPath(), second * 1000000L, Bitmap.createBitmap(160, 120, Bitmap.Config.RGB_565));
        }
        File card = Environment.getExternalStorageDirectory();
        int blocks = (int) Math.min(card.getUsableSpace() / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
        ShadowStatFs.registerStats(card, blocks, blocks, blocks);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return clip;
    }

    /** A JSON object of these keys and values. */
    protected static String json(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o.toString();
    }

    /**
     * Another user's device on the app's socket (huabei.socket_url), with that user's session, speaking its
     * ActionCable protocol; it is welcomed and has each identifier's subscription confirmed.
     */
    protected static Device device(Map<String, String> session, String... identifiers) throws InterruptedException {
        Device device = new Device(session);
        JsonObject welcome = device.next(30000);
        assertNotNull("the socket refused the device", welcome);
        assertEquals("welcome", welcome.get("type").getAsString());
        for (String identifier : identifiers) {
            device.send(json("command", "subscribe", "identifier", identifier));
            JsonObject confirm = device.next(30000);
            assertNotNull("the socket didn't confirm " + identifier, confirm);
            assertEquals("confirm_subscription", confirm.get("type").getAsString());
        }
        return device;
    }

    protected static class Device extends WebSocketListener {
        private final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        private final WebSocket socket;

        Device(Map<String, String> session) {
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(System.getProperty("huabei.socket_url")
                    + "?access-token=" + session.get("access-token") + "&client=" + session.get("client")
                    + "&uid=" + session.get("uid")).build(), this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            frames.add(JsonParser.parseString(text).getAsJsonObject());
        }

        /** The next frame within the time (a message's data, parsed), or null. */
        public JsonObject next(long millis) throws InterruptedException {
            JsonObject frame = frames.poll(millis, TimeUnit.MILLISECONDS);
            return frame == null || !frame.has("message") ? frame
                    : JsonParser.parseString(frame.getAsJsonObject("message").get("data").getAsString()).getAsJsonObject();
        }

        /** Performs an action with this payload in the channel of the identifier, as the app's clients do. */
        public void perform(String identifier, String action, JsonObject payload) {
            JsonObject data = new JsonObject();
            data.addProperty("action", action);
            data.add("payload", payload);
            send(json("command", "message", "identifier", identifier, "data", data.toString()));
        }

        void send(String frame) {
            socket.send(frame);
        }

        public void close() {
            socket.close(1000, "bye");
        }
    }
}
