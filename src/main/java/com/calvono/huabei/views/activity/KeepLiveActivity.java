/*
 * Shows a screen above the lock screen with live skiing figures that arrive through
 * HermesEventBus. onCreate sets the window flags, inflates and binds the views, and registers on
 * the bus, and onDestroy unregisters. Subscriber methods run on the main thread and write time,
 * distance, altitude and status text into the bound views. A finish event closes the page, while
 * any other finish event only clears the window flags. The close button closes the page at once,
 * and two taps on the background within 500 ms also close it.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.FinKeepLiveEveBus;
import com.calvono.huabei.model.GpsCountEveBus;
import com.calvono.huabei.model.StopTrailEveBus;
import com.calvono.huabei.model.UpdateKeepLiveEveBus;
import com.calvono.huabei.model.UpdateKeepTimeEveBus;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 锁屏时显示的保活页，展示滑雪时间、距离、海拔和GPS状态
 */
public class KeepLiveActivity extends BaseActivity {
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.status_text)
    TextView statusText;
    @InjectView(R.id.ski_text)
    TextView skiText;
    @InjectView(R.id.time_text)
    TextView timeText;
    @InjectView(R.id.altitue_text)
    TextView altitueText;
    @InjectView(R.id.tl_share_one)
    TableLayout tlShareOne;
    @InjectView(R.id.activity_keep_live)
    RelativeLayout activityKeepLive;
    /**
     * Always prints two decimals, so 1.234 becomes "1.23" and 2.5 becomes "2.50".
     */
    public NumberFormat doubleFormat = new DecimalFormat("0.00");
    private Window window;
    /**
     * Holds the uptimes of the last two background taps, oldest first, and both start at 0.
     */
    private long[] clickTimes = new long[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        window = this.getWindow();
        // Shows this window over the keyguard, dismisses a non-secure keyguard, turns the screen
        // on and keeps it on while the window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED +
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD +
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON +
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_keep_live);
        // Views must be injected before the listeners below are attached, because closeButton and
        // activityKeepLive are null until then.
        ButterKnife.inject(this);
        //注册EvenbBus 监听时间 和 数据更新
        HermesEventBus.getDefault().register(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every background tap shows the double-tap hint and records the tap time. The second tap
        // within 500 ms finishes the page.
        activityKeepLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(KeepLiveActivity.this, "双击进入滑呗");
                doubleClick();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the same four flags again on every start, so they return after a
        // FinKeepLiveEveBus with isFinish false has cleared them.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED +
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD +
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON +
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTime(UpdateKeepTimeEveBus bus) {
        // The null check drops time updates that arrive while timeText is not bound.
        if (timeText != null)
            timeText.setText(DateUtil.calculationsTime(bus.time));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UpdateKeepLiveEveBus bus) {
        if (bus.model != null) {
            int skiDistance = bus.model.getSkiDistance();
            if (skiText != null) {
                // The distance is scaled by 0.001 before formatting, so 2500 is shown as "2.50".
                skiText.setText(doubleFormat.format(skiDistance * 0.001));
            }
            if (altitueText != null) {
                altitueText.setText(String.valueOf(bus.model.getCurrentAltitude()));
            }
        }
    }

    /**
     * 接收GPS信号变化事件 更改状态文字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGpsStatus(GpsCountEveBus bus) {
        if (null != statusText) {
            String hint = "";
            // Counts of 13 to 18 and of 6 to 12 give the same text, and so do counts of 0 to 5. A
            // negative count matches no branch and leaves the hint empty.
            if (bus.count > 18) {
                hint = "GPS信号很好";
            } else if (bus.count > 12) {
                hint = "GPS信号良好";
            } else if (bus.count > 5) {
                hint = "GPS信号良好";
            } else if (bus.count > 0) {
                hint = "为了数据准确，请到开阔地";
            } else if (bus.count == 0) {
                hint = "为了数据准确，请到开阔地";
            }
            // The color is set again because the stop-trail handler turns this text red.
            statusText.setTextColor(getResources().getColor(R.color.color_16b6cc));
            statusText.setText(hint);
        }
    }

    /**
     * 接收超出滑雪场和禁止轨迹记录消息，更改状态文字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopTrailEveBus bus) {
        if (null != statusText) {
            String hint = "";
            // When isStop is false, or fromWhere is neither 1 nor 2, the hint stays empty, so the
            // status text is cleared and turned red.
            if (bus.isStop) {

                switch (bus.fromWhere) {
                    case 1://来自超出滑雪场范围
                        hint = getResources().getString(R.string.leave_ranch_hint);
                        break;
                    case 2://来自禁止进行记录轨迹
                        hint = getResources().getString(R.string.gps_prohibited_hint);
                        break;
                    default:
                        break;
                }
            }
            statusText.setTextColor(getResources().getColor(R.color.red));
            statusText.setText(hint);
        }
    }

    /**
     * 收到结束事件时关闭当前页面，否则清除锁屏显示和屏幕常亮标志
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinKeepLiveEveBus bus) {
        if (bus.isFinish) {
            finish();
        } else {
            // Clears the flags set in onCreate and onStart, so the screen can lock and turn off
            // while the page stays open.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED +
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD +
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON +
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        }
    }

    /**
     * The body is empty, so Boolean events delivered to this subscriber are received and ignored.
     */
    @Subscribe
    public void onEvent(Boolean isOn) {

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus would keep this destroyed
        // activity as a subscriber and keep calling it.
        super.onDestroy();
        //取消注册EventBus
        HermesEventBus.getDefault().unregister(this);
    }

    public void doubleClick() {
        // Shifts the stored times left and puts the current uptime in the last slot, so
        // clickTimes[0] holds the previous tap. For taps at 10000 and 10300, 10000 >= 10300 - 500
        // and the page finishes. On the first tap, clickTimes[0] is still 0 and fails the check
        // once uptime exceeds 500.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
            finish();
        }
    }
}
