/*
 * Lets a user create a group, or join one by typing a numeric code, and shows a usage hint until
 * it is accepted. User actions call presenter.createMass or presenter.joinMass, and the presenter
 * answers through joinSuccess, createSuccess and showToast. Either success opens the my-group
 * screen and finishes this one. Acceptance of the hint is kept in preferences under
 * agree_use_mass, which init reads and the OK button writes.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MassModel;
import com.calvono.huabei.presenters.Presenter_Mass;
import com.calvono.huabei.presenters.mvpinterface.Inter_Mass;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

public class UnmassActivity extends BaseActivity implements Inter_Mass {
    @InjectView(R.id.create_mass)
    TextView createMass;
    @InjectView(R.id.join_mass)
    EditText joinMass;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.left_back_button)
    ImageView leftBackButton;
    @InjectView(R.id.bt_cancel)
    TextView btCancel;
    @InjectView(R.id.bt_ok)
    TextView btOk;
    @InjectView(R.id.hint_layout)
    RelativeLayout hintLayout;
    private Presenter_Mass presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, and injection must come before init
        // and initListeners, because both read the injected views.
        setContentView(R.layout.activity_unmass);
        ButterKnife.inject(this);
        init();
        initListeners();
    }

    private void init() {
        if (presenter == null) {
            presenter = new Presenter_Mass(this);
        }
        joinMass.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (PreferencesUtils.getBoolean(this, "agree_use_mass", false)) {
            hintLayout.setVisibility(View.GONE);

        } else {
            hintLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        joinMass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = joinMass.getText().toString().trim();
                // Auto-joins when the trimmed text is exactly six characters. Typing 123456 sends
                // on the sixth digit, and deleting from seven characters back to six sends again,
                // so every edit that lands on length six issues a new request.
                if (name.length() == 6) {
                    presenter.joinMass(name);
                }
            }
        });
        joinMass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // Unlike the watcher, the done key sends the untrimmed text at any
                        // non-empty length, so a short code such as 123 is still submitted.
                        String sequence = joinMass.getText().toString();
                        if (!TextUtils.isEmpty(sequence)) {
                            presenter.joinMass(sequence);
                        } else {
                            ToastUtils.show(UnmassActivity.this, "队伍口令不能为空");
                        }
                        break;
                }
                // Returns true for every action id, so no editor action falls through to default
                // handling, not only IME_ACTION_DONE.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void joinSuccess() {
        // When BaseActivity's mIsViewDestroyed is set, the callback neither navigates nor
        // finishes.
        if (!mIsViewDestroyed) {
            ToggleActivityUtils.toMyMassActivity(this);
            finish();
        }
    }

    @Override
    public void showToast(String resultMsg) {
        // A message containing either marker phrase also reveals hintText, and every message is
        // still toasted. The hintText null check covers calls that arrive after reset has cleared
        // the fields.
        if (resultMsg != null && (resultMsg.contains("不存在") || resultMsg.contains("已解散"))) {
            if (hintText != null) {
                hintText.setVisibility(View.VISIBLE);
            }
        }
        ToastUtils.show(this, resultMsg);
    }

    @Override
    public void createSuccess() {
        if (!mIsViewDestroyed) {
            ToggleActivityUtils.toMyMassActivity(this);
            finish();
        }
    }

    @Override
    public void quitSuccess() {
    }

    @Override
    public void disbandSuccess() {
    }

    @Override
    public void changeSuccess() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @OnClick({R.id.left_back_button, R.id.bt_cancel, R.id.create_mass, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.bt_cancel:

                finish();
                break;
            case R.id.create_mass:
                presenter.createMass();
                break;
            case R.id.bt_ok:
                // Stores the acceptance under the same key that init reads, so later launches
                // start with the hint hidden.
                hintLayout.setVisibility(View.GONE);
                PreferencesUtils.putBoolean(this, "agree_use_mass", true);
                break;
        }
    }

    @Override
    public void showChatDatas(MassModel.DataBean datas) {
    }
}
