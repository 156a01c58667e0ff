/*
 * Shows one topic. A list header holds the topic's image, title, participant count and collapsible
 * description, and below it is a pull-to-refresh, paged list of the posts filed under the topic,
 * along with share, post-option and publish menus. The topic id comes from the intent.
 * Presenter_Dynamic fetches pages and answers through showDataList, noData or noMoreData, and the
 * shared page field decides whether a result replaces the list or extends it. Share requests go
 * through Presenter_Share; its showContent callback picks the link from the shareTopic flag and
 * the shareUrl field, which are set just before each request. Events on HermesEventBus, received
 * from onCreate until onDestroy, trigger reloads, option windows and count updates.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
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
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DyOtherEveBus;
import com.calvono.huabei.model.DyShareEveBus;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.OntopUpdateListEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.ShowPublishedDyEveBus;
import com.calvono.huabei.model.TopicModel;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_Dynamic;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_Dynamic;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DynamicAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.customview.DyMoreOptionPopWindow;
import com.calvono.huabei.views.customview.DyOtherOptionPopWindow;
import com.calvono.huabei.views.customview.DyPubModePopWindow;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;
import com.zxinsight.mlink.annotation.MLinkRouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The annotation registers this screen with the link router under the key TopicKey. The class is
 * the click listener for its own buttons and the view callback that both presenters are built
 * with.
 */
@MLinkRouter(keys = "TopicKey")
public class TopicDetailActivity extends BaseFragmentActivity implements View.OnClickListener, Inter_Dynamic, Inter_ShareContent {
    /**
     * Intent extra key for the topic id. initViews reads it with a default of 0 when the extra is
     * absent.
     */
    public static final String TAG_TOPIC_ID = "TopicDetailActivity.tag_topic_id";

    /**
     * The fields from here to joinText are set by the generated injector in onCreate and nulled by
     * its reset in onDestroy. They must therefore stay package-visible and must not be used after
     * onDestroy.
     */
    @InjectView(R.id.topic_list)
    ListView topicList;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;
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
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.topic_layout)
    RelativeLayout topicLayout;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.join_text)
    TextView joinText;

    /**
     * Views inside the list header, looked up by hand in initViews after topic_header_layout is
     * inflated. The injector does not know about them, so reset leaves them set.
     */
    ImageView topicBgImage;
    TextView topicNameText;
    TextView topicTotalText;
    ImageButton leftImage;
    ImageButton rightButton2;
    TextView topicDesText;
    View desView;

    /**
     * Created in initViews, where each null check keeps an instance that already exists.
     */
    private Presenter_Dynamic dynamicPresenter;
    private Presenter_Share sharePresenter;
    private Presenter_CareAndUnCare careAndUnCarePresenter;

    /**
     * A new pop window is built on every open, so each field holds only the latest window, which
     * that window's own click listener dismisses.
     */
    private DynamicAdapter dynamicAdapter;
    private DyMoreOptionPopWindow moreOptionPopWindow;
    private DyOtherOptionPopWindow otherOptionPopWindow;
    private DyPubModePopWindow pubModePopWindow;

    /**
     * Copied from the logged-in user in initViews. With nobody logged in they keep their defaults
     * (null, 0, false), and userId 0 is then what post authors are compared against.
     */
    private String userUuid;
    /**
     * shareUrl is written by the post share handlers just before a share request and read back in
     * showContent. description holds the full topic text that the expand/collapse toggle
     * re-renders.
     */
    private String shareUrl, description;
    /**
     * Null until the first list response that carries a topic; showContent and showPublishOptions
     * check it before use.
     */
    private TopicModel topic;
    /**
     * usedCount copies the topic's used count from the latest response and is lowered locally by
     * one on each delete event.
     */
    private int topicId, userId, usedCount;

    // current page of the dynamic list
    private int page = 1;
    // filter passed to the list request
    private String keyword = "";

    /**
     * Separate request codes let onRequestPermissionsResult tell a photo grant from a video grant.
     * The promotion button reuses the video code.
     */
    private final int photoRequestCode = 130, videoRequestCode = 140;
    private int videoMode = 1;//存储权限授予后打开视频选择的模式
    /**
     * admin is passed to the more-options window. shareTopic is set to true by the topic share
     * buttons and to false by post shares, and tells showContent which link to use.
     */
    private boolean admin, shareTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, or the finder has no views to find.
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.inject(this);

        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events only during that span.
        HermesEventBus.getDefault().register(this);
        // initViews must run first because initListeners attaches listeners to the header views
        // and uses the presenter that initViews creates, and then starts the first load.
        initViews();
        initListeners();
    }

    private void initViews(){
        // A missing extra gives topicId 0, which is still sent in every list request.
        topicId = getIntent().getIntExtra(TAG_TOPIC_ID, 0);

        // A wave-style pull-down header. The bottom overscroll effect is turned off, while
        // load-more stays under the control of showDataList.
        BezierLayout headerView = new BezierLayout(this);
        headerView.setWaveColor(ContextCompat.getColor(this, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);

        // With no logged-in user, the id, uuid and admin fields keep their defaults.
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(this);
        if (userBean != null) {
            userUuid = userBean.getUuid();
            userId = userBean.getId();
            admin = userBean.isAdmin();
        }

        if (dynamicPresenter == null) {
            dynamicPresenter = new Presenter_Dynamic(this, this);
        }

        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, this);
        }

        if (careAndUnCarePresenter == null) {
            careAndUnCarePresenter = new Presenter_CareAndUnCare(this);
        }

        // The header is added before setAdapter, which older platform versions require for
        // ListView headers. It becomes list position 0, which the scroll listener uses to decide
        // top-bar visibility.
        View headerLayout = View.inflate(this, R.layout.topic_header_layout, null);
        topicList.addHeaderView(headerLayout);

        topicBgImage = (ImageView) ViewUtils.find(headerLayout, R.id.topic_bg_image);
        topicNameText = (TextView) ViewUtils.find(headerLayout, R.id.topic_name_text);
        topicTotalText = (TextView) ViewUtils.find(headerLayout, R.id.topic_total_text);
        leftImage = (ImageButton) ViewUtils.find(headerLayout, R.id.left_image);
        rightButton2 = (ImageButton) ViewUtils.find(headerLayout, R.id.right_button2);
        topicDesText = (TextView) ViewUtils.find(headerLayout, R.id.topic_des_text);
        desView = ViewUtils.find(headerLayout, R.id.des_view);

        // Built with the value 4, the same value that the option event handlers below require in
        // fromWhere.
        dynamicAdapter = new DynamicAdapter(this, 4);
        topicList.setAdapter(dynamicAdapter);
        dynamicAdapter.setTopicId(topicId);

        // The spinner stays up until showDataList, noData or noMoreData hides it.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        // Pull-down and load-more share the page field with showDataList. A refresh resets page to
        // 1 so the response replaces the rows. A load-more increments page first, for example from
        // 2 to 3, so page 3 is requested and then appended.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (dynamicPresenter != null) {
                    page = 1;
                    dynamicPresenter.getDyFilterList(keyword, topicId, page);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (dynamicPresenter != null) {
                    page++;
                    dynamicPresenter.getDyFilterList(keyword, topicId, page);
                }
            }
        });
    }

    private void initListeners(){
        // Every one of these goes to onClick, which switches on the view id. The description text
        // gets its listener later, in showDataList, and only when the text is long enough to
        // collapse.
        refreshButton.setOnClickListener(this);
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        joinText.setOnClickListener(this);

        // Hides the top bar while the header row sits at the top, and stops the adapter's player
        // when the user drags or flings the list away from the rows it was on.
        topicList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int previousFirstVisibleItem;
            private int previousLastVisibleItem;
            private View firstChild;
            private View lastChild;

            // True during a touch scroll or fling and false once the list is idle. Calls such as
            // setSelection(0) do not change it.
            private boolean isScrolling;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        isScrolling = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isScrolling = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (topicList != null && topBarLayout != null) {
                    // Position 0 is the header, so the top bar only appears once the header's row
                    // is no longer the first visible one.
                    if (topicList.getFirstVisiblePosition() == 0) {
                        topBarLayout.setVisibility(View.GONE);
                    } else {
                        topBarLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Acts only during user scrolls. Moving down shows up as a larger first visible
                // index, for example 2 becoming 3. Moving up shows up as a smaller last visible
                // index: if the last was 6 and now the first is 1 with 5 visible, the new last is
                // 5. Either case releases the adapter's player.
                if (isScrolling && dynamicAdapter != null) {
                    if (previousFirstVisibleItem < firstVisibleItem) {
                        dynamicAdapter.releasePlayer();
                    } else if (previousLastVisibleItem > firstVisibleItem + visibleItemCount - 1) {
                        dynamicAdapter.releasePlayer();
                    }

                    // Positions are recorded only while the user scrolls, so the first comparison
                    // after an idle period uses the values from the end of the last gesture.
                    previousFirstVisibleItem = firstVisibleItem;
                    previousLastVisibleItem = firstVisibleItem + visibleItemCount - 1;
                    firstChild = view.getChildAt(0);
                    lastChild = view.getChildAt(visibleItemCount - 1);
                }
            }
        });

        // The first load: online it requests page 1; offline it shows the no-network panel and its
        // refresh button instead of the list data.
        if (NetWorkUtils.isNetworkConnected()) {
            page = 1;
            dynamicPresenter.getDyFilterList(keyword, topicId, page); // 加载数据
        } else {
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
            case R.id.left_image:
                // Both back controls close the screen: the top-bar button and the one in the list
                // header.
                finish();
                break;
            case R.id.right_button:
            case R.id.right_button2:
                // A topic share sets shareTopic to true so that showContent uses the topic's own
                // share link. The request sends the topic id with code 32.
                shareTopic = true;
                sharePresenter.getContent(String.valueOf(topicId), null, 32);
                break;
            case R.id.join_text: // 报名
                showPublishOptions();
                break;
            case R.id.topic_des_text:
                // Only reachable once showDataList has attached this listener, which it does only
                // for descriptions longer than 82 characters.
                if (topicDesText != null && description != null) {
                    String des = topicDesText.getText().toString();
                    // Text ending in the collapse label is taken as expanded. The collapsed form
                    // ends with the expand label, so it takes the else branch and gets expanded.
                    if (des.endsWith("收起")) {
                        // Collapsing shows the first 82 characters with newlines turned into
                        // <br/>, followed by an ellipsis and a colored expand label, all rendered
                        // through Html.fromHtml.
                        des = description.substring(0, 82);
                        des = des.replace("\n", "<br/>").replace(" ", " ") + "......<font color='#25b8c9'><b>展开</b></font>";
                        topicDesText.setText(Html.fromHtml(des));
                    } else {
                        // Expanding shows the whole description followed by a colored collapse
                        // label, and that label's text is what the check above looks for on the
                        // next tap.
                        des = description.replace("\n", "<br/>").replace(" ", " ") + "<font color='#25b8c9'><b>收起</b></font>";
                        topicDesText.setText(Html.fromHtml(des));
                    }
                }
                break;
        }
    }

    @Override
    public void showDataList(DynamicListModel.DataBean dataBean) {
        // Does nothing once the base class marks the view as destroyed.
        if (!mIsViewDestroyed) {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            noLayout.setVisibility(View.GONE);

            // page tells which gesture is pending: 1 means the first load or a pull refresh, and
            // anything higher means a load-more.
            if (page == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }

            // Only a total of exactly 1 turns load-more off; any other value, including 0, turns
            // it on.
            if (dataBean.getTotal_pages() == 1) {
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableLoadmore(true);
            }

            // The topic header is refilled from every response that carries a topic, not just the
            // first one. The share buttons become visible only once a topic is known.
            if (dataBean.getTopic() != null) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton2.setVisibility(View.VISIBLE);
                topic = dataBean.getTopic();

                // 友盟统计话题数量
                if (topic.isOpen_statistics()) {
                    // Both analytics events fire on every response with a topic while its
                    // statistics flag is on, so a refresh or a load-more counts again. The second
                    // event name has the spaces removed from the title.
                    UMADplus.track(TopicDetailActivity.this, "话题_" + topic.getTitle() + "_点击");
                    TCAgent.onEvent(TopicDetailActivity.this, "话题_" + topic.getTitle().replaceAll(" ", "") + "_点击");
                }

                // Falls back to the default card image when the icon or its 500-size URL is
                // missing.
                if (dataBean.getTopic().getIcon() != null && dataBean.getTopic().getIcon().getX500() != null) {
                    ImageUtils.showNetworkImg(TopicDetailActivity.this, topicBgImage, dataBean.getTopic().getIcon().getX500(), R.drawable.default_card);
                } else {
                    topicBgImage.setImageResource(R.drawable.default_card);
                }

                topicNameText.setText(dataBean.getTopic().getTitle());
                themeNameText.setText(dataBean.getTopic().getTitle());

                // The count label shows only for a positive count. usedCount keeps the value for
                // the delete handler to lower.
                if (dataBean.getTopic().getUsed_count() > 0) {
                    topicTotalText.setVisibility(View.VISIBLE);
                    topicTotalText.setText(dataBean.getTopic().getUsed_count() + "人参与");
                } else {
                    topicTotalText.setVisibility(View.GONE);
                }

                usedCount = dataBean.getTopic().getUsed_count();

                // Descriptions of 82 characters or fewer appear as plain text. A longer one, say
                // 120 characters, shows its first 82 plus the expand label and becomes tappable,
                // so onClick can toggle it. A null description hides both the text and desView.
                if (dataBean.getTopic().getDescription() != null) {
                    description = dataBean.getTopic().getDescription();
                    if (description.length() <= 82) {
                        topicDesText.setText(description);
                    } else {
                        String des = description.substring(0, 82);
                        des = des.replace("\n", "<br/>").replace(" ", " ") + "......<font color='#25b8c9'><b>展开</b></font>";
                        topicDesText.setText(Html.fromHtml(des));
                        topicDesText.setOnClickListener(this);
                    }
                } else {
                    topicDesText.setVisibility(View.GONE);
                    desView.setVisibility(View.GONE);
                }
            }

            // An empty or missing activity list leaves the adapter as it was. Otherwise page 1
            // passes true to fillData and later pages pass false.
            if (dataBean.getActivities() != null && dataBean.getActivities().size() > 0 && !mIsViewDestroyed) {
                if (page == 1) {
                    dynamicAdapter.fillData(dataBean.getActivities(), true);
                } else {
                    dynamicAdapter.fillData(dataBean.getActivities(), false);
                }
            }
        }
    }

    @Override
    public void showData(DynamicModel dynamicModel) {
        // Answers a single-post result from the dynamic presenter by reloading page 1 and jumping
        // back to the top. Offline it shows the no-network panel instead.
        if (!mIsViewDestroyed && dynamicPresenter != null) {
            if (NetWorkUtils.isNetworkConnected()) {
                page = 1;
                dynamicPresenter.getDyFilterList(keyword, topicId, page); // 加载数据
            } else {
                if (!mIsViewDestroyed) {
                    noLayout.setVisibility(View.VISIBLE);
                    hintImage.setImageResource(R.drawable.claim_finish_icon);
                    hintText.setText(R.string.no_network);
                    refreshButton.setVisibility(View.VISIBLE);
                }
            }

            // Scrolls to the top even when the reload was skipped for lack of network.
            topicList.setSelection(0);
        }
    }

    @Override
    public void noMoreData() {
        // Ends a load-more that brought nothing; the rows already in the list stay.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (refresh != null) refresh.finishLoadmore();
    }

    @Override
    public void noData() {
        // Ends a refresh that found no posts. The empty panel is shown with its refresh button
        // hidden, unlike the no-network panel, and the adapter's existing rows are not cleared.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (refresh != null) refresh.finishRefreshing();

        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String message) {
        // Messages from the presenters appear as toasts.
        ToastUtils.show(this, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyShareEveBus shareEveBus){
        if (shareEveBus != null && shareEveBus.fromWhere == 4 && shareEveBus.model != null) {
            if (shareEveBus.model.getUser() != null) {
                showMoreOptions(shareEveBus.model.getUser().is_followed(), shareEveBus.model.getUser().getId() == userId, shareEveBus.model);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyOtherEveBus otherEveBus){
        if (otherEveBus != null && otherEveBus.fromWhere == 4 && otherEveBus.model != null) {
            if (otherEveBus.model.getUser() != null) {
                showOtherOptions(otherEveBus.model);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OntopUpdateListEveBus ontopUpdateListEveBus){
        if (ontopUpdateListEveBus.isUpdate) {
            if (!mIsViewDestroyed && dynamicPresenter != null) {
                if (NetWorkUtils.isNetworkConnected()) {
                    page = 1;
                    dynamicPresenter.getDyFilterList(keyword, topicId, page); // 加载数据
                } else {
                    if (!mIsViewDestroyed) {
                        noLayout.setVisibility(View.VISIBLE);
                        hintImage.setImageResource(R.drawable.claim_finish_icon);
                        hintText.setText(R.string.no_network);
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                }

                topicList.setSelection(0);
            }
        }
    }

    /**
     * A new window is built on each call. The flags passed to its constructor decide what it
     * offers, and every tap ends by dismissing it.
     */
    private void showMoreOptions(final boolean careState, final boolean isOwner, final DynamicModel dynamicModel) {
        moreOptionPopWindow = new DyMoreOptionPopWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.top_button:
                        // Toggles pinning for this post under the current topic: a pinned post
                        // sends 0 and an unpinned one sends 1.
                        if (dynamicModel != null && dynamicPresenter != null) {
                            if (dynamicModel.isOntop()) {
                                dynamicPresenter.setDynamicTop(dynamicModel.getId(), topicId, 0 ,false);
                            } else {
                                dynamicPresenter.setDynamicTop(dynamicModel.getId(), topicId, 1 ,false);
                            }
                        }
                        break;
                    case R.id.care_button:
                        // careState was captured when the window opened, so unfollow or follow for
                        // the post's author is chosen from that snapshot.
                        if (careState) {
                            careAndUnCarePresenter.toUnCare(dynamicModel.getUser().getId());
                        } else {
                            careAndUnCarePresenter.toCare(dynamicModel.getUser().getId());
                        }
                        break;
                    case R.id.share_button:
                        if (dynamicModel != null) {
                            String shareUuid;
                            String type;
                            DynamicModel.ActivityableBean activityableBean;

                            // A post of type Activity wraps another item, and the nested item
                            // supplies the uuid, the share link and the content type instead of
                            // the post's own.
                            if (!dynamicModel.getActivityable_type().equals("Activity")) {
                                shareUuid = dynamicModel.getUuid();
                                shareUrl = dynamicModel.getShare_url();

                                type = dynamicModel.getActivityable_type();
                                activityableBean = dynamicModel.getActivityable();
                            } else {
                                shareUuid = dynamicModel.getNested_activityable().getUuid();
                                shareUrl = dynamicModel.getNested_activityable().getShare_url();

                                type = dynamicModel.getNested_activityable().getActivityable_type();
                                activityableBean = dynamicModel.getNested_activityable().getActivityable();
                            }

                            // Marks this as a post share so that showContent uses the shareUrl set
                            // just above rather than the topic link.
                            shareTopic = false;

                            // Each content type sends its own share code. A Track is shared by its
                            // track uuid instead of the post uuid, and a type not listed here
                            // sends no request.
                            switch (type) {
                                case "ActPhoto":
                                    sharePresenter.getContent(shareUuid, null, 24);
                                    break;
                                case "ActVideo":
                                    // For videos, the item's upgrade flag chooses between code 12
                                    // and code 25.
                                    if (activityableBean.isIs_upgrade()) {
                                        sharePresenter.getContent(shareUuid, null, 12);
                                    } else {
                                        sharePresenter.getContent(shareUuid, null, 25);
                                    }
                                    break;
                                case "Story":
                                    sharePresenter.getContent(shareUuid, null, 26);
                                    break;
                                case "ActUrl":
                                    sharePresenter.getContent(shareUuid, null, 27);
                                    break;
                                case "Track":
                                    sharePresenter.getContent(activityableBean.getTrack_uuid(), null, 5);
                                    break;
                            }
                        }
                        break;
                    case R.id.compile_button:
                        // Opens the story publish screen for this post with its uuid, its item id
                        // and the value 3.
                        ToggleActivityUtils.toPublishStoryActivity(TopicDetailActivity.this, dynamicModel.getUuid(), dynamicModel.getActivityable().getId(), 3);
                        break;
                    case R.id.delete_button:
                        // The post's owner gets the delete confirmation. Anyone else is sent to
                        // the text-info screen with the post id and the value 6.
                        if (isOwner) {
                            showDeleteDialog(dynamicModel);
                        } else {
                            ToggleActivityUtils.toEditTextInfoActivity(TopicDetailActivity.this, String.valueOf(dynamicModel.getId()), 6);
                        }
                        break;
                }

                // Runs after every tap, including ids that no case handles.
                moreOptionPopWindow.dismiss();
            }
        }, careState, isOwner, true, false, admin, dynamicModel.isOntop());
        moreOptionPopWindow.showAtLocation(topicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Offers share, with the same type-to-code mapping and shareUrl handling as showMoreOptions,
     * and repeat.
     */
    private void showOtherOptions(final DynamicModel dynamicModel) {
        otherOptionPopWindow = new DyOtherOptionPopWindow(TopicDetailActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_button:
                        if (dynamicModel != null) {
                            String shareUuid;
                            String type;
                            DynamicModel.ActivityableBean activityableBean;

                            if (!dynamicModel.getActivityable_type().equals("Activity")) {
                                shareUuid = dynamicModel.getUuid();
                                shareUrl = dynamicModel.getShare_url();

                                type = dynamicModel.getActivityable_type();
                                activityableBean = dynamicModel.getActivityable();
                            } else {
                                shareUuid = dynamicModel.getNested_activityable().getUuid();
                                shareUrl = dynamicModel.getNested_activityable().getShare_url();

                                type = dynamicModel.getNested_activityable().getActivityable_type();
                                activityableBean = dynamicModel.getNested_activityable().getActivityable();
                            }

                            shareTopic = false;

                            switch (type) {
                                case "ActPhoto":
                                    sharePresenter.getContent(shareUuid, null, 24);
                                    break;
                                case "ActVideo":
                                    if (activityableBean.isIs_upgrade()) {
                                        sharePresenter.getContent(shareUuid, null, 12);
                                    } else {
                                        sharePresenter.getContent(shareUuid, null, 25);
                                    }
                                    break;
                                case "Story":
                                    sharePresenter.getContent(shareUuid, null, 26);
                                    break;
                                case "ActUrl":
                                    sharePresenter.getContent(shareUuid, null, 27);
                                    break;
                                case "Track":
                                    sharePresenter.getContent(activityableBean.getTrack_uuid(), null, 5);
                                    break;
                            }
                        }
                        break;
                    case R.id.repeat_button:
                        // Hands the whole post model to the repeat screen.
                        ToggleActivityUtils.toDyRepeatActivity(TopicDetailActivity.this, dynamicModel);
                        break;
                }

                otherOptionPopWindow.dismiss();
            }
        });
        otherOptionPopWindow.showAtLocation(topicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Asks for confirmation before a delete; either button closes the dialog first.
     */
    private void showDeleteDialog(final DynamicModel dynamicModel) {
        View customView = View.inflate(TopicDetailActivity.this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();

                if (v.getId() == R.id.bt_ok) {
                    // On OK, the delete request goes out and a DeleteDyEveBus with the post id is
                    // posted right away. This activity is registered on the same bus, so it gets
                    // the event too and lowers its participant count.
                    careAndUnCarePresenter.deleteDynamic2(dynamicModel.getUuid());
                    HermesEventBus.getDefault().post(new DeleteDyEveBus(dynamicModel.getId()));
                }
            }
        }, TopicDetailActivity.this, customView, getResources().getString(R.string.delete_dynamic_hint), getResources().getString(R.string.cancel), getResources().getString(R.string.ok));
    }

    @Override
    public void showContent(ShareContentModel.DataBean dataBean) {
        // Shares only when the response has an icon. shareTopic chooses between the topic's share
        // link, which also needs the topic to be loaded, and the shareUrl left by the last post
        // share. The 300-size icon and the download URL come from the response.
        if (dataBean != null && dataBean.getIcon_url() != null) {
            if (!mIsViewDestroyed) {
                if (shareTopic){
                    if (topic != null) {
                        ShareUtils.shareOption(topicLayout, TopicDetailActivity.this, dataBean.getTitle(), dataBean.getDesc(), topic.getShare_url(), dataBean.getIcon_url().getX300(), dataBean.getDownload_url());
                    }
                } else {
                    ShareUtils.shareOption(topicLayout, TopicDetailActivity.this, dataBean.getTitle(), dataBean.getDesc(), shareUrl, dataBean.getIcon_url().getX300(), dataBean.getDownload_url());
                }
            }
        }
    }

    private void showPublishOptions() {
        // The topic title, or null before the topic has loaded, is saved under a preference key
        // before the publish window opens.
        if (topic != null) {
            PreferencesUtils.putString(this, "key_save_topic_data_info", topic.getTitle());
        } else {
            PreferencesUtils.putString(this, "key_save_topic_data_info", null);
        }

        pubModePopWindow = new DyPubModePopWindow(TopicDetailActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.photo_button:
                        // Photo and video both need read and write storage granted. Below API 23
                        // no request is made, so a tap without a grant ends here.
                        if (ActivityCompat.checkSelfPermission(TopicDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TopicDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            ToggleActivityUtils.toSelectPictureActivity(TopicDetailActivity.this, 1, 0);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, photoRequestCode);
                            }
                            // keep the pop window open while permissions are pending
                            return;
                        }
                        break;
                    case R.id.video_button:
                        if (ActivityCompat.checkSelfPermission(TopicDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TopicDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // Even with the permissions granted, video is refused with a toast
                            // when the low-memory check returns true.
                            boolean lowMemory = NetWorkUtils.isLowMemory(TopicDetailActivity.this);
                            if (lowMemory) {
                                ToastUtils.show(TopicDetailActivity.this, "手机内存不足，无法发布视频~");
                            } else {
                                ToggleActivityUtils.toSelectVideoActivity(TopicDetailActivity.this, 1);
                            }
                        } else {
                            // videoMode is saved before the request so that the grant handler
                            // opens the video picker in the same mode: 1 here, 3 for promotion.
                            videoMode = 1;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                            }
                            return;
                        }
                        break;
                    case R.id.story_button:
                        // Story and article open the same publish screen with 1 and 2, and the
                        // trail screen gets 3; none of them needs a permission.
                        ToggleActivityUtils.toPublishStoryActivity(TopicDetailActivity.this, 1);
                        break;
                    case R.id.article_button:
                        ToggleActivityUtils.toPublishStoryActivity(TopicDetailActivity.this, 2);
                        break;
                    case R.id.trail_button:
                        ToggleActivityUtils.toStoryTrailActivity(TopicDetailActivity.this, 3);
                        break;
                    case R.id.promotion_button:
                        // Uses videoRequestCode, the same as the video button; videoMode tells
                        // the grant to continue in mode 3.
                        if (ActivityCompat.checkSelfPermission(TopicDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TopicDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            boolean lowMemory = NetWorkUtils.isLowMemory(TopicDetailActivity.this);
                            if (lowMemory) {
                                ToastUtils.show(TopicDetailActivity.this, "手机内存不足，无法发布视频~");
                            } else {
                                ToggleActivityUtils.toSelectVideoActivity(TopicDetailActivity.this, 3);
                            }
                        } else {
                            videoMode = 3;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                            }
                            return;
                        }
                        break;
                }

                // Only reached when no permission request is pending, because the early returns
                // above keep the window open.
                pubModePopWindow.dismiss();
            }
        });
        pubModePopWindow.showAtLocation(topicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Continues the action that asked for permission. The choice rests on the first grant
        // result, which belongs to the read permission listed first, and an empty result array
        // does nothing.
        switch (requestCode){
            case photoRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        ToggleActivityUtils.toSelectPictureActivity(TopicDetailActivity.this, 1, 0);
                    } else { // 权限被拒
                        ToastUtils.show(TopicDetailActivity.this, "使用存储卡的权限未开启");
                    }
                }
                break;
            // Shared by the video and promotion buttons, with videoMode telling which one asked:
            // for example, 3 after a promotion tap.
            case videoRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        boolean lowMemory = NetWorkUtils.isLowMemory(TopicDetailActivity.this);
                        if (lowMemory) {
                            ToastUtils.show(TopicDetailActivity.this, "手机内存不足，无法发布视频~");
                        } else {
                            ToggleActivityUtils.toSelectVideoActivity(TopicDetailActivity.this, videoMode);
                        }
                    } else { // 权限被拒
                        ToastUtils.show(TopicDetailActivity.this, "使用存储卡的权限未开启");
                    }
                }
                break;
        }

        // Called after the switch so the base class also sees every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPublishedDyEveBus showPublishedDyEveBus){
        // After a publish, reloads page 1 when online and the presenter exists; otherwise shows
        // the no-network panel. Either way it then scrolls to the top.
        if (showPublishedDyEveBus.isShow && !mIsViewDestroyed) {
            if (NetWorkUtils.isNetworkConnected() && dynamicPresenter != null) {
                page = 1;
                dynamicPresenter.getDyFilterList(keyword, topicId, page); // 加载数据
            } else {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }

            topicList.setSelection(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDyEveBus deleteDyEveBus){
        // Any non-zero id lowers usedCount by one, and a result of 0 or less hides the label. For
        // example, a usedCount of 1 becomes 0 and the label disappears.
        if (deleteDyEveBus.activityId != 0) {
            if (topicTotalText != null) {
                usedCount--;
                if (usedCount > 0) {
                    topicTotalText.setVisibility(View.VISIBLE);
                    topicTotalText.setText(usedCount + "人参与");
                } else {
                    topicTotalText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Stops list playback whenever the activity is no longer visible.
        super.onStop();
        if (dynamicAdapter != null) {
            dynamicAdapter.releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields and drops the bus registration, ending what onCreate
        // started; the header view fields are left as they are.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
