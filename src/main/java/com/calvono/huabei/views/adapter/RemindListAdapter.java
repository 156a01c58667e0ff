/*
 * Shows a strip of user portraits in a RecyclerView. fillData swaps in the user list, and
 * onCreateViewHolder inflates one portrait item. onBindViewHolder passes the user at each position
 * to bindItem, which loads the avatar and colors its round border by gender.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvono.huabei.R;
import com.calvono.huabei.model.RemindSeeModel;
import com.calvono.huabei.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RemindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Kept by reference from fillData. It is null before the first call, which getItemCount
     * reports as no items.
     */
    private List<RemindSeeModel.DataBean.UsersBean> users;

    public RemindListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<RemindSeeModel.DataBean.UsersBean> datas) {
        // Replaces the list outright, with no merging or removal of duplicates, then redraws every
        // item.
        users = datas;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.remind_list_item, parent, false);
        return new RemindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns a RemindViewHolder.
        RemindViewHolder viewHolder = (RemindViewHolder) holder;
        final RemindSeeModel.DataBean.UsersBean u = users.get(position);
        viewHolder.bindItem(activity, u);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return (users == null) ? 0 : users.size();
    }

    public static class RemindViewHolder extends RecyclerView.ViewHolder {
        CircleImageView portraitImage;

        public RemindViewHolder(View itemView) {
            super(itemView);
            portraitImage = (CircleImageView) itemView.findViewById(R.id.portrait_imageview);
        }

        public void bindItem(final Activity activity, final RemindSeeModel.DataBean.UsersBean u) {

            //头像
            if (u.getAvatar() != null && u.getAvatar().getX200() != null) {
                // Loads the x200 avatar url over the network, with the default portrait as the
                // fallback resource.
                ImageUtils.showNetworkImg(activity, portraitImage, u.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                // Set directly when there is no avatar or no x200 url, which also replaces an
                // avatar left on a recycled holder.
                portraitImage.setImageResource(R.drawable.default_portrait);
            }

            //头像边框
            switch (u.getGender()) {
                // Only genders 1 and 2 get a visible border color. Any other value gets a
                // transparent one.
                case 1:
                    // ContextCompat resolves the color resource against the activity, so the
                    // border gets an actual color value rather than a resource id.
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:
                    portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
                default:
                    // The transparent color is set rather than skipped, because a recycled holder
                    // may still show a colored border from another user.
                    portraitImage.setBorderColor(
                            ContextCompat.getColor(activity, android.R.color.transparent));
                    break;
            }
        }
    }
}
