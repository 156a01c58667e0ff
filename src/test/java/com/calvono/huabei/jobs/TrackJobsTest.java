/*
 * Robolectric tests that drive the app's track-recording screens end to end against a test server.
 * Each test signs in, reaches a screen by the taps a user would make, and feeds simulated
 * positions or server messages. It then waits for and checks view text, local TrackDB rows and the
 * server's JSON. Screens are chained with follow, which takes the activity just started, and
 * backTo, which returns to one already open. The TrackDB singleton, preferences and the server
 * seed are shared between tests, so a test that grows the seed trims it back in a finally block.
 * Recording tests keep the order openTrack, start, feed or fix, elapseToSave, end.
 */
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
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calvono.huabei.R;
import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.service.LocationService;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.views.activity.ApplyNewWallActivity;
import com.calvono.huabei.views.activity.ApproveApplyActivity;
import com.calvono.huabei.views.activity.ChallengeWebviewActivity;
import com.calvono.huabei.views.activity.ClubRankH5Activity;
import com.calvono.huabei.views.activity.HistoryTrailActivity;
import com.calvono.huabei.views.activity.EquipActivity;
import com.calvono.huabei.views.activity.KeepLiveActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.MainTrackActivity;
import com.calvono.huabei.views.activity.PersonalCenterActivity;
import com.calvono.huabei.views.activity.SeasonSummaryActivity;
import com.calvono.huabei.views.activity.SnowResortDetailActivity;
import com.calvono.huabei.views.activity.ShareMySkiRecordActivity;
import com.calvono.huabei.views.activity.TrailDetailActivity;
import com.calvono.huabei.views.activity.TrailUploadSucceedActivity;
import com.calvono.huabei.views.activity.TrailRankH5Activity;
import com.calvono.huabei.views.activity.TrailSettingActivity;
import com.calvono.huabei.views.activity.TrailSoundActivity;
import com.calvono.huabei.views.fragment.MainPersonalFragment;
import com.calvono.huabei.views.trail.GpsTrackControl;
import com.google.gson.JsonArray;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.DoublePredicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The track recording jobs, each from the screen the user starts it on. */
public class TrackJobsTest extends TrackTest {

    /** The seed resort the fed fixes are at (万龙). */
    private static final String WANLONG = "5b0c2a6e-1f3d-4c1a-9e51-0a7d3c2b9f01";

    /**
     * Start (after the countdown, with its sound), live stats from the fed fixes, pause and continue, the screen
     * rebuilt from the DB.
     */
    @Test
    public void recordATrack() throws Exception {
        // The account number is used only here, so the tracks and ranks this test creates on the
        // server are kept apart from other tests' accounts.
        MainActivity main = signedInMain("13800001501");
        MainTrackActivity track = openTrack(main);
        AtomicInteger played = new AtomicInteger();
        // The listener adds up the bytes written to every AudioTrack. Any non-zero total after
        // start therefore means a sound was played. The lambda updates the counter, hence the
        // AtomicInteger.
        ShadowAudioTrack.addAudioDataListener((audioTrack, data, format) -> played.addAndGet(data.length));
        start(track);
        // The wait passes as soon as the first audio data arrives after start, which is the
        // built-in start sound when no pack is chosen.
        assertTrue("the built-in start sound", waitFor(() -> played.get() > 0));
        feed(13, 15);
        satellites(20);
        assertEquals("您目前正处于万龙滑雪场", text(track, R.id.gps_status_hint_text));
        elapseToSave();
        // Times are zero-padded "HH:MM:SS", so string order matches time order.
        // "00:00:21".compareTo("00:00:20") is positive and "00:00:19" gives a negative value, so
        // the check accepts any time from twenty seconds on.
        assertTrue(waitFor(() -> text(track, R.id.record_time_text).compareTo("00:00:20") >= 0));
        // Distance, top speed, elevation, vertical drop and lift count all come from the positions
        // fed above. Changing the count or spacing passed to feed changes every one of these
        // expected strings.
        assertEquals("0.21", text(track, R.id.total_distance_text));
        assertEquals("54", text(track, R.id.most_speed_text));
        assertEquals("1880", text(track, R.id.elevation_text));
        assertEquals("100", text(track, R.id.vertical_distance));
        assertEquals("1", text(track, R.id.cable_car_ranks));

        // Pausing swaps the pause button for continue and end. Continuing brings pause back, which
        // is the visibility each assertion checks.
        tap(track, R.id.pause_record_button);
        assertEquals(View.VISIBLE, track.findViewById(R.id.continue_record_button).getVisibility());
        assertEquals(View.VISIBLE, track.findViewById(R.id.end_record_button).getVisibility());
        tap(track, R.id.continue_record_button);
        assertEquals(View.VISIBLE, track.findViewById(R.id.pause_record_button).getVisibility());

        // The back key goes straight to onKeyDown, so the main screen comes forward while the
        // recording keeps running.
        track.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(MainActivity.class);
        // After leaving the screen, the running track's record stays in the DB with flag -1. The
        // reopened screen below shows the same distance and a time no lower than before, so it was
        // rebuilt from that record.
        assertEquals(-1, TrackDB.getInstance().queryOne().getFlag());
        tap(main, R.id.btnTrailMain);
        MainTrackActivity again = follow(MainTrackActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.pause_record_button).getVisibility());
        assertEquals("0.21", text(again, R.id.total_distance_text));
        assertTrue(text(again, R.id.record_time_text).compareTo("00:00:20") >= 0);
    }

    /** Once a track has ended, the map's arrow follows the user again. */
    @Test
    public void myArrowFollowsMeAfterATrackEnds() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001520"));
        // The marker list is read by reflection from the map's "markers" field, so the arrow can
        // be found by its title.
        List<Marker> markers =
                ReflectionHelpers.getField(((MapView) track.findViewById(R.id.ski_map)).getMap(), "markers");
        // True when some marker titled "sss" lies north of the given latitude. A marker with no
        // position yet is skipped rather than dereferenced.
        DoublePredicate arrowNorthOf = lat -> markers.stream().anyMatch(m -> "sss".equals(m.getTitle())
                && m.getPosition() != null && m.getPosition().latitude > lat);
        fix(0, 0);
        // The first position must move the arrow above latitude 40.9 before any recording starts.
        assertTrue(waitFor(() -> arrowNorthOf.test(40.9)));
        start(track);
        feed(13, 15);
        end(track);
        fix(100, 0); // 1.5 km further north
        // At roughly 111 km per degree of latitude, 1.5 km is about 0.0135°. The arrow must follow
        // this position after the track has ended.
        assertTrue(waitFor(() -> arrowNorthOf.test(40.96)));
    }

    /** Ending a real track uploads it (summary, then file) and shows the day's rank card. */
    @Test
    public void endingATrackUploadsItAndShowsTheRankCard() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001502"));
        start(track);
        feed(13, 15);
        // Time is moved on before ending, as in the other tests that expect the track to be kept
        // or uploaded.
        elapseToSave();
        end(track);
        ViewPager cards = (ViewPager) track.findViewById(R.id.match_window_view_pager);
        // The rank card appears only after the upload's replies arrive. The wait polls until the
        // pager has an adapter and at least one page.
        assertTrue("no rank card", waitFor(() -> cards.getAdapter() != null && cards.getChildCount() > 0));
        assertEquals(View.VISIBLE, track.findViewById(R.id.match_window_layout).getVisibility());
        View card = cards.getChildAt(0);
        assertEquals("0.20", ((TextView) card.findViewById(R.id.ski_distance_text)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.defeat_count_text)).getText().toString().contains("100%"));
        // The server's track list is read with the test's session and its first entry is taken as
        // this upload. Its resort name and top speed must match the live screen's 54.
        JsonObject history = call("GET", "/api/tracks", null, session).getAsJsonObject("data");
        JsonObject uploaded = history.getAsJsonArray("tracks").get(0).getAsJsonObject();
        assertEquals("万龙滑雪场", uploaded.getAsJsonObject("ski_ranch").get("name").getAsString());
        assertEquals(54, uploaded.get("top_speed_km_per_hour").getAsInt());
        // Once the upload has gone through, no local copy remains in TrackDB.
        assertEquals(0, TrackDB.getInstance().query().size());

        // the success page (no starter: its helper's intent), with the day's rank data
        DayRankModel.DataBean rank = new Gson().fromJson(call("GET", "/api/static_image/tracks_with_upload?track_id="
                + uploaded.get("uuid").getAsString(), null, session).get("data"), DayRankModel.DataBean.class);
        // The rank data is fetched from the server by the uploaded track's uuid and passed to the
        // helper, which starts the success page with the intent the app builds.
        ToggleActivityUtils.toTrailUploadSucceedActivity(track, rank, uploaded.get("uuid").getAsString());
        TrailUploadSucceedActivity done = follow(TrailUploadSucceedActivity.class);
        assertEquals("100%", text(done, R.id.percent_text));
        assertEquals("- 本雪季已累计滑行0KM -", text(done, R.id.season_ski_distance));
        // Adding a board from the success page leads to the equipment screen.
        tap(done, R.id.add_snow_board);
        next(EquipActivity.class);
    }

    /** The screen going off while recording brings up the lock-screen page with the running time, distance and GPS. */
    @Test
    public void screenOffWhileRecordingShowsTheKeepAlivePage() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001503"));
        start(track);
        // The screen-off intent is broadcast through the application context. The lock-screen page
        // that follows shows the app's receiver got it.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        KeepLiveActivity keepAlive = follow(KeepLiveActivity.class);
        // Positions are fed only after the lock-screen page is open, so the time, distance and
        // altitude it shows must reach it while it is open.
        feed(13, 15);
        satellites(20);
        elapseToSave();
        assertTrue(waitFor(() -> text(keepAlive, R.id.time_text).compareTo("00:00:20") >= 0));
        assertEquals("0.20", text(keepAlive, R.id.ski_text));
        assertEquals("1880", text(keepAlive, R.id.altitue_text));
        assertEquals("GPS信号很好", text(keepAlive, R.id.status_text));
        tap(keepAlive, R.id.close_button);
        // The close button finishes the lock-screen page.
        assertTrue(keepAlive.isFinishing());
    }

    /**
     * The screen off for ten minutes while recording: the CPU lock the app then takes (opening the lock-screen page
     * again) is let go once the screen is on again.
     */
    @Test
    public void screenOnAgainLetsGoOfTheLockTakenWhileItWasOff() throws Exception {
        MainActivity main = signedInMain("13800001521");
        MainTrackActivity track = openTrack(main);
        start(track);
        ShadowPowerManager power = shadowOf((PowerManager) main.getSystemService(Context.POWER_SERVICE));
        // The shadow power manager reports the screen as off, so any code that asks isInteractive
        // agrees with the broadcast that follows.
        power.setIsInteractive(false);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        follow(KeepLiveActivity.class);
        // ten minutes on: the timer's part, running the check the screen-off scheduled
        ((TimerTask) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "screenStatusReceiver"), "timerTask")).run();
        // The newest wake lock created is taken as the one that check acquired, and it must be
        // held at this point.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // The same check starts the lock-screen page a second time.
        KeepLiveActivity again = follow(KeepLiveActivity.class);
        // The window flags are polled until the AND with FLAG_KEEP_SCREEN_ON gives zero, which
        // happens only once that bit is cleared.
        assertTrue("the page stops keeping the screen on after 3 s", waitFor(() ->
                (again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0));
        // The screen is turned on in both the power state and the broadcast. The main looper is
        // then idled, so work the receiver posted runs before the lock is checked.
        power.setIsInteractive(true);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the CPU is still held awake with the screen on", lock.isHeld());
    }

    /** The track settings' voice packs: one is downloaded from the list, then chosen; a run's end is read with it. */
    @Test
    public void downloadAndUseAVoicePack() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001504"));
        tap(track, R.id.trail_setting);
        TrailSettingActivity settings = follow(TrailSettingActivity.class);
        tap(settings, R.id.trail_sound_layout);
        TrailSoundActivity sounds = follow(TrailSoundActivity.class);
        ListView list = (ListView) sounds.findViewById(R.id.sound_list);
        // The seeded server has three packs. The first is in use (使用中) and the second is not yet
        // downloaded (下载).
        assertTrue("no packs", waitFor(() -> list.getChildCount() == 3));
        assertEquals("使用中", row(list, 0));
        assertEquals("下载", row(list, 1));
        // The first click on row 1 starts the download, and its label turns to 使用 when done. The
        // second click makes it the pack in use, which moves 使用中 off row 0.
        assertTrue(list.getChildAt(1).findViewById(R.id.sound_item_layout).performClick());
        assertTrue("not downloaded", waitFor(() -> "使用".equals(row(list, 1))));
        assertTrue(list.getChildAt(1).findViewById(R.id.sound_item_layout).performClick());
        assertTrue(waitFor(() -> "使用中".equals(row(list, 1))));
        assertEquals("使用", row(list, 0));
        // The chosen pack's folder path is stored in preferences, and the pack's start sound file
        // must exist there.
        String pack = pref("key_save_using_sound_path_info");
        assertTrue(new File(pack, "StartTip.m4a").exists());

        AtomicInteger played = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((audioTrack, data, format) -> played.addAndGet(data.length));
        start(track);
        assertTrue("the pack's start sound", waitFor(() -> played.get() > 0));
        feed(13, 15);
        // The one-second sleep lets earlier sounds finish before the counter is zeroed, so only
        // sound after the climb is counted.
        Thread.sleep(1000);
        played.set(0);
        // The climb after the descent marks the run's end, which must be read out with the chosen
        // pack.
        climb(4, 5);
        assertTrue("the pack's run summary", waitFor(() -> played.get() > 0));
    }

    /** A pull-up adds the next page of voice packs to the list; a pack of the first page is then downloaded from it. */
    @Test
    public void nextPageOfVoicePacksJoinsTheList() throws Exception {
        // The seed is changed in place. The 3 seeded packs plus copies with ids 4 to 12 make 12,
        // which the client lists as a page of 10 and then 2.
        JsonArray seeded = server.seed().getAsJsonArray("voices");
        for (int id = 4; id <= 12; id++) {   // 12 packs: a page of 10, then 2
            // deepCopy keeps the id and name changes off the first seeded pack, which the copies
            // are made from.
            JsonObject voice = seeded.get(0).getAsJsonObject().deepCopy();
            voice.addProperty("id", id);
            voice.addProperty("name", "语音" + id);
            seeded.add(voice);
        }
        try {
            MainTrackActivity track = openTrack(signedInMain("13800001547"));
            tap(track, R.id.trail_setting);
            tap(follow(TrailSettingActivity.class), R.id.trail_sound_layout);
            TrailSoundActivity sounds = follow(TrailSoundActivity.class);
            ListView list = (ListView) sounds.findViewById(R.id.sound_list);
            // The first page must hold 10 packs. The list then jumps to its last row and waits
            // until it cannot scroll further down, since the pull-up starts at the bottom edge.
            assertTrue(waitFor(() -> list.getCount() == 10));
            list.setSelection(9);
            assertTrue(waitFor(() -> !list.canScrollVertically(1)));
            ResortJobsTest.pullUp(sounds.findViewById(R.id.refresh));
            assertTrue("the next page", waitFor(() -> list.getCount() == 12));
            list.setSelection(0);
            assertTrue(waitFor(() -> list.getFirstVisiblePosition() == 0 && list.getChildCount() > 1));
            assertEquals("下载", row(list, 1));
            assertTrue(list.getChildAt(1).findViewById(R.id.sound_item_layout).performClick());
            assertTrue("not downloaded", waitFor(() -> "使用".equals(row(list, 1))));
        } finally {
            // Index 3 is removed until three packs remain. This drops the nine added copies even
            // if an assertion above failed, so later tests see the three-pack seed.
            while (seeded.size() > 3) {
                seeded.remove(3);
            }
        }
    }

    /** The "show my location" switch starts on; turned off in the track settings, it stays off when they open again. */
    @Test
    public void showMyLocationStaysAsSetWhenTheSettingsOpenAgain() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001519"));
        tap(track, R.id.trail_setting);
        TrailSettingActivity settings = follow(TrailSettingActivity.class);
        CheckBox show = (CheckBox) settings.findViewById(R.id.send_self_location);
        assertTrue(show.isChecked());
        show.performClick();
        tap(settings, R.id.left_back_button);
        tap(track, R.id.trail_setting);
        TrailSettingActivity again = follow(TrailSettingActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.send_self_location)).isChecked());
        // The stored preference must read false as well. Its default of true means a missing key
        // would also fail the check.
        assertFalse(PreferencesUtils.getBoolean(app(), "key_save_send_location_status", true));
    }

    /**
     * Reads a visible child's label by child index. This equals the adapter position only while
     * the list shows from its first row, as the three-pack list does.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.right_text)).getText().toString();
    }

    /** At a resort, the track screen finds a skier there by nickname, ranks the user among them, sends them a barrage. */
    @Test
    public void skiersAtMyResort() throws Exception {
        // The second account uploads a track of 5000 before the user starts. Its device joins the
        // resort's barrage channel and reports a position at the resort through the locate action.
        Map<String, String> bob = account("13800001515", "snowboard5", "Bob");
        uploadedTrack(bob, 5000);
        AppJobTest.Device bobsPhone = device(bob, json("channel", "BarrageChannel", "ski_ranch_id", "1"));
        JsonObject there = new JsonObject();
        there.addProperty("lat", 40.96);
        there.addProperty("lng", 115.40);
        bobsPhone.perform(json("channel", "UserLocateChannel", "room_id", "1"), "locate", there);

        // This account number is used again by holdingATrackAsksToDeleteItOnly.
        MainTrackActivity track = openTrack(signedInMain("13800001505"));
        start(track);
        feed(3, 15);
        EditText search = (EditText) track.findViewById(R.id.query_user_info);
        search.setText("Bob");
        // The search is sent as the IME search action, which is what the keyboard's search key
        // delivers to the editor.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) track.findViewById(R.id.query_search_result);
        // The result list must be visible and hold exactly one row.
        assertTrue("not found", waitFor(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() == 1));
        assertEquals("Bob", ((TextView) found.getChildAt(0).findViewById(R.id.user_nickname)).getText().toString());

        tap(track, R.id.ski_rank);
        // The user ranks second, behind the account whose uploaded track is already on the server.
        assertTrue(waitFor(() -> "排名：2".equals(text(track, R.id.ski_rank))));

        type(track, R.id.barrage_editor, "前面有冰");
        tap(track, R.id.send_barrage);
        // The other device receives the barrage as JSON. Its text and the sender's nickname are
        // checked, and then its connection is closed.
        JsonObject barrage = bobsPhone.next(30000);
        assertEquals("前面有冰", barrage.get("message").getAsString());
        assertEquals("Rider", barrage.get("nickname").getAsString());
        bobsPhone.close();
    }

    /** While the user skis down a run at the resort, the run's distance and time reach the skiers' live map there. */
    @Test
    public void runShownToSkiersAtMyResort() throws Exception {
        AppJobTest.Device bobsPhone = device(account("13800001516", "snowboard5", "Bob"),
                json("channel", "UserPositionChannel", "room_id", "1"));
        MainTrackActivity track = openTrack(signedInMain("13800001507"));
        start(track);
        feed(8, 15); // down the slope till the run starts
        JsonObject update;
        // Messages with other statuses are skipped until the first distance update shows the run
        // has started.
        do {
            update = bobsPhone.next(30000);
        } while (!"update_distance".equals(update.get("status").getAsString()));
        feed(1, 15); // one second on: 15 m north, 10 m down
        // The next position first produces a plain position update and then a distance update.
        assertEquals("update", bobsPhone.next(30000).get("status").getAsString());
        update = bobsPhone.next(30000);
        assertEquals("update_distance", update.get("status").getAsString());
        // 18 matches the slant length of that one-second step: √(15² + 10²) = √325 ≈ 18.03, read
        // as an int.
        assertEquals(18, update.get("ski_distance").getAsInt());
        int seconds = update.get("duration").getAsInt();
        assertTrue("duration " + seconds, seconds == 1 || seconds == 2); // the track's own timer may tick in between
        bobsPhone.close();
    }

    /** The running challenge shows on the track screen; its page loads the game's H5 and its links open profiles. */
    @Test
    public void onlineChallenge() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001506"));
        // The challenge layout stays hidden until the running challenge has loaded, so the test
        // waits for it.
        assertTrue("no challenge", waitFor(() -> track.findViewById(R.id.challenge_game_layout).getVisibility() == View.VISIBLE));
        tap(track, R.id.challenge_game_layout);
        ChallengeWebviewActivity game = follow(ChallengeWebviewActivity.class);
        WebView page = (WebView) game.findViewById(R.id.webView);
        // The challenge page must load the game round from the test server.
        assertTrue(waitFor(() -> (server.url() + "/h5/challenge_round?game_id=1").equals(shadowOf(page).getLastLoadedUrl())));
        assertEquals("万龙百公里挑战", text(game, R.id.theme_name_text));
        // A link in the huabeih5 scheme is handed to the WebView client. The part after
        // h5_topersonal/ becomes the profile screen's user-id extra.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "huabeih5://h5_topersonal/someone-uuid");
        assertEquals("someone-uuid", next(PersonalCenterActivity.class).getStringExtra("PersonalCenterActivity.tag_user_id"));
    }

    /** On the challenge's page, a link shorter than the bridge's prefix loads in the page. */
    @Test
    public void challengePageLoadsAShortLink() throws Exception {
        account("13800001518", "snowboard1", "Rider");
        logIn("13800001518", "snowboard1");
        // The challenge page is started straight from an intent after logging in, without the
        // track screen.
        ChallengeWebviewActivity game = launch(new Intent(app(), ChallengeWebviewActivity.class));
        WebView page = (WebView) game.findViewById(R.id.webView);
        assertTrue(waitFor(() -> (server.url() + "/h5/challenge_round?game_id=1").equals(shadowOf(page).getLastLoadedUrl())));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://m.example/");
        assertEquals("https://m.example/", shadowOf(page).getLastLoadedUrl());
    }

    /** The resort's board from the track screen, and a club's board, load with the user's values; a name opens a profile. */
    @Test
    public void rankBoards() throws Exception {
        // This account number is also used by runShownToSkiersAtMyResort.
        MainTrackActivity track = openTrack(signedInMain("13800001507"));
        start(track);
        feed(3, 15);
        tap(track, R.id.rank_button);
        TrailRankH5Activity board = follow(TrailRankH5Activity.class);
        String uuid = LoginManager.getUserLogined(app()).getUuid();
        WebView page = (WebView) board.findViewById(R.id.rank_webView);
        // The board URL carries the user's uuid, the resort id, follow=1, versions=1 and
        // time_type=today. Its host is not the test server's.
        assertEquals("http://api.rankhost.example/h5/rank_boards?status=ski_ranch&follow=1&type=user&user_id=" + uuid
                + "&ski_ranch_id=" + WANLONG + "&versions=1&time_type=today", shadowOf(page).getLastLoadedUrl());
        assertEquals("万龙滑雪场排行榜", text(board, R.id.theme_name_text));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "huabeih5://h5_topersonal/skier-uuid");
        assertEquals("skier-uuid", next(PersonalCenterActivity.class).getStringExtra("PersonalCenterActivity.tag_user_id"));

        // the club's board (no starter: its helper's intent)
        ToggleActivityUtils.toClubRankH5Activity(track, "club-uuid", "雪友会");
        ClubRankH5Activity clubBoard = follow(ClubRankH5Activity.class);
        WebView clubPage = (WebView) clubBoard.findViewById(R.id.rank_webView);
        // The club board's URL must carry the user's uuid followed by the club's id.
        assertTrue(shadowOf(clubPage).getLastLoadedUrl().contains("user_id=" + uuid + "&club_id=club-uuid"));
        shadowOf(clubPage).getWebViewClient().shouldOverrideUrlLoading(clubPage, "huabeih5://h5_topersonal/member-uuid");
        assertEquals("member-uuid", next(PersonalCenterActivity.class).getStringExtra("PersonalCenterActivity.tag_user_id"));
    }

    /**
     * A track ended offline is kept and listed as uploading; back online a refresh uploads it, and the history
     * lists it under today from the server; it is published, its detail opens (its resort link too), and it is deleted.
     */
    @Test
    public void historyOfTracks() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001508"));
        start(track);
        feed(13, 15);
        elapseToSave();
        // The network goes off before end, so the upload cannot go through and the track stays in
        // TrackDB, which the count of 1 confirms.
        online(false);
        end(track);
        assertEquals(1, TrackDB.getInstance().query().size());
        tap(track, R.id.trail_setting);
        tap(follow(TrailSettingActivity.class), R.id.my_record_layout);
        HistoryTrailActivity history = follow(HistoryTrailActivity.class);
        ListView list = (ListView) history.findViewById(R.id.history_trail_list);
        // The history list counts a header row, so a count of 2 means a single track.
        assertTrue(waitFor(() -> list.getCount() == 2));
        assertEquals("上传中", button(list));

        online(true);
        // The first refresh uploads the kept track, and the wait polls until TrackDB is empty. The
        // second refresh reloads the list from the server.
        refresh(history, list);
        assertTrue("not uploaded", waitFor(() -> TrackDB.getInstance().query().isEmpty()));
        refresh(history, list);
        assertTrue(waitFor(() -> list.getCount() == 2 && "发布到动态".equals(button(list))));
        assertEquals("万龙滑雪场", ((TextView) row(list).findViewById(R.id.ranch_name_text)).getText().toString());
        // sum_day_text counts the days that have tracks, which is one here.
        assertEquals("1", text(history, R.id.sum_day_text));

        // On this label the detail button publishes the track. Afterwards it reads 详情 and the
        // server marks is_sent_to_activity.
        tap(row(list).findViewById(R.id.detail_button));
        assertTrue("not published", waitFor(() -> "详情".equals(button(list))));
        assertTrue(call("GET", "/api/tracks", null, session).getAsJsonObject("data").getAsJsonArray("tracks").get(0)
                .getAsJsonObject().get("is_sent_to_activity").getAsBoolean());

        tap(row(list).findViewById(R.id.trail_item));
        TrailDetailActivity detail = follow(TrailDetailActivity.class);
        String uuid = call("GET", "/api/tracks", null, session).getAsJsonObject("data").getAsJsonArray("tracks").get(0)
                .getAsJsonObject().get("uuid").getAsString();
        WebView page = (WebView) detail.findViewById(R.id.webView);
        assertEquals(server.url() + "/h5/tracks?track_id=" + uuid + "&versions=1", shadowOf(page).getLastLoadedUrl());
        // The snowpark_two link carries the resort id, which reaches the resort detail screen's
        // extra.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "huabeih5://snowpark_two/" + WANLONG);
        assertEquals(WANLONG, next(SnowResortDetailActivity.class).getStringExtra("SnowResortDetailActivity.tag_resort_id"));

        // A long click asks for confirmation. 确定 deletes the track from both the list and the
        // server, leaving only the header row.
        row(list).findViewById(R.id.trail_item).performLongClick();
        answer("确定");
        assertTrue("not deleted", waitFor(() -> list.getCount() == 1));
        assertEquals(0, call("GET", "/api/tracks", null, session).getAsJsonObject("data").getAsJsonArray("tracks").size());
    }

    /** A finger held on an uploaded track asks whether to delete it; lifting it opens no detail. */
    @Test
    public void holdingATrackAsksToDeleteItOnly() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001519"));
        uploadedTrack(session, 5000);
        tap(track, R.id.trail_setting);
        tap(follow(TrailSettingActivity.class), R.id.my_record_layout);
        HistoryTrailActivity history = follow(HistoryTrailActivity.class);
        ListView list = (ListView) history.findViewById(R.id.history_trail_list);
        assertTrue(waitFor(() -> list.getCount() == 2));
        View item = row(list).findViewById(R.id.trail_item);
        long down = SystemClock.uptimeMillis();
        // A real press: DOWN, then the main looper is idled 100 ms past the long-press timeout so
        // the long press fires, then UP at the same point.
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 100,
                java.util.concurrent.TimeUnit.MILLISECONDS);
        item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Lifting the finger started no activity, so no detail opened, and the delete question is
        // still there to answer.
        assertEquals(null, shadowOf(history).getNextStartedActivity());
        answer("确定");
        assertTrue("not deleted", waitFor(() -> list.getCount() == 1));
    }

    /** A published track, its row scrolled away and back, offers its detail again, not a second publish. */
    @Test
    public void aPublishedTrackStaysPublishedWhenItsRowComesBack() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001522"));
        uploadedTrack(session, 5000);
        tap(track, R.id.trail_setting);
        tap(follow(TrailSettingActivity.class), R.id.my_record_layout);
        HistoryTrailActivity history = follow(HistoryTrailActivity.class);
        ListView list = (ListView) history.findViewById(R.id.history_trail_list);
        assertTrue(waitFor(() -> list.getCount() == 2 && "发布到动态".equals(button(list))));
        tap(row(list).findViewById(R.id.detail_button));
        assertTrue("not published", waitFor(() -> "详情".equals(button(list))));
        // Selecting position 0 moves the row out of its slot, and idle lets the list lay out
        // again. button() then selects row 1, so the label is read from a rebound view.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("详情", button(list));
    }

    /** The user's pull down from the list's top. */
    private static void refresh(HistoryTrailActivity history, ListView list) {
        // The list goes back to its top first, since the pull to refresh starts only there.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(history.findViewById(R.id.refresh));
    }

    /**
     * The first track's detail button label shows the row's state: 上传中 while kept locally, 发布到动态
     * before publishing, 详情 after, and 反馈未知雪场 for a track at no known resort.
     */
    private String button(ListView list) {
        return ((TextView) row(list).findViewById(R.id.detail_button)).getText().toString();
    }

    /** The list's first row (after the header), scrolled into view as the user does. */
    private View row(ListView list) {
        // With the header at position 0, selecting 1 brings the first track into view. The 100 ms
        // idle lets the list lay out.
        list.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The child index is the position minus the first visible position. If the list shows from
        // 1, the row is child 0; if it shows from 0, the row is child 1.
        return list.getChildAt(1 - list.getFirstVisiblePosition());
    }

    /** From the history, the season's archive H5 for the user; the season summary shows the season's totals. */
    @Test
    public void seasonSummary() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001509"));
        uploadedTrack(session, 5000);
        tap(track, R.id.trail_setting);
        tap(follow(TrailSettingActivity.class), R.id.my_record_layout);
        // On the history screen, filter_name_text opens the season archive page.
        tap(follow(HistoryTrailActivity.class), R.id.filter_name_text);
        ShareMySkiRecordActivity archive = follow(ShareMySkiRecordActivity.class);
        String uuid = LoginManager.getUserLogined(app()).getUuid();
        // The archive URL carries the user's uuid and version_code=1 on a host that is not the
        // test server's.
        assertEquals("http://api.skiapp.example/front_new/archives/archives.html?need_share=true&need_version_code=true&user_id="
                + uuid + "&version_code=1", shadowOf((WebView) archive.findViewById(R.id.webView)).getLastLoadedUrl());
        WebView page = (WebView) archive.findViewById(R.id.webView);
        // The share link must open a popup whose content holds R.id.WX_button.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "huabeih5://archives/share");
        assertTrue("no share panel", waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.WX_button) != null));

        ToggleActivityUtils.toSeasonSummaryActivity(archive);
        SeasonSummaryActivity summary = follow(SeasonSummaryActivity.class);
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) summary.findViewById(R.id.scroll_view);
        // a frame drawn (the host draws none): the screen's opening smooth scroll to the top ends
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        scroll.getRefreshableView().computeScroll();
        pullDown(scroll);
        // The 5000 given to uploadedTrack shows as 5.0, that is, divided by 1000, and counts as
        // one day.
        assertTrue("no totals", waitFor(() -> "1".equals(text(summary, R.id.total_days))));
        assertEquals("5.0", text(summary, R.id.total_distance));
        String season = call("GET", "/api/tracks/seasons", null, session).getAsJsonObject("data")
                .getAsJsonObject("current_season").get("name").getAsString();
        // The server's season name is shown with each "/" written as " - ", so "A/B" shows as "A -
        // B".
        assertEquals(season.replace("/", " - "), text(summary, R.id.snow_season));
    }

    /**
     * A track ended offline while the season summary was open: back online, the summary's pull finds no track of the
     * season on the server yet and lists the kept track as uploading.
     */
    @Test
    public void seasonSummaryListsATrackNotYetUploaded() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001523"));
        start(track);
        feed(13, 15);
        elapseToSave();
        tap(track, R.id.trail_setting);
        tap(follow(TrailSettingActivity.class), R.id.my_record_layout);
        tap(follow(HistoryTrailActivity.class), R.id.filter_name_text);
        ToggleActivityUtils.toSeasonSummaryActivity(follow(ShareMySkiRecordActivity.class));
        SeasonSummaryActivity summary = follow(SeasonSummaryActivity.class);
        // The network is off while the track screen ends the track, and then the summary that
        // stayed open comes back. The network returns before the pull.
        online(false);
        backTo(track);
        end(track);
        backTo(summary);
        online(true);
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) summary.findViewById(R.id.scroll_view);
        // As in seasonSummary, the opening smooth scroll must end before the pull can start at the
        // top.
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        scroll.getRefreshableView().computeScroll();
        pullDown(scroll);
        ListView list = (ListView) summary.findViewById(R.id.summary_list);
        // The summary's list must show one row, labelled 上传中.
        assertTrue("not listed", waitFor(() -> list.getChildCount() == 1 && "上传中".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.detail_button)).getText().toString())));
    }

    /** Applying for a new resort from Me: an empty name is refused; a filled form is sent and thanked. */
    @Test
    public void applyForANewResort() throws Exception {
        MainActivity main = signedInMain("13800001510");
        // The Me tab is opened, and the loop takes the root view of the MainPersonalFragment among
        // the manager's fragments.
        main.findViewById(R.id.btnPersonalMain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainPersonalFragment) {
                me = tab.getView();
            }
        }
        assertTrue(me.findViewById(R.id.approve_apply_layout).performClick());
        ApproveApplyActivity approve = follow(ApproveApplyActivity.class);
        tap(approve, R.id.snow_pack_apply_layout);
        ApplyNewWallActivity apply = follow(ApplyNewWallActivity.class);
        // Submitting with no name shows a toast, and toastAfter returns its text.
        assertEquals("请输入新雪场名称", toastAfter(() -> tap(apply, R.id.filter_name_text)));
        type(apply, R.id.name_edit, "太舞滑雪小镇");
        type(apply, R.id.address_edit, "河北省张家口市崇礼区");
        type(apply, R.id.descript_edit, "雪道多，缆车新");
        tap(apply, R.id.filter_name_text);
        // The form is sent once it is filled in. The wait polls the latest dialog until its hint
        // text holds the thank-you message.
        assertTrue("not thanked", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.hint_text) != null
                && "申请已提交，我们会尽快审核，请耐心等待".contentEquals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hint_text)).getText())));
    }

    /**
     * From the track screen: a track north of every known resort is kept, and its prompt opens the application;
     * once uploaded, the history offers a feedback on it, which opens the application for that track.
     */
    @Test
    public void aTrackOutsideEveryResortLeadsToTheApplication() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001517"));
        start(track);
        // Thirteen positions, at places 200 to 212, match the count the other tests feed, but lie
        // north of every known resort.
        for (int place = 200; place < 213; place++) {
            fix(place, 15);
        }
        elapseToSave();
        // Pause, then end. 保存 keeps the track, and 申请 on the unknown-resort prompt opens the
        // application.
        tap(track, R.id.pause_record_button);
        tap(track, R.id.end_record_button);
        answer("保存");
        answer("申请");
        // Backing out of the application returns to the track screen. The wait holds until the
        // upload empties TrackDB.
        tap(follow(ApplyNewWallActivity.class), R.id.left_back_button);
        backTo(track);
        assertTrue("not uploaded", waitFor(() -> TrackDB.getInstance().query().isEmpty()));
        tap(track, R.id.trail_setting);
        tap(follow(TrailSettingActivity.class), R.id.my_record_layout);
        HistoryTrailActivity history = follow(HistoryTrailActivity.class);
        ListView list = (ListView) history.findViewById(R.id.history_trail_list);
        assertTrue(waitFor(() -> list.getCount() == 2 && "反馈未知雪场".equals(button(list))));
        tap(row(list).findViewById(R.id.detail_button));
        ApplyNewWallActivity apply = follow(ApplyNewWallActivity.class);
        // The application page must carry the uploaded track's server id under TAG_TRACK_ID. The
        // default 0 would mean no id came with the intent.
        assertEquals(call("GET", "/api/tracks", null, session).getAsJsonObject("data").getAsJsonArray("tracks").get(0)
                .getAsJsonObject().get("id").getAsInt(), apply.getIntent().getIntExtra(ApplyNewWallActivity.TAG_TRACK_ID, 0));
        // The track text must end with 的未知雪场.
        assertTrue(text(apply, R.id.track_text).endsWith("的未知雪场"));
    }
}
