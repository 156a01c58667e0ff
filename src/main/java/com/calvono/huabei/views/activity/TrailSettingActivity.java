/*
 * Lets the user change trail settings that are saved through PreferencesUtils. Some changes are
 * also posted on HermesEventBus or applied to the chat audio state held statically in
 * SocketMessageLisenter. onCreate binds the views and restores the location box in init.
 * setupCheckBoxes then restores each other box before attaching its listener, so restoring fires
 * no listener. Row clicks arrive through onClick and open other screens. The trail sound row first
 * needs both storage permissions, and onRequestPermissionsResult continues that path when the
 * request returns.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ShowSelfLocationModel;
import com.calvono.huabei.model.TrailSpeechEveBus;
import com.calvono.huabei.utils.IntentWrapper2;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.chat.ChatWebsocket.SocketMessageLisenter;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 自由轨迹 设置
 */

public class TrailSettingActivity extends BaseActivity {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.trail_speech_box)
    CheckBox trailSpeechBox;
    @InjectView(R.id.mass_speech_box)
    CheckBox massSpeechBox;
    @InjectView(R.id.send_self_location)
    CheckBox sendSelfLocation;
    @InjectView(R.id.no_interrupt_box)
    CheckBox noInterruptBox;
    @InjectView(R.id.help_image) // 帮助按钮
    ImageView helpImage;
    @InjectView(R.id.my_record_layout)
    RelativeLayout myRecordLayout;
    @InjectView(R.id.trail_sound_layout)
    RelativeLayout trailSoundLayout;

    /**
     * Request code matched in onRequestPermissionsResult to resume opening the trail sound screen.
     */
    private final static int requestStoragePermissionCode = 101; // 储存卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_setting);
        // Binding must come before init and setupCheckBoxes, which dereference the injected views.
        ButterKnife.inject(this);
        init();

        setupCheckBoxes();
    }

    /**
     * sendSelfLocation is restored from preferences here. This runs before the listener is
     * attached, so no ShowSelfLocationModel is posted.
     */
    private void init() {
        themeNameText.setVisibility(View.GONE); // 隐藏标题

        sendSelfLocation.setChecked(
                PreferencesUtils.getBoolean(this, "key_save_send_location_status", true));
    }

    private void setupCheckBoxes() {
        // The trail speech key is stored inverted: it holds true when announcements are off. So a
        // stored true shows an unchecked box, and checking the box stores false.
        trailSpeechBox.setChecked(!PreferencesUtils.getBoolean(TrailSettingActivity.this, "key_save_trail_speech_status"));
        trailSpeechBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferencesUtils.putBoolean(TrailSettingActivity.this, "key_save_trail_speech_status", false);
                } else {
                    PreferencesUtils.putBoolean(TrailSettingActivity.this, "key_save_trail_speech_status", true);
                }
                // The posted event carries true for both states, so the new state is found only in
                // the stored key.
                HermesEventBus.getDefault().post(new TrailSpeechEveBus(true));
            }
        }); // 轨迹播报

        // This key is not inverted: a stored true means the box is checked.
        massSpeechBox.setChecked(PreferencesUtils.getBoolean(TrailSettingActivity.this, "key_save_chat_speech_status"));
        massSpeechBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores true and drops queued audio. It stops the synthesizer and the
                // player if one is playing. Unchecking stores false, resumes the synthesizer and
                // sets mCanPlayNext.
                if(isChecked) {
                    PreferencesUtils.putBoolean(TrailSettingActivity.this, "key_save_chat_speech_status", true);

                    if(SocketMessageLisenter.mAudioDatas != null) {
                        SocketMessageLisenter.mAudioDatas.clear();
                    }
                    if(SocketMessageLisenter.mSpeechSynthesizer != null) {
                        SocketMessageLisenter.mSpeechSynthesizer.stop();
                    }
                    if(SocketMessageLisenter.mediaPlayer != null && SocketMessageLisenter.mediaPlayer.isPlaying()) {
                        SocketMessageLisenter.mediaPlayer.stop();
                        SocketMessageLisenter.mediaPlayer.release();
                        // The player is released and nulled only when it was playing; a paused or
                        // idle player is left as it is.
                        SocketMessageLisenter.mediaPlayer = null;
                    }

                } else {
                    PreferencesUtils.putBoolean(TrailSettingActivity.this, "key_save_chat_speech_status", false);

                    if(SocketMessageLisenter.mSpeechSynthesizer != null) {
                        SocketMessageLisenter.mSpeechSynthesizer.resume();
                    }
                    SocketMessageLisenter.mCanPlayNext = true;
                }
            }
        }); // 群聊播报

        // Each change is saved and then posted as a ShowSelfLocationModel carrying the new state,
        // for example false when the box is unchecked.
        sendSelfLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferencesUtils.putBoolean(TrailSettingActivity.this, "key_save_send_location_status", true);
                    HermesEventBus.getDefault().post(new ShowSelfLocationModel(true));
                } else {
                    PreferencesUtils.putBoolean(TrailSettingActivity.this, "key_save_send_location_status", false);
                    HermesEventBus.getDefault().post(new ShowSelfLocationModel(false));
                }
            }
        }); // 显示自己的位置

        // Do-not-disturb is only saved; this screen posts no event for it.
        noInterruptBox.setChecked(PreferencesUtils.getBoolean(TrailSettingActivity.this, "key_save_no_interrupt_status"));
        noInterruptBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferencesUtils.putBoolean(TrailSettingActivity.this, "key_save_no_interrupt_status", true);
                } else {
                    PreferencesUtils.putBoolean(TrailSettingActivity.this, "key_save_no_interrupt_status", false);
                }
            }
        }); // 免打扰
    }


    /**
     * These ids match the six views the injector wires to onClick, and the switch has one case for
     * each.
     */
    @OnClick({R.id.left_back_button, R.id.rank_layout, R.id.my_record_layout, R.id.trail_sound_layout, R.id.help_layout, R.id.keep_app_alive})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.rank_layout: // 排行榜
                ToggleActivityUtils.toTrailRankH5Activity(this, "", "", 2);
                break;
            case R.id.my_record_layout: // 我的自由轨迹记录
                ToggleActivityUtils.toHistoryTrailActivity(this);
                break;
            case R.id.trail_sound_layout: // 轨迹声音
                // Both read and write storage must already be granted to go straight to the sound
                // screen. Otherwise both are requested on Android 6.0 and later, and on earlier
                // versions the click does nothing.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ToggleActivityUtils.toTrailSoundActivity(TrailSettingActivity.this);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestStoragePermissionCode);
                    }
                }
                break;
            case R.id.help_layout:
                ToggleActivityUtils.toCommonWebviewActivity(this, 1);
                break;
            case R.id.keep_app_alive:
                IntentWrapper2.whiteListMatters2(this, "轨迹记录功能");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case requestStoragePermissionCode:
                // Only the first result, for READ_EXTERNAL_STORAGE, decides the outcome. An empty
                // result array, which Android delivers when the request is interrupted, leaves the
                // screen as it is.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ToggleActivityUtils.toTrailSoundActivity(this);
                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
            default:
                break;
        }
        // The superclass still receives every result, including ones for other request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Through the injector's reset this nulls the nine bound fields; the check box listeners
        // stay on the views.
        ButterKnife.reset(this);
    }

}
