package com.calvono.huabei.jobs;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.calvono.huabei.R;
import com.calvono.huabei.views.activity.InviteWindowActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.SysMessageActivity;
import com.calvono.huabei.views.activity.TrailSettingActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server's pushes, handed to the app's receivers as the JPush SDK does, reach their badge or screen. */
public class PushJobsTest extends MeTabTest {

    /** A fan's follow is pushed to my alias; received, it raises the badge on Main; opened, it lists my follow notices. */
    @Test
    public void aFollowPushRaisesTheBadgeAndOpensTheFollowNotices() throws Exception {
        Map<String, String> mine = account("13800002401", "snowboard1", "Owner");
        Map<String, String> fan = account("13800002402", "snowboard2", "Fan");
        MainActivity main = openMe("13800002401", "snowboard1");
        assertEquals("13800002401", JPushInterface.alias);
        View badge = main.findViewById(R.id.new_mess_text);
        assertTrue(waitFor(() -> badge.getVisibility() == View.GONE));

        call("POST", "/api/follows", json("follow_id", me(mine).get("id").getAsString()), fan);
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        assertTrue(waitFor(() -> badge.getVisibility() == View.VISIBLE));

        running();
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED);
        Intent opened = next(SysMessageActivity.class);
        assertEquals(2, opened.getIntExtra(SysMessageActivity.TAG_FROM_WHERE, 0));
        shown(launch(opened), "Fan 关注了您！");
    }

    /** With no interruptions set on the track's settings, an invitation into a mass opens no window; set off, it does. */
    @Test
    public void noInterruptionKeepsTheInviteWindowShut() throws Exception {
        Map<String, String> host = account("13800002403", "snowboard3", "Host");
        Map<String, String> mine = account("13800002404", "snowboard4", "Guest");
        logIn("13800002404", "snowboard4");
        TrailSettingActivity settings = launch(new Intent(app(), TrailSettingActivity.class));
        CheckBox noInterrupt = (CheckBox) settings.findViewById(R.id.no_interrupt_box);
        noInterrupt.setChecked(true);

        String room = call("POST", "/api/rooms", json("amount_fen", "0"), host).getAsJsonObject("data").getAsJsonObject("room").get("id").getAsString();
        call("POST", "/api/room_users", "{\"room_id\":" + room + ",\"user_ids\":[" + me(mine).get("id").getAsString() + "]}", host);
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getNextStartedActivity());

        noInterrupt.setChecked(false);
        deliver(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        next(InviteWindowActivity.class);
    }

    /** A notification opened while the app isn't running opens the main screen, whatever it is about. */
    @Test
    public void anOpenedPushStartsTheAppWhenItIsNotRunning() throws Exception {
        Map<String, String> mine = account("13800002405", "snowboard5", "Owner");
        Map<String, String> fan = account("13800002406", "snowboard6", "Fan");
        logIn("13800002405", "snowboard5");
        call("POST", "/api/follows", json("follow_id", me(mine).get("id").getAsString()), fan);
        deliver(JPushInterface.ACTION_NOTIFICATION_OPENED);
        next(MainActivity.class);
    }

    /** The JPush SDK's part: the server's last push to this device's alias, as the broadcast of this action. */
    private static void deliver(String action) {
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, server.lastPush(JPushInterface.alias)));
    }

    /** The device's part: the app's task runs, with Main at its base. */
    private static void running() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app(), MainActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
