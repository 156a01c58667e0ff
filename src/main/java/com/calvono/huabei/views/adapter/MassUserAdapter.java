/*
 * Lists group members in a RecyclerView. Each row shows an avatar with a border colored by gender,
 * the nickname, an initiator badge, and a cover for members whose room status is 0.
 * onBindViewHolder hands each user to ViewHolder.bind along with the activity, the click listener
 * and the initiator id held by the adapter. Row taps report only the user's id through
 * Inter_Click, and review swaps in a new list and redraws every row.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MassUserAdapter extends RecyclerView.Adapter<MassUserAdapter.ViewHolder> {
    private List<UserBean> users;
    private final LayoutInflater inflater;
    private Activity activity;
    private Inter_Click listener;
    /**
     * Compared with each user's id to decide which row shows the initiator badge.
     */
    private int initiatorId;

    public MassUserAdapter(Activity activity, List<UserBean> users, Inter_Click listener, int initiatorId) {
        this.activity = activity;
        this.users = users;
        this.listener = listener;
        this.initiatorId = initiatorId;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the list reference and refreshes every row; a null list shows nothing, because
     * getItemCount then returns 0.
     */
    public void review(List<UserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public MassUserAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.mass_member_item_layout, viewGroup, false);
        MassUserAdapter.ViewHolder viewHolder = new MassUserAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MassUserAdapter.ViewHolder viewHolder, int i) {
        final UserBean currentUser = users.get(i);
        viewHolder.bind(activity, currentUser, listener, initiatorId);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.user_head)
        CircleImageView userHead;
        @InjectView(R.id.user_head_cover)
        CircleImageView userHeadCover;
        @InjectView(R.id.user_nickname)
        TextView userNickname;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;
        @InjectView(R.id.initiator_image)
        ImageView initiatorImage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, final UserBean user, final Inter_Click listener, int initiatorId) {
            ImageUtils.showNetworkImg(activity, userHead, user.getAvatar().getX200(), R.drawable.default_portrait);
            // Gender 1 gets one border color; any other value gets the second color.
            if (user.getGender() == 1) {
                userHead.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
            } else {
                userHead.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
            }
            userNickname.setText(user.getNickname());
            // For example, with initiatorId 42 only the row whose user id is 42 shows the badge.
            // Every other row hides it, which also clears a badge left over on a recycled row.
            if (initiatorId == user.getId()) {
                initiatorImage.setVisibility(View.VISIBLE);
            } else {
                initiatorImage.setVisibility(View.GONE);
            }
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(user.getId());
                }
            });
            // This runs after the gender branch, so a room_status of 0 overrides the border with
            // the hint color and shows the cover. Any other status hides the cover and keeps the
            // gender color.
            if (user.getRoom_status() == 0) {
                userHeadCover.setVisibility(View.VISIBLE);
                userHead.setBorderColor(ContextCompat.getColor(activity, R.color.hint_text));
            } else {
                userHeadCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback for row taps; it receives the id of the user whose row was tapped.
     */
    public interface Inter_Click {
        public void onClick(int userId);
    }
}
