/*
 * Runs the recording of a ski track: a stopped, recording or paused state in trackState, a
 * one-second Timer that counts recorded seconds, and the hand-off of filtered GPS fixes to
 * GPSTrackManager. init starts the timer; the first time it runs, it calls recoverData to restore
 * an unfinished track from TrackDB and makes sure LocationService is running. The start, restart,
 * pause, cancel and stop methods change the state, copy it into CurrentRanch.mStatus and update
 * TrackDB. While recording, the tick broadcasts the elapsed time, saves to the database every 10 s
 * and calls locationService.start every 5 s.
 */
package com.calvono.huabei.views.trail;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.db.TrackDbEntity;
import com.calvono.huabei.model.TrackTopDataModel;
import com.calvono.huabei.model.TrackViewModel;
import com.calvono.huabei.model.UpdateKeepTimeEveBus;
import com.calvono.huabei.service.LocationService;
import com.calvono.huabei.utils.FileUtil;
import com.calvono.huabei.utils.GPSUtils;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.ToggleBroadCastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Timer;
import java.util.TimerTask;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class GpsTrackControl {

    private static final GpsTrackControl instance = new GpsTrackControl();
    /**
     * Overwritten by every getInstance call; the tick and the broadcasts use the Context passed
     * last.
     */
    private Context context = null;
    /**
     * 位置改变最小距离
     */
    public static int distanceFilter=10;
    /**
     * volatile because the Timer thread reads it while the public methods change it.
     */
    private volatile int trackState = 0;//0停止记录 1开始记录 2暂停记录

    private LocationService locationService;
    /**
     * 上一次的点
     */
    private Location previousLocation;
    /**
     * 当前的点
     */
    private Location currentLocation;
    /**
     * 点暂停
     */
    private boolean needPause;
    /**
     * 点恢复
     */
    private boolean pendingResume;

    /**
     * 计算时长
     */
    public int preSportTime = 0;
    /**
     * 总滑雪时长
     */
    public int mSportTime = 0;
    private Timer timer = new Timer();
    /**
     * Non-null while a tick is scheduled: timer() checks it so it never schedules twice, and
     * destroy cancels it and clears it.
     */
    private TimerTask timerTask = null;

    /**
     * Reset only by startTrack, and drives the 300-second service restart check.
     */
    private boolean locationReceived = false;//是否接受到了位置信息

    private GpsTrackControl() {
    }

    public static GpsTrackControl getInstance(Context context) {
        instance.context = context;
        return instance;
    }

    public void initService(LocationService locationService) {
        this.locationService = locationService;
    }

    /**
     * timer() runs first, so any recovery happens before this check. pendingResume is set for any
     * stored track whose flag is not 1.
     */
    public void init() {
        timer();
        TrackDbEntity entity = TrackDB.getInstance().queryOne();
        if (entity != null) {
            if (entity.getFlag() != 1) {
                pendingResume = true;
            }
        }
    }

    /**
     * Cancels only the task; the Timer stays alive, so a later timer() call can schedule a new
     * task on it.
     */
    public void destroy() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Acts only on a track with flag -1, the unfinished marker that startTrack inserts. It reloads
     * the saved totals if top data exists, then resumes when the stored status is 1 and otherwise
     * pauses with isRecover set.
     */
    public void recoverData() {
        TrackDbEntity entity = TrackDB.getInstance().queryOne();
        if (entity != null) {
            if (entity.getFlag() == -1) {
                if (!StringUtils.isEmpty(entity.getTopData())) {
                    resetData(entity);
                }

                if (entity.getStatus() == 1) {
                    restartTrack();
                } else {
                    pauseTrack(true);
                }
            }
        }
    }

    private void ensureServiceRunning() {
        if (trackState > 0) {    //是否在记录中
            if (!GPSUtils.isServiceRunning(context, LocationService.class.getCanonicalName())) {
                Intent intent = new Intent(context, LocationService.class);
                context.startService(intent);
            }
        }
    }

    public void onLocationChanged(Location tempLocation) {
        // Fixes are handled while recording, or while paused until needPause has been used once.
        // In any other state the stored pair is cleared, so the next accepted fix starts a fresh
        // pair.
        if (trackState == 1  || needPause) {
            // Fixes with an accuracy of 150 m or worse are dropped and leave the pair unchanged.
            if (tempLocation.getAccuracy() < 150) {
                // The first accepted fix only seeds both points; handling starts with the second
                // fix, because it needs a previous point.
                if (previousLocation == null || currentLocation == null) {
                    previousLocation = tempLocation;
                    currentLocation = tempLocation;
                } else {
                    previousLocation = currentLocation;
                    currentLocation = tempLocation;
                    //开始轨迹算法
                    try {
                        // needPause and pendingResume are cleared only after a successful call, so
                        // after an exception they are passed again with the next fix.
                        GPSTrackManager.getInstance(context).handleLocationData(currentLocation, previousLocation, needPause, pendingResume);
                        locationReceived = true;
                        needPause = false;
                        pendingResume = false;

                    } catch (Exception ex) {
                        LogCus.d(ex.getMessage(), ex);
                        CrashReport.postCatchedException(ex);
                    }
                }
                // Runs for every accepted fix, including a seeding fix or one whose handling
                // threw.
                preSportTime = mSportTime;
            }
        }else{
            previousLocation = null;// 重置
            currentLocation = null;
        }
    }

    public void timer() {
        if (timerTask == null) {
            recoverData();
            ensureServiceRunning();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Checked again inside the lock so that a pause or stop between the two checks
                    // does not add one more second; clear and resetData take the same lock.
                    if (trackState == 1) {
                        synchronized (GpsTrackControl.this) {
                            if (trackState == 1) {
                                mSportTime++;
                            }
                        }
                        sendTrackTime();
                        // When the counter reaches 30, this saves (30 % 10 == 0), and the block
                        // below also calls locationService.start and posts the time (30 % 5 == 0).
                        if (mSportTime % 10 == 0) {
                            GPSTrackManager.getInstance(context).saveDB();
                        }
                        if (mSportTime % 5 == 0) {
                            // initService must have run before recording starts, because this line
                            // dereferences locationService.
                            locationService.start();
                            HermesEventBus.getDefault().post(new UpdateKeepTimeEveBus(mSportTime));
                        }

                        // Since locationReceived stays true after the first handled fix, this
                        // restart happens only at 300-second marks before any fix has been handled
                        // since startTrack.
                        if (trackState == 1 && (mSportTime % 300) == 0 && !locationReceived && GPSUtils.isServiceRunning(context, LocationService.class.getCanonicalName())) {
                            LocationService.restartLocationService(context);//restart sevice
                        }
                    }
                }
            };
            if (timer == null) {
                timer = new Timer();
            }
            // 延迟0秒，每隔1秒执行1次
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 运动时长
     */
    public void sendTrackTime() {
        ToggleBroadCastUtils.sendTrackTimeBroadCast(context, mSportTime);
    }

    /**
     * UI 显示GPS条数
     */
    public void showGpsCount(int count) {
        ToggleBroadCastUtils.sendGpsCountBroadCast(context, count);
    }

    /**
     * 更新UI显示
     */
    public void updateTrackUI(TrackViewModel model) {
        ToggleBroadCastUtils.sendTrackDataBroadCast(context, model);
    }

    /**
     * 开始记录
     */
    public void startTrack() {
        // State goes to 1 before ensureServiceRunning, which starts the service only when
        // trackState > 0. The old rows and counters are wiped before the fresh row is inserted.
        trackState = 1;
        CurrentRanch.getInstance().mStatus=trackState;
        needPause = false;
        pendingResume = false;
        locationReceived = false;
        ensureServiceRunning();
        TrackDB.getInstance().deleteALL();
        clear();
        GPSTrackManager.getInstance(context).initData();
        int ranchId = CurrentRanch.getInstance().mRanchId;
        // Flag -1 marks the track as unfinished, which is what recoverData restores.
        TrackDB.getInstance().insert(ranchId, "", GPSTrackManager.gpsOneTrackPath, -1, trackState);
    }

    /**
     * 继续记录
     */
    public void restartTrack() {
        // Leaves the counters and points untouched, unlike startTrack, so recording carries on
        // with the same track.
        trackState = 1;
        CurrentRanch.getInstance().mStatus=trackState;
        TrackDB.getInstance().updateTrackStatus(trackState);
    }

    /**
     * 暂停记录
     */
    public void pauseTrack(boolean isRecover) {
        trackState = 2;
        CurrentRanch.getInstance().mStatus=trackState;
        // A user pause sets needPause so that one more fix is handled with the pause marker; a
        // recovered pause sets pendingResume instead.
        if (!isRecover) {
            needPause = true;
        } else {
            pendingResume = isRecover;
        }
        TrackDB.getInstance().updateTrackStatus(trackState);
    }

    /**
     * 取消记录
     */
    public void cancelTrack() {
        // Deletes the track file and rows, then clears the counters; unlike stopTrack, nothing is
        // saved.
        trackState = 0;
        CurrentRanch.getInstance().mStatus=trackState;
        FileUtil.deleteFileWithPath(GPSTrackManager.gpsOneTrackPath);
        TrackDB.getInstance().deleteALL();
        clear();
    }

    /**
     * 完成记录
     */
    public void stopTrack() {
        // Unlike cancelTrack, the track is kept: the last data is saved and the stored row is
        // updated with state 0.
        trackState = 0;
        CurrentRanch.getInstance().mStatus=trackState;
        GPSTrackManager.getInstance(context).saveLastData();
        TrackDB.getInstance().updateTrackStatus(trackState,8);
        GPSTrackManager.getInstance(context).saveData();


    }

    /**
     * 清空数据
     */
    public void clear() {
        // This lock is shared with the tick, so the reset cannot interleave with an increment.
        synchronized (this) {
            mSportTime = 0;
            preSportTime = 0;
        }
        previousLocation = null;// 重置
        currentLocation = null;
        GPSTrackManager.getInstance(context).clearAllData();
    }

    /**
     * Ignores an entity whose flag is not -1 or that has no top data. Otherwise it restores the
     * duration and start time from the JSON top data, reloads saved points from file into
     * GPSTrackManager and marks it as recovered.
     */
    public void resetData(TrackDbEntity entity) {
        if (entity != null && entity.getFlag() == -1) {
            if (!StringUtils.isEmpty(entity.getTopData())) {
                TrackTopDataModel topData = JsonUtil.jsonToObj(entity.getTopData(), TrackTopDataModel.class);
                synchronized (this) {
                    // Both counters get the saved duration, so with 125 stored, the next tick
                    // shows 126.
                    mSportTime = preSportTime = topData.getDuration();
                }
                GPSTrackManager.getInstance(context).initData(topData.getStartTime());
                GPSTrackManager.getInstance(context).oneDataList.addAll(GPSTrackManager.getInstance(context).getOneDataFile());
                GPSTrackManager.getInstance(context).resetTopData(topData);
                GPSTrackManager.getInstance(context).isRecover=true;
            }
        }
    }
}
