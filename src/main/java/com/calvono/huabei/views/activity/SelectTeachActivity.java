/*
 * A screen for choosing an instructor system, or for searching for instructors by keyword.
 * onCreate binds the views, registers with the cross-process event bus, builds the presenter and
 * both list adapters, and wires the listeners, which ends with a request for the system list. The
 * presenter's results come back through the Inter_SelectTeach callbacks. Typed text triggers
 * searchTeacher, and a result swaps the system list for the search list; clearing the text swaps
 * them back. Tapping the filter label toggles selection mode, in which OK posts the chosen system
 * on the bus and closes the screen; a ShowTeacherEveBus event with isFinish set also closes it.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.InstructorLevelUsersBean;
import com.calvono.huabei.model.ShowSystemEveBus;
import com.calvono.huabei.model.ShowTeacherEveBus;
import com.calvono.huabei.model.TeachSystemModel;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.presenters.Presenter_SelectTeach;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectTeach;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShowDetail;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.TeachSystemAdapter;
import com.calvono.huabei.views.adapter.TeacherListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Implementing View.OnClickListener lets three views share one onClick, which branches on the view
 * id.
 */
public class SelectTeachActivity extends BaseActivity implements View.OnClickListener, Inter_SelectTeach, Inter_ShowDetail {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.teach_search_layout)
    RelativeLayout teachSearchLayout;
    @InjectView(R.id.system_list)
    ListView systemList;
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
    @InjectView(R.id.activity_select_teach)
    RelativeLayout activitySelectTeach;
    @InjectView(R.id.ok_button)
    Button okButton;
    @InjectView(R.id.search_list)
    ListView searchList;
    @InjectView(R.id.close_button)
    ImageButton closeButton;
    @InjectView(R.id.user_name_text)
    TextView userNameText;
    @InjectView(R.id.logo_image)
    ImageView logoImage;
    @InjectView(R.id.one_layout)
    LinearLayout oneLayout;
    @InjectView(R.id.answer_count_text)
    TextView answerCountText;
    @InjectView(R.id.comment_score_text)
    TextView commentScoreText;
    @InjectView(R.id.two_layout)
    LinearLayout twoLayout;
    @InjectView(R.id.intro_text)
    TextView introText;
    @InjectView(R.id.intro_layout)
    RelativeLayout introLayout;
    private Presenter_SelectTeach presenter;
    private TeachSystemAdapter systemAdapter;
    //标记是否是选体系状态
    private boolean isSelecting;
    /**
     * Holds the last system data that had a non-empty level list. Selection-mode toggles refill
     * the adapter from it without a new request. It stays null until the first such response
     * arrives.
     */
    private TeachSystemModel.DataBean systemData;
    //搜索关键词
    private String searchKeyword;
    private TeacherListAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. inject needs the content view already set. init and setListeners
        // use the injected fields. setListeners calls presenter.getSysList, so init must create
        // the presenter first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teach);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        setListeners();
    }

    private void init() {
        themeNameText.setText("选择指导员");
        filterNameText.setText("选体系");

        if (presenter == null)
            presenter = new Presenter_SelectTeach(this, this);

        systemAdapter = new TeachSystemAdapter(this, 2);
        systemList.setAdapter(systemAdapter);

        searchAdapter = new TeacherListAdapter(this, this, 1, 
                0, 2);
        searchList.setAdapter(searchAdapter);
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The watcher runs a search on every text change, not only when the search key is pressed.
        searchKeyEdit.addTextChangedListener(searchTextWatcher);
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. A keyword that trims to "" (for example "  ")
                // shows a toast and returns false. A non-empty keyword starts a search and returns
                // true, marking the action as consumed.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        //查询
                        searchKeyword = searchKeyEdit.getText().toString().trim();
                        if (searchKeyword.equals("")) {
                            ToastUtils.show(SelectTeachActivity.this, "搜索内容不能为空");
                        } else {
                            presenter.searchTeacher(searchKeyword);
                            return true;
                        }
                        break;
                }

                return false;
            }
        });
        // Setting even a null click listener makes the overlay clickable. Taps on it are therefore
        // consumed and do not reach the lists beneath.
        introLayout.setOnClickListener(null);
        // Closing only hides the overlay. The next showDetailDatas call shows it again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                introLayout.setVisibility(View.GONE);
            }
        });

        //请求滑雪系体系列表
        presenter.getSysList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.filter_name_text:
                // Flips selection mode. On the first tap isSelecting goes from false to true, the
                // OK button appears and the label switches to the cancel text; a second tap
                // reverses all three.
                if (!isSelecting) {
                    isSelecting = true;
                    okButton.setVisibility(View.VISIBLE);
                    filterNameText.setText("取消");
                } else {
                    isSelecting = false;
                    okButton.setVisibility(View.GONE);
                    filterNameText.setText("选体系");
                }
                // Before any system list has arrived, toggling changes only the button and the
                // label.
                if (systemData != null)
                    systemAdapter.fillData(systemData.getInstructor_levels(), isSelecting);
                break;
            case R.id.ok_button:
                // -1 is the adapter's value for no selection. Otherwise the selected id and path
                // are posted on the bus before the screen closes.
                if (systemAdapter.getSelectedId() != -1) {
                    HermesEventBus.getDefault().post(new ShowSystemEveBus(systemAdapter.getSelectedId(),
                            systemAdapter.getSelectedPath()));
                    finish();
                } else
                    ToastUtils.show(this, "您还没有选择任何体系！");
                break;
        }
    }

    @Override
    public void showDataList(TeachSystemModel.DataBean data) {
        // A null or empty level list leaves systemData and the adapter as they were, and shows no
        // message.
        if (data.getInstructor_levels() != null
                && data.getInstructor_levels().size() > 0) {
            if (mIsViewDestroyed)
                return;
            this.systemData = data;
            systemAdapter.fillData(data.getInstructor_levels(), isSelecting);
        }
    }

    @Override
    public void searchResult(TeacherModel.DataBean dataBean) {
        if (mIsViewDestroyed)
            return;
        // The lists swap before the result is checked. With a null or empty result the search
        // adapter is not refilled.
        searchList.setVisibility(View.VISIBLE);
        systemList.setVisibility(View.GONE);
        if (dataBean.getInstructor_level_users() != null
                && dataBean.getInstructor_level_users().size() > 0) {
            searchAdapter.fillData(dataBean.getInstructor_level_users(), true);
        }
    }

    @Override
    public void noData() {
        ToastUtils.show(this, "暂无结果");
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls from the presenter after onDestroy, when reset has cleared
        // progressBar.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(this, toast);

    }

    @Subscribe
    public void onEvent(Boolean isFinish) {
    }

    /**
     * Delivered on the main thread, so calling finish here is allowed however the event was
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowTeacherEveBus bus) {
        if (bus.isFinish) {
            finish();
        }
    }
    
    /**
     * As a field initializer, this watcher already exists when setListeners attaches it during
     * onCreate.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A keyword that is empty after trimming restores the system list without a request.
            // Any other text searches on every change: typing "ab" sends "a" and then "ab".
            searchKeyword = searchKeyEdit.getText().toString().trim();
            if (searchKeyword.equals("")) {
                systemList.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.GONE);
            } else {
                presenter.searchTeacher(searchKeyword);
            }
        }
    };

    @Override
    public void showDetailDatas(InstructorLevelUsersBean bean) {
        if (bean == null)
            return;

        if (mIsViewDestroyed)
            return;
        introLayout.setVisibility(View.VISIBLE);
        // With a ski school, the name reads nickname-school and the logo is hidden. Without one,
        // the logo shows the x700 full logo with the trail icon as placeholder, or only the icon
        // when any link in the level-to-logo chain is null.
        if (bean.getSki_school() != null) {
            userNameText.setText(bean.getNickname() + "-" + bean.getSki_school().getName());
            logoImage.setVisibility(View.GONE);
        } else {
            userNameText.setText(bean.getNickname());
            logoImage.setVisibility(View.VISIBLE);
            if (bean.getInstructor_level() != null && bean.getInstructor_level().getFull_logo() != null
                    && bean.getInstructor_level().getFull_logo().getX700() != null)
                ImageUtils.showNetworkImg(this, logoImage, bean.getInstructor_level().getFull_logo().getX700(),
                        R.drawable.huabei_trail_icon);
            else
                logoImage.setImageResource(R.drawable.huabei_trail_icon);
        }
        
        // Shows the answer count after the label; for example, a count of 12 becomes "回答：12".
        answerCountText.setText("回答：" + String.valueOf(bean.getAnswers_count()));
        commentScoreText.setText("评分" + bean.getAverage_score() + "分");
        // A null or empty intro falls back to the no-introduction text.
        if (bean.getIntro() != null && !bean.getIntro().equals(""))
            introText.setText(bean.getIntro());
        else
            introText.setText("暂无简介");
    }

    @Override
    protected void onDestroy() {
        // reset clears the bound views. unregister stops the bus from delivering further events to
        // this finished activity.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
