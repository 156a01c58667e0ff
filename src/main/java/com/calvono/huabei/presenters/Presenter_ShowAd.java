package com.calvono.huabei.presenters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.calvono.huabei.model.CloseAdEventBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SkipAdEveBus;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 广告页面mvp
 */

public class Presenter_ShowAd {
    /**
     * Chooses the next screen after the ad and schedules it on the ad page's Handler after a fixed
     * delay.
     */
    private Activity activity;
    private static final int MSG_MAIN = 1;
    private static final int MSG_PERFECT_INFO = 2;
    private static final int MSG_ATTRACT_USER = 101;//没有token时，显示引导用户页面消息
    /**
     * This field is static, so it is shared by all instances and reset to 4000 ms by every
     * constructor. For example, scheduleNextStep dispatches its message 4 s after it is called.
     */
    private static long delayMillis;
    private PersonalCenterInfo.DataBean.UserBean userInfo;
    /**
     * This records which message "what" was scheduled, so a skip can remove exactly that message.
     */
    private int pendingMsg;
    private Handler handler;

    public Presenter_ShowAd(Activity activity) {
        this.activity = activity;
        // Registered here so onEventMainThread receives SkipAdEveBus.
        HermesEventBus.getDefault().register(this);
        delayMillis = 4000L;
    }

    /**
     * 处理广告界面消息
     *
     * @param msg 消息体
     */
    public void msgHandled(Message msg) {
        switch (msg.what) {
            case MSG_PERFECT_INFO:
                ToggleActivityUtils.toPerfectPersonalInfoActivity(activity, userInfo);
                break;
            case MSG_MAIN:
                ToggleActivityUtils.toMainActivity(activity);
                break;
            case MSG_ATTRACT_USER:
                ToggleActivityUtils.toAttractUserActivity(activity);
                break;
        }
        // CloseAdEventBus is posted after every handled message, including a "what" that matches
        // no case.
        HermesEventBus.getDefault().post(new CloseAdEventBus(true));
    }

    /**
     * 判定是否已经登录，完善了个人详细信息，延时发送对应消息
     *
     * @param handler 广告页面消息队列
     */
    public void scheduleNextStep(final Handler handler) {
        this.handler = handler;
        String tokenInfo = PreferencesUtils.getString(activity, "save_request_token_info");
        userInfo = LoginManager.getUserLogined(activity);
        // If a token is stored but no logged-in user is found, the main page is scheduled, as the
        // launcher does.
        if (tokenInfo != null) {
            if (userInfo != null) {
                // Status 0 routes to the perfect-info page; any other status goes to the main
                // page.
                if (userInfo.getStatus() == 0) {
                    pendingMsg = MSG_PERFECT_INFO;
                    handler.sendEmptyMessageDelayed(MSG_PERFECT_INFO, delayMillis);
                } else {
                    pendingMsg = MSG_MAIN;
                    handler.sendEmptyMessageDelayed(MSG_MAIN, delayMillis);
                }
            } else {
                pendingMsg = MSG_MAIN;
                handler.sendEmptyMessageDelayed(MSG_MAIN, delayMillis);
            }
        } else {
            pendingMsg = MSG_ATTRACT_USER;
            handler.sendEmptyMessageDelayed(MSG_ATTRACT_USER, delayMillis);
        }
    }

    @Subscribe
    public void onEvent(Boolean b) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkipAdEveBus bus) {
        // handler is null until scheduleNextStep runs. Removing pendingMsg stops the delayed navigation
        // from firing after a skip.
        if (bus.isSkip && handler != null) {
            //如果处理的message在message队列中，则移除
            handler.removeMessages(pendingMsg);
        }
    }

}
