/*
 * Shows a club's members in a pull-to-refresh list. Pulling up asks for the next page, pulling
 * down reloads page 1, and a search box filters the list. onCreate turns fromWhere into a
 * memberType; onCreateView binds the views, registers on HermesEventBus and wires up the list,
 * refresh button and search box; onStart then requests page 1. Every request goes through
 * Presenter_MemberList, which answers via showDataList, noMoreData, noData, the progress-bar calls
 * and showToast. The page field is shared state: each request path resets or advances it before
 * calling the presenter, showDataList reads it, and join or quit events from the bus also reload
 * page 1.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calvono.huabei.model.AddClubSuccessEveBus;
import com.calvono.huabei.model.MemberListModel;
import com.calvono.huabei.model.QuitClubSuccessEveBus;
import com.calvono.huabei.presenters.Presenter_MemberList;
import com.calvono.huabei.presenters.mvpinterface.Inter_MemberList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.MemberListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class MemberListFragment extends BaseFragment implements Inter_MemberList, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String TAG_CLUB_ID = "MemberListFragment.tag_club_id";
    public static final String TAG_FROM_WHERE = "MemberListFragment.tag_from_where";
    // 俱乐部Id
    private String clubId;
    /**
     * Set by the caller of newInstance; onCreate maps it to memberType.
     */
    private int fromWhere;
    // 当前页数
    private int page = 1;
    // 成员等级
    private int memberType;
    // 搜索关键词
    private String searchKey;
    private Activity activity;
    private MemberListAdapter adapter;
    private Presenter_MemberList presenter;
    /**
     * Footer returned by ViewUtils.changeRefreshModeList in noMoreData, and hidden again by
     * showDataList when later rows arrive. It stays null until the first noMoreData.
     */
    private View listFooter;

    @InjectView(R.id.search)
    ImageButton search;
    @InjectView(R.id.search_key_edit)
    EditText searchKeyEdit;
    @InjectView(R.id.search_layout)
    LinearLayout searchLayout;
    @InjectView(R.id.member_list)
    PullToRefreshListView memberList;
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

    public static MemberListFragment newInstance(String clubId, int fromWhere) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle args = new Bundle();
        args.putString(TAG_CLUB_ID, clubId);
        args.putInt(TAG_FROM_WHERE, fromWhere);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            clubId = getArguments().getString(TAG_CLUB_ID);
            // fromWhere values 1 to 4 select memberType 0, 9, 8 and 7. Any other value matches no
            // case and leaves memberType at its default 0. For example, fromWhere 3 sends
            // memberType 8 on every request.
            fromWhere = getArguments().getInt(TAG_FROM_WHERE, 0);
            switch (fromWhere) {
                case 1:
                    memberType = 0;
                    break;
                case 2:
                    memberType = 9;
                    break;
                case 3:
                    memberType = 8;
                    break;
                case 4:
                    memberType = 7;
                    break;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_member_list, container, false);
        ButterKnife.inject(this, view);
        // Registration happens on each view creation and is undone in onDestroyView, so the bus
        // handlers below run only while the views exist.
        HermesEventBus.getDefault().register(this);
        setupViews();
        setupListeners();
        return view;
    }

    private void setupViews() {

        if (presenter == null) {
            presenter = new Presenter_MemberList(activity, this);
        }
        // BOTH enables pull-down and pull-up. showDataList and noData later narrow this to
        // pull-down only when no further page exists.
        memberList.setMode(PullToRefreshBase.Mode.BOTH);
        memberList.setOnRefreshListener(this);
        // One adapter serves the whole view; showDataList feeds it every page.
        adapter = new MemberListAdapter(activity, clubId, 1);
        memberList.setAdapter(adapter);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // Retries with the current page, which after a pull-up can be beyond page 1.
                    presenter.getClubMembers(clubId, memberType, page);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });
    }

    private void setupListeners() {
        searchKeyEdit.addTextChangedListener(searchWatcher);
        // The keyboard's search action starts a search with the trimmed text and consumes the
        // action. Empty text only shows a toast and then, like any other action, returns false so
        // default handling continues.
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String key = searchKeyEdit.getText().toString().trim();
                        if (key.equals("")) {
                            ToastUtils.show(activity, "搜索内容不能为空");
                        } else {
                            page = 1;
                            presenter.searchMembers(clubId, memberType, key);
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        // Any change of scroll state hides the soft keyboard.
        memberList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ViewUtils.hideIMEInThisActivity(activity);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start and requests page 1.
        if (NetWorkUtils.isNetworkConnected()) {
            page = 1;
            presenter.getClubMembers(clubId, memberType, page);
        } else if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
        // Setting the text notifies searchWatcher, whose empty trimmed key leads to another
        // getClubMembers call for page 1.
        if (!mIsViewDestroyed) {
            searchKeyEdit.setText("");
        }
    }

    @Override
    public void showDataList(MemberListModel.DataBean dataBean) {
        // Null or empty member lists change nothing here, leaving the empty case to noData. When
        // rows exist, the refresh is completed and any end-of-list footer is hidden. If the first
        // page is also the only page, the list is limited to pull-down: page 1 with total_pages 1
        // turns pull-up off, while total_pages 3 keeps BOTH.
        if (dataBean.getMembers() != null && dataBean.getMembers().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (memberList != null) {
                    memberList.onRefreshComplete();
                    if (listFooter != null) {
                        ViewUtils.hideListFooter(memberList, listFooter);
                    }
                    if (page == 1 && dataBean.getTotal_pages() == 1) {
                        memberList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                    } else {
                        memberList.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
                // Page 1 passes true to fillData and later pages pass false, together with the
                // three level counts from the response.
                if (page == 1) {
                    adapter.fillData(dataBean.getMembers(), true,
                            dataBean.getNine_level_member_count(),
                            dataBean.getEight_level_member_count(),
                            dataBean.getSeven_level_member_count());
                } else {
                    adapter.fillData(dataBean.getMembers(), false,
                            dataBean.getNine_level_member_count(),
                            dataBean.getEight_level_member_count(),
                            dataBean.getSeven_level_member_count());
                }
            }
        }
    }

    @Override
    public void noMoreData() {
        // Ends the running refresh and swaps in the footer from ViewUtils.changeRefreshModeList.
        // The footer is kept so showDataList can hide it again.
        if (memberList != null) {
            memberList.onRefreshComplete();
            listFooter = ViewUtils.changeRefreshModeList(activity, memberList, null);
        }
    }

    /**
     * Completes the refresh and allows only pull-down, then shows the no-data hint without the
     * refresh button. The first part checks memberList for null and the second checks the
     * destroyed flag.
     */
    @Override
    public void noData() {
        if (memberList != null) {
            memberList.onRefreshComplete();
            memberList.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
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
    public void showToast(String str) {
        ToastUtils.show(activity, str);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sets a single space, which searchWatcher trims to an empty key and answers with its own
        // page-1 getClubMembers call, in addition to the request below.
        page = 1;
        if (!mIsViewDestroyed) {
            searchKeyEdit.setText(" ");
        }
        if (presenter != null) {
            presenter.getClubMembers(clubId, memberType, page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // Pre-increment, so the first pull-up from page 1 requests page 2, and page keeps the
            // new number.
            presenter.getClubMembers(clubId, memberType, ++page);
        }
    }

    TextWatcher searchWatcher = new TextWatcher() {

        private CharSequence charSequence;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            charSequence = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including the setText calls in onStart and
            // onPullDownToRefresh. A blank trimmed key reloads page 1 of the member list; anything
            // else searches with memberType and the key. It uses presenter, which setupViews
            // creates before setupListeners attaches this watcher.
            searchKey = searchKeyEdit.getText().toString().trim();
            page = 1;
            if (searchKey.equals("")) {
                page = 1;
                presenter.getClubMembers(clubId, memberType, page);
            } else {
                presenter.searchMembers(clubId, memberType, searchKey);
            }
        }
    };

    @Subscribe
    public void onEvent(Boolean event) {

    }

    /**
     * Delivered on the main thread. A successful join reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddClubSuccessEveBus event) {
        if (event.isSuccess) {
            page = 1;
            presenter.getClubMembers(clubId, memberType, page);
        }
    }

    /**
     * Does the same reload for a successful quit; events that are not successful are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuitClubSuccessEveBus event) {
        if (event.isSuccess) {
            page = 1;
            presenter.getClubMembers(clubId, memberType, page);
        }
    }

    /**
     * Resets the views and unregisters from the bus, undoing the inject and register calls in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
