/*
 * Feeds a RecyclerView with found users, each row showing an avatar and nickname. The adapter
 * itself is the click listener of every row: binding stores the user on the row's layout as a tag,
 * and onClick reads the tag of the clicked view and hands it to the listener set through
 * setOnItemClickListener.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SnowUserInfoModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.customview.CircleImageView;
import com.calvono.huabei.views.fragment.MainTrackFragment;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder>
        implements View.OnClickListener {
    private Activity activity;
    private List<SnowUserInfoModel.DataBean.UsersBean> users;
    private MainTrackFragment fragment;

    public SearchResultAdapter(Activity activity, Fragment fragment, List<SnowUserInfoModel.DataBean.UsersBean> users) {
        this.users = users;
        this.activity = activity;
        // The cast fails with ClassCastException unless the fragment passed in is a
        // MainTrackFragment.
        this.fragment = (MainTrackFragment) fragment;
    }

    /**
     * Stays null until setOnItemClickListener is called, and onClick calls it without a check, so
     * it must be set before rows can be tapped.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(SnowUserInfoModel.DataBean.UsersBean item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userHead;
        public TextView userNickname;
        public LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            userHead = (CircleImageView) itemView.findViewById(R.id.user_head);
            userNickname = (TextView) itemView.findViewById(R.id.user_nickname);
            layout = (LinearLayout) itemView.findViewById(R.id.search_result_layout);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold a UsersBean, as set in onBindViewHolder.
        SnowUserInfoModel.DataBean.UsersBean item = (SnowUserInfoModel.DataBean.UsersBean) view.getTag();
        itemClickListener.onItemClick(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trail_seach_result_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener, this adapter, serves all rows, so the row's identity travels in the tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Expects every user to have an avatar, since getX200 is read without a null check.
        ImageUtils.showNetworkImg(activity, holder.userHead, users.get(position).getAvatar().getX200(), R.drawable.default_portrait);
        holder.userNickname.setText(users.get(position).getNickname());
        // 将数据保存在layout的Tag中，以便点击时进行获取
        holder.layout.setTag(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }
}
