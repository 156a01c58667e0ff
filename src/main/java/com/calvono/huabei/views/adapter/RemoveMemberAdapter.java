/*
 * Shows a list of users, each in a row with a checkbox, and collects the users picked for removal
 * into one selection list shared by every row. onCreateViewHolder inflates a row, and
 * onBindViewHolder passes each holder the user, the activity and the shared list. A row's tick
 * combines two sources: user ids in the saved remind list from SaveModelToSP, and users already in
 * the selection list. Tapping a row toggles the tick and adds or removes the user, with a limit of
 * 10. The caller reads the result through getmRemoveUsers.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RemoveMemberAdapter extends RecyclerView.Adapter<RemoveMemberAdapter.ViewHolder> {

    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    public ViewHolder holder;
    private Activity activity;
    private List<UserBean> users;
    private final LayoutInflater inflater;
    /**
     * The one selection list that every bound row reads and changes. getmRemoveUsers returns this
     * same instance, so the caller sees row taps as they happen.
     */
    private ArrayList<UserBean> removeUsers = new ArrayList<>();

    public RemoveMemberAdapter(Activity activity, List<UserBean> users) {
        this.activity = activity;
        // The list is kept by reference, so any later change to it by the caller shows up in
        // getItemCount and binding.
        this.users = users;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.publish_remind_item, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every row gets the same removeUsers instance, so a tap in one row is seen when any other
        // row is bound.
        holder.bindItem(activity, users.get(position),removeUsers);
    }
    public ArrayList<UserBean> getmRemoveUsers(){
        return  removeUsers;
    }
    @Override
    public int getItemCount() {
        // A null user list gives an empty list instead of a failure.
        return users == null ? 0 : users.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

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
         * Read once, from the layout's own border, before any gender colour is applied. This lets
         * a recycled row go back to the original border when its new user has another gender
         * value.
         */
        private final int defaultBorderColor;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImageview.getBorderColor();
        }

        /**
         * The checkbox state comes from the saved remind list and removeUsers, matched by id.
         * removeUsers changes only on row clicks.
         */
        public void bindItem(final Activity activity, final UserBean user,final  ArrayList<UserBean> removeUsers) {
            // The network image is loaded only when both the avatar and its x200 size are present.
            // Otherwise the default portrait is set, so a recycled row never keeps the previous
            // user's picture.
            if (user.getAvatar() != null && user.getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portraitImageview, user.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImageview.setImageResource(R.drawable.default_portrait);
            }

            userNameText.setText(user.getNickname());

            // For gender values other than 1 and 2, this restores the layout's border colour.
            switch (user.getGender()) {
                case 1:
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;

                case 2:
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity,R.color.color_e858fd));
                    break;

                default:
                    portraitImageview.setBorderColor(defaultBorderColor);
                    break;
            }

            // When both levels are 0, only preference 1 or 2 shows a "0级" badge. Any other
            // preference hides both texts.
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
                // Here at least one level is non-zero, and each badge is shown on its own:
                // oneBoardText shows the snow level and twoBoardText the ski level. For example,
                // snow 3 and ski 0 shows "3级" in oneBoardText and hides twoBoardText.
                if (user.getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(user.getSnow_skill_level() + "级");
                } else {
                    oneBoardText.setVisibility(View.GONE);
                }

                if (user.getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(user.getSki_skill_level() + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }

           // The saved list is read again on every bind, so a row's tick follows the current saved
           // state.
           List<RemindSeeModel.DataBean.UsersBean> remindSeeSpInfo = SaveModelToSP.getRemindSeeSpInfo();
           if(remindSeeSpInfo!=null && remindSeeSpInfo.size()>0){
               boolean have=false;
               for (RemindSeeModel.DataBean.UsersBean usersBean : remindSeeSpInfo) {
                   // The loop goes on after a match, but the flag only ever changes from false to
                   // true.
                   if(user.getId()==usersBean.getId()){
                       have=true;
                   }
               }
               selectRemind.setChecked(have);
           }else{
               selectRemind.setChecked(false);
           }
           // This can only add a tick. A user in the saved list stays ticked even if this loop
           // finds nothing.
           for (UserBean selected : removeUsers) {
               if (selected.getId() == user.getId()) {
                   selectRemind.setChecked(true);
               }
           }

            // Taps on the checkbox itself are switched off, so the row listener below is the only
            // way the tick changes. This keeps the tick and the selection list in step.
            selectRemind.setClickable(false);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unticking removes every entry with this user's id. A row ticked only through
                    // the saved list has no entry, so nothing is removed for it.
                    if (selectRemind.isChecked()) {
                        selectRemind.setChecked(false);
                        for(Iterator iterator =  removeUsers.iterator(); iterator.hasNext();){
                            UserBean userBean = (UserBean) iterator.next();
                            if(userBean.getId()==user.getId()){
                                iterator.remove();
                            }
                        }
                    } else {
                        // The size is checked before adding, so the list never grows past 10. The
                        // 11th tap shows a toast and leaves the row unticked.
                        if (removeUsers.size() == 10) {
                            ToastUtils.show(activity, "最多只能选10人");
                            selectRemind.setChecked(false);
                            return;
                        }
                        selectRemind.setChecked(true);
                        // The user object is added without an id check. The row is unticked at
                        // this point, so a user already in the list would have shown as ticked.
                        removeUsers.add(user);
                    }
                }
            });
        }
    }


}
