/*
 * Background service that keeps the CPU awake and uploads locally saved tracks every five minutes.
 * onCreate starts the repeating timer, acquires a partial wake lock and builds a
 * Presenter_MainTrail with the Activity stored by the static startService. onDestroy cancels the
 * timer and releases the lock. Each timer pass walks the stored track rows and, for each row whose
 * file exists and whose top data parses, asks the presenter to upload it, pausing five seconds per
 * file. The presenter's view callbacks here are empty, so upload results are not shown.
 */
package com.calvono.huabei.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.db.TrackDbEntity;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.model.MatchInfoModel;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.model.TrackTopDataModel;
import com.calvono.huabei.model.UserRankModel;
import com.calvono.huabei.presenters.Presenter_MainTrail;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainTrail;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GpsTrackService extends Service implements
        Inter_MainTrail {
    private Context context;
    private static Activity activity;
    private static final String wakeLockTag = "CPUKeepRunning";
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    private Presenter_MainTrail presenter;
    private Timer timer = new Timer();

    public GpsTrackService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        uploadTimer();
        powerManager = (PowerManager)context.
                getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock
                (PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        wakeLock.acquire();
        presenter = new Presenter_MainTrail(activity, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            // The steps run in order, so if one throws, the later ones are skipped and the error
            // is only logged.
            stopForeground(true);
            timer.cancel();
            wakeLock.release();
            activity = null;
        } catch (Exception e) {
            LogCus.e(e.getMessage(), e.getMessage());
        }

        super.onDestroy();
    }

    /**
     * 定时上传本地轨迹
     */
    public void uploadTimer() {
        // Delay 0 and period 5 * 60 * 1000 = 300000 ms: the first pass starts at once on the Timer
        // thread, then repeats every five minutes.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (NetWorkUtils.isNetWorkAvailable(context)) {
                    List<TrackDbEntity> list = TrackDB.getInstance().query();
                    for (int i = 0; i < list.size(); i++) {
                        TrackDbEntity entity = list.get(i);

                        //判断文件是否存在
                        File file = new File(entity.getPath());
                        //获取tid
                        int tid = entity.getTid();
                        // Rows whose file is gone are skipped and stay in the database.
                        if (file.exists()) {
                            try {
                                String uploadFile = file.getAbsolutePath();
                                TrackTopDataModel trackTopDataModel = JsonUtil.jsonToObj(entity.getTopData(), TrackTopDataModel.class);
                                // If the stored JSON does not parse to a model, no upload is made,
                                // but the five-second pause still runs.
                                if (trackTopDataModel != null) {
                                    presenter.uploadTrailData(trackTopDataModel,uploadFile, tid, 1);
                                }
                                // Each existing file adds 5 s to the pass, so 4 files keep the
                                // Timer thread busy for at least 20 s.
                                Thread.sleep(5 * 1000);
                            } catch (Exception e) {
                                LogCus.e(e.getMessage(), e.getMessage());
                            }

                        }
                    }

                }
            }
        }, 0, 5 * 60 * 1000);
    }


    /**
     * 开启轨迹服务
     *
     * @param context
     */
    public static void startService(Context context) {
        // The cast needs an Activity; this static reference is read when the presenter is built
        // and cleared in onDestroy.
        activity = (Activity)context;
        context.startService(new Intent(context, GpsTrackService.class));
    }

    //匹配数据
    @Override
    public void showDatas(DayRankModel.DataBean dataBean, String mType, int updateGps) {

    }


    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showUserInfo(SnowUserInfoModel snowUserInfoModel) {

    }

    @Override
    public void showQueryResult(SnowUserInfoModel snowUserInfoModel) {

    }

    @Override
    public void showRank(UserRankModel userRankModel) {

    }

    @Override
    public void showMatchInfo(MatchInfoModel data, String mType) {

    }
}
