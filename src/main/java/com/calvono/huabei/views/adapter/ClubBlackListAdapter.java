/*
 * Lists a club's blacklisted members, each row showing avatar, nickname, gender icon and skill
 * level labels, with a button that lifts the ban after a confirmation dialog. fillData either
 * replaces the list or appends unseen members. The rows' ViewHolders receive this same list, so a
 * confirmed removal edits the adapter's data in place before Presenter_ClubOperation.cancelBlack
 * is called with the club id and member id. The adapter registers itself with HermesEventBus on
 * creation and redraws when an UpdateDatasEveBus event with isUpdate set arrives on the main
 * thread.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MemberListModel;
import com.calvono.huabei.model.UpdateDatasEveBus;
import com.calvono.huabei.presenters.Presenter_ClubOperation;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class ClubBlackListAdapter extends BaseAdapter {
    private Activity activity;
    private final LayoutInflater inflater;
    private List<MemberListModel.DataBean.MembersBean> members;
    private String clubId;
    /**
     * Created here for this adapter's activity and handed to every row's bind, so all rows share
     * one presenter.
     */
    private Presenter_ClubOperation presenter;

    public ClubBlackListAdapter(Activity activity, String clubId) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.clubId = clubId;
        presenter = new Presenter_ClubOperation(this.activity);
        // Registering at construction lets the @Subscribe methods below receive events for as long
        // as this adapter stays registered.
        HermesEventBus.getDefault().register(this);
    }

    public void fillData(List<MemberListModel.DataBean.MembersBean> members,boolean isRefresh) {
        // A refresh, or the first fill, adopts the caller's list object itself; later appends then
        // add into that same object, so the caller's list grows too.
        if (this.members == null || isRefresh){
            this.members = members;
        }else {
            // Append path for further pages: a member already present, as judged by contains and
            // so by the bean's equals, is skipped. Holding A and B and then receiving B and C
            // leaves A, B, C.
            for (MemberListModel.DataBean.MembersBean bean:members){
                if (!this.members.contains(bean)){
                    this.members.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (members == null) ? 0 : members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.club_black_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            // Set only when the holder is created; a recycled row keeps the same adapter, which
            // its cancel handler notifies after removing a member.
            viewHolder.adapter = this;
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 取出该item数据
        MemberListModel.DataBean.MembersBean bean = members.get(i);
        // The adapter's own members list is passed, so the holder's removal changes what getCount
        // and getView see next.
        viewHolder.bind(activity, members, bean, clubId, presenter);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateDatasEveBus bus) {
        // Events with isUpdate false are ignored; ThreadMode.MAIN delivers on the main thread,
        // where notifyDataSetChanged must run.
        if (bus.isUpdate) {
            notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(Boolean isTop) {

    }

    /**
     * Static, so everything the holder uses arrives through bind's parameters or its adapter field.
     */
    static class ViewHolder {
        BaseAdapter adapter;

        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.user_sex_image)
        ImageButton userSexImage;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.grade_layout)
        LinearLayout gradeLayout;
        @InjectView(R.id.cancel_blcak_button)
        Button cancelBlcakButton;
        @InjectView(R.id.line_layout)
        View lineLayout;
        @InjectView(R.id.all_info_layout)
        RelativeLayout allInfoLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final List<MemberListModel.DataBean.MembersBean> members, final MemberListModel.DataBean.MembersBean member, final String clubId, final Presenter_ClubOperation presenter) {
            if ((member.getAvatar() != null) && (member.getAvatar().getX200() != null)) {
                ImageUtils.showNetworkImg(activity, portraitImageview, member.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImageview.setImageResource(R.drawable.default_portrait);
            }

            userNameText.setText(member.getNickname());

            // Only genders 1 and 2 set an icon; any other gender clears it.
            switch (member.getGender()) {
                case 1:
                    userSexImage.setImageResource(R.drawable.boy_icon);
                    break;
                case 2:
                    userSexImage.setImageResource(R.drawable.girl_icon);
                    break;
                default:
                    userSexImage.setImageDrawable(null);
                    break;
            }

            // The 0级 fallback applies only when both levels are 0: preference 1 shows it in
            // oneBoardText, 2 shows it in twoBoardText, and anything else hides both labels.
            if ((member.getSnow_skill_level() == 0) && (member.getSki_skill_level() == 0)) {
                switch (member.getPreference()) {
                    case 1:
                        oneBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        oneBoardText.setText("0级");
                        break;
                    case 2:
                        twoBoardText.setVisibility(View.VISIBLE);
                        oneBoardText.setVisibility(View.GONE);
                        twoBoardText.setText("0级");
                        break;
                    default:
                        oneBoardText.setVisibility(View.GONE);
                        twoBoardText.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Otherwise each label shows only for its own nonzero level: snow level 3 with ski
                // level 0 gives oneBoardText 3级 and hides twoBoardText.
                if (member.getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(String.valueOf(member.getSnow_skill_level()) + "级");
                } else {
                    oneBoardText.setVisibility(View.GONE);
                }
                if (member.getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(String.valueOf(member.getSki_skill_level()) + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }

            // Listeners are set on every bind so they capture the current member; otherwise a
            // recycled row would open or unban the previous one.
            allInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toPersonalCenterActivity(activity, member.getUuid());
                }
            });

            cancelBlcakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The prompt names the member in quotes, and the dialog's two buttons get the
                    // cancel and ok string resources.
                    String message = "确定取消拉黑\"" + member.getNickname() + "\"吗？";
                    View dView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog closes on any button press; only bt_ok goes on to remove
                            // and unban.
                            ViewUtils.closePromptDiaog();
                            switch (view.getId()) {
                                case R.id.bt_ok:
                                    // The member leaves the local list before the server call, and
                                    // the adapter is notified so the row disappears at once.
                                    members.remove(member);
                                    adapter.notifyDataSetChanged();
                                    // Uses the member's numeric id, while the row click above
                                    // opens the personal page by uuid.
                                    presenter.cancelBlack(clubId, member.getId());
                                    break;
                            }
                        }
                    }, activity, dView, message, activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.ok));
                }
            });
        }
    }
}
