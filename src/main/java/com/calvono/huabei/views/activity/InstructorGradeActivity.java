/*
 * Shows a user's instructor certification: their introduction, their certified levels grouped by
 * system name, or a placeholder when there are none. onCreate binds the views, reads the viewed
 * user's uuid from the intent and creates the presenter and list adapter. Each onStart asks the
 * presenter for that user's personal info, and the presenter answers through showPersonalInfo,
 * which fills the whole screen. The edit and add/change controls are shown only when the viewed
 * uuid equals the logged-in uuid. The presenter interface's list and message callbacks are left
 * empty here.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.InstructorGradeModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_PersonalCenter;
import com.calvono.huabei.presenters.mvpinterface.Inter_PersonalCenter;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShowCerDetail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.InstructorGradeAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功    能：指导员认证
 */
public class InstructorGradeActivity extends BaseActivity implements View.OnClickListener, Inter_PersonalCenter, Inter_ShowCerDetail {
    /**
     * Bound by the injector in onCreate and set to null by ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.edit_button)
    Button editButton;
    @InjectView(R.id.introduce_text)
    TextView introduceText;
    @InjectView(R.id.one_layout)
    RelativeLayout oneLayout;
    @InjectView(R.id.lv_instructor)
    ListView lvInstructor;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.activity_instructor_grade)
    RelativeLayout activityInstructorGrade;


    /**
     * 指导员等级信息（已认证等级）
     */
    private HashMap<String, ArrayList<InstructorGradeModel>> gradeGroups;
    /**
     * 指导员等级适配器
     */
    private InstructorGradeAdapter adapter;

    /**
     * Created once in init and reused by every onStart request.
     */
    private Presenter_PersonalCenter presenter;
    /**
     * Intent extra key holding the uuid of the user whose levels are shown. It is read in
     * init.
     */
    public static final String TAG_USER_ID = "InstructorGradeActivity.tag_user_id";
    //申请类型，已是最高等级时为3
    private int applyType = 2;
    /**
     * Most recent user data received in showPersonalInfo.
     */
    private PersonalCenterInfo.DataBean.UserBean userBean;
    // 简介
    private String introduction;
    //登录者id
    private String loginUserId = "";
    //被浏览者id
    private String targetUserId;

    /**
     * setContentView must run before inject because the views have to exist. init must run before
     * setClickListeners so that the bound views and the adapter are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor_grade);
        ButterKnife.inject(this);
        init();
        setClickListeners();
    }

    /**
     * If nobody is logged in, loginUserId stays "", so showPersonalInfo treats the page as someone
     * else's profile.
     */
    private void init() {
        targetUserId = getIntent().getStringExtra(TAG_USER_ID);
        themeNameText.setText("指导员认证");
        if (presenter == null) {
            presenter = new Presenter_PersonalCenter(this, this);
        }

        adapter = new InstructorGradeAdapter(this, this);
        lvInstructor.setAdapter(adapter);

        // This local variable shadows the userBean field, so the field stays unset until
        // showPersonalInfo runs.
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);

        if (userBean != null) {
            loginUserId = userBean.getUuid();
        }
    }

    private void setClickListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        introduceText.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the intro is made unclickable only after
        // its listener is set. showPersonalInfo enables it only for an introduction longer than 70
        // characters.
        introduceText.setClickable(false);
        editButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
    }

    /**
     * Runs each time the screen becomes visible again, so data changed on the edit or apply
     * screens is reloaded.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.getPersonalInfo(targetUserId);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.refresh_button:
                // refreshButton is visible only on one's own profile with status 0, where it reads
                // 申请指导员资格, and it opens the apply screen with type 1.
                ToggleActivityUtils.toApplyCoachActivity(this, 1);
                break;
            case R.id.introduce_text:
                // Toggles by the displayed label. The collapsed form is 70 intro chars, six dots
                // and the two-char label 展开, so text ending with that label is taken as
                // collapsed and gets expanded.
                if (introduceText.getText().toString().endsWith("展开")) {
                    // Expanded form: the whole introduction is HTML-escaped with newlines turned
                    // into <br/>, then the coloured bold label 收起 is appended.
                    String clickIntroText = TextUtils.htmlEncode(introduction)
                            .replace("\n", "<br/>");
                    String replaceText = clickIntroText.replace(" ", " ");
                    String newText = replaceText + "<font color='#57c3d9'><b>收起" + "</b></font>";
                    introduceText.setText(Html.fromHtml(newText));
                } else {
                    // Collapsed form, built the same way as in showPersonalInfo, so the next click
                    // expands it again.
                    String clickIntroText = TextUtils.htmlEncode(introduction.substring(0, 70))
                            .replace("\n", "<br/>");
                    String replaceText = clickIntroText.replace(" ", " ");
                    String newText = replaceText + "......" + "<font color='#57c3d9'><b>展开" + "</b></font>";
                    introduceText.setText(Html.fromHtml(newText));
                }
                break;
            case R.id.edit_button:
                // Passes the current introduction (possibly "") and the code 7 to the text editing
                // screen.
                ToggleActivityUtils.toEditTextInfoActivity(this, introduction, 7);
                break;
            case R.id.filter_name_text:
                // applyType is 2 unless showPersonalInfo found the single-level 九级大神 case and set
                // it to 3.
                ToggleActivityUtils.toApplyCoachActivity(this, applyType);
                break;
        }
    }

    /**
     * Inter_ShowCerDetail callback. The adapter receives this activity as its second constructor
     * argument. The text appears in a dialog with an empty title.
     */
    @Override
    public void showDetailDatas(String data) {
        View textDialogView = View.inflate(this, R.layout.custom_text_dialog_layout, null);
        ViewUtils.showTextDiaog(this, textDialogView, "", data);
    }

    @Override
    public void showPersonalInfo(PersonalCenterInfo.DataBean.UserBean data) {
        // Returns early once mIsViewDestroyed is set, so a late response never touches the views.
        if (mIsViewDestroyed) return;
        userBean = data;
        // Own profile: the label reads 更改 with three or more levels and 添加 with fewer. A null
        // level list leaves the label text unchanged.
        if (targetUserId.equals(loginUserId)) {
            if (userBean.getInstructor_levels() != null) {
                if (userBean.getInstructor_levels().size() >= 3) {
                    filterNameText.setText("更改");
                } else {
                    filterNameText.setText("添加");
                }
            }
            filterNameText.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
        } else {
            filterNameText.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        // A null or empty intro leaves introduction as "" and shows the placeholder 暂无简介 without a
        // click action.
        if (userBean.getIntro() == null || userBean.getIntro().equals("")) {
            introduction = "";
            introduceText.setText("暂无简介");
            introduceText.setClickable(false);
        } else {
            introduction = userBean.getIntro();
            // For example, a 70-character intro is shown as plain text. A 71-character one shows
            // its first 70 characters, six dots and 展开, and becomes clickable.
            if (introduction.length() <= 70) {
                introduceText.setText(introduction);
                introduceText.setClickable(false);
            } else {
                String clickIntroText = TextUtils.htmlEncode(introduction.substring(0, 70))
                        .replace("\n", "<br/>");
                String replaceText = clickIntroText.replace(" ", " ");
                String newText = replaceText + "......" + "<font color='#57c3d9'><b>展开" + "</b></font>";
                introduceText.setText(Html.fromHtml(newText));
                introduceText.setClickable(true);
            }
        }

        // The placeholder is shown unless the level list is non-empty and the status is exactly 2.
        // On one's own profile, status 0 offers the apply button, and any other status shows the
        // review message with the label 更改. Other users get the generic no-data image.
        if (userBean.getInstructor_levels() == null || userBean.getInstructor_levels().size() <= 0
                || userBean.getInstructor_level_status() != 2) {
            oneLayout.setVisibility(View.GONE);
            lvInstructor.setVisibility(View.GONE);
            noLayout.setVisibility(View.VISIBLE);
            if (LoginManager.getUserLogined(this) != null && targetUserId.equals(LoginManager.getUserLogined(this).getUuid())) {
                if (userBean.getInstructor_level_status() == 0) {
                    hintImage.setImageResource(R.drawable.isnot_instructor);
                    hintText.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.VISIBLE);
                    refreshButton.setText("申请指导员资格");
                } else {
                    hintImage.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.GONE);
                    hintText.setText("正在审核中...");
                    filterNameText.setText("更改");
                }
            } else {
                hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
                hintText.setText(R.string.no_data);
                refreshButton.setVisibility(View.GONE);
            }
        } else {
            // If the only level is the system named 九级大神, oneLayout is hidden and the apply type
            // switches to 3.
            if (userBean.getInstructor_levels().size() == 1 && userBean.getInstructor_levels().get(0).getSystem_name().equals("九级大神")) {
                oneLayout.setVisibility(View.GONE);
                applyType = 3;
            } else {
                oneLayout.setVisibility(View.VISIBLE);
            }
            lvInstructor.setVisibility(View.VISIBLE);
            noLayout.setVisibility(View.GONE);
            // Levels are grouped by system name. Each item takes the logo's getX200 value (or null
            // without a logo), a title made of system name plus level name, and the description.
            gradeGroups = new HashMap<String, ArrayList<InstructorGradeModel>>();
            if (userBean.getInstructor_levels() != null && userBean.getInstructor_levels().size() > 0) {
                List<PersonalCenterInfo.DataBean.UserBean.InstructorLevelsBean> instructorLevels = userBean.getInstructor_levels();
                for (int i = 0; i < instructorLevels.size(); i++) {
                    String typeName = instructorLevels.get(i).getSystem_name();
                    if (!gradeGroups.containsKey(typeName)) {
                        gradeGroups.put(typeName, new ArrayList<InstructorGradeModel>());
                    }
                    InstructorGradeModel item = new InstructorGradeModel(instructorLevels.get(i).getFull_logo() == null
                            ? null : instructorLevels.get(i).getFull_logo().getX200(),
                            instructorLevels.get(i).getSystem_name() + instructorLevels.get(i).getLevel_name(),
                            instructorLevels.get(i).getDesc());
                    ArrayList<InstructorGradeModel> list = gradeGroups.get(typeName);
                    list.add(item);
                    gradeGroups.put(typeName, list);
                }
                // Groups are renumbered 0..n-1 in HashMap iteration order, so their display order
                // need not follow the order the levels arrived. For example, levels A1, B1, A2
                // become two lists, [A1, A2] and [B1], under keys 0 and 1 in either order.
                Iterator<Map.Entry<String, ArrayList<InstructorGradeModel>>> iterator = gradeGroups.entrySet().iterator();
                HashMap<Integer, ArrayList<InstructorGradeModel>> maps = new HashMap<Integer, ArrayList<InstructorGradeModel>>();
                int i = 0;
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<InstructorGradeModel>> next = iterator.next();
                    ArrayList<InstructorGradeModel> list = next.getValue();
                    maps.put(i++,list);
                }

                adapter.fillData(maps);
            }

        }
    }

    /**
     * The remaining presenter callbacks are not used by this screen.
     */
    @Override
    public void showNewMess(NewMessCountModel.DataBean data) {

    }

    @Override
    public void showDyList(DynamicListModel.DataBean data) {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {

    }

    /**
     * Null-checked because reset in onDestroy clears the bound views while the presenter may still
     * call back.
     */
    @Override
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    /**
     * Bindings are reset after super.onDestroy, which leaves the fields null from then on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
