/*
 * Lets the user pick one of six teach types, then passes that choice on to the next screen
 * together with the video and expert data from the starting intent. onCreate sets the layout,
 * binds the views, registers with HermesEventBus and reads the intent extras. Every tap on a row,
 * on back or on next step reaches onViewClicked. That method keeps teachType and the radio buttons
 * in step by clearing all six radios first and then checking one. A FinishDyPublishEveBus event
 * with isFinish set closes the screen, and onDestroy undoes both the binding and the bus
 * registration.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 选择求教类型 activity
 */

public class SelectTeachTypeActivity extends BaseActivity{

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;

    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.radio_one)
    RadioButton radioOne;
    @InjectView(R.id.ll_one)
    LinearLayout llOne;
    @InjectView(R.id.radio_two)
    RadioButton radioTwo;
    @InjectView(R.id.ll_two)
    LinearLayout llTwo;
    @InjectView(R.id.radio_three)
    RadioButton radioThree;
    @InjectView(R.id.ll_three)
    LinearLayout llThree;
    @InjectView(R.id.radio_four)
    RadioButton radioFour;
    @InjectView(R.id.ll_four)
    LinearLayout llFour;
    @InjectView(R.id.radio_five)
    RadioButton radioFive;
    @InjectView(R.id.ll_five)
    LinearLayout llFive;
    @InjectView(R.id.radio_six)
    RadioButton radioSix;
    @InjectView(R.id.ll_six)
    LinearLayout llSix;
    @InjectView(R.id.next_step)
    TextView nextStep;


    private int videoId;//视频id
    private String localPath;//视频本地地址
    /**
     * Stays 0 until a row is tapped, and after that it holds one of 1, 2, 3, 11, 12 or 13.
     */
    private int teachType;//求教类型

    private int userId;//专家id

    /**
     * Callers put their extras under these keys, and init reads them back with the same constants.
     */
    public static final String TAG_LOCAL_PATH = "SelectTeachTypeActivity.tag_local_path";
    public static final String TAG_VIDEO_ID = "SelectTeachTypeActivity.tag_video_id";
    public static final String TAG_USER_ID = "SelectTeachTypeActivity.tag_user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teach_type);
        ButterKnife.inject(this);
        // Pairs with the unregister in onDestroy; without this registration onEventMainThread
        // never receives the finish event.
        HermesEventBus.getDefault().register(this);
        init();
    }

    /**
     *设置标题并读取传入参数
     */
    private void init() {
        themeNameText.setText("选择求教类型");
        Intent intent=getIntent();
        // localPath is null when the caller put no such extra.
        localPath=intent.getStringExtra(TAG_LOCAL_PATH);
        // A missing integer extra comes back as the default 0, for both videoId and userId.
        videoId=intent.getIntExtra(TAG_VIDEO_ID,0);
        userId=intent.getIntExtra(TAG_USER_ID,0);
    }


    /**
     * These eight ids match the listeners attached in the view binder, so taps on each of those
     * views arrive here.
     */
    @OnClick({R.id.left_back_button, R.id.next_step,R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.next_step:
                // teachType is forwarded as it stands, so if next step can be tapped before any
                // row has been chosen, 0 is passed.
                ToggleActivityUtils.toEditTeachContentActivity(this,teachType,localPath,videoId,userId);
                break;
            // For example, tapping ll_four clears all six radios, sets teachType to 11 and checks
            // radioFour, so only one option ever shows as checked.
            case R.id.ll_one:
                resetTypeSelection();
                teachType=1;
                radioOne.setChecked(true);
                break;
            case R.id.ll_two:
                resetTypeSelection();
                teachType=2;
                radioTwo.setChecked(true);
                break;
            case R.id.ll_three:
                resetTypeSelection();
                teachType=3;
                radioThree.setChecked(true);
                break;
            case R.id.ll_four:
                resetTypeSelection();
                teachType=11;
                radioFour.setChecked(true);
                break;
            case R.id.ll_five:
                resetTypeSelection();
                teachType=12;
                radioFive.setChecked(true);
                break;
            case R.id.ll_six:
                resetTypeSelection();
                teachType=13;
                radioSix.setChecked(true);
                break;
        }
    }

    /**
     * Runs before every new choice. Unchecking all six radios makes them act as one group, and
     * nextStep is then enabled with the filled background to show that a choice exists. On later
     * taps the nextStep part changes nothing further.
     */
    private void resetTypeSelection() {
        radioOne.setChecked(false);
        radioTwo.setChecked(false);
        radioThree.setChecked(false);
        radioFour.setChecked(false);
        radioFive.setChecked(false);
        radioSix.setChecked(false);

        nextStep.setEnabled(true);
        nextStep.setBackgroundResource(R.drawable.color_25b8c9_circle_shape);
    }



    /**
     *订阅发布成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishDyPublishEveBus event){
        // Events with isFinish false are ignored and the screen stays open.
        if (event.isFinish){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset runs after super.onDestroy and nulls the bound fields, so nothing may touch the
        // views after this line.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
