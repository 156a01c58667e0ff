/*
 * Backs a scrolling feed of posts. Each row's ViewHolder binds one DynamicModel and switches
 * between track, photo grid, video, story, article and online-game layouts, with a repost frame
 * when the model wraps a nested item. The constructor registers the adapter on HermesEventBus, and
 * its handlers change the shared models list and the row in activeHolder when delete, update,
 * agreement, disagreement, follow and release events arrive. One SimpleExoPlayer serves all rows,
 * and starting a video releases a buffering or ready player first. Clicks call the presenter for
 * likes and votes, post share and repost events, or open other screens with arguments chosen from
 * pageType and the tag.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.calvono.huabei.contants.AppConstants;
import com.calvono.huabei.model.CareAndUnCareEveBus;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DyOtherEveBus;
import com.calvono.huabei.model.DyShareEveBus;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ReleasePlayerEveBus;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.model.UpdateAgreementEveBus;
import com.calvono.huabei.model.UpdateDisagreeEveBus;
import com.calvono.huabei.model.UpdateDyEveBus;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_LikeAndComment;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.customview.ClickText;
import com.calvono.huabei.views.customview.CustomVideoPlayer.PlaybackControlView;
import com.calvono.huabei.views.customview.CustomVideoPlayer.SimpleExoPlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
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
 * 动态Adapter
 */
public class DynamicAdapter extends BaseAdapter {
    /**
     * Built from the activity in the constructor. getView uses it to inflate each new row.
     */
    private LayoutInflater inflater;
    /**
     * Null until the first fillData call; until then getCount reports 0 and every event handler
     * returns early. On the first fill or a refresh the caller's list object is stored as is, so
     * later appends and removals here also change that list.
     */
    private List<DynamicModel> models;
    /**
     * Used for inflation, resources, toasts, the logged-in user lookup and starting other screens.
     * It is also handed to every ViewHolder on bind.
     */
    private Activity activity;
    /**
     * One presenter shared by the adapter and all its rows. Like, unlike, agreement and
     * disagreement requests all go through it.
     */
    private Presenter_LikeAndComment presenter;
    /**
     * Copied into each row on bind. Page type 4 makes detail screens receive topicId; any other
     * value falls back to the tag checks. It also travels in share and repost events.
     */
    private int pageType;// 页面标记
    /**
     * Changed through setTopicId. Rows only forward it to detail screens when pageType is 4.
     */
    private int topicId;// 话题id
    /**
     * Passed to each row as its tag. The values "is_hot" and "is_new" make detail screens receive
     * -2 instead of a topic id.
     */
    private String type;
    /**
     * Null until a video starts, and again after fillData, a new video click or releasePlayer
     * release it. The ended and error listeners stop and release it but leave the field set. stop
     * puts the player in the idle state, so later non-idle checks skip that instance.
     */
    private SimpleExoPlayer player;
    /**
     * Created together with each player in startVideoPlayer and cleared together with it.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * The row that last started a video or sent an agreement or disagreement request. The release
     * paths reset its cover, and the vote event handlers redraw its buttons and bars in place.
     * Because rows are recycled, it may show another model by the time an event arrives.
     */
    private ViewHolder activeHolder;

    /**
     * Subscribing happens here, so the adapter receives bus events from construction on. The
     * handlers run on the main thread, where they may touch views.
     */
    public DynamicAdapter(Activity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
        inflater = LayoutInflater.from(this.activity);
        presenter = new Presenter_LikeAndComment(this.activity);
        HermesEventBus.getDefault().register(this);
    }

    /**
     * 填充数据
     *
     * @param models
     */
    public void fillData(List<DynamicModel> models, boolean isRefresh) {
        // First fill or refresh replaces the list reference. Otherwise each incoming model is
        // appended unless contains, which uses DynamicModel.equals, finds it already present.
        // Example: existing [A, B] and incoming [B, C] give [A, B, C] when the two B are equal.
        if (this.models == null || isRefresh) {
            this.models = models;
        } else {
            for (DynamicModel model : models) {
                if (!this.models.contains(model)) {
                    this.models.add(model);
                }
            }
        }
        // A buffering or ready player is released before rows are rebound, since rebinding may put
        // another item into the row that was playing.
        if (null != player && player.getPlaybackState() != Player.STATE_IDLE) {
            player.stop();
            player.release();
            // Clearing both fields lets the next video click build a new player. The row's cover
            // is not reset here because notifyDataSetChanged below rebinds visible rows, and a
            // video row's bind shows its cover again.
            player = null;
            trackSelector = null;
        }
        // Rebinds every visible row through getView, so appended and replaced models appear at
        // once.
        notifyDataSetChanged();
    }

    /**
     * 设置话题id
     *
     * @param topicId
     */
    public void setTopicId(int topicId) {
        // bind copies this value into each holder, so only rows bound after the call see it.
        // fillData or a scroll triggers that rebinding.
        this.topicId = topicId;
    }

    /**
     * 设置type
     *
     * @param type
     */
    public void setType(String type) {
        // Like setTopicId, this reaches rows only when they are next bound. Click listeners then
        // read it from the holder.
        this.type = type;
    }

    /**
     * 删除动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDyEveBus bus) {
        // Without a list there is nothing to remove. The event is dropped without error.
        if (models == null) {
            return;
        }
        Iterator<DynamicModel> iterator = models.iterator();
        while (iterator.hasNext()) {
            DynamicModel next = iterator.next();
            // Only the first model with the event's id is removed, because the loop stops right
            // after. When nothing matches, neither the list nor the views change.
            if (next.getId() == bus.activityId) {
                iterator.remove();// 使用迭代器来删除集合中的元素，防止出现并发修改异常
                // The list and the views are changed in the same step, so the next getView sees
                // one item less.
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 更新动态数据
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDyEveBus bus) {
        // A list that is not filled yet gets no update, and the event is lost.
        if (models == null) {
            return;
        }
        // The first model with the same id is changed in place, so list order and object identity
        // stay the same for listeners that hold the model.
        for (DynamicModel model : models) {
            if (model.getId() == bus.model.getId()) {
                model.setIs_like(bus.model.isIs_like());
                model.setLikes_count(bus.model.getLikes_count());
                model.setComments_count(bus.model.getComments_count());
                // For a repost, marked by type "Activity", the agreement fields live on the nested
                // item's activityable. The branch is chosen from the event's model and the same
                // level is written on the local model.
                if (!bus.model.getActivityable_type().equals("Activity")) {
                    model.getActivityable().setIs_agreement(bus.model.getActivityable().isIs_agreement());
                    model.getActivityable().setAgreements_counter(bus.model.getActivityable().getAgreements_counter());
                } else {
                    model.getNested_activityable().getActivityable().setIs_agreement(bus.model.getNested_activityable().getActivityable().isIs_agreement());
                    model.getNested_activityable().getActivityable().setAgreements_counter(bus.model.getNested_activityable().getActivityable().getAgreements_counter());
                }
                // One redraw for the one updated model; the break keeps later duplicates
                // untouched.
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 动态的认可，取消认可
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateAgreementEveBus bus) {
        // No list means no model to match, so the event is ignored.
        if (models == null) {
            return;
        }
        // The loop has no break, so every model whose shown item has bus.dyId is handled. Each one
        // changes the model's counters and the views of activeHolder, not of that model's own row.
        for (DynamicModel model : models) {
            DynamicModel.ActivityableBean activityableBean = new DynamicModel().getActivityable();
            // Picks the item whose votes are shown: the model's own activityable or, for a repost,
            // the nested one. getView makes the same choice, so this id is the one the vote
            // buttons sent to the presenter.
            if (!model.getActivityable_type().equals("Activity")) {
                activityableBean = model.getActivityable();
            } else {
                activityableBean = model.getNested_activityable().getActivityable();
            }

            // Without activeHolder nothing changes, not even the model's counters. So an event for
            // a post whose vote buttons were never clicked leaves the list data as it was.
            if (activityableBean.getId() == bus.dyId) {
                if (activeHolder != null) {
                    // A holder rebound to another post meanwhile is redrawn from the models.
                    if (activeHolder.activityable != activityableBean) {
                        notifyDataSetChanged();
                    }
                    // When the count in the event reaches the total, the counter is clamped to the
                    // total and the row switches to the success layout. Example: total 5 and
                    // bus.agreements_count 5 give counter 5, the text "5/5" and a full success
                    // bar.
                    if (bus.agreements_count >= activityableBean.getAgreement_total()) {// 认可数达到最大值
                        activityableBean.setAgreements_counter(activityableBean.getAgreement_total());
                        activeHolder.approveLayout.setVisibility(View.GONE);
                        activeHolder.approveSuccessLayout.setVisibility(View.VISIBLE);
                        activeHolder.successProgress.setVisibility(View.VISIBLE);
                        activeHolder.failureProgress.setVisibility(View.GONE);
                        activeHolder.approveSuccess.setImageResource(R.drawable.apply_grade_success);
                        // 设置进度条
                        activeHolder.successProgressText.setText(String.valueOf(activityableBean.getAgreements_counter()) + "/" + String.valueOf(activityableBean.getAgreement_total()));
                        activeHolder.successProgress.setProgress(activityableBean.getAgreements_counter());
                        activeHolder.successProgress.setMax(activityableBean.getAgreement_total());
                    } else {
                        // Below the total the local counter moves by one according to
                        // is_agreement; the count in the event is not copied. Example: counter 2
                        // and not yet agreed give 3, the button turns into the cancel form and
                        // disagree is disabled.
                        if (activityableBean.isIs_agreement()) {// 取消认可
                            activityableBean.setAgreements_counter(activityableBean.getAgreements_counter() - 1);
                            activityableBean.setIs_agreement(false);
                            activeHolder.agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                            activeHolder.agreeButton.setText("认可");
                            activeHolder.agreeButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            activeHolder.agreeProgressText.setText(String.valueOf(activityableBean.getAgreements_counter()) + "/" + String.valueOf(activityableBean.getAgreement_total()));
                            // agreeProgress keeps the max that bindAgreementSection set, so only
                            // the progress changes here.
                            activeHolder.agreeProgress.setProgress(activityableBean.getAgreements_counter());
                            activeHolder.disagreeButton.setEnabled(true);
                            activeHolder.disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_solid_shape);
                        } else {// 认可
                            activityableBean.setAgreements_counter(activityableBean.getAgreements_counter() + 1);
                            activityableBean.setIs_agreement(true);
                            activeHolder.agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_stroke_shape);
                            activeHolder.agreeButton.setText("取消认可");
                            activeHolder.agreeButton.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
                            activeHolder.agreeProgressText.setText(String.valueOf(activityableBean.getAgreements_counter()) + "/" + String.valueOf(activityableBean.getAgreement_total()));
                            activeHolder.agreeProgress.setProgress(activityableBean.getAgreements_counter());
                            // While an agreement stands, the disagree button stays disabled, so a
                            // row shows at most one active vote.
                            activeHolder.disagreeButton.setEnabled(false);
                            activeHolder.disagreeButton.setBackgroundResource(R.drawable.button_unclick_two_shape);
                        }
                    }
                }
            }
        }
    }

    /**
     * 关注，取关
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CareAndUnCareEveBus bus) {
        // A list that is not filled yet keeps no follow state, and the event is dropped.
        if (models == null) {
            return;
        }
        // Every post by bus.userId is updated, not only the first, since one user may have several
        // posts in the feed. One redraw follows the loop even if nothing matched.
        for (DynamicModel model : models) {
            if (model.getUser().getId() == bus.userId) {// 关注或取关成功
                if (bus.isCare) {// 关注
                    model.getUser().setIs_followed(true);
                } else {// 取关
                    model.getUser().setIs_followed(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 不认可和取消不认可
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDisagreeEveBus bus) {
        // Without models there is nothing to update, so the handler returns early.
        if (models == null) {
            return;
        }
        // Same scan as the agreement handler: every model whose shown item has bus.dyId is
        // handled, and the edits go to activeHolder's views.
        for (DynamicModel model : models) {
            DynamicModel.ActivityableBean activityableBean = new DynamicModel().getActivityable();
            if (!model.getActivityable_type().equals("Activity")) {
                activityableBean = model.getActivityable();
            } else {
                activityableBean = model.getNested_activityable().getActivityable();
            }
            if (activityableBean.getId() == bus.dyId) {
                if (activeHolder != null) {
                    if (activeHolder.activityable != activityableBean) {
                        notifyDataSetChanged();
                    }
                    // Example: total 3 and bus.disagreements_count 3 give counter 3, the failure
                    // bar and image, and "3/3" in successProgressText, which the failure layout
                    // shares with the success layout.
                    if (bus.disagreements_count >= activityableBean.getDisagreement_total()) {//不认可数达到最大值
                        activityableBean.setDisagreements_counter(activityableBean.getDisagreement_total());
                        activeHolder.approveLayout.setVisibility(View.GONE);
                        activeHolder.approveSuccessLayout.setVisibility(View.VISIBLE);
                        activeHolder.successProgress.setVisibility(View.GONE);
                        activeHolder.failureProgress.setVisibility(View.VISIBLE);
                        activeHolder.approveSuccess.setImageResource(R.drawable.apply_grade_failure);
                        // 设置进度条
                        activeHolder.successProgressText.setText(String.valueOf(activityableBean.getDisagreements_counter()) + "/" + String.valueOf(activityableBean.getDisagreement_total()));
                        activeHolder.failureProgress.setProgress(activityableBean.getDisagreements_counter());
                        activeHolder.failureProgress.setMax(activityableBean.getDisagreement_total());
                    } else {
                        // Below the total the counter moves by one from is_disagreement instead of
                        // taking the event's count. Example: counter 1 and already disagreed give
                        // 0, and the agree button is enabled again.
                        if (activityableBean.is_disagreement()) {// 已点不认可
                            activityableBean.setDisagreements_counter(activityableBean.getDisagreements_counter() - 1);
                            activityableBean.setIs_disagreement(false);
                            activeHolder.disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_solid_shape);
                            activeHolder.disagreeButton.setText("不认可");
                            activeHolder.disagreeButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                            activeHolder.disagreeProgressText.setText(String.valueOf(activityableBean.getDisagreements_counter()) + "/" + String.valueOf(activityableBean.getDisagreement_total()));
                            activeHolder.disagreeProgress.setProgress(activityableBean.getDisagreements_counter());
                            activeHolder.agreeButton.setEnabled(true);
                            activeHolder.agreeButton.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                        } else {
                            activityableBean.setDisagreements_counter(activityableBean.getDisagreements_counter() + 1);
                            activityableBean.setIs_disagreement(true);
                            activeHolder.disagreeButton.setBackgroundResource(R.drawable.color_fd3468_4px_stroke_shape);
                            activeHolder.disagreeButton.setText("取消不认可");
                            activeHolder.disagreeButton.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
                            activeHolder.disagreeProgressText.setText(String.valueOf(activityableBean.getDisagreements_counter()) + "/" + String.valueOf(activityableBean.getDisagreement_total()));
                            activeHolder.disagreeProgress.setProgress(activityableBean.getDisagreements_counter());
                            // A standing disagreement disables the agree button, the mirror of the
                            // agreement handler.
                            activeHolder.agreeButton.setEnabled(false);
                            activeHolder.agreeButton.setBackgroundResource(R.drawable.button_unclick_two_shape);
                        }
                    }
                }
            }
        }
    }

    /**
     * 如果有播放器释放一下
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleasePlayerEveBus bus) {
        // A missing event, or one with isRelease false, leaves any playing video running.
        if (null != bus && bus.isRelease) {
            releasePlayer();
        }
    }

    /**
     * Takes Boolean events posted on the bus and does nothing with them. It has no thread mode, so
     * greenrobot's default of the posting thread applies.
     */
    @Subscribe
    public void onEvent(Boolean b) {
    }

    @Override
    public int getCount() {
        // Zero before the first fillData, so the list requests no rows.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must lie between 0 and getCount() - 1; the list is read directly.
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row recycling: a new row inflates the layout and keeps its ViewHolder in the tag, and a
        // recycled row reuses that holder. bind therefore has to reset every view it touches for
        // the new model.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DynamicModel model = models.get(position);
        // The holder fills in the content first. The three listeners below are set after it on
        // every call and capture this position's model and bean.
        viewHolder.bind(this.activity, model, presenter, pageType, topicId, type);
        final DynamicModel.ActivityableBean bean;
        String activityableType;
        // A repost shows the nested item, so the nested type and activityable decide how the video
        // area reacts and which id the vote buttons send.
        if (!model.getActivityable_type().equals("Activity")) {
            activityableType = model.getActivityable_type();
            bean = model.getActivityable();
        } else {
            activityableType = model.getNested_activityable().getActivityable_type();
            bean = model.getNested_activityable().getActivityable();
        }
        final String activityType = activityableType;
        // A final copy of the holder for the anonymous listeners below.
        final ViewHolder viewHolder1 = viewHolder;
            /* 播放视频 */
        viewHolder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (activityType) {
                    case "ActVideo":
                        // The adapter keeps one shared player. A buffering or ready one is released
                        // and the previous row returns to its cover before a new video starts.
                        if (null != player && player.getPlaybackState() != Player.STATE_IDLE) {
                            player.stop();
                            player.release();
                            player = null;
                            trackSelector = null;
                            if (activeHolder != null && activeHolder.videoCoverLayout != null) {
                                activeHolder.videoCoverLayout.setVisibility(View.VISIBLE);
                                activeHolder.videoPlayerLayout.setVisibility(View.GONE);
                            }
                        }
                        // Starts this row's video, possibly after the mobile-data prompt in
                        // playVideoWithPrompt.
                        playVideoWithPrompt(bean, viewHolder1);
                        break;
                    case "ActPhoto":
                        // A single photo opens the viewer with one entry. It carries the image's
                        // natural size plus videoImage's on-screen size and window position, which
                        // the viewer receives for its expand effect.
                        List<NativePhotoModel> photos = new ArrayList<>();
                        NativePhotoModel nativePhotoModel = new NativePhotoModel();
                        nativePhotoModel.setPath(bean.getImage().getUrl());
                        nativePhotoModel.setWidth(bean.getWidth());
                        nativePhotoModel.setHeight(bean.getHeight());
                        nativePhotoModel.setPre_width(viewHolder1.videoImage.getWidth());
                        nativePhotoModel.setPre_height(viewHolder1.videoImage.getHeight());
                        int[] outLocation = new int[2];
                        viewHolder1.videoImage.getLocationInWindow(outLocation);// 获取在当前窗口内的绝对坐标
                        int locationX = outLocation[0];
                        int locationY = outLocation[1];
                        nativePhotoModel.setxLocation(locationX);
                        nativePhotoModel.setyLocation(locationY);
                        photos.add(nativePhotoModel);
                        // Index 0 selects the only photo; the last argument is passed exactly as
                        // the grid photos pass it.
                        ToggleActivityUtils.toDyPhotoScanActivity(activity, photos, 0, 6);
                        break;
                }
            }
        });
        viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user cannot vote on their own post. The comparison uses the author of the
                // shown content, which is the original author on reposts.
                PersonalCenterInfo.DataBean.UserBean loginUser =
                        LoginManager.getUserLogined(activity);
                // With no logged-in user the own-post check is skipped and the request is sent.
                // viewHolder1.user is the author bound into this holder.
                if (loginUser != null && loginUser.getId() == viewHolder1.user.getId()) {
                    ToastUtils.show(activity, "自己不可以进行认可呦~");
                    return;
                }
                // The request is chosen from the current is_agreement. Nothing on screen changes
                // here; the UpdateAgreementEveBus handler changes the counters and buttons of
                // activeHolder.
                if (bean.isIs_agreement()) {
                    presenter.toUnAgreement(bean.getId());// 取消认可
                } else {
                    presenter.toAgreement(bean.getId());// 认可
                }
                // Set after sending, so the next agreement event redraws this row.
                activeHolder = viewHolder1;
            }
        });
        viewHolder.disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalCenterInfo.DataBean.UserBean loginUser =
                        LoginManager.getUserLogined(activity);
                // Same own-post rule as the agree button, with its own message.
                if (loginUser != null && loginUser.getId() == viewHolder1.user.getId()) {
                    ToastUtils.show(activity, "自己不可以进行不认可呦~");
                    return;
                }
                // Chosen from is_disagreement; the views change later in the UpdateDisagreeEveBus
                // handler.
                if (bean.is_disagreement()) {//取消不认可
                    presenter.cancelDisagree(bean.getId());
                } else {//不认可
                    presenter.disagreement(bean.getId());
                }
                // This row becomes the target of the disagreement event handler.
                activeHolder = viewHolder1;
            }
        });
        return convertView;
    }

    /**
     * 提示用户播放视频
     *
     * @param bean
     * @param viewHolder
     */
    private void playVideoWithPrompt(final DynamicModel.ActivityableBean bean, final ViewHolder viewHolder) {
        /* 判断是否是使用wifi */
        if (!NetWorkUtils.isWifiConnected() && AppConstants.VIDEO_4G_FLOW_HINT) {
            /* 提示用户是否播放视频 */
            View view = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
            // On a connection other than wifi, with the hint flag still set, a dialog asks first.
            // Only the bt_ok button starts playback, and choosing it clears the static
            // AppConstants.VIDEO_4G_FLOW_HINT, so later videos in the same process play without
            // asking.
            ViewUtils.showPromptDiaog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on any button before the id is checked, so the cancel
                    // button only dismisses it.
                    ViewUtils.closePromptDiaog();
                    if (v.getId() == R.id.bt_ok) {
                        AppConstants.VIDEO_4G_FLOW_HINT = false;
                        // The cover is hidden and the player area shown before the player is
                        // built. The row then becomes activeHolder so releasePlayer can restore
                        // its cover.
                        viewHolder.videoCoverLayout.setVisibility(View.GONE);
                        viewHolder.videoPlayerLayout.setVisibility(View.VISIBLE);
                        startVideoPlayer(activity, bean, viewHolder);
                        activeHolder = viewHolder;
                    }
                }
            }, activity, view, this.activity.getResources().getString(R.string.play_video_hint), "取消", "继续播放");
        } else {
            // On wifi, or once the hint was accepted, playback starts at once with the same steps
            // as the confirm branch.
            viewHolder.videoCoverLayout.setVisibility(View.GONE);
            viewHolder.videoPlayerLayout.setVisibility(View.VISIBLE);
            startVideoPlayer(activity, bean, viewHolder);
            activeHolder = viewHolder;
        }
    }

    /**
     * 播放视频
     *
     * @param activity
     * @param bean
     */
    private void startVideoPlayer(final Activity activity, final DynamicModel.ActivityableBean bean, final ViewHolder viewHolder) {
        // create a player instance
        // 1. Create a default TrackSelector
        trackSelector = new DefaultTrackSelector(activity);

        // 2. Create the player
        player = new SimpleExoPlayer.Builder(activity).setTrackSelector(trackSelector).build();
        // The click handler in getView releases a buffering or ready player first; this method
        // then overwrites the player field with the new instance and attaches it to this row's
        // view.
        viewHolder.videoPlayer.setPlayer(player);
        // Hands the row's extra time bar to the custom player view. onVisibilityChange shows it
        // only while the controller is hidden.
        viewHolder.videoPlayer.setOtherTimeBar(viewHolder.exoProgressOther);// 设置statusbar
        // Measures bandwidth during playback. Can be null if not required.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity,
                Util.getUserAgent(activity, "com.calvono.huabei"), bandwidthMeter);
        // A progressive source streams the single file at the attachment URL through the data
        // source above, with default container extractors.
        DefaultExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory();
        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(bean.getSource_video().getAttachment().getUrl())));
        // Prepare the player with the source.
        player.prepare(videoSource);
        // Playback begins as soon as enough data has been buffered, with no second tap.
        player.setPlayWhenReady(true);
        // The listener closes over this row's holder, so the state changes it reacts to always
        // redraw the row that started this video.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // At the end of the stream the player is rewound, stopped and released, and the
                // row returns to its cover with the play icon. The player field still holds the
                // released instance.
                if (playbackState == Player.STATE_ENDED) {
                    if (player != null) {
                        if (viewHolder.videoCoverLayout != null) {
                            player.seekTo(0L);// 左下角播放跳转到起始点
                            player.stop();
                            player.release();
                            viewHolder.videoCoverLayout.setVisibility(View.VISIBLE);
                            viewHolder.videoIconImage.setVisibility(View.VISIBLE);
                            viewHolder.videoPlayerLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (playbackState == Player.STATE_BUFFERING) {
                    // The spinner shows while buffering and hides again on STATE_READY.
                    if (viewHolder.videoProgressBar != null) {// 展示缓冲loading
                        viewHolder.videoProgressBar.setVisibility(View.VISIBLE);
                    }
                } else if (playbackState == Player.STATE_READY) {// 隐藏缓冲loading
                    if (viewHolder.videoProgressBar != null) {
                        viewHolder.videoProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Any playback error takes the same reset path as the end of the stream. The toast
                // appears even when the player field is already null.
                if (player != null) {// 播放错误
                    if (viewHolder.videoCoverLayout != null) {
                        player.seekTo(0L);// 左下角播放跳转到起始点
                        player.stop();
                        player.release();
                        viewHolder.videoCoverLayout.setVisibility(View.VISIBLE);
                        viewHolder.videoIconImage.setVisibility(View.VISIBLE);
                        viewHolder.videoPlayerLayout.setVisibility(View.GONE);
                    }
                }
                ToastUtils.show(activity, "该视频无法播放！");
            }
        });
        // Fullscreen opens another screen with the video URL, its width and height, and the
        // controller's mCurrentSeek as the position argument.
        viewHolder.videoPlayer.controller.changeSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 全屏播放视频
                // The bean is read on click, so the URL and size are those of the video this
                // player was built for.
                ToggleActivityUtils.toShowVideoActivity(activity, bean.getSource_video().getAttachment().getUrl(), bean.getSource_video().getWidth(), bean.getSource_video().getHeight(), viewHolder.videoPlayer.controller.mCurrentSeek);
            }
        });
    }

    /**
     * Mutes only the player that exists now, at volume 0f. A player built later by
     * startVideoPlayer starts at its default volume, and with no player nothing happens.
     */
    public void setPlayerVolume() {
        if (null != player) {
            player.setVolume(0f);
        }
    }

    /**
     * 关闭视频播放器
     */
    public void releasePlayer() {
        // A buffering or ready player is released. Its row goes back to the cover, and the fields
        // are cleared so a new player can be created.
        if (null != player && player.getPlaybackState() != Player.STATE_IDLE) {
            // stop comes before release, and both fields are cleared afterwards.
            player.stop();
            player.release();
            player = null;
            trackSelector = null;
            // The cover comes back only for the row stored as activeHolder, even if that holder
            // now shows another model.
            if (activeHolder != null && activeHolder.videoCoverLayout != null) {
                activeHolder.videoCoverLayout.setVisibility(View.VISIBLE);
                activeHolder.videoPlayerLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Holds the injected views of one row together with the data of the model last bound to it. As
     * the controller visibility listener it swaps the extra time bar against the controller's own
     * bar.
     */
    static class ViewHolder implements PlaybackControlView.VisibilityListener {
        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.publish_time_text)
        TextView publishTimeText;
        @InjectView(R.id.describe_text)
        TextView describeText;
        @InjectView(R.id.club_name_text)
        TextView clubNameText;
        @InjectView(R.id.location_text)
        TextView locationText;
        /**
         * The photo slots are named by grid: _4 views serve two to five photos, _6 and _8 views
         * the top rows for six and eight, and _9 views the nine-slot grid whose bottom rows the
         * larger counts reuse. bindContentLayout picks the slots for each count.
         */
        @InjectView(R.id.one_image_4)
        ImageView oneImage4;
        @InjectView(R.id.two_image_4)
        ImageView twoImage4;
        @InjectView(R.id.three_image_4)
        ImageView threeImage4;
        @InjectView(R.id.four_image_4)
        ImageView fourImage4;
        @InjectView(R.id.two_layout)
        LinearLayout twoLayout;
        @InjectView(R.id.three_image)
        ImageView threeImage;
        @InjectView(R.id.four_image_9)
        ImageView fourImage9;
        @InjectView(R.id.five_image_9)
        ImageView fiveImage9;
        @InjectView(R.id.six_image_9)
        ImageView sixImage9;
        @InjectView(R.id.seven_image)
        ImageView sevenImage;
        @InjectView(R.id.seven_image_9)
        ImageView sevenImage9;
        @InjectView(R.id.eight_image_9)
        ImageView eightImage9;
        @InjectView(R.id.nine_image_9)
        ImageView nineImage9;
        @InjectView(R.id.one_image_6)
        ImageView oneImage6;
        @InjectView(R.id.two_image_6)
        ImageView twoImage6;
        @InjectView(R.id.three_image_6)
        ImageView threeImage6;
        @InjectView(R.id.six_layout)
        LinearLayout sixLayout;
        @InjectView(R.id.three_image_9)
        ImageView threeImage9;
        @InjectView(R.id.one_image_8)
        ImageView oneImage8;
        @InjectView(R.id.two_image_8)
        ImageView twoImage8;
        @InjectView(R.id.eight_layout)
        LinearLayout eightLayout;
        @InjectView(R.id.one_image_9)
        ImageView oneImage9;
        @InjectView(R.id.two_image_9)
        ImageView twoImage9;
        @InjectView(R.id.nine_layout)
        LinearLayout nineLayout;
        @InjectView(R.id.two_other_layout)
        LinearLayout twoOtherLayout;
        @InjectView(R.id.nine_other_layout)
        LinearLayout nineOtherLayout;
        @InjectView(R.id.repeat_top_layout)
        RelativeLayout repeatTopLayout;
        @InjectView(R.id.repeat_user_name_text)
        TextView repeatUserNameText;
        @InjectView(R.id.repeat_des_text)
        TextView repeatDesText;
        @InjectView(R.id.trail_layout)
        RelativeLayout trailLayout;
        @InjectView(R.id.image_one)
        ImageView imageOne;
        @InjectView(R.id.trail_detail_text)
        TextView trailDetailText;
        @InjectView(R.id.match_layout)
        RelativeLayout matchLayout;
        @InjectView(R.id.match_title_text)
        TextView matchTitleText;
        @InjectView(R.id.match_time_text)
        TextView matchTimeText;
        @InjectView(R.id.match_type_text)
        TextView matchTypeText;
        @InjectView(R.id.match_cover_Image)
        ImageView matchCoverImage;
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.story_title_text)
        TextView storyTitleText;
        @InjectView(R.id.stroy_location_text)
        TextView stroyLocationText;
        @InjectView(R.id.story_layout)
        CardView storyLayout;
        @InjectView(R.id.repeat_text)
        TextView repeatText;
        @InjectView(R.id.item_layout)
        RelativeLayout itemLayout;
        @InjectView(R.id.like_layout)
        LinearLayout likeLayout;
        @InjectView(R.id.comment_text)
        TextView commentText;
        @InjectView(R.id.like_button)
        ImageButton likeButton;
        @InjectView(R.id.like_text)
        TextView likeText;
        @InjectView(R.id.repeat_layout)
        LinearLayout repeatLayout;
        @InjectView(R.id.agree_button)
        Button agreeButton;
        @InjectView(R.id.disagree_button)
        Button disagreeButton;
        @InjectView(R.id.temp_bottom_layout)
        RelativeLayout tempBottomLayout;
        @InjectView(R.id.delete_hint_text)
        TextView deleteHintText;
        @InjectView(R.id.view_temp_height)
        View viewTempHeight;
        @InjectView(R.id.view_bottom)
        View viewBottom;
        /**
         * Shows a video's cover or, for a post with one photo, that photo at its natural size.
         */
        @InjectView(R.id.video_image)
        ImageView videoImage;
        @InjectView(R.id.video_icon_image)
        ImageButton videoIconImage;
        @InjectView(R.id.video_cover_layout)
        RelativeLayout videoCoverLayout;
        @InjectView(R.id.video_player_layout)
        RelativeLayout videoPlayerLayout;
        @InjectView(R.id.video_progress_bar)
        ProgressBar videoProgressBar;
        @InjectView(R.id.video_layout)
        LinearLayout videoLayout;
        @InjectView(R.id.article_detail_text)
        TextView articleDetailText;
        @InjectView(R.id.article_image)
        ImageView articleImage;
        @InjectView(R.id.article_layout)
        RelativeLayout articleLayout;
        /**
         * The custom player view; a player is attached to it only when this row starts a video.
         */
        @InjectView(R.id.video_player)
        SimpleExoPlayerView videoPlayer;
        /**
         * The extra time bar shown while the player controller is hidden.
         */
        @InjectView(R.id.exo_progress_other)
        DefaultTimeBar exoProgressOther;
        @InjectView(R.id.other_image_layout)
        LinearLayout otherImageLayout;
        @InjectView(R.id.remind_text)
        TextView remindText;
        @InjectView(R.id.agree_layout)
        CardView agreeLayout;
        @InjectView(R.id.apply_text)
        TextView applyText;
        @InjectView(R.id.grade_layout)
        LinearLayout gradeLayout;
        @InjectView(R.id.approve_success)
        ImageView approveSuccess;
        @InjectView(R.id.one_upgrade_text)
        TextView oneUpgradeText;
        @InjectView(R.id.agree_progress)
        ProgressBar agreeProgress;
        @InjectView(R.id.agree_progress_text)
        TextView agreeProgressText;
        @InjectView(R.id.one_progress_layout)
        RelativeLayout oneProgressLayout;
        @InjectView(R.id.two_progress_layout)
        RelativeLayout twoProgressLayout;
        @InjectView(R.id.success_progress)
        ProgressBar successProgress;
        @InjectView(R.id.success_progress_text)
        TextView successProgressText;
        @InjectView(R.id.disagree_progress)
        ProgressBar disagreeProgress;
        @InjectView(R.id.disagree_progress_text)
        TextView disagreeProgressText;
        @InjectView(R.id.two_upgrade_text)
        TextView twoUpgradeText;
        @InjectView(R.id.failure_progress)
        ProgressBar failureProgress;
        @InjectView(R.id.approve_layout)
        RelativeLayout approveLayout;
        @InjectView(R.id.top_layout)
        RelativeLayout topLayout;
        @InjectView(R.id.teacher_image)
        ImageView teacherImage;
        @InjectView(R.id.approve_success_layout)
        RelativeLayout approveSuccessLayout;
        @InjectView(R.id.teach_text)
        TextView teachText;
        /**
         * A tap posts a DyShareEveBus with the model and page type; the row does nothing else.
         */
        @InjectView(R.id.more_option_image)
        ImageView moreOptionImage;

        /**
         * Set on every bind. The listeners created in bind use it to open screens.
         */
        private Activity activity;
        /**
         * The author used for ownership checks. It is the model's user for an own post and the
         * nested item's user for a repost, and getView's vote listeners compare it with the
         * logged-in user.
         */
        private UserBean user;
        /**
         * The item shown in the row: the model's own or, for a repost, the nested one. Listeners
         * set in bind read it at click time, so they follow the holder's latest bind.
         */
        private DynamicModel.ActivityableBean activityable;
        /**
         * The model of the latest bind. The like and comment listeners change its like state and
         * count directly.
         */
        private DynamicModel model;
        /**
         * The adapter's presenter, copied in on bind for the like requests.
         */
        private Presenter_LikeAndComment presenter;
        private int pageType;// 页面标记
        private int topicId;// 话题id
        /**
         * The photo slots of the current grid in photo order, so index i pairs images[i] with its
         * on-screen view for openPhotoScan. It is rebuilt for two to nine photos; a single photo
         * keeps the previous list.
         */
        private List<ImageView> imageViews = new ArrayList<>();// 九宫格，图片集合
        /**
         * Title of the skill-level dialog, set by bindAgreementSection for board types 1 and 2.
         * Other board types keep the value from an earlier bind.
         */
        private String skillLevelText = "";
        /**
         * The adapter's type; "is_hot" and "is_new" change the detail screen arguments.
         */
        private String tag;
        /**
         * Read once in the constructor, before any bind changes the border, so gender 0 can
         * restore the layout's own color on a recycled row.
         */
        private int defaultBorderColor;

        ViewHolder(View view) {
            // The injection must come before the border color read below, which needs
            // portraitImage set.
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImage.getBorderColor();
        }

        /**
         * topicId receives the adapter's topic id and tag receives its type. Both are only used
         * to choose the arguments for the detail screens.
         */
        public void bind(Activity activity, final DynamicModel model, final Presenter_LikeAndComment presenter, int pageType, int topicId, String tag) {
            this.activity = activity;
            this.model = model;
            this.presenter = presenter;
            this.pageType = pageType;
            this.topicId = topicId;
            this.tag = tag;
            // The avatar loads only when user, avatar and its x200 URL are all present. Otherwise
            // the default portrait replaces any image a recycled row still shows.
            if (model.getUser() != null && model.getUser().getAvatar() != null && model.getUser().getAvatar().getX200() != null) {// 头像
                ImageUtils.showNetworkImg(activity, portraitImage, model.getUser().getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImage.setImageResource(R.drawable.default_portrait);
            }
            // Gender 0 restores the layout's border color; genders 1 and 2 use the two colors
            // named in the comments.
            switch (model.getUser().getGender()) {// 性别
                case 0:
                    portraitImage.setBorderColor(defaultBorderColor);
                    break;
                case 1:// 男
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:// 女
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
            }
            userNameText.setText(model.getUser().getNickname());
            publishTimeText.setText(model.getCreated_at_str());
            // 俱乐部
            if (model.getUser().getClub() != null && model.getUser().getClub().getName() != null) {
                clubNameText.setVisibility(View.VISIBLE);
                clubNameText.setText("来自" + model.getUser().getClub().getName());
            } else {
                clubNameText.setVisibility(View.GONE);
            }
            // 是否是认证老师
            if (model.getUser().getKol() != null) {
                teacherImage.setVisibility(View.VISIBLE);
                ImageUtils.showNetworkImg(activity, teacherImage, model.getUser().getKol().getFull_logo().getUrl(), R.drawable.default_logo);
            } else {
                teacherImage.setVisibility(View.GONE);
            }
            // 板型和板型等级
            if (model.getUser().getSnow_skill_level() == 0 && model.getUser().getSki_skill_level() == 0) {
                switch (model.getUser().getPreference()) {// 板类型
                    case 1:
                        oneBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        oneBoardText.setText("0级");
                        break;
                    case 2:
                        twoBoardText.setVisibility(View.VISIBLE);
                        // oneBoardText uses INVISIBLE and keeps its space, while twoBoardText uses
                        // GONE.
                        oneBoardText.setVisibility(View.INVISIBLE);
                        twoBoardText.setText("0级");
                        break;
                    default:
                        oneBoardText.setVisibility(View.INVISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        break;
                }
            } else {
                if (model.getUser().getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(String.valueOf(model.getUser().getSnow_skill_level()) + "级");
                } else {
                    oneBoardText.setVisibility(View.INVISIBLE);
                }
                if (model.getUser().getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(String.valueOf(model.getUser().getSki_skill_level()) + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }
            // 描述
            String topicStr = "";// 话题
            // All topic titles are joined with no separator, in list order.
            if (model.getTopics() != null && model.getTopics().size() > 0) {
                for (DynamicModel.TempBean bean : model.getTopics()) {
                    topicStr += bean.getTitle();
                    // Topics with statistics enabled log a browse event to both analytics agents
                    // on every bind, so a row that scrolls back into view logs again.
                    if (bean.isOpen_statistics()) {
                        UMADplus.track(activity, "话题_" + bean.getTitle() + "_浏览");
                        TCAgent.onEvent(activity, "话题_" + bean.getTitle().replaceAll(" ", "") + "_浏览");
                    }
                }
            }
            String descStr = "";// 描述
            if (model.getDesc() != null && !model.getDesc().equals("")) {
                descStr += model.getDesc();
            }
            // Topic titles come first, followed straight by the description. The span offsets
            // below depend on this order.
            String contentStr = topicStr + descStr;
            if (contentStr != null && !contentStr.equals("")) {
                describeText.setVisibility(View.VISIBLE);
                // Text up to 60 characters is shown whole. Longer text is cut to its first 61
                // characters and followed by "......" and "展开".
                if (contentStr.length() <= 60) {// 判断动态的长度，当字数小于60时，不做显示全部处理
                    if (topicStr.length() > 0) {
                        SpannableString spannable = new SpannableString(contentStr);
                        // Each topic title gets a ClickText span over its own stretch. Example:
                        // titles of length 3 and 4 give spans 0 to 3 and 3 to 7.
                        int position = 0;
                        for (int i = 0; i < model.getTopics().size(); i++) {
                            spannable.setSpan(new ClickText(this.activity, model.getTopics().get(i).getId()), position, position + model.getTopics().get(i).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            position += model.getTopics().get(i).getTitle().length();
                        }
                        describeText.setText(spannable);
                        describeText.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件
                        describeText.setHighlightColor(0);// 去除点击的背景色
                    } else {
                        describeText.setText(contentStr);
                    }
                } else {// 判断动态的长度，当字数大于60时，做显示全部处理
                    if (topicStr.length() > 0) {
                        // Example: a 100-character text keeps characters 0 to 60, then six dots at
                        // 61 to 66, then "展开" at 67 and 68.
                        SpannableString spannable = new SpannableString(contentStr.substring(0, 61) + "......" + "展开");
                        int position = 0;
                        for (int i = 0; i < model.getTopics().size(); i++) {
                            spannable.setSpan(new ClickText(this.activity, model.getTopics().get(i).getId()), position, position + model.getTopics().get(i).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            position += model.getTopics().get(i).getTitle().length();
                        }
                        // Colors the two characters of "展开": 61 kept characters plus 6 dots put
                        // them at offsets 67 and 68, the end being exclusive.
                        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_25b8c9)), 67, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        describeText.setText(spannable);
                        describeText.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件
                        describeText.setHighlightColor(0);// 去除点击的背景色
                    } else {
                        // This branch only runs with no topics, so 61 - topicStr.length() is
                        // always 61. The text is cut first and then encoded, and newlines become
                        // <br/> after the cut.
                        String tempStr = "<font color='#333333'>" + TextUtils.htmlEncode(descStr.substring(0, 61 - topicStr.length())).replace("\n", "<br/>").replace(" ", " ") + "</font>......<font color='#25b8c9'>展开</font>";
                        // htmlEncode keeps characters such as < in the description from being read
                        // as tags by Html.fromHtml. The colored "展开" here is plain text with no
                        // click span.
                        describeText.setText(Html.fromHtml(tempStr));
                    }
                }
            } else {
                // With neither topics nor description the text view is hidden instead of showing
                // an empty line.
                describeText.setVisibility(View.GONE);
            }
            // 位置
            if (model.getSki_ranches() != null && model.getSki_ranches().size() > 0) {
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(model.getSki_ranches().get(0).getName());
            } else {
                locationText.setVisibility(View.GONE);
            }
            // 类型设置
            if (!model.getActivityable_type().equals("Activity")) {
                user = model.getUser();
                activityable = model.getActivityable();
                bindContentLayout(activity, false);
            } else {
                //  转发人
                user = model.getNested_activityable().getUser();
                // 被转发
                activityable = model.getNested_activityable().getActivityable();
                bindContentLayout(activity, true);
            }
            // The track screen gets the shown item's detail URL and uuid, plus the outer model's
            // share URL.
            trailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 雪迹详情
                    ToggleActivityUtils.toTrailDetailActivity(activity, activityable.getTrack_detail_url(), model.getShare_url(), activityable.getTrack_uuid());
                }
            });
            // The photo listeners map each slot to an index in the images list for the count being
            // shown, matching the order in which imageViews was filled.
            oneImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            twoImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 1);
                }
            });
            // threeImage4 is first with 2 photos, second after threeImage with 3, and third with
            // 4. Example: 3 photos open index 1.
            threeImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 3:
                            position = 1;
                            break;
                        case 4:
                            position = 2;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            // fourImage4 is always the last of a 2-, 3- or 4-photo grid, so it opens index count -
            // 1. Example: 4 photos open index 3.
            fourImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 2:
                            position = 1;
                            break;
                        case 3:
                            position = 2;
                            break;
                        case 4:
                            position = 3;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            // threeImage is the first slot of the three-photo layout, so it opens index 0.
            threeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            oneImage6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            twoImage6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 1);
                }
            });
            threeImage6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 2);
                }
            });
            // oneImage8 and twoImage8 head the eight-photo grid at indexes 0 and 1.
            oneImage8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            twoImage8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 1);
                }
            });
            // sevenImage is the leading view of the seven-photo layout, index 0.
            sevenImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    openPhotoScan(imageViews, activityable.getImages(), 0);
                }
            });
            // oneImage9 follows two slots with 5 photos and three with 6, and leads with 9.
            // Example: 6 photos open index 3.
            oneImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 5:
                            position = 2;
                            break;
                        case 6:
                            position = 3;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            // twoImage9 is one place after oneImage9: 5 photos give 3, 6 give 4, and 9 give 1.
            twoImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 5:
                            position = 3;
                            break;
                        case 6:
                            position = 4;
                            break;
                        case 9:
                            position = 1;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            // threeImage9 is the last of a 5- or 6-photo grid and third of 9, giving 4, 5 or 2.
            threeImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 5:
                            position = 4;
                            break;
                        case 6:
                            position = 5;
                            break;
                        case 9:
                            position = 2;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            // The bottom six slots, fourImage9 to nineImage9, follow one leading view with 7
            // photos, two with 8 and three with 9. Each index grows by one per extra photo; here
            // 7, 8 and 9 give 1, 2 and 3.
            fourImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            position = 1;
                            break;
                        case 8:
                            position = 2;
                            break;
                        case 9:
                            position = 3;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            fiveImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            position = 2;
                            break;
                        case 8:
                            position = 3;
                            break;
                        case 9:
                            position = 4;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            sixImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            position = 3;
                            break;
                        case 8:
                            position = 4;
                            break;
                        case 9:
                            position = 5;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            sevenImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            position = 4;
                            break;
                        case 8:
                            position = 5;
                            break;
                        case 9:
                            position = 6;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            eightImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            position = 5;
                            break;
                        case 8:
                            position = 6;
                            break;
                        case 9:
                            position = 7;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            // nineImage9 is always the last photo. Example: 8 photos open index 7.
            nineImage9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 显示拉伸动画
                    int position = 0;
                    switch (activityable.getImages().size()) {
                        case 7:
                            position = 6;
                            break;
                        case 8:
                            position = 7;
                            break;
                        case 9:
                            position = 8;
                            break;
                    }
                    openPhotoScan(imageViews, activityable.getImages(), position);
                }
            });
            // 头像
            portraitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 个人中心
                    // Opens the outer model's user by uuid, read from model rather than from the
                    // user field.
                    ToggleActivityUtils.toPersonalCenterActivity(activity, model.getUser().getUuid());
                }
            });
            // 动态详情
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 动态详情
                    // Page type 4 forwards topicId to the detail screens. The "is_hot" and
                    // "is_new" tags pass -2. Any other page opens the detail screen without a
                    // source.
                    if (pageType != 4) {
                        if (tag != null && (tag.equals("is_hot") || (tag.equals("is_new")))) {// 最热帖、最新帖
                            // Story posts open the story screen with the whole model; other types
                            // open the post detail by uuid.
                            if (!model.getActivityable_type().equals("Story")) {// 动态
                                ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid(), true, -2);
                            } else {// 故事
                                ToggleActivityUtils.toStoryDetailActivity(activity, model, 2, true, -2);
                            }
                        } else {
                            if (!model.getActivityable_type().equals("Story")) {// 动态
                                ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid());
                            } else {// 故事
                                ToggleActivityUtils.toStoryDetailActivity(activity, model, 2);
                            }
                        }
                    } else {
                        if (!model.getActivityable_type().equals("Story")) {// 动态
                            ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid(), true, topicId);
                        } else {// 故事
                            ToggleActivityUtils.toStoryDetailActivity(activity, model, 2, true, topicId);
                        }
                    }
                }
            });
            // 更多选项
            moreOptionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 分享动态
                    // Sharing belongs to whatever subscribes to DyShareEveBus; the row only posts
                    // the model and page type.
                    HermesEventBus.getDefault().post(new DyShareEveBus(model, pageType));
                }
            });
            teachText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 课程类型选择
                    // Opens the course type selection for the shown video's source id.
                    // bindAgreementSection shows teachText to the viewer of their own upgrade
                    // video while votes are still open.
                    ToggleActivityUtils.toSelectTeachTypeActivity(activity, "", activityable.getSource_video().getId(), 0);
                }
            });
            // 转发
            repeatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 转发动态
                    // A repost whose nested item has a state above 0 cannot be reposted again.
                    // bindContentLayout treats the same state as deleted and shows deleteHintText.
                    if (model.getActivityable_type().equals("Activity") && model.getNested_activityable().getState() > 0) {
                        ToastUtils.show(activity, "此内容已被原作者删除！");
                    } else {
                        // Reposting is handled by whatever subscribes to DyOtherEveBus; the row
                        // posts the model and page type.
                        HermesEventBus.getDefault().post(new DyOtherEveBus(model, pageType));
                    }
                }
            });
            // 故事
            storyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the row click, except that this card always opens the story
                    // screen.
                    if (pageType != 4) {
                        if (tag != null && (tag.equals("is_hot") || (tag.equals("is_new")))) {// 最热帖、最新帖
                            ToggleActivityUtils.toStoryDetailActivity(activity, model, 2, true, -2);
                        } else {
                            ToggleActivityUtils.toStoryDetailActivity(activity, model, 2);
                        }
                    } else {
                        ToggleActivityUtils.toStoryDetailActivity(activity, model, 2, true, topicId);
                    }
                }
            });
            // 文章
            articleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The article screen gets the item's URL, the model uuid and 0.
                    ToggleActivityUtils.toArticleDetailActivity(activity, activityable.getUrl(), model.getUuid(), 0);
                }
            });
            // 在线赛
            matchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The online game opens the same screen as an article, with the game name and
                    // 1 as the last two arguments.
                    ToggleActivityUtils.toArticleDetailActivity(activity, activityable.getUrl(), activityable.getName(), 1);
                }
            });
            // Like and comment binding run last, after model has been set for this bind.
            bindLikeButton();// 点赞
            bindCommentButton();// 评论
        }

        /**
         * 绑定，动态内容布局
         *
         * @param activity
         * @param isRepost 是否是转发
         */
        private void bindContentLayout(final Activity activity, boolean isRepost) {
            // agreeLayout starts hidden on every bind. Only bindAgreementSection, reached in the
            // video branch, shows it again.
            agreeLayout.setVisibility(View.GONE);
            // A repost whose nested state is above 0 shows only the deleted hint. repeatLayout is
            // hidden and the type switch below is skipped.
            if (isRepost && model.getNested_activityable().getState() > 0) {
                deleteHintText.setVisibility(View.VISIBLE);
                repeatLayout.setVisibility(View.GONE);
            } else {
                deleteHintText.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.VISIBLE);
                String activityType;
                // Own post: no repost header and a transparent background. The listener is cleared
                // because a recycled holder may still carry the repost listener set below.
                if (!isRepost) {
                    activityType = model.getActivityable_type();
                    repeatTopLayout.setVisibility(View.GONE);
                    repeatLayout.setBackgroundResource(R.color.color_00000000);
                    viewBottom.setVisibility(View.VISIBLE);
                    repeatLayout.setOnClickListener(null);
                } else {
                    // Repost: gray background, a header with the nested author's nickname, and the
                    // nested text below.
                    activityType = model.getNested_activityable().getActivityable_type();
                    repeatTopLayout.setVisibility(View.VISIBLE);
                    repeatLayout.setBackgroundResource(R.color.color_eef1f2);
                    viewBottom.setVisibility(View.GONE);
                    repeatUserNameText.setText(model.getNested_activityable().getUser().getNickname());
                    String currentTopicStr = "";// 话题
                    // The nested text gets topic spans like the main description, but it is never
                    // cut to 60 characters.
                    if (model.getNested_activityable().getTopics() != null && model.getNested_activityable().getTopics().size() > 0) {
                        for (DynamicModel.TempBean bean : model.getNested_activityable().getTopics()) {
                            currentTopicStr += bean.getTitle();
                        }
                    }
                    String currentDescStr = "";// 描述
                    if (model.getNested_activityable().getDesc() != null && !model.getNested_activityable().getDesc().equals("")) {
                        currentDescStr += model.getNested_activityable().getDesc();
                    }
                    String currentContentStr = currentTopicStr + currentDescStr;
                    if (currentContentStr != null && !currentContentStr.equals("")) {
                        repeatDesText.setVisibility(View.VISIBLE);
                        if (currentTopicStr.length() > 0) {
                            SpannableString spannable = new SpannableString(currentContentStr);
                            int position = 0;
                            for (int i = 0; i < model.getNested_activityable().getTopics().size(); i++) {
                                spannable.setSpan(new ClickText(this.activity, model.getNested_activityable().getTopics().get(i).getId()), position, position + model.getNested_activityable().getTopics().get(i).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                position += model.getNested_activityable().getTopics().get(i).getTitle().length();
                            }
                            repeatDesText.setText(spannable);
                            repeatDesText.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件
                            repeatDesText.setHighlightColor(0);// 去除点击的背景色
                        } else {
                            repeatDesText.setText(currentContentStr);
                        }
                    } else {
                        repeatDesText.setVisibility(View.GONE);
                    }
                    // For posts the repost frame opens the nested item by uuid; for stories it
                    // passes the outer model. The page type and tag rules match the row click.
                    repeatLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {// 动态详情
                            if (pageType != 4) {
                                if (tag != null && (tag.equals("is_hot") || (tag.equals("is_new")))) {// 最热帖、最新帖
                                    if (!activityType.equals("Story")) {// 动态
                                        ToggleActivityUtils.toDynamicDetailActivity(activity, model.getNested_activityable().getUuid(), true, -2);
                                    } else {// 故事
                                        ToggleActivityUtils.toStoryDetailActivity(activity, model, 2, true, -2);
                                    }
                                } else {
                                    if (!activityType.equals("Story")) {// 动态
                                        ToggleActivityUtils.toDynamicDetailActivity(activity, model.getNested_activityable().getUuid());
                                    } else {// 故事
                                        ToggleActivityUtils.toStoryDetailActivity(activity, model, 2);
                                    }
                                }
                            } else {
                                if (!activityType.equals("Story")) {// 动态
                                    ToggleActivityUtils.toDynamicDetailActivity(activity, model.getNested_activityable().getUuid(), true, topicId);
                                } else {// 故事
                                    ToggleActivityUtils.toStoryDetailActivity(activity, model, 2, true, topicId);
                                }
                            }
                        }
                    });
                }
                // Each case sets the visibility of all content layouts for its type. Types other
                // than these six match no case and change none of them.
                switch (activityType) {
                    case "Track":// 雪迹
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.GONE);
                        trailLayout.setVisibility(View.VISIBLE);
                        videoLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.GONE);
                        viewTempHeight.setVisibility(View.GONE);
                        // The track description is a template with placeholder words. nickname is
                        // removed and the five value keys become & separators, so the split yields
                        // the pieces between values. Example: "nickname fell fall_down_count
                        // times" gives " fell & times", then [" fell ", " times"].
                        String str = activityable.getTrack_desc();
                        str = str.replace("nickname", "");//替换固定字符串
                        str = str.replace("fall_down_count", "&");
                        str = str.replace("duration", "&");
                        str = str.replace("ski_distance_kilometer", "&");
                        str = str.replace("top_speed_km_per_hour", "&");
                        str = str.replace("created_at", "&");
                        String[] strs = str.split("&");
                        // With five or more pieces the HTML puts together: nickname and piece 0,
                        // fall count, piece 1, duration, piece 2, distance, piece 3, top speed,
                        // piece 4, the time, then piece 5 if any. created_at is multiplied by
                        // 1000L as a long. Fewer pieces fall back to the plain description.
                        if (strs.length >= 5) {
                            String template = "<font color='#333333'>" +
                                    TextUtils.htmlEncode(String.valueOf(user.getNickname())) +
                                    strs[0] + "</font><font color='#25b8c9'><b><big> " +
                                    activityable.getFall_down_count() + " </big></b></font><font color='#333333'>" +
                                    strs[1] + DateUtil.companyTimeNoSecond(activityable.getDuration()) +
                                    strs[2] + "</font><font color='#25b8c9'><b><big> " +
                                    activityable.getSki_distance_kilometer() + " </big></b></font><font color='#333333'>" +
                                    strs[3] + "</font><font color='#25b8c9'><b><big> " +
                                    activityable.getTop_speed_km_per_hour() + " </big></b></font><font color='#333333'>" +
                                    strs[4] + "</font><font color='#333333'>" +
                                    DateUtil.formatDateLong(activityable.getCreated_at() * 1000L, DateUtil.FORMAT_LONG_No_Second) + "</font><font color='#333333'>" +
                                    (strs.length > 5 ? strs[5] : "") + "</font>";
                            // Only the nickname is HTML-encoded before Html.fromHtml parses the
                            // string; the pieces are used as written.
                            trailDetailText.setText(Html.fromHtml(template));
                        } else {
                            trailDetailText.setText(model.getDesc());
                        }
                        // 雪迹封面
                        if (activityable.getTrack_image() != null && !activityable.getTrack_image().equals("")) {
                            ImageUtils.showNetworkImg(activity, imageOne, activityable.getTrack_image(), R.drawable.trail_dy_bg);
                        } else {
                            imageOne.setImageResource(R.drawable.trail_dy_bg);
                        }
                        break;
                    // Photo posts first show the grid container. Case 1 then swaps to the single
                    // large image in the video area, with the play icon hidden.
                    case "ActPhoto":// 图片
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.GONE);
                        trailLayout.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.VISIBLE);
                        viewTempHeight.setVisibility(View.VISIBLE);
                        // Each count from 2 to 9 shows only the rows it needs and fills imageViews
                        // in display order. Example: 5 photos use twoLayout's two slots above
                        // oneImage9, twoImage9 and threeImage9.
                        switch (activityable.getImages().size()) {
                            case 1:
                                videoLayout.setVisibility(View.VISIBLE);
                                videoIconImage.setVisibility(View.GONE);
                                videoCoverLayout.setVisibility(View.VISIBLE);
                                videoPlayerLayout.setVisibility(View.GONE);
                                otherImageLayout.setVisibility(View.GONE);
                                if (activityable.getImages() != null && activityable.getImages().get(0).getImage().getUrl() != null) {
                                    // The single image is scaled from its natural width and
                                    // height, not squared like the video cover.
                                    ImageUtils.showNetImgScale(activity, videoImage, activityable.getImages().get(0).getImage().getUrl(), R.drawable.dynamic_default_image, activityable.getImages().get(0).getWidth(), activityable.getImages().get(0).getHeight());
                                } else {
                                    videoImage.setImageResource(R.drawable.dynamic_default_image);
                                }
                                break;
                            case 2:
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
                        // Photo i goes into imageViews[i], which the switch sized to the count. A
                        // missing x400 URL gets default_card so no old image remains.
                        if (activityable.getImages().size() != 1) {// 单张图片已在上面单独显示
                            for (int i = 0; i < activityable.getImages().size(); i++) {// 设置图片
                                if (activityable.getImages().get(i) != null && activityable.getImages().get(i).getImage().getX400() != null) {
                                    ImageUtils.showNetworkImg(activity, imageViews.get(i), activityable.getImages().get(i).getImage().getX400(), R.drawable.default_card);
                                } else {
                                    imageViews.get(i).setImageResource(R.drawable.default_card);
                                }
                            }
                        }
                        break;
                    // Every bind resets the video row to its cover with the play icon, so a
                    // recycled row that was playing shows its cover.
                    case "ActVideo":// 视频
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.GONE);
                        trailLayout.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.VISIBLE);
                        otherImageLayout.setVisibility(View.GONE);
                        videoCoverLayout.setVisibility(View.VISIBLE);
                        videoIconImage.setVisibility(View.VISIBLE);
                        videoPlayerLayout.setVisibility(View.GONE);
                        // The holder listens for controller visibility so onVisibilityChange can
                        // swap the extra time bar.
                        videoPlayer.setControllerVisibilityListener(this);
                        videoPlayer.requestFocus();
                        // 封面
                        if (activityable != null && activityable.getSource_video() != null && activityable.getSource_video().getCover() != null && activityable.getSource_video().getCover().getUrl() != null) {
                            ImageUtils.showNetImgSquare(activity, videoImage, activityable.getSource_video().getCover().getUrl(), R.drawable.dynamic_default_image);
                        } else {
                            videoImage.setImageResource(R.drawable.dynamic_default_image);
                        }
                        // Only video posts get the agreement section.
                        bindAgreementSection();// 绑认可不认可部分
                        break;
                    // Story rows hide locationText and repeatDesText; the story card shows its own
                    // title and locations.
                    case "Story":// 故事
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
                            StoryNetModel storyNetModel = activityable.getResources().get(0);
                            // The first resource decides the cover: a video's cover, a picture's
                            // attachment, or a track image. Other types and missing URLs use
                            // default_card.
                            switch (storyNetModel.getResource_able_type()) {// 封面
                                case "Video":// 视频
                                    if (storyNetModel.getResource_able().getCover() != null && storyNetModel.getResource_able().getCover().getUrl() != null) {
                                        ImageUtils.showNetworkImg(activity, coverImage, storyNetModel.getResource_able().getCover().getUrl(), R.drawable.default_card);
                                    } else {// 没有封面则加载默认的
                                        coverImage.setImageResource(R.drawable.default_card);
                                    }
                                    break;
                                case "Picture":// 图片
                                    if (storyNetModel.getResource_able().getAttachment() != null && storyNetModel.getResource_able().getAttachment().getUrl() != null) {
                                        ImageUtils.showNetworkImg(activity, coverImage, storyNetModel.getResource_able().getAttachment().getUrl(), R.drawable.default_card);
                                    } else {// 没有封面则加载默认的
                                        coverImage.setImageResource(R.drawable.default_card);
                                    }
                                    break;
                                case "Track":// 雪迹
                                    if (storyNetModel.getResource_able().getTrack_image_url() != null) {
                                        ImageUtils.showNetworkImg(activity, coverImage, storyNetModel.getResource_able().getTrack_image_url(), R.drawable.default_card);
                                    } else {// 没有封面则加载默认的
                                        coverImage.setImageResource(R.drawable.default_card);
                                    }
                                    break;
                                default:
                                    coverImage.setImageResource(R.drawable.default_card);
                                    break;
                            }
                            // An own story takes its title from the model's desc and hides
                            // describeText, which bind filled earlier in the same call. A reposted
                            // story uses the nested desc.
                            if (!isRepost) {// 标题
                                storyTitleText.setText("" + model.getDesc());
                                describeText.setVisibility(View.GONE);// 隐藏描述
                            } else {
                                storyTitleText.setText("" + model.getNested_activityable().getDesc());
                            }
                            // All ranch names are joined, each followed by four spaces, trailing
                            // spaces included.
                            if (model.getSki_ranches() != null && model.getSki_ranches().size() > 0) {
                                String dingweiStr = "";
                                for (int i = 0; i < model.getSki_ranches().size(); i++) {
                                    dingweiStr += model.getSki_ranches().get(i).getName() + "    ";
                                }
                                stroyLocationText.setText(dingweiStr);
                                stroyLocationText.setVisibility(View.VISIBLE);
                            } else {
                                stroyLocationText.setVisibility(View.GONE);
                            }

                        }
                        break;
                    // Articles hide the repost header and clear the gray background even when
                    // reached through a repost.
                    case "ActUrl":// 文章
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
                    case "OnlineGame":// 在线赛
                        storyLayout.setVisibility(View.GONE);
                        articleLayout.setVisibility(View.GONE);
                        matchLayout.setVisibility(View.VISIBLE);
                        trailLayout.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.GONE);
                        otherImageLayout.setVisibility(View.GONE);
                        viewTempHeight.setVisibility(View.GONE);
                        matchTitleText.setText(activityable.getName());
                        // start_at is passed as is, while the track branch multiplies created_at
                        // by 1000.
                        matchTimeText.setText(DateUtil.formatDateLong(activityable.getStart_at(), DateUtil.FORMAT_LONG_No_Second));
                        // Game type 0 is shown as an individual match; every other value as a team
                        // match.
                        if (activityable.getGame_type() == 0) {//个人赛
                            matchTypeText.setText("个人赛");
                            matchTypeText.setTextColor(ContextCompat.getColor(activity, R.color.color_12aced));
                        } else {//团体赛
                            matchTypeText.setText("团体赛");
                            matchTypeText.setTextColor(ContextCompat.getColor(activity, R.color.color_fc9e53));
                        }
                        // A missing cover or x400 URL shows default_card.
                        if (activityable.getCover() != null && activityable.getCover().getX400() != null) {
                            ImageUtils.showNetworkImg(activity, matchCoverImage, activityable.getCover().getX400(), R.drawable.default_card);
                        } else {
                            matchCoverImage.setImageResource(R.drawable.default_card);
                        }
                        break;
                }
            }
        }

        /**
         * 点赞按钮动态更新，先本地显示点赞，然后发出更新请求
         */
        private void bindLikeButton() {
            // Liked: the count is shown even if it is 0. Not liked: a count of 0 shows the word
            // "赞" instead.
            if (model.isIs_like()) {// 已点赞
                likeButton.setImageResource(R.drawable.dynamic_liked);
                likeText.setText(String.valueOf(model.getLikes_count()));
                likeText.setTextColor(ContextCompat.getColor(activity, R.color.color_25b8c9));
            } else {
                likeButton.setImageResource(R.drawable.dynamic_click_like);
                if (model.getLikes_count() > 0) {
                    likeText.setText(String.valueOf(model.getLikes_count()));
                } else {
                    likeText.setText("赞");
                }
                likeText.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
            }
            likeLayout.setOnClickListener(new View.OnClickListener() {// 点赞方法
                @Override
                public void onClick(View v) {
                    // The model and views change before the presenter call, so the row shows the
                    // new state at once and rebinding keeps it. Example: liked with count 1, a
                    // click gives not liked, count 0 and the word "赞".
                    if (model.isIs_like()) {// 取消点赞
                        model.setIs_like(false);
                        model.setLikes_count(model.getLikes_count() - 1);
                        likeButton.setImageResource(R.drawable.dynamic_click_like);
                        if (model.getLikes_count() > 0) {
                            likeText.setText(String.valueOf(model.getLikes_count()));
                        } else {
                            likeText.setText("赞");
                        }
                        likeText.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
                        presenter.toUnLike(model.getId());
                    } else {// 点赞
                        model.setIs_like(true);
                        // Example: count 4, not liked, a click gives liked and count 5 before
                        // toLike is sent.
                        model.setLikes_count(model.getLikes_count() + 1);
                        likeButton.setImageResource(R.drawable.dynamic_liked);
                        likeText.setText(String.valueOf(model.getLikes_count()));
                        likeText.setTextColor(ContextCompat.getColor(activity, R.color.color_25b8c9));
                        presenter.toLike(model.getId());
                    }
                }
            });
        }

        /**
         * 评论按钮
         */
        private void bindCommentButton() {
            // A count of 0 shows the word "评论" instead of a number.
            if (model.getComments_count() > 0) {
                commentText.setText(String.valueOf(model.getComments_count()));// 评论数
            } else {
                commentText.setText("评论");
            }
            commentText.setOnClickListener(new View.OnClickListener() {// 评论点击事件
                @Override
                public void onClick(View v) {
                    // With comments, the click opens the detail screen by the same page-type and
                    // tag rules as the row click. With none it goes straight to the comment screen
                    // for the model id.
                    if (model.getComments_count() > 0) {
                        if (pageType != 4) {
                            if (tag != null && (tag.equals("is_hot") || (tag.equals("is_new")))) {// 最热帖、最新帖
                                if (!model.getActivityable_type().equals("Story")) {// 动态
                                    ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid(), true, -2);
                                } else {// 故事
                                    ToggleActivityUtils.toStoryDetailActivity(activity, model, 2, true, -2);
                                }
                            } else {
                                if (!model.getActivityable_type().equals("Story")) {// 动态
                                    ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid());
                                } else {// 故事
                                    ToggleActivityUtils.toStoryDetailActivity(activity, model, 2);
                                }
                            }
                        } else {
                            if (!model.getActivityable_type().equals("Story")) {// 动态
                                ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid(), true, topicId);
                            } else {// 故事
                                ToggleActivityUtils.toStoryDetailActivity(activity, model, 2, true, topicId);
                            }
                        }
                    } else {
                        ToggleActivityUtils.toPublishCommentActivity(activity, model.getId());
                    }
                }
            });
        }

        /**
         * 图片拉伸动画
         *
         * @param imgs
         * @param list
         * @param position
         */
        private void openPhotoScan(List<ImageView> imgs, List<DynamicModel.ActivityableBean.ImagesBean> list, int position) {
            List<NativePhotoModel> photos = new ArrayList<>();
            // One entry per photo, each with its URL and natural size. When a slot view exists at
            // the same index, the entry also gets that view's size and window position.
            for (int i = 0; i < list.size(); i++) {
                NativePhotoModel nativePhotoModel = new NativePhotoModel();
                nativePhotoModel.setPath(list.get(i).getImage().getUrl());
                nativePhotoModel.setWidth(list.get(i).getWidth());
                nativePhotoModel.setHeight(list.get(i).getHeight());
                // Photos beyond the length of imgs keep no size or position.
                if (imgs != null && imgs.size() > 0 && i < imgs.size() && imgs.get(i) != null) {
                    nativePhotoModel.setPre_width(imgs.get(i).getWidth());
                    nativePhotoModel.setPre_height(imgs.get(i).getHeight());
                    int[] outLocation = new int[2];
                    imgs.get(i).getLocationInWindow(outLocation);// 获取在当前窗口内的绝对坐标
                    int locationX = outLocation[0];
                    int locationY = outLocation[1];
                    nativePhotoModel.setxLocation(locationX);
                    nativePhotoModel.setyLocation(locationY);
                }
                photos.add(nativePhotoModel);
            }
            // position is the photo shown first; the last argument matches the single-photo call
            // in getView.
            ToggleActivityUtils.toDyPhotoScanActivity(activity, photos, position, 6);
        }

        private void bindAgreementSection() {
            // The logged-in user's id, or 0 when nobody is logged in, is compared with user's id
            // to decide ownership.
            PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(activity);
            int userId = 0;
            if (userBean != null) {
                userId = userBean.getId();
            }
            // Only upgrade videos show the section; other videos hide it and show viewTempHeight
            // again.
            if (activityable.isIs_upgrade()) {// 是否是晋级视频
                agreeLayout.setVisibility(View.VISIBLE);
                viewTempHeight.setVisibility(View.GONE);
                // Board types 1 and 2 fill both level texts and the dialog title. Other values
                // keep the texts from an earlier bind.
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
                // 按钮
                if (activityable.getAgreements_counter() >= activityable.getAgreement_total() || activityable.getDisagreements_counter() >= activityable.getDisagreement_total()) {
                    if (userId == user.getId()) {
                        applyText.setText("去求教");
                        applyText.setBackgroundResource(R.drawable.color_38befd_4px_solid_shape);
                        applyText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        applyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {// 课程类型选择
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
                // 进度条
                if (activityable.getAgreements_counter() >= activityable.getAgreement_total()) {// 认可次数达到最大值
                    approveLayout.setVisibility(View.GONE);
                    approveSuccessLayout.setVisibility(View.VISIBLE);
                    successProgress.setVisibility(View.VISIBLE);
                    failureProgress.setVisibility(View.GONE);
                    approveSuccess.setImageResource(R.drawable.apply_grade_success);
                    // 设置进度条
                    successProgressText.setText(String.valueOf(activityable.getAgreement_total()) + "/" + activityable.getAgreement_total());
                    successProgress.setMax(activityable.getAgreement_total());
                    successProgress.setProgress(activityable.getAgreement_total());
                } else if (activityable.getDisagreements_counter() >= activityable.getDisagreement_total()) {// 不认可次数达到最大值
                    approveLayout.setVisibility(View.GONE);
                    approveSuccessLayout.setVisibility(View.VISIBLE);
                    successProgress.setVisibility(View.GONE);
                    failureProgress.setVisibility(View.VISIBLE);
                    approveSuccess.setImageResource(R.drawable.apply_grade_failure);
                    // 设置进度条
                    successProgressText.setText(String.valueOf(activityable.getDisagreement_total()) + "/" + activityable.getDisagreement_total());
                    failureProgress.setMax(activityable.getDisagreement_total());
                    failureProgress.setProgress(activityable.getDisagreement_total());
                } else {// 可进行认可进度
                    // Both result bars get their max now, so it is already set when a later event
                    // switches the row to a result layout.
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
                    // The owner sees teachText instead of the vote buttons. INVISIBLE keeps the
                    // buttons' space in the layout.
                    if (userId == user.getId()) {// 视频发布者是自己
                        teachText.setVisibility(View.VISIBLE);
                        agreeButton.setVisibility(View.INVISIBLE);
                        disagreeButton.setVisibility(View.INVISIBLE);
                    } else {
                        teachText.setVisibility(View.GONE);
                        agreeButton.setVisibility(View.VISIBLE);
                        disagreeButton.setVisibility(View.VISIBLE);
                        // is_agreement is checked first. Agreed turns agree into a cancel button
                        // and disables disagree, disagreed does the reverse, and with neither both
                        // buttons are enabled in the solid style.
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
                agreeLayout.setVisibility(View.GONE);
                viewTempHeight.setVisibility(View.VISIBLE);
            }
            // These listeners are set even when the section is hidden and read activityable when
            // clicked. oneProgressLayout and successProgress pass 1, twoProgressLayout and
            // failureProgress pass 2.
            oneProgressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toAgreementListActivity(activity, activityable.getId(), 1);
                }
            });
            twoProgressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toAgreementListActivity(activity, activityable.getId(), 2);
                }
            });
            // Shows a dialog titled with skillLevelText and the item's level description;
            // oneUpgradeText below does the same.
            gradeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = View.inflate(activity, R.layout.custom_text_dialog_layout, null);
                    ViewUtils.showTextDiaog(activity, view, skillLevelText, activityable.getSkill_level_desc());
                }
            });
            oneUpgradeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = View.inflate(activity, R.layout.custom_text_dialog_layout, null);
                    ViewUtils.showTextDiaog(activity, view, skillLevelText, activityable.getSkill_level_desc());
                }
            });
            successProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toAgreementListActivity(activity, activityable.getId(), 1);
                }
            });
            failureProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toAgreementListActivity(activity, activityable.getId(), 2);
                }
            });
        }

        @Override
        public void onVisibilityChange(int visibility) {
            // While the controller is visible its own bar is used and the extra time bar hides;
            // when it is gone the extra bar shows. Other values, such as INVISIBLE, change
            // nothing.
            switch (visibility) {
                case View.VISIBLE:
                    if (exoProgressOther != null) {
                        exoProgressOther.setVisibility(View.GONE);
                    }
                    break;
                case View.GONE:
                    if (exoProgressOther != null) {
                        exoProgressOther.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }
}
