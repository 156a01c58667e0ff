/*
 * Feeds a list of round avatar images from one of two data sources: DynamicModel.OtherUserBean
 * entries set through fillData, or UserBean entries set through fillData2. The sourceMode field
 * picks the source: a negative value reads userBeans, and any other value reads otherUserBeans.
 * fillData2 forces sourceMode to -1. getView reuses row views through a ViewHolder kept in the
 * view's tag and hands each row to bindOtherUser or bindUser. Those set the image, the border
 * color by gender and a click handler that opens another screen through ToggleActivityUtils.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private Activity activity;

    private List<DynamicModel.OtherUserBean> otherUserBeans;

    private List<UserBean> userBeans;

    /**
     * Passed to every bindOtherUser call, whose click handler forwards it to toLikeListActivity.
     */
    private String dynamicUuid;

    /**
     * Passed to bindUser, which uses it only when the row at position 8 is clicked.
     */
    private String userUuid;

    /**
     * 来源
     */
    private int sourceMode;




    /**
     * The sourceMode given here is also what bindOtherUser compares with 1 on click: 1 opens the
     * like list as type 1, and any other non-negative value opens it as type 2.
     */
    public ImageListAdapter(Activity activity, int sourceMode) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.sourceMode = sourceMode;
    }

    public void fillData(List<DynamicModel.OtherUserBean> list, String dynamicUuid) {
        otherUserBeans = list;
        this.dynamicUuid = dynamicUuid;
        notifyDataSetChanged();
    }

    /**
     * Switches the adapter to UserBean mode for good, because sourceMode becomes -1 and no method
     * here sets it back. A later fillData call still stores its list, but getCount and getView
     * keep reading userBeans.
     */
    public void fillData2(List<UserBean> list, String uuid) {
        userBeans = list;
        this.userUuid = uuid;
        sourceMode = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list counts as zero rows, so the list view asks for no items before fillData or
        // fillData2 has run.
        if (sourceMode < 0) {
            if (userBeans != null) {
                count = userBeans.size();
            }
        }else {
            if (otherUserBeans != null) {
                count = otherUserBeans.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check for null and relies on callers staying below
        // getCount, which is zero while the chosen list is null.
        return sourceMode < 0 ? userBeans.get(position) : otherUserBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row already carries its ViewHolder in its tag, so only new rows inflate the
        // layout and look up their views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.image_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (sourceMode < 0) {
            UserBean user = userBeans.get(position);
            // The row position is passed as bindUser's position argument, and its click handler
            // compares that value with 8.
            holder.bindUser(activity,user,position,userUuid);
        } else {
            DynamicModel.OtherUserBean user = otherUserBeans.get(position);
            holder.bindOtherUser(activity, user, dynamicUuid,sourceMode);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.more_text)
        TextView moreText;

        /**
         * Border color the layout gives the avatar, read before any bind changes it. A reused row
         * whose user has a gender other than 1 or 2 then gets this color back instead of the
         * previous user's color.
         */
        private final int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImageview.getBorderColor();
        }

        public void bindOtherUser(final Activity activity, DynamicModel.OtherUserBean user,
                                  final String uuid, final int sourceMode) {
            // When getX200 gives a URL, the image is loaded through showNetworkImg with
            // default_portrait as its fallback resource. Otherwise default_portrait is set at
            // once, so a reused row does not keep the previous user's picture.
            if (user.getUser().getAvatar() != null && user.getUser().getAvatar().getX200() != null) {
                ImageUtils.showNetworkImg(activity, portraitImageview,
                        user.getUser().getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImageview.setImageResource(R.drawable.default_portrait);
            }
            switch (user.getUser().getGender()) {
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
            // A new listener replaces the one from the row's previous bind, capturing this bind's
            // uuid and sourceMode.
            portraitImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sourceMode == 1) {
                        ToggleActivityUtils.toLikeListActivity(activity, uuid, 1);
                    } else {
                        ToggleActivityUtils.toLikeListActivity(activity, uuid, 2);
                    }
                }
            });
        }

        /**
         * An id of 0 marks an entry with no real user, which shows the snow_more_rank image
         * and the word 更多 instead of an avatar.
         */
        public void bindUser(final Activity activity, final UserBean user, final int position, final String uuid) {
            if (user.getId() != 0) {
                if (user.getAvatar() != null && user.getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImageview,
                            user.getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImageview.setImageResource(R.drawable.default_portrait);
                }
            }else {
                portraitImageview.setImageResource(R.drawable.snow_more_rank);
            }
            // moreText shows only for the id-0 entry and is hidden again when a reused row binds a
            // real user.
            moreText.setVisibility(user.getId() != 0 ? View.GONE : View.VISIBLE);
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
            portraitImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ninth row (position 8) opens the like list as type 3. Every other row
                    // opens that user's personal page.
                    if (position == 8) {
                        ToggleActivityUtils.toLikeListActivity(activity, uuid, 3);
                    } else {
                        ToggleActivityUtils.toPersonalCenterActivity(activity, user.getUuid());
                    }
                }
            });
        }
    }
}
