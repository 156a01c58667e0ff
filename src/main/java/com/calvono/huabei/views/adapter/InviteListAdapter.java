/*
 * Shows a RecyclerView list of invitations, one row for each entry in the list the caller
 * supplies. Each row has the inviter's avatar, the creation time, a colored nickname message, and
 * either agree/refuse buttons or a status label. Tapping agree or refuse posts a
 * DealInviteInfoModel on the default HermesEventBus, carrying a code (1 agree, 2 refuse) and the
 * invitation id, for a subscriber to act on.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DealInviteInfoModel;
import com.calvono.huabei.model.InviteListModel;
import com.calvono.huabei.presenters.Presenter_InviteList;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.ViewHolder> {
    /**
     * The constructor stores the caller's list itself rather than a copy, so later changes to it
     * reach the screen only after a notify call on this adapter.
     */
    private final List<InviteListModel.DataBean.InviteRoomUsersBean> inviteUsers;
    private final Activity activity;
    private final Presenter_InviteList presenter;

    public InviteListAdapter(Activity activity, List<InviteListModel.DataBean.InviteRoomUsersBean> inviteUsers, Presenter_InviteList presenter) {
        this.activity = activity;
        this.inviteUsers = inviteUsers;
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.invite_info_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final InviteListModel.DataBean.InviteRoomUsersBean inviteRoomUsersBean = inviteUsers.get(i);
        // Captured as final so the click listeners created below can post this invitation's id.
        final int id = inviteRoomUsersBean.getId();
        int status = inviteRoomUsersBean.getStatus();
        InviteListModel.DataBean.InviteRoomUsersBean.UserBean user = inviteRoomUsersBean.getUser();
        String nickname = user.getNickname();
        // Uses the x100 avatar URL; the user and the avatar must be non-null here, since both are
        // dereferenced without checks.
        String x100 = user.getAvatar().getX100();
        ImageUtils.showNetworkImg(activity, viewHolder.userHead, x100, R.drawable.default_portrait);
        // created_at is multiplied by 1000L so the product is computed as a long, converting
        // seconds to milliseconds; for example 1500000000 becomes 1500000000000.
        viewHolder.timeText.setText(DateUtil.formatDateLong(inviteRoomUsersBean.getCreated_at() * 1000L, DateUtil.FORMAT_LONG));
        // The nickname is HTML-escaped before it is wrapped in the font tag, so markup inside a
        // nickname shows as plain text; String.valueOf turns a null nickname into the text "null".
        // The fixed trailing text says the user invited you to join their group.
        viewHolder.inviteInfoText.setText(Html.fromHtml("<font color='#25b8c9'>"
                + TextUtils.htmlEncode(String.valueOf(nickname)) + "</font>邀请你加入他的集结群"));
        // Status 0 shows both buttons and hides the label. Statuses 1 to 5 hide the buttons and
        // show a fixed colored label: agreed, refused, ignored, group disbanded, and group full.
        switch (status) {
            case 0:
                viewHolder.refuseButton.setVisibility(View.VISIBLE);
                viewHolder.agreeButton.setVisibility(View.VISIBLE);
                viewHolder.dealStatus.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.refuseButton.setVisibility(View.GONE);
                viewHolder.agreeButton.setVisibility(View.GONE);
                viewHolder.dealStatus.setVisibility(View.VISIBLE);
                viewHolder.dealStatus.setText(Html.fromHtml("<font color='#25b8c9'>已同意</font>"));
                break;
            case 2:
                viewHolder.refuseButton.setVisibility(View.GONE);
                viewHolder.agreeButton.setVisibility(View.GONE);
                viewHolder.dealStatus.setVisibility(View.VISIBLE);
                viewHolder.dealStatus.setText(Html.fromHtml("<font color='#FF2929'>已拒绝</font>"));
                break;
            case 3:
                viewHolder.refuseButton.setVisibility(View.GONE);
                viewHolder.agreeButton.setVisibility(View.GONE);
                viewHolder.dealStatus.setVisibility(View.VISIBLE);
                viewHolder.dealStatus.setText(Html.fromHtml("<font color='#ffffff'>已忽略</font>"));
                break;
            case 4:
                viewHolder.refuseButton.setVisibility(View.GONE);
                viewHolder.agreeButton.setVisibility(View.GONE);
                viewHolder.dealStatus.setVisibility(View.VISIBLE);
                viewHolder.dealStatus.setText(Html.fromHtml("<font color='#ffffff'>群已散</font>"));
                break;
            case 5:
                viewHolder.refuseButton.setVisibility(View.GONE);
                viewHolder.agreeButton.setVisibility(View.GONE);
                viewHolder.dealStatus.setVisibility(View.VISIBLE);
                viewHolder.dealStatus.setText(Html.fromHtml("<font color='#ffffff'>群已满</font>"));
                break;
        }
        // The listeners are set again on every bind, so a recycled row posts the id of the
        // invitation it now shows, not that of an earlier one.
        viewHolder.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HermesEventBus.getDefault().post(new DealInviteInfoModel(1, id));
            }
        });

        viewHolder.refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HermesEventBus.getDefault().post(new DealInviteInfoModel(2, id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return inviteUsers.size();
    }

    /**
     * Its fields are filled by ButterKnife.inject in the constructor, through the matching
     * ViewInjector, so they are ready before onBindViewHolder runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.user_head)
        CircleImageView userHead;
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.agree_button)
        TextView agreeButton;
        @InjectView(R.id.refuse_button)
        TextView refuseButton;
        @InjectView(R.id.deal_status)
        TextView dealStatus;
        @InjectView(R.id.invite_info_text)
        TextView inviteInfoText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
