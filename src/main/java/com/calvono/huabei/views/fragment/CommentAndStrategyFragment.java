/*
 * Lists either a resort's comments or its travel stories in a pull-to-refresh list; fromWhere
 * decides which, with 1 meaning comments and anything else stories. newInstance packs the resort
 * details into arguments, onCreate reads them back and registers on HermesEventBus, and initView
 * builds the presenter and the matching adapter, then loads page 1. Presenter_CommentAndStrategy
 * answers through the Inter_CommentAndStrategy callbacks, which use the shared page field to tell
 * page 1 from later pages. pendingAction records what the single refresh button does in the
 * offline and empty states, and a refresh event on the bus reloads page 1.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.model.ResortLikeAndCommEveBus;
import com.calvono.huabei.presenters.Presenter_CommentAndStrategy;
import com.calvono.huabei.presenters.mvpinterface.Inter_CommentAndStrategy;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.SnowCommentListAdapter;
import com.calvono.huabei.views.adapter.StrategyListAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class CommentAndStrategyFragment extends BaseFragment implements Inter_CommentAndStrategy, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Bundle keys, each prefixed with the class name so they stay distinct within the arguments.
     */
    private static final String ARG_FROM_WHERE = "CommentAndStrategyFragment.tag_from_where";
    private static final String ARG_RESORT_ID = "CommentAndStrategyFragment.tag_resort_id";
    private static final String ARG_RESORT_NAME = "CommentAndStrategyFragment.tag_resort_name";
    private static final String ARG_RESORT_UUID = "CommentAndStrategyFragment.tag_resort_uuid";

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.content_list)
    PullToRefreshListView contentList;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    /**
     * The 1-based page of the latest request, read by the show callbacks to tell the first page
     * from later ones.
     */
    private int page = 1;
    // 0: none, 1: retry loading, 2: open the publish page
    private int pendingAction;

    /**
     * Chooses, in one place each, the adapter, the button's target page and the button's label.
     */
    private int fromWhere;
    private String resortUuid;
    private int resortId;
    private String resortName;
    /**
     * Null until noMoreData stores the footer that ViewUtils returns; the show callbacks hide it
     * again when new data arrives.
     */
    private View footerView;
    private Activity activity;
    private Presenter_CommentAndStrategy presenter;
    /**
     * Only one of the two adapters is created, according to fromWhere, so showCommentList needs
     * fromWhere 1 and showStrategyList needs any other value.
     */
    private SnowCommentListAdapter snowCommentAdapter;
    private StrategyListAdapter strategyAdapter;

    /**
     * 使用这个方法代替new来创建本类实例
     *
     * @param fromWhere 标识本页面来自于上一页面的哪一选项卡（评论或是游记）
     * @param resortUuid 雪场UUID
     * @return 返回本类实例
     */
    public static CommentAndStrategyFragment newInstance(int fromWhere, String resortUuid, int resortId, String resortName) {
        // Packs the four values into arguments, which onCreate reads back.
        CommentAndStrategyFragment commentAndStrategyFragment = new CommentAndStrategyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_FROM_WHERE, fromWhere);
        bundle.putInt(ARG_RESORT_ID, resortId);
        bundle.putString(ARG_RESORT_NAME, resortName);
        bundle.putString(ARG_RESORT_UUID, resortUuid);
        commentAndStrategyFragment.setArguments(bundle);
        return commentAndStrategyFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, so fromWhere 0 selects the story list.
        if (getArguments() != null) {
            fromWhere = getArguments().getInt(ARG_FROM_WHERE);
            resortId = getArguments().getInt(ARG_RESORT_ID);
            resortUuid = getArguments().getString(ARG_RESORT_UUID);
            resortName = getArguments().getString(ARG_RESORT_NAME);
        }
        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // destroyed and recreated.
        HermesEventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_and_strategy, container, false);

        ButterKnife.inject(this, view);

        initView();

        return view;
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        if (presenter == null) {
            // fromWhere is passed to the presenter as well, so it knows which list to request.
            presenter = new Presenter_CommentAndStrategy(activity, this, fromWhere);
        }

        contentList.setMode(PullToRefreshBase.Mode.BOTH);
        contentList.setOnRefreshListener(this);
        // fromWhere 1 uses the comment adapter with the resort UUID; every other value uses the
        // story adapter.
        if (fromWhere == 1) {
            snowCommentAdapter = new SnowCommentListAdapter(activity, 2, resortUuid);
            contentList.setAdapter(snowCommentAdapter);
        } else {
            strategyAdapter = new StrategyListAdapter(activity, 0);
            contentList.setAdapter(strategyAdapter);
        }

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 2 comes from noData and opens the publish page for the current list
                // type. Any other value reloads, using the current page value.
                if (pendingAction == 2) {
                    if (fromWhere == 1) {
                        ToggleActivityUtils.toSnowCommentActivity(activity, resortUuid);
                    } else {
                        ToggleActivityUtils.toPublishStoryActivity(activity, resortId, resortName);
                    }
                } else {
                    if (NetWorkUtils.isNetworkConnected()) {
                        presenter.getDataList(resortUuid, page, true);
                    } else {
                        ToastUtils.show(activity, R.string.no_network_hint);
                    }
                }
                // Cleared after every click, so a later click without a new state falls back to
                // reloading.
                pendingAction = 0;
            }
        });

        // This runs on every view creation with a new empty adapter, so loading starts again from
        // the first page.
        page = 1;
        // The same no-network hint as in the button handler, but the button is armed to retry.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getDataList(resortUuid, page, true);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
                // Marks the button as a retry, so the click handler reloads instead of opening a
                // publish page.
                pendingAction = 1;
            }
        }
    }

    /**
     * A null or empty comment list changes nothing. Example: page 1 with total_pages 1 allows only
     * pull-down; page 1 of 4 keeps BOTH for pull-up.
     */
    @Override
    public void showCommentList(ResortDetailModel.DataBean data) {
        if (data.getCommon_comments() != null && data.getCommon_comments().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (contentList != null) {
                    contentList.onRefreshComplete();
                    if (footerView != null) {
                        ViewUtils.hideListFooter(contentList, footerView);
                    }
                    if ( page == 1 && data.getTotal_pages() == 1 ) {
                        contentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        contentList.setMode(PullToRefreshBase.Mode.BOTH);
                    }

                }

                // The flag is true only for page 1, so the first page is told apart from later
                // pages.
                if (page == 1) {
                    snowCommentAdapter.fillData(data.getCommon_comments(), true);
                } else {
                    snowCommentAdapter.fillData(data.getCommon_comments(), false);
                }
            }
        }


    }

    /**
     * Same flow as showCommentList, but it reads the activities list and fills strategyAdapter.
     */
    @Override
    public void showStrategyList(ResortDetailModel.DataBean data) {
        if (data.getActivities() != null && data.getActivities().size() > 0) {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.GONE);
                if (contentList != null) {
                    contentList.onRefreshComplete();
                    if (footerView != null) {
                        ViewUtils.hideListFooter(contentList, footerView);
                    }
                    if ( page == 1 && data.getTotal_pages() == 1 ) {
                        contentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        contentList.setMode(PullToRefreshBase.Mode.BOTH);
                    }

                }

                if (page == 1) {
                    strategyAdapter.fillData(data.getActivities(), true);
                } else {
                    strategyAdapter.fillData(data.getActivities(), false);
                }
            }
        }
    }

    /**
     * Keeps the footer that ViewUtils returns so that the next successful load can hide it.
     */
    @Override
    public void noMoreData() {
        if (contentList != null) {
            contentList.onRefreshComplete();
            footerView = ViewUtils.changeRefreshModeList(activity, contentList, null);
        }
    }

    /**
     * The empty state invites the user to publish. The button label follows fromWhere, and
     * pendingAction 2 makes the click open the matching publish page.
     */
    @Override
    public void noData() {
        if (contentList != null) {
            contentList.onRefreshComplete();
            contentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText("无内容真可怕，头等舱沙发等你哦~");
            refreshButton.setVisibility(View.VISIBLE);
            if (fromWhere == 1) {
                refreshButton.setText("发表点评");
            } else {
                refreshButton.setText("发表游记");
            }
            pendingAction = 2;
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
    public void showToast(String msg) {
        // Only shows the message; page and the list's refresh state are left as they are.
        ToastUtils.show(activity, msg);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before the request so that the answer is handled as page 1.
        page = 1;
        if (presenter != null) {
            presenter.getDataList(resortUuid, page, true);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // Pre-increment: after page 1, page 2 is requested, and the counter stays advanced.
            presenter.getDataList(resortUuid, ++page, true);
        }

    }

    @Subscribe
    public void onEvent(Boolean event) {
    }

    /**
     * Delivered on the main thread. It does nothing until initView has created the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResortLikeAndCommEveBus resortLikeAndCommEveBus) {
        // Reloads from the first page. The third argument is false here, unlike the
        // user-triggered loads.
        if (resortLikeAndCommEveBus.isRefresh) {
            if ( presenter != null ) {
                page = 1;
                presenter.getDataList(resortUuid, page, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; show and hint callbacks that arrive later find them null or the
        // view flagged as destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus registration made in onCreate, so no events reach the fragment after
        // destruction.
        HermesEventBus.getDefault().unregister(this);
    }
}
