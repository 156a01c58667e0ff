/*
 * Shows a list of blocked users, one row per user with an avatar, a nickname and a delete icon.
 * fillData replaces the list and redraws. click_detele and click_cancel flip the shared deleteMode
 * flag, which bindData reads on every bind to show or hide each row's delete icon. Tapping a
 * delete icon asks the presenter to remove the user by id, then drops that user from the local
 * list and redraws, so the row vanishes without a reload.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.BlackListModel;
import com.calvono.huabei.presenters.Presenter_DeFriend;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Read in every getView call, so a change shows only after notifyDataSetChanged.
     */
    boolean deleteMode = false;
    private Presenter_DeFriend presenter;
    private LayoutInflater inflater;
    private List<BlackListModel.DataBean.UsersBean> users;

    public BlackListAdapter(Activity activity, Presenter_DeFriend presenter) {
        this.activity = activity;
        this.presenter = presenter;
        inflater = LayoutInflater.from(this.activity);
    }

    public void fillData(List<BlackListModel.DataBean.UsersBean> users) {
        // Keeps the caller's list object itself, so the delete click below removes entries from
        // that same list.
        this.users = users;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before the first fillData, counts as zero rows, so getView and getItem are
        // not reached then.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.black_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final BlackListModel.DataBean.UsersBean user = users.get(position);
        holder.bindData(activity, user, deleteMode, presenter);
        // A new listener is set on every bind because a recycled row may now show another user. It
        // captures this row's user object, not the position, so later removals cannot shift it
        // onto a different user.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap on a user who was already removed but whose row has not yet
                // been redrawn, so the presenter is not called twice.
                if (!users.contains(user)) {
                    return;
                }
                presenter.removeDefriend(user.getId());
                users.remove(user);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public void click_detele() {
        deleteMode = true;
        this.notifyDataSetChanged();
    }

    public void click_cancel() {
        deleteMode = false;
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.portriat_image)
        CircleImageView portriatImage;
        @InjectView(R.id.nickname_text)
        TextView nicknameText;
        @InjectView(R.id.delete_image)
        ImageView deleteImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindData(Activity activity, BlackListModel.DataBean.UsersBean user, boolean deleteMode, Presenter_DeFriend presenter) {
            if (user.getAvatar() != null && user.getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portriatImage, user.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portriatImage.setImageResource(R.drawable.default_portrait);
            }
            nicknameText.setText(user.getNickname());

            if (deleteMode) {
                deleteImage.setVisibility(View.VISIBLE);
            } else {
                deleteImage.setVisibility(View.GONE);
            }
        }
    }
}
