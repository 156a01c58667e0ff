/*
 * Collects a text description for a teach request, shows a live character count and highlights the
 * next-step view once enough text is typed. Next step then passes the text, together with the
 * type, video id, local path and user id read from the launching intent, to the teach-points
 * selection screen. The activity stays registered on HermesEventBus from onCreate to onDestroy, so
 * a FinishDyPublishEveBus event with isFinish set can close it from elsewhere.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 求教内容
 */

public class EditTeachContentActivity extends BaseActivity {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.next_step)
    TextView nextStep;
    @InjectView(R.id.edit_content)
    EditText editContent;
    @InjectView(R.id.text_count)
    TextView textCount;


    /**
     * teachType, videoId and userId fall back to 0 when the extra is missing; localPath falls back
     * to null.
     */
    private int teachType;
    /**
     * Starts as an empty string so the length check in onViewClicked works before anything is
     * typed.
     */
    private String content = "";
    private int videoId;
    private String localPath;
    private int userId;

    /**
     * 求教类型
     */
    public static final String TEACH_TYPE = "EditTeachContentActivity.teach_type";
    /**
     * 视频ID
     */
    public static final String VIDEO_ID = "EditTeachContentActivity.video_id";

    /**
     * 本地路径
     */
    public static final String LOCAL_PATH = "EditTeachContentActivity.local_path";
    /**
     * 用户ID
     */
    public static final String USER_ID = "EditTeachContentActivity.user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_teach_content);
        ButterKnife.inject(this);
        // Registration is paired with unregister in onDestroy; without that, the bus would keep
        // delivering to, and referencing, a destroyed activity.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    private void init() {
        themeNameText.setText("求教问题");
        Intent intent = getIntent();
        teachType = intent.getIntExtra(TEACH_TYPE, 0);
        videoId = intent.getIntExtra(VIDEO_ID, 0);
        localPath = intent.getStringExtra(LOCAL_PATH);
        userId = intent.getIntExtra(USER_ID, 0);
    }

    private void initListeners() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses trimmed text, so "  abc " displays as "3/40". This method only
                // displays the 40 and does not shorten the text.
                content = editContent.getText().toString().trim();
                textCount.setText(content.length() + "/" + 40);
                // The highlight appears at 11 or more trimmed characters.
                if (content.length() > 10) {
                    nextStep.setBackgroundResource(R.drawable.color_25b8c9_circle_shape);
                } else {
                    nextStep.setBackgroundResource(R.drawable.button_color_ebebeb_solid_shape);
                }
            }
        });
    }



    @OnClick({R.id.left_back_button, R.id.next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.next_step:
                // Ten or more trimmed characters pass this check; fewer show a toast and stay on
                // the screen.
                if (content.length() < 10) {
                    ToastUtils.show(this, "求教描述不能少于10个字");
                    return;
                }
                // This screen is left open here; it is closed later by the finish event.
                ToggleActivityUtils.toSelectTeachPointsActivity(this, teachType, content, localPath, videoId, userId);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishDyPublishEveBus finishDyPublishEveBus) {
        if (finishDyPublishEveBus.isFinish) {
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

}
