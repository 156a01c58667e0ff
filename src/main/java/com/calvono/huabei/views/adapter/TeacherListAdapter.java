/*
 * Supplies instructor rows (InstructorLevelUsersBean) with avatar, name, answer count, score and
 * board image, and decides each row's taps from listType and displayMode. For listType 1 and 3 the
 * button asks for confirmation and posts VideoPermissionEveBus, and a row tap opens teacher
 * detail. For other list types the button calls Inter_ShowDetail, and in displayMode 1 a row tap
 * posts ShowTeacherEveBus. Where no such listener replaces it, a row tap makes a single choice,
 * posts SelectTeacherEveBus and ClearCheckStatusEveBus tagged with listSource. Other registered
 * adapters with a different listSource then clear their checks. Registration with HermesEventBus
 * happens in the constructor.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ClearCheckStatusEveBus;
import com.calvono.huabei.model.InstructorLevelUsersBean;
import com.calvono.huabei.model.SelectTeacherEveBus;
import com.calvono.huabei.model.ShowTeacherEveBus;
import com.calvono.huabei.model.VideoPermissionEveBus;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShowDetail;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 描述：指导员列表adapter
 */

public class TeacherListAdapter extends BaseAdapter {


    private String selectedName;
    private Activity activity;
    private List<InstructorLevelUsersBean> teachers;
    private final LayoutInflater inflater;
    /**
     * Receives the teacher when the "查 看" button is tapped.
     */
    private Inter_ShowDetail detailCallback;
    /**
     * 2 shows the checkbox; 1 makes a row tap post ShowTeacherEveBus. Both apply only outside
     * listType 1 and 3.
     */
    private int displayMode;
    /**
     * Checked flag per row position, shared by getView, the row click listener and
     * onEventMainThread.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    //主要用于指导员单选的情况下，选中的指导员id
    private int selectedId;
    /**
     * 1 and 3 switch rows to the request-and-detail layout; 1 also skips the checkbox state and
     * selection listener.
     */
    private int listType;
    /**
     * When set, it is passed to the detail screen in place of the school or level name.
     */
    private String systemPath;
    /**
     * Tags this adapter's ClearCheckStatusEveBus posts, and is compared against incoming ones so a
     * list does not clear itself.
     */
    private int listSource;

    public TeacherListAdapter(Activity activity, Inter_ShowDetail callback, int diaplayMode, int listSource, int listType) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.displayMode = diaplayMode;
        detailCallback = callback;
        this.listSource = listSource;
        this.listType = listType;
        // Registering here lets onEventMainThread receive clear requests posted by other adapters,
        // and by this one.
        HermesEventBus.getDefault().register(this);
    }

    /**
     * A first load or refresh replaces the list and drops the selection; 0 is "none" here, unlike
     * the -1 in TeachSystemAdapter. Otherwise it appends beans not already present by equals.
     * Example: [A,B] plus page [B,C] becomes [A,B,C]. Appending adds into the list object given at
     * the last replace and keeps existing checks, since their positions are unchanged.
     */
    public void fillData(List<InstructorLevelUsersBean> teachers, boolean isRefresh) {
        if (this.teachers == null || isRefresh) {
            this.teachers = teachers;
            checkedStates.clear();
            selectedId = 0;
        } else {
            for (InstructorLevelUsersBean bean : teachers) {
                if (!this.teachers.contains(bean)) {
                    this.teachers.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return teachers == null ? 0 : teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.teacher_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InstructorLevelUsersBean teacher = teachers.get(position);

        // The selection listener is set before bindTeacherItem, which replaces it for listType 3
        // and for displayMode 1. Tap-to-select is therefore left in place only for other list
        // types outside displayMode 1.
        if (listType != 1) {
            boolean isChecked = false;
            // A missing entry counts as unchecked and is stored as false so later clearing loops
            // reach it.
            if (checkedStates.get(position) != null && checkedStates.get(position)) {
                isChecked = true;
            } else {
                checkedStates.put(position, false);
            }
            holder.selectedBox.setChecked(isChecked);
            // Marks only this row and records its id and name. It announces the choice with the
            // avatar's X200 URL or null, then asks lists with another listSource to clear, and
            // redraws.
            holder.allInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (Integer rowPosition : checkedStates.keySet()) {
                        checkedStates.put(rowPosition, false);
                    }
                    checkedStates.put(position, true);
                    selectedId = teacher.getUser_id();
                    selectedName = teacher.getNickname();
                    HermesEventBus.getDefault().post(new SelectTeacherEveBus(true, teacher.getUser_id(), teacher.getAvatar() == null ? null : teacher.getAvatar().getX200()));
                    HermesEventBus.getDefault().post(new ClearCheckStatusEveBus(listSource));
                    notifyDataSetChanged();
                }
            });
        }
        holder.bindTeacherItem(activity, teacher, displayMode, detailCallback, listType, systemPath);

        return convertView;
    }

    /**
     * 0 until a row is chosen, and again after a refresh or setSelectedId.
     */
    public int getSelectedId() {
        return selectedId;
    }

    /**
     * Resets only the id; checked rows and the stored name remain.
     */
    public void setSelectedId() {
        selectedId = 0;
    }

    public String getName() {
        return selectedName;
    }

    /**
     * Runs on the main thread because it redraws the list. Events carrying this adapter's own
     * listSource, including its own post, are ignored so the fresh check survives. Example: list 1
     * posts fromWhere 1, list 2 clears all its rows, and list 1 keeps its check. selectedId is not
     * reset here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearCheckStatusEveBus eventBus) {
        if (listSource != eventBus.fromWhere) {
            for (Integer rowPosition : checkedStates.keySet()) {
                checkedStates.put(rowPosition, false);
            }
            notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(Boolean aBoolean) {
    }

    /**
     * Read when rows are bound, so only rows drawn after this call use the new path.
     */
    public void setSystemPath(String path) {
        systemPath = path;
    }

    /**
     * Holds one teacher row's views, filled by ButterKnife.
     */
    static class ViewHolder {
        @InjectView(R.id.selected_box)
        CheckBox selectedBox;
        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.answer_count_text)
        TextView answerCountText;
        @InjectView(R.id.comment_score_text)
        TextView commentScoreText;
        @InjectView(R.id.detail_button)
        Button detailButton;
        @InjectView(R.id.all_info_layout)
        RelativeLayout allInfoLayout;
        @InjectView(R.id.board_image)
        ImageView boardImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Every branch sets or keeps the listeners it relies on, because recycled rows arrive with
         * listeners from an earlier bind.
         */
        public void bindTeacherItem(final Activity activity, final InstructorLevelUsersBean teacher, int displayMode, final Inter_ShowDetail detailCallback, final int listType, final String systemPath) {
            // Request mode: the checkbox is hidden, the button shows "求 教", and the row opens the
            // teacher's detail page.
            if (listType == 1 || listType == 3) {
                selectedBox.setVisibility(View.GONE);
                detailButton.setText("求 教");
                detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When isLowMemory returns true, a low-memory toast is shown and no
                        // dialog opens.
                        if (NetWorkUtils.isLowMemory(activity)) {
                            ToastUtils.show(activity, "手机内存不足，无法发布视频~");
                        } else {
                            // Wraps the nickname in curly quotes inside the confirmation question.
                            String mMessage = "确定\u201c" + teacher.getNickname() + "\u201d为您的指导员吗？";
                            View dialogView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                            // Any button closes the dialog first; only the bt_ok button then posts
                            // VideoPermissionEveBus with listType, the avatar X200 URL or null,
                            // and the user id.
                            ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ViewUtils.closePromptDiaog();
                                    switch (view.getId()) {
                                        case R.id.bt_ok:
                                            HermesEventBus.getDefault().post(new VideoPermissionEveBus(listType, teacher.getAvatar() == null ? null : teacher.getAvatar().getX200(), teacher.getUser_id()));
                                            break;
                                    }
                                }
                            }, activity, dialogView, mMessage, activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.ok));
                        }

                    }
                });

                allInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The third detail argument comes from systemPath, then the ski school
                        // name, then the level's system name. If all three are null, the tap does
                        // nothing.
                        if (systemPath != null) {
                            ToggleActivityUtils.toTeacherDetailActivity(activity, teacher.getUser_id(), teacher.getUuid(), systemPath);
                        } else if (teacher.getSki_school() != null) {
                            ToggleActivityUtils.toTeacherDetailActivity(activity, teacher.getUser_id(), teacher.getUuid(), teacher.getSki_school().getName());
                        } else if (teacher.getInstructor_level() != null) {
                            ToggleActivityUtils.toTeacherDetailActivity(activity, teacher.getUser_id(), teacher.getUuid(), teacher.getInstructor_level().getSystem_name());
                        }
                    }
                });

            } else {
                // Outside displayMode 2 the checkbox is hidden even though getView still updates
                // its checked state.
                if (displayMode == 2) {
                    selectedBox.setVisibility(View.VISIBLE);
                } else {
                    selectedBox.setVisibility(View.GONE);
                }
                detailButton.setText("查 看");
                detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detailCallback.showDetailDatas(teacher);
                    }
                });
                // In other display modes the row keeps the selection listener getView set just
                // before.
                if (displayMode == 1) {
                    allInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HermesEventBus.getDefault().post(new ShowTeacherEveBus(true, teacher.getUser_id(), teacher.getAvatar() == null ? null : teacher.getAvatar().getX200()));
                        }
                    });
                }
            }

            // Both a missing avatar and a missing X200 URL give the default portrait, which is
            // also the network fallback.
            if (teacher.getAvatar() == null || teacher.getAvatar().getX200() == null) {
                portraitImage.setImageResource(R.drawable.default_portrait);
            } else {
                ImageUtils.showNetworkImg(activity, portraitImage, teacher.getAvatar().getX200(), R.drawable.default_portrait);
            }

            userNameText.setText(teacher.getNickname());
            // Both labels read their numbers straight from the bean with Chinese prefixes; the
            // score adds a trailing "分".
            answerCountText.setText("回答：" + String.valueOf(teacher.getAnswers_count()));
            commentScoreText.setText("评分：" + teacher.getAverage_score() + "分");
            // Gender 2 gets the color_e858fd border; 1 and every other value get color_2196f3.
            switch (teacher.getGender()) {
                case 1:
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
                default:
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
            }

            // Preference 1 shows one_board; every other value, including 2, shows two_board.
            switch (teacher.getPreference()) {
                case 1:
                    boardImage.setImageResource(R.drawable.one_board);
                    break;
                case 2:
                    boardImage.setImageResource(R.drawable.two_board);
                    break;
                default:
                    boardImage.setImageResource(R.drawable.two_board);
                    break;
            }

        }
    }
}
