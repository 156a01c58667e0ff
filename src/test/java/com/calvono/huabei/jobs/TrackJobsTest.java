package com.calvono.huabei.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25–J34: the track recording jobs, each from the screen the user starts it on. */
public class TrackJobsTest extends TrackTest {

    /** J25: start (after the countdown), live stats from the fed fixes, pause and continue, the screen rebuilt from the DB. */
    @Test
    public void recordATrack() throws Exception {
        MainActivity main = signedInMain("13800001501");
        MainTrackActivity track = openTrack(main);
        start(track);
        feed(13, 15);
        satellites(20);
        assertEquals("您目前正处于万龙滑雪场", text(track, R.id.gps_status_hint_text));
        elapseToSave();
        assertEquals("00:00:20", text(track, R.id.record_time_text));
        assertEquals("0.21", text(track, R.id.total_distance_text));
        assertEquals("54", text(track, R.id.most_speed_text));
        assertEquals("1880", text(track, R.id.elevation_text));
        assertEquals("100", text(track, R.id.vertical_distance));
        assertEquals("1", text(track, R.id.cable_car_ranks));

        tap(track, R.id.pause_record_button);
        assertEquals(View.VISIBLE, track.findViewById(R.id.continue_record_button).getVisibility());
        assertEquals(View.VISIBLE, track.findViewById(R.id.end_record_button).getVisibility());
        tap(track, R.id.continue_record_button);
        assertEquals(View.VISIBLE, track.findViewById(R.id.pause_record_button).getVisibility());

        track.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(MainActivity.class);
        assertEquals(-1, TrackDB.getInstance().queryOne().getFlag());
        tap(main, R.id.btnTrailMain);
        MainTrackActivity again = follow(MainTrackActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.pause_record_button).getVisibility());
        assertEquals("0.21", text(again, R.id.total_distance_text));
        assertTrue(text(again, R.id.record_time_text).compareTo("00:00:20") >= 0);
    }

    /** J26: ending a real track uploads it (summary, then file) and shows the day's rank card. */
    @Test
    public void endingATrackUploadsItAndShowsTheRankCard() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001502"));
        start(track);
        feed(13, 15);
        elapseToSave();
        end(track);
        ViewPager cards = (ViewPager) track.findViewById(R.id.match_window_view_pager);
        assertTrue("no rank card", waitFor(() -> cards.getAdapter() != null && cards.getChildCount() > 0));
        assertEquals(View.VISIBLE, track.findViewById(R.id.match_window_layout).getVisibility());
        View card = cards.getChildAt(0);
        assertEquals("0.20", ((TextView) card.findViewById(R.id.ski_distance_text)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.defeat_count_text)).getText().toString().contains("100%"));
        JsonObject history = call("GET", "/api/tracks", null, session).getAsJsonObject("data");
        JsonObject uploaded = history.getAsJsonArray("tracks").get(0).getAsJsonObject();
        assertEquals("万龙滑雪场", uploaded.getAsJsonObject("ski_ranch").get("name").getAsString());
        assertEquals(54, uploaded.get("top_speed_km_per_hour").getAsInt());
        assertEquals(0, TrackDB.getInstance().query().size());
    }
}
