/*
 * Shows a paged, searchable list of the users a given user follows, with pull-to-refresh at both
 * ends. The user id comes from an intent extra. Every load calls presenter.getCareList with that
 * id, a fixed 1, the current key and the page number. The presenter replies through the
 * Inter_UserList callbacks showDataList, noMoreData, noData and the progress and toast methods.
 * The shared page field decides which flag showDataList passes to the adapter, so every trigger
 * that starts a fresh load sets page to 1 before it calls the presenter. The triggers are onStart,
 * the refresh button, typing, the keyboard search key and the two pull gestures.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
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
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.UserListModel;
import com.calvono.huabei.presenters.Presenter_UsersList;
import com.calvono.huabei.presenters.mvpinterface.Inter_UserList;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.STNearbyAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 个人关注列表界面
 */
public class PersonalCareActivity extends BaseActivity implements View.OnClickListener, Inter_UserList, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Intent extra key for the id of the user whose follow list is shown. It is read once in
     * init and sent with every list request.
     */
    public static final String TAG_USER_ID = "PersonalCareActivity.tag_user_id";
    /**
     * Created once in init and shared by every load trigger. The pull handlers check it for null,
     * but the other paths assume init has already run.
     */
    private Presenter_UsersList presenter;
    @InjectView(R.id.personal_care_list)
    PullToRefreshListView personalCareList;
    //进度条
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    //返回上级按钮
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    //主题名称
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    //无数据的图片
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    //无数据的文本
    @InjectView(R.id.hint_text)
    TextView hintText;
    //刷新按钮
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    //无数据的布局
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    //搜索按钮
    @InjectView(R.id.search)
    ImageButton search;
    //搜索内容
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    //搜索布局
    @InjectView(R.id.search_layout)
    LinearLayout searchLayout;
    //页面数
    private int page = 1;
    //查询关键字
    private String searchKey = "";
    /**
     * Footer returned by ViewUtils.changeRefreshModeList in noMoreData. showDataList hides it
     * again when later data arrives.
     */
    private View footerView;
    private STNearbyAdapter adapter;
    /**
     * Read from the intent in init, compared with the logged-in user's uuid to choose the title,
     * and sent with every list request.
     */
    private String userId;

    /**
     * inject must run before init, because init uses themeNameText and personalCareList. init must
     * run before initListeners, so the presenter exists before any text change can trigger a load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_care);
        ButterKnife.inject(this);
        init();
        initListeners();
    }

    /**
     * The title depends on the viewer. Your own id gives my_care, another user's id gives
     * its_care, and with no logged-in user a literal text is used.
     */
    private void init() {
        userId = getIntent().getStringExtra(TAG_USER_ID);
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);
        if (userBean != null) {
            if (userId.equals(userBean.getUuid())) {
                themeNameText.setText(R.string.my_care);
            } else {
                themeNameText.setText(R.string.its_care);
            }
        } else {
            themeNameText.setText("关注");
        }
        // BOTH allows pull-down and pull-up at first. showDataList and noData narrow it once the
        // page count is known.
        personalCareList.setMode(PullToRefreshBase.Mode.BOTH);
        personalCareList.setOnRefreshListener(this);
        if (null == presenter) {
            presenter = new Presenter_UsersList(this, this);
        }
        adapter = new STNearbyAdapter(this);
        personalCareList.setAdapter(adapter);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        searchKeyEdit.addTextChangedListener(searchWatcher);
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // For the keyboard search action, an empty trimmed key shows a toast and breaks
                // out to return false, so the action is not consumed. A non-empty key loads page 1
                // and returns true. Other actions also return false.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String key = searchKeyEdit.getText().toString().trim();
                        if (key.equals("")) {
                            ToastUtils.show(PersonalCareActivity.this, "搜索内容不能为空");
                            break;
                        }
                        page = 1;
                        presenter.getCareList(userId, 1, key, page);
                        return true;
                }
                return false;
            }
        });
        // Any change in scroll state, such as the start of a fling, hides the soft keyboard.
        personalCareList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                ViewUtils.hideIMEInThisActivity(PersonalCareActivity.this);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Each edit to the search box reloads page 1 with the trimmed text. Deleting all the text
     * therefore reloads with an empty key.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        private CharSequence text;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            text = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming means typing "  ab " sends "ab", and adding a trailing space sends the same
            // key again.
            searchKey = searchKeyEdit.getText().toString().trim(); //得到搜索关键字
            page = 1;
            presenter.getCareList(userId, 1, searchKey, page);
        }
    };

    /**
     * Runs each time the activity becomes visible, so coming back reloads from page 1 with
     * the current key. Without a network the no-network hint and refresh button are shown instead,
     * unless the view is already marked destroyed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (NetWorkUtils.isNetworkConnected()) {
            page = 1;
            presenter.getCareList(userId, 1, searchKey, page);
        } else if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button://返回按钮
                finish();
                break;
            // The refresh button retries with the current key from page 1; it is the way out of the
            // offline hint shown in onStart.
            case R.id.refresh_button://点击刷新的按钮
                if (NetWorkUtils.isNetworkConnected()) {
                    page = 1;
                    presenter.getCareList(userId, 1, searchKey, page);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    /**
     * Resets to page 1, so the result goes to the adapter with the first-page flag.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (presenter != null) {
            presenter.getCareList(userId, 1, searchKey, page);
        }
    }

    /**
     * page is incremented before the request. From page 1, the first pull-up asks for page 2, and
     * showDataList passes the later-page flag.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            page++;
            presenter.getCareList(userId, 1, searchKey, page);
        }
    }

    @Override
    public void showDataList(UserListModel.DataBean data) {
        // Only a non-null, non-empty user list is handled. Anything else leaves the screen
        // unchanged, including the refresh animation.
        if (data.getUsers() != null && data.getUsers().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (personalCareList != null) {
                    personalCareList.onRefreshComplete();
                    if (footerView != null) {
                        ViewUtils.hideListFooter(personalCareList, footerView);
                    }
                    // Example: page 1 with total_pages 1 allows only pull-down, because there is
                    // nothing to load below. A first page of 3, or any later page, keeps both
                    // directions.
                    if (page == 1 && data.getTotal_pages() == 1) {
                        personalCareList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        personalCareList.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // fillData gets true only for page 1, which is every fresh load, and false for
                    // pages reached by pull-up.
                    if (page == 1) {
                        adapter.fillData(data.getUsers(), true);
                    } else {
                        adapter.fillData(data.getUsers(), false);
                    }
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        if (personalCareList != null) {
            personalCareList.onRefreshComplete();
            // Ends the refresh and keeps the footer that changeRefreshModeList returns, so a later
            // showDataList can hide it.
            footerView = ViewUtils.changeRefreshModeList(this, personalCareList, null);
        }
    }

    /**
     * An empty result allows only pull-down and shows the no-data hint. It hides the refresh
     * button, which only the offline hint in onStart shows.
     */
    @Override
    public void noData() {
        if (personalCareList != null) {
            personalCareList.onRefreshComplete();
            personalCareList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // The null check covers callbacks that arrive after onDestroy has reset the bound views.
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
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        // reset nulls every injected view. That is why the presenter callbacks check for null or
        // mIsViewDestroyed before they touch the views.
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
