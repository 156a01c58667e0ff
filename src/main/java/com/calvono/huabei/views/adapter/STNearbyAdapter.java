/*
 * Lists nearby users with portrait, name, skill level labels and a follow toggle. fillData either
 * replaces the list or appends new users without duplicates, and getView reuses row views through
 * a ViewHolder kept in the view tag. bind sets every view from one UserBean. Its click handlers
 * open the user's personal centre or send follow and unfollow calls through the single
 * Presenter_CareAndUnCare that the adapter creates for its activity.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class STNearbyAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<UserBean> users;
    private Activity activity;
    /**
     * Built once in the constructor and shared by the follow buttons of every row.
     */
    private Presenter_CareAndUnCare carePresenter;

    public STNearbyAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        carePresenter = new Presenter_CareAndUnCare(this.activity);
    }

    public void fillData(List<UserBean> data, boolean refresh) {
        // Appending happens only when a list already exists and refresh is false. Users already
        // present, as judged by contains and so by UserBean.equals, are skipped, so loading the
        // same page twice adds nothing. The first call, or any refresh, takes the given list
        // object itself as the data.
        if (users != null && !refresh) {
            for (UserBean item : data) {
                if (!users.contains(item)){
                    users.add(item);
                }
            }
        } else {
            users = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.users_info_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UserBean user = users.get(position);
        holder.bind(activity, user, carePresenter);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.two_board_text)
        TextView twoBoardText;
        @InjectView(R.id.one_board_text)
        TextView oneBoardText;
        @InjectView(R.id.cared_button)
        Button caredButton;
        @InjectView(R.id.care_button)
        Button careButton;
        @InjectView(R.id.all_info_layout)
        RelativeLayout allInfoLayout;

        private final int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Read once, before any bind changes it, so rows for users with neither gender value
            // can restore the layout's own border colour on a reused view.
            defaultBorderColor = portraitImageview.getBorderColor();
        }

        public void bind(final Activity activity, final UserBean user, final Presenter_CareAndUnCare carePresenter) {
            // A missing avatar or missing x200 URL falls back to the default portrait, which also
            // resets reused rows that showed another user's picture.
            if (user.getAvatar() != null && user.getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portraitImageview, user.getAvatar().getX200(), R.drawable.default_portrait);
            } else
                portraitImageview.setImageResource(R.drawable.default_portrait);

            userNameText.setText(user.getNickname());

            // gender: 1 = male, 2 = female
            switch (user.getGender()) {
                case 1:
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
                default:
                    portraitImageview.setBorderColor(defaultBorderColor);
                    break;
            }

            // Only 0 and 1 are handled; any other value leaves both buttons as the previous bind
            // left them.
            switch (user.getFollowed()) {
                case 0:
                    careButton.setVisibility(View.VISIBLE);
                    caredButton.setVisibility(View.GONE);
                    break;
                case 1:
                    caredButton.setVisibility(View.VISIBLE);
                    careButton.setVisibility(View.GONE);
                    break;
            }

            // The signed-in user's own row hides both follow buttons, overriding the switch above,
            // so this check must stay after it.
            if (user.getId() == LoginManager.getUserLogined(activity).getId()) {
                careButton.setVisibility(View.GONE);
                caredButton.setVisibility(View.GONE);
            }

            // With both levels at 0, preference decides which single label shows a zero level: 1
            // shows oneBoardText, 2 shows twoBoardText, and anything else hides both. Otherwise
            // each label shows only for a non-zero level, so a user with levels 3 and 0 shows just
            // oneBoardText reading 3级.
            if (user.getSnow_skill_level() == 0 && user.getSki_skill_level() == 0) {
                switch (user.getPreference()) {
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
                if (user.getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(String.valueOf(user.getSnow_skill_level()) + "级");
                } else {
                    oneBoardText.setVisibility(View.GONE);
                }

                if (user.getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(String.valueOf(user.getSki_skill_level()) + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }

            // Listeners are set again on every bind, replacing the ones from the row this view
            // showed before, so clicks act on the user now shown.
            allInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toPersonalCenterActivity(activity, user.getUuid());
                }
            });

            // The buttons switch at once, before the presenter's request. The bean's followed flag
            // is updated too, so a later bind of this row draws the new state.
            careButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    caredButton.setVisibility(View.VISIBLE);
                    careButton.setVisibility(View.GONE);
                    carePresenter.toCare(user.getId());
                    user.setFollowed(1);
                }
            });

            // Mirrors the follow handler: it shows the follow button, asks the presenter to
            // unfollow and sets followed to 0.
            caredButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    caredButton.setVisibility(View.GONE);
                    careButton.setVisibility(View.VISIBLE);
                    carePresenter.toUnCare(user.getId());
                    user.setFollowed(0);
                }
            });
        }
    }
}
