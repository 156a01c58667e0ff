/*
 * Shows a list of videos posted to ask for coaching and keeps that list in step with events from
 * the app. fillData sets or merges the shared dataList. onBindViewHolder hands each entry, with
 * the adapter's skiType, listType, sourceType and presenter, to ViewHolder.bind, which fills the
 * row according to the video's status and wires its buttons. The constructor registers the adapter
 * with HermesEventBus, and the subscribers then change dataList in place: they mark a video
 * accepted, remove a deleted one, or open the claim dialog, and they call notifyDataSetChanged
 * when the list changes. Dialog buttons either call Presenter_UpdateTeachStatus or open other
 * screens.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DeleteTeachEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TeachMainShareEveBus;
import com.calvono.huabei.model.TeacherStatusEveBus;
import com.calvono.huabei.model.UpdateVStatusEveBus;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.presenters.Presenter_UpdateTeachStatus;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class AskForVideoAdapter extends RecyclerView.Adapter<AskForVideoAdapter.ViewHolder> {

    /**
     * Null until the first fillData call. While it is null, getItemCount reports 0 and the status
     * and delete handlers return early. After that it is the very list object passed on the first
     * call or on a refreshing call, and later merges append to that object.
     */
    private List<VideoDetailModel.DataBean> dataList;
    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * listType and skiType are only forwarded through bind to the ski-style list screen. skiType
     * can be replaced later by updateSkiType.
     */
    private int listType;
    private int skiType;
    /**
     * One presenter, built in the constructor, is shared by the event dialogs and by every row's
     * buttons.
     */
    private Presenter_UpdateTeachStatus teachPresenter;
    /**
     * A value of 2 leaves the ski-style button without a click listener.
     */
    private int sourceType;

    public AskForVideoAdapter(Activity context, int skiType, int listType, int sourceType) {
        this.inflater = LayoutInflater.from(context);
        this.activity = context;
        this.listType = listType;
        this.skiType = skiType;
        this.sourceType = sourceType;
        teachPresenter = new Presenter_UpdateTeachStatus(activity);
        // Registration makes the @Subscribe methods below receive events. Their ThreadMode.MAIN
        // delivery is what lets them touch views and call notifyDataSetChanged.
        HermesEventBus.getDefault().register(this);
    }

    /**
     * With isReflesh set, or with no list yet, the incoming list replaces the current one.
     * Otherwise its entries are appended unless already present by equals. For example, current
     * [A, B] plus incoming [B, C] without refresh gives [A, B, C]. Each contains call scans the
     * whole list.
     */
    public void fillData(List<VideoDetailModel.DataBean> dataList, boolean isReflesh) {
        if (this.dataList == null || isReflesh) {
            this.dataList = dataList;
        } else {
            for (VideoDetailModel.DataBean bean : dataList) {
                if (!this.dataList.contains(bean))
                    this.dataList.add(bean);
            }
        }
        // The whole list is redrawn rather than a range, which also covers the replace case where
        // the size changes.
        notifyDataSetChanged();
    }

    //更新视频状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UpdateVStatusEveBus bus) {
        // Only events with fromWhere 1 are handled. Events from other sources are ignored.
        if (dataList == null) return;
        switch (bus.fromWhere) {
            case 1:
                // The dialog appears only for type 2, but the status update below runs for any
                // type that arrives from source 1.
                switch (bus.type) {
                    case 2://已接收
                        // A fresh dialog view is inflated for each prompt.
                        View view = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                        // The prompt reads the edit time limit from the row at bus.position, so
                        // that index must still point into dataList. The video id used by the OK
                        // action comes from the event itself.
                        ViewUtils.showPromptDiaog(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewUtils.closePromptDiaog();
                                        // The listener receives clicks from both dialog buttons.
                                        // Both buttons close the dialog; only bt_ok also opens the
                                        // teaching detail screen.
                                        if (v.getId() == R.id.bt_ok) {
                                            ToggleActivityUtils.toTeachDetailActivity(activity, bus.videoId);
                                        }
                                    }
                                },
                                activity,
                                view,
                                "请在" + DateUtil.companyTime(dataList.get(bus.position).getEdit_duration()) + "内完成编辑",
                                activity.getResources().getString(R.string.cancel),
                                "编辑视频");
                        break;
                }
                // Finds the row by uuid rather than by the event position. It marks the row status
                // 2 (accepted) and attaches an accept-user record built from the logged-in user,
                // so bind's accepted branch can show the new teacher without a reload.
                for (VideoDetailModel.DataBean bean : dataList) {
                    if (bean.getUuid().equals(bus.videoId)) {
                        bean.setStatus(2);
                        VideoDetailModel.DataBean.AcceptUserBean acceptUserBean = new VideoDetailModel.DataBean.AcceptUserBean();
                        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(activity);
                        if (userBean != null) {
                            acceptUserBean.setNickname(userBean.getNickname());
                            // Follows the same order as bind uses for accepted rows. A ski school
                            // wins; otherwise the first instructor level's logo is used; otherwise
                            // the kol short name and logo. With none of these, only the nickname
                            // is set.
                            if (userBean.getSki_school() != null) {
                                acceptUserBean.setSki_school(userBean.getSki_school());
                            } else if (userBean.getInstructor_levels() != null && userBean.getInstructor_levels().size() > 0) {
                                List<VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean> list = new ArrayList<>();
                                VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean bean1 = new VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean();
                                VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean.LogoBean logoBean = new VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean.LogoBean();
                                // Only the logo URL of the first level is copied. A missing logo
                                // leaves an empty LogoBean, which bind renders with the default
                                // portrait image.
                                if (userBean.getInstructor_levels().get(0).getFull_logo() != null) {
                                    logoBean.setUrl(userBean.getInstructor_levels().get(0).getFull_logo().getUrl());
                                }
                                bean1.setFull_logo(logoBean);
                                list.add(bean1);
                                acceptUserBean.setInstructor_levels(list);
                            } else if (userBean.getKol() != null) {
                                VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean bean1 = new VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean();
                                bean1.setShort_name(userBean.getKol().getShort_name());
                                VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean.LogoBean bean2 = new VideoDetailModel.DataBean.AcceptUserBean.InstructorLevelsBean.LogoBean();
                                if (userBean.getKol().getFull_logo() != null) {
                                    bean2.setUrl(userBean.getKol().getFull_logo().getUrl());
                                }
                                bean1.setFull_logo(bean2);
                                acceptUserBean.setKol(bean1);
                            }
                        }
                        bean.setAccept_user(acceptUserBean);
                        // Breaking after the first match stops the scan, so uuids are treated as
                        // unique.
                        notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    //删除视频
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteTeachEveBus model) {
        // Matches rows by numeric id, not by uuid.
        if (dataList == null) return;
        for (VideoDetailModel.DataBean bean : dataList) {
            if (bean.getId() == model.videoId) {
                // Removing inside the for-each works only because the loop breaks right after.
                // Continuing to iterate would throw ConcurrentModificationException.
                dataList.remove(bean);
                notifyDataSetChanged();
                break;
            }
        }
    }

    //点评
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TeacherStatusEveBus model) {
        // Only events with fromWhere 1 are handled. The handler reads dataList at model.position,
        // so it expects the list to be loaded and that index to be inside it.
        switch (model.fromWhere) {
            case 1:
                // The dialog view is inflated once and used by whichever of the two prompts below
                // is shown.
                final View view = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                if (model.isTeacher) {
                    String score = "";
                    // Points take precedence over money. With 50 points the text ends in '50积分）'.
                    // With no points and amounts of 800 it ends in '8元）'. With neither, score
                    // stays empty and nothing is appended.
                    if (dataList.get(model.position).getInstructor_points() != 0) {
                        score = dataList.get(model.position).getInstructor_points() + "积分）";
                    } else if (dataList.get(model.position).getInstructor_amounts() != 0) {
                        score = dataList.get(model.position).getInstructor_amounts() / 100 + "元）";
                    }
                    ViewUtils.showPromptDiaog(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewUtils.closePromptDiaog();
                                    if (v.getId() == R.id.bt_ok) {
                                        // Claims the video by the event's video id, with the fixed
                                        // arguments 2 and 1 and the row position. This is the same
                                        // call a row's own review button makes.
                                        teachPresenter.giveTeach(model.videoId, 2, 1, model.position);
                                    }
                                }
                            },
                            activity,
                            view,
                            "确定指教该视频吗？\n（编辑并成功上传可获" + score,
                            activity.getResources().getString(R.string.cancel),
                            "认领视频");
                } else {
                    ViewUtils.showPromptDiaog(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewUtils.closePromptDiaog();
                                    if (v.getId() == R.id.bt_ok) {
                                        // A user who is not an instructor is offered the coach
                                        // application screen instead, opened with argument 1.
                                        ToggleActivityUtils.toApplyCoachActivity(activity, 1);
                                    }
                                }
                            },
                            activity,
                            view,
                            "您还不是指导员，不能点评，\n要申请成为指导员吗？",
                            activity.getResources().getString(R.string.cancel),
                            "申请");
                }
                break;
        }

    }


    @Subscribe
    public void onEvent(final Boolean flag) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, and RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(R.layout.ask_for_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is captured by bind's listeners, so a row's buttons keep the index the row had
        // when it was last bound.
        holder.bind(activity, dataList.get(position), skiType, listType, teachPresenter, sourceType, position);
    }

    @Override
    public int getItemCount() {
        // Reports zero until fillData has supplied a list.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Affects only rows bound afterwards. No notify is issued, so rows already bound keep the old
     * value in their ski-style listener until they are rebound.
     */
    public void updateSkiType(int type) {
        skiType = type;
    }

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
        @InjectView(R.id.teach_integral_text)
        TextView teachIntegralText;
        @InjectView(R.id.teach_ing_text)
        TextView teachIngText;
        @InjectView(R.id.teach_button)
        Button teachButton;
        @InjectView(R.id.ski_style_button)
        Button skiStyleButton;

        /**
         * The border colour the layout gives the portrait. It is kept so a reused row whose user
         * has an unknown gender can be reset to it.
         */
        int defaultBorderColor;

        ViewHolder(View itemView) {
            super(itemView);
            // Injection must run before the border colour is read, because portraitImage is null
            // until then.
            ButterKnife.inject(this, itemView);
            defaultBorderColor = portraitImage.getBorderColor();
        }

        /**
         * Views are reused across rows. A branch that sets nothing (unknown status, missing style
         * or memo) leaves whatever the previous row put there.
         */
        public void bind(final Activity context, final VideoDetailModel.DataBean dataBean, final int skiType, final int listType, final Presenter_UpdateTeachStatus teachPresenter, final int sourceType, final int position) {
            // The cover uses the x400 variant of the video's cover. default_card is passed as the
            // placeholder, and it is set directly when any link of the chain is missing.
            if (dataBean.getVideo() != null && dataBean.getVideo().getCover() != null && dataBean.getVideo().getCover().getX400() != null) {
                ImageUtils.showNetworkImg(context, videoCoverImage, dataBean.getVideo().getCover().getX400(), R.drawable.default_card);
            } else {
                videoCoverImage.setImageResource(R.drawable.default_card);
            }
            // User fields are touched only when a user is attached. Otherwise the name, portrait
            // and level badges keep the reused row's content.
            if (dataBean != null && dataBean.getUser() != null) {
                // The portrait uses the x200 avatar variant, with default_portrait as the fallback
                // image.
                if (dataBean.getUser().getAvatar() != null && dataBean.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(context, portraitImage, dataBean.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                nameText.setText(dataBean.getUser().getNickname());
                // Gender 1 and gender 2 each pick a border colour; any other keeps the default.
                switch (dataBean.getUser().getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(context, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(context, R.color.color_e858fd));
                        break;
                    default:
                        portraitImage.setBorderColor(defaultBorderColor);
                        break;
                }
                // When both levels are zero, the user's preference decides which single badge
                // reads '0级': preference 1 uses oneBoardText, preference 2 uses twoBoardText, and
                // any other value hides both. Otherwise each non-zero level gets its own badge,
                // with oneBoardText carrying the snow level and twoBoardText the ski level. For
                // example, snow 3 and ski 0 shows only '3级' in oneBoardText.
                if (dataBean.getUser().getSnow_skill_level() == 0 && dataBean.getUser().getSki_skill_level() == 0) {
                    switch (dataBean.getUser().getPreference()) {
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
                    if (dataBean.getUser().getSnow_skill_level() != 0) {
                        oneBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setText(String.valueOf(dataBean.getUser().getSnow_skill_level()) + "级");
                    } else {
                        oneBoardText.setVisibility(View.GONE);
                    }
                    if (dataBean.getUser().getSki_skill_level() != 0) {
                        twoBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setText(String.valueOf(dataBean.getUser().getSki_skill_level()) + "级");
                    } else {
                        twoBoardText.setVisibility(View.GONE);
                    }
                }
            }
            // Cleared rather than left alone, so a reused row does not show the previous video's
            // style.
            if (dataBean.getSki_style() != null && dataBean.getSki_style().getKey() != null) {
                skiStyleButton.setText(dataBean.getSki_style().getKey());
            } else {
                skiStyleButton.setText("");
            }
            if (dataBean.getMemo() != null && !dataBean.getMemo().equals("")) {
                descText.setText(dataBean.getMemo());
            } else {
                descText.setText("");
            }
            // created_at is in seconds. Multiplying by 1000L converts it to milliseconds in long
            // arithmetic, so a large timestamp does not overflow as an int product would.
            startTimeText.setText("发布于" + DateUtil.formatDateLong(dataBean.getCreated_at() * 1000L, DateUtil.FORMAT_LONG));
            switch (dataBean.getStatus()) {
                case 1://待接受
                    // The owner test compares the poster's id with the logged-in user's id. The
                    // owner gets a cancel button. Everyone else, including a viewer who is signed
                    // out, gets the review button.
                    if (LoginManager.getUserLogined(context) != null && dataBean.getUser().getId() == LoginManager.getUserLogined(context).getId()) {
                        teacherNameLayout.setVisibility(View.GONE);
                        teachIngText.setVisibility(View.GONE);
                        teachButton.setVisibility(View.VISIBLE);
                        teachButton.setText("取消求教");
                        teachButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final View view = View.inflate(context, R.layout.custom_dialog_hint_layout, null);
                                ViewUtils.showPromptDiaog(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ViewUtils.closePromptDiaog();
                                                if (v.getId() == R.id.bt_ok) {
                                                    // Cancelling goes by the numeric id, while claiming
                                                    // further down goes by uuid.
                                                    teachPresenter.cancelAskTeach(dataBean.getId());
                                                }
                                            }
                                        },
                                        context,
                                        view,
                                        "确定取消该求教视频吗？",
                                        context.getResources().getString(R.string.cancel),
                                        "确定");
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
                                final View view = View.inflate(context, R.layout.custom_dialog_hint_layout, null);
                                PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(context);
                                // The claim dialog is shown only to a user with at least one
                                // instructor level or, failing that, a kol record. A logged-in
                                // user with neither triggers getPersonalInfo with the video uuid
                                // and row position instead. A tap from a signed-out user does
                                // nothing.
                                if (userBean == null || userBean.getInstructor_levels() == null || userBean.getInstructor_levels().size() <= 0) {
                                    if (userBean == null || userBean.getKol() == null) {
                                        if (LoginManager.getUserLogined(context) != null) {
                                            teachPresenter.getPersonalInfo(LoginManager.getUserLogined(context).getUuid(), dataBean.getUuid(), position);
                                        }
                                        return;
                                    }
                                }
                                String score = "";
                                if (dataBean.getInstructor_points() != 0) {
                                    score = dataBean.getInstructor_points() + "积分）";
                                } else if (dataBean.getInstructor_amounts() != 0) {
                                    score = dataBean.getInstructor_amounts() / 100 + "元）";
                                }
                                ViewUtils.showPromptDiaog(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ViewUtils.closePromptDiaog();
                                                if (v.getId() == R.id.bt_ok) {
                                                    teachPresenter.giveTeach(dataBean.getUuid(), 2, 1, position);
                                                }
                                            }
                                        },
                                        context,
                                        view,
                                        "确定指教该视频吗？\n（编辑并成功上传可获" + score,
                                        context.getResources().getString(R.string.cancel),
                                        "认领视频");
                            }
                        });
                    }
                    // Builds the reward line shown while the video waits for a teacher. The first
                    // assignee present, checked in the order user, system, school, is named.
                    // Points are preferred over money, and money is shown as amounts divided by
                    // 100. With no assignee, only the reward is stated. With points and amounts
                    // both zero, the text stays empty and the line is blank.
                    teachIntegralText.setVisibility(View.VISIBLE);
                    String text = "";
                    if (dataBean.getAssign_user() != null) {
                        if (dataBean.getInstructor_points() != 0) {
                            // Only the user nickname goes through htmlEncode, so characters such
                            // as '<' in it show literally instead of being read as markup.
                            // String.valueOf turns a null nickname into the text 'null'.
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>"
                                    + TextUtils.htmlEncode(
                                            String.valueOf(dataBean.getAssign_user().getNickname()))
                                    + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>"
                                    + dataBean.getInstructor_points()
                                    + "</font><font color='#999999'>积分</font>";
                        } else if (dataBean.getInstructor_amounts() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>"
                                    + TextUtils.htmlEncode(
                                            String.valueOf(dataBean.getAssign_user().getNickname()))
                                    + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>"
                                    + dataBean.getInstructor_amounts() / 100
                                    + "</font><font color='#999999'>元</font>";
                        }
                    } else if (dataBean.getAssign_system() != null) {
                        if (dataBean.getInstructor_points() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>"
                                    + dataBean.getAssign_system().getSystem_name()
                                    + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>"
                                    + dataBean.getInstructor_points()
                                    + "</font><font color='#999999'>积分</font>";
                        } else if (dataBean.getInstructor_amounts() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>"
                                    + dataBean.getAssign_system().getSystem_name()
                                    + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>"
                                    + dataBean.getInstructor_amounts() / 100
                                    + "</font><font color='#999999'>元</font>";
                        }
                    } else if (dataBean.getAssign_school() != null) {
                        if (dataBean.getInstructor_points() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>"
                                    + dataBean.getAssign_school().getName()
                                    + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>"
                                    + dataBean.getInstructor_points()
                                    + "</font><font color='#999999'>积分</font>";
                        } else if (dataBean.getInstructor_amounts() != 0) {
                            text = "<font color='#999999'>已指定</font><font color='#25b8c9'>"
                                    + dataBean.getAssign_school().getName()
                                    + "</font><font color='#999999'>进行点评，可获</font><font color='#25b8c9'>"
                                    + dataBean.getInstructor_amounts() / 100
                                    + "</font><font color='#999999'>元</font>";
                        }
                    } else {
                        if (dataBean.getInstructor_points() != 0) {
                            text = "<font color='#999999'>点评成功可获</font><font color='#25b8c9'>"
                                    + dataBean.getInstructor_points()
                                    + "</font><font color='#999999'>积分</font>";
                        } else if (dataBean.getInstructor_amounts() != 0) {
                            text = "<font color='#999999'>点评成功可获</font><font color='#25b8c9'>"
                                    + dataBean.getInstructor_amounts() / 100
                                    + "</font><font color='#999999'>元</font>";
                        }
                    }
                    // Html.fromHtml turns the font tags into coloured spans: grey for the wording,
                    // and the accent colour for the name and the reward.
                    teachIntegralText.setText(Html.fromHtml(text));
                    break;
                // In the accepted state, the teacher area replaces the reward line and the button.
                case 2://已接受
                    teacherNameLayout.setVisibility(View.VISIBLE);
                    teachIngText.setVisibility(View.VISIBLE);
                    teachIntegralText.setVisibility(View.GONE);
                    teachButton.setVisibility(View.GONE);
                    if (dataBean.getAccept_user() != null) {
                        // A ski school hides the logo with INVISIBLE, which keeps its space, and
                        // sets only the school name. Otherwise the first instructor level supplies
                        // the logo and short name, and failing that the kol does.
                        if (dataBean.getAccept_user().getSki_school() != null) {
                            logoImage.setVisibility(View.INVISIBLE);
                            if (dataBean.getAccept_user().getSki_school().getName() != null) {
                                logoNameText.setText(dataBean.getAccept_user().getSki_school().getName() + "：");
                            }
                        } else {
                            logoImage.setVisibility(View.VISIBLE);
                            if (dataBean.getAccept_user().getInstructor_levels() != null && dataBean.getAccept_user().getInstructor_levels().size() > 0) {
                                if (dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo() != null && dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl() != null) {
                                    ImageUtils.showNetworkImg(context, logoImage, dataBean.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(), R.drawable.default_portrait);
                                } else {
                                    logoImage.setImageResource(R.drawable.default_portrait);
                                }
                                if (dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() != null) {
                                    logoNameText.setText(dataBean.getAccept_user().getInstructor_levels().get(0).getShort_name() + "：");
                                }
                            } else {
                                if (dataBean.getAccept_user().getKol() != null) {
                                    if (dataBean.getAccept_user().getKol().getFull_logo() != null && dataBean.getAccept_user().getKol().getFull_logo().getUrl() != null) {
                                        ImageUtils.showNetworkImg(context, logoImage, dataBean.getAccept_user().getKol().getFull_logo().getUrl(), R.drawable.default_portrait);
                                    } else {
                                        logoImage.setImageResource(R.drawable.default_portrait);
                                    }
                                    if (dataBean.getAccept_user().getKol().getShort_name() != null) {
                                        logoNameText.setText(dataBean.getAccept_user().getKol().getShort_name() + "：");
                                    }
                                }
                            }
                        }
                        // The nickname is set even when no school, level or kol is present. In
                        // that case the logo and its label keep whatever the reused row last
                        // showed.
                        teacherNameText.setText(dataBean.getAccept_user().getNickname());
                    }
                    break;
            }
            // Listeners are set on every bind, so they always refer to the current row's dataBean.
            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTeachDetailActivity(context, dataBean.getUuid());
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing is not done here. The uuid and share URL are posted for whichever
                    // subscriber handles TeachMainShareEveBus.
                    HermesEventBus.getDefault().post(new TeachMainShareEveBus(dataBean.getUuid(), dataBean.getShare_url()));
                }
            });
            contrastButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // With sourceType 2 no listener is set. Since sourceType is fixed for each adapter,
            // the style button then never gets a listener from this code.
            if (sourceType != 2) {
                skiStyleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getSki_style() != null) {
                            // Opens the list filtered by this style, passing both its value and
                            // its key. The key is the same text the button shows.
                            ToggleActivityUtils.toShowTeachListActivity(context, listType, skiType, dataBean.getSki_style().getValue(), dataBean.getSki_style().getKey());
                        }
                    }
                });
            }
        }
    }
}
