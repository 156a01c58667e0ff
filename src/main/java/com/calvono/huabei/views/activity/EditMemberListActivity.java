/*
 * Shows a club's members in a pull-to-refresh list, loaded page by page or filtered by a search
 * box, with Presenter_MemberList fetching data and calling back through the Inter_MemberList
 * methods. The club id comes from the launching intent and goes into every presenter request.
 * onStart, pull-down and an emptied search box reload from page 1, while pull-up advances page.
 * showDataList replaces the adapter data when page is 1 and appends otherwise, so page must be set
 * before each request is made.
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
import com.calvono.huabei.model.MemberListModel;
import com.calvono.huabei.presenters.Presenter_MemberList;
import com.calvono.huabei.presenters.mvpinterface.Inter_MemberList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.MemberListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EditMemberListActivity extends BaseActivity
         implements View.OnClickListener,Inter_MemberList,PullToRefreshBase.OnRefreshListener2<ListView>{
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.member_list)
    PullToRefreshListView memberList;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.search_layout)
    LinearLayout searchLayout;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * Read once in init from the TAG_CLUB_ID extra; null if the launcher did not supply it.
     */
    private String clubId;
    private Presenter_MemberList presenter;
    private MemberListAdapter adapter;
    /**
     * 1-based number of the page last requested, shared by every request path and read by
     * showDataList to choose replace or append; for example, after two pull-ups it is 3 and the
     * next result is appended.
     */
    private int page = 1;

    /**
     * 俱乐部ID
     */
    public static final String TAG_CLUB_ID = "EditMemberListActivity.tag_club_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_member_list);
        // Views must be injected before init and initListeners, which configure them immediately.
        ButterKnife.inject(this);
        init();
        // Must follow init, because the text watcher and editor listener call presenter, which
        // init creates.
        initListeners();
    }

    private void init() {
        clubId = getIntent().getStringExtra(TAG_CLUB_ID);

        themeNameText.setText(R.string.club_member);
        memberList.setMode(PullToRefreshBase.Mode.BOTH);
        memberList.setOnRefreshListener(this);

        if(presenter == null)presenter = new Presenter_MemberList(this,this);
        // The adapter is built once and refilled through fillData for every page or search result.
        adapter = new MemberListAdapter(this,clubId,2);
        memberList.setAdapter(adapter);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);


        //搜索框监听文字变化
        searchKeyEdit.addTextChangedListener(searchWatcher);
        //监听软键盘按下事件
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The handler returns true only when a search was actually issued; for other IME
                // actions, or an empty query, it returns false so the default editor handling
                // still runs.
                boolean isConsume = false;
                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Trimming makes a whitespace-only query count as empty.
                        String safeKey = searchKeyEdit.getText().toString().trim();
                        if(safeKey.equals("")){
                            ToastUtils.show(EditMemberListActivity.this,"搜索内容不能为空");
                        }else {
                            // searchMembers takes no page, so page is reset to 1 to make
                            // showDataList replace the list instead of appending to it.
                            page = 1;
                            presenter.searchMembers(clubId,0,safeKey);
                            isConsume = true;
                        }
                        break;
                }
                return isConsume;
            }
        });

        memberList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, such as starting a fling, hides the soft keyboard.
                ViewUtils.hideIMEInThisActivity(EditMemberListActivity.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
    /**
     * Last trimmed content of the search box, updated on every edit; while it is non-empty,
     * pull-up paging is disabled in onPullUpToRefresh.
     */
    private String searchKey;
    /**
     * Runs a request after each edit of the box. Clearing the text reloads page 1 of the full
     * member list, and any other text starts a new search from page 1.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            searchKey = searchKeyEdit.getText().toString().trim();
            if(searchKey.equals("")){
                page = 1;
                presenter.getClubMembers(clubId,0,page);
            }else {
                page = 1;
                presenter.searchMembers(clubId,0,searchKey);
            }
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // This runs whenever the activity returns to the foreground. It reloads from page 1 so the
        // list is replaced rather than appended.
        if(NetWorkUtils.isNetworkConnected()){
            page = 1;
            // Because the list is replaced on page 1, returning from another screen does not
            // duplicate entries.
            presenter.getClubMembers(clubId,0,page);
        }else {
            //网络不通时提醒
            if(!mIsViewDestroyed){
                // Offline, the placeholder layout is shown with the no-network hint and a visible
                // refresh button, unless the view is already destroyed.
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_back_button:
                // Hiding the keyboard before finish keeps it from staying up over the previous
                // screen.
                ViewUtils.hideIMEInThisActivity(this);
                finish();
                break;
            case R.id.refresh_button:
                if(NetWorkUtils.isNetworkConnected()){
                    // Requests the current page value unchanged: if page is 3 after pull-ups, page
                    // 3 is fetched and appended rather than the list being reloaded.
                    presenter.getClubMembers(clubId,0,page);
                }else {
                    //网络不通时提醒
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    @Override
    public void showDataList(MemberListModel.DataBean dataBean) {
        // A null or empty member list is ignored entirely, as are callbacks that arrive after the
        // view is destroyed.
        if(dataBean.getMembers()!= null
                && dataBean.getMembers().size()>0 && !mIsViewDestroyed){
            noLayout.setVisibility(View.GONE);
            if(memberList != null){
                memberList.onRefreshComplete();
                // A first page that is also the last page (page 1, total_pages 1) leaves only
                // pull-down enabled. Any other case keeps both directions so further pages can be
                // pulled.
                if(page == 1 && dataBean.getTotal_pages() == 1){
                    memberList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else {
                    memberList.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            if(page == 1){
                adapter.fillData(dataBean.getMembers(),true,0,0,0);
            }else{
                adapter.fillData(dataBean.getMembers(),false,0,0,0);
            }
        }
    }

    @Override
    public void noMoreData() {
        if(memberList != null){
            memberList.onRefreshComplete();
            ViewUtils.changeRefreshModeList(this, memberList,
                    null);
        }
    }

    @Override
    public void noData() {
        if(memberList != null){
            memberList.onRefreshComplete();
            memberList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if(!mIsViewDestroyed){
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if(presenter != null)
            presenter.getClubMembers(clubId,0,page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // While a search key is present, paging is skipped and the spinner is stopped at once so
        // it does not hang.
        if(searchKey != null && searchKey.length() > 0){
            refreshView.onRefreshComplete();
            return;
        }
        if(presenter != null){
            // Incremented before the request so that showDataList, seeing page above 1, appends:
            // page 2 becomes 3 and page 3 is fetched.
            page++;
            presenter.getClubMembers(clubId,0,page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; presenter callbacks that arrive later see null views, which
        // the null checks above guard against.
        ButterKnife.reset(this);
    }
}
