/*
 * Keeps a track recording alive around screen and home-key broadcasts. Recording counts as active
 * only when the stored track row has flag -1 and status 1. On screen off it opens the keep-live
 * activity and schedules a Timer task for ten minutes later. If the screen is still off then, the
 * task takes a partial wake lock, reopens that activity and posts a finish event three seconds
 * after. On close-system-dialogs it saves the sound recording when a preference flag is set and
 * posts a release-player event. On screen on it releases the wake lock, which lives in a field of
 * this receiver instance like the timer.
 */
package com.calvono.huabei.receiver;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.calvono.huabei.app.SkiboardApplication;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.db.TrackDbEntity;
import com.calvono.huabei.model.FinKeepLiveEveBus;
import com.calvono.huabei.model.ReleasePlayerEveBus;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.UsingTrailSound;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 监听屏幕是否熄灭
 *
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    private KeyguardManager keyguardManager;
    private PowerManager powerManager;
    /**
     * Set only inside the delayed screen-off task and released by the screen-on branch, so it is
     * null until that task has run.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Shared by every screen-off broadcast reaching this instance, and each recording screen-off
     * schedules one more task on it.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask = null;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        //接收到屏幕关闭的消息
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            // Stays 0 unless the queried row has flag -1, so a row with any other flag never
            // counts as recording.
            int trackStatus = 0;
            TrackDbEntity entity = TrackDB.getInstance().queryOne();
            if (entity != null && entity.getFlag() == -1) {
                trackStatus = entity.getStatus();
            }
            if (trackStatus == 1) {
                ToggleActivityUtils.toKeepLiveActivity(context);

                // This task runs on the Timer thread after the delay. It acts only if the screen
                // is still off by then: it takes a partial wake lock, held until the screen is on
                // again, and opens the keep-live screen again.
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                        // A new lock is made on each run but acquired only when the screen is off,
                        // which is why the screen-on branch checks isHeld before releasing.
                        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bright");
                        if (!powerManager.isScreenOn()) {
                            //保持CPU运行
                            wakeLock.acquire();
                            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                            ToggleActivityUtils.toKeepLiveActivity(context);
                            // A one-shot timer posts the finish event after 3000 ms and then
                            // cancels itself, which ends its thread.
                            final Timer disTimer = new Timer();
                            disTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    HermesEventBus.getDefault().post(new FinKeepLiveEveBus(false));
                                    disTimer.cancel();
                                }
                            }, 3000);
                        }
                    }
                };
                //10分钟后启动
                if (timer == null) {
                    timer = new Timer();
                }
                // 10 * 60 * 1000 = 600000 ms; schedule with one delay runs the task once and does
                // not repeat it.
                timer.schedule(timerTask, 10 * 60 * 1000);

            }
            // The time is written on every screen-off, whether a track is recording or not.
            PreferencesUtils.putLong(context, "save_now_time_info", DateUtil.getCurrentTime());
        } else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
            PreferencesUtils.putLong(context, "save_now_time_info", DateUtil.getCurrentTime());
            //当按键home退出时，如果正在录制则保存开启录制
            int trackStatus = 0;
            TrackDbEntity entity = TrackDB.getInstance().queryOne();
            if (entity != null && entity.getFlag() == -1) {
                trackStatus = entity.getStatus();
            }
            if (trackStatus == 1 && PreferencesUtils.getBoolean(SkiboardApplication.getContext(), "key_save_app_resume")) {//如果标记为true，则保存音频录制
                UsingTrailSound.getInstance().keepRecord();
                // Clearing the flag means a later home press saves again only if something sets
                // the flag back to true.
                PreferencesUtils.putBoolean(context, "key_save_app_resume", false);
            }
            // Posted on every close-system-dialogs broadcast, recording or not.
            HermesEventBus.getDefault().post(new ReleasePlayerEveBus(true));
        } else if ("android.intent.action.SCREEN_ON".equals(action)) {
            // The CPU lock taken while the screen was off is let go now that it is on.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    private boolean isTopActivity(Context context, String cmdName) {
        if (context == null || TextUtils.isEmpty(cmdName)) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        if (runningTaskInfoList != null && runningTaskInfoList.size() > 0 && cmdName.equals(runningTaskInfoList.get(0).topActivity.getClassName())) {
            return true;
        }

        return false;
    }
}
