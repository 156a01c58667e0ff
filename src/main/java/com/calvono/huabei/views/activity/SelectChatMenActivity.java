/*
 * Screen for picking chat members: it loads a paged list of users and a comma-separated set of
 * labels through Presenter_SelectChatMen, lets the user drill into one label or search by keyword,
 * and keeps the picks in selectedUsers, which it passes back to the presenter to create a chat.
 * The presenter is given this activity as its Inter_SelectChatMen, and those callbacks fill the
 * list adapters and switch between data, empty and no-network states. Selection changes arrive as
 * SelectUserEveBus events on the main thread and update the horizontal strip of picked users.
 * isMainMode decides whether paging, the back button and the title button act on the full list or
 * on the current label.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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

import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.calvono.huabei.R;
import com.calvono.huabei.model.SelectUserEveBus;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.model.UserListModel;
import com.calvono.huabei.presenters.Presenter_SelectChatMen;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectChatMen;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.LabelWordsAdapter;
import com.calvono.huabei.views.adapter.SelectedUserListAdapter;
import com.calvono.huabei.views.adapter.SnowFriendsListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.HotListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 邀请雪友
 */

public class SelectChatMenActivity extends BaseActivity implements
        View.OnClickListener, Inter_SelectChatMen,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Extra keys read in init. A room id of 0 (the default when absent) means there is
     * no existing room, and that is the only case where the create-by-code entry is shown.
     */
    public static final String TAG_ROOM_ID = "SelectChatMenActivity.tag_room_id";
    /**
     * Upper bound on picks, passed to both SnowFriendsListAdapter instances; an absent extra gives
     * 0.
     */
    public static final String TAG_SELECTED_SIZE = "SelectChatMenActivity.tag_selected_size";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;//返回按钮
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;//主标题
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;//副标题
    @InjectView(R.id.selected_recycler)
    RecyclerView selectedRecycler;//已选人员
    @InjectView(R.id.image_one)
    ImageView imageOne;//无人选中箭头
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;//搜索输入框
    @InjectView(R.id.search_layout)
    RelativeLayout searchLayout;//搜索栏
    @InjectView(R.id.all_list)
    PullToRefreshListView allList;//全部列表
    @InjectView(R.id.label_grid)
    HotListView labelGrid;//标签
    @InjectView(R.id.club_layout)
    LinearLayout clubLayout;//社团
    @InjectView(R.id.search_list)
    ListView searchList;//搜索列表
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;//进度条
    @InjectView(R.id.hint_image)
    ImageView hintImage;//空提示图片
    @InjectView(R.id.hint_text)
    TextView hintText;//空提示文字
    @InjectView(R.id.refresh_button)
    Button refreshButton;//刷新按钮
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;//无数据提示
    @InjectView(R.id.code_create_chat_layout)
    RelativeLayout codeCreateChatLayout;//以码建聊
    /**
     * Created in init and used by every request; the first request is made in bindListeners, so
     * init must run first.
     */
    private Presenter_SelectChatMen presenter;
    /**
     * Sent unchanged as the third argument of every getAllDatas and createChat call.
     */
    private int filterId;//筛选Id
    /**
     * Page counters for the full list and the label list; pull-down sets the matching one back to
     * 1 and pull-up increments it before requesting, so after page 1 a pull-up asks for page 2.
     */
    private int allPageNo = 1;//全部列表分页号
    private int labelPageNo = 1;//标签分页号
    private String searchKey = "";//搜索关键字
    private SelectedUserListAdapter selectedUserAdapter;//已选人员适配器
    /**
     * Shared selection for both modes; entries whose label-data flag is set are treated as
     * provisional until the label view is confirmed.
     */
    private List<UserBean> selectedUsers = new ArrayList<>();//选择的用户，包含群期标签人员
    private LabelWordsAdapter labelAdapter;
    /**
     * Gates rebuilding of the label grid in showAllData.
     */
    private boolean labelsEnabled = true;//标签栏是否可用
    private SnowFriendsListAdapter friendsAdapter;//全部的适配器
    private SnowFriendsListAdapter searchFriendsAdapter;//搜索列表适配器
    /**
     * Footer returned by ViewUtils.changeRefreshModeList in noMoreData; the data callbacks hide it
     * again when new rows arrive.
     */
    private View listFooter;//上拉虚拟图
    /**
     * True while the full list is shown, false after a label is opened from the grid.
     */
    private boolean isMainMode = true;//是否是主页
    private String currentLabel = "";//当前选择的标签
    /**
     * Cached rows of the full list, restored by resetToMainMode and the club layout click without
     * a new request.
     */
    private List<UserBean> allUsers = new ArrayList<>();//缓存所有的数据
    private List<UserBean> labelUsers = new ArrayList<>();//缓存标签的数据
    private int selectedMaxSize;//可以选择的数
    /**
     * Taken from the last showAllData response and passed as the second argument to every adapter
     * fill.
     */
    private int limit;
    private int roomId;//房间id
    private int reservedCount;

    //视图注入
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_chat_men);
        // Views must be injected before init, which writes to them right away.
        ButterKnife.inject(this);
        // Registered before any request is sent, so selection events are delivered from the start;
        // unregistered in onDestroy.
        HermesEventBus.getDefault().register(this);
        init();
        bindListeners();
    }

    /**
     * 查看页面开始信息
     */
    private void init() {
        Intent intent = getIntent();
        // The room id decides below whether the create-by-code entry is visible.
        roomId = intent.getIntExtra(TAG_ROOM_ID, 0);
        selectedMaxSize = intent.getIntExtra(TAG_SELECTED_SIZE, 0);
        themeNameText.setText("选择雪友");
        filterNameText.setText("确定");
        presenter = new Presenter_SelectChatMen(this, this);
        // Only a room id of 0 shows the create-by-code entry; the same rule is reapplied when the
        // club layout is tapped.
        if (roomId != 0) {
            codeCreateChatLayout.setVisibility(View.GONE);
        } else {
            codeCreateChatLayout.setVisibility(View.VISIBLE);
        }
        //recyclerView相关属性
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        selectedRecycler.setHasFixedSize(true);
        // Horizontal layout for the strip of picked users, whose width is capped in
        // onEventMainThread once eight are picked.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecycler.setLayoutManager(layoutManager);
        selectedUserAdapter = new SelectedUserListAdapter(this);
        selectedRecycler.setAdapter(selectedUserAdapter);
        //全部列表属性
        allList.setMode(PullToRefreshBase.Mode.BOTH);
        allList.setOnRefreshListener(this);
        friendsAdapter = new SnowFriendsListAdapter(this, selectedMaxSize);
        allList.setAdapter(friendsAdapter);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        //左侧按钮
        leftBackButton.setOnClickListener(this);
        //中间按钮监听
        filterNameText.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        //社团相关
        clubLayout.setOnClickListener(this);
        //搜索键复位
        searchKeyEdit.setOnClickListener(this);
        // Clearing the search text through this watcher returns the screen to the label area and
        // empties the full list adapter.
        searchKeyEdit.addTextChangedListener(searchTextWatcher);
        codeCreateChatLayout.setOnClickListener(this);
        //搜索弹起键盘
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: {
                        // Whitespace is trimmed first, so a key of only spaces counts as empty and
                        // shows a toast instead of sending a request.
                        String key = searchKeyEdit.getText().toString().trim();
                        if (key.equals("")) {
                            ToastUtils.show(SelectChatMenActivity.this, "搜索内容不能为空");
                        } else {
                            // Search request: kind 1 with the typed key, always page 1, since
                            // search results are not paged here.
                            presenter.getAllDatas(1, key, filterId, 1);
                            return true;
                        }
                        break;
                    }
                    default:
                        return false;
                }
                return false;
            }
        });
        //网络请求数据
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getAllDatas(0, "", filterId, allPageNo);
        } else if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    //内容动态监听
    TextWatcher searchTextWatcher = new TextWatcher() {
        private CharSequence currentText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            currentText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // trim never returns null, so only the empty-string test matters here.
            searchKey = searchKeyEdit.getText().toString().trim();
            if (searchKey == null || searchKey.equals("")) {
                // An emptied search box hides both lists and the create-by-code entry, shows the
                // club layout and drops the full list's rows from its adapter; allUsers itself is
                // kept.
                allList.setVisibility(View.GONE);
                clubLayout.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.GONE);
                codeCreateChatLayout.setVisibility(View.GONE);
                friendsAdapter.clearData();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the search box switches from the full list to the club layout and hides the
            // arrow shown when nothing is picked.
            case R.id.search_key_edit:
                allList.setVisibility(View.GONE);
                imageOne.setVisibility(View.GONE);
                clubLayout.setVisibility(View.VISIBLE);
                codeCreateChatLayout.setVisibility(View.GONE);
                break;
            case R.id.left_back_button:
                // In main mode back closes the screen; in label mode it leaves the label view
                // instead.
                if (isMainMode) {
                    finish();
                } else {
                    // Picks still flagged as label data are removed before leaving, so choices
                    // made inside a label view are discarded unless confirmed with the title
                    // button.
                    if (selectedUsers != null && selectedUsers.size() > 0) {
                        Iterator<UserBean> iterator = selectedUsers.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().isLabelData()) {
                                iterator.remove();
                            }
                        }
                    }
                    resetToMainMode();
                    // Refill after the removal so the strip no longer shows the discarded picks.
                    selectedUserAdapter.fillData(selectedUsers);
                }
                break;
            case R.id.filter_name_text://我选
                // In main mode the title button sends the whole selection to createChat with kind
                // 1, and requires at least one pick; in label mode it confirms instead.
                if (isMainMode) {
                    if (selectedUsers == null || selectedUsers.size() == 0) {
                        ToastUtils.show(this, "您还没有选择任何人哟！");
                    } else {
                        presenter.createChat(selectedUsers, roomId, filterId, 1);
                    }
                } else {
                    resetToMainMode();
                    // Clearing the label-data flag turns the label view's picks into normal
                    // selections, so a later back press keeps them.
                    if (selectedUsers != null && selectedUsers.size() > 0) {
                        for (UserBean userBean : selectedUsers) {
                            if (userBean.isLabelData()) {
                                userBean.setLabelData(false);
                            }
                        }
                    }
                }
                break;
            case R.id.code_create_chat_layout://以码建聊
                // Create-by-code passes no users and kind 2, and the screen closes straight after
                // issuing the request.
                presenter.createChat(null, roomId, filterId, 2);
                finish();
                break;
            case R.id.club_layout://社团弹框
                // Leaves the club layout for the full list, refilled from the cached allUsers
                // without a new request.
                ViewUtils.hideIMEInThisActivity(this);
                clubLayout.setVisibility(View.GONE);
                allList.setVisibility(View.VISIBLE);
                imageOne.setVisibility(View.VISIBLE);
                friendsAdapter.fillData(allUsers, limit);
                if (roomId != 0) {
                    codeCreateChatLayout.setVisibility(View.GONE);
                } else {
                    codeCreateChatLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    // Retry always starts again from page 1.
                    allPageNo = 1;
                    presenter.getAllDatas(0, "", filterId, allPageNo);
                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    //重置到主界面
    private void resetToMainMode() {
        // Restores the full-list view used by both back and confirm in label mode; the strip and
        // arrow are only switched when the selection is empty, otherwise they keep their current
        // state.
        isMainMode = true;
        filterNameText.setText("确定");
        themeNameText.setText("选择雪友");
        allList.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        if (selectedUsers != null && selectedUsers.size() == 0) {
            imageOne.setVisibility(View.VISIBLE);
            selectedRecycler.setVisibility(View.GONE);
        }
        // The adapter is cleared and refilled from allUsers because the label view had put
        // labelUsers into the same adapter.
        friendsAdapter.clearData();
        friendsAdapter.fillData(allUsers, limit);
    }

    @Override
    public void showProgressBar() {
        // Null checks cover calls that arrive after ButterKnife.reset has cleared the views.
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
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads page 1 of whichever list is showing: kind 0 with an empty key for the
        // full list, kind 2 with currentLabel for a label.
        if (isMainMode) {
            allPageNo = 1;
            if (presenter != null) {
                presenter.getAllDatas(0, "", filterId, allPageNo);
            }
        } else {
            labelPageNo = 1;
            if (presenter != null) {
                presenter.getAllDatas(2, currentLabel, filterId, labelPageNo);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isMainMode) {
            if (presenter != null) {
                // Pre-increment, so the counter already holds the requested page; it is not
                // lowered if the request fails.
                presenter.getAllDatas(0, "", filterId, ++allPageNo);
            }
        } else {
            if (presenter != null) {
                presenter.getAllDatas(2, currentLabel, filterId, ++labelPageNo);
            }
        }
    }

    @Override
    public void showAllData(UserListModel.DataBean dataBean) {
        // Stored before the row check, so a response without users still updates the limit used by
        // later fills.
        limit = dataBean.getLimit();
        //列表
        if (dataBean.getUsers() != null && dataBean.getUsers().size() > 0
                && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (allList != null) {
                allList.onRefreshComplete();
                if (listFooter != null) {
                    ViewUtils.hideListFooter(allList, listFooter);
                }
                // A single page on the first load allows only pull-down; e.g. page 1 of total 1
                // gives PULL_FROM_START, while page 1 of total 3 keeps BOTH.
                if (allPageNo == 1 && dataBean.getTotal_pages() == 1) {
                    allList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    allList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Page 1 replaces the cache with the returned list; later pages append only users
                // not already present by UserBean equality, so overlapping pages do not add
                // duplicates.
                if (allPageNo == 1) {
                    allUsers.clear();
                    allUsers = dataBean.getUsers();
                } else {
                    for (UserBean userBean : dataBean.getUsers()) {
                        if (!allUsers.contains(userBean)) {
                            allUsers.add(userBean);
                        }
                    }
                }
                friendsAdapter.setIsLabel(false);
                friendsAdapter.fillData(allUsers, dataBean.getLimit());
            }
        }

        //标签
        if (dataBean.getLabels() != null &&
                !dataBean.getLabels().equals("") && labelsEnabled
                && !mIsViewDestroyed) {
            // The label string is comma-separated, e.g. "a,b,c" gives three names, and the click
            // position indexes this array.
            final String[] labelNames = dataBean.getLabels().split(",");
            labelGrid.setDividerHeight(20);
            labelGrid.setDividerWidth(20);
            labelAdapter = new LabelWordsAdapter(this);
            labelGrid.setAdapter(labelAdapter);
            // Opening a label clears the label cache, resets its page to 1, hides search and the
            // club layout, switches to label mode with the label as title and "完成" on the title
            // button, then requests page 1 of that label.
            labelGrid.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ViewUtils.hideIMEInThisActivity(SelectChatMenActivity.this);
                    friendsAdapter.clearData();
                    labelUsers.clear();
                    labelPageNo = 1;
                    clubLayout.setVisibility(View.GONE);
                    allList.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    isMainMode = false;
                    currentLabel = labelNames[position];
                    filterNameText.setText("完成");
                    themeNameText.setText(currentLabel);
                    presenter.getAllDatas(2, currentLabel, filterId, labelPageNo);
                }
            });
            // Long-press does exactly the same as a click and returns true so the event is
            // consumed.
            labelGrid.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    ViewUtils.hideIMEInThisActivity(SelectChatMenActivity.this);
                    friendsAdapter.clearData();
                    labelUsers.clear();
                    labelPageNo = 1;
                    clubLayout.setVisibility(View.GONE);
                    allList.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    isMainMode = false;
                    currentLabel = labelNames[position];
                    filterNameText.setText("完成");
                    themeNameText.setText(currentLabel);
                    presenter.getAllDatas(2, currentLabel, filterId, labelPageNo);
                    return true;
                }
            });
            // The grid's adapter and listeners are recreated on every response that carries
            // labels.
            labelAdapter.fillData(labelNames);
        }
    }

    @Override
    public void showClubList(UserListModel.DataBean dataBean) {
        // Mirrors showAllData's paging for the label list: page 1 replaces labelUsers, later pages
        // add only users not already contained.
        if (mIsViewDestroyed) return;
        if (allList != null) {
            allList.onRefreshComplete();
            if (listFooter != null) {
                ViewUtils.hideListFooter(allList, listFooter);
            }
            if (labelPageNo == 1 && dataBean.getTotal_pages() == 1) {
                allList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                allList.setMode(PullToRefreshBase.Mode.BOTH);
            }
            if (labelPageNo == 1) {
                labelUsers.clear();
                labelUsers = dataBean.getUsers();
            } else {
                for (UserBean userBean : dataBean.getUsers()) {
                    if (!labelUsers.contains(userBean)) {
                        labelUsers.add(userBean);
                    }
                }
            }
            // The adapter is switched into label mode before filling, and showAllData switches it
            // back for the full list.
            friendsAdapter.setIsLabel(true);
            friendsAdapter.fillData(labelUsers, limit);
        }
    }

    @Override
    public void showSearchList(List<UserBean> datas) {
        if (mIsViewDestroyed) return;
        ViewUtils.hideIMEInThisActivity(this);
        searchList.setVisibility(View.VISIBLE);
        clubLayout.setVisibility(View.GONE);
        // A new adapter is built for each search result, so earlier results are never merged with
        // new ones.
        searchFriendsAdapter = new SnowFriendsListAdapter(this, selectedMaxSize);
        searchList.setAdapter(searchFriendsAdapter);
        searchFriendsAdapter.setIsLabel(false);
        searchFriendsAdapter.fillData(datas, limit);
    }

    @Override
    public void noSearchData() {
        ToastUtils.show(this, "什么都没有搜索到呀！");
    }

    @Override
    public void noMoreData() {
        // Ends the refresh and records the footer that signals the end of the list; the next data
        // callback hides it.
        if (allList != null) {
            allList.onRefreshComplete();
            listFooter = ViewUtils.changeRefreshModeList(this, allList, null);
        }
    }

    @Override
    public void allNoData() {
        if (allList != null) {
            allList.onRefreshComplete();
            // With no data at all only pull-down stays available, and the empty panel hides the
            // refresh button, unlike the no-network state.
            allList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    public int selectedSize() {
        return selectedUsers.size();
    }

    /**
     * Returns the live list rather than a copy, so callers see and can change the activity's
     * selection.
     */
    public List<UserBean> selectedDatas() {
        return selectedUsers;
    }

    //EventBus默认处理事件的方法的是onEvent, 处理订阅事件的方法。
    @Subscribe
    public void onEvent(Boolean event) {

    }

    //该方法将会在主线程中运行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectUserEveBus selectEventBus) {
        // Adding appends without checking for an existing entry; removing drops every entry whose
        // id matches, so all copies with that id go.
        if (selectEventBus.isAdd) {
            selectedUsers.add(selectEventBus.userBean);
        } else {
            Iterator<UserBean> iterator = selectedUsers.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId() == selectEventBus.userBean.getId()) {
                    iterator.remove();
                }
            }
        }
        if (selectedUsers != null && selectedUsers.size() > 0) {
            selectedRecycler.setVisibility(View.VISIBLE);
            imageOne.setVisibility(View.GONE);
            // At exactly eight picks the strip gets a fixed width of 300dp; setRecyclerLayout
            // resets it to wrap content.
            if (selectedUsers.size() == 8) {
                RelativeLayout.LayoutParams params = new
                        RelativeLayout.LayoutParams(
                        ImageUtils.dp2px(this, 300),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                selectedRecycler.setLayoutParams(params);
            }
            // Scrolls to the newest pick, which is the last entry.
            selectedRecycler.smoothScrollToPosition(selectedUsers.size() - 1);
        } else {
            selectedRecycler.setVisibility(View.GONE);
            imageOne.setVisibility(View.VISIBLE);
        }
        selectedUserAdapter.fillData(selectedUsers);
    }


    public void setRecyclerLayout() {
        if (selectedRecycler != null) {
            // Restores the strip's width to wrap content, undoing the fixed width set at eight
            // picks.
            RelativeLayout.LayoutParams params = new
                    RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            selectedRecycler.setLayoutParams(params);
        }
    }

    public void setSearchLayout() {
        if (imageOne != null) {
            imageOne.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.reset nulls every view field, and unregistering stops further selection
        // events reaching this activity.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
