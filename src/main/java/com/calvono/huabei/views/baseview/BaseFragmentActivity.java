/*
 * Base FragmentActivity with the same start-time checks as BaseActivity: after at least five
 * minutes away it shows a weighted full-screen ad for the saved page, and it scans the clipboard
 * for the marker string. Unlike BaseActivity, it registers an UpgradeReceiver for several
 * app-defined actions and battery changes in onCreate and unregisters it in onDestroy, and it does
 * no URI routing or push and analytics calls. The ad path runs showSavedPageAd, then
 * filterOnResumeAds, then showWeightedAd, driven by values kept in shared preferences.
 */
package com.calvono.huabei.views.baseview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.ShowFullAdEveBus;
import com.calvono.huabei.receiver.UpgradeReceiver;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * FragmentActivity基类
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * Public flag that other code can read to tell whether the activity is destroyed; it is false
     * from onStart on and set to true in onDestroy.
     */
    public boolean mIsViewDestroyed = false;
    private UpgradeReceiver upgradeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        LogCus.d(getClass().getSimpleName(), "onCreate");

        // The receiver is created and registered once per instance and stays registered until
        // onDestroy, which unregisters it.
        if (upgradeReceiver == null) {
            //升级广播接收者
            upgradeReceiver = new UpgradeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.calvono.huabei.upgradebroadcast");
            intentFilter.addAction("com.calvono.huabei.TRACKTIME");
            intentFilter.addAction("com.calvono.huabei.GPSCOUNT");
            intentFilter.addAction("com.calvono.huabei.TRACKISUPLOAD");
            intentFilter.addAction("com.calvono.huabei.TRACKDATA");
            // Besides the app's own actions, system battery-change broadcasts reach the same
            // receiver.
            intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
            registerReceiver(upgradeReceiver, intentFilter);
        }
    }

    @Override
    protected void onStart() {
        mIsViewDestroyed = false;
        super.onStart();

        LogCus.d(getClass().getSimpleName(), "onStart");

        //离开超过5分钟后回到前台，展示当前页面的全屏广告
        if (PreferencesUtils.getLong(this, "save_now_time_info") != 0) {
            long currentTime = DateUtil.getCurrentTime();
            long now_pause_time = PreferencesUtils.getLong(this, "save_now_time_info");
            // A zero stored time means there is no pending timestamp; the difference is treated as
            // milliseconds and truncated to whole minutes, so 299,999 ms gives 4 and no ad, while
            // 300,000 ms gives 5.
            long minute = (currentTime - now_pause_time) / (60 * 1000);
            if (minute >= 5) {
                showSavedPageAd();
            }
            // Cleared even when no ad is shown, so each stored time is checked only once.
            PreferencesUtils.putLong(this, "save_now_time_info", 0);
        }

        //剪贴板中的集结口令
        boolean key_clipBoard = PreferencesUtils.getBoolean(this, "clip_board", false);
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // A set clip_board flag empties the clipboard and is itself cleared, and the read below is
        // skipped for this start because it requires the flag to be false.
        if (key_clipBoard) {
            ClipData cd = ClipData.newPlainText(null, "");
            cmb.setPrimaryClip(cd);
            PreferencesUtils.putBoolean(this, "clip_board", false);
        }

        if (cmb.hasPrimaryClip() && !key_clipBoard) {
            ClipData cd = cmb.getPrimaryClip();
            // Only the first clip item is read; a non-text item yields null and is ignored.
            ClipData.Item item = cd.getItemAt(0);
            CharSequence content = item.getText();
            if (content != null) {
                String key = "#滑呗集结口令#";
                String string = content.toString();
                // The confirm screen opens only when the text contains the marker and is longer
                // than 54 characters, and it receives the full text.
                if (string.contains(key) && string.length() > 54) {
                    ToggleActivityUtils.toConfirmJoinMassActivity(this, string);
                }
            }

        }
    }

    private void showSavedPageAd() {
        // Values 1, 2, 4 and 5 choose a cached ad list; 3 posts a ShowFullAdEveBus event with
        // value 3 instead; any other value shows nothing.
        int nowPageInfo = PreferencesUtils.getInt(this, "save_now_page_info");
        switch (nowPageInfo) {
            case 1:
                filterOnResumeAds(SaveModelToSP.getHomePageAd());
                break;
            case 2:
                filterOnResumeAds(SaveModelToSP.getActivityAd());
                break;
            case 3:
                HermesEventBus.getDefault().post(new ShowFullAdEveBus(3));
                break;
            case 4:
                filterOnResumeAds(SaveModelToSP.getStoreAd());
                break;
            case 5:
                filterOnResumeAds(SaveModelToSP.getMyAd());
                break;
            default:
                break;
        }
    }

    /**
     * 找出被标记了on_resume的广告
     */
    private void filterOnResumeAds(List<AdModel> adModels) {
        // Null, empty or on_resume-free lists end here, so showWeightedAd never receives an empty
        // list.
        if (adModels != null && adModels.size() > 0) {
            List<AdModel> adModelList = new ArrayList<>();
            for (AdModel adModel : adModels) {
                if (adModel.getShow_timing().equals("on_resume")) {
                    adModelList.add(adModel);
                }
            }
            if (adModelList.size() > 0) {
                showWeightedAd(adModelList);
            }
        }
    }

    /**
     * 按权重展示广告
     */
    private void showWeightedAd(List<AdModel> adModels) {
        // One ad is shown as is; several are expanded into a pool with copies proportional to
        // priority, then one slot is drawn uniformly.
        if (adModels.size() > 1) {
            List<AdModel> adModelList = new ArrayList<>();
            int totalPriority = 0;
            for (AdModel adModel : adModels) {
                totalPriority = adModel.getPriority() + totalPriority;
            }
            for (AdModel adModel : adModels) {
                float weightRatio = (float) adModel.getPriority() / totalPriority; //权重占比
                float itemCount = 100 * weightRatio;
                // Because i is compared with a fractional count, copies round up: priorities 1 and
                // 3 give 25 and 75 copies, and 1 and 2 give 34 and 67. All-zero priorities give
                // NaN ratios, an empty pool and no ad.
                for (int i = 0; i < itemCount; i++) {
                    adModelList.add(adModel);
                }
            }
            if (adModelList.size() > 0) {
                // Math.random is below 1, so the index stays between 0 and size minus 1.
                int position = (int) (Math.random() * adModelList.size());
                ToggleActivityUtils.toShowFullAdActivity(this, adModelList.get(position));
            }
        } else {
            AdModel adModel = adModels.get(0);
            ToggleActivityUtils.toShowFullAdActivity(this, adModel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Written as true on every resume; this class never resets it.
        PreferencesUtils.putBoolean(this, "key_save_app_resume", true);

        LogCus.d(getClass().getSimpleName(), "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogCus.d(getClass().getSimpleName(), "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogCus.d(getClass().getSimpleName(), "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsViewDestroyed = true;
        // Releases the receiver registered in onCreate.
        unregisterReceiver(upgradeReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets share flows started from a subclass receive their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
