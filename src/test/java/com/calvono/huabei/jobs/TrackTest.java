package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.service.LocationService;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.MainTrackActivity;
import com.calvono.huabei.views.trail.GpsTrackControl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Track recording as the host sees it: the device's GPS feeds fixes and satellites through the location manager,
 * Android starts the services the app starts, and the track's clock (a one-second timer) can be advanced.
 */
@Config(shadows = {GpsStatusLocationManager.class, OuterContextReceivers.class, NullTextToast.class})
public abstract class TrackTest extends AppJobTest {

    private int step;
    private int altitude = 2010;

    @Before
    public void activityContexts() {
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    /** The track's one-second timer runs on a thread of its own: it stops with the test. */
    @After
    public void noActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts");
        GpsTrackControl.getInstance(app()).destroy();
    }

    protected Map<String, String> session;

    protected MainActivity signedInMain(String phone) throws Exception {
        server.seed().getAsJsonObject("ads").add("kind_start", new JsonArray());
        session = account(phone, "snowboard1", "Rider");
        logIn(phone, "snowboard1");
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        assertTrue("resorts not imported", waitFor(() -> SkiRanchDB.getInstance().getRanchCount() > 0));
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the main screen's own permission requests
        }
        return main;
    }

    /** Main → the track button, with the location permission granted and GPS on. */
    protected MainTrackActivity openTrack(MainActivity main) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        locations().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(main, R.id.btnTrailMain);
        return follow(MainTrackActivity.class);
    }

    /** The start button, the background-protection prompt answered "already set", the countdown. */
    protected void start(MainTrackActivity track) {
        tap(track, R.id.start_record_button);
        answer("已经设置");
        runServices();
        assertTrue("not recording", waitFor(() -> track.findViewById(R.id.pause_record_button).getVisibility() == View.VISIBLE));
        assertEquals(-1, TrackDB.getInstance().queryOne().getFlag());
    }

    /** Pause, end, and confirm the end dialog. */
    protected void end(MainTrackActivity track) {
        tap(track, R.id.pause_record_button);
        tap(track, R.id.end_record_button);
        answer("确定");
    }

    /** Taps the button with this text on the dialog shown last. */
    protected void answer(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.bt_ok, R.id.bt_cancle}) {
            TextView b = (TextView) dialog.findViewById(id);
            if (b != null && button.contentEquals(b.getText())) {
                assertTrue(b.performClick());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** Android's part: the services the app started are created and started. */
    protected void runServices() {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (LocationService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildService(LocationService.class, i).create().startCommand(0, 1);
            }
        }
    }

    protected static GpsStatusLocationManager locations() {
        return Shadow.extract(app().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The GPS receiver's part: this many satellites used in the fix. */
    protected static void satellites(int used) {
        GnssStatus.Builder status = new GnssStatus.Builder();
        for (int i = 1; i <= used; i++) {
            status.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 40, 45, 90, true, true, true, false, 0, false, 0);
        }
        locations().simulateGnssStatus(status.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The GPS receiver's part: fixes going north down a slope at 万龙, 15 m apart and 10 m lower each, at this speed
     * (m/s), one second of the track's clock apart.
     */
    protected void feed(int fixes, float speed) {
        for (int k = 0; k < fixes; k++) {
            altitude -= 10;
            fix(step++, altitude, speed);
        }
    }

    /** Fixes going on north but 10 m higher each (a lift). */
    protected void climb(int fixes, float speed) {
        for (int k = 0; k < fixes; k++) {
            altitude += 10;
            fix(step++, altitude, speed);
        }
    }

    /** One fix at this place of the slope (place n: 15·n m north, 10·n m below the start). */
    protected static void fix(int place, float speed) {
        fix(place, 2000 - 10 * place, speed);
    }

    private static void fix(int place, int altitude, float speed) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.950 + place * 15 / 111195.0);
        fix.setLongitude(115.400);
        fix.setAltitude(altitude);
        fix.setSpeed(speed);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        GpsTrackControl.getInstance(app()).mSportTime++;
        locations().simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the track's clock (its one-second timer) to the next save (every 10 s), the timer's own tick reaching it. */
    protected void elapseToSave() {
        GpsTrackControl clock = GpsTrackControl.getInstance(app());
        int save = (clock.mSportTime / 10 + 1) * 10;
        clock.mSportTime = save - 1;
        assertTrue("not saved", waitFor(() -> TrackDB.getInstance().queryOne().getTopData().contains("\"duration\":" + save + ",")));
    }

    /**
     * A skier's track today at 万龙, uploaded as their device does: the summary, then the file (one point, in the form
     * GPSTrackManager writes) to the URL the server answers.
     */
    protected static void uploadedTrack(Map<String, String> session, int skiMeters) throws Exception {
        JsonObject summary = new JsonObject();
        summary.addProperty("start_at", System.currentTimeMillis() / 1000 - 3600);
        summary.addProperty("ski_distance_meter", skiMeters);
        summary.addProperty("duration_second", 3000);
        String url = call("POST", "/api/tracks", summary.toString(), session).getAsJsonObject("data")
                .get("upload_file_url").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        session.forEach(c::setRequestProperty);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=track");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--track\r\nContent-Disposition: form-data; name=\"track[attachment]\"; filename=\"t.txt\"\r\n\r\n"
                    + "40.955,115.4,40,1900,5,2,10,100,1,0.0,0.0,0,0,0,100\n\r\n--track--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    private NetworkInfo network;

    /** The device's part: the network goes away, or comes back. */
    protected void online(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    /** The user's pull down on a list (a refresh). */
    protected static void pullDown(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * 0.2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + 60 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    /** A click, then the app's turn (ButterKnife drops a second click before the main thread has run). */
    protected static void tap(Activity screen, int id) {
        click(screen, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

