/*
 * Fills a list of users who joined an agreement, one row per user, showing avatar, name, gender
 * border, board skill levels and a follow or unfollow button. fillData either replaces the data or
 * appends new entries, then notifies the list. getView reuses row views through a ViewHolder kept
 * in the view tag and calls its bind. bind sets every row view from the user bean and attaches
 * listeners that open the user's page or send follow requests through the shared presenter,
 * updating the bean so the state survives rebinding.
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
import com.calvono.huabei.model.AgreeListModel;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 描述：约滑用户列表的适配器
 */

public class AgreeListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Null until the first fillData, a state that getCount reports as zero rows.
     */
    private List<AgreeListModel.DataBean.AgreementsBean> agreementList;
    private Activity activity;
    /**
     * One presenter is shared by every row, created from the same activity.
     */
    private Presenter_CareAndUnCare carePresenter;

    public AgreeListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        carePresenter = new Presenter_CareAndUnCare(this.activity);
    }

    /**
     * 填充数据
     *
     * @param list      数据
     * @param changeAll 是否改变所有的数据
     */
    public void fillData(List<AgreeListModel.DataBean.AgreementsBean> list, boolean changeAll) {
        // Appends only when data already exists and changeAll is false, and list must then be
        // non-null. Entries the bean's equals finds already present are skipped; for example,
        // existing A,B merged with B,C gives A,B,C.
        if (agreementList != null && !changeAll) {
            for (AgreeListModel.DataBean.AgreementsBean bean : list) {
                if (!agreementList.contains(bean)) {
                    agreementList.add(bean);
                }
            }
        } else {
            // Keeps the caller's list object itself, so later appends add to that same list.
            agreementList = list;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return agreementList == null ? 0 : agreementList.size();
    }

    @Override
    public Object getItem(int position) {
        return agreementList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id is tied to a position, not to a user.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no view is recycled, and the holder travels with the
        // view in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.users_info_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgreeListModel.DataBean.AgreementsBean.UserBean bean = agreementList.get(position).getUser();
        holder.bind(activity, bean, carePresenter);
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

        /**
         * Border colour taken from the layout and stored, so a row of unknown gender gets it back
         * after a recycled view carried a male or female colour.
         */
        int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImageview.getBorderColor();
        }

        public void bind(Activity activity, AgreeListModel.DataBean.AgreementsBean.UserBean bean, Presenter_CareAndUnCare carePresenter) {
            if (bean.getAvatar() != null && bean.getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portraitImageview, bean.getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImageview.setImageResource(R.drawable.default_portrait);
            }
            userNameText.setText(bean.getNickname());
            // Every branch sets the colour, so nothing is left over from the previous user on a
            // reused row.
            switch (bean.getGender()) {
                case 1://1表示男
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2://2表示女
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
                default:
                    portraitImageview.setBorderColor(defaultBorderColor);
                    break;
            }
            // Only 0 and 1 are handled; any other value leaves both buttons as the reused row had
            // them.
            switch (bean.getFollowed()) {
                case 0:
                    caredButton.setVisibility(View.GONE);
                    careButton.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    caredButton.setVisibility(View.VISIBLE);
                    careButton.setVisibility(View.GONE);
                    break;
            }
            // Hides both buttons on the signed-in user's own row, overriding the switch above.
            if (bean.getId() == LoginManager.getUserLogined(activity).getId()) {
                careButton.setVisibility(View.GONE);
                caredButton.setVisibility(View.GONE);
            }
            // When both levels are 0, the preference picks which single badge shows 0级. Otherwise
            // each nonzero level gets its own badge; for example, snow 3 and ski 0 show only
            // oneBoardText, as 3级.
            if (bean.getSnow_skill_level() == 0 && bean.getSki_skill_level() == 0) {//返回的都是0级
                switch (bean.getPreference()) {
                    case 1://1是单板
                        oneBoardText.setVisibility(View.VISIBLE);
                        twoBoardText.setVisibility(View.GONE);
                        oneBoardText.setText("0级");
                        break;
                    case 2://2是双板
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
                if (bean.getSnow_skill_level() != 0) {
                    oneBoardText.setVisibility(View.VISIBLE);
                    oneBoardText.setText(String.valueOf(bean.getSnow_skill_level()) + "级");
                } else {
                    oneBoardText.setVisibility(View.GONE);
                }
                if (bean.getSki_skill_level() != 0) {
                    twoBoardText.setVisibility(View.VISIBLE);
                    twoBoardText.setText(String.valueOf(bean.getSki_skill_level()) + "级");
                } else {
                    twoBoardText.setVisibility(View.GONE);
                }
            }
            // Listeners are reattached on every bind so they capture this row's bean and not a
            // bean from before the view was reused.
            allInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toPersonalCenterActivity(activity, bean.getUuid());
                }
            });
            // The buttons switch and followed is set as soon as the request is sent, so a rebind
            // after scrolling shows the new state.
            careButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    caredButton.setVisibility(View.VISIBLE);
                    careButton.setVisibility(View.GONE);
                    carePresenter.toCare(bean.getId());
                    bean.setFollowed(1);
                }
            });
            caredButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    caredButton.setVisibility(View.GONE);
                    careButton.setVisibility(View.VISIBLE);
                    carePresenter.toUnCare(bean.getId());
                    bean.setFollowed(0);
                }
            });
        }
    }
}
