/*
 * Backs a list of club members: fillData replaces or appends member records and the level counts,
 * and getView reuses or inflates a row and hands the record plus adapter state to ViewHolder.bind.
 * bind fills the row and sets its click actions. listType changes which controls show: type 1
 * shows a level summary on the first row and hides remove and block, while type 2 hides the follow
 * buttons and shows remove and block for non-creators. Clicks call the one shared
 * Presenter_ClubOperation and some change the member record in place. The adapter registers on
 * HermesEventBus when built, and a successful negate event drops that member from the list and
 * redraws.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MemberListModel;
import com.calvono.huabei.model.NegateMemberEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.UpdateDatasEveBus;
import com.calvono.huabei.presenters.Presenter_ClubOperation;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class MemberListAdapter extends BaseAdapter{

    /**
     * Null until the first fillData; getCount treats null as an empty list, but getItem and
     * getView read it directly. On a first fill or a refresh the caller's list object itself is
     * kept, so later appends and event removals change that same list.
     */
    private List<MemberListModel.DataBean.MembersBean> members;
    private final LayoutInflater inflater;
    private Activity activity;
    private String clubId;
    /**
     * bind branches on the values 1 and 2; any other value takes neither branch of the remove and
     * block switch.
     */
    private int listType;
    private Presenter_ClubOperation presenter;
    /**
     * The three level counts are shown only on row 0, and only when listType is 1.
     */
    private int nineLevelCount;
    private int eightLevelCount;
    private int sevenLevelCount;
    /**
     * Registering here is what lets the two onEventMainThread handlers receive events; the
     * presenter built here is shared by every row's click handlers.
     */
    public MemberListAdapter(Activity activity, String clubId, int listType) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.clubId = clubId;
        this.listType = listType;
        presenter = new Presenter_ClubOperation(this.activity);
        HermesEventBus.getDefault().register(this);
    }


    /**
     * When no list is held yet, or isRefresh is true, the incoming list replaces the current one;
     * otherwise only members not already present, by equals, are appended. Example: current [A,
     * B], incoming [B, C], isRefresh false gives [A, B, C].
     */
    public void fillData(List<MemberListModel.DataBean.MembersBean> members, boolean isRefresh, int nineLevelCount, int eightLevelCount, int sevenLevelCount) {
        if (this.members == null || isRefresh) {
            this.members = members;
        } else {
            for (MemberListModel.DataBean.MembersBean member : members) {
                if (!this.members.contains(member)) {
                    // Appending mutates the list kept from an earlier call, so that list must
                    // support add.
                    this.members.add(member);
                }
            }
        }

        // The counts are overwritten on every call, including appends, so the header always shows
        // the last values passed in.
        this.nineLevelCount = nineLevelCount;
        this.eightLevelCount = eightLevelCount;
        this.sevenLevelCount = sevenLevelCount;

        // Redraws every visible row so each one runs bind again with the new data and counts.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds check; the list view only asks for positions below getCount.
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id points to a different member once an earlier
        // entry is removed.
        return i;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null itemView means the list has no recycled row to offer; the new holder is kept in
        // the view's tag so later reuse skips the view lookups.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.member_list_item, viewGroup, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        MemberListModel.DataBean.MembersBean member = members.get(i);
        // bind runs on every call, recycled row or not, because a reused view still shows its
        // previous member; bind therefore has to set every visibility and listener again.
        holder.bind(activity, member, clubId, listType, presenter, i, nineLevelCount, eightLevelCount, sevenLevelCount);
        return itemView;
    }

    static class ViewHolder {
        @InjectView(R.id.nine_level_text)
        TextView nineLevelText;
        @InjectView(R.id.eight_level_text)
        TextView eightLevelText;
        @InjectView(R.id.seven_level_text)
        TextView sevenLevelText;
        @InjectView(R.id.level_layout)
        LinearLayout levelLayout;
        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.identity_image)
        ImageView identityImage;
        @InjectView(R.id.remove_identity_iamge)
        ImageView removeIdentityIamge;
        @InjectView(R.id.user_sex_image)
        ImageButton userSexImage;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.grade_layout)
        LinearLayout gradeLayout;
        @InjectView(R.id.defriend_button)
        Button defriendButton;
        @InjectView(R.id.remove_button)
        Button removeButton;
        @InjectView(R.id.care_button)
        Button careButton;
        @InjectView(R.id.cared_button)
        Button caredButton;
        @InjectView(R.id.line_layout)
        View lineLayout;
        @InjectView(R.id.all_info_layout)
        RelativeLayout allInfoLayout;
        @InjectView(R.id.join_time_text)
        TextView joinTimeText;

        /**
         * Fills all the annotated fields from this row's views through the injector.
         */
        ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }

        /**
         * The steps below each set visibility for the same buttons, and the later steps override
         * the earlier ones: role icons, then the type switch, then the logged-in-user check, which
         * always hides the action buttons on the user's own row.
         */
        public void bind(final Activity activity, final MemberListModel.DataBean.MembersBean member, final String clubId, final int type, final Presenter_ClubOperation presenter, int i, int nineLevelCount, int eightLevelCount, int sevenLevelCount) {

            // 当类型为1时，在第一项加载级别布局
            if (type == 1 && i == 0) {
                // The header is also hidden explicitly in the else branch, because a recycled
                // row-0 view reused at another position would otherwise keep showing it.
                levelLayout.setVisibility(View.VISIBLE);
                nineLevelText.setText("9级：" + nineLevelCount + "人");
                eightLevelText.setText("8级：" + eightLevelCount + "人");
                sevenLevelText.setText("7级：" + sevenLevelCount + "人");
            } else {
                levelLayout.setVisibility(View.GONE);
            }

            // 加入时间时间戳转换
            String formatDate = DateUtil.formatDateLong(member.getJoined_time() * 1000L, DateUtil.FORMAT_SHORT);
            // joined_time holds seconds; multiplying by 1000L in long arithmetic gives
            // milliseconds without int overflow, e.g. 1500000000 becomes 1500000000000.
            joinTimeText.setText(formatDate);

            // The else branch resets the image so a recycled row does not keep the previous
            // member's portrait when this member has no 200-size avatar.
            if (member.getAvatar() != null && member.getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portraitImageview, member.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImageview.setImageResource(R.drawable.default_portrait);
            }

            // 用户名
            userNameText.setText(member.getNickname());

            // The default case resets the border to transparent, so a reused row does not keep the
            // last member's colour.
            switch (member.getGender()) {
                case 1:     // 男
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:     // 女
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
                default:
                    portraitImageview.setBorderColor(android.graphics.Color.TRANSPARENT);
                    break;
            }

            // A followed value other than 0 or 1 leaves both buttons as the recycled row had them.
            switch (member.getFollowed()) {
                case 0:
                    careButton.setVisibility(View.VISIBLE);
                    caredButton.setVisibility(View.GONE);
                    break;
                case 1:
                    caredButton.setVisibility(View.VISIBLE);
                    careButton.setVisibility(View.GONE);
                    break;
            }

            // 加载单板、双板等级
            if (member.getSnow_skill_level() == 0 && member.getSki_skill_level() == 0) {
                // With both skill levels at 0, preference alone picks which board label shows
                // "0级": preference 2 shows only twoBoardText with "0级", and any value other than 1
                // or 2 hides both labels.
                switch (member.getPreference()) {
                    case 1:     // 单板
                        oneBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        oneBoardText.setText(0 + "级");
                        break;
                    case 2:     // 双板
                        twoBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setVisibility(View.GONE);
                        twoBoardText.setText(0 + "级");
                        break;
                    default:
                        oneBoardText.setVisibility(View.GONE);
                        twoBoardText.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Otherwise each label is decided on its own, e.g. snow level 3 and ski level 0
                // shows "3级" on oneBoardText and hides twoBoardText.
                if (member.getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(member.getSnow_skill_level() + "级");
                } else {
                    oneBoardText.setVisibility(View.GONE);
                }

                if (member.getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(member.getSki_skill_level() + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }

            // The listener captures this call's member, so resetting it on each bind keeps a
            // reused row from opening the previous member's page.
            allInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转个人中心界面
                    ToggleActivityUtils.toPersonalCenterActivity(activity, member.getUuid());
                }
            });

            // 加载身份图标
            switch (member.getMember_role()) {
                // The string switch requires a non-null member_role; a role other than these three
                // leaves both icons as the reused row had them.
                case "creator":
                    identityImage.setImageResource(R.drawable.club_creater);
                    identityImage.setVisibility(View.VISIBLE);
                    removeIdentityIamge.setVisibility(View.GONE);
                    break;
                case "manager":
                    identityImage.setImageResource(R.drawable.club_manager);
                    identityImage.setVisibility(View.VISIBLE);
                    // In list type 1 a manager shows only the badge, with no icon for cancelling
                    // the role.
                    if (type == 1) {
                        removeIdentityIamge.setVisibility(View.GONE);
                    } else {
                        removeIdentityIamge.setVisibility(View.VISIBLE);
                        removeIdentityIamge.setImageResource(R.drawable.cancel_manager);
                    }
                    break;
                case "member":
                    // In list type 1 a plain member shows no icons; in other types the icons offer
                    // promotion to manager.
                    if (type == 1) {
                        identityImage.setVisibility(View.GONE);
                        removeIdentityIamge.setVisibility(View.GONE);
                    } else {
                        identityImage.setVisibility(View.VISIBLE);
                        identityImage.setImageResource(R.drawable.club_manager_add);
                        removeIdentityIamge.setVisibility(View.VISIBLE);
                        removeIdentityIamge.setImageResource(R.drawable.set_manager);
                    }
                    break;
            }

            // 加载移除和拉黑按钮
            switch (type) {
                // This switch runs after the follow switch, so in type 2 it hides the follow
                // buttons whatever the followed value was.
                case 1:
                    removeButton.setVisibility(View.GONE);
                    defriendButton.setVisibility(View.GONE);
                    break;
                case 2:
                    careButton.setVisibility(View.GONE);
                    caredButton.setVisibility(View.GONE);
                    // equals is called on the role, so it has to be non-null here as well.
                    if (member.getMember_role().equals("creator")) {
                        removeButton.setVisibility(View.GONE);
                        defriendButton.setVisibility(View.GONE);
                    } else {
                        removeButton.setVisibility(View.VISIBLE);
                        defriendButton.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // This check runs after the other visibility steps, so it wins on the logged-in user's
            // own row; identityImage is not hidden by it.
            PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(activity);
            if (userLogined != null) {
                if (member.getId() == userLogined.getId()) {
                    careButton.setVisibility(View.GONE);
                    caredButton.setVisibility(View.GONE);
                    removeButton.setVisibility(View.GONE);
                    defriendButton.setVisibility(View.GONE);
                    removeIdentityIamge.setVisibility(View.GONE);
                }
            }

            // 关注人
            careButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buttons and the record change at once, without waiting for the
                    // presenter's request; storing followed=1 on the record makes the next bind
                    // show the same state.
                    caredButton.setVisibility(View.VISIBLE);
                    careButton.setVisibility(View.GONE);
                    presenter.toCare(member.getId());
                    member.setFollowed(1);
                }
            });

            // 取消关注
            caredButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern in reverse: the record is set to 0 so a rebind keeps showing
                    // the follow button.
                    caredButton.setVisibility(View.GONE);
                    careButton.setVisibility(View.VISIBLE);
                    presenter.toUnCare(member.getId());
                    member.setFollowed(0);
                }
            });

            // 移除按钮
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog text quotes the member's nickname.
                    String content = "确定移除\"" + member.getNickname() + "\"吗？";
                    View removeView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);

                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.closePromptDiaog();
                            // Either dialog button closes the dialog first; only bt_ok goes on to
                            // the presenter.
                            if (v.getId() == R.id.bt_ok) {
                                // The list is not changed here; the entry is dropped only when a
                                // successful NegateMemberEveBus reaches onEventMainThread.
                                presenter.negateMember(clubId, member, "remove");
                            }
                        }
                    }, activity, removeView, content, activity.getResources().getString(R.string.cancel),
                            activity.getResources().getString(R.string.ok));
                }
            });

            // 拉黑按钮
            defriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The block dialog adds a second line to its text, shown before the user
                    // confirms.
                    String content = "确定拉黑\"" + member.getNickname() + "\"吗？\n(此用户无法再次加入)";

                    View dialogView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.closePromptDiaog();
                            // As with remove, cancelling only closes the dialog, and the list
                            // change waits for the negate event.
                            if (v.getId() == R.id.bt_ok)
                                presenter.negateMember(clubId, member, "block");
                        }
                    }, activity, dialogView, content, activity.getResources().getString(R.string.cancel),
                            activity.getResources().getString(R.string.ok));
                }
            });

            // 点击用户身份图标，取消或者设置管理员
            identityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // content stays empty if the role is neither manager nor member, and the
                    // dialog then opens with no text.
                    String content = "";
                    // A creator is skipped, so no dialog opens for that role.
                    PersonalCenterInfo.DataBean.UserBean loginUser = LoginManager.getUserLogined(activity);
                    // The dialog opens only when all of these hold: a list type other than 1, a
                    // logged-in user, a row that is not that user's own, and a member who is not
                    // the creator.
                    if (type != 1 && loginUser != null && member.getId() != loginUser.getId()
                            && !"creator".equals(member.getMember_role())) {
                        if (member.getMember_role().equals("manager")) {
                            content = "确定取消\"" + member.getNickname() + "\"的管理员身份吗？";
                        } else if (member.getMember_role().equals("member")) {
                            content = "确定设置\"" + member.getNickname() + "\"为管理员吗？";
                        }

                        View dialogView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                        ViewUtils.showPromptDiaog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewUtils.closePromptDiaog();
                                if (v.getId() == R.id.bt_ok) {
                                    // The role is read again when the user confirms, not when the
                                    // dialog opened. It is switched locally before the presenter
                                    // call, and with no redraw here the icons change only on the
                                    // next bind of this row.
                                    if (member.getMember_role().equals("manager")) {
                                        member.setMember_role("member");
                                        presenter.cancelManager(clubId, member.getId());
                                    } else {
                                        member.setMember_role("manager");
                                        presenter.setManager(clubId, member.getId());
                                    }
                                }
                            }
                        }, activity, dialogView, content, activity.getResources().getString(R.string.cancel),
                                activity.getResources().getString(R.string.ok));
                    }
                }
            });
        }
    }

    // 移除或者拉黑
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NegateMemberEveBus value) {
        // 俱乐部移除成员，自动刷新列表
        if (value.isSuccess && members != null) {
            // Removes the list entry equal to value.data, then redraws; the members null check
            // covers an event that arrives before the first fillData.
            members.remove(value.data);
            notifyDataSetChanged();
        }
    }

    // 刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDatasEveBus bus_updateDatas) {
        // The data was already changed in place, for example by the role or follow handlers, so a
        // redraw is enough to show it.
        if (bus_updateDatas.isUpdate)
            notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(Boolean isBack){

    }
}
