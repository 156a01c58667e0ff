/*
 * Shows a menu of application entries in which each tapped row opens another screen, or for the
 * photo wall may only show a notice. onCreate inflates the layout, binds the views and reads the
 * user passed in the launching intent. onStart reloads the logged-in user from LoginManager each
 * time the screen becomes visible, and shows the photo-wall row and its divider when that user's
 * upload statuses match. onClick reads the user cached by onStart, so it depends on onStart having
 * run first.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

public class ApproveApplyActivity extends BaseActivity {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.grade_apply)
    ImageButton gradeApply;
    @InjectView(R.id.grade_apply_layout)
    RelativeLayout gradeApplyLayout;
    @InjectView(R.id.photo_wall_apply)
    ImageButton photoWallApply;
    @InjectView(R.id.photo_wall_apply_layout)
    RelativeLayout photoWallApplyLayout;
    @InjectView(R.id.snow_pack_apply)
    ImageButton snowPackApply;
    @InjectView(R.id.snow_pack_apply_layout)
    RelativeLayout snowPackApplyLayout;
    @InjectView(R.id.club_apply)
    ImageButton clubApply;
    @InjectView(R.id.club_apply_layout)
    RelativeLayout clubApplyLayout;
    @InjectView(R.id.instructor_apply)
    ImageButton instructorApply;
    @InjectView(R.id.instructor_apply_layout)
    RelativeLayout instructorApplyLayout;
    @InjectView(R.id.activity_approve_apply)
    LinearLayout activityApproveApply;
    @InjectView(R.id.wall_photo_divider)
    View wallPhotoDivider;
    /**
     * Refreshed on every onStart and null before the first one; the photo-wall branch of onClick
     * reads it.
     */
    private PersonalCenterInfo.DataBean.UserBean loggedUser;
    /**
     * Comes from the launching intent and stays null when the extra is absent, and in that case
     * the instructor row does nothing.
     */
    private PersonalCenterInfo.DataBean.UserBean approveUser;
    /**
     * Extra key under which callers must put the user as a Serializable before starting this
     * activity.
     */
    public final static String TAG_USERBEAN = "ApproveApplyActivity_tag_userbean";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_apply);
        // Must follow setContentView, because the bound views are looked up in the content it
        // inflated.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        // Returns null when no extra was given, and the cast throws if the extra holds another
        // type.
        approveUser = (PersonalCenterInfo.DataBean.UserBean) getIntent().getSerializableExtra(TAG_USERBEAN);
        themeNameText.setText("认证申请");
    }

    @OnClick({R.id.grade_apply_layout, R.id.photo_wall_apply_layout, R.id.snow_pack_apply_layout, R.id.club_apply_layout, R.id.instructor_apply_layout, R.id.left_back_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grade_apply_layout:
                ToggleActivityUtils.toSkiGradeActivity(this);
                break;
            case R.id.photo_wall_apply_layout:
                // The phone status comes from a fresh LoginManager call, but the computer status
                // comes from the user cached in onStart. If the phone status is 0, the upload
                // screen opens. Otherwise a computer status of -1 opens the notice screen with 2,
                // a status of 0 shows the under-review toast, and any other value does nothing.
                if (LoginManager.getUserLogined(this).getPhone_upload_status() == 0) {
                    ToggleActivityUtils.toApplyUploadActivity(this);
                } else {
                    if (loggedUser.getUser_computer_upload_status() == -1) {
                        ToggleActivityUtils.toApplyNoticeActivity(this, 2);
                    } else if (loggedUser.getUser_computer_upload_status() == 0) {
                        ToastUtils.show(this, "正在审核");
                    }
                }
                break;
            case R.id.snow_pack_apply_layout:
                ToggleActivityUtils.toApplyNewWallActivity(this, 0, null);
                break;
            case R.id.club_apply_layout:
                ToggleActivityUtils.toApplyNewClubActivity(this);
                break;
            case R.id.instructor_apply_layout:
                if (approveUser != null) {
                    ToggleActivityUtils.toInstructorGradeActivity(this, approveUser.getUuid());
                }
                break;
            case R.id.left_back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        loggedUser = LoginManager.getUserLogined(this);
        // This only sets the row and divider to VISIBLE and never hides them, so once shown they
        // stay shown for the rest of this activity's life.
        if (loggedUser.getPhone_upload_status() == 0 || loggedUser.getUser_computer_upload_status() == -1 || loggedUser.getUser_computer_upload_status() == 0) {
            wallPhotoDivider.setVisibility(View.VISIBLE);
            photoWallApplyLayout.setVisibility(View.VISIBLE);
        }
    }


}
