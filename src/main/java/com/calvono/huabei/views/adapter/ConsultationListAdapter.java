/*
 * Shows a list of video items in a RecyclerView, giving each item one of two row layouts according
 * to its status and the logged-in user. fillData sets or extends videoList and refreshes every
 * row, and getItemViewType picks 0 or 1. onCreateViewHolder turns 0 into a ViewHolder on
 * teached_video_item and anything else into a ViewHolder2 on ask_for_video_item, and
 * onBindViewHolder hands the item to bindTeachedVideo or bindAskVideo by holder class. Actions
 * leave the rows through navigation, HermesEventBus share events and the presenter shared by all
 * ask rows. The adapter registers on HermesEventBus when built and removes a row when a
 * DeleteTeachEveBus with its id arrives.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DeleteTeachEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeachMainShareEveBus;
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

public class ConsultationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Null until the first fillData; getItemCount reports that as zero rows and the delete handler
     * skips it. fillData stores the caller's list object itself, so appends made later go into
     * that same list.
     */
    private List<VideoDetailModel.DataBean> videoList;
    /**
     * Context for inflation, login lookups, colours, image loading and navigation; it is also
     * passed to every bind call.
     */
    private Activity activity;
    /**
     * Built once here and handed to each ViewHolder2 bind, so all ask rows send their cancel,
     * claim and profile requests through this one instance.
     */
    private Presenter_UpdateTeachStatus updateTeachStatusPresenter;

    public ConsultationListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        updateTeachStatusPresenter = new Presenter_UpdateTeachStatus(this.activity);
        HermesEventBus.getDefault().register(this);
    }

    /**
     * 用给定的 List 填充 RecyclerView
     *
     * @param videoList 给定的 List
     * @param isForce   用videoList 填充 RecyclerView
     */
    public void fillData(List<VideoDetailModel.DataBean> videoList, boolean isForce) {
        // The list is replaced on the first fill or when isForce is true. Otherwise only items not
        // already present, as judged by equals, are appended at the end, which also skips repeats
        // inside the incoming list. Example: current [A, B] and incoming [B, C, C] with isForce
        // false give [A, B, C]. The append path iterates the argument, so it must not be null
        // then.
        if (this.videoList == null || isForce) {
            this.videoList = videoList;
        } else {
            for (VideoDetailModel.DataBean data : videoList) {
                if (!this.videoList.contains(data)) {
                    this.videoList.add(data);
                }
            }
        }

        // One full refresh covers both paths, since replacing can change every position and
        // appending adds an unknown count.
        notifyDataSetChanged();
    }

    /**
     * viewType 0 builds a ViewHolder on the teached layout, and every other value builds a
     * ViewHolder2 on the ask layout; these values must stay in step with getItemViewType.
     * Inflating with attachToRoot false gives the row parent's layout params while leaving
     * attachment to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.teached_video_item, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.ask_for_video_item, parent, false);
            viewHolder = new ViewHolder2(view);
        }
        return viewHolder;
    }

    /**
     * Statuses 3 and 4 always give 0, and every status other than 2, 3 or 4 gives 1; only status 2
     * looks at who is viewing.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        VideoDetailModel.DataBean item = videoList.get(position);
        switch (item.getStatus()) {
            case 2:
                // The logged-in user is read on every call. When one exists, accept_user is read
                // without a null check, so a status-2 item is expected to carry it.
                PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
                // Example: accept_user id 7 and viewer id 9 give 1, the ask layout; viewer id 7
                // gives 0.
                if (user != null) {
                    //当前用户不是接受者时按求教样式显示
                    type = item.getAccept_user().getId() != user.getId() ? 1 : 0;
                    //用户没登录
                } else {
                    type = 0;
                }
                break;
            case 3:
            case 4:
                type = 0;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    /**
     * 删除item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteTeachEveBus deleteTeachEveBus) {
        if (videoList == null) {
            return;
        }
        for (VideoDetailModel.DataBean data : videoList) {
            if (data.getId() == deleteTeachEveBus.videoId) {
                videoList.remove(data);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent() {

    }

    /**
     * The holder's class, fixed at creation by viewType, decides the bind method. ViewHolder2 also
     * gets the shared presenter and this position, which its claim and profile requests pass on.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindTeachedVideo(activity, videoList.get(position));
        } else {
            ((ViewHolder2) holder).bindAskVideo(activity, videoList.get(position), updateTeachStatusPresenter, position);
        }
    }

    /**
     * A null list counts as zero rows, so the adapter can be attached before any fillData.
     */
    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each id must exist in the row layout and each field type must match its widget, or
         * injection fails when the holder is created.
         */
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
        @InjectView(R.id.teach_layout)
        RelativeLayout teachLayout;

        private CommentStarAdapter commentStarAdapter;
        /**
         * Border colour the avatar has from the layout, kept so every bind can restore it before
         * applying a gender colour. Without that, a reused holder would carry the previous item's
         * colour into a row whose gender is neither 1 nor 2.
         */
        private int defaultBorderColor;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Read only after inject, since portraitImage is null until then.
            defaultBorderColor = portraitImage.getBorderColor();
        }

        /**
         * Fills one teached row. Statuses 2, 3 and 4, the only ones getItemViewType sends here, each
         * set the visibility of every status-dependent view.
         */
        public void bindTeachedVideo(Activity activity, VideoDetailModel.DataBean item) {
            // The x400 cover is loaded only when video, cover and URL are all present; otherwise
            // default_card is set directly, which also replaces a cover left from the holder's
            // previous item.
            if (item.getVideo() != null && item.getVideo().getCover() != null && item.getVideo().getCover().getX400() != null) {
                ImageUtils.showNetworkImg(activity, videoCoverImage, item.getVideo().getCover().getX400(), R.drawable.default_card);
            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }
            // With no user the whole block is skipped, so avatar, name, border and level badges
            // keep what this holder showed last.
            if (item != null && item.getUser() != null) {
                if (item.getUser().getAvatar() != null && item.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage, item.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                nameText.setText(item.getUser().getNickname());
                // Gender 1 and 2 choose the avatar border colour; any other value keeps the
                // layout's.
                portraitImage.setBorderColor(defaultBorderColor);
                switch (item.getUser().getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                }
                // With both skill levels at 0, a single "0级" badge goes on the board named by
                // preference (1 for oneBoardText, 2 for twoBoardText), and other preference values
                // hide both badges. Otherwise each nonzero level gets its own badge and a zero
                // level is hidden. Example: snow 3 and ski 0 show only "3级" on oneBoardText.
                if (item.getUser().getSnow_skill_level() == 0 && item.getUser().getSki_skill_level() == 0) {
                    switch (item.getUser().getPreference()) {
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
                    if (item.getUser().getSnow_skill_level() != 0) {
                        oneBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setText(String.valueOf(item.getUser().getSnow_skill_level()) + "级");
                    } else {
                        oneBoardText.setVisibility(View.GONE);
                    }
                    if (item.getUser().getSki_skill_level() != 0) {
                        twoBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setText(String.valueOf(item.getUser().getSki_skill_level()) + "级");
                    } else {
                        twoBoardText.setVisibility(View.GONE);
                    }
                }
            }
            // A missing style or key sets an empty text, so the tag never shows the previous
            // item's style.
            if (item.getSki_style() != null && item.getSki_style().getKey() != null) {
                skiStyleButton.setText(item.getSki_style().getKey());
            } else {
                skiStyleButton.setText("");
            }
            // An empty memo counts as absent and clears descText.
            if (item.getMemo() != null && !item.getMemo().equals("")) {
                descText.setText(item.getMemo());
            } else {
                descText.setText("");
            }
            switch (item.getStatus()) {
                case 2:
                case 4: {
                    // Status 4 is a claim whose time ran out: the out-of-time label shows instead
                    // of the cancel button.
                    // Timestamps are in seconds; the 1000L factor turns them into milliseconds
                    // using long arithmetic.
                    startTimeText.setText("认领于" + DateUtil.formatDateLong(item.getAccepted_at() * 1000L, DateUtil.FORMAT_LONG));
                    // In the claimed and expired states the teacher line, comment views and steal
                    // count are hidden, and only the deadline line is shown.
                    teacherNameLayout.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.GONE);
                    noCommentText.setVisibility(View.GONE);
                    lastTimeText.setVisibility(View.VISIBLE);
                    stealCountText.setVisibility(View.GONE);
                    outTimeText.setVisibility(item.getStatus() == 4 ? View.VISIBLE : View.GONE);
                    cancelTeachButton.setVisibility(item.getStatus() == 4 ? View.GONE : View.VISIBLE);
                    String text1 = "<font color='#999999'>请在</font>";
                    // The deadline is accepted_at plus edit_duration, both in seconds, turned into
                    // milliseconds and printed as hour and minute. Example: accepted_at 1000 and
                    // edit_duration 3600 give 1,000,000 + 3,600,000 = 4,600,000 ms.
                    String text2 = "<font color='#25b8c9'>" + DateUtil.formatDateLong(item.getAccepted_at() * 1000L + item.getEdit_duration() * 1000, DateUtil.FORMAT_HOUR_MINUTE) + "</font>";
                    String text3 = "<font color='#999999'>前完成指教</font>";
                    // Html.fromHtml joins the three font spans into one styled text, so the
                    // deadline stands out in a different colour from the words around it.
                    lastTimeText.setText(Html.fromHtml(text1 + text2 + text3));
                    break;
                }
                case 3: {
                    // audition_count sits in its own colour span between fixed words; a count of 5
                    // renders as the prefix, 5 and the suffix.
                    String html = "<font color='#333333'>被偷学</font><font color='#25b8c9'>" + String.valueOf(item.getAudition_count()) + "</font><font color='#333333'>次</font>";
                    stealCountText.setText(Html.fromHtml(html));
                    stealCountText.setVisibility(View.VISIBLE);
                    cancelTeachButton.setVisibility(View.GONE);
                    outTimeText.setVisibility(View.GONE);
                    // The reviewed row dates itself from coach_at, in seconds like accepted_at,
                    // instead of from the claim time.
                    startTimeText.setText("点评于" + DateUtil.formatDateLong(item.getCoach_at() * 1000L, DateUtil.FORMAT_LONG));
                    teacherNameLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.GONE);
                    noCommentText.setVisibility(View.GONE);
                    lastTimeText.setVisibility(View.GONE);
                    // The teacher's badge comes from the first source present. A ski school gives
                    // only its name; otherwise the first instructor level, or failing that the kol
                    // entry, gives a logo and short name. Each name text is set only when
                    // non-null, so a null name leaves the text from the holder's previous item.
                    if (item.getAccept_user() != null) {
                        if (item.getAccept_user().getSki_school() != null) {
                            // INVISIBLE hides the logo but keeps its layout space.
                            logoImage.setVisibility(View.INVISIBLE);
                            if (item.getAccept_user().getSki_school().getName() != null) {
                                logoNameText.setText(item.getAccept_user().getSki_school().getName() + "：");
                            }
                        } else {
                            logoImage.setVisibility(View.VISIBLE);
                            // Only the first instructor level is consulted, however many the list
                            // holds.
                            if (item.getAccept_user().getInstructor_levels() != null && item.getAccept_user().getInstructor_levels().size() > 0) {
                                if (item.getAccept_user().getInstructor_levels().get(0).getFull_logo() != null && item.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(activity, logoImage, item.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if (item.getAccept_user().getInstructor_levels().get(0).getShort_name() != null) {
                                    logoNameText.setText(item.getAccept_user().getInstructor_levels().get(0).getShort_name() + "：");
                                }
                            } else if (item.getAccept_user().getKol() != null) {
                                if (item.getAccept_user().getKol().getFull_logo() != null && item.getAccept_user().getKol().getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(activity, logoImage, item.getAccept_user().getKol().getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if (item.getAccept_user().getKol().getShort_name() != null) {
                                    logoNameText.setText(item.getAccept_user().getKol().getShort_name() + "：");
                                }
                            }
                        }
                        // The nickname is set whichever badge source was used, including the
                        // school case.
                        teacherNameText.setText(item.getAccept_user().getNickname());
                    }
                    break;
                }
                default:
                    break;
            }

            // Listeners are set again on every bind, replacing those of the holder's previous
            // item. Each one captures this bind's item, so a click acts on the item now shown.
            teachLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen is opened with the item's uuid, not its numeric id.
                    ToggleActivityUtils.toTeachDetailActivity(activity, item.getUuid());
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing is only posted as a TeachMainShareEveBus carrying uuid and share
                    // URL; any subscriber to that event does the rest.
                    HermesEventBus.getDefault().post(new TeachMainShareEveBus(item.getUuid(), item.getShare_url()));
                }
            });

            contrastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


    /**
     * Row holder for the ask layout, injected through
     * ConsultationListAdapter$ViewHolder2$$ViewInjector. It has fifteen of the teached holder's
     * views plus teachButton, teachIngText and teachIntegralText, and no comment, deadline or
     * steal-count views.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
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
        @InjectView(R.id.ski_style_button)
        Button skiStyleButton;
        @InjectView(R.id.teach_button)
        Button teachButton;
        @InjectView(R.id.teach_ing_text)
        TextView teachIngText;
        @InjectView(R.id.teach_integral_text)
        TextView teachIntegralText;
        private int defaultBorderColor;

        ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Captured after inject for the same reason as in ViewHolder: each bind restores it
            // before a gender colour is chosen.
            defaultBorderColor = portraitImage.getBorderColor();
        }


        /**
         * Fills one ask row; cover, avatar, border, badge, style and memo follow the same rules as
         * bindTeachedVideo. Rows arrive here for status 1, for status 2 when a logged-in viewer is
         * not the accept_user, and for any status outside 2, 3 and 4. Only 1 and 2 have a case, so
         * other statuses leave the status views and the teachButton listener as the holder had
         * them.
         */
        public void bindAskVideo(Activity activity, VideoDetailModel.DataBean item, Presenter_UpdateTeachStatus updateTeachStatusPresenter, int position) {
            if (item.getVideo() != null && item.getVideo().getCover() != null && item.getVideo().getCover().getX400() != null) {
                ImageUtils.showNetworkImg(activity, videoCoverImage, item.getVideo().getCover().getX400(), R.drawable.default_card);
            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }
            if (item != null && item.getUser() != null) {
                if (item.getUser().getAvatar() != null && item.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage, item.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                nameText.setText(item.getUser().getNickname());
                // Resetting first means a holder that last showed gender 1 or 2 does not pass that
                // colour on to an item with another gender value.
                portraitImage.setBorderColor(defaultBorderColor);
                switch (item.getUser().getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                }
                // Badge rule as in the teached row. Example: snow 0, ski 0 and preference 2 show
                // only 0级 on twoBoardText; snow 0 and ski 4 show only 4级 on twoBoardText.
                if (item.getUser().getSnow_skill_level() == 0 && item.getUser().getSki_skill_level() == 0) {
                    switch (item.getUser().getPreference()) {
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
                    if (item.getUser().getSnow_skill_level() != 0) {
                        oneBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setText(String.valueOf(item.getUser().getSnow_skill_level()) + "级");
                    } else {
                        oneBoardText.setVisibility(View.GONE);
                    }
                    if (item.getUser().getSki_skill_level() != 0) {
                        twoBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setText(String.valueOf(item.getUser().getSki_skill_level()) + "级");
                    } else {
                        twoBoardText.setVisibility(View.GONE);
                    }
                }
            }

            if (item.getSki_style() != null && item.getSki_style().getKey() != null) {
                skiStyleButton.setText(item.getSki_style().getKey());
            } else {
                skiStyleButton.setText("");
            }
            if (item.getMemo() != null && !item.getMemo().equals("")) {
                descText.setText(item.getMemo());
            } else {
                descText.setText("");
            }
            // Ask rows always show the publish time from created_at in seconds, set before the
            // status switch so every status gets it.
            startTimeText.setText("发布于" + DateUtil.formatDateLong(item.getCreated_at() * 1000L, DateUtil.FORMAT_LONG));
            switch (item.getStatus()) {
                case 1: {
                    PersonalCenterInfo.DataBean.UserBean loginedUser =
                            LoginManager.getUserLogined(activity);
                    // The request's own author gets the cancel button; everyone else, including a
                    // viewer who is not logged in, gets the review button.
                    if (loginedUser != null && item.getUser().getId() == loginedUser.getId()) {
                        teacherNameLayout.setVisibility(View.GONE);
                        teachIngText.setVisibility(View.GONE);
                        teachButton.setVisibility(View.VISIBLE);
                        teachButton.setText("取消求教");
                        teachButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog layout is inflated fresh on each click. Any dialog
                                // button first closes the dialog, and only bt_ok then calls
                                // cancelAskTeach, which takes the numeric id while the claim path
                                // uses the uuid.
                                View promptDialogView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                                ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewUtils.closePromptDiaog();
                                        switch (v.getId()) {
                                            case R.id.bt_ok:
                                                updateTeachStatusPresenter.cancelAskTeach(item.getId());
                                                break;
                                        }
                                    }
                                }, activity, promptDialogView, "确定取消该求教视频吗？", activity.getResources().getString(R.string.cancel), "确定");
                            }
                        });
                    } else {
                        teachButton.setVisibility(View.VISIBLE);
                        teachButton.setText("点 评");
                        teachIngText.setVisibility(View.GONE);
                        teacherNameLayout.setVisibility(View.GONE);
                        teachButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View promptDialogView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                                PersonalCenterInfo.DataBean.UserBean userData = LoginManager.getUserLogined(activity);
                                // The login is read again at click time, not taken from bind. Only
                                // a logged-in user with at least one instructor level or a kol
                                // entry sees the claim dialog. A logged-in user with neither
                                // triggers getPersonalInfo with their uuid, the item uuid and the
                                // position instead, and a logged-out user gets no reaction.
                                if (userData != null && ((userData.getInstructor_levels() != null && userData.getInstructor_levels().size() > 0) || userData.getKol() != null)) {
                                    String score;
                                    // Points take priority over amounts, and amounts are shown
                                    // divided by 100; with both at 0 the score part is empty.
                                    if (item.getInstructor_points() != 0) {
                                        score = item.getInstructor_points() + "积分）";
                                    } else if (item.getInstructor_amounts() != 0) {
                                        score = item.getInstructor_amounts() / 100 + "元）";
                                    } else {
                                        score = "";
                                    }
                                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ViewUtils.closePromptDiaog();
                                            switch (v.getId()) {
                                                case R.id.bt_ok:
                                                    // Only bt_ok claims: giveTeach gets the item uuid,
                                                    // the two constants as written and this row's
                                                    // adapter position.
                                                    updateTeachStatusPresenter.giveTeach(item.getUuid(), 2, 1, position);
                                                    break;
                                            }
                                        }
                                    }, activity, promptDialogView, "确定指教该视频吗？\n（编辑并成功上传可获" + score, activity.getResources().getString(R.string.cancel), "认领视频");
                                } else {
                                    if (userData != null) {
                                        updateTeachStatusPresenter.getPersonalInfo(userData.getUuid(), item.getUuid(), position);
                                    }
                                }
                            }
                        });
                    }
                    // The reward line shows for every status-1 row. The assignee is checked in the
                    // order user, system, school, none, and within each choice points win over
                    // amounts. Example: no assign_user or assign_system, assign_school set and
                    // instructor_points 30 give the school name and 30 with 积分.
                    teachIntegralText.setVisibility(View.VISIBLE);
                    // Stays empty when points and amounts are both 0, so fromHtml produces an
                    // empty line rather than stale text.
                    String text = "";
                    if (item.getAssign_user() != null) {
                        if (item.getInstructor_points() != 0) {
                            // The user nickname passes through htmlEncode, so characters such as <
                            // in it show as text instead of being read as markup.
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>" + TextUtils.htmlEncode(String.valueOf(item.getAssign_user().getNickname())) + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>" + item.getInstructor_points() + "</font><font color='#999999'>积分</font>";
                        } else if (item.getInstructor_amounts() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>" + TextUtils.htmlEncode(String.valueOf(item.getAssign_user().getNickname())) + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>" + item.getInstructor_amounts() / 100 + "</font><font color='#999999'>元</font>";
                        }
                    } else if (item.getAssign_system() != null) {
                        if (item.getInstructor_points() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>" + item.getAssign_system().getSystem_name() + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>" + item.getInstructor_points() + "</font><font color='#999999'>积分</font>";
                        } else if (item.getInstructor_amounts() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>" + item.getAssign_system().getSystem_name() + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>" + item.getInstructor_amounts() / 100 + "</font><font color='#999999'>元</font>";
                        }
                    } else if (item.getAssign_school() != null) {
                        if (item.getInstructor_points() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>" + item.getAssign_school().getName() + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>" + item.getInstructor_points() + "</font><font color='#999999'>积分</font>";
                        } else if (item.getInstructor_amounts() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>" + item.getAssign_school().getName() + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>" + item.getInstructor_amounts() / 100 + "</font><font color='#999999'>元</font>";
                        }
                    } else {
                        if (item.getInstructor_points() != 0) {
                            text = "<font color='#999999'>点评成功可获</font><font color='#25b8c9'>" + item.getInstructor_points() + "</font><font color='#999999'>积分</font>";
                        } else if (item.getInstructor_amounts() != 0) {
                            text = "<font color='#999999'>点评成功可获</font><font color='#25b8c9'>" + item.getInstructor_amounts() / 100 + "</font><font color='#999999'>元</font>";
                        }
                    }
                    teachIntegralText.setText(Html.fromHtml(text));
                    break;
                }
                case 2: {
                    // Status 2 reaches this holder only for a logged-in viewer who is not the
                    // accept_user. It shows the claimant's teacher line and hides the reward line
                    // and the action button.
                    teacherNameLayout.setVisibility(View.VISIBLE);
                    teachIngText.setVisibility(View.VISIBLE);
                    teachIntegralText.setVisibility(View.GONE);
                    teachButton.setVisibility(View.GONE);
                    // Badge and name selection follows the same order and null rules as the
                    // reviewed case of bindTeachedVideo.
                    if (item.getAccept_user() != null) {
                        if (item.getAccept_user().getSki_school() != null) {
                            logoImage.setVisibility(View.INVISIBLE);
                            if (item.getAccept_user().getSki_school().getName() != null) {
                                logoNameText.setText(item.getAccept_user().getSki_school().getName() + "：");
                            }
                        } else {
                            logoImage.setVisibility(View.VISIBLE);
                            if (item.getAccept_user().getInstructor_levels() != null && item.getAccept_user().getInstructor_levels().size() > 0) {
                                if (item.getAccept_user().getInstructor_levels().get(0).getFull_logo() != null && item.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(activity, logoImage, item.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if (item.getAccept_user().getInstructor_levels().get(0).getShort_name() != null) {
                                    logoNameText.setText(item.getAccept_user().getInstructor_levels().get(0).getShort_name() + "：");
                                }
                            } else if (item.getAccept_user().getKol() != null) {
                                if (item.getAccept_user().getKol().getFull_logo() != null && item.getAccept_user().getKol().getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(activity, logoImage, item.getAccept_user().getKol().getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if (item.getAccept_user().getKol().getShort_name() != null) {
                                    logoNameText.setText(item.getAccept_user().getKol().getShort_name() + "：");
                                }
                            }
                        }
                        teacherNameText.setText(item.getAccept_user().getNickname());
                    }
                    break;
                }
            }

            // In this layout the cover image, not a whole-row container, opens the detail screen
            // by uuid.
            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toTeachDetailActivity(activity, item.getUuid());
                }
            });
            // Same share event as the teached row, built from this bind's item.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HermesEventBus.getDefault().post(new TeachMainShareEveBus(item.getUuid(), item.getShare_url()));
                }
            });

            contrastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
