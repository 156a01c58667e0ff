/*
 * Shows the chosen users of SelectChatMenActivity as round portraits in a RecyclerView. Tapping a
 * portrait removes that user from the list given to fillData and tells the activity which layout
 * to show, based on the remaining count. It then posts an UnSelectUserEveBus event with the user
 * through HermesEventBus and refreshes the whole list.
 */
package com.calvono.huabei.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UnSelectUserEveBus;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.activity.SelectChatMenActivity;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.Iterator;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SelectedUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SelectChatMenActivity activity;
    private final LayoutInflater inflater;
    /**
     * This is the list passed to fillData itself; clicks remove users from it, so the caller's
     * list changes too.
     */
    private List<UserBean> users;

    public SelectedUserListAdapter(SelectChatMenActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<UserBean> users){

        this.users = users;

        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.selected_user_list_item, parent, false);

        return new RemindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RemindViewHolder viewHolder  = (RemindViewHolder) holder;

        final UserBean user = users.get(position);

        viewHolder.bindItem(activity, user);

        viewHolder.portraitImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Removes every user whose id matches, using the iterator so that removing entries
                // during the loop is allowed.
                for (Iterator iterator = users.iterator(); iterator.hasNext(); ) {

                    UserBean _user = (UserBean) iterator.next();
                    if (_user.getId() == user.getId())
                        iterator.remove();
                }

                // Exactly seven left switches the activity to setRecyclerLayout, and none left
                // switches it to setSearchLayout; any other count keeps the current layout.
                if (users.size() == 7) {

                    activity.setRecyclerLayout();

                } else if (users.size() == 0) {

                    activity.setSearchLayout();
                }

                HermesEventBus.getDefault().post(new UnSelectUserEveBus(user));

                // Redraws all rows because the removed user's position is not computed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
        @Override
    public int getItemCount() {

        return users == null ? 0 : users.size();
    }
    
      public static class RemindViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found by id in the constructor and reused on each bind.
         */
        CircleImageView portraitImage;

        public RemindViewHolder(View itemView) {

            super(itemView);

            portraitImage = (CircleImageView) itemView.findViewById(R.id.portrait_imageview);

        }

        public void bindItem(SelectChatMenActivity activity,UserBean bean){

            // Falls back to the default portrait when the avatar or its x200 URL is null.
            if(bean.getAvatar() != null && bean.getAvatar().getX200() != null){

                ImageUtils.showNetworkImg(activity,portraitImage,bean.getAvatar().getX200(),R.drawable.default_portrait);

            }else{

                portraitImage.setImageResource(R.drawable.default_portrait);

            }

        }
        
    }
}
