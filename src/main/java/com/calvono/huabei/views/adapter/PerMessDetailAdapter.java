/*
 * Feeds a ListView of private-message rows. A row is drawn on the right "self" side when the
 * sender id matches the logged-in user, and on the left "other" side otherwise. fillData stores or
 * merges the list and notifies. getView recycles a row, reuses the ViewHolder kept in the view tag
 * and calls bind, which picks the side, loads the avatar, tints its border by gender and wires
 * portrait taps to the sender's personal page. The adapter keeps the list it is given rather than
 * a copy, so later merges write into that same list.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MessageModel;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class PerMessDetailAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MessageModel.DataBean.PersonalLettersBean> messages;

    public PerMessDetailAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * With no stored list, or with isClear set, the incoming list is reversed in place and
     * adopted, so it must be non-null. Otherwise each bean not already present by equals is
     * inserted at index 0, one at a time. Stored [c] plus incoming [a, b] becomes [b, a, c], so
     * the incoming order ends up reversed ahead of the old rows, as in the first branch. The
     * stored list must therefore allow add.
     */
    public void fillData(List<MessageModel.DataBean.PersonalLettersBean> messages, boolean isClear) {
        if (this.messages == null || isClear) {
            Collections.reverse(messages);
            this.messages = messages;
        } else {
            for (MessageModel.DataBean.PersonalLettersBean bean : messages) {
                if (!this.messages.contains(bean))
                    this.messages.add(0, bean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view does not call getItem or getView before
        // the first fillData.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with their messages when a merge
        // prepends rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only a fresh inflate builds a holder and stores it in the tag. A recycled row returns
        // the holder made when it was inflated, and bind then redraws it for the new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.per_mess_detail_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageModel.DataBean.PersonalLettersBean bean = messages.get(position);
        viewHolder.bind(activity, bean);

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.other_time_text)
        TextView otherTimeText;
        @InjectView(R.id.other_portrait)
        CircleImageView otherPortrait;
        @InjectView(R.id.other_mess_text)
        TextView otherMessText;
        @InjectView(R.id.other_layout)
        RelativeLayout otherLayout;
        @InjectView(R.id.self_time_text)
        TextView selfTimeText;
        @InjectView(R.id.self_portrait)
        CircleImageView selfPortrait;
        @InjectView(R.id.self_mess_text)
        TextView selfMessText;
        @InjectView(R.id.self_layout)
        RelativeLayout selfLayout;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }

        public void bind(final Activity activity, final MessageModel.DataBean.PersonalLettersBean bean) {
            // A logged-in user is assumed here, and the id is read again on every bind.
            int myId = LoginManager.getUserLogined(activity).getId();
            // When the message has no user, both sides of the row are hidden.
            if (bean.getUser() != null) {
                if (bean.getUser().getId() == myId) {
                    otherLayout.setVisibility(View.GONE);
                    selfLayout.setVisibility(View.VISIBLE);

                    selfTimeText.setText(bean.getCreated_at_str());
                    if (bean.getUser().getAvatar() != null && bean.getUser().getAvatar().getX200() != null) {
                        ImageUtils.showNetworkImg(activity, selfPortrait, bean.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                    } else {
                        selfPortrait.setImageResource(R.drawable.default_portrait);
                    }
                    // Only genders 1 and 2 set a border color. Any other value leaves the color
                    // the recycled portrait had before.
                    switch (bean.getUser().getGender()) {
                        case 1:
                            selfPortrait.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                            break;
                        case 2:
                            selfPortrait.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                            break;
                    }
                    selfMessText.setText(bean.getContent());
                } else {
                    otherLayout.setVisibility(View.VISIBLE);
                    selfLayout.setVisibility(View.GONE);

                    otherTimeText.setText(bean.getCreated_at_str());
                    if (bean.getUser().getAvatar() != null && bean.getUser().getAvatar().getX200() != null) {
                        ImageUtils.showNetworkImg(activity, otherPortrait, bean.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                    } else {
                        otherPortrait.setImageResource(R.drawable.default_portrait);
                    }
                    switch (bean.getUser().getGender()) {
                        case 1:
                            otherPortrait.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                            break;
                        case 2:
                            otherPortrait.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                            break;
                    }
                    otherMessText.setText(bean.getContent());
                }

                // Both portraits get a listener on each bind, with the current bean captured, so a
                // recycled row opens the page of the user it now shows. The hidden side is GONE
                // and cannot be tapped.
                otherPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToggleActivityUtils.toPersonalCenterActivity(activity, bean.getUser().getUuid());
                    }
                });

                selfPortrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToggleActivityUtils.toPersonalCenterActivity(activity, bean.getUser().getUuid());
                    }
                });
            } else {
                otherLayout.setVisibility(View.GONE);
                selfLayout.setVisibility(View.GONE);
            }
        }
    }
}
