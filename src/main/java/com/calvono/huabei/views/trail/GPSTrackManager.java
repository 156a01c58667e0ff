/*
 * Processes one location fix at a time for a skiing session. Each fix is checked against a series
 * of validity tests, and the first failing test sets a reason code in _invalidSign. Valid fixes
 * then update the distance, speed, altitude and slope totals, and two altitude state machines
 * detect when a descent starts and when a climb back to the lift begins. A single shared instance
 * holds all of this state. Every processed fix is appended to oneDataList, which is written to a
 * per-session comma-separated text file in blocks of 20 and read back by readTxtFile. The totals
 * are packed by calculateTop, stored by saveDB, and restored either through the isRecover branch
 * or through resetTopData.
 */
package com.calvono.huabei.views.trail;

import android.content.Context;
import android.location.Location;

import com.calvono.huabei.db.SkiRanchDB;
import com.calvono.huabei.db.SkiRanchDbEntity;
import com.calvono.huabei.db.TrackDB;
import com.calvono.huabei.db.TrackDbEntity;
import com.calvono.huabei.model.HidePreRanksModel;
import com.calvono.huabei.model.LocalManagerModel;
import com.calvono.huabei.model.MySelfLocationModel;
import com.calvono.huabei.model.PreRanksDataModel;
import com.calvono.huabei.model.SkiDistanceEveBus;
import com.calvono.huabei.model.StopTrailEveBus;
import com.calvono.huabei.model.TrackLogDataModel;
import com.calvono.huabei.model.TrackTopDataModel;
import com.calvono.huabei.model.TrackViewModel;
import com.calvono.huabei.model.TrailLatLngModel;
import com.calvono.huabei.model.UpdateChatUserStatusEveBus;
import com.calvono.huabei.model.UpdateKeepLiveEveBus;
import com.calvono.huabei.receiver.TrackCommandReceiver;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.GPSUtils;
import com.calvono.huabei.utils.JsonUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleBroadCastUtils;
import com.calvono.huabei.utils.UsingTrailSound;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 记录轨迹的管理者
 */
public class GPSTrackManager {
    /**
     * Created eagerly and shared by every caller, so the session fields keep their values between
     * calls until clearAllData or a restore overwrites them.
     */
    private static GPSTrackManager instance = new GPSTrackManager();

    /**
     * Used to resolve the track directory, preferences, broadcasts and the GpsTrackControl
     * instance.
     */
    private Context context;

    //获取实例
    public static GPSTrackManager getInstance(Context context) {
        // Each call replaces the stored Context, so later work uses whichever Context was passed
        // last.
        instance.context = context;
        return instance;
    }

    public void initData() {
        // Formats the current time with FORMAT_LONG, parses it back to milliseconds and divides by
        // 1000, so startTime is in whole seconds.
        long mCurrentCalendar = DateUtil.strToLong(DateUtil.format(new Date(), DateUtil.FORMAT_LONG), DateUtil.FORMAT_LONG) / 1000;
        initData(mCurrentCalendar);
    }

    public void initData(long currentCalendar) {
        startTime = currentCalendar;
        // The session file is named after startTime, with "_onedata.txt" appended, inside the
        // GPSUtils track directory; saveOneDataFile and getOneDataFile both use this static path.
        gpsOneTrackPath = GPSUtils.getGpsPath(context) + "/" + startTime + "_onedata.txt";//记录所有的值
    }

    /**
     * Integer km/h, truncated when stored; it is reset to 1 whenever a fix reports no positive
     * speed.
     */
    private int lastSpeed = 1;//上一个速度（km/h），用于计算加速度
    /**
     * Coarse run state driven by altitudeThreshold; only while it is 2 does step distance go into
     * _nSkiDistance.
     */
    private int status = 0;//0-初始状态；1-准备冲刺；2-速降滑行
    /**
     * True until the first fix is handled; that fix is kept out of the max and min altitude,
     * average speed and top speed figures, and it is stored with a non-positive speed.
     */
    private boolean firstPoint = true;
    /**
     * Each check assigns its code only while the value is still 0, so the earliest failing check
     * wins. Codes used here: 1 outside ranch, 2 step too long, 3 speed out of range, 4 altitude
     * out of range, 5 altitude jump, 6 movement above 40 m/s, 7 acceleration, 8 speed versus
     * accuracy, 9 time.
     */
    public int _invalidSign = 0;//无效原因标记
    /**
     * Counts consecutive code-1 fixes, but only after the ranch has been entered; reaching 5
     * pauses tracking.
     */
    private int invalidCount = 0;//连续无效出发自动结束计数器
    /**
     * maxAlt and minAlt form the altitude window for status. Each transition resets both to the
     * current altitude, and all three altitude fields being 0 means the window is not seeded yet.
     */
    private double maxAlt = 0;//最大海拔
    private double minAlt = 0;//最小海拔
    /**
     * The first valid altitude; while status or altitudeState is 0, the rise and drop are measured
     * against it.
     */
    private double startAltitude = 0;//开始海拔记录
    /**
     * The last fix that passed every check; the altitude jump test compares against it.
     */
    private LocalManagerModel lastLocation = null;//上一个点，用于判定当前点是否有效
    /**
     * Holds every processed fix, including invalid ones with their code, so the backward scans
     * skip entries whose invalidSign is non-zero.
     */
    public List<TrackLogDataModel> oneDataList = new ArrayList<>();//记录所有的值

    /**
     * When set, the next handleLocationData call restores the totals from the database before
     * processing, then clears the flag.
     */
    public boolean isRecover = false;//是否恢复数据

    private int topSpeed = 0;
    private int maxAltitude = 0;
    private int minAltitude = 0;
    private int currentAltitude = 0;//当前海拔（显示上一个点海拔）
    /**
     * km/h, rounded up from _distanceTraveled in metres over duration in seconds.
     */
    private int averageSpeed = 0;
    private int verticalDistance = 0;
    private int duration = 0;
    /**
     * Added to every recorded coordinate; among the shown methods only resetTopData sets them to
     * anything other than 0.
     */
    private double latitudeOffset = 0;
    private double longitudeOffset = 0;
    private int skiCount = 0;//滑行次数
    /**
     * Metres of altitude swing needed to change status; it is reloaded from the ranch height on
     * each call and falls back to 50.
     */
    private int altitudeThreshold;//海拔变化触发判定值

    private long startTime = 0;//开始时间戳
    private int maxSlopeAngle = 0;
    public int _nSkiDistance = 0;
    public int _distanceTraveled = 0;//总累计里程
    /**
     * Written into the fix's record and then reset to 0 at the end of each call, so it marks only
     * the fix it was set for.
     */
    private int stopFlag = 0;//0-正常记录；1-暂停记录；2-重置记录
    /**
     * The allowed jump is 14 m times (count + 1), so it widens after each consecutive rejected or
     * unchecked fix.
     */
    private int altitudeJumpCount = 0;//连续超标海拔跳变的次数
    private int lastVerticalDistance = 0;//单次降高
    private boolean testMode = false;//是否为测试模式
    private int ranchId = 0;
    private int baseVerticalDistance;//基础降高（由速降滑行中的最近衔接点和滑行结束点的降高累加得到）
    private int peakAltitude;//速降滑行之前的最高海拔
    private int valleyAltitude;//速降滑行之后的最低海拔
    private long updateTime;//数据恢复的最后的更新时间
    /**
     * Static so that it can be read as GPSTrackManager.gpsOneTrackPath; it is set by initData and,
     * when missing, by ensureTrackFile.
     */
    public static String gpsOneTrackPath; //一天的轨迹记录
    /**
     * Seconds collected since the last valid status-2 fix; they are posted with a TrailLatLngModel
     * whose coordinates are -1 and then zeroed.
     */
    private int pendingSportTime = 0;//待上报给滑行试次的运动时间
    private double runMaxAltitude;//每次滑行的最大海拔
    private double runMinAltitude;//每次滑行的最小海拔
    /**
     * A finer machine with a fixed 10 m threshold, run alongside status; it only posts chat status
     * events and changes no totals.
     */
    private int altitudeState;//当前的滑行状态，0--未知，1--准备滑行，2--开始滑行
    /**
     * Stops the results event from being posted twice for the same skiCount.
     */
    private int lastReportedRunIndex;//最后上报滑行结束的次数


    /**
     * These three accumulate over a run and are posted together as PreRanksDataModel when the run
     * ends, then zeroed.
     */
    private int pendingSkiDistance;//待上报的滑行里程
    private int pendingDuration;//待上报的滑行时间
    private int pendingTopSpeed;//待上报的最大速度


    /**
     * 处理当前位置回调数据
     *
     * @param currentLoc      当前位置
     * @param lastLoc         当前位置前推一个点位置
     * @param isPause         是否是暂停
     * @param pauseDisconnect 是否是断线暂停
     */
    public void handleLocationData(Location currentLoc, Location lastLoc, boolean isPause, boolean pauseDisconnect) {
        // Recovery runs at most once. Totals are copied back only if the latest row has flag -1,
        // and baseVerticalDistance is set to the restored total so later runs add on top of it.
        if (isRecover) {//数据恢复阶段
            //将首点置否
            firstPoint = false;

            TrackDbEntity trackDbEntity = TrackDB.getInstance().queryOne();//顶部查询
            if (trackDbEntity != null && trackDbEntity.getFlag() == -1) {
                TrackTopDataModel trackTopDataModel = JsonUtil.jsonToObj(trackDbEntity.getTopData(), TrackTopDataModel.class);
                if (trackTopDataModel != null) {
                    _nSkiDistance = trackTopDataModel.getSkiDistance();
                    _distanceTraveled = trackTopDataModel.getTotalDistance();
                    topSpeed = trackTopDataModel.getTopSpeed();
                    maxSlopeAngle = trackTopDataModel.getMaxSlopeAngle();
                    verticalDistance = trackTopDataModel.getVerticalDistance();
                    skiCount = trackTopDataModel.getSkiCount();
                    maxAltitude = trackTopDataModel.getMaxAltitude();
                    minAltitude = trackTopDataModel.getMinAltitude();
                    averageSpeed = trackTopDataModel.getAverageSpeed();
                    duration = trackTopDataModel.getDuration();
                    startTime = trackTopDataModel.getStartTime();
                    maxAlt = trackTopDataModel.getMaxAlt();
                    minAlt = trackTopDataModel.getMinAlt();
                    updateTime = trackTopDataModel.getUpdate_time();
                    //恢复基础降高
                    baseVerticalDistance = verticalDistance;
                }
            }
            // Cleared even when no row matched, so a failed lookup is not retried on the next fix.
            isRecover = false;
        }

        //重置无效标记
        _invalidSign = 0;

        //暂停记录
        if (isPause) {
            stopFlag = 1;
        } else if (pauseDisconnect) {
            //重置记录,数据归0
            stopFlag = 2;
            // Dropping lastLocation means the next valid fix skips the jump comparison and becomes
            // the new reference.
            lastLocation = null;
        } else {
            //正常记录
            stopFlag = 0;
        }

        if (testMode) {//测试模式,伪造数据
            // In test mode the ranch bounds come from the row for the current coordinates, so that
            // row must exist, and the ranch check below is skipped.
            SkiRanchDbEntity ranchDbEntity = SkiRanchDB.getInstance().queryRanch(currentLoc.getLatitude(), currentLoc.getLongitude());
            CurrentRanch.getInstance().mCurRanchStartLat = ranchDbEntity.getStart_lat_wgs8();
            CurrentRanch.getInstance().mCurRanchEndLat = ranchDbEntity.getEnd_lat_wgs8();
            CurrentRanch.getInstance().mCurRanchStartLng = ranchDbEntity.getStart_lng_wgs8();
            CurrentRanch.getInstance().mCurRanchEndLng = ranchDbEntity.getEnd_lng_wgs8();
            CurrentRanch.getInstance().mHeight = ranchDbEntity.getSki_altitude();
            CurrentRanch.getInstance().mIsInRanch = true;
            CurrentRanch.getInstance().mRanchId = ranchDbEntity.getId();
            CurrentRanch.getInstance().mIsAutoStop = false;
            CurrentRanch.getInstance().ranch_update_time = ranchDbEntity.getUpdated_at_time();
            altitudeThreshold = CurrentRanch.getInstance().mHeight;
        } else {
            altitudeThreshold = CurrentRanch.getInstance().mHeight;
        }
        // A ranch height of 0 falls back to a 50 m swing.
        if (altitudeThreshold == 0) {
            altitudeThreshold = 50;
        }


        //非测试模式下使用定时器累计的运动时间
        long preTime = 0, sportTime = 0;
        if (testMode) {
            // In test mode both times come from Location.getTime of the two fixes; in production
            // they come from the sport timer.
            preTime = lastLoc.getTime();
            sportTime = currentLoc.getTime();
        } else {//生产环境，通过定时的时间累加
            //统一一下，都用真实的sport时间
            preTime = GpsTrackControl.getInstance(context).preSportTime;
            sportTime = GpsTrackControl.getInstance(context).mSportTime;
            // The pending counters grow on every call, including paused and invalid fixes, by the
            // timer delta.
            pendingSportTime += (int) (sportTime - preTime);
            pendingDuration += (int) (sportTime - preTime);//待统计的滑行时间
        }
        // timeDiff is the seconds since the previous sport tick. The checks below treat 0 as no
        // elapsed time.
        int timeDiff = Math.abs((int) (sportTime - preTime));
        //计时
        if (testMode) {
            // In test mode duration takes the current fix's raw time value.
            duration = (int) sportTime;
        } else {
            duration = GpsTrackControl.getInstance(context).mSportTime;
        }


        //判断当前定位点是否在当前滑雪场
        if (!testMode) {
            // A fix outside the ranch gets code 1. A fix inside it looks up the ranch id for trail
            // events, and the first one after entry stores key_save_is_entry_ranch, which is what
            // enables invalidCount.
            if (!CurrentRanch.getInstance().isInRanch(currentLoc.getLatitude(), currentLoc.getLongitude())) {
                if (_invalidSign == 0) {
                    _invalidSign = 1;
                }
            } else {
                SkiRanchDbEntity skiRanchDbEntity = SkiRanchDB.getInstance().queryRanch(currentLoc.getLatitude(), currentLoc.getLongitude());
                ranchId = skiRanchDbEntity.getId();
                if (!CurrentRanch.getInstance().mIsEntry) {
                    CurrentRanch.getInstance().mIsEntry = true;
                    //进场
                    PreferencesUtils.putBoolean(context, "key_save_is_entry_ranch", true);
                }
            }
        }


        // The distance stays 0 when the previous fix has a zero latitude or longitude; that is
        // treated as having no previous position.
        double distance = 0;
        if (lastLoc != null && currentLoc != null) {
            if (lastLoc.getLatitude() != 0 && lastLoc.getLongitude() != 0) {
                distance = GPSUtils.getDistance(currentLoc.getLatitude(), currentLoc.getLongitude(), lastLoc.getLatitude(), lastLoc.getLongitude());//当前点与前一个点之间的距离
            }
        }

        if (timeDiff < 0) {//时间差异常
            if (_invalidSign == 0) {
                _invalidSign = 9;
            }
        }


        // Location.getSpeed is in m/s, so multiplying by 3.6 gives km/h, and 144 km/h equals 40
        // m/s.
        double currentSpeed = 3.6 * currentLoc.getSpeed();
        if (currentSpeed <= 0 || currentSpeed > 144) {//速度不大于0或超过144km/h的舍弃
            if (_invalidSign == 0) {
                _invalidSign = 3;
            }
        }
        //高度
        int altitude = (int) currentLoc.getAltitude();//当前点高度
        // lastLoc is dereferenced without a null check here and below, so callers must always pass
        // both fixes.
        int lastAltitude = (int) lastLoc.getAltitude();//前一个点高度
        currentAltitude = altitude;
        int accuracy = (int) currentLoc.getAccuracy();//当前点精度
        if (altitude >= 8000 || altitude < -400) {
            if (_invalidSign == 0) {
                _invalidSign = 4;//高度小于-400或高于8000无效点
            }
            // Only the displayed altitude falls back to the previous fix; the out-of-range value
            // is still used in the checks below and written to the record.
            currentAltitude = (int) lastLoc.getAltitude();
        }

        // A vertical change larger than the horizontal step is rejected. With a distance of 0, any
        // altitude change at all sets code 5.
        if (Math.abs(altitude - lastAltitude) > distance) {//海拔高度差不能大于距离
            if (_invalidSign == 0) {
                _invalidSign = 5;
            }
        }

        if (timeDiff > 0) {
            // For example, 90 m in 2 s is 45 m/s, which is above 40, so the fix gets code 6.
            if (distance / timeDiff > 40 && _invalidSign == 0) {
                _invalidSign = 6;//移动速度大于40m/s的无效点
            }
        }


        if (currentSpeed > 10) {
            // Acceleration in m/s²: the km/h difference divided by 3.6, then by the seconds. Going
            // from 10 to 30 km/h in 1 s gives 5.6 and is rejected. With a timeDiff of 0, a rising
            // speed divides to infinity and also exceeds 3.
            double acceleration = (currentSpeed - lastSpeed) / 3.6 / (float) timeDiff;//加速度
            if (acceleration > 3) {
                if (_invalidSign == 0) {
                    _invalidSign = 7;//速度变化率
                }
                // After a rejected jump the previous speed stands in for this fix. lastSpeed
                // follows the new reading only when the previous fix's accuracy is 40 or better.
                currentSpeed = lastSpeed;
                if (lastLoc.getAccuracy() <= 40) {//定位精度可接受
                    lastSpeed = (int) (currentLoc.getSpeed() * 3.6);
                }
            } else {
                lastSpeed = (int) currentSpeed;
            }
        } else if (currentSpeed > 0) {
            lastSpeed = (int) currentSpeed;
        } else {
            lastSpeed = 1;
        }

        // Rounded up, so 12.3 km/h becomes 13; this value feeds the records, topSpeed and the
        // accuracy test.
        int currentInt = (int) Math.ceil(currentSpeed);
        // This works out to: flag when the rounded speed is 0 or less, or when accuracy is at
        // least speed + 50 and, above 60 km/h, also at least 120. At 20 km/h, an accuracy of 70 is
        // flagged; at 80 km/h the limit is 130.
        if ((currentInt <= 0 || accuracy >= currentInt + 50) && (currentInt <= 30 || accuracy >= currentInt + 50) && (currentInt <= 60 || accuracy >= 120)) {
            if (_invalidSign == 0) {
                _invalidSign = 8;//速度精度异常
            }
        }

        // The allowed step is 20 m, or the speed in whole m/s above 72 km/h; at 90 km/h that is 25
        // m.
        if (distance > (currentSpeed > 72 ? (int) (currentSpeed / 3.6) : 20)) {
            if (_invalidSign == 0) {
                _invalidSign = 2;//移动距离超标无效点
            }

            //处理异常的点
            if (lastLoc.getSpeed() > 0) {
                if (timeDiff > 0) {
                    distance = lastLoc.getSpeed() * timeDiff;
                    if (distance > 20) {//防止超快速
                        distance = 10;
                    }
                } else if (timeDiff == 0) {
                    distance = 10;
                }
            } else {
                distance = 10;
            }
        }

        // A valid fix that stays within the allowance resets the count. A failing fix, an already
        // invalid fix, or a missing lastLocation increments it. After two increments the next fix
        // may differ by up to 42 m.
        if (_invalidSign == 0 && lastLocation != null) {
            //避免至少两个点海拔跳变超标
            if (Math.abs(currentLoc.getAltitude() - lastLocation.getAltitude()) >= 14 * (altitudeJumpCount + 1)) {
                _invalidSign = 5;
                altitudeJumpCount++;
            } else {
                altitudeJumpCount = 0;
            }
        } else {
            altitudeJumpCount++;
        }

        //记录最后一个有效点
        if (_invalidSign == 0) {
            // Only fully valid fixes replace the reference point and move the user's marker on the
            // map.
            lastLocation = new LocalManagerModel();
            lastLocation.setLatitude(currentLoc.getLatitude());
            lastLocation.setLongitude(currentLoc.getLongitude());
            lastLocation.setAltitude(currentLoc.getAltitude());

            //更新地图上我的位置
            HermesEventBus.getDefault().post(new MySelfLocationModel(currentLoc.getLatitude(), currentLoc.getLongitude()));

        }

        // When both this fix and the last stored entry are valid, the step becomes
        // three-dimensional, so 12 m across with a 5 m drop counts as 13 m, and a trail point is
        // posted.
        if (_invalidSign == 0 && oneDataList.size() > 0 && oneDataList.get(oneDataList.size() - 1).getInvalidSign() == 0) {
            distance = Math.sqrt(Math.pow(distance, 2) + Math.pow(altitude - lastAltitude, 2));
            //生成轨迹
            HermesEventBus.getDefault().post(new TrailLatLngModel(currentLoc.getLatitude(), currentLoc.getLongitude(), 0, 0, ranchId));
        }
        // Every fix adds to the total, invalid ones included, using the substituted distance where
        // one was set; each step is truncated to whole metres.
        _distanceTraveled += (int) (distance);

        //如果还在之前的滑雪过程中，而且本次位移有效，则计算降高
        if (_invalidSign == 0 && status == 2 && (lastLoc.getAltitude() - currentLoc.getAltitude()) > 0) {// 当前状态为速降，且高度下降
            lastVerticalDistance = (int) (peakAltitude - currentLoc.getAltitude());
            verticalDistance = baseVerticalDistance + lastVerticalDistance;
        }


        //尚未记录海拔时，以当前海拔作为起始海拔
        if ((maxAlt == 0) && (minAlt == 0) && (startAltitude == 0)) {
            // The window is seeded from the first valid altitude only.
            if (_invalidSign == 0) {
                startAltitude = (double) altitude;
                minAlt = startAltitude;
                maxAlt = startAltitude;
            }
        }


        if (_invalidSign == 0) {
            // While climbing, a new high resets both ends, so the window measures the drop from
            // the highest point. With a threshold of 50, a high of 2100 and a fix at 2040, the 60
            // m drop starts a run.
            if (status == 1) {//1-准备冲刺；
                if ((currentLoc.getAltitude() - maxAlt) > 0) {
                    maxAlt = currentLoc.getAltitude();
                    minAlt = currentLoc.getAltitude();
                }
                if ((currentLoc.getAltitude() - minAlt) < 0) {
                    minAlt = currentLoc.getAltitude();
                }
                if (maxAlt - minAlt > altitudeThreshold) {
                    status = 2;
                    HermesEventBus.getDefault().post(new UpdateChatUserStatusEveBus(3));
                    beginSkiRun(distance);
                    minAlt = maxAlt = altitude;
                }
            }

            // This also runs in the same call right after a switch from 1, because the checks go
            // 1, then 2, then 0. A new low resets both ends, so a climb of more than the threshold
            // from the lowest point ends the run.
            if (status == 2) {//2-速降滑行
                //待累计的运动时间告知到后台
                HermesEventBus.getDefault().post(new TrailLatLngModel(-1, -1, pendingSportTime, (int) distance, ranchId));
                pendingSportTime = 0;
                if ((currentLoc.getAltitude() - maxAlt) > 0) {
                    maxAlt = currentLoc.getAltitude();
                }
                if ((currentLoc.getAltitude() - minAlt) < 0) {
                    maxAlt = minAlt = currentLoc.getAltitude();
                }
                if (maxAlt - minAlt > altitudeThreshold) {
                    status = 1;
                    HermesEventBus.getDefault().post(new UpdateChatUserStatusEveBus(2));
                    setStatusUpWithDistance(distance);
                    maxAlt = minAlt = altitude;

                    // The results event is posted only after some ski distance exists, and only
                    // once for each skiCount.
                    if (_nSkiDistance > 0 && skiCount >= 1) {
                        if (lastReportedRunIndex != skiCount) {
                            // 播报成绩
                            UsingTrailSound.getInstance();
                            HermesEventBus.getDefault().post(
                                    new SkiDistanceEveBus(_nSkiDistance, topSpeed, skiCount, duration));
                            lastReportedRunIndex = skiCount;
                        }
                    }
                }
            }
            // From the start, a drop below startAltitude beyond the threshold begins a run, and a
            // rise above it switches to climbing without a run having been counted.
            if (status == 0) {
                if ((currentLoc.getAltitude() - maxAlt) > 0) {
                    maxAlt = currentLoc.getAltitude();
                }
                if ((currentLoc.getAltitude() - minAlt) < 0) {
                    minAlt = currentLoc.getAltitude();
                }
                if ((startAltitude - minAlt) > altitudeThreshold) {//海拔下降超过阈值
                    status = 2;
                    HermesEventBus.getDefault().post(new UpdateChatUserStatusEveBus(3));
                    beginSkiRun(distance);
                    minAlt = maxAlt = altitude;
                }
                if ((maxAlt - startAltitude) > altitudeThreshold) {//海拔上升超过阈值
                    status = 1;
                    HermesEventBus.getDefault().post(new UpdateChatUserStatusEveBus(2));
                    setStatusUpWithDistance(distance);
                    minAlt = maxAlt = altitude;
                }
            }
        }


        //处理每次滑行的数据
        if (_invalidSign == 0) {
            // The same pattern with a 10 m threshold: a window of 2000 to 2011 while descending is
            // an 11 m climb and switches to 1.
            if (altitudeState == 1) {//准备滑行
                if ((currentLoc.getAltitude() - runMaxAltitude) > 0) {
                    runMaxAltitude = currentLoc.getAltitude();
                    runMinAltitude = currentLoc.getAltitude();
                }
                if ((currentLoc.getAltitude() - runMinAltitude) < 0) {
                    runMinAltitude = currentLoc.getAltitude();
                }
                if (runMaxAltitude - runMinAltitude > 10) {//海拔下降超过10，算开始滑行
                    altitudeState = 2;
                    HermesEventBus.getDefault().post(new UpdateChatUserStatusEveBus(3));
                    runMinAltitude = runMaxAltitude = altitude;
                }
            }

            if (altitudeState == 2) {//开始滑行，准备坐缆车
                if ((currentLoc.getAltitude() - runMaxAltitude) > 0) {
                    runMaxAltitude = currentLoc.getAltitude();
                }
                if ((currentLoc.getAltitude() - runMinAltitude) < 0) {
                    runMinAltitude = currentLoc.getAltitude();
                    runMaxAltitude = currentLoc.getAltitude();
                }
                if (runMaxAltitude - runMinAltitude > 10) {//海拔上升超过10，算准备搭缆车，滑行结束
                    altitudeState = 1;
                    HermesEventBus.getDefault().post(new UpdateChatUserStatusEveBus(2));
                    runMinAltitude = runMaxAltitude = altitude;
                }
            }

            if (altitudeState == 0) {//刚开始，
                if ((currentLoc.getAltitude() - runMaxAltitude) > 0) {
                    runMaxAltitude = currentLoc.getAltitude();
                }
                if ((currentLoc.getAltitude() - runMinAltitude) < 0) {
                    runMinAltitude = currentLoc.getAltitude();
                }
                if ((startAltitude - runMinAltitude) > 10) {//海拔下降大于10算开始滑行
                    altitudeState = 2;
                    HermesEventBus.getDefault().post(new UpdateChatUserStatusEveBus(3));
                    runMaxAltitude = runMinAltitude = altitude;
                }
                if ((runMaxAltitude - startAltitude) > 10) {//海拔上升大于10算准备搭缆车
                    altitudeState = 1;
                    HermesEventBus.getDefault().post(new UpdateChatUserStatusEveBus(2));
                    runMinAltitude = runMaxAltitude = altitude;
                }
            }
        }


        // While status is 2, steps of up to 40 m add to ski distance even from invalid fixes;
        // longer steps are left out.
        if (status == 2) {
            if (distance <= 40) {
                _nSkiDistance += (int) distance;
                pendingSkiDistance += (int) distance;
            }
        }

        if (!firstPoint) {//非首点时更新最大、最小海拔与平均速度
            if (_invalidSign == 0) {
                if (altitude > maxAltitude) {
                    maxAltitude = altitude;
                }
                // A minAltitude of 0 counts as unset, so the first valid altitude after the first
                // point fills it.
                if (minAltitude == 0 || altitude < minAltitude) {
                    minAltitude = altitude;
                }
                // For example, 1000 m over 500 s is 2 m/s, which is 7.2 km/h and is rounded up to
                // 8.
                if (duration > 0) {
                    float fAverageSpeed = ((float) _distanceTraveled) / duration;
                    averageSpeed = (int) Math.ceil(fAverageSpeed * 3.6);
                }
            }
        }

        if (CurrentRanch.getInstance().mIsEntry) {
            // Every fix outside the ranch carries code 1, because the ranch test is the first
            // check after the reset. Five in a row send the pause broadcast, post the stop event
            // and mark the ranch as left and auto-stopped.
            if (_invalidSign == 1) {
                invalidCount++;
            } else {
                invalidCount = 0;
            }
            if (invalidCount >= 5) {//连续5个点在滑雪场外，就自动结束
                stopFlag = 1;
                TrackCommandReceiver.sendPauseTrackBroadcast(context, false);
                HermesEventBus.getDefault().post(new StopTrailEveBus(true, 1));
                CurrentRanch.getInstance().mIsInRanch = false;
                CurrentRanch.getInstance().mIsAutoStop = true;
                invalidCount = 0;
            }
        }

        //第一个点（或仅有一个点），要检查下精度
        if (firstPoint) {
            // This is 0 for any positive rounded speed and the rounded value otherwise, so the
            // first record never stores a positive speed.
            int firstPointSpeed = currentInt > 0 ? 0 : currentInt;
            // Grouped as (one entry and the previous fix less accurate) or an empty list. In
            // either case the list is cleared and this fix is kept as its only entry. firstPoint
            // turns false whether or not the fix was kept.
            if ((oneDataList.size() == 1) && (lastLoc.getAccuracy() > currentLoc.getAccuracy()) || oneDataList.size() == 0) {
                long mCurrentCalendar = DateUtil.strToLong((DateUtil.format(new Date(), DateUtil.FORMAT_LONG)), DateUtil.FORMAT_LONG) / 1000;
                TrackLogDataModel trackLogDataModel = new TrackLogDataModel();
                trackLogDataModel.setTimeStamp(mCurrentCalendar);
                trackLogDataModel.setLatitude(currentLoc.getLatitude() + latitudeOffset);
                trackLogDataModel.setLongitude(currentLoc.getLongitude() + longitudeOffset);
                trackLogDataModel.setAltitude(altitude);
                trackLogDataModel.setAccuracy(accuracy);
                trackLogDataModel.setDuration(duration);
                trackLogDataModel.setSpeed(firstPointSpeed);
                trackLogDataModel.setnStatus(status);
                trackLogDataModel.setDistance(_distanceTraveled);
                trackLogDataModel.setLatitudeOffset(latitudeOffset);
                trackLogDataModel.setLongitudeOffset(longitudeOffset);
                trackLogDataModel.setnRunIndex(skiCount);
                trackLogDataModel.setInvalidSign(_invalidSign);
                trackLogDataModel.setStopFlag(stopFlag);
                trackLogDataModel.setSkiDistance(_nSkiDistance);
                oneDataList.clear();
                oneDataList.add(trackLogDataModel);
            }
            firstPoint = false;
        } else {


            //加载oneData
            TrackLogDataModel trackLogDataModel = new TrackLogDataModel();
            // The record's time is the wall clock in seconds, not the fix's own time.
            trackLogDataModel.setTimeStamp(DateUtil.strToLong((DateUtil.format(new Date(), DateUtil.FORMAT_LONG)), DateUtil.FORMAT_LONG) / 1000);
            trackLogDataModel.setLatitude(currentLoc.getLatitude() + latitudeOffset);
            trackLogDataModel.setLongitude(currentLoc.getLongitude() + longitudeOffset);
            trackLogDataModel.setAltitude(altitude);
            trackLogDataModel.setAccuracy(accuracy);
            trackLogDataModel.setDuration(duration);
            trackLogDataModel.setSpeed(currentInt);
            trackLogDataModel.setnStatus(status);
            trackLogDataModel.setDistance(_distanceTraveled);
            trackLogDataModel.setLatitudeOffset(latitudeOffset);
            trackLogDataModel.setLongitudeOffset(longitudeOffset);
            trackLogDataModel.setnRunIndex(skiCount);
            trackLogDataModel.setInvalidSign(_invalidSign);
            trackLogDataModel.setStopFlag(stopFlag);
            trackLogDataModel.setSkiDistance(_nSkiDistance);
            oneDataList.add(trackLogDataModel);
            //每20组轨迹数据记录一次
            if (oneDataList != null && oneDataList.size() > 0 && (oneDataList.size() % 20 == 0)) {
                //取最近的20个数据
                int count = oneDataList.size();
                // count / 20 is the number of full blocks, so at 40 entries i is 2 and entries 20
                // to 39 are appended; each block is written once, when it fills.
                int i = count / 20;
                List<TrackLogDataModel> mData = new ArrayList<>();
                for (int index = (i - 1) * 20; index < 20 * i; index++) {
                    mData.add(oneDataList.get(index));
                }
                saveOneDataFile(mData);
            }
            if (_invalidSign == 0) {
                // Only valid fixes after the first raise the top speed figures;
                // acceleration-rejected fixes carry code 7 and are excluded.
                if (currentInt > topSpeed) {//最大速度
                    topSpeed = currentInt;
                }

                if (currentInt > pendingTopSpeed) {//待上报的最大速度
                    pendingTopSpeed = currentInt;
                }
            }
        }

        //角度
        double angleSum = 0;
        int angleDistance = 0, angleN = 0; //角度距离用于计算角度，angleN计算的距离点数
        int nHeightDiffForEverySet = 14;
        boolean isResultValid = true;
        // Runs only when the newest entry is valid. From each valid entry i, going backward, it
        // looks for an earlier valid j that is at least 100 m back in cumulative distance and
        // higher than i, then adds asin(drop / distance). For example, a 30 m drop over 100 m adds
        // about 0.305 rad.
        if (oneDataList != null && oneDataList.size() > 0 && oneDataList.get(oneDataList.size() - 1).getInvalidSign() == 0) {
            for (int i = oneDataList.size() - 1; i >= 0; i--) {//从尾部开始
                if (oneDataList.get(i).getInvalidSign() != 0) {
                    continue;
                }
                //寻找第一个
                for (int j = i; j >= 0; j--) {
                    if (oneDataList.get(j).getInvalidSign() != 0) {
                        continue;
                    }
                    //只计算大于100米的
                    angleDistance = oneDataList.get(i).getDistance() - oneDataList.get(j).getDistance();
                    if (angleDistance >= 100) {
                        for (int index = j; index < i; index++) {//判断相邻点的海拔下降是否都小于14米
                            // A drop of 14 m or more between any neighbouring entries in the span
                            // sets isResultValid to false.
                            if (oneDataList.get(index).getAltitude() - oneDataList.get(index + 1).getAltitude() >= nHeightDiffForEverySet) {
                                isResultValid = false;//海拔跳变时，不再计算角度
                                break;
                            }
                        }
                        if (isResultValid) {
                            TrackLogDataModel goOut = oneDataList.get(j);
                            TrackLogDataModel goIn = oneDataList.get(i);
                            //取最大值
                            if (goOut.getAltitude() > goIn.getAltitude()) {
                                double nAngle = Math.asin((goOut.getAltitude() - goIn.getAltitude()) / (angleDistance * 1.0));
                                //求和
                                angleSum += nAngle;
                                angleN++;
                                break;
                            }
                        }
                    }
                }


                // At most five segments, one per end entry, are averaged.
                if (angleN == 5) {//只计算最近5次
                    break;
                }
            }
            //求平均值
            if (angleN != 0) {
                double nDegree;
                // The average in radians is converted to degrees, so 0.305 rad gives about 17
                // degrees; only larger values replace maxSlopeAngle, and the result is capped at
                // 40.
                nDegree = 180 * (angleSum / angleN) / (Math.PI);
                if (nDegree > maxSlopeAngle) {
                    maxSlopeAngle = (int) (180 * (angleSum / angleN) / Math.PI);
                    if (maxSlopeAngle > 40) {
                        maxSlopeAngle = 40;
                    }
                }
            }
        }


        // The snapshot is posted and shown for every fix, invalid ones included.
        TrackViewModel trackViewModel = new TrackViewModel();
        trackViewModel.setTotalDistance(_distanceTraveled);
        trackViewModel.setSkiDistance(_nSkiDistance);
        trackViewModel.setTopSpeed(topSpeed);
        trackViewModel.setCurrentAltitude(currentAltitude);
        trackViewModel.setMaxSlopeAngle(maxSlopeAngle);
        trackViewModel.setVerticalDistance(verticalDistance);
        trackViewModel.setSkiCount(skiCount);

        //发送保活数据
        HermesEventBus.getDefault().post(new UpdateKeepLiveEveBus(trackViewModel));
        //更新UI
        GpsTrackControl.getInstance(context).updateTrackUI(trackViewModel);

        //重置无效标志
        _invalidSign = 0;
        //重置暂停标志
        stopFlag = 0;
    }

    /**
     * 滑行开始
     */
    private void beginSkiRun(double distance) {
        status = 2;//开始滑行
        // With an empty list the status still becomes 2, but no back-fill happens and skiCount is
        // not incremented.
        int count = oneDataList.size();
        if (count == 0) return;
        // This fix is not in the list yet, so the scan starts from the previous one. It keeps the
        // highest valid entry that has the current run index and, after the first run, status 1,
        // with ties moving to the earlier entry. The first valid entry outside that set stops the
        // scan.
        int nStartIndex = count - 1;//滑行开始点的海拔最大值
        peakAltitude = oneDataList.get(nStartIndex).getAltitude();//滑行之前的海拔最大值
        for (int i = count - 1; i >= 0; i--) {
            TrackLogDataModel trackLogDataModel = oneDataList.get(i);
            if (trackLogDataModel.getInvalidSign() == 0) {

                if ((trackLogDataModel.getnRunIndex() == skiCount) && (((skiCount > 0) && (trackLogDataModel.getnStatus() == 1)) || skiCount == 0)) {
                    //寻找最大值
                    if (trackLogDataModel.getAltitude() >= peakAltitude) {
                        nStartIndex = i;
                        peakAltitude = trackLogDataModel.getAltitude();
                    }
                } else {
                    break;
                }
            }
        }
        //计算距离
        int nDistance = (int) (oneDataList.get(count - 1).getDistance() - oneDataList.get(nStartIndex).getDistance() + distance);//回填滑行距离

        //更新跑道距离
        _nSkiDistance += nDistance;
        pendingSkiDistance += nDistance;


        // The drop from the peak entry to the last stored entry becomes the live part of
        // verticalDistance.
        lastVerticalDistance = verticalDistance(nStartIndex, 2);
        verticalDistance = baseVerticalDistance + lastVerticalDistance;
        // It is incremented after the scan, so records from this fix on carry the new run index,
        // which setStatusUpWithDistance matches.
        skiCount++;


        HermesEventBus.getDefault().post(new HidePreRanksModel(true));

    }


    /**
     * 速降滑行结束（保存成绩）
     */
    public void setStatusUpWithDistance(double distance) {
        status = 1;//准备冲刺
        int count = oneDataList.size();
        // With an empty list only the status changes; totals and pending data stay as they are.
        if (count == 0) return;
        // This mirrors the peak scan: it keeps the lowest valid entry with the current run index
        // and, after the first run, status 2, with ties moving to the earlier entry.
        int nStartIndex = oneDataList.size() - 1;//滑行开始点的海拔最小值
        valleyAltitude = oneDataList.get(nStartIndex).getAltitude();//滑行之后的海拔最小值
        for (int i = count - 1; i >= 0; i--) {
            TrackLogDataModel trackLogDataModel = oneDataList.get(i);
            if (trackLogDataModel.getInvalidSign() == 0) {
                if ((trackLogDataModel.getnRunIndex() == skiCount) && (((skiCount > 0) && (trackLogDataModel.getnStatus() == 2)) || skiCount == 0)) {
                    //寻找最小值
                    if ((trackLogDataModel.getAltitude() <= valleyAltitude)) {
                        nStartIndex = i;
                        valleyAltitude = trackLogDataModel.getAltitude();
                    }
                } else {
                    //不满足条件表示搭缆车的过程，结束
                    break;
                }
            }
        }

        //更新基础降高
        if (peakAltitude > valleyAltitude) {
            baseVerticalDistance += peakAltitude - valleyAltitude;
        }
        //更新累计降高
        verticalDistance = baseVerticalDistance;


        TrackLogDataModel endTrackLogDataModel = oneDataList.get(count - 1);
        TrackLogDataModel startTrackLogDataModel = oneDataList.get(nStartIndex);
        // The distance from the valley to now is the climb toward the lift. It is taken off ski
        // distance, but only when the total is larger than it.
        int nDistance = (int) (endTrackLogDataModel.getDistance() - startTrackLogDataModel.getDistance() + distance);
        if (_nSkiDistance > nDistance) {
            // 进缆车后的距离不在滑行距离中，所以回减
            _nSkiDistance -= nDistance;
            pendingSkiDistance -= nDistance;
        }


        // When pending distance is 0 nothing is posted, and pendingDuration and pendingTopSpeed
        // carry on into the next run.
        if (pendingSkiDistance != 0) {
            HermesEventBus.getDefault().post(new PreRanksDataModel(pendingSkiDistance, pendingDuration, pendingTopSpeed));
            pendingDuration = 0;
            pendingSkiDistance = 0;
            pendingTopSpeed = 0;
        }

    }


    /**
     * 计算降高的算法
     * param nStartIndex 起始点索引
     * param nAscendOrDescend 1-上升；2-下降；其他返回0
     * return 算出的降高
     */
    public int verticalDistance(int nStartIndex, int nAscendOrDescend) {
        //计算降高
        int nVertical = 0;
        // The list must not be empty and the index must be in range. Mode 2 returns the start
        // altitude minus the last one, so 2020 to 1960 gives 60; mode 1 returns the reverse.
        int count = oneDataList.size();
        if (nAscendOrDescend == 2) {//下降，从开始点到当前点
            nVertical = oneDataList.get(nStartIndex).getAltitude() - oneDataList.get(count - 1).getAltitude();
        } else if (nAscendOrDescend == 1) {//上升，从开始点到当前点
            nVertical = oneDataList.get(count - 1).getAltitude() - oneDataList.get(nStartIndex).getAltitude();
        }
        return nVertical;
    }

    /**
     * 数据库保存
     */
    public void saveDB() {

        // Totals are written as JSON only into a row whose flag is -1; the ranch id is replaced
        // only when it is non-zero.
        TrackDbEntity trackDbEntity = TrackDB.getInstance().queryOne();//顶部查询
        if (trackDbEntity != null && trackDbEntity.getFlag() == -1) {
            TrackTopDataModel trackTopDataModel = calculateTop();
            if (trackTopDataModel != null) {
                //更新ID
                if (CurrentRanch.getInstance().mRanchId != 0) {
                    trackDbEntity.setSkiId(CurrentRanch.getInstance().mRanchId);
                }
                //更新Top值
                trackDbEntity.setTopData(JsonUtil.toJsonObj(trackTopDataModel));
                TrackDB.getInstance().updateData(trackDbEntity);
            }
        }
    }

    /**
     * 文件保存
     */
    public void saveData() {
        //发送广播，表示数据已经上传
        ToggleBroadCastUtils.sendTrackIsUploadBroadCast(context);
        // The broadcast is sent before GpsTrackControl is cleared.
        GpsTrackControl.getInstance(context).clear();
    }

    /**
     * 计算Top值
     */
    public TrackTopDataModel calculateTop() {
        // Duration comes from the sport timer rather than the duration field. maxAlt, minAlt and
        // update_time are included so that the isRecover branch can restore them.
        TrackTopDataModel trackTopDataModel = new TrackTopDataModel();
        trackTopDataModel.setTopSpeed(topSpeed);
        trackTopDataModel.setMaxAltitude(maxAltitude);
        trackTopDataModel.setMinAltitude(minAltitude);
        trackTopDataModel.setAverageSpeed(averageSpeed);
        trackTopDataModel.setTotalDistance(_distanceTraveled);
        trackTopDataModel.setVerticalDistance(verticalDistance);
        trackTopDataModel.setDuration(GpsTrackControl.getInstance(context).mSportTime);
        trackTopDataModel.setLatitudeOffset(latitudeOffset);
        trackTopDataModel.setLongitudeOffset(longitudeOffset);
        trackTopDataModel.setSkiCount(skiCount);
        trackTopDataModel.setStartTime(startTime);
        trackTopDataModel.setSkiDistance(_nSkiDistance);
        trackTopDataModel.setMaxSlopeAngle(maxSlopeAngle);
        trackTopDataModel.setCurrentAltitude(currentAltitude);
        trackTopDataModel.setMaxAlt(maxAlt);
        trackTopDataModel.setMinAlt(minAlt);
        trackTopDataModel.setUpdate_time(CurrentRanch.getInstance().ranch_update_time);
        return trackTopDataModel;
    }

    /**
     * 确认轨迹记录存储路径
     */
    private boolean ensureTrackFile(String trackPath) {
        // In test mode the fixed test_onedata.txt is always used, and the shared path is switched
        // to it as well.
        if (testMode) {
            trackPath = GPSUtils.getGpsPath(context) + "/test_onedata.txt";
            gpsOneTrackPath = GPSUtils.getGpsPath(context) + "/test_onedata.txt";
        }
        // With no path and a startTime of 0 nothing can be written, so the caller skips saving.
        if (trackPath == null) {
            if (startTime == 0) {
                return false;
            } else {
                gpsOneTrackPath = GPSUtils.getGpsPath(context) + "/" + startTime + "_onedata.txt";
                trackPath = gpsOneTrackPath;
            }

        }

        // A missing file is created empty; if creation fails it is logged and reported, and false
        // is returned.
        File file = new File(trackPath);
        if (!file.exists()) {//轨迹记录不存在
            try {
                file.createNewFile();
            } catch (IOException e) {
                LogCus.d("文件创建IO异常:", e);
                CrashReport.postCatchedException(e);
                return false;
            }
        }
        return true;
    }

    /**
     * 清空所有数据
     */
    public void clearAllData() {
        // Fields not assigned here, such as the pending counters, altitudeState, invalidCount,
        // lastReportedRunIndex and gpsOneTrackPath, keep their values into the next session.
        maxAlt = 0;
        minAlt = 0;
        startAltitude = 0;
        topSpeed = 0;
        maxAltitude = 0;
        minAltitude = 0;
        averageSpeed = 0;
        _distanceTraveled = 0;
        verticalDistance = 0;

        duration = 0;
        latitudeOffset = 0;
        longitudeOffset = 0;
        skiCount = 0;
        startTime = 0;
        _nSkiDistance = 0;
        maxSlopeAngle = 0;
        lastSpeed = 0;
        _invalidSign = 0;
        status = 0;
        oneDataList.clear();
        firstPoint = true;
        lastLocation = null;
        updateTime = 0;
        altitudeJumpCount = 0;
        lastVerticalDistance = 0;
        baseVerticalDistance = 0;
        peakAltitude = 0;
        valleyAltitude = 0;

    }


    /**
     * 记录到文件
     */
    public void saveLastData() {
        // Writes the entries after the last full block; 47 entries gives indices 40 to 46. Each
        // call appends, so calling again without new entries writes the same tail again.
        if (oneDataList != null && oneDataList.size() > 0 && (oneDataList.size() % 20 != 0)) {
            //取最后的数据
            List<TrackLogDataModel> mData = new ArrayList<>();
            int count = oneDataList.size();
            int i = count / 20;
            if (count <= 20) {
                // Below 20 entries no block has been flushed, so the whole list is written.
                mData = oneDataList;
            } else {
                for (int index = i * 20; index < oneDataList.size(); index++) {
                    mData.add(oneDataList.get(index));
                }
            }
            saveOneDataFile(mData);
        }
    }

    /**
     * 保存OnData到文件
     */
    public void saveOneDataFile(List<TrackLogDataModel> mData) {


        // A null or empty list writes nothing and does not touch the file.
        if (mData == null || mData.size() <= 0) {
            return;
        }
        // Each record becomes one line of 15 comma-separated fields; readTxtFile parses them by
        // position, so both methods must keep the same order.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            TrackLogDataModel trackLogDataModel = mData.get(i);
            sb.append(trackLogDataModel.getLatitude() + ",");
            sb.append(trackLogDataModel.getLongitude() + ",");
            sb.append(trackLogDataModel.getSpeed() + ",");
            sb.append(trackLogDataModel.getAltitude() + ",");
            sb.append(trackLogDataModel.getAccuracy() + ",");
            sb.append(trackLogDataModel.getnStatus() + ",");
            sb.append(trackLogDataModel.getDuration() + ",");
            sb.append(trackLogDataModel.getDistance() + ",");
            sb.append(trackLogDataModel.getnRunIndex() + ",");
            sb.append(trackLogDataModel.getLatitudeOffset() + ",");
            sb.append(trackLogDataModel.getLongitudeOffset() + ",");
            sb.append(trackLogDataModel.getTimeStamp() + ",");
            sb.append(trackLogDataModel.getInvalidSign() + ",");
            sb.append(trackLogDataModel.getStopFlag() + ",");
            sb.append(trackLogDataModel.getSkiDistance() + "\n");
        }
        /**
         * 保存真实轨迹
         */
        if (ensureTrackFile(GPSTrackManager.gpsOneTrackPath)) {
            FileWriter fw = null;
            try {
                // Opened in append mode, so the blocks add up in one file; write errors are logged
                // and reported, not thrown.
                fw = new FileWriter(GPSTrackManager.gpsOneTrackPath, true);
                fw.write("" + sb);
            } catch (IOException e) {
                LogCus.d("记录轨迹异常:", e);
                CrashReport.postCatchedException(e);
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            }
        }
    }

    /**
     * 获取一天记录轨迹
     */
    public ArrayList<TrackLogDataModel> getOneDataFile() {
        ArrayList<TrackLogDataModel> myData = new ArrayList<TrackLogDataModel>();
        // Reads whatever is at the shared path; the list created on the line above is discarded.
        myData = readTxtFile(gpsOneTrackPath);
        return myData;
    }

    /**
     * 读取文件
     */
    public ArrayList<TrackLogDataModel> readTxtFile(String filePath) {
        ArrayList<TrackLogDataModel> myData = new ArrayList<>();

        File f = new File(filePath);

        // A missing file gives an empty list.
        if (f.exists()) {
            try {
                FileReader fileReader = new FileReader(filePath);
                BufferedReader br = new BufferedReader(fileReader);
                String tempLine;
                try {
                    while ((tempLine = br.readLine()) != null) {
                        // Each line must have 15 fields with integer speed, altitude and similar
                        // fields. A bad line ends the reading, and the rows parsed before it are
                        // still returned.
                        String[] strings = tempLine.split(",");//,分割
                        TrackLogDataModel trackLogDataModel = new TrackLogDataModel();

                        trackLogDataModel.setLatitude(Double.parseDouble(strings[0]));
                        trackLogDataModel.setLongitude(Double.parseDouble(strings[1]));
                        trackLogDataModel.setSpeed(Integer.parseInt(strings[2]));
                        trackLogDataModel.setAltitude(Integer.parseInt(strings[3]));
                        trackLogDataModel.setAccuracy(Integer.parseInt(strings[4]));
                        trackLogDataModel.setnStatus(Integer.parseInt(strings[5]));
                        trackLogDataModel.setDuration(Integer.parseInt(strings[6]));
                        trackLogDataModel.setDistance(Integer.parseInt(strings[7]));
                        trackLogDataModel.setnRunIndex(Integer.parseInt(strings[8]));
                        trackLogDataModel.setLatitudeOffset(Double.parseDouble(strings[9]));
                        trackLogDataModel.setLongitudeOffset(Double.parseDouble(strings[10]));
                        trackLogDataModel.setTimeStamp(Long.parseLong((strings[11])));
                        trackLogDataModel.setInvalidSign(Integer.parseInt(strings[12]));
                        trackLogDataModel.setStopFlag(Integer.parseInt(strings[13]));
                        trackLogDataModel.setSkiDistance(Integer.parseInt(strings[14]));
                        myData.add(trackLogDataModel);
                    }
                } finally {
                    br.close();
                    fileReader.close();
                }
            } catch (Exception e) {
                LogCus.d("读取文件失败", e);
                CrashReport.postCatchedException(e);
            }
        }
        return myData;
    }


    /**
     * 重置top值
     */
    public void resetTopData(TrackTopDataModel trackTopDataModel) {
        // Compared with the isRecover branch, this also restores the offsets and currentAltitude,
        // but leaves duration, maxAlt, minAlt and baseVerticalDistance as they are.
        topSpeed = trackTopDataModel.getTopSpeed();
        maxAltitude = trackTopDataModel.getMaxAltitude();
        minAltitude = trackTopDataModel.getMinAltitude();
        averageSpeed = trackTopDataModel.getAverageSpeed();
        _distanceTraveled = trackTopDataModel.getTotalDistance();
        verticalDistance = trackTopDataModel.getVerticalDistance();
        latitudeOffset = trackTopDataModel.getLatitudeOffset();
        longitudeOffset = trackTopDataModel.getLongitudeOffset();
        skiCount = trackTopDataModel.getSkiCount();
        startTime = trackTopDataModel.getStartTime();
        _nSkiDistance = trackTopDataModel.getSkiDistance();
        maxSlopeAngle = trackTopDataModel.getMaxSlopeAngle();
        currentAltitude = trackTopDataModel.getCurrentAltitude();
        updateTime = trackTopDataModel.getUpdate_time();

        //恢复数据后不再是首点
        firstPoint = false;
    }
}
