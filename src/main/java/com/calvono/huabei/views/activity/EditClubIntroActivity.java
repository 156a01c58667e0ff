/*
 * Lets a club manager edit the club's notice and introduction. The intent supplies the club id,
 * UUID and current texts, which prefill the two edit fields. On save, each field is sent to the
 * presenter only when it is non-empty and differs from its original value. The notice goes by club
 * id and the introduction by UUID. Two watchers show live character counts against limits of 100
 * and 300, with a one-time toast when a limit is passed; neither truncates the text. Back finishes
 * the screen, and save first checks the network.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.presenters.Presenter_EditClubIntro;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * 编辑俱乐部公告和简介
 */
public class EditClubIntroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read in init. The id goes to the notice update and the UUID to the intro update.
     * A missing id reads as 0.
     */
    public static final String TAG_CLUB_ID = "EditClubIntroActivity.tag_club_id";
    /**
     * Extra keys for the club UUID, the current introduction and the current notice. The two texts
     * prefill the fields and serve as the baseline for change detection.
     */
    public static final String TAG_CLUB_UUID = "EditClubIntroActivity.tag_club_uuid";
    public static final String TAG_CLUB_INTRODUCE = "EditClubIntroActivity.tag_club_introduce";
    public static final String TAG_CLUB_NOTICE = "EditClubIntroActivity.tag_club_notice";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.call_board_text)
    TextView callBoardText;
    @InjectView(R.id.call_board_edit)
    EditText callBoardEdit;
    @InjectView(R.id.edit_layout)
    LinearLayout editLayout;
    @InjectView(R.id.call_board_count)
    TextView callBoardCount;
    @InjectView(R.id.divider)
    View divider;
    @InjectView(R.id.club_desc_text)
    TextView clubDescText;
    @InjectView(R.id.desc_edit)
    EditText descEdit;
    @InjectView(R.id.club_desc_layout)
    LinearLayout clubDescLayout;
    @InjectView(R.id.club_desc_count)
    TextView clubDescCount;
    @InjectView(R.id.save_button)
    Button saveButton;

    private String clubUuid;
    private int clubId;
    /**
     * Original texts from the intent; a null original counts as different from any typed text, so
     * any non-empty input is sent.
     */
    private String introduce;
    private String notice;

    private Presenter_EditClubIntro presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_club_intro);
        ButterKnife.inject(this);
        init();
        setListeners();
    }

    private void init() {
        Intent intent = getIntent();
        clubUuid = intent.getStringExtra(TAG_CLUB_UUID);
        // A missing id reads as 0, which would then go to the notice update.
        clubId = intent.getIntExtra(TAG_CLUB_ID, 0);
        introduce = intent.getStringExtra(TAG_CLUB_INTRODUCE);
        notice = intent.getStringExtra(TAG_CLUB_NOTICE);

        themeNameText.setText("编辑");
        if (introduce != null)
            descEdit.setText(introduce);
        if (notice != null)
            callBoardEdit.setText(notice);

        // Only this screen is passed to the presenter; its callbacks are not shown here.
        if (presenter == null)
            presenter = new Presenter_EditClubIntro(this);
    }

    private void setListeners() {
        // Setting the activity itself as click listener replaces the debouncing listeners
        // installed at injection, so clicks reach onClick directly.
        leftBackButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        callBoardEdit.addTextChangedListener(callBoardWatcher);
        descEdit.addTextChangedListener(introduceWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.left_back_button, R.id.save_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;

            case R.id.save_button:
                // Without a network only a hint is shown and nothing is sent.
                if (NetWorkUtils.isNetworkConnected()) {
                    String edit_notice = callBoardEdit.getText().toString();
                    String intro = descEdit.getText().toString();
                    // Example: the notice is left as received and the introduction is edited, so
                    // only editIntroduce runs. Because an empty field is never sent, clearing a
                    // field cannot be saved.
                    if (!edit_notice.equals("") && !edit_notice.equals(notice))  //修改了俱乐部公告
                        presenter.editCallBoard(edit_notice, clubId);
                    if (!intro.equals("") && !intro.equals(introduce))  //修改了俱乐部简介
                        presenter.editIntroduce(intro, clubUuid);
                    // The toast appears only when both fields are empty. With one field empty, the
                    // other is still saved if it changed, and no toast is shown. If nothing
                    // changed, nothing happens at all.
                    if (edit_notice.equals("") && intro.equals(""))  //修改内容为空
                        ToastUtils.show(this, "编辑内容不能为空");
                } else
                    ToastUtils.show(this, R.string.no_network_hint);
                break;
        }
    }

    /**
     * 公告监听
     */
    TextWatcher callBoardWatcher = new TextWatcher() {
        // Holds the sequence from onTextChanged, the only source for the counter length.
        private CharSequence lastText;
        private boolean showLimitWarning = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows e.g. "120/100". Text over the limit is kept here, unlike on the repost screen.
            callBoardCount.setText(lastText.length() + "/100");
            if (lastText.length() > 100) {
                // The warning shows once per screen instance.
                if (showLimitWarning) {
                    ToastUtils.show(EditClubIntroActivity.this, R.string.exceed_count_limit);
                    showLimitWarning = false;
                }
            }
        }
    };

    /**
     * 简介的监听器
     */
    TextWatcher introduceWatcher = new TextWatcher() {
        public CharSequence lastText;
        public boolean showLimitWarning = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same pattern with a limit of 300: the counter updates, the toast shows once, and
            // nothing is trimmed.
            clubDescCount.setText(lastText.length() + "/300");
            if (lastText.length() > 300)
                if (showLimitWarning) {
                    ToastUtils.show(EditClubIntroActivity.this, R.string.exceed_count_limit);
                    showLimitWarning = false;
                }
        }
    };
}
