/*
 * Feeds a horizontal strip of instructor-level logos. It inflates one image row per URL and loads
 * each one through ImageUtils with default_teacher as the placeholder. UserListAdapter builds one
 * of these per user row from that user's levels, where a null entry stands for a level without a
 * logo.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

public class UserInstructorAdapter extends RecyclerView.Adapter<UserInstructorAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<String> imageUrls;
    private final Activity activity;

    public UserInstructorAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_instructor_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindImage(activity,imageUrls.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports no items, so onBindViewHolder never reads from it.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.user_instructor_image)
        ImageView userInstructorImage;

        ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }

        public void bindImage(Activity activity, String fullLogo) {
            ImageUtils.showNetworkImg(activity,userInstructorImage, fullLogo,R.drawable.default_teacher);
        }
    }
}
