/*
 * Issues JPush alias and tag requests and handles alias results, retrying a timed-out or busy
 * alias call after a minute. handleAction stores each request bean in the static tagAliasBeans map
 * under its sequence number, then calls the JPushInterface method chosen by isAliasAction and
 * action. onAliasOperatorResult looks the bean up by the result's sequence: success removes it and
 * shows a toast; codes 6002 or 6014 while online go to retryOnBusy, which posts the bean to the
 * handler; the handler later assigns a new sequence and calls handleAction again. Other failures
 * are only toasted.
 */
package com.calvono.huabei.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;

import java.util.Locale;
import java.util.Set;

public class JpushOtherReceiver extends JPushMessageReceiver {
    /**
     * Action codes 1 to 6 select the JPushInterface call in handleAction and the verb in
     * operationName.
     */
    public static final int ACTION_CHECK = 6;
    public static final int ACTION_GET = 5;
    public static final int DELAY_SEND_ACTION = 1;
    /**
     * Static request counter, advanced only by the retry path; first requests use the sequence
     * their caller passes to handleAction.
     */
    public static int sequence = 1;
    /**
     * 对应极光推送的操作类型
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    /**
     * Set by init; while it is null the delayed retry is dropped.
     */
    private Context appContext;
    /**
     * Static, so all instances share it; onAliasOperatorResult matches a result to its request
     * through this map.
     */
    private static final SparseArray<TagAliasBean> tagAliasBeans = new SparseArray<TagAliasBean>();


    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so the receiver
     * must be constructed on a thread that has one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_SEND_ACTION:
                    if (msg.obj != null && msg.obj instanceof TagAliasBean) {
                        // A retry gets a fresh sequence, so its result is keyed apart from the
                        // failed attempt; e.g. with the counter at 1 the retry runs as 2.
                        sequence++;
                        TagAliasBean tagAliasBean = (TagAliasBean) msg.obj;
                        tagAliasBeans.put(sequence, tagAliasBean);
                        if (appContext != null) {
                            handleAction(appContext, sequence, tagAliasBean);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        init(context);
        TagAliasBean tagAliasBean = tagAliasBeans.get(sequence);
        if (tagAliasBean != null) {
            if (jPushMessage.getErrorCode() == 0) {
                tagAliasBeans.remove(sequence);
                ToastUtils.show(context, operationName(tagAliasBean.action) + " alias success");
            } else {
                String logs = "Failed to " + operationName(tagAliasBean.action) + " alias, errorCode:" + jPushMessage.getErrorCode();
                // retryOnBusy shows its own toast when it schedules a retry, so this message
                // appears only for failures it declines.
                if (!retryOnBusy(jPushMessage.getErrorCode(), tagAliasBean)) {
                    ToastUtils.show(context, logs);
                }
            }
        }
    }


    /**
     * 用于失败重试,在一分钟之后
     *
     * @param errorCode     极光返回的错误码
     * @param tagAliasBean 解析的请求Bean
     * @return 是否已经处理,true 表示已安排重试
     */
    private boolean retryOnBusy(int errorCode, TagAliasBean tagAliasBean) {
        boolean handled = false;
        // Retries only when online and for codes 6002 or 6014, which buildFailureMessage labels
        // timeout and server too busy; otherwise it returns false.
        if (NetWorkUtils.isNetworkConnected() && (errorCode == 6002 || errorCode == 6014) && tagAliasBean != null) {
            Message message = new Message();
            message.what = DELAY_SEND_ACTION;
            message.obj = tagAliasBean;
            // 1000 * 60 = 60000 ms, the 60s the toast text states.
            handler.sendMessageDelayed(message, 1000 * 60);
            String failureMessage = buildFailureMessage(tagAliasBean.isAliasAction, tagAliasBean.action, errorCode);
            ToastUtils.show(appContext, failureMessage);
            handled = true;
        }
        return handled;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        init(context);

        if (tagAliasBean != null) {
            // Stored before the JPush call so the result callback can find the entry.
            put(sequence, tagAliasBean);
            if (tagAliasBean.isAliasAction) {
                // Alias requests act only on GET, DELETE and SET; other action codes do nothing
                // beyond the store above.
                switch (tagAliasBean.action) {
                    case ACTION_GET:
                        JPushInterface.getAlias(context, sequence);
                        break;
                    case ACTION_DELETE:
                        JPushInterface.deleteAlias(context, sequence);
                        break;
                    case ACTION_SET:
                        JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                        break;
                    default:
                        break;
                }
            } else {
                switch (tagAliasBean.action) {
                    case ACTION_GET:
                        JPushInterface.getAllTags(context, sequence);
                        break;
                    case ACTION_SET:
                        JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                        break;
                    case ACTION_ADD:
                        JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                        break;
                    case ACTION_DELETE:
                        JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                        break;
                    case ACTION_CLEAN:
                        JPushInterface.cleanTags(context, sequence);
                        break;
                    case ACTION_CHECK:
                        //一次只能check一个tag
                        String tag = (String) tagAliasBean.tags.toArray()[0];
                        JPushInterface.checkTagBindState(context, sequence, tag);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    public void put(int sequence, TagAliasBean tagAliasBean) {
        tagAliasBeans.put(sequence, tagAliasBean);
    }



    /**
     * Example: ACTION_SET (2) gives "set"; codes outside 1 to 6 fall to the default text.
     */
    private String operationName(int action) {
        String actName;
        switch (action) {
            case ACTION_GET:
                actName = "get";
                break;
            case ACTION_DELETE:
                actName = "delete";
                break;
            case ACTION_SET:
                actName = "set";
                break;
            case ACTION_ADD:
                actName = "add";
                break;
            case ACTION_CHECK:
                actName = "check";
                break;
            case ACTION_CLEAN:
                actName = "clean";
                break;
            default:
                actName = "unkonw operation";
                break;
        }
        return actName;
    }

    /**
     * 失败之后构造重试的文本提示
     *
     * @param isAliasAction 是否是alias操作
     * @param action        action类型
     * @param errorCode        jpush的错误码
     * @return 重试提示文本
     */
    private String buildFailureMessage(boolean isAliasAction, int action, int errorCode) {
        // Example: alias, ACTION_SET, code 6014 gives "Failed to set alias due to server too busy.
        // Try again after 60s."; every code but 6002 is labelled server too busy.
        String actionName = isAliasAction ? "alias" : " tags";
        String reason = errorCode == 6002 ? "timeout" : "server too busy";
        return String.format(Locale.ENGLISH, "Failed to %s %s due to %s. Try again after 60s.", operationName(action), actionName, reason);
    }


    /**
     * One alias or tag request. The fields are package-private, so only code in this package can
     * fill them; isAliasAction decides whether action means an alias or a tag operation.
     */
    public static class TagAliasBean {
        int action;
        Set<String> tags;
        String alias;
        boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", tags=" + tags +
                    ", alias='" + alias + '\'' +
                    ", isAliasAction=" + isAliasAction +
                    '}';
        }
    }
}
