/*
 * Lists users in a RecyclerView. fillDatas either replaces the list on a refresh or appends a page
 * to it, then redraws. Each row's holder shows the nickname, the club when there is one, and the
 * avatar with a gender-coloured border. It also shows a horizontal strip of instructor logos
 * through a nested UserInstructorAdapter, the two skill levels and the total distance in
 * kilometres. Tapping a row opens that user's personal centre. The list passed to the constructor
 * is the same object that fillDatas clears and extends.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.InstructorLevelsBean;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * The empty list is replaced by the constructor's argument, which must be non-null for
     * getItemCount and modifiable for fillDatas.
     */
    private List<UserBean> users = new ArrayList<>();
    private Activity activity;

    public UserListAdapter(Activity activity, List<UserBean> users) {
        this.activity = activity;
        this.users = users;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * With isRefresh, 20 shown users plus a page of 10 become 10. Without it, they become 30.
     */
    public void fillDatas(List<UserBean> usePageBeans, boolean isRefresh) {
        if (isRefresh) {
            this.users.clear();
            this.users.addAll(usePageBeans);
        } else {
            this.users.addAll(usePageBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.search_user_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindUser(activity, users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.user_head)
        CircleImageView userHead;
        @InjectView(R.id.user_nickname)
        TextView userNickname;
        @InjectView(R.id.rv_instructor)
        RecyclerView rvInstructor;
        @InjectView(R.id.nickname_layout)
        LinearLayout nicknameLayout;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.user_ski_layout)
        LinearLayout userSkiLayout;
        @InjectView(R.id.user_ski_distance)
        TextView userSkiDistance;
        @InjectView(R.id.user_club_name)
        TextView userClubName;
        @InjectView(R.id.user_layout)
        RelativeLayout userLayout;
        /**
         * The avatar's border colour from the layout, captured once so that bindUser can restore
         * it on a reused holder before recolouring.
         */
        private final int defaultBorderColor;

        ViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
            defaultBorderColor = userHead.getBorderColor();
        }

        public void bindUser(final Activity activity, final UserBean user) {
            // Every field is set on each bind, including visibility in both branches, because a
            // reused holder still shows the previous user's values.
            userNickname.setText(user.getNickname());
            UserBean.ClubBean userClubBean = user.getClub();
            if (userClubBean != null) {
                userClubName.setVisibility(View.VISIBLE);
                userClubName.setText(userClubBean.getName());
            } else {
                userClubName.setVisibility(View.GONE);
            }
            // getAvatar() must not be null here. Its 200-size image loads with default_portrait as
            // the placeholder.
            ImageUtils.showNetworkImg(activity, userHead, user.getAvatar().getX200(), R.drawable.default_portrait);
            // Only genders 1 and 2 set a border colour. Every other value keeps the layout's
            // original border colour.
            userHead.setBorderColor(defaultBorderColor);
            switch (user.getGender()) {
                case 0:
                    break;
                case 1:
                    userHead.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:
                    userHead.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
                case 3:
                    break;
            }
            List<InstructorLevelsBean> instructorLevels = user.getInstructor_levels();
            List<String> instructorImage = new ArrayList<>();
            // getInstructor_levels() must not return null. Each level adds its 200-size logo URL, or
            // null (the placeholder) when it has no logo.
            for (InstructorLevelsBean instructorLevelsBean : instructorLevels) {
                instructorImage.add(instructorLevelsBean.getFull_logo() == null
                        ? null : instructorLevelsBean.getFull_logo().getX200());
            }

            // Each bind creates a new horizontal layout manager and a new adapter for the nested
            // strip. A user with no levels has the strip hidden.
            if (instructorImage.size() > 0) {
                rvInstructor.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvInstructor.setLayoutManager(linearLayoutManager);
                UserInstructorAdapter userInstructorAdapter = new UserInstructorAdapter(activity, instructorImage);
                rvInstructor.setAdapter(userInstructorAdapter);
            } else {
                rvInstructor.setVisibility(View.GONE);
            }

            oneBoardText.setText(user.getSnow_skill_level() + "级");
            twoBoardText.setText(user.getSki_skill_level() + "级");
            NumberFormat decimalFormat = new DecimalFormat("0.00");

            // The distance is stored in metres, so multiplying by 0.001 gives kilometres, which
            // the 0.00 pattern formats to two decimals. For example, 1500 m shows 1.50.
            userSkiDistance.setText("总里程: " + decimalFormat.format(user.getSum_ski_distance_meter() * 0.001) + "公里");

            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound user's uuid, captured by the listener that replaces the old
                    // one on every bind.
                    ToggleActivityUtils.toPersonalCenterActivity(activity, user.getUuid());
                }
            });
        }

    }
}
