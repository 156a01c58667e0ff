/*
 * Shows one resort comment in full: author avatar and level badges, star score, photos, like count
 * and likers, and the reply list, and lets the user like it, reply to it or to a reply, or delete
 * their own reply. onCreate injects the views, registers on HermesEventBus, then initViews reads
 * the ids from the Intent and builds the presenters and adapters, and bindListeners wires the
 * clicks and starts the first load. Presenter_SnowCommentDetail reports back through the
 * Inter_SnowCommentDetail callbacks, mainly showDetail and noData. The last loaded model is kept
 * in detail for the click handlers, while isReplyMode and replyToUser carry a tapped reply's
 * author over to sendComment.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CommentModel;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.model.ResortLikeAndCommEveBus;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_LikeAndComment;
import com.calvono.huabei.presenters.Presenter_SnowCommentDetail;
import com.calvono.huabei.presenters.mvpinterface.Inter_SnowCommentDetail;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.CommentListAdapter;
import com.calvono.huabei.views.adapter.CommentPicListAdapter;
import com.calvono.huabei.views.adapter.CommentStarAdapter;
import com.calvono.huabei.views.adapter.ImageListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.NoScrollGridView;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 点评详情界面
 */
public class SnowCommentDetailActivity extends BaseActivity
        implements View.OnClickListener, Inter_SnowCommentDetail, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    /**
     * Intent extra key for the comment id, which is read as an int with 0 when it is absent.
     */
    public static final String TAG_COMMENT_ID = "SnowCommentDetailActivity.tag_comment_id";
    /**
     * Intent extra key for the resort id, which is read as a String and is null when it is absent.
     */
    public static final String TAG_RESORT_ID = "SnowCommentDetailActivity.tag_resort_id";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.portrait_image)
    CircleImageView portraitImage;
    @InjectView(R.id.teacher_image)
    ImageView teacherImage;
    @InjectView(R.id.user_name_text)
    TextView userNameText;
    @InjectView(R.id.two_board_text)
    TextView twoBoardText;
    @InjectView(R.id.one_board_text)
    TextView oneBoardText;
    @InjectView(R.id.publish_time_text)
    TextView publishTimeText;
    @InjectView(R.id.club_name_text)
    TextView clubNameText;
    @InjectView(R.id.content_text)
    TextView contentText;
    @InjectView(R.id.comment_pic_gridview)
    NoScrollGridView commentPicGridview;
    @InjectView(R.id.text_one)
    TextView textOne;
    @InjectView(R.id.comment_grid)
    GridView commentGrid;
    @InjectView(R.id.comment_text)
    TextView commentText;
    @InjectView(R.id.like_button)
    ImageButton likeButton;
    @InjectView(R.id.click_like_text)
    TextView clickLikeText;
    @InjectView(R.id.like_layout)
    LinearLayout likeLayout;

    @InjectView(R.id.rl_one)
    RelativeLayout rlOne;

    @InjectView(R.id.view_one)
    View viewOne;
    @InjectView(R.id.like_count_text_2)
    TextView likeCountText2;
    @InjectView(R.id.like_gridview)
    GridView likeGridview;
    @InjectView(R.id.view_two)
    View viewTwo;
    @InjectView(R.id.comment_list)
    NoScrollListView commentList;
    @InjectView(R.id.refresh_scroll)
    PullToRefreshScrollView refreshScroll;
    @InjectView(R.id.comment_button)
    ImageButton commentButton;
    @InjectView(R.id.comment_edit)
    EditText commentEdit;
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
    /**
     * Overlay shown when there is no network or no data; showDetail hides it again after a
     * successful load.
     */
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * replyUserId is taken from replyToUser only in reply mode and is reset to 0 after every send,
     * so it is 0 for a top-level comment.
     */
    private int commentId, replyUserId;
    private String resortId;
    private Presenter_SnowCommentDetail commentDetailPresenter;
    private Presenter_LikeAndComment likeAndCommentPresenter;
    /**
     * Set when the user taps someone else's reply and cleared by the next sendComment.
     */
    private boolean isReplyMode = false;
    /**
     * Only ever assigned 1 in this class, so every load requests the first page.
     */
    private int pageNum = 1;
    private CommentModel.UserBean replyToUser;

    /**
     * Last model accepted by showDetail. It is null until the first successful load, which is why
     * the click handlers check it before reading from it.
     */
    private ResortDetailModel.DataBean detail;

    private CommentStarAdapter starAdapter;//评分
    private CommentPicListAdapter picAdapter;//图片列表
    private CommentListAdapter commentAdapter;//评论列表
    private ImageListAdapter likeAdapter;

    /**
     * setContentView must precede ButterKnife.inject, because the injector looks the ids up in the
     * content view. The bus is registered before the first load, which starts inside
     * bindListeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_snow_comment_detail);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);

        initViews();
        bindListeners();

    }

    /**
     * Presenters are created only when they are still null, and commentDetailPresenter must exist
     * before bindListeners issues the first load.
     */
    private void initViews() {
        Intent intent = getIntent();
        commentId = intent.getIntExtra(TAG_COMMENT_ID, 0);
        resortId = intent.getStringExtra(TAG_RESORT_ID);
        themeNameText.setText("点评详情");

        if (likeAndCommentPresenter == null) {
            likeAndCommentPresenter = new Presenter_LikeAndComment(this);
        }
        if (commentDetailPresenter == null) {
            commentDetailPresenter = new Presenter_SnowCommentDetail(this, this);
        }

        refreshScroll.setOnRefreshListener(this);
        // Only pull-down is enabled, so onPullUpToRefresh is never triggered.
        refreshScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        commentAdapter = new CommentListAdapter(this);
        commentList.setAdapter(commentAdapter);

        commentPicGridview.setFocusable(false);
    }

    /**
     * Besides wiring the listeners, this starts the first load, so it has to run after initViews
     * has created the presenter and adapter.
     */
    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        commentText.setOnClickListener(this);
        portraitImage.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

                boolean result = false;

                // Only the keyboard's Send action is consumed; returning false for any other
                // action leaves it to the default handling.
                switch (id) {
                    case EditorInfo.IME_ACTION_SEND:
                        sendComment();
                        result = true;
                        break;
                    default:
                        break;
                }

                return result;

            }
        });


        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Returns early when the model, the comment, its reply list or the tapped entry is
                // missing, or when position lies past the list's end.
                if (detail == null
                        || detail.getCommon_comment() == null
                        || detail.getCommon_comment().getReplies() == null
                        || position >= detail.getCommon_comment().getReplies().size()
                        || detail.getCommon_comment().getReplies().get(position) == null) return;

                // Compares the tapped reply's author id with the logged-in user's id. A match
                // offers deletion; anyone else's reply switches the input box into reply mode.
                if (detail.getCommon_comment().getReplies().get(position).getUser().getId() == LoginManager.getUserLogined(SnowCommentDetailActivity.this).getId()) {
                    View hint = View.inflate(SnowCommentDetailActivity.this, R.layout.custom_dialog_hint_layout, null);
                    // The uuid is captured at tap time and closed over by the dialog listener.
                    final String replyUuid =
                            detail.getCommon_comment().getReplies().get(position).getUuid();

                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewUtils.closePromptDiaog();
                            // Only the OK button deletes; any other button in the dialog just
                            // closes it.
                            if (view.getId() == R.id.bt_ok) {//删除评论

                                // When OK is tapped, the reply read at click time is deleted, even
                                // if the replies list has been reloaded since.
                                commentDetailPresenter.delComment(replyUuid);
                            }
                        }
                    }, SnowCommentDetailActivity.this, hint, "确定要删除该条评论吗？", getResources().getString(R.string.cancel), getResources().getString(R.string.ok));

                } else {
                    // Opens the keyboard on commentEdit and records the reply's author, whose
                    // nickname then appears as the input hint.
                    ViewUtils.showIMEInThisActivity2(SnowCommentDetailActivity.this, commentEdit, refreshScroll);

                    isReplyMode = true;
                    replyToUser = detail.getCommon_comment().getReplies().get(position).getUser();

                    commentEdit.setHint("回复" + replyToUser.getNickname());
                }
            }
        });

        // The first load runs only with a network connection. Otherwise the overlay shows a
        // no-network message and the refresh button, which retries through onClick.
        if (NetWorkUtils.isNetworkConnected()) {
            commentDetailPresenter.getCommentDetail(commentId, resortId, pageNum, true);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Trims the input, so text of only spaces, for example "   ", becomes "" and triggers the
     * toast; nothing is sent and reply mode stays as it was.
     */
    private void sendComment() {
        String content = commentEdit.getText().toString().trim();
        if (content == null || content.equals("")) {
            ToastUtils.show(this, "说点什么吧");
            return;
        }

        // Outside reply mode replyUserId stays 0, which is passed along with isReplyMode = false.
        if (isReplyMode) {//回复模式
            replyUserId = replyToUser.getId();
        }

        commentDetailPresenter.sendComment(commentId, content, replyUserId, isReplyMode);//发表评论 或 回复评论

        // Reply state and input are cleared right after the request is handed to the presenter, so
        // the next send is a top-level comment unless another reply is tapped first.
        isReplyMode = false;
        replyUserId = 0;
        commentEdit.setFocusable(true);
        commentEdit.requestFocus();
        commentEdit.setText("");
        commentEdit.setHint("评论一下吧");
        // Scrolls the inner ScrollView to y = 300 pixels, then hides the keyboard.
        refreshScroll.getRefreshableView().smoothScrollTo(0, 300);
        ViewUtils.hideIMEInThisActivity(SnowCommentDetailActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button://返回
                finish();
                break;
            case R.id.comment_button:
                sendComment();
                break;
            case R.id.comment_text://评论，弹出键盘
                ViewUtils.showIMEInThisActivity2(SnowCommentDetailActivity.this, commentEdit, refreshScroll);
                break;
            case R.id.portrait_image:
                // Opens the author's personal page by uuid only when the model, the comment and
                // its user are all loaded.
                if (detail == null
                        || detail.getCommon_comment() == null
                        || detail.getCommon_comment().getUser() == null) break;

                ToggleActivityUtils.toPersonalCenterActivity(this, detail.getCommon_comment().getUser().getUuid());
                break;
            case R.id.like_layout:
                if (detail == null
                        || detail.getCommon_comment() == null) break;

                // Sends the opposite of the current like state, so a liked comment is unliked and
                // an unliked one is liked.
                if (detail.getCommon_comment().is_like()) {//已赞->取消赞
                    likeAndCommentPresenter.snowLike(commentId, false);
                } else {//未赞，点赞
                    likeAndCommentPresenter.snowLike(commentId, true);
                }
                break;
            case R.id.refresh_button://刷新数据
                // Retries the same first-page load as the initial one, or shows a toast while
                // still offline.
                if (NetWorkUtils.isNetworkConnected()) {
                    commentDetailPresenter.getCommentDetail(commentId, resortId, pageNum, true);

                } else {
                    ToastUtils.show(this, R.string.no_network_hint);
                }
                break;
        }
    }

    /**
     * Null input, a missing comment or a destroyed view returns before any change, leaving any
     * overlay and the stored detail as they were.
     */
    @Override
    public void showDetail(ResortDetailModel.DataBean detail) {

        if (detail == null || detail.getCommon_comment() == null || mIsViewDestroyed) {
            return;
        }

        noLayout.setVisibility(View.GONE);
        this.detail = detail;

        // Ends the pull-to-refresh animation whether this load came from a pull or not.
        if (refreshScroll != null) {
            refreshScroll.onRefreshComplete();
        }

        if (detail.getCommon_comment().getUser() != null) {
            if (detail.getCommon_comment().getUser().getAvatar() != null && detail.getCommon_comment().getUser().getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(SnowCommentDetailActivity.this, portraitImage, detail.getCommon_comment().getUser().getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImage.setImageResource(R.drawable.default_portrait);
            }

            // Gender 1 gives a blue border and 2 a pink one; any other value leaves the border
            // unchanged.
            switch (detail.getCommon_comment().getUser().getGender()) {
                case 1://男
                    portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_2196f3));
                    break;
                case 2://女
                    portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_e858fd));
                    break;
            }
            userNameText.setText(detail.getCommon_comment().getUser().getNickname());

            //评论顶部等级
            if (detail.getCommon_comment().getUser().getSnow_skill_level() == 0 && detail.getCommon_comment().getUser().getSki_skill_level() == 0) {//未填写等级
                switch (detail.getCommon_comment().getUser().getPreference()) {
                    case 1://单板
                        oneBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        oneBoardText.setText("0级");
                        break;
                    case 2://双板
                        twoBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setVisibility(View.GONE);
                        twoBoardText.setText("0级");
                        break;
                }
            } else {//填写等级
                if (detail.getCommon_comment().getUser().getSnow_skill_level() != 0) {//单板有等级
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(String.valueOf(detail.getCommon_comment().getUser().getSnow_skill_level()) + "级");
                } else {
                    oneBoardText.setVisibility(View.GONE);
                }

                if (detail.getCommon_comment().getUser().getSki_skill_level() != 0) {//双板有等级
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(String.valueOf(detail.getCommon_comment().getUser().getSki_skill_level()) + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }


            // The certification logo is loaded only when the user has a kol entry; otherwise
            // teacherImage is left as it was.
            if (detail.getCommon_comment().getUser().getKol() != null) {//显示认证
                ImageUtils.showNetworkImg(SnowCommentDetailActivity.this, teacherImage,
                        detail.getCommon_comment().getUser().getKol().getFull_logo().getUrl(), R.drawable.default_logo);
            }

        }

        // The club line is set only when the user has a club, so without one the text keeps its
        // previous value.
        if (detail.getCommon_comment().getUser() != null && detail.getCommon_comment().getUser().getClub() != null) {
            clubNameText.setText("来自" + detail.getCommon_comment().getUser().getClub().getName());
        }

        starAdapter = new CommentStarAdapter(this);
        commentGrid.setAdapter(starAdapter);
        // The score is halved before it reaches the star adapter: user_score 7 becomes "3.5", and
        // 8 becomes "4.0".
        starAdapter.fillData(String.valueOf((float) detail.getCommon_comment().getUser_score() / 2f));

        // The creation time is multiplied by 1000 to turn seconds into milliseconds; the long
        // literal 1000l makes the product use long arithmetic.
        publishTimeText.setText(DateUtil.formatDateLong(detail.getCommon_comment().getCreated_at_time() * 1000l, DateUtil.FORMAT_SHORT_No_year_WITH_CHINESE));
        if (detail.getCommon_comment().getContent() != null) {
            contentText.setText(detail.getCommon_comment().getContent());
        }

        // A fresh photo adapter is built on every load; the grid is hidden when the comment has no
        // images.
        if (detail.getCommon_comment().getImages() != null && detail.getCommon_comment().getImages().size() > 0) {//有图片
            commentPicGridview.setVisibility(View.VISIBLE);
            picAdapter = new CommentPicListAdapter(this, 2);
            commentPicGridview.setAdapter(picAdapter);
            picAdapter.fillData(detail.getCommon_comment().getImages());
        } else {//没图片
            commentPicGridview.setVisibility(View.GONE);
        }


        // When liked, the count is always shown in the highlight color. When not liked, the count
        // is shown only if it is above 0; otherwise the text reads "赞".
        if (detail.getCommon_comment().is_like()) {//已赞
            likeButton.setImageResource(R.drawable.dynamic_liked);
            clickLikeText.setText(String.valueOf(detail.getCommon_comment().getLike_count()));
            clickLikeText.setTextColor(ContextCompat.getColor(this, R.color.color_25b8c9));
        } else {//未赞
            likeButton.setImageResource(R.drawable.dynamic_click_like);
            if (detail.getCommon_comment().getLike_count() > 0) {
                clickLikeText.setText(String.valueOf(detail.getCommon_comment().getLike_count()));
            } else {
                clickLikeText.setText("赞");
            }
            clickLikeText.setTextColor(ContextCompat.getColor(this, R.color.hint_text));
        }
        likeCountText2.setText("赞" + detail.getCommon_comment().getLike_count());
        likeAdapter = new ImageListAdapter(this, 0);
        likeGridview.setAdapter(likeAdapter);
        List<UserBean> likeUsers = detail.getCommon_comment().getLike_users();
        // For example, like_count 9 with 8 users yields 9 entries with the blank one last, while
        // like_count 8 adds nothing. Working on a copy keeps the model's list unchanged, so a
        // repeated call never inserts a second blank.
        if (detail.getCommon_comment().getLike_count() > 8
                && likeUsers != null && likeUsers.size() >= 8) {
            UserBean u = new UserBean();
            // Inserts a blank user at index 8 of a copy of the model's list when more than eight
            // people liked the comment and it holds at least eight users, so the like grid gets an
            // extra ninth cell.
            likeUsers = new ArrayList<UserBean>(likeUsers);
            likeUsers.add(8, u);
        }
        likeAdapter.fillData2(likeUsers, detail.getCommon_comment().getUuid());//点赞列表

        // The reply list is hidden when there are no replies, so commentList item positions always
        // index into the current reply list.
        if (detail.getCommon_comment().getReplies() != null && detail.getCommon_comment().getReplies().size() > 0) {//有评论
            commentList.setVisibility(View.VISIBLE);
            commentAdapter.fillData(detail.getCommon_comment().getReplies(), true);
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    /**
     * Resets to the first page and reloads with the same final flag as a user-triggered load.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        pageNum = 1;

        if (commentDetailPresenter != null) {
            commentDetailPresenter.getCommentDetail(commentId, resortId, pageNum, true);
        }
    }

    /**
     * This stays empty because the refresh mode allows pull-down only.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        //没有上拉加载
    }

    /**
     * The null checks matter because ButterKnife.reset in onDestroy nulls progressBar while
     * presenter callbacks may still arrive.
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
    public void showToast(String content) {
        ToastUtils.show(this, content);
    }

    /**
     * Only stops the refresh animation; nothing on screen changes.
     */
    @Override
    public void noMoreData() {
        if (refreshScroll != null) {
            refreshScroll.onRefreshComplete();
        }
    }

    /**
     * Shows the no-data overlay without a refresh button, so the visible back button is the only
     * way out.
     */
    @Override
    public void noData() {
        if (refreshScroll != null) {
            refreshScroll.onRefreshComplete();
        }

        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
            leftBackButton.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe
    public void onEvent(Boolean b) {
    }

    /**
     * 收到点赞或评论的刷新通知后，重新加载界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResortLikeAndCommEveBus bus) {
        if (bus.isRefresh && commentDetailPresenter != null) {
            commentDetailPresenter.getCommentDetail(commentId, resortId, pageNum, false);
        }
    }


    /**
     * Views are nulled before the bus registrations are dropped, which is why late presenter
     * callbacks guard with mIsViewDestroyed or null checks. The comment adapter is unregistered
     * from the bus along with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
        HermesEventBus.getDefault().unregister(commentAdapter);
    }
}
