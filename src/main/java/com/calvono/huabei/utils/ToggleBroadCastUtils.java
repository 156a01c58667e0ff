/*
 * Sends track-recording updates as system broadcasts, each with its own action string. Where there
 * is a payload, it goes in one extra, and the receiver must read it under the same key. putExtra
 * takes the TrackViewModel only as a Parcelable or Serializable, so the model must be one of
 * those.
 */
package com.calvono.huabei.utils;

import android.content.Context;
import android.content.Intent;

import com.calvono.huabei.model.TrackViewModel;

/**
 * 轨迹记录的广播，由UpgradeReceiver接收后更新界面
 */
public class ToggleBroadCastUtils {

    //运动时长（秒）
    public static void sendTrackTimeBroadCast(Context context, int timeCount) {
        Intent intent = new Intent("com.calvono.huabei.TRACKTIME");
        intent.putExtra("timeCount", timeCount);
        context.sendBroadcast(intent);
    }

    //参与定位的卫星数
    public static void sendGpsCountBroadCast(Context context, int gpsCount) {
        Intent intent = new Intent("com.calvono.huabei.GPSCOUNT");
        intent.putExtra("gpsCount", gpsCount);
        context.sendBroadcast(intent);
    }

    //轨迹数据
    public static void sendTrackDataBroadCast(Context context, TrackViewModel model) {
        Intent intent = new Intent("com.calvono.huabei.TRACKDATA");
        intent.putExtra("TrackData", model);
        context.sendBroadcast(intent);
    }

    //轨迹已上传
    public static void sendTrackIsUploadBroadCast(Context context) {
        context.sendBroadcast(new Intent("com.calvono.huabei.TRACKISUPLOAD"));
    }
}
