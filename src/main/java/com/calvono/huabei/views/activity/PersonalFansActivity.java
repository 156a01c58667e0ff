/*
 * Shows the fans of the user whose id arrives in the intent, with pull-to-refresh paging and a
 * keyword search. Every load goes through the presenter's getFansList with the user id, the search
 * key, a 1-based page and a request timestamp; the presenter answers through the Inter_UserList
 * callbacks showDataList, noData, noMoreData and the progress and toast methods. Each trigger
 * (onStart, the search key, typing, pulling down, pulling up, the refresh button) first adjusts
 * the shared page, searchKey and requestTime fields and then requests. Views are bound in onCreate
 * before init runs and cleared in onDestroy.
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
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.STNearbyAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Description: 粉丝
 */
public class PersonalFansActivity extends BaseActivity implements View.OnClickListener, Inter_UserList, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Intent extra key for the id of the user whose fans are listed; init reads it and every
     * request sends it.
     */
    public static final String TAG_USER_ID = "PersonalFansActivity.tag_user_id";

    @InjectView(R.id.personal_fans_list)
    PullToRefreshListView personalFansList;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.search_layout)
    LinearLayout searchLayout;

    private STNearbyAdapter adapter;
    private Presenter_UsersList presenter;

    private View footerView;
    /**
     * Page last requested, starting at 1. Pull-up increments it, and the other triggers reset it
     * to 1 before requesting.
     */
    private int page = 1;

    /**
     * Timestamp sent with every page request. Pulling down and typing take a fresh value, while
     * pulling up keeps the existing one.
     */
    private long requestTime;
    private String userId;
    /**
     * Starts empty, so the first load in onStart requests with no keyword.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_fans);
        ButterKnife.inject(this);

        init();
        initListeners();
    }

    private void init() {
        userId = getIntent().getStringExtra(TAG_USER_ID);

        PersonalCenterInfo.DataBean.UserBean datas = LoginManager.getUserLogined(this);
        if (datas != null) {
            // Compares the viewed id with the logged-in user's uuid to choose between the "my
            // fans" and "its fans" titles.
            if (userId.equals(datas.getUuid())) {
                themeNameText.setText(R.string.my_fans);
            } else {
                themeNameText.setText(R.string.its_fans);
            }
        } else {
            themeNameText.setText("粉丝");
        }

        // BOTH enables pulling down to reload and pulling up for the next page; showDataList and
        // noData narrow this later.
        personalFansList.setMode(PullToRefreshBase.Mode.BOTH);
        personalFansList.setOnRefreshListener(this);
        if (presenter == null) {
            presenter = new Presenter_UsersList(this, this);
        }

        adapter = new STNearbyAdapter(this);
        personalFansList.setAdapter(adapter);

        // Current time divided by 1000 with integer division, so 12,345 becomes 12.
        requestTime = DateUtil.getCurrentTime()/1000;
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        searchKeyEdit.addTextChangedListener(searchWatcher);
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        // The key is trimmed, so input of only spaces counts as empty. It gets a
                        // toast, reaches break and returns false.
                        searchKey = searchKeyEdit.getText().toString().trim();
                        if (searchKey.equals("")) {
                            ToastUtils.show(PersonalFansActivity.this, "搜索内容不能为空");
                        } else {
                            // A new search starts again at page 1 but keeps the existing
                            // requestTime. Returning true consumes the search action.
                            page = 1;
                            presenter.getFansList(userId, 1,searchKey, page,requestTime);
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        personalFansList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state hides the soft keyboard, so scrolling the results
                // dismisses the search input.
                ViewUtils.hideIMEInThisActivity(PersonalFansActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen returns to the foreground, so the list is
        // re-requested from page 1 with the current key.
        if (NetWorkUtils.isNetworkConnected()) {
            page = 1;
            presenter.getFansList(userId, 1,searchKey, page,requestTime);
        } else {
            // Offline, the empty-state layout shows the no-network hint and the refresh button,
            // unless the view is already marked destroyed.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    // Requests the current page rather than page 1, with the existing key and
                    // timestamp.
                    presenter.getFansList(userId, 1, searchKey,page,requestTime);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        // Reloading from the top takes a new timestamp.
        requestTime = DateUtil.getCurrentTime()/1000;
        if (presenter != null)
            presenter.getFansList(userId, 1, searchKey,page,requestTime);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null)
            presenter.getFansList(userId, 1, searchKey,++page, requestTime);
    }

    @Override
    public void showDataList(UserListModel.DataBean listModel) {
        // An empty or missing user list leaves the screen unchanged here.
        if (listModel.getUsers() != null && listModel.getUsers().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (personalFansList != null) {
                personalFansList.onRefreshComplete();
                // footerView is set only by noMoreData; it is hidden again once new rows arrive.
                if (footerView != null) {
                    ViewUtils.hideListFooter(personalFansList, footerView);
                }

                // When page 1 reports a total of 1 page, pull-up is disabled because nothing
                // further can load; otherwise both directions stay enabled.
                if (page == 1 && listModel.getTotal_pages() == 1) {
                    personalFansList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    personalFansList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // The flag passed to the adapter depends on the page: true for page 1 and false
                // for every later page.
                if (page == 1) {
                    adapter.fillData(listModel.getUsers(),true);
                } else {
                    adapter.fillData(listModel.getUsers(),false);
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        if (personalFansList != null) {
            personalFansList.onRefreshComplete();
            // Keeps the footer returned by ViewUtils so that showDataList can hide it when a later
            // load returns rows.
            footerView = ViewUtils.changeRefreshModeList(this, personalFansList, null);
        }
    }

    @Override
    public void noData() {
        if (personalFansList != null) {
            personalFansList.onRefreshComplete();
            // With no results, only pull-down stays enabled.
            personalFansList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // An empty result is not a network failure, so the refresh button shown by the offline
            // branch is hidden again.
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // The null check covers callbacks that arrive after ButterKnife.reset has cleared the
        // field.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(this, s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls every injected view field.
        ButterKnife.reset(this);
    }

    /**
     * Every edit, including clearing the box, reloads from page 1 with a fresh timestamp. This
     * differs from the IME search, which ignores an empty key.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the key from the EditText itself and trims it. An empty result is sent as is,
            // which returns the same unfiltered list as the first load.
            searchKey = searchKeyEdit.getText().toString().trim();
            page = 1;
            requestTime = DateUtil.getCurrentTime()/1000;
            presenter.getFansList(userId, 1, searchKey,page,requestTime);
        }
    };

}
