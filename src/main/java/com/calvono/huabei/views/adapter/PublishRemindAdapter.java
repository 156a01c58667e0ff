/*
 * Lists users with a checkbox on each row so some can be picked, and keeps the picks in
 * SaveModelToSP storage. The constructor loads the saved picks into selectedUsers. fillData
 * replaces or extends the shown users. getView hands each row, its user and the shared
 * selectedUsers list to bind. bind fills the avatar, name, gender border and level labels, ticks
 * the box when the saved picks hold the user's id, and wires a row tap that adds or removes the
 * user and writes the list back.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublishRemindAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<RemindSeeModel.DataBean.UsersBean> users;
    private Activity activity;
    /**
     * Picks shared by every row's click listener. It starts as the saved list, or as an empty list
     * when none is saved, so it is never null.
     */
    private List<RemindSeeModel.DataBean.UsersBean> selectedUsers;

    public PublishRemindAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        selectedUsers = SaveModelToSP.getRemindSeeSpInfo();
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }

    }

    /**
     * The first call, or a refresh, takes the new list by reference. Otherwise each incoming user
     * not already contained (by equals) is appended, so loading [A, B] onto [A, C] gives [A, C,
     * B].
     */
    public void fillData(List<RemindSeeModel.DataBean.UsersBean> users, boolean isRefresh) {
        if (this.users == null||isRefresh) {
            this.users = users;
        } else {
            for (RemindSeeModel.DataBean.UsersBean users1 : users) {
                if (!this.users.contains(users1)) {
                    this.users.add(users1);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.publish_remind_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RemindSeeModel.DataBean.UsersBean user = users.get(position);

        // Every row gets the same selectedUsers list, so a tap on one row changes the count that
        // the 10-pick limit checks for all the others.
        holder.bind(activity, user, selectedUsers);

        return convertView;

    }

    static class ViewHolder {
        @InjectView(R.id.select_remind)
        CheckBox selectRemind;
        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.item_layout)
        RelativeLayout itemLayout;
        /**
         * The layout's border color, captured before any bind so that each bind can reset to it.
         */
        private int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImageview.getBorderColor();
        }

        public void bind(final Activity activity, final RemindSeeModel.DataBean.UsersBean user, final List<RemindSeeModel.DataBean.UsersBean> selectedUsers) {

            if (user.getAvatar() != null && user.getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portraitImageview, user.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImageview.setImageResource(R.drawable.default_portrait);
            }
            userNameText.setText(user.getNickname());
            // Reset first: the switch below has no default, so gender values other than 1 and 2
            // keep this color instead of a recycled row's gender color.
            portraitImageview.setBorderColor(defaultBorderColor);
            switch (user.getGender()) {
                case 1:
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;

            }

            // When both levels are 0, one "0级" label is shown on the side given by preference: 1
            // uses oneBoardText, 2 uses twoBoardText. Any other preference hides both labels.
            if (user.getSnow_skill_level() == 0 && user.getSki_skill_level() == 0) {
                switch (user.getPreference()) {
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
                // Each nonzero level shows its own label. For example, snow level 3 with ski level
                // 0 shows "3级" in oneBoardText and hides twoBoardText.
                if (user.getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(String.valueOf(user.getSnow_skill_level()) + "级");
                } else {
                    oneBoardText.setVisibility(View.GONE);
                }

                if (user.getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(String.valueOf(user.getSki_skill_level()) + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }

            // The check state is read from storage rather than from selectedUsers, matching by id.
            // A missing or empty saved list leaves the box unchecked.
            List<RemindSeeModel.DataBean.UsersBean> localRemind = SaveModelToSP.getRemindSeeSpInfo();

            if (localRemind != null && localRemind.size() > 0) {

                boolean isExist = false;
                for (RemindSeeModel.DataBean.UsersBean usersBean : localRemind) {
                    // The loop keeps going after a match; one equal id among the saved users is
                    // enough to tick the box.
                    if(user.getId()==usersBean.getId()){
                        isExist=true;
                    }
                }
                selectRemind.setChecked(isExist);

            } else {
                selectRemind.setChecked(false);
            }

            // Taps on the box itself are turned off, so the check changes through the row listener
            // below, which also updates the saved list.
            selectRemind.setClickable(false);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unchecking removes every entry with this id through the iterator, which
                    // avoids the ConcurrentModificationException a for-each removal would throw.
                    // The trimmed list is then saved.
                    if (selectRemind.isChecked()) {
                        selectRemind.setChecked(false);
                        Iterator<RemindSeeModel.DataBean.UsersBean> iterator = selectedUsers.iterator();
                        while (iterator.hasNext()) {
                            RemindSeeModel.DataBean.UsersBean users = iterator.next();
                            if (users.getId() == user.getId()) {
                                iterator.remove();
                            }
                        }
                        SaveModelToSP.saveRemindSeeSpInfo(selectedUsers);

                    } else {

                        // With exactly 10 picks, a new one is refused with a toast and the box
                        // stays unchecked. Below 10, the user is added and the list is saved at
                        // once, so storage follows each tap.
                        if (selectedUsers.size() == 10) {
                            ToastUtils.show(activity, "最多只能选10人");
                            selectRemind.setChecked(false);
                        } else {
                            selectRemind.setChecked(true);
                            selectedUsers.add(user);
                            SaveModelToSP.saveRemindSeeSpInfo(selectedUsers);
                        }

                    }

                }
            });
        }
    }
}
