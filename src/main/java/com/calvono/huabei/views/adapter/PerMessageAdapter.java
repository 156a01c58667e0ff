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
import com.calvono.huabei.model.ConversationListModel;
import com.calvono.huabei.presenters.Presenter_DeleteMess;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists conversations; a tap opens the conversation, and a long press asks whether to delete it.
 */
public class PerMessageAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<ConversationListModel.DataBean.ConversationsBean> conversations;

    private Presenter_DeleteMess deletePresenter;

    public PerMessageAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.deletePresenter = new Presenter_DeleteMess(this.activity);
    }

    /**
     * isClear or an empty adapter replaces the list with the caller's object; otherwise beans not
     * already held (by equals) are appended in order.
     */
    public void fillData(List<ConversationListModel.DataBean.ConversationsBean> conversations, boolean isClear) {
        if (this.conversations == null || isClear) {
            this.conversations = conversations;
        } else {
            for (ConversationListModel.DataBean.ConversationsBean bean : conversations) {
                if (!this.conversations.contains(bean))
                    this.conversations.add(bean);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before the first fillData.
        return conversations == null ? 0 : conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.personal_message_item, parent, false);
            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ConversationListModel.DataBean.ConversationsBean conversation = conversations.get(position);
        viewHolder.bind(activity, conversation);

        // The listener is set again on every getView because the row view is recycled and must
        // capture the conversation it shows now.
        viewHolder.dyMessageLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                View promptView = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);
                ViewUtils.showPromptDiaog(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewUtils.closePromptDiaog();
                        // Only the OK button deletes; any other button just closes the dialog.
                        if (view.getId() == R.id.bt_ok) {
                            // The server delete is only requested; the row is removed and the list
                            // refreshed right away, without waiting for a result.
                            deletePresenter.delMessage(conversation.getId());
                            conversations.remove(conversation);
                            notifyDataSetChanged();
                        }
                    }
                }, activity, promptView, activity.getResources().getString(R.string.delete_conversation_hint),
                        activity.getResources().getString(R.string.cancel), activity.getResources().getString(R.string.ok));
                // Returning false leaves the long press unconsumed, so the row's click listener
                // may still run when the press ends.
                return false;
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;
        @InjectView(R.id.new_mess_text)
        TextView newMessText;
        @InjectView(R.id.user_name_text)
        TextView userNameText;
        @InjectView(R.id.message_text)
        TextView messageText;
        @InjectView(R.id.detail_layout)
        RelativeLayout detailLayout;
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.dy_message_layout)
        RelativeLayout dyMessageLayout;
        private int defaultBorderColor;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
            defaultBorderColor = portraitImage.getBorderColor();
        }

        public void bind(final Activity activity, final ConversationListModel.DataBean.ConversationsBean bean) {
            // With no user, the portrait, border and name are left as they are; content, time and
            // badge are still set.
            if (bean.getUser() != null) {
                if (bean.getUser().getAvatar() != null && bean.getUser().getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage, bean.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                // Gender 1 and 2 pick the two border colours; any other value keeps the layout's
                // border colour.
                portraitImage.setBorderColor(defaultBorderColor);
                switch (bean.getUser().getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                }
                userNameText.setText(bean.getUser().getNickname());
            }

            messageText.setText(bean.getContent());
            timeText.setText(bean.getCreated_at_str());

            // The unread badge shows only for a positive count and caps at "99+". Example: 5 shows
            // "5", 150 shows "99+", 0 hides it.
            if (bean.getCount() > 0) {
                newMessText.setVisibility(View.VISIBLE);
                if (bean.getCount() > 99) {
                    newMessText.setText("99+");
                } else {
                    newMessText.setText(String.valueOf(bean.getCount()));
                }
            } else {
                newMessText.setVisibility(View.GONE);
            }


            portraitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toPersonalCenterActivity(activity, bean.getUser().getUuid());
                }
            });

            // Opens the conversation using the other user's id and nickname plus the conversation
            // id.
            dyMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toPerMessDetailActivity(activity, bean.getUser().getId(),bean.getUser().getNickname(), bean.getId());
                }
            });
        }
    }
}
