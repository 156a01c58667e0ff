/*
 * Lets the user rename the mass with the room id passed in the intent. onCreate injects the views,
 * then init sets the title, the save label and the presenter, and setupNameWatcher starts tracking
 * the typed name. Tapping the save label sends the room id and the current name to
 * Presenter_Mass.changeMassName. Of the Inter_Mass callbacks, only changeSuccess, which closes the
 * screen, and showToast do anything.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MassModel;
import com.calvono.huabei.presenters.Presenter_Mass;
import com.calvono.huabei.presenters.mvpinterface.Inter_Mass;
import com.calvono.huabei.views.baseview.BaseActivity;

public class ChangeMassNameActivity extends BaseActivity implements Inter_Mass {
    /**
     * Intent extra key for the room id; if the extra is missing, roomId is 0.
     */
    public static final String TAG_ROOM_ID = "ChangeMassNameActivity.tag_room_id";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.change_mass_name)
    EditText changeMassName;
    private Presenter_Mass presenter;
    /**
     * Holds the current text of the edit box. It stays null until the first edit, so saving before
     * typing passes null to the presenter.
     */
    private String inputName;
    private int roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mass_name);
        ButterKnife.inject(this);
        init();
        setupNameWatcher();
    }

    private void init() {
        themeNameText.setText("修改集结名称");
        filterNameText.setText("保存");
        // The save label starts in color_bbe8ed, the same color the watcher uses for empty input.
        filterNameText.setTextColor(ContextCompat.getColor(this, R.color.color_bbe8ed));
        // 接收传递进来的群组的id
        roomId = getIntent().getIntExtra(TAG_ROOM_ID, 0);
        if (presenter == null) presenter = new Presenter_Mass(this);
    }

    private void setupNameWatcher() {
        changeMassName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input sets the label to color_bbe8ed, anything else to color_25b8c9. The
                // color alone does not block the save click, so an empty name can still be sent.
                inputName = changeMassName.getText().toString();
                if (TextUtils.isEmpty(inputName)) {
                    filterNameText.setTextColor(ContextCompat.getColor(ChangeMassNameActivity.this, R.color.color_bbe8ed));
                } else
                    filterNameText.setTextColor(ContextCompat.getColor(ChangeMassNameActivity.this, R.color.color_25b8c9));

            }
        });
    }


    @OnClick({ R.id.left_back_button, R.id.filter_name_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            // 保存修改后的名称
            case R.id.filter_name_text:
                presenter.changeMassName(roomId,inputName,null);
                break;
        }
    }

    @Override
    public void joinSuccess() {

    }

    @Override
    public void createSuccess() {

    }

    @Override
    public void disbandSuccess() {

    }

    @Override
    public void changeSuccess() {
        // Finishing is skipped if the activity was already destroyed before the presenter replied.
        if (!mIsViewDestroyed)
        finish();
    }

    @Override
    public void quitSuccess() {

    }

    @Override
    public void showChatDatas(MassModel.DataBean dataBean) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
