/*
 * Shows a dialog explaining why the app must keep running in the background, and on confirmation
 * opens the matching system settings screen. The target screen is chosen before the dialog
 * appears, based on the API level and the current battery optimization state.
 */
package com.calvono.huabei.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 引导用户把应用加入电池优化白名单，使后台功能（如轨迹记录）不被系统结束
 */
public class IntentWrapper2 {

    public static void whiteListMatters2(final Activity activity, String reason) {
        final Intent intent;
        // On API 23 and up, an app that is not yet exempt gets the direct exemption request. An
        // app that is already exempt, or any older version, gets the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !((PowerManager) activity.getSystemService(Activity.POWER_SERVICE)).isIgnoringBatteryOptimizations(activity.getPackageName())) {
            intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        // reason is placed at the front of the message. The cancel button only dismisses the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle("需要允许后台运行")
                .setMessage(reason + "需要应用在后台持续运行，请在接下来的设置中允许本应用忽略电池优化并保持后台运行。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // intent is final and captured by the listener, which is why it is built
                        // before the dialog opens.
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
