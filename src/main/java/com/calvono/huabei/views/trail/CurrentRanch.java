/*
 * Holds process-wide state about the ski area and the recording status in a singleton, which is
 * created on the first getInstance call and registers itself on HermesEventBus at that point. Bus
 * events set the auto-stop, continue, entry and in-ranch flags. A TrailRanchDataEveBus loads the
 * ranch's bounding box, altitude, id, update time and area string, or zeroes them all when it
 * carries no entity. isInRanch tests a point against the box, and pnPoly runs an even-odd crossing
 * test against the vertex arrays it is given. GpsTrackControl writes mStatus and
 * RanchLocationListener writes the recent-fix list directly.
 */
package com.calvono.huabei.views.trail;

import android.location.Location;

import com.calvono.huabei.db.SkiRanchDbEntity;
import com.calvono.huabei.model.TrailIsAutoStopEveBus;
import com.calvono.huabei.model.TrailIsContinueEveBus;
import com.calvono.huabei.model.TrailIsEntryEveBus;
import com.calvono.huabei.model.TrailIsInRanchEveBus;
import com.calvono.huabei.model.TrailRanchDataEveBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class CurrentRanch implements Serializable {

    /**
     * Replaced as a whole by saveFiveGPS; it can be null, since RanchLocationListener passes null
     * when it is constructed.
     */
    public List<Location> mFiveGpsList = new ArrayList<>();//最近5次的GPS
    /**
     * isInRanch treats StartLat as the larger latitude and StartLng as the smaller longitude; all
     * four edges are 0 when no ranch is loaded.
     */
    public double mCurRanchStartLat = 0;//纬度,南北
    public double mCurRanchEndLat = 0;
    public double mCurRanchStartLng = 0;//经度，东西
    public double mCurRanchEndLng = 0;
    public boolean mIsAutoStop = false;
    public boolean mIsInRanch = false;
    public int mRanchId = 0;

    public int mHeight = 0;
    /**
     * Copy of GpsTrackControl's track state: 0 stopped, 1 recording, 2 paused.
     */
    public int mStatus = 0;
    public boolean mIsEntry = false;
    public boolean mIsContinue;//是否是继续滑雪
    /**
     * Rebuilt from mArea on every pnPoly call.
     */
    private double[] ranchX;
    private double[] ranchY;
    private List<SkiRanchDbEntity> ranchList;
    public String mArea;
    public long ranch_update_time;

    //构造函数里注册EventBus
    private CurrentRanch() {
        // Registering here means the singleton receives bus events from the moment getInstance
        // first creates it.
        HermesEventBus.getDefault().register(this);
    }

    /**
     * 单例实现
     */
    public static CurrentRanch getInstance() {
        // The holder class is initialised on the first call, so the JVM's class initialisation
        // builds exactly one instance, lazily.
        return SingletonHolder.instance;
    }

    //增加了readResolve，反序列化之后会调用此方法，直接返回single instance
    private Object readResolve() {
        return getInstance();
    }


    static class SingletonHolder {
        static final CurrentRanch instance = new CurrentRanch();

        private SingletonHolder() {
        }
    }

    /**
     * 判断GPS信号在不在雪场的范围内
     *
     * @param x 纬度
     * @param y 经度
     */
    public boolean isInRanch(double x, double y) {
        boolean isInRanch = false;
        // Every side is an open bound, so a point exactly on an edge counts as outside, and with
        // the all-zero reset box nothing is inside. For example, with lat 40.1 to 40.0 and lng
        // 116.0 to 116.2, the point (40.05, 116.1) is inside.
        if (mCurRanchEndLat < x
                && mCurRanchStartLat > x
                && mCurRanchStartLng < y
                && mCurRanchEndLng > y) {
            isInRanch = true;
        } else {
            isInRanch = false;
        }

        return isInRanch;
    }


    /**
     * 用于喧道的奇偶算法
     */
    public boolean pnPoly(double recX[], double recY[], double x, double y) {
        boolean res = false;
        int i, j;
        // The vertex count comes from recX, so recY needs at least as many entries.
        int nvert = recX.length;

        // With no area loaded, the result is false whatever the arrays hold.
        if (mArea != null) {

            // Each '(' becomes a space that trim later removes; for example, "(40.1, 116.2, 40.0,
            // 116.3" gives x values {40.1, 40.0} and y values {116.2, 116.3}.
            mArea = mArea.replace('(', ' ');
            String[] coordinates = mArea.split(",");

            // 区域坐标按 x, y 交替排列
            ranchX = new double[(coordinates.length + 1) / 2];
            // Sizing both arrays to (length + 1) / 2 lets an odd count fit: 5 values give 3 x
            // slots and 3 y slots, and the last y slot stays 0.
            ranchY = new double[(coordinates.length + 1) / 2];
            for (int n = 0; n < coordinates.length; n++) {
                if (n % 2 == 0) {
                    // A token that is not a number makes Double.valueOf throw
                    // NumberFormatException out of pnPoly.
                    ranchX[n / 2] = Double.valueOf(coordinates[n].trim());
                } else {
                    ranchY[n / 2] = Double.valueOf(coordinates[n].trim());
                }
            }

            // j trails i, so each edge is visited once, and the last vertex wraps round to the
            // first. Each edge that straddles y and crosses to the right of x flips res, so an odd
            // count of crossings means inside. The straddle test also skips horizontal edges, so
            // the divisor is never zero. For the unit square and the point (0.5, 0.5), only the
            // edge at x = 1 flips res, so the result is true.
            for (i = 0, j = nvert - 1; i < nvert; j = i++) {
                if (((recY[i] > y) != (recY[j] > y)) &&
                        (x < (recX[j] - recX[i]) * (y - recY[i]) / (recY[j] - recY[i]) +
                                recX[i])) {
                    res = !res;
                }
            }

            return res;
        } else {
            return false;
        }
    }


    /**
     * 保存最近五次GPS信号
     */
    public void saveFiveGPS(List<Location> location) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show
        // here.
        mFiveGpsList = location;
    }

    @Subscribe
    public void onEvent(Boolean boo) {

    }


    /**
     * 记录是否自动停止
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrailIsAutoStopEveBus isAutoEveBus) {
        mIsAutoStop = isAutoEveBus.isAuto;
    }

    /**
     * 是否继续滑雪
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrailIsContinueEveBus isContinueEveBus) {
        mIsContinue = isContinueEveBus.isContinue;
    }

    /**
     * 当开始滑雪时候EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrailIsEntryEveBus isEntryEveBu) {
        mIsEntry = isEntryEveBu.isEntry;
    }


    /**
     * 更新是否在和喧内的最新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrailIsInRanchEveBus isInRanchEveBus) {
        mIsInRanch = isInRanchEveBus.isInRanch;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrailRanchDataEveBus trailRanchDataEveBus) {
        // With no entity, every ranch field is cleared, so isInRanch and pnPoly then return false.
        if (trailRanchDataEveBus == null || trailRanchDataEveBus.entity == null) {
            mCurRanchStartLat = 0;//纬度,南北
            mCurRanchEndLat = 0;
            mCurRanchStartLng = 0;//经度，东西
            mCurRanchEndLng = 0;
            mHeight = 0;
            mRanchId = 0;
            ranch_update_time = 0L;
            mArea = null;
        } else {
            mCurRanchStartLat = trailRanchDataEveBus.entity.getStart_lat_wgs8();//纬度,南北
            mCurRanchEndLat = trailRanchDataEveBus.entity.getEnd_lat_wgs8();
            mCurRanchStartLng = trailRanchDataEveBus.entity.getStart_lng_wgs8();//经度，东西
            mCurRanchEndLng = trailRanchDataEveBus.entity.getEnd_lng_wgs8();
            mHeight = trailRanchDataEveBus.entity.getSki_altitude();
            mRanchId = trailRanchDataEveBus.entity.getId();
            ranch_update_time = trailRanchDataEveBus.entity.getUpdated_at_time();
            mArea = trailRanchDataEveBus.entity.getArea();
        }
    }
}
