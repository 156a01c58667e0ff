package com.calvono.huabei.jobs;

import android.os.Looper;
import android.view.View;

import com.calvono.huabei.R;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.views.activity.MainTrackActivity;
import com.calvono.huabei.views.trail.GpsTrackControl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the track jobs rest on: distance and top speed from the fixes, the paused clock, short and failed tracks. */
public class TrackRulesTest extends TrackTest {

    /** A GPS spike (a fix 300 m off, at 216 km/h) adds neither its jump to the distance nor its speed to the top speed. */
    @Test
    public void aSpikeAddsNeitherItsJumpNorItsSpeed() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001511"));
        start(track);
        feed(7, 15);
        fix(27, 60);
        feed(6, 15);
        assertEquals("54", text(track, R.id.most_speed_text));
        assertEquals("0.21", text(track, R.id.total_distance_text));
    }

    /** Pausing stops the track's clock; continuing starts it again. */
    @Test
    public void pauseStopsTheClock() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001512"));
        start(track);
        assertTrue(waitFor(() -> GpsTrackControl.getInstance(app()).mSportTime >= 1));
        tap(track, R.id.pause_record_button);
        int paused = GpsTrackControl.getInstance(app()).mSportTime;
        String shown = text(track, R.id.record_time_text);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paused, GpsTrackControl.getInstance(app()).mSportTime);
        assertEquals(shown, text(track, R.id.record_time_text));
        tap(track, R.id.continue_record_button);
        assertTrue(waitFor(() -> !shown.equals(text(track, R.id.record_time_text))));
    }

    /** Ending a track that has no distance cancels it: nothing is kept or uploaded. */
    @Test
    public void aTrackWithoutDistanceIsCancelledNotUploaded() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001513"));
        start(track);
        elapseToSave();
        tap(track, R.id.pause_record_button);
        tap(track, R.id.end_record_button);
        assertEquals("本次滑雪数据太少，将不会保存，确定结束吗？",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt_content)).getText().toString());
        answer("确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, track.findViewById(R.id.start_record_button).getVisibility());
        assertEquals(0, TrackDB.getInstance().queryOne().getTid());
        assertEquals(0, TrackDB.getInstance().query().size());
        assertEquals(0, call("GET", "/api/tracks", null, session).getAsJsonObject("data").getAsJsonArray("tracks").size());
    }

    /** An upload that fails (the server can't be reached) keeps the track's head, marked not uploaded, and its DB row. */
    @Test
    public void aFailedUploadKeepsTheHeadForARetry() throws Exception {
        MainTrackActivity track = openTrack(signedInMain("13800001514"));
        start(track);
        feed(13, 15);
        elapseToSave();
        server.stop();
        end(track);
        assertTrue("no head kept", waitFor(() -> SaveModelToSP.getTrailHeadDataSpInfo() != null));
        List<HistoryTrailModel.DataBean.TracksBean> heads = SaveModelToSP.getTrailHeadDataSpInfo();
        assertEquals(1, heads.size());
        assertTrue(heads.get(0).isNoUpload());
        assertEquals(54, heads.get(0).getTop_speed_km_per_hour());
        assertNotEquals(0, heads.get(0).getStart_at());
        assertEquals(1, TrackDB.getInstance().query().size());
    }
}
