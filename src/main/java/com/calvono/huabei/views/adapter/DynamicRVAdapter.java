/*
 * Shows a scrolling feed of posts in a RecyclerView, binding each DynamicModel into one shared
 * item layout that switches between article, video, photo grid, story, match and track content,
 * with an extra frame for reposts. The adapter holds the list, which fillData replaces or extends.
 * It registers on HermesEventBus so that delete, update, agreement, disagreement and follow events
 * edit matching entries in place and redraw. Each ViewHolder keeps the item it last bound in
 * fields that its click listeners and helpers read. Likes and votes go through one shared
 * Presenter_LikeAndComment, and new screens open through ToggleActivityUtils.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CareAndUnCareEveBus;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DyOtherEveBus;
import com.calvono.huabei.model.DyShareEveBus;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.model.UpdateAgreementEveBus;
import com.calvono.huabei.model.UpdateDisagreeEveBus;
import com.calvono.huabei.model.UpdateDyEveBus;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_LikeAndComment;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.customview.ClickText;
import com.calvono.huabei.views.customview.CustomVideoPlayer.PlaybackControlView;
import com.calvono.huabei.views.customview.CustomVideoPlayer.SimpleExoPlayerView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 动态列表的Adapter
 */
public class DynamicRVAdapter extends RecyclerView.Adapter<DynamicRVAdapter.ViewHolder> {
    /**
     * Created once from the activity and reused by onCreateViewHolder for every row.
     */
    private LayoutInflater inflater;
    /**
     * Null until the first fillData call; while it is null getItemCount reports 0 and every event
     * handler returns at once. After a refresh it is the caller's own list object, so later
     * appends and removals change that same list.
     */
    private List<DynamicModel> dynamicModels;
    /**
     * Passed into every ViewHolder.bind, where it is the Context for image loading, colors,
     * toasts, dialogs and screen navigation.
     */
    private Activity activity;
    /**
     * Stored unchanged and handed to each bind; the holders copy it into DyShareEveBus and
     * DyOtherEveBus when the more icon or the repost text is tapped.
     */
    private int sourceType; // 发射eventBus时带上的sourceType
    /**
     * One presenter shared by all view holders, so likes, unlikes, agreements and disagreements
     * from any row go through the same object.
     */
    private Presenter_LikeAndComment likeAndCommentPresenter;

    /**
     * Builds the inflater and the presenter from the same activity, so both live as long as this
     * adapter.
     */
    public DynamicRVAdapter(Activity activity, int sourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
        inflater = LayoutInflater.from(activity);
        likeAndCommentPresenter = new Presenter_LikeAndComment(activity);
        // Registration happens here, before any data exists, so each onEventMainThread handler
        // below checks for a null list first.
        HermesEventBus.getDefault().register(this);
    }

    /**
     * 填充数据
     *
     * @param dynamicModels_ 要填充的数据
     * @param refresh        是否是刷新（刷新时替换数据，否则追加）
     */
    public void fillData(List<DynamicModel> dynamicModels_, boolean refresh) {
        // Append mode needs an existing list and refresh false; otherwise the incoming list simply
        // becomes the data. Example: existing [A, B] and incoming [B, C] with refresh false give
        // [A, B, C], because contains, which uses equals, skips B.
        if (dynamicModels != null && !refresh) {
            for (DynamicModel dynamicModel : dynamicModels_) {
                if (!dynamicModels.contains(dynamicModel)) {
                    dynamicModels.add(dynamicModel);
                }
            }
        } else {
            // Covers both a refresh and the very first fill; the list reference is stored, not
            // copied.
            dynamicModels = dynamicModels_;
        }
        // A full refresh is used for both replace and append, so every visible row is bound again.
        notifyDataSetChanged();
    }

    // 删除动态成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDyEveBus deleteDyEveBus) {
        // These handlers do nothing until fillData has supplied a list. Only the first item with
        // the deleted id is removed.
        if (dynamicModels == null) {
            return;
        }
        // An explicit Iterator is used because removing from the list inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<DynamicModel> iterator = dynamicModels.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == deleteDyEveBus.activityId) {
                iterator.remove();
                // Redraws right after the removal; the break then leaves the loop so the iterator
                // is not used again.
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 更新动态数据成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDyEveBus updateDyEveBus) {
        if (dynamicModels == null) {
            return;
        }
        // Copies like, comment and agreement state from the event's model onto the first entry
        // with the same id; other fields of that entry keep their old values.
        for (DynamicModel dynamicModel : dynamicModels) {
            if (dynamicModel.getId() == updateDyEveBus.model.getId()) {
                // Like state and counts are copied as given, with no toggling, unlike the
                // agreement handlers below.
                dynamicModel.setIs_like(updateDyEveBus.model.isIs_like());
                dynamicModel.setLikes_count(updateDyEveBus.model.getLikes_count());
                dynamicModel.setComments_count(updateDyEveBus.model.getComments_count());
                // Agreement data lives on the item's own activityable for plain posts and on the
                // nested activityable for reposts, marked by type "Activity". The branch is chosen
                // from the event model's type and the same path is written on the matching entry.
                if (!updateDyEveBus.model.getActivityable_type().equals("Activity")) {
                    dynamicModel.getActivityable().setIs_agreement(updateDyEveBus.model.getActivityable().isIs_agreement());
                    dynamicModel.getActivityable().setAgreements_counter(updateDyEveBus.model.getActivityable().getAgreements_counter());
                } else {
                    dynamicModel.getNested_activityable().getActivityable().setIs_agreement(updateDyEveBus.model.getNested_activityable().getActivityable().isIs_agreement());
                    dynamicModel.getNested_activityable().getActivityable().setAgreements_counter(updateDyEveBus.model.getNested_activityable().getActivityable().getAgreements_counter());
                }
                // Only the first match is updated and redrawn before the loop ends.
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 认可成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateAgreementEveBus updateAgreementEveBus) {
        if (dynamicModels == null) {
            return;
        }
        // Unlike the update handler, this loop visits every entry, so all entries whose shown
        // content has the same activityable id are changed, such as a post and a repost of it.
        for (DynamicModel dynamicModel : dynamicModels) {
            // This first value is always replaced by one of the two branches below before it is
            // read.
            DynamicModel.ActivityableBean activityableBean = new DynamicModel().getActivityable();
            if (!dynamicModel.getActivityable_type().equals("Activity")) {
                activityableBean = dynamicModel.getActivityable();
            } else {
                activityableBean = dynamicModel.getNested_activityable().getActivityable();
            }
            // Matching uses the shown activityable's own id, not the feed entry's id, so a repost
            // is found through its nested content.
            if (activityableBean.getId() == updateAgreementEveBus.dyId) {
                // When the event count reaches the total, the counter is pinned at the total and
                // the flag is left as it is; otherwise the local flag is toggled and the counter
                // moved by one. Example: total 5, counter 3, not agreed, event count 3 gives
                // counter 4 and agreed; event count 5 gives counter 5.
                if (updateAgreementEveBus.agreements_count >= activityableBean.getAgreement_total()) {
                    activityableBean.setAgreements_counter(activityableBean.getAgreement_total());
                } else {
                    if (activityableBean.isIs_agreement()) {
                        activityableBean.setAgreements_counter(activityableBean.getAgreements_counter() - 1);
                        activityableBean.setIs_agreement(false);
                    } else {
                        activityableBean.setAgreements_counter(activityableBean.getAgreements_counter() + 1);
                        activityableBean.setIs_agreement(true);
                    }
                }
            }
        }
        // Redraws once after the loop, whether or not any entry matched.
        notifyDataSetChanged();
    }

    // 关注和取消关注成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CareAndUnCareEveBus careAndUnCareEveBus) {
        if (dynamicModels == null) {
            return;
        }
        // Every post by the followed or unfollowed user is updated, since one user can appear in
        // many rows; the loop does not stop at the first match.
        for (DynamicModel dynamicModel : dynamicModels) {
            if (dynamicModel.getUser().getId() == careAndUnCareEveBus.userId) {
                if (careAndUnCareEveBus.isCare) {
                    dynamicModel.getUser().setIs_followed(true);
                } else {
                    dynamicModel.getUser().setIs_followed(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    // 不认可成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDisagreeEveBus updateDisagreeEveBus) {
        if (dynamicModels == null) {
            return;
        }
        // Mirrors the agreement handler with the disagreement counter, total and flag, again
        // changing every matching entry rather than only the first.
        for (DynamicModel dynamicModel : dynamicModels) {
            DynamicModel.ActivityableBean activityableBean = new DynamicModel().getActivityable();
            if (!dynamicModel.getActivityable_type().equals("Activity")) {
                activityableBean = dynamicModel.getActivityable();
            } else {
                activityableBean = dynamicModel.getNested_activityable().getActivityable();
            }
            if (activityableBean.getId() == updateDisagreeEveBus.dyId) {
                // Example: disagreement total 3, counter 1, not disagreed and event count 1 give
                // counter 2 with the flag set; event count 3 pins the counter at 3 and leaves the
                // flag alone.
                if (updateDisagreeEveBus.disagreements_count >= activityableBean.getDisagreement_total()) {
                    activityableBean.setDisagreements_counter(activityableBean.getDisagreement_total());
                } else {
                    if (activityableBean.is_disagreement()) {
                        activityableBean.setDisagreements_counter(activityableBean.getDisagreements_counter() - 1);
                        activityableBean.setIs_disagreement(false);
                    } else {
                        activityableBean.setDisagreements_counter(activityableBean.getDisagreements_counter() + 1);
                        activityableBean.setIs_disagreement(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout and bind decides which sections are visible, so the
        // adapter has a single view type.
        View view = inflater.inflate(R.layout.dynamic_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passes the adapter's shared activity, presenter and sourceType along with the item; the
        // adapter keeps no other per-position state.
        holder.bind(activity, dynamicModels.get(position), likeAndCommentPresenter, sourceType);
    }

    @Override
    public int getItemCount() {
        // Zero until fillData supplies a list, which keeps onBindViewHolder from being called on a
        // null list.
        return dynamicModels == null ? 0 : dynamicModels.size();
    }

    /**
     * Holds every possible section of a feed row and shows or hides them per item. Since the
     * RecyclerView reuses holders, each bind has to reset the visibility, text and listeners it
     * touches, or values from the earlier item in this holder remain on screen.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements PlaybackControlView.VisibilityListener {
        /**
         * Set at the start of each bind; helper methods and the listeners they create read it
         * instead of a parameter.
         */
        private Activity activity;
        /**
         * The adapter's shared presenter, stored on each bind for the like listener and the vote
         * buttons.
         */
        private Presenter_LikeAndComment presenter;
        /**
         * The item last bound, read by bindActivityable, bindLikeState, bindCommentState and the
         * listeners they set.
         */
        private DynamicModel dynamicModel;
        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;           // 头像
        @InjectView(R.id.user_name_text)
        TextView userNameText;                   // 用户名
        @InjectView(R.id.publish_time_text)
        TextView publishTimeText;                // 发表时间
        @InjectView(R.id.club_name_text)
        TextView clubNameText;                   // 俱乐部名字
        @InjectView(R.id.describe_text)
        TextView describeText;                   // 描述
        @InjectView(R.id.remind_text)
        TextView remindText;                     // 提醒
        @InjectView(R.id.location_text)
        TextView locationText;                   // 位置
        @InjectView(R.id.like_layout)
        LinearLayout likeLayout;                 // 点赞布局
        @InjectView(R.id.like_button)
        ImageButton likeButton;                  // 点赞按钮
        @InjectView(R.id.like_text)
        TextView likeText;                       // 点赞文字
        @InjectView(R.id.comment_text)
        TextView commentText;                    // 评论
        @InjectView(R.id.video_image)
        ImageView videoImage;                    // 视频图片
        @InjectView(R.id.seven_image)
        ImageView sevenImage;                    // 七张图片时的第一张
        @InjectView(R.id.video_icon_image)
        ImageButton videoIconImage;              // 视频播放按钮
        @InjectView(R.id.three_image)
        ImageView threeImage;                    // 三张图片时的第一张
        @InjectView(R.id.story_layout)
        CardView storyLayout;                    // 故事布局
        @InjectView(R.id.cover_image)
        ImageView coverImage;                    // 故事封面图
        @InjectView(R.id.story_title_text)
        TextView storyTitleText;                 // 故事标题
        @InjectView(R.id.stroy_location_text)
        TextView stroyLocationText;              // 故事位置
        @InjectView(R.id.other_image_layout)
        LinearLayout otherImageLayout;           // 其它图片排
        @InjectView(R.id.teacher_image)
        ImageView teacherImage;                  // 老师图片
        @InjectView(R.id.top_layout)
        RelativeLayout topLayout;
        @InjectView(R.id.agree_layout)
        CardView agreeLayout;                    // 认可布局
        @InjectView(R.id.grade_layout)
        LinearLayout gradeLayout;                // 等级布局
        @InjectView(R.id.success_progress)
        ProgressBar successProgress;             // 成功进度条
        @InjectView(R.id.success_progress_text)
        TextView successProgressText;            // 最终进度
        @InjectView(R.id.failure_progress)
        ProgressBar failureProgress;             // 失败进度条
        @InjectView(R.id.one_upgrade_text)
        TextView oneUpgradeText;                 // 升级等级文字
        @InjectView(R.id.two_upgrade_text)
        TextView twoUpgradeText;                 // 升级等级文字
        @InjectView(R.id.approve_layout)
        RelativeLayout approveLayout;            // 认可布局
        @InjectView(R.id.approve_success_layout)
        RelativeLayout approveSuccessLayout;     // 认可结束布局
        @InjectView(R.id.agree_progress)
        ProgressBar agreeProgress;               // 认可进度条
        @InjectView(R.id.agree_progress_text)
        TextView agreeProgressText;              // 认可进度
        @InjectView(R.id.disagree_progress)
        ProgressBar disagreeProgress;            // 不认可进度条
        @InjectView(R.id.disagree_progress_text)
        TextView disagreeProgressText;           // 不认可进度
        @InjectView(R.id.disagree_button)
        Button disagreeButton;                   // 不认可
        @InjectView(R.id.agree_button)
        Button agreeButton;                      // 认可
        @InjectView(R.id.item_layout)
        RelativeLayout itemLayout;               // 整个 item Layout
        @InjectView(R.id.article_layout)
        RelativeLayout articleLayout;            // 新闻布局
        @InjectView(R.id.article_image)
        ImageView articleImage;                  // 新闻图片
        @InjectView(R.id.article_detail_text)
        TextView articleDetailText;              // 新闻标题
        @InjectView(R.id.match_layout)
        RelativeLayout matchLayout;              // 邀请赛
        @InjectView(R.id.match_cover_Image)
        ImageView matchCoverImage;               // 邀请赛图片
        @InjectView(R.id.match_title_text)
        TextView matchTitleText;                 // 邀请赛名字
        @InjectView(R.id.match_time_text)
        TextView matchTimeText;                  // 邀请赛时间
        @InjectView(R.id.match_type_text)
        TextView matchTypeText;                  // 邀请赛类型
        @InjectView(R.id.trail_layout)
        RelativeLayout trailLayout;              // 轨迹布局
        @InjectView(R.id.trail_detail_text)
        TextView trailDetailText;                // 轨迹详情
        @InjectView(R.id.image_one)
        ImageView imageOne;                      // 轨迹详情的图片
        @InjectView(R.id.delete_hint_text)
        TextView deleteHintText;                 // 删除提示
        @InjectView(R.id.repeat_layout)
        LinearLayout repeatLayout;               // 转发原内容布局
        @InjectView(R.id.repeat_text)
        TextView repeatText;                     // 转发布局的文字
        @InjectView(R.id.teach_text)
        TextView teachText;                      // 求教按钮
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;                   // 单板等级
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;                   // 双板等级
        @InjectView(R.id.view_temp_height)
        View viewTempHeight;                     // 高度为view占位
        @InjectView(R.id.view_bottom)
        View viewBottom;                     // 底部view占位
        @InjectView(R.id.apply_text)
        TextView applyText;                     // 晋级申请
        @InjectView(R.id.more_option_image)
        ImageView moreOptionImage;               // more图标
        @InjectView(R.id.video_player)
        SimpleExoPlayerView videoPlayer;          // 视频播放
        @InjectView(R.id.repeat_top_layout)
        RelativeLayout repeatTopLayout;
        @InjectView(R.id.repeat_user_name_text)
        TextView repeatUserNameText;                    // 转发用户名
        @InjectView(R.id.repeat_des_text)
        TextView repeatDesText;                  // 转发文案
        @InjectView(R.id.video_layout)
        LinearLayout videoLayout;                           // 视频布局
        @InjectView(R.id.two_layout)
        LinearLayout twoLayout;                          // 2个图片布局
        @InjectView(R.id.two_other_layout)
        LinearLayout twoOtherLayout;                          //  2个图片布局
        @InjectView(R.id.six_layout)
        LinearLayout sixLayout;                          // 6个图片布局
        @InjectView(R.id.eight_layout)
        LinearLayout eightLayout;                        // 8个图片布局
        @InjectView(R.id.nine_layout)
        LinearLayout nineLayout;                         // 9个图片布局
        @InjectView(R.id.nine_other_layout)
        LinearLayout nineOtherLayout;                    //  9个图片布局
        @InjectView(R.id.one_progress_layout)
        RelativeLayout oneProgressLayout;                // 成功进度
        @InjectView(R.id.two_progress_layout)
        RelativeLayout twoProgressLayout;                // 失败进度
        @InjectView(R.id.temp_bottom_layout)
        RelativeLayout tempBottomLayout;
        @InjectView(R.id.approve_success)
        ImageView approveSuccess;                        // 升级成功还是失败图标
        /**
         * Grid cells: the Image4 views serve 2 to 5 images, the Image6 and Image8 views the first
         * rows for 6 and 8, and the Image9 views the layouts for 5 to 9; bindActivityable lists
         * them in imageViews in display order.
         */
        @InjectView(R.id.one_image_4)
        ImageView oneImage4;
        @InjectView(R.id.two_image_4)
        ImageView twoImage4;
        @InjectView(R.id.three_image_4)
        ImageView threeImage4;
        @InjectView(R.id.four_image_4)
        ImageView fourImage4;
        @InjectView(R.id.one_image_6)
        ImageView oneImage6;
        @InjectView(R.id.two_image_6)
        ImageView twoImage6;
        @InjectView(R.id.three_image_6)
        ImageView threeImage6;
        @InjectView(R.id.one_image_8)
        ImageView oneImage8;
        @InjectView(R.id.two_image_8)
        ImageView twoImage8;
        @InjectView(R.id.one_image_9)
        ImageView oneImage9;
        @InjectView(R.id.two_image_9)
        ImageView twoImage9;
        @InjectView(R.id.three_image_9)
        ImageView threeImage9;
        @InjectView(R.id.four_image_9)
        ImageView fourImage9;
        @InjectView(R.id.five_image_9)
        ImageView fiveImage9;
        @InjectView(R.id.six_image_9)
        ImageView sixImage9;
        @InjectView(R.id.seven_image_9)
        ImageView sevenImage9;
        @InjectView(R.id.eight_image_9)
        ImageView eightImage9;
        @InjectView(R.id.nine_image_9)
        ImageView nineImage9;
        /**
         * The author whose content is shown: the post's user for a plain post, or the original
         * author for a repost. bindAgreement compares it with the logged-in user.
         */
        private UserBean user;                 // 用户
        /**
         * The content actually shown: the post's own activityable, or the nested one for a repost.
         * bind sets it before calling bindActivityable, which reads it throughout.
         */
        private DynamicModel.ActivityableBean activityable;      // 活动数据
        /**
         * Level label built by bindAgreement and used as the dialog text; it starts empty and is
         * only set for board types 1 and 2.
         */
        private String skillLevelText = "";
        /**
         * The layout's original border color, captured once before any bind so that gender 0 can
         * restore it on a recycled view.
         */
        private int defaultBorderColor;
        /**
         * Grid ImageViews in the same order as activityable.getImages(): index i here shows image
         * i, which lets showPhotoScan pair each image with its on-screen view.
         */
        private List<ImageView> imageViews = new ArrayList<>();

        ViewHolder(View view) {
            super(view);
            // Injection must run before the border color is read, since portraitImage is null
            // until then.
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImage.getBorderColor();
            // The player is looked up again by id after injection, and the view found this way
            // replaces the injected reference.
            videoPlayer = (SimpleExoPlayerView) ViewUtils.find(view, R.id.video_player);
        }

        /**
         * Binds the header, topics, description and location for one item, hands the content
         * section to bindActivityable, then attaches all click listeners and the like and comment
         * state. The order matters: bindActivityable runs after the description is set, so a Story
         * can hide describeText again.
         */
        public void bind(final Activity activity, final DynamicModel dynamicModel, Presenter_LikeAndComment mPresenter, final int sourceType) {
            this.activity = activity;
            this.dynamicModel = dynamicModel;
            this.presenter = mPresenter;
            // 绑定公共数据
            if (dynamicModel.getUser() != null && dynamicModel.getUser().getAvatar() != null && dynamicModel.getUser().getAvatar().getX200() != null) {
                // Uses the avatar's getX200 URL when the user, avatar and URL all exist; otherwise
                // the default portrait drawable is set directly.
                ImageUtils.showNetworkImg(activity, portraitImage, dynamicModel.getUser().getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImage.setImageResource(R.drawable.default_portrait);
            }
            // 根据性别更换头像颜色
            switch (dynamicModel.getUser().getGender()) {
                case 0:
                    portraitImage.setBorderColor(defaultBorderColor);
                    break;
                case 1:
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
            }
            userNameText.setText(dynamicModel.getUser().getNickname());
            publishTimeText.setText(dynamicModel.getCreated_at_str());
            // The club line is shown only when both the club and its name exist, prefixed with 来自.
            if (dynamicModel.getUser().getClub() != null && dynamicModel.getUser().getClub().getName() != null) {
                clubNameText.setVisibility(View.VISIBLE);
                clubNameText.setText("来自" + dynamicModel.getUser().getClub().getName());
            } else {
                clubNameText.setVisibility(View.GONE);
            }
            // A non-null getKol value shows teacherImage, loaded from its full_logo URL with
            // default_logo as placeholder.
            if (dynamicModel.getUser().getKol() != null) {
                teacherImage.setVisibility(View.VISIBLE);
                ImageUtils.showNetworkImg(activity, teacherImage, dynamicModel.getUser().getKol().getFull_logo().getUrl(), R.drawable.default_logo);
            } else {
                teacherImage.setVisibility(View.GONE);
            }
            // When either level is non-zero, the snow level goes to oneBoardText and the ski level
            // to twoBoardText, each hidden when zero. oneBoardText uses INVISIBLE so it keeps its
            // space, while twoBoardText collapses with GONE. Example: snow 3 and ski 0 show 3级 and
            // hide the second label.
            if (dynamicModel.getUser().getSnow_skill_level() != 0 || dynamicModel.getUser().getSki_skill_level() != 0) {
                if (dynamicModel.getUser().getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(String.valueOf(dynamicModel.getUser().getSnow_skill_level()) + "级");
                } else {
                    oneBoardText.setVisibility(View.INVISIBLE);
                }
                if (dynamicModel.getUser().getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(String.valueOf(dynamicModel.getUser().getSki_skill_level()) + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            } else {
                // With both levels zero, preference 1 or 2 shows 0级 on the matching label; any
                // other preference hides both.
                switch (dynamicModel.getUser().getPreference()) {
                    case 1:
                        oneBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        oneBoardText.setText("0级");
                        break;
                    case 2:
                        twoBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setVisibility(View.INVISIBLE);
                        twoBoardText.setText("0级");
                        break;
                    default:
                        oneBoardText.setVisibility(View.INVISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        break;
                }
            }
            //绑定话题
            String topicText = "";
            // Topic titles are joined with no separator, which lets the spans below find each
            // title by summing the lengths of those before it.
            if (dynamicModel.getTopics() != null && dynamicModel.getTopics().size() > 0) {
                for (DynamicModel.TempBean tempBean : dynamicModel.getTopics()) {
                    topicText = topicText + tempBean.getTitle();
                }
            }
            // 绑定描述
            String descText = "";
            if (dynamicModel.getDesc() != null && !dynamicModel.getDesc().equals("")) {
                descText = descText + dynamicModel.getDesc();
            }
            // Topics come first and the description follows, so every topic span starts inside the
            // first part of text.
            String text = topicText + descText;
            if (text != null && !text.equals("")) {
                describeText.setVisibility(View.VISIBLE);
                // Up to 60 characters are shown whole; longer text is cut to its first 61
                // characters and followed by six dots and 展开.
                if (text.length() <= 60) {
                    if (topicText.length() > 0) {
                        SpannableString str = new SpannableString(text);
                        int num = 0;
                        // Each topic gets a ClickText span over its own title. Example: titles of
                        // length 3 and 4 give spans 0 to 3 and 3 to 7.
                        for (int i = 0; i < dynamicModel.getTopics().size(); i++) {
                            str.setSpan(new ClickText(activity, dynamicModel.getTopics().get(i).getId()), num, num + dynamicModel.getTopics().get(i).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            num = num + dynamicModel.getTopics().get(i).getTitle().length();
                        }
                        describeText.setText(str);
                        // LinkMovementMethod lets the ClickText spans receive taps.
                        describeText.setMovementMethod(LinkMovementMethod.getInstance());
                        describeText.setHighlightColor(Color.TRANSPARENT);     //设置点击后的颜色为透明

                    } else {
                        describeText.setText(text);
                    }
                } else {
                    if (topicText.length() > 0) {

                        // Layout of the cut string: characters 0 to 60 of text, the six dots at 61
                        // to 66, and 展开 at 67 and 68.
                        SpannableString str = new SpannableString(text.substring(0, (61)) + "......" + "展开");
                        int num = 0;
                        for (int i = 0; i < dynamicModel.getTopics().size(); i++) {
                            str.setSpan(new ClickText(activity, dynamicModel.getTopics().get(i).getId()), num, num + dynamicModel.getTopics().get(i).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            num = num + dynamicModel.getTopics().get(i).getTitle().length();
                        }
                        // Colors only 展开; the span end 69 is exclusive, so it covers positions 67
                        // and 68.
                        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_25b8c9)), 67, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        describeText.setText(str);
                        describeText.setMovementMethod(LinkMovementMethod.getInstance());
                        describeText.setHighlightColor(Color.TRANSPARENT);     //设置点击后的颜色为透明
                    } else {
                        // This branch runs only when there are no topics, so topicText is empty
                        // and the cut falls at 61 characters. The text is cut first and then
                        // encoded, and newlines become line-break tags after the cut.
                        String content = "<font color='#333333'>" + (TextUtils.htmlEncode(descText.substring(0, (61 - topicText.length()))).replace("\n", "<br/>").replace(" ", " ") + "</font>......<font color='#25b8c9'>展开</font>");
                        // Html.fromHtml renders the font tags, so the visible text is the cut
                        // description, the dots and the colored 展开 marker.
                        describeText.setText(Html.fromHtml(content));
                    }

                }
            } else {
                // With no topics and no description the whole text line is hidden.
                describeText.setVisibility(View.GONE);
            }

            // 绑定位置
            if (dynamicModel.getSki_ranches() != null && dynamicModel.getSki_ranches().size() > 0) {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(dynamicModel.getSki_ranches().get(0).getName());
            } else {
                locationText.setVisibility(View.GONE);
            }

            // 活动里的公共部分绑定
            if (!dynamicModel.getActivityable_type().equals("Activity")) {
                user = dynamicModel.getUser();
                activityable = dynamicModel.getActivityable();
                bindActivityable(activity, false);
            } else {
                user = dynamicModel.getNested_activityable().getUser();
                activityable = dynamicModel.getNested_activityable().getActivityable();
                bindActivityable(activity, true);
            }

            // 绑定不同数据的点击事件
            trailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the track detail with the content's detail URL and track id together
                    // with the outer post's share URL.
                    ToggleActivityUtils.toTrailDetailActivity(activity, activityable.getTrack_detail_url(), dynamicModel.getShare_url(), activityable.getTrack_uuid());
                }
            });
            // 图片点击
            oneImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Grid taps open the photo viewer at an index into activityable.getImages();
                    // each index matches the tapped view's position in imageViews.
                    showPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            twoImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoScan(imageViews, activityable.getImages(), 1);
                }
            });
            threeImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // threeImage4 is the first lower cell: index 0 with 2 images, 1 with 3 because
                    // threeImage comes first, and 2 with 4 because the two upper cells come first.
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 3:
                            current = 1;
                            break;
                        case 4:
                            current = 2;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            fourImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fourImage4 is always the last cell of the lower row. Example: with 4 images
                    // it follows oneImage4, twoImage4 and threeImage4, so it opens index 3.
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 2:
                            current = 1;
                            break;
                        case 3:
                            current = 2;
                            break;
                        case 4:
                            current = 3;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            threeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            oneImage6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            twoImage6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoScan(imageViews, activityable.getImages(), 1);
                }
            });
            threeImage6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoScan(imageViews, activityable.getImages(), 2);
                }
            });
            oneImage8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            twoImage8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoScan(imageViews, activityable.getImages(), 1);
                }
            });
            sevenImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            oneImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // oneImage9 follows two upper cells for 5 images, giving index 2, and three
                    // cells for 6, giving index 3; with 9 images it is the first cell, index 0.
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 5:
                            current = 2;
                            break;
                        case 6:
                            current = 3;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            twoImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // twoImage9 opens index 3 for 5 images, 4 for 6 and 1 for 9, always one past
                    // oneImage9 in the same layout.
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 6:
                            current = 4;
                            break;
                        case 5:
                            current = 3;
                            break;
                        case 9:
                            current = 1;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            threeImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // threeImage9 is one further still: 4 for 5 images, 5 for 6 and 2 for 9.
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 6:
                            current = 5;
                            break;
                        case 5:
                            current = 4;
                            break;
                        case 9:
                            current = 2;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            fourImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last six cells follow one leading view for 7 images, two for 8 and three
                    // for 9, so fourImage9 opens 1, 2 or 3 and each later cell adds one.
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            current = 1;
                            break;
                        case 8:
                            current = 2;
                            break;
                        case 9:
                            current = 3;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            fiveImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            current = 2;
                            break;
                        case 8:
                            current = 3;
                            break;
                        case 9:
                            current = 4;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            sixImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            current = 3;
                            break;
                        case 8:
                            current = 4;
                            break;
                        case 9:
                            current = 5;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            sevenImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            current = 4;
                            break;
                        case 8:
                            current = 5;
                            break;
                        case 9:
                            current = 6;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            eightImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            current = 5;
                            break;
                        case 8:
                            current = 6;
                            break;
                        case 9:
                            current = 7;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            nineImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            current = 6;
                            break;
                        case 8:
                            current = 7;
                            break;
                        case 9:
                            current = 8;
                            break;
                    }
                    showPhotoScan(imageViews, activityable.getImages(), current);
                }
            });
            // 进入个人页
            portraitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the page of the outer post's user, which for a repost is the reposting
                    // user rather than the original author.
                    ToggleActivityUtils.toPersonalCenterActivity(activity, dynamicModel.getUser().getUuid());
                }
            });
            // 进入Dy详情的Item
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stories open the story viewer with the whole model; every other type,
                    // including reposts of stories, opens the generic detail by uuid.
                    if (!dynamicModel.getActivityable_type().equals("Story")) {
                        ToggleActivityUtils.toDynamicDetailActivity(activity, dynamicModel.getUuid());
                    } else {
                        ToggleActivityUtils.toStoryDetailActivity(activity, dynamicModel, 2);
                    }
                }
            });
            // more图标
            moreOptionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more icon does not act itself; it posts DyShareEveBus carrying the item
                    // and the adapter's sourceType.
                    HermesEventBus.getDefault().post(new DyShareEveBus(dynamicModel, sourceType));
                }
            });
            // 视频点击
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type;
                    // The type is resolved the same way as in bindActivityable, so a repost uses
                    // the original's type.
                    if (!dynamicModel.getActivityable_type().equals("Activity")) {
                        type = dynamicModel.getActivityable_type();
                    } else {
                        type = dynamicModel.getNested_activityable().getActivityable_type();
                    }
                    switch (type) {
                        // One viewer entry is built with the photo's URL and source size plus
                        // videoImage's size and window position, and the viewer opens at index 0.
                        case "ActPhoto":
                            List<NativePhotoModel> photos = new ArrayList<>();
                            NativePhotoModel phototModel = new NativePhotoModel();
                            phototModel.setPath(activityable.getImage().getUrl());
                            phototModel.setWidth(activityable.getWidth());
                            phototModel.setHeight(activityable.getHeight());
                            phototModel.setPre_width(videoImage.getWidth());
                            phototModel.setPre_height(videoImage.getHeight());
                            int[] location = new int[2];
                            videoImage.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
                            final int x = location[0];
                            final int y = location[1];
                            phototModel.setxLocation(x);
                            phototModel.setyLocation(y);
                            photos.add(phototModel);
                            ToggleActivityUtils.toDyPhotoScanActivity(activity, photos, 0, 6);
                            break;
                        // Video taps get no action here, and types other than these two fall
                        // through with none.
                        case "ActVideo":
                            break;
                    }
                }
            });
            // 求教按钮
            teachText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the teach flow for this content's source video id with an empty text
                    // argument.
                    ToggleActivityUtils.toSelectTeachTypeActivity(activity, "", activityable.getSource_video().getId(), 0);
                }
            });
            // 转发布局点击事件
            repeatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repost whose original has a state above 0 only shows a toast; otherwise
                    // the tap is posted as DyOtherEveBus with the item and sourceType.
                    if (dynamicModel.getActivityable_type().equals("Activity") && dynamicModel.getNested_activityable().getState() > 0) {
                        ToastUtils.show(activity, "此内容已被原作者删除！");
                    } else {
                        HermesEventBus.getDefault().post(new DyOtherEveBus(dynamicModel, sourceType));
                    }
                }
            });
            // 故事点击
            storyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Story taps always open the story viewer with the outer model and the same
                    // code 2 used by the row and comment taps.
                    ToggleActivityUtils.toStoryDetailActivity(activity, dynamicModel, 2);
                }
            });
            // 新闻点击
            articleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Articles open by URL with the post's uuid and last argument 0; the match
                    // card below reuses the same screen with the match name and last argument 1.
                    ToggleActivityUtils.toArticleDetailActivity(activity, activityable.getUrl(), dynamicModel.getUuid(), 0);
                }
            });
            // 邀请赛点击
            matchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toArticleDetailActivity(activity, activityable.getUrl(), activityable.getName(), 1);
                }
            });
            // 绑定点赞数据
            bindLikeState();
            // 绑定评论数据
            bindCommentState();
        }

        @Override
        public void onVisibilityChange(int visibility) {
        }

        /**
         * 绑定活动共有部分
         *
         * @param activity
         * @param isRepeat 是否是转发
         */
        private void bindActivityable(final Activity activity, boolean isRepeat) {
            // Hidden first because only the ActVideo path calls bindAgreement, which may show it
            // again.
            agreeLayout.setVisibility(View.GONE);
            // A repost whose original has a state above 0 shows only the deletion hint and hides
            // the content frame; the type switch below is skipped.
            if (isRepeat && dynamicModel.getNested_activityable().getState() > 0) {
                deleteHintText.setVisibility(View.VISIBLE);
                repeatLayout.setVisibility(View.GONE);
            } else {
                deleteHintText.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.VISIBLE);
                String type = "";
                // Plain post: no repost header, transparent frame, bottom spacer shown, and the
                // frame's listener cleared so a tap target set by an earlier repost bind is
                // removed.
                if (!isRepeat) {
                    type = dynamicModel.getActivityable_type();
                    repeatTopLayout.setVisibility(View.GONE);
                    repeatLayout.setBackgroundResource(R.color.color_00000000);
                    viewBottom.setVisibility(View.VISIBLE);
                    repeatLayout.setOnClickListener(null);
                } else {
                    // Repost: a header with the original author, a tinted frame, and the
                    // original's topics and description drawn in repeatDesText.
                    final String repeatType = dynamicModel.getNested_activityable().getActivityable_type();
                    repeatTopLayout.setVisibility(View.VISIBLE);
                    repeatLayout.setBackgroundResource(R.color.color_eef1f2);
                    viewBottom.setVisibility(View.GONE);
                    repeatUserNameText.setText(dynamicModel.getNested_activityable().getUser().getNickname());
                    String topicText = "";
                    if (dynamicModel.getNested_activityable().getTopics() != null && dynamicModel.getNested_activityable().getTopics().size() > 0) {
                        for (DynamicModel.TempBean tempBean : dynamicModel.getNested_activityable().getTopics()) {
                            topicText = topicText + tempBean.getTitle();
                            // Topics flagged for statistics record a view event with both
                            // analytics libraries each time a repost carrying them is bound; the
                            // TCAgent event name drops spaces from the title.
                            if (tempBean.isOpen_statistics()) {
                                UMADplus.track(activity, "话题_" + tempBean.getTitle() + "_浏览");
                                TCAgent.onEvent(activity, "话题_" + tempBean.getTitle().replaceAll(" ", "") + "_浏览");
                            }
                        }
                    }
                    // 绑定描述
                    String descText = "";
                    if (dynamicModel.getNested_activityable().getDesc() != null && !dynamicModel.getNested_activityable().getDesc().equals("")) {
                        descText = descText + dynamicModel.getNested_activityable().getDesc();
                    }
                    String text = topicText + descText;
                    if (text != null && !text.equals("")) {
                        repeatDesText.setVisibility(View.VISIBLE);
                        // Unlike the main description, repost text is never cut; topic spans use
                        // the same running-offset scheme.
                        if (topicText.length() > 0) {
                            SpannableString str = new SpannableString(text);
                            int num = 0;
                            for (int i = 0; i < dynamicModel.getNested_activityable().getTopics().size(); i++) {
                                str.setSpan(new ClickText(activity, dynamicModel.getNested_activityable().getTopics().get(i).getId()), num, num + dynamicModel.getNested_activityable().getTopics().get(i).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                num = num + dynamicModel.getNested_activityable().getTopics().get(i).getTitle().length();
                            }
                            repeatDesText.setText(str);
                            repeatDesText.setMovementMethod(LinkMovementMethod.getInstance());
                            repeatDesText.setHighlightColor(Color.TRANSPARENT);     //设置点击后的颜色为透明
                        } else {
                            repeatDesText.setText(text);
                        }
                    } else {
                        repeatDesText.setVisibility(View.GONE);
                    }
                    // Tapping the frame opens the original: stories go to the story viewer with
                    // the outer model, other types to the detail of the nested uuid.
                    repeatLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!repeatType.equals("Story")) {
                                ToggleActivityUtils.toDynamicDetailActivity(activity, dynamicModel.getNested_activityable().getUuid());
                            } else {
                                ToggleActivityUtils.toStoryDetailActivity(activity, dynamicModel, 2);
                            }
                        }
                    });
                    // From here on the switch uses the original's type.
                    type = repeatType;
                }
                switch (type) {
                    // Article cards remove the repost header and tint even on reposts. The cover
                    // uses its getX400 URL with default_card as fallback, and a missing title
                    // becomes empty text.
                    case "ActUrl": // 资讯模块
                        repeatTopLayout.setVisibility(View.GONE);
                        repeatLayout.setBackgroundResource(R.color.color_00000000);
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.VISIBLE);
                        matchLayout.setVisibility(View.GONE);
                        trailLayout.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.GONE);
                        viewTempHeight.setVisibility(View.GONE);
                        if (activityable.getCover() != null && activityable.getCover().getX400() != null) {
                            ImageUtils.showNetworkImg(activity, articleImage, activityable.getCover().getX400(), R.drawable.default_card);
                        } else {
                            articleImage.setImageResource(R.drawable.default_card);
                        }
                        if (activityable.getTitle() != null) {
                            articleDetailText.setText("" + activityable.getTitle());
                        } else {
                            articleDetailText.setText("");
                        }
                        break;
                    // Video content shows the cover with the play icon and then binds the upgrade
                    // agreement panel; no other type calls bindAgreement.
                    case "ActVideo":
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.GONE);
                        trailLayout.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.VISIBLE);
                        otherImageLayout.setVisibility(View.GONE);
                        videoIconImage.setVisibility(View.VISIBLE);
                        if (activityable != null && activityable.getSource_video() != null && activityable.getSource_video().getCover() != null && activityable.getSource_video().getCover().getUrl() != null) {
                            ImageUtils.showNetImgSquare(activity, videoImage, activityable.getSource_video().getCover().getUrl(), R.drawable.dynamic_default_image);
                        } else {
                            videoImage.setImageResource(R.drawable.dynamic_default_image);
                        }
                        bindAgreement();
                        break;
                    case "ActPhoto":
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.GONE);
                        trailLayout.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.VISIBLE);
                        viewTempHeight.setVisibility(View.VISIBLE);
                        // Layout per count: 1 uses the large videoImage; 2 twoOtherLayout; 3
                        // threeImage and twoOtherLayout; 4 twoLayout and twoOtherLayout; 5
                        // twoLayout and nineLayout; 6 sixLayout and nineLayout; 7 sevenImage and
                        // nineOtherLayout; 8 eightLayout and nineOtherLayout; 9 nineLayout and
                        // nineOtherLayout.
                        switch (activityable.getImages().size()) {
                            case 1:
                                // A single photo borrows the video section without the play icon
                                // and is scaled using the content's width and height.
                                videoLayout.setVisibility(View.VISIBLE);
                                videoIconImage.setVisibility(View.GONE);
                                otherImageLayout.setVisibility(View.GONE);
                                if (activityable.getImages() != null && activityable.getImages().get(0).getImage().getUrl() != null) {
                                    ImageUtils.showNetImgScale(activity, videoImage, activityable.getImage().getUrl(), R.drawable.dynamic_default_image, activityable.getWidth(), activityable.getHeight());
                                } else {
                                    videoImage.setImageResource(R.drawable.dynamic_default_image);
                                }
                                break;
                            case 2:
                                // Each case clears imageViews first, since the holder keeps the
                                // list from its previous bind.
                                imageViews.clear();
                                threeImage.setVisibility(View.GONE);
                                sevenImage.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                twoOtherLayout.setVisibility(View.VISIBLE);
                                sixLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                nineOtherLayout.setVisibility(View.GONE);
                                imageViews.add(threeImage4);
                                imageViews.add(fourImage4);
                                break;
                            case 3:
                                imageViews.clear();
                                threeImage.setVisibility(View.VISIBLE);
                                sevenImage.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                twoOtherLayout.setVisibility(View.VISIBLE);
                                sixLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                nineOtherLayout.setVisibility(View.GONE);
                                // threeImage takes the first slot, so the two lower cells hold
                                // images 1 and 2.
                                imageViews.add(threeImage);
                                imageViews.add(threeImage4);
                                imageViews.add(fourImage4);
                                break;
                            case 4:
                                imageViews.clear();
                                threeImage.setVisibility(View.GONE);
                                sevenImage.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.VISIBLE);
                                twoOtherLayout.setVisibility(View.VISIBLE);
                                sixLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                nineOtherLayout.setVisibility(View.GONE);
                                imageViews.add(oneImage4);
                                imageViews.add(twoImage4);
                                imageViews.add(threeImage4);
                                imageViews.add(fourImage4);
                                break;
                            case 5:
                                imageViews.clear();
                                threeImage.setVisibility(View.GONE);
                                sevenImage.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.VISIBLE);
                                twoOtherLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.VISIBLE);
                                nineOtherLayout.setVisibility(View.GONE);
                                imageViews.add(oneImage4);
                                imageViews.add(twoImage4);
                                imageViews.add(oneImage9);
                                imageViews.add(twoImage9);
                                imageViews.add(threeImage9);
                                break;
                            case 6:
                                imageViews.clear();
                                threeImage.setVisibility(View.GONE);
                                sevenImage.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                twoOtherLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.VISIBLE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.VISIBLE);
                                nineOtherLayout.setVisibility(View.GONE);
                                imageViews.add(oneImage6);
                                imageViews.add(twoImage6);
                                imageViews.add(threeImage6);
                                imageViews.add(oneImage9);
                                imageViews.add(twoImage9);
                                imageViews.add(threeImage9);
                                break;
                            case 7:
                                imageViews.clear();
                                threeImage.setVisibility(View.GONE);
                                sevenImage.setVisibility(View.VISIBLE);
                                twoLayout.setVisibility(View.GONE);
                                twoOtherLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                nineOtherLayout.setVisibility(View.VISIBLE);
                                // sevenImage holds image 0 and the six lower cells hold images 1
                                // to 6.
                                imageViews.add(sevenImage);
                                imageViews.add(fourImage9);
                                imageViews.add(fiveImage9);
                                imageViews.add(sixImage9);
                                imageViews.add(sevenImage9);
                                imageViews.add(eightImage9);
                                imageViews.add(nineImage9);
                                break;
                            case 8:
                                imageViews.clear();
                                threeImage.setVisibility(View.GONE);
                                sevenImage.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                twoOtherLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.VISIBLE);
                                nineLayout.setVisibility(View.GONE);
                                nineOtherLayout.setVisibility(View.VISIBLE);
                                imageViews.add(oneImage8);
                                imageViews.add(twoImage8);
                                imageViews.add(fourImage9);
                                imageViews.add(fiveImage9);
                                imageViews.add(sixImage9);
                                imageViews.add(sevenImage9);
                                imageViews.add(eightImage9);
                                imageViews.add(nineImage9);
                                break;
                            case 9:
                                imageViews.clear();
                                threeImage.setVisibility(View.GONE);
                                sevenImage.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                twoOtherLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.VISIBLE);
                                nineOtherLayout.setVisibility(View.VISIBLE);
                                imageViews.add(oneImage9);
                                imageViews.add(twoImage9);
                                imageViews.add(threeImage9);
                                imageViews.add(fourImage9);
                                imageViews.add(fiveImage9);
                                imageViews.add(sixImage9);
                                imageViews.add(sevenImage9);
                                imageViews.add(eightImage9);
                                imageViews.add(nineImage9);
                                break;
                        }
                        // Grid thumbnails use each image's getX400 URL. The loop indexes
                        // imageViews by image position, so imageViews must hold as many views as
                        // there are images.
                        if (activityable.getImages().size() != 1) {
                            for (int num = 0; num < activityable.getImages().size(); num++) {
                                if (activityable.getImages().get(num) != null && activityable.getImages().get(num).getImage().getX400() != null) {
                                    ImageUtils.showNetworkImg(activity, imageViews.get(num), activityable.getImages().get(num).getImage().getX400(), R.drawable.default_card);
                                } else {
                                    imageViews.get(num).setImageResource(R.drawable.default_card);
                                }
                            }
                        }
                        break;
                    case "Story":
                        // Stories hide the location line and the repost text; the card itself
                        // shows the title and ranch names.
                        storyLayout.setVisibility(View.VISIBLE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.GONE);
                        trailLayout.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.GONE);
                        viewTempHeight.setVisibility(View.GONE);
                        locationText.setVisibility(View.GONE);
                        repeatDesText.setVisibility(View.GONE);
                        if (activityable.getResources() != null && activityable.getResources().size() > 0) {
                            // The cover comes from the first resource only, chosen by its
                            // resource_able_type: video cover, picture attachment or track image,
                            // each falling back to default_card.
                            StoryNetModel storyModel = activityable.getResources().get(0);
                            switch (storyModel.getResource_able_type()) {
                                case "Video":
                                    if (storyModel.getResource_able().getCover() != null && storyModel.getResource_able().getCover().getUrl() != null) {
                                        ImageUtils.showNetworkImg(activity, coverImage, storyModel.getResource_able().getCover().getUrl(), R.drawable.default_card);
                                    } else {
                                        coverImage.setImageResource(R.drawable.default_card);
                                    }
                                    break;
                                case "Picture":
                                    if (storyModel.getResource_able().getAttachment() != null && storyModel.getResource_able().getAttachment().getUrl() != null) {
                                        ImageUtils.showNetworkImg(activity, coverImage, storyModel.getResource_able().getAttachment().getUrl(), R.drawable.default_card);
                                    } else {
                                        coverImage.setImageResource(R.drawable.default_card);
                                    }
                                    break;
                                case "Track":
                                    if (storyModel.getResource_able().getTrack_image_url() != null) {
                                        ImageUtils.showNetworkImg(activity, coverImage, storyModel.getResource_able().getTrack_image_url(), R.drawable.default_card);
                                    } else {
                                        coverImage.setImageResource(R.drawable.default_card);
                                    }
                                    break;
                                default:
                                    coverImage.setImageResource(R.drawable.default_card);
                                    break;
                            }
                            // Plain stories move the description into the card title and hide
                            // describeText, which bind showed earlier; reposted stories use the
                            // original's description.
                            if (!isRepeat) {
                                storyTitleText.setText("" + dynamicModel.getDesc());
                                describeText.setVisibility(View.GONE);
                            } else {
                                storyTitleText.setText("" + dynamicModel.getNested_activityable().getDesc());
                            }
                            // Ranch names come from the outer post, each followed by four spaces.
                            // Example: A and B give "A    B    ".
                            if (dynamicModel.getSki_ranches() != null && dynamicModel.getSki_ranches().size() > 0) {
                                String areaName = "";
                                for (DynamicModel.TempBean tempBean : dynamicModel.getSki_ranches()) {
                                    areaName = areaName + tempBean.getName() + "    ";
                                }
                                stroyLocationText.setText(areaName);
                                stroyLocationText.setVisibility(View.VISIBLE);
                            } else {
                                stroyLocationText.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "OnlineGame":
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.VISIBLE);
                        trailLayout.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.GONE);
                        viewTempHeight.setVisibility(View.GONE);
                        matchTitleText.setText(activityable.getName());
                        // start_at goes to the formatter as is, while the track case multiplies
                        // created_at by 1000 first.
                        matchTimeText.setText(DateUtil.formatDateLong(activityable.getStart_at(), DateUtil.FORMAT_LONG_No_Second));
                        // game_type 0 is labelled 个人赛 in one color; any other value is 团体赛 in
                        // another.
                        if (activityable.getGame_type() == 0) {
                            matchTypeText.setText("个人赛");
                            matchTypeText.setTextColor(ContextCompat.getColor(activity, R.color.color_12aced));
                        } else {
                            matchTypeText.setText("团体赛");
                            matchTypeText.setTextColor(ContextCompat.getColor(activity, R.color.color_fc9e53));
                        }
                        if (activityable.getCover() != null && activityable.getCover().getX400() != null) {
                            ImageUtils.showNetworkImg(activity, matchCoverImage, activityable.getCover().getX400(), R.drawable.default_card);
                        } else {
                            matchCoverImage.setImageResource(R.drawable.default_card);
                        }
                        break;
                    case "Track":
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.GONE);
                        trailLayout.setVisibility(View.VISIBLE);
                        videoLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.GONE);
                        viewTempHeight.setVisibility(View.GONE);
                        // The template's nickname placeholder is removed and the five stat
                        // placeholders become & separators. Example: "nickname: fall_down_count
                        // falls, duration, ski_distance_kilometer km, top_speed_km_per_hour km/h,
                        // created_at." gives six pieces: ": ", " falls, ", ", ", " km, ", " km/h,
                        // " and ".".
                        String text = activityable.getTrack_desc();
                        // 数据处理
                        text = text.replace("nickname", "");
                        text = text.replace("fall_down_count", "&");
                        text = text.replace("duration", "&");
                        text = text.replace("ski_distance_kilometer", "&");
                        text = text.replace("top_speed_km_per_hour", "&");
                        text = text.replace("created_at", "&");
                        String array[] = text.split("&");
                        // Five pieces are needed; values are then interleaved as nickname, piece
                        // 0, fall count, piece 1, duration, piece 2, distance, piece 3, speed,
                        // piece 4, date and tail. With fewer pieces the plain post description is
                        // shown instead.
                        if (array.length >= 5) {
                            // split 会丢掉末尾的空串，最后一段可能不存在
                            String tail = array.length > 5 ? array[5] : "";
                            String content = "<font color='#333333'>" + TextUtils.htmlEncode(String.valueOf(dynamicModel.getUser().getNickname())) + array[0] + "</font><font color='#25b8c9'><b><big> " + activityable.getFall_down_count() + " </big></b></font><font color='#333333'>" + array[1] + "<font color='#25b8c9'><b><big>" + DateUtil.companyTimeNoSecond(activityable.getDuration()) + " </big></b></font>" + array[2] + "</font><font color='#25b8c9'><b><big> " + activityable.getSki_distance_kilometer() + " </big></b></font><font color='#333333'>" + array[3] + "</font><font color='#25b8c9'><b><big> " + activityable.getTop_speed_km_per_hour() + " </big></b></font><font color='#333333'>" + array[4] + "</font><font color='#333333'>" + DateUtil.formatDateLong(activityable.getCreated_at() * 1000L, DateUtil.FORMAT_LONG_No_Second) + "</font><font color='#333333'>" + tail + "</font>";
                            trailDetailText.setText(Html.fromHtml(content));
                        } else {
                            trailDetailText.setText(dynamicModel.getDesc());
                        }
                        // A missing or empty track image falls back to trail_dy_bg.
                        if (activityable.getTrack_image() != null && !activityable.getTrack_image().equals("")) {
                            ImageUtils.showNetworkImg(activity, imageOne, activityable.getTrack_image(), R.drawable.trail_dy_bg);
                        } else {
                            imageOne.setImageResource(R.drawable.trail_dy_bg);
                        }
                        break;
                }
            }
        }

        /**
         * 绑定点赞数据
         */
        private void bindLikeState() {
            // Liked items show the count in the accent color; otherwise a count of 0 shows 赞 in
            // the hint color.
            if (dynamicModel.isIs_like()) { // 已经点赞了
                likeButton.setImageResource(R.drawable.dynamic_liked);
                likeText.setText(String.valueOf(dynamicModel.getLikes_count()));
                likeText.setTextColor(ContextCompat.getColor(activity,R.color.color_25b8c9));
            } else {
                likeButton.setImageResource(R.drawable.dynamic_click_like);
                if (dynamicModel.getLikes_count() > 0) {
                    likeText.setText(String.valueOf(dynamicModel.getLikes_count()));
                } else {
                    likeText.setText("赞");
                }
                likeText.setTextColor(ContextCompat.getColor(activity,R.color.hint_text));
            }
            // 点赞不点赞监听
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener changes the model held in the adapter's list before the
                    // presenter request, so a later rebind shows the new state. Example: liked
                    // with count 1, a tap gives unliked, count 0 and the label 赞, then toUnLike is
                    // called.
                    if (dynamicModel.isIs_like()) { // 点赞了，然后取消赞
                        dynamicModel.setIs_like(false);
                        dynamicModel.setLikes_count(dynamicModel.getLikes_count() - 1);
                        likeButton.setImageResource(R.drawable.dynamic_click_like);
                        if (dynamicModel.getLikes_count() > 0) {
                            likeText.setText(String.valueOf(dynamicModel.getLikes_count()));
                        } else {
                            likeText.setText("赞");
                        }
                        likeText.setTextColor(ContextCompat.getColor(activity,R.color.hint_text));
                        presenter.toUnLike(dynamicModel.getId());
                    } else {                // 没有点赞，然后点赞
                        // Liking always shows a number, never 赞, and then calls toLike with the
                        // post id.
                        dynamicModel.setIs_like(true);
                        dynamicModel.setLikes_count(dynamicModel.getLikes_count() + 1);
                        likeButton.setImageResource(R.drawable.dynamic_liked);
                        likeText.setText(String.valueOf(dynamicModel.getLikes_count()));
                        likeText.setTextColor(ContextCompat.getColor(activity,R.color.color_25b8c9));
                        presenter.toLike(dynamicModel.getId());
                    }
                }
            });
        }

        /**
         * 绑定评论数据
         */
        private void bindCommentState() {
            // With comments the tap opens the detail, the story viewer for stories; with none it
            // goes straight to the comment editor for the post id.
            if (dynamicModel.getComments_count() > 0) {
                commentText.setText(String.valueOf(dynamicModel.getComments_count()));
            } else {
                commentText.setText("评论");
            }
            commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dynamicModel.getComments_count() > 0) {
                        if (!dynamicModel.getActivityable_type().equals("Story")) {
                            ToggleActivityUtils.toDynamicDetailActivity(activity, dynamicModel.getUuid());
                        } else {
                            ToggleActivityUtils.toStoryDetailActivity(activity, dynamicModel, 2);
                        }
                    } else {
                        ToggleActivityUtils.toPublishCommentActivity(activity, dynamicModel.getId());
                    }
                }
            });
        }

        // 显示图片
        private void showPhotoScan(List<ImageView> imageViews, List<DynamicModel.ActivityableBean.ImagesBean> imagesBeen, int current) {
            // Builds one viewer entry per image with the getImage URL, not the getX400 thumbnail,
            // and the source size. Example: 3 images and 3 views give three entries with
            // positions, and the viewer opens at current.
            List<NativePhotoModel> photos = new ArrayList<>();
            for (int i = 0; i < imagesBeen.size(); i++) {
                NativePhotoModel phototModel = new NativePhotoModel();
                phototModel.setPath(imagesBeen.get(i).getImage().getUrl());
                phototModel.setWidth(imagesBeen.get(i).getWidth());
                phototModel.setHeight(imagesBeen.get(i).getHeight());
                // Entries past the end of imageViews get no view size or position.
                if (imageViews != null && imageViews.size() > 0 && i < imageViews.size()) {
                    if (imageViews.get(i) != null) {
                        phototModel.setPre_width(imageViews.get(i).getWidth());
                        phototModel.setPre_height(imageViews.get(i).getHeight());
                        int[] location = new int[2];
                        imageViews.get(i).getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
                        final int x = location[0];
                        final int y = location[1];
                        phototModel.setxLocation(x);
                        phototModel.setyLocation(y);
                    }
                }
                photos.add(phototModel);
            }
            // The last argument 6 is the same value the single-photo path passes.
            ToggleActivityUtils.toDyPhotoScanActivity(activity, photos, current, 6);
        }

        // 绑定agree数据
        private void bindAgreement() {
            // Reads the logged-in user on every bind, so the author checks follow login changes.
            PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(activity);
            // 0 stands for no logged-in user in the comparisons with user.getId() below.
            int userId = 0;
            if (userBean != null) {
                userId = userBean.getId();
            }
            if (activityable.isIs_upgrade()) {
                agreeLayout.setVisibility(View.VISIBLE);
                viewTempHeight.setVisibility(View.GONE);
                // board_type 1 labels the level 单板 and 2 双板; both upgrade labels and the dialog
                // text get the same string.
                switch (activityable.getBoard_type()) {
                    case 1:
                        oneUpgradeText.setText("单板" + String.valueOf(activityable.getSkill_level()) + "级");
                        twoUpgradeText.setText("单板" + String.valueOf(activityable.getSkill_level()) + "级");
                        skillLevelText = "单板" + String.valueOf(activityable.getSkill_level()) + "级";
                        break;
                    case 2:
                        oneUpgradeText.setText("双板" + String.valueOf(activityable.getSkill_level()) + "级");
                        twoUpgradeText.setText("双板" + String.valueOf(activityable.getSkill_level()) + "级");
                        skillLevelText = "双板" + String.valueOf(activityable.getSkill_level()) + "级";
                        break;
                }
                // Review is over once either count reaches its total. The author then gets a 去求教
                // button; everyone else gets plain 晋级申请 text with no background and no listener.
                if (activityable.getAgreements_counter() >= activityable.getAgreement_total() || activityable.getDisagreements_counter() >= activityable.getDisagreement_total()) {
                    if (userId == user.getId()) {
                        applyText.setText("去求教");
                        applyText.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                        applyText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        applyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToggleActivityUtils.toSelectTeachTypeActivity(activity, "", activityable.getSource_video().getId(), 0);
                            }
                        });
                    } else {
                        applyText.setText("晋级申请");
                        applyText.setBackgroundResource(0);
                        applyText.setTextColor(ContextCompat.getColor(activity, R.color.color_38befd));
                        applyText.setOnClickListener(null);
                    }
                }
                // When both totals are reached, success wins because it is checked first. Example:
                // agreement total 5 and counter 5 show 5/5 with a full success bar.
                if (activityable.getAgreements_counter() >= activityable.getAgreement_total()) {
                    // 显示成功布局
                    approveLayout.setVisibility(View.GONE);
                    approveSuccessLayout.setVisibility(View.VISIBLE);
                    successProgress.setVisibility(View.VISIBLE);
                    failureProgress.setVisibility(View.GONE);
                    approveSuccess.setImageResource(R.drawable.apply_grade_success);
                    successProgressText.setText(String.valueOf(activityable.getAgreement_total()) + "/" + activityable.getAgreement_total());
                    successProgress.setMax(activityable.getAgreement_total());
                    successProgress.setProgress(activityable.getAgreement_total());
                } else if (activityable.getDisagreements_counter() >= activityable.getDisagreement_total()) {
                    approveLayout.setVisibility(View.GONE);
                    approveSuccessLayout.setVisibility(View.VISIBLE);
                    failureProgress.setVisibility(View.VISIBLE);
                    successProgress.setVisibility(View.GONE);
                    approveSuccess.setImageResource(R.drawable.apply_grade_failure);
                    successProgressText.setText(String.valueOf(activityable.getDisagreement_total()) + "/" + activityable.getDisagreement_total());
                    failureProgress.setMax(activityable.getDisagreement_total());
                    failureProgress.setProgress(activityable.getDisagreement_total());
                } else {
                    // Ongoing review: both bars show current over total. Example: 2 of 5
                    // agreements and 1 of 3 disagreements show 2/5 and 1/3.
                    failureProgress.setMax(activityable.getDisagreement_total());
                    successProgress.setMax(activityable.getAgreement_total());
                    approveLayout.setVisibility(View.VISIBLE);
                    approveSuccessLayout.setVisibility(View.GONE);
                    agreeProgressText.setText(String.valueOf(activityable.getAgreements_counter()) + "/" + String.valueOf(activityable.getAgreement_total()));
                    agreeProgress.setMax(activityable.getAgreement_total());
                    agreeProgress.setProgress(activityable.getAgreements_counter());
                    disagreeProgressText.setText(String.valueOf(activityable.getDisagreements_counter()) + "/" + String.valueOf(activityable.getDisagreement_total()));
                    disagreeProgress.setMax(activityable.getDisagreement_total());
                    disagreeProgress.setProgress(activityable.getDisagreements_counter());
                    // The author sees the teach button, and the vote buttons become INVISIBLE so
                    // they keep their space.
                    if (userId == user.getId()) {
                        teachText.setVisibility(View.VISIBLE);
                        agreeButton.setVisibility(View.INVISIBLE);
                        disagreeButton.setVisibility(View.INVISIBLE);
                    } else {
                        teachText.setVisibility(View.GONE);
                        agreeButton.setVisibility(View.VISIBLE);
                        disagreeButton.setVisibility(View.VISIBLE);
                        // A viewer who agreed can only cancel, with disagree disabled; the
                        // disagree case mirrors it, and with no choice yet both are enabled. Each
                        // branch sets both buttons' state because the views are reused.
                        if (activityable.isIs_agreement()) {
                            agreeButton.setEnabled(true);
                            agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_stroke_shape);
                            agreeButton.setText("取消认可");
                            agreeButton.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
                            disagreeButton.setEnabled(false);
                            disagreeButton.setBackgroundResource(R.drawable.button_unclick_two_shape);
                            disagreeButton.setText("不认可");
                            disagreeButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        } else if (activityable.is_disagreement()) {
                            disagreeButton.setEnabled(true);
                            disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_stroke_shape);
                            disagreeButton.setText("取消不认可");
                            disagreeButton.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
                            agreeButton.setEnabled(false);
                            agreeButton.setBackgroundResource(R.drawable.button_unclick_two_shape);
                            agreeButton.setText("认可");
                            agreeButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        } else {
                            agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                            agreeButton.setText("认可");
                            agreeButton.setEnabled(true);
                            agreeButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_solid_shape);
                            disagreeButton.setText("不认可");
                            disagreeButton.setEnabled(true);
                            disagreeButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        }
                    }
                }
            } else {
                // Non-upgrade content hides the panel and shows the spacer instead.
                agreeLayout.setVisibility(View.GONE);
                viewTempHeight.setVisibility(View.VISIBLE);
            }
            // The progress areas and bars open the voter list: oneProgressLayout and
            // successProgress pass 1, twoProgressLayout and failureProgress pass 2.
            oneProgressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toAgreementListActivity(activity, activityable.getId(), 1);
                }
            });
            twoProgressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toAgreementListActivity(activity, activityable.getId(), 2);
                }
            });
            // 等级
            gradeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View contentView = View.inflate(activity, R.layout.custom_text_dialog_layout, null);
                    ViewUtils.showTextDiaog(activity, contentView, skillLevelText, activityable.getSkill_level_desc());
                }
            });
            // 认可
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check compares the logged-in user with the shown content's author (the
                    // original author on a repost) before any request. Whether to agree or cancel is decided by the flag at the moment of
                    // the tap.
                    PersonalCenterInfo.DataBean.UserBean loginUser =
                            LoginManager.getUserLogined(activity);
                    // The choice goes to the presenter only; the flag and counter are not changed
                    // here, and the adapter's UpdateAgreementEveBus handler toggles them when that
                    // event arrives.
                    if (loginUser != null && loginUser.getId() == user.getId()) {
                        ToastUtils.show(activity, "自己不可以进行认可呦~");
                    } else {
                        if (activityable.isIs_agreement()) {
                            presenter.toUnAgreement(activityable.getId());
                        } else {
                            presenter.toAgreement(activityable.getId());
                        }
                    }
                }
            });
            // 不认可
            disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalCenterInfo.DataBean.UserBean loginUser =
                            LoginManager.getUserLogined(activity);
                    // Same rule as agreeing: the author gets a toast, and the disagreement flag at
                    // tap time picks the request; the adapter's UpdateDisagreeEveBus handler
                    // updates counts.
                    if (loginUser != null && loginUser.getId() == user.getId()) {
                        ToastUtils.show(activity, "自己不可以进行不认可呦~");
                    } else {
                        if (activityable.is_disagreement()) {
                            presenter.cancelDisagree(activityable.getId());
                        } else {
                            presenter.disagreement(activityable.getId());
                        }
                    }
                }
            });
            oneUpgradeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View contentView = View.inflate(activity, R.layout.custom_text_dialog_layout, null);
                    ViewUtils.showTextDiaog(activity, contentView, skillLevelText, activityable.getSkill_level_desc());
                }
            });
            successProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toAgreementListActivity(activity, activityable.getId(), 1);
                }
            });
            failureProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toAgreementListActivity(activity, activityable.getId(), 2);
                }
            });
        }
    }
}
