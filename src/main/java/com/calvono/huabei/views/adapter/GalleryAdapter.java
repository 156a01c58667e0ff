/*
 * Shows a row of round user avatars in a RecyclerView and greys out users whose room_status is 0.
 * The adapter keeps the user list it was given, loads each avatar's X100 image through ImageUtils
 * tied to the fragment, and applies a saturation filter. Taps pass the user's id to the listener.
 */
package com.calvono.huabei.views.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.mvpinterface.OnRVItemClicklistener;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.customview.CircleImageView;
import com.calvono.huabei.views.fragment.MainTrackFragment;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private final Context context;
    private final OnRVItemClicklistener listener;
    private final MainTrackFragment fragment;
    /**
     * Kept by reference. users must be non-null, since getItemCount calls size on it, and changes
     * show only after the adapter is notified.
     */
    private final List<UserBean> users;


    public GalleryAdapter(Context context, MainTrackFragment fragment, List<UserBean> users, OnRVItemClicklistener listener) {
        this.context = context;
        this.fragment = fragment;
        this.users = users;
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.user_head_item, parent,
                        false);
        ViewHolder viewHolder = new ViewHolder(view);
        // headImage is looked up once here, when the holder is created, not on each bind.
        viewHolder.headImage = (CircleImageView) view
                .findViewById(R.id.map_user_head);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getAvatar is dereferenced without a check, so every user needs an avatar.
        ImageUtils.showNetworkImg(fragment,holder.headImage,users.get(position).getAvatar().getX100());
        // Saturation 0.0 renders the avatar in greyscale, while 1.0 leaves its colors unchanged.
        // The filter is set in both branches so a recycled holder drops the previous user's
        // filter.
        if (users.get(position).getRoom_status() == 0) {
            //设置饱和度
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0.0f);
            //创建颜色过滤器
            ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
            holder.headImage.setColorFilter(cmcf);
        } else {
            //设置饱和度
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(1.0f);
            //创建颜色过滤器
            ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
            holder.headImage.setColorFilter(cmcf);
        }

        // The listener is replaced on each bind, so a recycled holder reports its current user.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the user at the position captured when the holder was bound and passes
                // only that user's id.
                listener.onClick(users.get(position).getId());
            }
        });
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in onCreateViewHolder, not in the constructor.
         */
        CircleImageView headImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }


}
