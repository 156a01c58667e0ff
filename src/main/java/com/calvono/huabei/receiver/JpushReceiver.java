/*
 * Turns JPush broadcasts into in-app updates and navigation. For custom messages and received
 * notifications it reads the extra JSON, parses its "data" value as a second JSON object, and, by
 * that object's "action" string, posts a count event on HermesEventBus or opens an invite window.
 * When a notification is opened it maps the same action to a numeric target, then starts the
 * matching activity, or MainActivity if UserUtils.isAppRunning is false. JSON errors are printed
 * and skip the event.
 */
package com.calvono.huabei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.calvono.huabei.model.DyMessRemindEveBus;
import com.calvono.huabei.model.FansMessRemindEveBus;
import com.calvono.huabei.model.PerMessRemindEveBus;
import com.calvono.huabei.model.SysMessRemindEveBus;
import com.calvono.huabei.model.TeachMessRemindEveBus;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.UserUtils;
import com.calvono.huabei.views.activity.InviteListActivity;
import com.calvono.huabei.views.activity.MainActivity;
import com.calvono.huabei.views.activity.OfficialMessageActivity;
import com.calvono.huabei.views.activity.SelfPointWBActivity;
import com.calvono.huabei.views.activity.SysMessageActivity;
import com.calvono.huabei.views.activity.VideoDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class JpushReceiver extends BroadcastReceiver {
    /**
     * Video id taken from a HuabeiTv_ action; read only when broadCastWhat is 4, which is set
     * together with it.
     */
    private String videoId;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Custom message: extra holds JSON whose "data" value is parsed again as a JSON object
            // with "action" and "count".
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String data = jsonObject.getString("data");

                try {
                    JSONObject dataObj = new JSONObject(data);
                    String action = dataObj.getString("action");
                    // A missing or non-integer count throws JSONException, caught below, and no
                    // event is posted.
                    int count = dataObj.getInt("count");
                    // Only these two actions post an event; any other action is ignored.
                    switch (action) {
                        case "Activity":
                            /*动态消息更新*/
                            HermesEventBus.getDefault().post(new DyMessRemindEveBus(count));
                            break;
                        case "PersonalLetter":
                            /*通知个人消息数量数据更新*/
                            HermesEventBus.getDefault().post(new PerMessRemindEveBus(count));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Notification arrival: same two-level JSON as above, with Follow, SystemInformation,
            // AppMessage, Consultation and invite actions handled.
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String data = jsonObject.getString("data");
                try {
                    JSONObject dataObj = new JSONObject(data);
                    String action = dataObj.getString("action");
                    // count is read before the switch, so the invite actions, which do not use it,
                    // are still skipped when it is missing.
                    int count = dataObj.getInt("count");
                    switch (action) {
                        case "Follow":
                            /*关注消息*/
                            HermesEventBus.getDefault().post(new FansMessRemindEveBus(count));
                            break;
                        case "SystemInformation":
                            /*系统消息推送*/
                            HermesEventBus.getDefault().post(new SysMessRemindEveBus(count));
                            break;
                        // AppMessage posts the same SysMessRemindEveBus as SystemInformation, so
                        // subscribers cannot tell the two apart.
                        case "AppMessage":
                            /*通知显示在官方助手*/
                            HermesEventBus.getDefault().post(new SysMessRemindEveBus(count));
                            break;
                        case "Consultation":
                            /*教学部消息*/
                            HermesEventBus.getDefault().post(new TeachMessRemindEveBus(count));
                            break;
                        case "InviteRoomUserReject":
                            // The invite window opens only while the
                            // "key_save_no_interrupt_status" preference is false; the last
                            // argument is 0 for a rejection and 1 for an InviteRoomUser_ invite.
                            if (!PreferencesUtils.getBoolean(context, "key_save_no_interrupt_status")) {
                                ToggleActivityUtils.toInviteWindowActivity(context, dataObj.toString(), 0);
                            }
                            break;
                        default:
                            // Prefix match because these actions carry text after the underscore.
                            if (action.startsWith("InviteRoomUser_")) {
                                /*直播中的邀请通知*/
                                if (!PreferencesUtils.getBoolean(context, "key_save_no_interrupt_status")) {
                                    ToggleActivityUtils.toInviteWindowActivity(context, dataObj.toString(), 1);
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            // Target code chosen from the action: 1 SystemInformation, 2 Follow, 3 Consultation, 4
            // HuabeiTv_ video, 5 invites, 6 AppMessage, 7 PointDetail; it stays 0 for other
            // actions or when the JSON fails to parse.
            int broadCastWhat = 0;
            // No count is read here, so an opened notification needs only data and action.
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String data = jsonObject.getString("data");
                try {
                    JSONObject dataObj = new JSONObject(data);
                    String action = dataObj.getString("action");
                    switch (action) {
                        case "Follow":
                            broadCastWhat = 2;
                            break;
                        case "PointDetail":
                            broadCastWhat = 7;
                            break;
                        case "SystemInformation":
                            broadCastWhat = 1;
                            break;
                        case "AppMessage":
                            /*官方助手消息*/
                            broadCastWhat = 6;
                            break;
                        case "Consultation":
                            /*教学部消息*/
                            broadCastWhat = 3;
                            break;
                        case "InviteRoomUserReject":
                            broadCastWhat = 5;
                            break;
                        default:
                            if (action.startsWith("HuabeiTv_")) {
                                /*action 形如 HuabeiTv_<视频id>*/
                                videoId = action.substring("HuabeiTv_".length());
                                broadCastWhat = 4;
                            } else if (action.startsWith("InviteRoomUser_")) {
                                broadCastWhat = 5;
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent1 = new Intent();
            // When UserUtils.isAppRunning returns false, every target falls back to MainActivity
            // and the parsed action is not used.
            if (UserUtils.isAppRunning(context)) {
                if (broadCastWhat == 4) {
                    intent1.setClass(context, VideoDetailActivity.class);
                    // Integer.valueOf throws NumberFormatException if the suffix is not a decimal
                    // integer, and nothing here catches it.
                    intent1.putExtra("VideoDetailActivity.tag_video_id", Integer.valueOf(videoId));
                } else if (broadCastWhat == 5) {
                    intent1.setClass(context, InviteListActivity.class);
                } else if (broadCastWhat == 6) {
                    intent1.setClass(context, OfficialMessageActivity.class);
                } else if (broadCastWhat == 7) {
                    intent1.setClass(context, SelfPointWBActivity.class);
                    intent1.putExtra("SelfPointWBActivity.tag_from_where", 1);
                } else {
                    intent1.setClass(context, SysMessageActivity.class);
                    intent1.putExtra("SysMessageActivity.tag_from_where", broadCastWhat);
                }
            } else {
                intent1.setClass(context, MainActivity.class);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context
            // such as a receiver's; CLEAR_TOP removes activities above an existing instance of the
            // target.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent1);
        }
    }
}
