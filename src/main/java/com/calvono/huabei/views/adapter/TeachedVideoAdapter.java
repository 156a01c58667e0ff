/*
 * Shows a list of video entries as RecyclerView rows and keeps them in step with claim-status
 * events. Callers load or page in entries through fillData. onBindViewHolder passes each entry to
 * ViewHolder.bindData, together with the adapter's skiType, viewMode and pageType and one shared
 * Presenter_UpdateTeachStatus. bindData fills in the cover, grade, user badges and a layout chosen
 * by status, and wires listeners that open screens, post share events or ask the presenter to give
 * up or re-take a video. The constructor registers the adapter on the HermesEventBus, and
 * UpdateVStatusEveBus events then edit or drop entries and refresh the list.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TeachMainShareEveBus;
import com.calvono.huabei.model.TeachSelfShareEveBus;
import com.calvono.huabei.model.UpdateVStatusEveBus;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.presenters.Presenter_UpdateTeachStatus;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class TeachedVideoAdapter extends RecyclerView.Adapter<TeachedVideoAdapter.ViewHolder> {
    /**
     * Null until the first fillData, and getItemCount treats null as empty. It holds the caller's
     * list object itself, which later appends modify in place.
     */
    private List<VideoDetailModel.DataBean> dataList;
    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * In bindData this decides which share event is posted and, for status 3, whether the claim
     * time or the teacher block is shown. The values tested are 2, 4 and 6.
     */
    private int viewMode;
    private int skiType;
    private int pageType;
    /**
     * One presenter shared by the dialogs of every row, built with the hosting Activity.
     */
    private Presenter_UpdateTeachStatus teachStatusPresenter;

    public TeachedVideoAdapter(Activity context, int skiType, int viewMode, int pageType) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.viewMode = viewMode;
        this.skiType = skiType;
        this.pageType = pageType;
        teachStatusPresenter = new Presenter_UpdateTeachStatus(activity);
        // Registration comes after all fields are set, because the event handler reads activity
        // and dataList as soon as events can arrive.
        HermesEventBus.getDefault().register(this);
    }

    /**
     * Replaces the list when nothing is loaded yet or isClean is true. Otherwise it appends only
     * entries not already present, judged by DataBean.equals, and keeps the existing order.
     * Example: holding [A, B] and given [B, C] with isClean false, the result is [A, B, C].
     */
    public void fillData(List<VideoDetailModel.DataBean> dataList, boolean isClean) {
        if (this.dataList == null || isClean) {
            //新数据
            this.dataList = dataList;
        } else {//追加数据
            for (VideoDetailModel.DataBean dataBean : dataList) {
                // contains scans the list linearly, so appending n entries to m costs about n×m
                // equals calls.
                if (!this.dataList.contains(dataBean)) {
                    this.dataList.add(dataBean);
                }
            }
        }
        // A full refresh, so every visible row is bound again.
        notifyDataSetChanged();
    }

    /**
     * MAIN mode delivers the event on the UI thread, which notifyDataSetChanged and the row views
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateVStatusEveBus eveBus) {
        // Only events with fromWhere 2 are handled. Events that arrive before any data is loaded
        // are ignored.
        if (eveBus.fromWhere == 2 && dataList != null) {
            for (VideoDetailModel.DataBean dataBean : dataList) {
                // Only the first entry whose uuid matches is changed. Type 2 marks it as claimed
                // by the logged-in user, and any other type removes it.
                if (dataBean.getUuid().equals(eveBus.videoId)) {
                    if (eveBus.type == 2) {
                        dataBean.setStatus(2);
                        // Only the nickname is filled in, taken from the logged-in user; the other
                        // accept-user fields are left unset.
                        VideoDetailModel.DataBean.AcceptUserBean acceptUserBean =
                                new VideoDetailModel.DataBean.AcceptUserBean();
                        acceptUserBean.setNickname(LoginManager.getUserLogined(activity).getNickname());
                        dataBean.setAccept_user(acceptUserBean);
                        notifyDataSetChanged();
                    } else {
                        dataList.remove(dataBean);
                        notifyDataSetChanged();
                    }
                    // Leaving the loop right after the change matters after remove, because
                    // continuing a for-each over a list changed by remove could throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    @Subscribe()
    public void onEvent(Boolean ask) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent still
        // supplies the layout params.
        View itemView = inflater.inflate(R.layout.teached_video_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // skiType is read at bind time, so a row's ski-style click uses the value that was current
        // when that row was last bound.
        holder.bindData(activity, dataList.get(position), skiType, viewMode, teachStatusPresenter, pageType, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Does not notify the adapter, so rows already bound keep the old value in their ski-style
     * listener until they are bound again.
     */
    public void updateSkiType(int skiType) {
        this.skiType = skiType;
    }

    /**
     * Static, so holders keep no reference to the adapter; the activity and presenter come in
     * through bindData instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.video_cover_image)
        ImageView videoCoverImage;
        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.sex_image)
        ImageButton sexImage;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.share_button)
        ImageButton shareButton;
        @InjectView(R.id.contrast_button)
        ImageButton contrastButton;
        @InjectView(R.id.start_time_text)
        TextView startTimeText;
        @InjectView(R.id.desc_text)
        TextView descText;
        @InjectView(R.id.logo_image)
        ImageView logoImage;
        @InjectView(R.id.logo_name_text)
        TextView logoNameText;
        @InjectView(R.id.teacher_name_text)
        TextView teacherNameText;
        @InjectView(R.id.teacher_name_layout)
        LinearLayout teacherNameLayout;
        @InjectView(R.id.comment_name_text)
        TextView commentNameText;
        @InjectView(R.id.comment_grid)
        GridView commentGrid;
        @InjectView(R.id.comment_layout)
        LinearLayout commentLayout;
        @InjectView(R.id.no_comment_text)
        TextView noCommentText;
        @InjectView(R.id.last_time_text)
        TextView lastTimeText;
        @InjectView(R.id.steal_count_text)
        TextView stealCountText;
        @InjectView(R.id.cancel_teach_button)
        Button cancelTeachButton;
        @InjectView(R.id.out_time_text)
        TextView outTimeText;
        @InjectView(R.id.ski_style_button)
        Button skiStyleButton;
        @InjectView(R.id.grade_text)
        TextView gradeText;
        /**
         * A new instance is made each time an evaluated status-3 row is bound in viewMode 4.
         */
        private CommentStarAdapter commentStarAdapter;
        /**
         * Border colour from the inflated layout, saved so each bind can restore it before
         * applying a gender colour.
         */
        private int defaultBorderColor;

        ViewHolder(View convertView) {
            super(convertView);
            // Must run before portraitImage is read below, because the fields are null until
            // injection assigns them.
            ButterKnife.inject(this, convertView);
            defaultBorderColor = portraitImage.getBorderColor();
        }

        /**
         * Holders are recycled, so branches set the hidden state of views as well as the shown
         * state; otherwise a row could keep a previous entry's text, image or visibility.
         * Listeners are attached again on each call and capture this call's data and position.
         */
        public void bindData(final Activity activity, final VideoDetailModel.DataBean data, int skiType, final int viewMode,
                             final Presenter_UpdateTeachStatus presenter, int pageType, final int position) {
            //封面
            if (data.getVideo() != null && data.getVideo().getCover() != null && data.getVideo().getCover().getX400() != null) {
                // A missing video, cover or 400 variant falls back to default_card, and ImageUtils
                // also gets default_card as its placeholder.
                ImageUtils.showNetworkImg(activity, videoCoverImage,
                        data.getVideo().getCover().getX400(), R.drawable.default_card);
            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }
            //评分
            String star = data.getStar();
            // A null star or the exact string "0.0" hides the grade. A star of "4.5" shows the
            // label followed by 4.5 in orange, enlarged.
            if (star != null && !star.equals("0.0")) {
                // API 24 and later use the overload that takes flags; below that level the
                // single-argument form is used.
                if (Build.VERSION.SDK_INT >= 24) {
                    gradeText.setText(Html.fromHtml("教学评分" + "<font color='#ff5a00'><big>" + star + "</big></font>",
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    gradeText.setText(Html.fromHtml("教学评分" + "<font color='#ff5a00'><big>" + star + "</big></font>"));
                }
                gradeText.setVisibility(View.VISIBLE);
            } else {
                gradeText.setVisibility(View.GONE);
            }
            //头像
            if (data != null && data.getUser() != null) {
                if (data.getUser().getAvatar() != null && data.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage,
                            data.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                //名称
                nameText.setText(data.getUser().getNickname());
                //性别
                portraitImage.setBorderColor(defaultBorderColor);
                switch (data.getUser().getGender()) {
                    // Gender 1 and 2 pick a border colour; other values keep the layout's border
                    // colour.
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                }
                //等级
                if (data.getUser().getSnow_skill_level() == 0 && data.getUser().getSki_skill_level() == 0) {
                    switch (data.getUser().getPreference()) {
                        case 1:
                            oneBoardText.setVisibility(View.VISIBLE);
                            twoBoardText.setVisibility(View.GONE);
                            oneBoardText.setText("0级");
                            break;
                        case 2:
                            twoBoardText.setVisibility(View.VISIBLE);
                            oneBoardText.setVisibility(View.GONE);
                            twoBoardText.setText("0级");
                            break;
                        default:
                            oneBoardText.setVisibility(View.GONE);
                            twoBoardText.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    if (data.getUser().getSnow_skill_level() != 0) {
                        oneBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setText(String.valueOf(data.getUser().getSnow_skill_level()) + "级");
                    } else {
                        oneBoardText.setVisibility(View.GONE);
                    }
                    if (data.getUser().getSki_skill_level() != 0) {
                        twoBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setText(String.valueOf(data.getUser().getSki_skill_level()) + "级");
                    } else {
                        twoBoardText.setVisibility(View.GONE);
                    }
                }
            }
            //流派
            if (data.getSki_style() != null && data.getSki_style().getKey() != null) {
                String skiStyle = data.getSki_style().getKey();
                skiStyleButton.setText(skiStyle);
            } else {
                // Cleared so a recycled row does not keep the previous entry's style text.
                skiStyleButton.setText("");
            }
            //描述
            if (data.getMemo() != null && !data.getMemo().equals("")) {
                descText.setText(data.getMemo());
            } else {
                descText.setText("");
            }
            // Statuses 2, 3 and 4 each decide which of the time, teacher, comment, deadline,
            // steal-count and timeout views appear.
            switch (data.getStatus()) {
                case 2://自己已经认领
                    //时间
                    String startAcceptTime = DateUtil.formatDateLong(data.getAccepted_at() * 1000L, DateUtil.FORMAT_LONG);
                    startTimeText.setText("认领于" + startAcceptTime);
                    //布局
                    teacherNameLayout.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    noCommentText.setVisibility(View.GONE);
                    lastTimeText.setVisibility(View.VISIBLE);
                    stealCountText.setVisibility(View.GONE);
                    outTimeText.setVisibility(View.GONE);
                    // Status 2 is the only case that shows the cancel button; statuses 3 and 4
                    // hide it.
                    cancelTeachButton.setVisibility(View.VISIBLE);
                    //截止时间
                    String endAcceptTime = DateUtil.formatDateLong(data.getAccepted_at() * 1000L + data.getEdit_duration() * 1000, DateUtil.FORMAT_HOUR_MINUTE);
                    String endAcceptHint = "<font color='#999999'>请在</font>" + "<font color='#666666'>" +
                            endAcceptTime + "</font><font color='#999999'>前完成指教</font>";
                    lastTimeText.setText(Html.fromHtml(endAcceptHint));
                    break;
                case 3://别人已经认领，且指教完成
                    //被偷学次数
                    String stealCount = "<font color='#999999'>被偷学</font><font color='#25b8c9'>" +
                            String.valueOf(data.getAudition_count())
                            + "</font><font color='#999999'>次</font>";
                    stealCountText.setText(Html.fromHtml(stealCount));
                    //布局
                    stealCountText.setVisibility(View.VISIBLE);
                    cancelTeachButton.setVisibility(View.GONE);
                    outTimeText.setVisibility(View.GONE);
                    // viewMode 4 shows the claim time and the evaluation state. Other modes show
                    // the coach time and the user who claimed the video.
                    if (viewMode == 4) {//个人中心的,评论人，则显示自己认领该视频的时间
                        String acceptedTime = DateUtil.formatDateLong(data.getAccepted_at() * 1000L, DateUtil.FORMAT_LONG);
                        startTimeText.setText("认领于" + acceptedTime);
                        //布局
                        teacherNameLayout.setVisibility(View.GONE);
                        // An evaluated entry gets a star grid filled from the same star string
                        // used for the grade above. An unevaluated one shows the no-comment text
                        // instead.
                        if (data.isEvaluated()) {
                            //评论信息
                            commentStarAdapter = new CommentStarAdapter(activity);
                            commentGrid.setAdapter(commentStarAdapter);
                            commentStarAdapter.fillData(data.getStar());
                            commentLayout.setVisibility(View.VISIBLE);
                            noCommentText.setVisibility(View.GONE);
                            lastTimeText.setVisibility(View.GONE);
                            commentNameText.setText(data.getUser().getNickname() + "的评价：");
                        } else {
                            commentLayout.setVisibility(View.GONE);
                            noCommentText.setVisibility(View.VISIBLE);
                            lastTimeText.setVisibility(View.GONE);
                        }
                    } else {//显示老师
                        //指教时间
                        String startCoachTime = DateUtil.formatDateLong(data.getCoach_at() * 1000L, DateUtil.FORMAT_LONG);
                        startTimeText.setText("点评于" + startCoachTime);
                        //布局
                        teacherNameLayout.setVisibility(View.VISIBLE);
                        commentLayout.setVisibility(View.GONE);
                        noCommentText.setVisibility(View.GONE);
                        lastTimeText.setVisibility(View.GONE);
                        if (data.getAccept_user() != null) {
                            //logo
                            if (data.getAccept_user().getSki_school() != null) {
                                logoImage.setVisibility(View.INVISIBLE);
                                if (data.getAccept_user().getSki_school().getName() != null) {
                                    logoNameText.setText(data.getAccept_user().getSki_school().getName() + "：");
                                }
                            } else {
                                logoImage.setVisibility(View.VISIBLE);
                                if (data.getAccept_user().getInstructor_levels() != null &&
                                        data.getAccept_user().getInstructor_levels().size() > 0) {
                                    // Only index 0 of instructor_levels is read, and the size
                                    // check above guards that get(0).
                                    if (data.getAccept_user().getInstructor_levels().get(0).getFull_logo() != null
                                            && data.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl() != null) {
                                        ImageUtils.showNetworkImg(activity, logoImage,
                                                data.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(), R.drawable.default_portrait);
                                    } else {
                                        logoImage.setImageResource(R.drawable.default_portrait);
                                    }
                                    if (data.getAccept_user().getInstructor_levels().get(0).getShort_name() != null) {
                                        logoNameText.setText(data.getAccept_user().getInstructor_levels().get(0).getShort_name() + "：");
                                    }
                                } else if (data.getAccept_user().getKol() != null) {
                                    if (data.getAccept_user().getKol().getFull_logo() != null
                                            && data.getAccept_user().getKol().getFull_logo().getUrl() != null) {
                                        ImageUtils.showNetworkImg(activity, logoImage, data.getAccept_user().getKol().getFull_logo().getUrl(), R.drawable.default_portrait);
                                    } else {
                                        logoImage.setImageResource(R.drawable.default_portrait);
                                    }
                                    if (data.getAccept_user().getKol().getShort_name() != null) {
                                        logoNameText.setText(data.getAccept_user().getKol().getShort_name() + "：");
                                    }
                                }
                            }
                            //昵称
                            teacherNameText.setText(data.getAccept_user().getNickname());
                        }
                    }
                    break;
                // Status 4 shows the same deadline line as status 2, adds the timeout text and
                // hides the cancel button.
                case 4://认领倒计时
                    String acceptTime = DateUtil.formatDateLong(data.getAccepted_at() * 1000L, DateUtil.FORMAT_LONG);
                    startTimeText.setText("认领于" + acceptTime);
                    //布局
                    teacherNameLayout.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    noCommentText.setVisibility(View.GONE);
                    lastTimeText.setVisibility(View.VISIBLE);
                    stealCountText.setVisibility(View.GONE);
                    cancelTeachButton.setVisibility(View.GONE);
                    outTimeText.setVisibility(View.VISIBLE);
                    //截止时间
                    String timeOut = DateUtil.formatDateLong(data.getAccepted_at() * 1000L + data.getEdit_duration() * 1000, DateUtil.FORMAT_HOUR_MINUTE);
                    String timeHint = "<font color='#999999'>请在</font>" + "<font color='#666666'>" +
                            timeOut + "</font><font color='#999999'>前完成指教</font>";
                    lastTimeText.setText(Html.fromHtml(timeHint));
                    break;
            }
            //预览
            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any status other than 4 opens the detail screen for the uuid. Status 4 shows
                    // a prompt instead; any click closes it first, and only bt_ok calls giveTeach
                    // with this row's uuid and its bind-time position.
                    if (data.getStatus() != 4) {
                        ToggleActivityUtils.toTeachDetailActivity(activity, data.getUuid());
                    } else {
                        View dialogView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                        ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          ViewUtils.closePromptDiaog();
                                                          if (v.getId() == R.id.bt_ok) {
                                                              presenter.giveTeach(data.getUuid(), 2, 2, position);
                                                          }
                                                      }
                                                  }, activity, dialogView, "您认领的视频已过时\n（认领后" + DateUtil.companyTime(data.getEdit_duration()) + "内未编辑成功）",
                                activity.getResources().getString(R.string.cancel), "重新认领");
                    }
                }
            });
            //分享
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Modes 4 and 6 post the self-share event and mode 2 posts the main-share
                    // event, each carrying the uuid and share url. Any other mode does nothing.
                    if (viewMode == 6 || viewMode == 4) {
                        HermesEventBus.getDefault().post(new TeachSelfShareEveBus(data.getUuid(), data.getShare_url()));
                    } else if (viewMode == 2) {
                        HermesEventBus.getDefault().post(new TeachMainShareEveBus(data.getUuid(), data.getShare_url()));
                    }
                }
            });
            //对比
            contrastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //取消指教
            cancelTeachButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmation prompt; only a click on bt_ok goes on to cancelTeach, with
                    // the entry's uuid and consultation user uuid.
                    View dialogView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      ViewUtils.closePromptDiaog();
                                                      if (v.getId() == R.id.bt_ok) {
                                                          presenter.cancelTeach(data.getUuid(), data.getConsultation_user_uuid(), 1,
                                                                  2);
                                                      }
                                                  }
                                              }, activity, dialogView, "确定放弃指教该视频吗？",
                            activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.ok));
                }
            });
            // pageType has no setter, so an adapter built with pageType 2 never sets this listener
            // on its rows.
            if (pageType != 2) {
                //滑雪流派
                skiStyleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the teach-list screen filtered by the style's value and key, plus
                        // skiType as captured at bind time. A null style makes the click do
                        // nothing.
                        if (data.getSki_style() != null) {
                            ToggleActivityUtils.toShowTeachListActivity(activity, 2, skiType,
                                    data.getSki_style().getValue(), data.getSki_style().getKey());
                        }
                    }
                });
            }
        }
    }
}
