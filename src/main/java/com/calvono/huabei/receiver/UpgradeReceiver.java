/*
 * Routes app-defined broadcasts to the screen whose context receives them. The upgrade action
 * calls upgradeCallBack when that context implements IUpgradePackage. The track time, data, upload
 * and GPS count actions find MainTrackFragment in container containerMT of a MainTrackActivity
 * context and hand it the intent's extras. Battery-change broadcasts are matched but do nothing.
 */
package com.calvono.huabei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TrackViewModel;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.views.activity.MainTrackActivity;
import com.calvono.huabei.views.fragment.MainTrackFragment;

public class UpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            String action = intent.getAction();
            if (action.equals("com.calvono.huabei.upgradebroadcast")) {
                if (context != null && context instanceof IUpgradePackage)
                    ((IUpgradePackage) context).upgradeCallBack();

            } else if ("com.calvono.huabei.TRACKTIME".equals(action)) {
                // These branches act only when the receiving context is the activity itself; with
                // any other context the broadcast is ignored.
                if (context instanceof MainTrackActivity) {
                    MainTrackFragment mainTrackFragment =
                            (MainTrackFragment) ((MainTrackActivity) context).getSupportFragmentManager().findFragmentById(R.id.containerMT);
                    if (mainTrackFragment != null) {
                        // A missing timeCount extra gives 0.
                        mainTrackFragment.setSportTime(intent.getIntExtra("timeCount", 0));
                    }
                }
            } else if ("com.calvono.huabei.TRACKDATA".equals(action)) {
                if (context instanceof MainTrackActivity) {
                    MainTrackFragment mainTrackFragment =
                            (MainTrackFragment) ((MainTrackActivity) context).getSupportFragmentManager().findFragmentById(R.id.containerMT);
                    // The TrackData extra must hold a serialized TrackViewModel; when it is
                    // missing the value is null and the fragment is not updated.
                    TrackViewModel trackViewModel = (TrackViewModel) intent.getSerializableExtra("TrackData");
                    if (trackViewModel != null && mainTrackFragment != null) {
                        mainTrackFragment.setTrackData(trackViewModel);
                    }
                }
            } else if ("com.calvono.huabei.TRACKISUPLOAD".equals(action)) {
                if (context instanceof MainTrackActivity) {
                    MainTrackFragment mainTrackFragment =
                            (MainTrackFragment) ((MainTrackActivity) context).getSupportFragmentManager().findFragmentById(R.id.containerMT);
                    if (mainTrackFragment != null) {
                        mainTrackFragment.uploadTrack();
                    }
                }
            } else if ("com.calvono.huabei.GPSCOUNT".equals(action)) {
                if (context instanceof MainTrackActivity) {
                    MainTrackFragment mainTrackFragment =
                            (MainTrackFragment) ((MainTrackActivity) context).getSupportFragmentManager().findFragmentById(R.id.containerMT);
                    if (mainTrackFragment != null) {
                        // A missing gpsCount extra gives 0.
                        mainTrackFragment.setGpsStatus(intent.getIntExtra("gpsCount", 0));
                    }
                }

            } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                //电池电量变化

            }
        } catch (Exception e) {
            // Any exception in the dispatch, such as a failed cast, is only logged.
            LogCus.e(e.getMessage(), e.getMessage());
        }

    }
}
