/*
 * Lists users in a RecyclerView, each row with a round avatar and a nickname. fillData swaps in
 * the whole list and redraws, with no merging and no event bus. LikeViewHolder finds its two views
 * once, and bindItem fills them from the user bean's nested user.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.List;

public class DyLikeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private final LayoutInflater inflater;

    private List<DynamicModel.OtherUserBean> users;

    public DyLikeListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Keeps the given list reference. Null is allowed and shows no rows, because getItemCount
     * returns 0 for it.
     */
    public void fillData(List<DynamicModel.OtherUserBean> datas) {
        users = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.dy_like_list_item, parent, false);
        return new LikeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LikeViewHolder viewHolder = (LikeViewHolder) holder;

        DynamicModel.OtherUserBean user = users.get(position);
        viewHolder.bindItem(activity, user);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id.
        return position;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public static class LikeViewHolder extends RecyclerView.ViewHolder {

        CircleImageView portraitImage;
        TextView userNameText;

        public LikeViewHolder(View itemView) {
            super(itemView);
            // CircleImageView here is the app's own customview class, not the library one the
            // comment adapter imports.
            portraitImage = (CircleImageView) itemView.findViewById(R.id.portrait_image);
            userNameText = (TextView) itemView.findViewById(R.id.user_name_text);
        }

        public void bindItem(final Activity activity, DynamicModel.OtherUserBean user) {
            // A null bean or nested user leaves both views showing what the holder last displayed.
            if (user != null) {
                if (user.getUser() != null) {
                    // Without an x200 avatar URL, the default_portrait drawable is shown.
                    if (user.getUser().getAvatar() != null && user.getUser().getAvatar().getX200() != null) {
                        ImageUtils.showNetworkImg(activity, portraitImage, user.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                    } else {
                        portraitImage.setImageResource(R.drawable.default_portrait);
                    }
                    userNameText.setText(user.getUser().getNickname());
                }
            }
        }
    }
}
