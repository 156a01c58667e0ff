/*
 * Lists users as checkable rows for SelectChatMenActivity, where tapping a row toggles that user's
 * selection up to a member limit. fillData supplies the list and the limit. getView reuses or
 * inflates a row and hands it to ViewHolder.bind, which reads the activity's current selection to
 * mark matching users before wiring the click handler. Each toggle updates the UserBean in place
 * and posts a SelectUserEveBus on HermesEventBus. The adapter is itself registered on that bus in
 * its constructor, and clears a user's selected flag when an UnSelectUserEveBus arrives.
 */
package com.calvono.huabei.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SelectUserEveBus;
import com.calvono.huabei.model.UnSelectUserEveBus;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.activity.SelectChatMenActivity;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SnowFriendsListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Rows to show. Null counts as empty because getCount returns 0 for it, and clearData sets it
     * back to null.
     */
    private List<UserBean> userBeans;

    /**
     * Subtracted from maxCount to get how many picks are allowed. With maxCount 50 and
     * reservedCount 3, a new pick is refused once selectedSize reaches 47.
     */
    private int reservedCount;//保留人数
    private SelectChatMenActivity activity;
    /**
     * When true, a newly picked user also gets labelData set to true; unpicking always clears it.
     */
    private boolean isLabel;
    /**
     * Group member ceiling, also shown in the limit toast. It is set only by fillData, so it is 0
     * until that runs.
     */
    private int maxCount;

    public SnowFriendsListAdapter(SelectChatMenActivity activity, int reservedCount) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.reservedCount = reservedCount;
        // Registering on the shared HermesEventBus is what routes UnSelectUserEveBus events to
        // onEventMainThread.
        HermesEventBus.getDefault().register(this);
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show on the
     * next redraw.
     */
    public void fillData(List<UserBean> userBeans, int maxCount) {
        this.userBeans = userBeans;
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    /**
     * No redraw is triggered; the new value reaches rows only as they are next bound.
     */
    public void setIsLabel(boolean isLabel) {
        this.isLabel = isLabel;
    }

    public void clearData() {
        userBeans = null;
        notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(Boolean b) {

    }

    /**
     * Runs on the main thread because it changes beans and calls notifyDataSetChanged. Every row
     * whose id matches the event's user is unchecked. The redraw then rebinds, and bind re-marks
     * any user still in activity.selectedDatas, so the check stays off only if the activity has
     * dropped that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnSelectUserEveBus bus) {
        for (UserBean userBean : userBeans) {
            if (userBean.getId() == bus.userBean.getId()) {
                userBean.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userBeans == null ? 0 : userBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return userBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids change meaning whenever fillData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as a tag. A new row is inflated without
        // attaching to parent, because the list attaches it itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.snow_friends_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserBean bean = userBeans.get(position);
        // bind sets text, visibility, check state and click listener on each path it takes, so a
        // recycled row shows nothing left over from its previous user.
        holder.bind(activity, bean, maxCount, isLabel, reservedCount);
        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife.inject in the constructor; getView stores one
     * per row in the row's tag.
     */
    static class ViewHolder {

        @InjectView(R.id.select_check)
        CheckBox selectCheck;
        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.sex_image)
        ImageView sexImage;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.personal_info_layout)
        LinearLayout personalInfoLayout;
        @InjectView(R.id.each_care_text)
        TextView eachCareText;
        @InjectView(R.id.club_name_text)
        TextView clubNameText;
        @InjectView(R.id.relation_layout)
        LinearLayout relationLayout;
        @InjectView(R.id.hint_text)
        TextView hintText;
        @InjectView(R.id.line_layout)
        View lineLayout;
        @InjectView(R.id.item_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final SelectChatMenActivity activity, final UserBean bean, final int maxCount, final boolean isLabel, final int reservedCount) {
            if (bean.getAvatar() != null && bean.getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portraitImageview, bean.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImageview.setImageResource(R.drawable.default_portrait);
            }
            userNameText.setText(bean.getNickname());
            if (bean.is_same_club()) {
                clubNameText.setVisibility(View.VISIBLE);
                clubNameText.setText(bean.getClub().getName());
            } else {
                clubNameText.setVisibility(View.GONE);
            }
            if (bean.is_2way_followed())
                eachCareText.setVisibility(View.VISIBLE);
            else
                eachCareText.setVisibility(View.GONE);
            // Any gender other than 1, an unset value included, shows the girl icon.
            if (bean.getGender() == 1) {
                sexImage.setImageResource(R.drawable.boy_icon);
            } else {
                sexImage.setImageResource(R.drawable.girl_icon);
            }
            // Appending an empty string turns the level into text; passing a bare int to setText
            // would instead be read as a string resource id.
            oneBoardText.setText(bean.getSnow_skill_level() + "");
            twoBoardText.setText(bean.getSki_skill_level() + "");

            // Marks the bean selected if its id appears in the activity's current selection. This
            // only ever sets the flag, so a bean already flagged stays flagged even when it is
            // absent from that list.
            if (activity.selectedDatas()!=null&&activity.selectedDatas().size() > 0) {
                for (UserBean userBean : activity.selectedDatas()) {
                    if (bean.getId() == userBean.getId())
                        bean.setSelected(true);
                }
            }

            if (bean.isSelected())
                selectCheck.setChecked(true);
            else
                selectCheck.setChecked(false);
            // The box itself ignores taps. All toggling goes through itemLayout's listener, which
            // keeps the bean and the bus posts in step with the box.
            selectCheck.setClickable(false);
            // Users with is_in_room show the hint instead of the relation line. Those also in the
            // same room are drawn checked, with the in_same_room background and a gray name, yet
            // they keep a click handler that can uncheck them.
            if (bean.is_in_room()) {
                if (bean.is_same_room()) {//是同房间人
                    userNameText.setTextColor(activity.getResources().getColor(R.color.gray_normal));
                    selectCheck.setChecked(true);
                    selectCheck.setBackgroundResource(R.drawable.in_same_room);
                } else {
                    userNameText.setTextColor(activity.getResources().getColor(R.color.white));
                    selectCheck.setBackgroundResource(R.drawable.item_selector_check);
                }
                relationLayout.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The box's current state decides the direction of the toggle, and the
                        // bean flags and the bus event follow it.
                        if (selectCheck.isChecked()) {
                            selectCheck.setChecked(false);
                            bean.setSelected(false);
                            bean.setLabelData(false);
                            HermesEventBus.getDefault().post(new SelectUserEveBus(false, bean));
                        } else {
                            // selectedSize is the activity's count of picks. Reaching maxCount
                            // minus reservedCount refuses the pick and shows a toast saying the
                            // group can hold at most maxCount members.
                            if (activity.selectedSize() == maxCount-reservedCount) {
                                ToastUtils.show(activity, "群中成员最多只能有" + maxCount + "人");
                                selectCheck.setChecked(false);
                                bean.setLabelData(false);
                                bean.setSelected(false);
                            } else {
                                if (isLabel) {
                                    bean.setLabelData(true);

                                }
                                selectCheck.setChecked(true);
                                bean.setSelected(true);
                                HermesEventBus.getDefault().post(new SelectUserEveBus(true, bean));
                            }
                        }
                    }
                });
            } else {
                userNameText.setTextColor(activity.getResources().getColor(R.color.white));
                selectCheck.setBackgroundResource(R.drawable.item_selector_check);
                relationLayout.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                // The logged-in user's own row is always checked and gets no click handler, so it
                // cannot be unpicked. With no logged-in user, every row stays clickable.
                if (LoginManager.getUserLogined(activity)!=null && LoginManager.getUserLogined(activity).getId() == bean.getId()) {
                    selectCheck.setChecked(true);
                    itemLayout.setOnClickListener(null);
                } else {
                    // Same toggle and limit check as the in-room branch above.
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (selectCheck.isChecked()) {
                                selectCheck.setChecked(false);
                                bean.setSelected(false);
                                bean.setLabelData(false);
                                HermesEventBus.getDefault().post(new SelectUserEveBus(false, bean));
                            } else {
                                if (activity.selectedSize() == maxCount-reservedCount) {
                                    ToastUtils.show(activity, "群中成员最多只能有" + maxCount + "人");
                                    selectCheck.setChecked(false);
                                    bean.setLabelData(false);
                                    bean.setSelected(false);
                                } else {
                                    if (isLabel) {
                                        bean.setLabelData(true);
                                    }
                                    selectCheck.setChecked(true);
                                    bean.setSelected(true);
                                    HermesEventBus.getDefault().post(new SelectUserEveBus(true, bean));
                                }
                            }
                        }
                    });
                }

            }

        }

    }
}
