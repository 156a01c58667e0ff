/*
 * Carries in-app track commands to the GpsTrackControl singleton. The static send methods build an
 * intent with one of the five action strings, limit it to this app's package and broadcast it.
 * onReceive matches that action and calls cancel, start, pause, stop or restart on the control.
 * Sender and receiver share only the action constants and the extra key, so a changed string
 * changes both sides.
 */
package com.calvono.huabei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.views.trail.GpsTrackControl;

/**
 * 记录轨迹使用的广播，优化的时候可以考虑使用eventbus
 */
public class TrackCommandReceiver extends BroadcastReceiver {
    public static final String INTENT_ACTION_TRACK_CANCEL_COMMAND = "com.calvono.huabei.cannel.command";
    public static final String INTENT_ACTION_TRACK_START_COMMAND = "com.calvono.huabei.start.command";
    public static final String INTENT_ACTION_TRACK_PAUSE_COMMAND = "com.calvono.huabei.pause.command";
    public static final String INTENT_ACTION_TRACK_STOP_COMMAND = "com.calvono.huabei.stop.command";
    public static final String INTENT_ACTION_TRACK_RESTART_COMMAND = "com.calvono.huabei.restart.command";
    /**
     * Extra key for the pause command's boolean that marks a stop caused by an exception; a
     * missing extra reads as false.
     */
    public static final String TAG_EXCEPTION_STOP ="TrackCommandReceiver.tag_exception_stop";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The checks below are separate ifs, but the five actions are distinct strings, so at
            // most one control call runs per broadcast.
            String action = intent.getAction();
            //结束录制，用于中止录制过程，不保存数据
            if (INTENT_ACTION_TRACK_CANCEL_COMMAND.equals(action)) {
                GpsTrackControl.getInstance(context).cancelTrack();
            }
            //开始录制
            if (INTENT_ACTION_TRACK_START_COMMAND.equals(action)) {
                GpsTrackControl.getInstance(context).startTrack();
            }
            //暂停录制
            if (INTENT_ACTION_TRACK_PAUSE_COMMAND.equals(action)) {
                boolean exception =intent.getBooleanExtra(TAG_EXCEPTION_STOP,false);

                GpsTrackControl.getInstance(context).pauseTrack(exception);
            }
            //停止录制
            if (INTENT_ACTION_TRACK_STOP_COMMAND.equals(action)) {
                GpsTrackControl.getInstance(context).stopTrack();
            }
            //恢复录制
            if (INTENT_ACTION_TRACK_RESTART_COMMAND.equals(action)) {
                GpsTrackControl.getInstance(context).restartTrack();
            }
        } catch (Exception e) {
            // Exceptions from the control calls are logged at debug level and not rethrown.
            LogCus.d(e.getMessage(), e);
        }
    }

    // 通过广播发送给后台绑定
    public static void sendCancelTrackBroadcast(Context context) {
        Intent intent = new Intent(INTENT_ACTION_TRACK_CANCEL_COMMAND);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    // 通过广播发送给后台绑定
    public static void sendStartTrackBroadcast(Context context) {
        Intent intent = new Intent(INTENT_ACTION_TRACK_START_COMMAND);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    // 通过广播发送给后台绑定
    public static void sendPauseTrackBroadcast(Context context,boolean exceptionStop) {
        Intent intent = new Intent(INTENT_ACTION_TRACK_PAUSE_COMMAND);
        intent.putExtra(TAG_EXCEPTION_STOP,exceptionStop);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    // 通过广播发送给后台绑定
    public static void sendStopTrackBroadcast(Context context) {
        Intent intent = new Intent(INTENT_ACTION_TRACK_STOP_COMMAND);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
    // 通过广播发送给后台绑定
    public static void sendRestartTrackBroadcast(Context context) {
        Intent intent = new Intent(INTENT_ACTION_TRACK_RESTART_COMMAND);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
