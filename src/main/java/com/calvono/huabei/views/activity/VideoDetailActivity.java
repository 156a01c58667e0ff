/*
 * Shows the detail page for one video whose id arrives in the intent, with its comments, a reply
 * box, sharing, an expandable description and recommended videos. onCreate binds the views, builds
 * the two presenters and the comment adapter, and sets the listeners. Each onStart asks the detail
 * presenter for the video. Its showDetail callback stores the uuid and requests comment page 1,
 * and the comment callbacks then fill the adapter and set which pull gestures are allowed.
 * commentPage, tvUuid and huabeiTv are shared between the pull handlers, the presenter callbacks
 * and the click handlers. replying and replyUser carry a chosen reply target from a comment tap to
 * sendComment.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.TvCommentModel;
import com.calvono.huabei.model.TvDetailModel;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.Presenter_VideoDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpinterface.Inter_VideoDetail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.CommentListAdapter;
import com.calvono.huabei.views.adapter.TVListRecommendAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zxinsight.mlink.annotation.MLinkRouter;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 影像详情页
 */
@MLinkRouter(keys ="TvKey")
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener,
        Inter_ShareContent, Inter_VideoDetail, PullToRefreshBase.OnRefreshListener2<ScrollView> {
    /**
     * Created once in init, and only when still null; it drives detail loading, comment paging,
     * posting and deletion.
     */
    private Presenter_VideoDetail videoDetailPresenter;
    /**
     * Read from the intent under TAG_VIDEO_ID. It is 0 when the extra is missing.
     */
    private int videoId;
    /**
     * Stays null until showDetail receives a huabei_tv, and both pull handlers skip their request
     * while it is null.
     */
    private String tvUuid;
    /**
     * Page 1 replaces the adapter's rows, while any later page is added to them.
     */
    private int commentPage = 1;//评论的页码参数
    private Presenter_Share sharePresenter;//分享Presenter
    /**
     * Set by tapping someone else's comment and cleared after each send.
     */
    private boolean replying = false;//是否是在回复别人，用于改变EditText里的提示
    /**
     * Holds replyUser's id only while a reply is being sent, and is 0 otherwise.
     */
    private int replyUserId;//被回复人id
    /**
     * Set only when the detail arrives while the view still exists; the cover, description and
     * share handlers do nothing while it is null.
     */
    private TvDetailModel.DataBean.HuabeiTvBean huabeiTv;
    /**
     * Kept because recommendation taps index into its recommend list by row position.
     */
    private TvDetailModel.DataBean detailData;

    @InjectView(R.id.video_cover_iamge)
    ImageView videoCoverIamge;//影像截图
    @InjectView(R.id.scan_count_text)
    TextView scanCountText;//浏览数
    @InjectView(R.id.share_text)
    TextView shareText;//分享数
    @InjectView(R.id.comment_text)
    TextView commentText;//评论数
    @InjectView(R.id.title_text)
    TextView titleText;//标题
    @InjectView(R.id.time_text)
    TextView timeText;//发布时间
    @InjectView(R.id.duration_text)
    TextView durationText;//持续时间
    @InjectView(R.id.desc_text)
    TextView descText;//描述
    @InjectView(R.id.comment_list_layout)
    NoScrollListView commentListLayout;//评论列表
    @InjectView(R.id.tv_scroll_view)
    PullToRefreshScrollView tvScrollView;
    @InjectView(R.id.comment_button)
    ImageButton commentButton;//评论按钮
    @InjectView(R.id.comment_edit)
    EditText commentEdit;//评论编辑框
    @InjectView(R.id.articleReplyBox)
    RelativeLayout articleReplyBox;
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
    @InjectView(R.id.activity_video_detail)
    RelativeLayout activityVideoDetail;
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.recommend_tv)
    TextView recommendTv;
    @InjectView(R.id.show_recommend_tv)
    NoScrollListView showRecommendTv;
    private CommentListAdapter commentAdapter;//评论列表的Adapter
    /**
     * Holds the latest comment page received, even an empty one.
     */
    private TvCommentModel.DataBean commentData;
    private CommentModel.UserBean replyUser;
    /**
     * Intent extra key under which callers pass the video id.
     */
    public static final String TAG_VIDEO_ID="VideoDetailActivity.tag_video_id";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because every binding looks its id up in this
        // content view.
        setContentView(R.layout.activity_video_detail);
        ButterKnife.inject(this);
        // init must run before initListeners, since listeners refer to the adapter and presenters
        // it creates.
        init();
        initListeners();
    }
    private void init() {
        // The content stays hidden until showDetail has a video to show.
        tvScrollView.setVisibility(View.GONE);
        videoId = getIntent().getIntExtra(TAG_VIDEO_ID,0);
        if (videoDetailPresenter == null) {
            videoDetailPresenter = new Presenter_VideoDetail(this, VideoDetailActivity.this);
        }
        if (sharePresenter == null) {
            sharePresenter = new Presenter_Share(this, VideoDetailActivity.this);
        }
        commentListLayout.setFocusable(false);
        showRecommendTv.setFocusable(false);
        // BOTH allows pull-down to reload the first page of comments and pull-up to load the next
        // one; the comment callbacks narrow this later.
        tvScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        tvScrollView.setOnRefreshListener(this);
        commentAdapter = new CommentListAdapter(VideoDetailActivity.this);
        commentListLayout.setAdapter(commentAdapter);
    }

    /**
     * 事件监听
     */
    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        videoCoverIamge.setOnClickListener(this);
        commentText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        descText.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // Only the keyboard's send action posts the comment. Returning false for other actions
        // leaves them to the default handling.
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:// 点击发送
                        sendComment();
                        handled = true;
                        break;
                }
                return handled;
            }
        });
        commentListLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Tapping your own comment opens a delete confirmation. Tapping anyone else's puts
                // the edit box into reply mode for that user. The position is checked against the
                // adapter's count first, as the adapter holds every page shown.
                if (commentData != null && commentData.getComments() != null) {
                    if (commentData.getComments() != null && position < commentAdapter.getCount() && commentAdapter.getItem(position) != null) {
                        // The comment's author id is compared with the logged-in user's id to
                        // choose between deleting and replying.
                        if (((CommentModel) commentAdapter.getItem(position)).getUser().getId() == LoginManager.
                                getUserLogined(VideoDetailActivity.this).getId()) {
                            View dialogView = View.inflate(VideoDetailActivity.this, R.layout.custom_dialog_hint_layout, null);
                            final String commentUuid =
                                    ((CommentModel) commentAdapter.getItem(position)).getUuid();
                            ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewUtils.closePromptDiaog();
                                    switch (v.getId()) {
                                        case R.id.bt_ok:
                                            // The comment read when it was tapped is deleted, even
                                            // if commentData has been reloaded since.
                                            videoDetailPresenter.delComment(commentUuid);
                                            break;
                                    }
                                }
                            }, VideoDetailActivity.this, dialogView, "确定要删除该条评论吗？", getResources().getString(R.string.cancel), getResources().getString(R.string.ok));
                        } else {
                            // Brings up the keyboard on the edit box so the reply can be typed
                            // right away.
                            ViewUtils.showIMEInThisActivity2(VideoDetailActivity.this, commentEdit,tvScrollView);
                            replying = true;
                            replyUser = ((CommentModel) commentAdapter.getItem(position)).getUser();
                            // The hint shows "回复" plus the nickname, so the user can see the next
                            // send will be a reply.
                            commentEdit.setHint("回复" + replyUser.getNickname());
                        }
                    }
                }
            }
        });
        // Rows map one-to-one onto detailData's recommend list, because showDetail built this
        // list's adapter from that same list.
        showRecommendTv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (NetWorkUtils.isNetworkConnected()) {
                    // Opens another detail page for the tapped video's id, but only while the
                    // network is connected.
                    ToggleActivityUtils.toVideoDetailActivity(VideoDetailActivity.this, detailData.getRecommend_list().get(i).getId());
                } else {
                    ToastUtils.show(VideoDetailActivity.this, "请检查网络连接");
                }
            }
        });
    }

    /**
     * Because this runs on every start and not only on creation, returning to the page reloads the
     * detail, and through showDetail the comments from page 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //先获取详情
        if (NetWorkUtils.isNetworkConnected()) {
            videoDetailPresenter.getTvDetail(videoId);
        } else {
            // Views are touched only while the activity isn't torn down, since reset nulls them in
            // onDestroy.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                // The refresh button is shown only for the no-network case; noData hides it.
                refreshButton.setVisibility(View.VISIBLE);
                leftBackButton.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils.hideIMEInThisActivity(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                ViewUtils.hideIMEInThisActivity(this);
                finish();
                break;
            case R.id.comment_button:
                sendComment();
                break;
            case R.id.comment_text:
                ViewUtils.showIMEInThisActivity2(VideoDetailActivity.this, commentEdit,tvScrollView);
                break;
            case R.id.video_cover_iamge:
                if (huabeiTv != null) {
                    // Opens the player with the video's url, title, id as text and share link; it
                    // does nothing until a detail has loaded.
                    ToggleActivityUtils.toShowTvVideoActivity(VideoDetailActivity.this, huabeiTv.getVideo().getAttachment().getUrl(),
                            huabeiTv.getTitle(), String.valueOf(videoId), huabeiTv.getShare_url());
                }
                break;
            case R.id.left_button:
                ViewUtils.hideIMEInThisActivity(this);
                finish();
                break;
            case R.id.share_text:
                if (sharePresenter != null) {
                    // The share text is fetched first, and showContent opens the share options
                    // once it arrives.
                    sharePresenter.getContent(String.valueOf(videoId), null, 17);
                }
                break;
            case R.id.desc_text:
                if (huabeiTv != null) {
                    // A collapsed text is the first 100 characters plus "......" and the "展开"
                    // label. Text ending with that label is taken as collapsed and expanded to the
                    // full description with "收起". Anything else is collapsed again.
                    if (descText.getText().toString().endsWith("展开")) {
                        // Newlines become <br/> because Html.fromHtml treats raw newlines as
                        // spaces; the trailing "收起" keeps the text from ending in "展开", so the
                        // next tap collapses it.
                        String str = huabeiTv.getDesc().replace("\n", "<br/>").replace(" ", " ") + "<font color='#57c3d9'><b>" + "收起" + "</b></font>";
                        descText.setText(Html.fromHtml(str));
                    } else {
                        // Only reachable for descriptions over 100 characters, since shorter ones
                        // make descText unclickable in showDetail.
                        String str = huabeiTv.getDesc().substring(0, 100).replace("\n", "<br/>").replace(" ", " ") + "......<font color='#57c3d9'><b>" + "展开" + "</b></font>";
                        descText.setText(Html.fromHtml(str));
                    }
                }
                break;
            case R.id.refresh_button:
                if (NetWorkUtils.isNetworkConnected()) {
                    // Retries the detail request; with no connection the tap does nothing.
                    videoDetailPresenter.getTvDetail(videoId);
                }
                break;
        }
    }

    @Override
    public void showDetail(TvDetailModel.DataBean data) {
        // Stored even when huabei_tv is null, so recommendation taps can still read it.
        detailData = data;
        TvDetailModel.DataBean.HuabeiTvBean b = data.getHuabei_tv();
        if (b != null) {
            tvUuid = b.getUuid();
            // Resetting to page 1 makes the comment callback replace the adapter's rows with fresh
            // ones.
            commentPage = 1;
            videoDetailPresenter.getCommentList(tvUuid, commentPage);
        }
        //请求评论
        if (b != null && !mIsViewDestroyed) {
            tvScrollView.setVisibility(View.VISIBLE);
            noLayout.setVisibility(View.GONE);
            this.huabeiTv = b;
            // Falls back to default_card when the cover or its x600 url is missing.
            if (b.getVideo().getCover() != null && b.getVideo().getCover().getX600() != null) {
                ImageUtils.showNetworkImg(VideoDetailActivity.this, videoCoverIamge, b.getVideo().getCover().getX600(), R.drawable.default_card);
            } else {
                videoCoverIamge.setImageResource(R.drawable.default_card);
            }
            // The count is wrapped in full-width brackets, for example 25 shows as "（25）".
            scanCountText.setText("（" + String.valueOf(b.getVisitor_count()) + "）");
            commentText.setText(String.valueOf(b.getComments_count()));
            shareText.setText(String.valueOf(b.getShare_count()));
            titleText.setText(b.getTitle());
            // The timestamp is in seconds; multiplying by 1000L keeps the arithmetic in long,
            // because 1,500,000,000 × 1000 would overflow an int.
            timeText.setText(DateUtil.formatDateLong(b.getCreated_at_time() * 1000L, DateUtil.FORMAT_SHORT));
            durationText.setText(DateUtil.companyTime2(b.getVideo().getDuration()));
            if (b.getDesc() != null && (!b.getDesc().equals(""))) {
                // A description of up to 100 characters is shown whole and ignores taps. For a
                // 150-character one, the first 100 characters appear with "......" and the "展开"
                // label, and tapping expands it.
                if (b.getDesc().length() <= 100) {
                    descText.setText(b.getDesc());
                    descText.setClickable(false);
                } else {
                    String str = b.getDesc().substring(0, 100).replace("\n", "<br/>").replace(" ", " ") + "......<font color='#57c3d9'><b>" + "展开" + "</b></font>";
                    descText.setText(Html.fromHtml(str));
                    descText.setClickable(true);
                }
            } else {
                // An empty or missing description leaves the text as it is and unclickable.
                descText.setClickable(false);
            }
            if (data.getRecommend_list() != null && data.getRecommend_list().size() > 0) {
                showRecommendTv.setVisibility(View.VISIBLE);
                recommendTv.setVisibility(View.VISIBLE);
                // A new adapter is built on every detail load, so the list always matches
                // detailData.
                TVListRecommendAdapter adapter = new TVListRecommendAdapter(this, data.getRecommend_list());
                showRecommendTv.setAdapter(adapter);
            } else {
                showRecommendTv.setVisibility(View.GONE);
                recommendTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCommentList(TvCommentModel.DataBean data) {
        // commentData is replaced even by an empty page; the item click handler reads the rows from
        // the adapter, which holds every page shown.
        this.commentData = data;
        // Only a non-empty page changes the UI; an empty one is just stored.
        if (data.getComments() != null && data.getComments().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (tvScrollView != null) {
                tvScrollView.onRefreshComplete();
                // For example, page 1 of 1 allows only pull-down. Page 1 of 3 allows both pulls,
                // so the user can load page 2.
                if (commentPage == 1 && data.getTotal_pages() == 1) {
                    tvScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    tvScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // fillData gets true for page 1 and false for later pages, so a reload starts the
                // list over and paging extends it.
                if (commentPage == 1) {
                    commentAdapter.fillData(data.getComments(), true);
                } else {
                    commentAdapter.fillData(data.getComments(), false);
                }
            }
        }
    }

    /**
     * Ends the refresh animation but leaves the pull mode unchanged.
     */
    @Override
    public void noMoreData() {
        if (tvScrollView != null) {
            tvScrollView.onRefreshComplete();
        }
    }

    /**
     * Also turns off pull-up, since there are no comments to page through.
     */
    @Override
    public void noCommentData() {
        if (tvScrollView != null) {
            tvScrollView.onRefreshComplete();
            tvScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * On top of stopping the refresh, shows the empty-state layout without a retry button.
     */
    @Override
    public void noData() {
        if (tvScrollView != null) {
            tvScrollView.onRefreshComplete();
            tvScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
            leftBackButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgressBar() {
        // The null checks cover callbacks that arrive after onDestroy, when reset has nulled the
        // bound views.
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
        ToastUtils.show(VideoDetailActivity.this, text);
    }

    /**
     * Pull-down reloads only the comments, not the video detail.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        //下拉刷新，重新从Server拿数据
        commentPage = 1;//页码数置为1
        if (videoDetailPresenter != null && tvUuid != null) {
            videoDetailPresenter.getCommentList(tvUuid, commentPage);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The page number grows only when a request is actually sent.
        if (videoDetailPresenter != null && tvUuid != null) {
            commentPage++;//页数加1再请求。
            videoDetailPresenter.getCommentList(tvUuid, commentPage);
        }
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        // Input is trimmed, so text of only spaces gets the "说点什么吧" toast and is not sent.
        String comment = commentEdit.getText().toString().trim();
        if (comment != null && !comment.equals("")) {
            // The reply target's id is read only in reply mode; otherwise replyUserId stays 0.
            if (replying) {
                replyUserId = replyUser.getId();
            }
            // The uuid goes along with the id, and the replying flag tells the presenter whether
            // replyUserId applies.
            videoDetailPresenter.commentTv(videoId, comment, replyUserId, replying, tvUuid);
            //重置回复状态，清空评论编辑框并恢复提示
            replying = false;
            replyUserId = 0;
            if (huabeiTv != null) {
                // Shows the count from the last detail load again, so it does not yet include the
                // comment just sent.
                commentText.setText(String.valueOf(huabeiTv.getComments_count()));
            }
            commentEdit.setFocusable(true);
            commentEdit.requestFocus();
            commentEdit.setText("");
            commentEdit.setHint("评论一下吧");
            // Scrolls the inner scroll view to a y offset of 300 pixels.
            tvScrollView.getRefreshableView().smoothScrollTo(0, 300);
            ViewUtils.hideIMEInThisActivity(VideoDetailActivity.this);
        } else {
            ToastUtils.show(VideoDetailActivity.this, "说点什么吧");
        }
    }

    @Override
    public void showContent(ShareContentModel.DataBean shareContent) {
        // Sharing needs both the fetched share content and a loaded video; the link shared is the
        // video's own share url.
        if (shareContent != null && huabeiTv != null) {
            ShareUtils.shareOption(activityVideoDetail, VideoDetailActivity.this, shareContent.getTitle(), shareContent.getDesc(),
                    huabeiTv.getShare_url(), shareContent.getIcon_url().getX300(), shareContent.getDownload_url());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound views are null, which the null-checked callbacks rely on.
        ButterKnife.reset(this);
        // Removes the comment adapter from the event bus when the page goes away.
        HermesEventBus.getDefault().unregister(commentAdapter);
    }
}
