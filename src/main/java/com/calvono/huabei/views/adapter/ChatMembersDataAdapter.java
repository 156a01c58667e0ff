/*
 * Backs the member grid on the chat settings screen, where the list mixes real members with a plus
 * tile and a minus tile told apart by tempData. fillData swaps in a new list along with the
 * initiator id and member count, then redraws. Each row's ViewHolder renders its tile and routes
 * taps to the personal page or to the activity's invite and remove methods. memberCount decides
 * whether the plus and minus tiles look and act enabled: adding needs fewer than 10 members, and
 * removing needs more than 1.
 */
package com.calvono.huabei.views.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_Mass;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.ChatSettingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatMembersDataAdapter extends BaseAdapter {
    private ChatSettingActivity activity;
    private List<UserBean> users;
    private LayoutInflater inflater;
    private Presenter_Mass presenter;
    private int initiatorId;
    private int memberCount;
    private boolean isEditing = false;
    private int page;

    public ChatMembersDataAdapter(ChatSettingActivity activity, Presenter_Mass presenter) {
        this.activity = activity;
        this.presenter = presenter;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Replaces the list rather than merging, so callers pass the complete set each time.
     * memberCount comes from the caller instead of users.size(), because the list's entries can
     * include the action tiles.
     */
    public void fillData(List<UserBean> users, int page, int initiatorId, int memberCount) {
        this.users = users;
        this.page = page;
        this.initiatorId = initiatorId;
        this.memberCount = memberCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until fillData has run, so the grid starts empty.
        return (users == null) ? 0 : users.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.chat_member_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 取出该item数据
        final UserBean bean = users.get(i);
        viewHolder.bind(activity, bean,initiatorId);
        return view;
    }

    /**
     * Inner rather than static, so bind and its click handler read memberCount from the adapter at
     * the moment they run.
     */
    class ViewHolder {

        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.portrait_imageview_cover)
        com.calvono.huabei.views.customview.CircleImageView portraitImageviewCover;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.initiator_image)
        ImageView initiatorImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final ChatSettingActivity activity, final UserBean bean, int initiatorId) {
            userNameText.setText(bean.getNickname());
            // Hidden up front so a recycled row that last showed a member with room_status 0 does
            // not keep the cover on an action tile.
            portraitImageviewCover.setVisibility(View.GONE);

            switch (bean.getTempData()) {
                case 0:
                    // Member tiles get a border width of 4 whose color follows gender: gender 1
                    // gets one color resource and any other value gets the other.
                    portraitImageview.setBorderWidth(4);
                    if ((bean.getAvatar() != null) && (bean.getAvatar().getX200() != null)) {
                        ImageUtils.showNetworkImg(activity, portraitImageview, bean.getAvatar().getX200(), R.drawable.default_portrait);
                    } else {
                        portraitImageview.setImageResource(R.drawable.default_portrait);
                    }
                    if (bean.getGender() == 1) {
                        portraitImageview.setBorderColor(ContextCompat.getColor(activity,R.color.color_2196f3));
                    } else {
                        portraitImageview.setBorderColor(ContextCompat.getColor(activity,R.color.color_e858fd));
                    }
                    if (bean.getRoom_status() == 0) {
                        portraitImageviewCover.setVisibility(View.VISIBLE);
                    } else {
                        portraitImageviewCover.setVisibility(View.GONE);
                    }
                    break;

                case 1://加号
                    portraitImageview.setBorderWidth(0);
                    // With memberCount 9 the enabled plus image shows; at 10 or more the disabled
                    // one does, and the click handler applies the same test.
                    if (memberCount < 10) {
                        portraitImageview.setImageResource(R.drawable.can_add_member);
                    } else {
                        portraitImageview.setImageResource(R.drawable.cant_add_member);
                    }
                    break;

                case 2://减号
                    portraitImageview.setBorderWidth(0);
                    // Removing is offered only above one member: with memberCount 1 the disabled
                    // minus image shows and taps do nothing.
                    if(memberCount > 1) {
                        portraitImageview.setImageResource(R.drawable.can_remove_member);
                    } else {
                        portraitImageview.setImageResource(R.drawable.cant_remove_member);
                    }
                    break;
            }

            // Compared for every tile, including action tiles, so the badge also clears on
            // recycled rows.
            if(bean.getId() == initiatorId) {
                initiatorImage.setVisibility(View.VISIBLE);
            } else {
                initiatorImage.setVisibility(View.GONE);
            }

            portraitImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (bean.getTempData()) {
                        case 1://邀请群成员
                            if(memberCount < 10) {
                                activity.inviteMembers();
                            }
                            break;
                        case 2://删除群成员
                            if(memberCount > 1) {
                                activity.removeMembers();
                            }
                            break;
                        // Any tempData other than 1 or 2, member tiles included, opens the
                        // personal page by uuid.
                        default://查看个人主页
                            ToggleActivityUtils.toPersonalCenterActivity(activity, bean.getUuid());
                            break;
                    }
                }
            });
        }
    }
}
