/*
 * Lists follow notifications. Each row shows the follower's avatar with a gender-colored border, a
 * colored line with the follower's nickname, and the message time; tapping the row opens that
 * follower's personal center. fillData replaces the list on a refresh or when none is held yet,
 * and otherwise appends a new page while skipping messages already present. Each bind first resets
 * the avatar, border and text, so a recycled row keeps nothing from the message it showed before.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SystemMessModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CareMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List<SystemMessModel.DataBean.SystemInformationsBean> messages;

    public CareMessageAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    public void fillData(List<SystemMessModel.DataBean.SystemInformationsBean> messages, boolean isRefresh) {
        // On the first call or on a refresh, the caller's list is kept as it is. Later pages are
        // added into that list object, so the list passed first is the one that grows.
        if (this.messages == null || isRefresh) {
            this.messages = messages;
        } else {
            for (SystemMessModel.DataBean.SystemInformationsBean message : messages) {
                // Duplicates are found through List.contains, which depends on the bean's equals
                // and scans the whole held list for each incoming message.
                if (!this.messages.contains(message)) {
                    this.messages.add(message);
                }
            }

        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.care_message_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final SystemMessModel.DataBean.SystemInformationsBean message = messages.get(i);
        holder.bindData(activity, message);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        @InjectView(R.id.content_text)
        TextView contentText;
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.system_mess_layout)
        RelativeLayout systemMessLayout;
        /**
         * Read from the inflated avatar view and restored at the start of every bind, before
         * gender may change it.
         */
        int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultBorderColor = portraitImageview.getBorderColor();
        }

        public void bindData(final Activity activity, final SystemMessModel.DataBean.SystemInformationsBean message) {
            // Avatar, border and content are set only when the informationable part and its user
            // exist; otherwise these views keep their defaults.
            portraitImageview.setImageResource(R.drawable.default_portrait);
            portraitImageview.setBorderColor(defaultBorderColor);
            contentText.setText("");
            if (message != null && message.getSystem_informationable() != null) {
                if (message.getSystem_informationable().getUser() != null) {
                    if (message.getSystem_informationable().getUser().getAvatar() != null && message.getSystem_informationable().getUser().getAvatar().getX200() != null) {
                        ImageUtils.showNetworkImg(activity, portraitImageview, message.getSystem_informationable().getUser().getAvatar().getX200(), R.drawable.default_portrait);
                    } else {
                        portraitImageview.setImageResource(R.drawable.default_portrait);
                    }
                    // Values 1 and 2 pick the two border colors; any other value keeps the default
                    // border.
                    switch (message.getSystem_informationable().getUser().getGender()) {
                        case 1:
                            portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                            break;
                        case 2:
                            portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                            break;
                    }

                    // The nickname is HTML-escaped, so characters such as < or & show as written
                    // instead of being parsed by Html.fromHtml. String.valueOf turns a null
                    // nickname into the text "null".
                    String content = "<font color='#25b8c9'>" + TextUtils.htmlEncode(String.valueOf(message.getSystem_informationable().getUser().getNickname())) + "</font>"
                            + "<font color='#333333'> 关注了您！</font>";
                    contentText.setText(Html.fromHtml(content));

                }
            }
            // The time string is shown exactly as delivered; it is not formatted here.
            timeText.setText(message.getCreated_at_str());

            systemMessLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user chain is checked again when the row is tapped. When a message has
                    // no user, the tap does nothing.
                    if (message.getSystem_informationable() != null && message.getSystem_informationable().getUser() != null) {
                        ToggleActivityUtils.toPersonalCenterActivity(activity, message.getSystem_informationable().getUser().getUuid());
                    }
                }
            });
        }
    }

}
