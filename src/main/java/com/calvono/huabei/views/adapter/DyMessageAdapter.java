/*
 * Feeds a ListView with dynamic-message reminders, one row per
 * DyMessageModel.DataBean.RemindsBean. Callers pass data to fillData, which either replaces the
 * held list or merges a further page into it, then asks the view to redraw. getView reuses or
 * inflates a dynamic_message_item row and gives its ViewHolder the model at that position.
 * ViewHolder.bind either shows a history entry for the placeholder that fillData may append, or
 * fills avatar, name, thumbnail, reminder text and time. Taps open detail screens or a personal
 * centre, or post a history request on HermesEventBus.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DyMessageModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.GetHistoryEveBus;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class DyMessageAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the caller's own list, not a copy. The placeholder that fillData appends, and any
     * merged pages, therefore land in the caller's list too.
     */
    private List<DyMessageModel.DataBean.RemindsBean> messages;

    public DyMessageAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * When isReFresh is true, or there is no list yet, the contents are replaced; otherwise the
     * new items are merged in. isShowHistoryText only has an effect on the replacing path.
     */
    public void fillData(List<DyMessageModel.DataBean.RemindsBean> messages, boolean isReFresh, boolean isShowHistoryText) {
        if (this.messages == null || isReFresh) {
            this.messages = messages;
            if (isShowHistoryText) {
                // The placeholder is a fresh bean with only isNew set. It is appended at the end,
                // so bind renders that last row as the history entry instead of a message.
                DyMessageModel.DataBean.RemindsBean model = new DyMessageModel.DataBean.RemindsBean();
                model.setNew(true);
                this.messages.add(model);//空项用于显示历史消息入口
            }
        } else {
            // Merging skips items already present, judged by List.contains and so by the bean's
            // equals. Example: held [A, B, placeholder] and new page [B, C], with B matching by
            // equals, gives [A, B, placeholder, C]. Merged pages therefore follow the placeholder.
            for (DyMessageModel.DataBean.RemindsBean model : messages) {
                if (!this.messages.contains(model)) {
                    this.messages.add(model);
                }
            }
        }
        // Runs on both paths, so the list view re-reads getCount and rebinds the visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports 0 until fillData supplies a list, so the list view asks for no rows, and getItem
        // and getView are not reached before then.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, not tied to the item, so after a refresh the same id can
        // name a different reminder.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The holder travels in the
        // view's tag, so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_message_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DyMessageModel.DataBean.RemindsBean model = messages.get(position);
        // Binding runs for every position, recycled or not, because a recycled row still shows the
        // previous item's content until bind overwrites it.
        holder.bind(activity, model);

        return convertView;
    }

    /**
     * Caches one row's views and renders one reminder into them. Each instance belongs to a single
     * inflated row and is rebound to many items as that row is recycled.
     */
    static class ViewHolder {
        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;

        @InjectView(R.id.user_name_text)
        TextView userNameText;

        @InjectView(R.id.liked_image)
        ImageView likedImage;

        @InjectView(R.id.comment_text)
        TextView commentText;

        @InjectView(R.id.detail_layout)
        RelativeLayout detailLayout;

        @InjectView(R.id.time_text)
        TextView timeText;

        @InjectView(R.id.dynamic_image)
        ImageView dynamicImage;

        @InjectView(R.id.video_image)
        ImageView videoImage;

        @InjectView(R.id.dy_message_layout)
        RelativeLayout dyMessageLayout;

        @InjectView(R.id.history_text)
        TextView historyText;

        /**
         * Hold the content that the thumbnail switch reads. They are set from the model's activity
         * just before that switch; otherwise they keep what an earlier bind left.
         */
        private DynamicModel.ActivityableBean activityable = null;
        private String activityableType = "";

        private int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Read once, right after injection and before any bind changes the border. The value
            // is therefore the layout's colour, even on a holder that later shows gendered
            // borders.
            defaultBorderColor = portraitImageview.getBorderColor();
        }

        public void bind(final Activity activity, final DyMessageModel.DataBean.RemindsBean model) {
            // isNew marks the placeholder that fillData adds: only the history entry is shown, and
            // none of the message fields are filled. The listeners below are attached in both
            // cases.
            if (model.isNew()) {
                historyText.setVisibility(View.VISIBLE);
                dyMessageLayout.setVisibility(View.GONE);
            } else {
                dyMessageLayout.setVisibility(View.VISIBLE);
                historyText.setVisibility(View.GONE);

                if (model.getUser() != null) {
                    // Loads the getX200 URL with default_portrait as the placeholder image. A null
                    // avatar or a null URL sets default_portrait directly.
                    if (model.getUser().getAvatar() != null && model.getUser().getAvatar().getX200() != null) {
                        ImageUtils.showNetworkImg(activity, portraitImageview, model.getUser().getAvatar().getX200(), R.drawable.default_portrait);
                    } else {
                        portraitImageview.setImageResource(R.drawable.default_portrait);
                    }
                    // Only gender 1 and 2 set a border colour. Any other value restores the border
                    // colour the layout gave it.
                    switch (model.getUser().getGender()) {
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
                    userNameText.setText(model.getUser().getNickname());
                }

                // Cleared before the type switch, because the holder may last have shown a video
                // badge or another thumbnail. This also leaves the defaults in place when the
                // reminder has no activity.
                videoImage.setVisibility(View.GONE);
                dynamicImage.setImageResource(R.drawable.default_card);
                if (model.getActivity() != null) {
                    // Type "Activity" wraps another activity, so the nested activityable and its
                    // type are used instead. Example: outer type "Activity" with nested type
                    // "ActVideo" reaches the ActVideo case and shows the nested video's cover.
                    if (!model.getActivity().getActivityable_type().equals("Activity")) {
                        activityable = model.getActivity().getActivityable();
                        activityableType = model.getActivity().getActivityable_type();
                    } else {
                        activityable = model.getActivity().getNested_activityable().getActivityable();
                        activityableType = model.getActivity().getNested_activityable().getActivityable_type();
                    }

                    // Cases match the type strings exactly. An unlisted type keeps the default
                    // thumbnail and no video badge.
                    switch (activityableType) {
                        case "ActPhoto"://图片
                            videoImage.setVisibility(View.GONE);
                            if (activityable.getImage() != null && activityable.getImage().getX400() != null) {
                                ImageUtils.showNetImgScale(activity, dynamicImage, activityable.getImage().getX400(), R.drawable.default_card, activityable.getWidth(), activityable.getHeight());
                            } else {
                                dynamicImage.setImageResource(R.drawable.default_card);
                            }
                            break;
                        case "ActVideo"://视频
                            videoImage.setVisibility(View.VISIBLE);
                            if (activityable != null && activityable.getSource_video() != null && activityable.getSource_video().getCover() != null && activityable.getSource_video().getCover().getX400() != null) {
                                ImageUtils.showNetImgSquare(activity, dynamicImage, activityable.getSource_video().getCover().getX400(), R.drawable.default_card);
                            } else {
                                dynamicImage.setImageResource(R.drawable.default_card);
                            }
                            break;
                        case "ActUrl"://链接
                            videoImage.setVisibility(View.GONE);
                            if (activityable.getCover() != null && activityable.getCover().getX400() != null) {
                                ImageUtils.showNetworkImg(activity, dynamicImage, activityable.getCover().getX400(), R.drawable.default_card);
                            } else {
                                dynamicImage.setImageResource(R.drawable.default_card);
                            }
                            break;
                        case "Story":
                            videoImage.setVisibility(View.GONE);
                            // A story is previewed by its first resource. A missing or empty
                            // resource list keeps the default thumbnail.
                            if (activityable.getResources() != null && activityable.getResources().size() > 0) {
                                StoryNetModel currentModel = activityable.getResources().get(0);
                                // The first resource's type picks the image: Picture uses its
                                // attachment, Video its cover, and Track its track image URL. Any
                                // other type shows default_card.
                                switch (currentModel.getResource_able_type()) {
                                    case "Picture":
                                        if (currentModel.getResource_able().getAttachment() != null && currentModel.getResource_able().getAttachment().getX400() != null) {
                                            ImageUtils.showNetworkImg(activity, dynamicImage, currentModel.getResource_able().getAttachment().getX400(), R.drawable.default_card);
                                        } else {
                                            dynamicImage.setImageResource(R.drawable.default_card);
                                        }
                                        break;
                                    case "Video":
                                        if (currentModel.getResource_able().getCover() != null && currentModel.getResource_able().getCover().getX400() != null) {
                                            ImageUtils.showNetworkImg(activity, dynamicImage, currentModel.getResource_able().getCover().getX400(), R.drawable.default_card);
                                        } else {
                                            dynamicImage.setImageResource(R.drawable.default_card);
                                        }
                                        break;
                                    case "Track":
                                        if (currentModel.getResource_able().getTrack_image_url() != null) {
                                            ImageUtils.showNetworkImg(activity, dynamicImage, currentModel.getResource_able().getTrack_image_url(), R.drawable.default_card);
                                        } else {
                                            dynamicImage.setImageResource(R.drawable.default_card);
                                        }
                                        break;
                                    default:
                                        dynamicImage.setImageResource(R.drawable.default_card);
                                        break;
                                }
                            }
                            break;
                        case "Track":
                            videoImage.setVisibility(View.GONE);
                            // Track uses trail_dy_bg instead of default_card, both as the
                            // placeholder and when the track image is null or the empty string.
                            if (activityable.getTrack_image() != null && !activityable.getTrack_image().equals("")) {
                                ImageUtils.showNetworkImg(activity, dynamicImage, activityable.getTrack_image(), R.drawable.trail_dy_bg);
                            } else {
                                dynamicImage.setImageResource(R.drawable.trail_dy_bg);
                            }
                            break;
                        case "OnlineGame":
                            videoImage.setVisibility(View.GONE);
                            if (activityable.getCover() != null && activityable.getCover().getX400() != null) {
                                ImageUtils.showNetworkImg(activity, dynamicImage, activityable.getCover().getX400(), R.drawable.default_card);
                            } else {
                                dynamicImage.setImageResource(R.drawable.default_card);
                            }
                            break;
                    }
                }

                // The reminder type picks the text. Agreement and ActRemind show fixed messages,
                // Comment shows the model's desc, and Like shows the like icon instead of text.
                // Each listed case sets both views, because a recycled row may have shown the
                // other one.
                switch (model.getRemindable().getType()) {
                    case "Agreement"://晋级
                        likedImage.setVisibility(View.GONE);
                        commentText.setVisibility(View.VISIBLE);
                        commentText.setText("认可了您的晋级申请");
                        break;
                    case "ActRemind"://@了
                        likedImage.setVisibility(View.GONE);
                        commentText.setVisibility(View.VISIBLE);
                        commentText.setText("提到了我");
                        break;
                    case "Comment"://评论
                        likedImage.setVisibility(View.GONE);
                        commentText.setVisibility(View.VISIBLE);
                        commentText.setText(model.getDesc());
                        break;
                    case "Like"://赞
                        likedImage.setVisibility(View.VISIBLE);
                        commentText.setVisibility(View.GONE);
                        break;
                }

                timeText.setText(model.getCreated_at_str());
            }

            // New listeners replace the old ones on every bind, so each captures the current
            // model. Without this, a recycled row would act on the item it showed before.
            dyMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getActivity() == null) {
                        return;
                    }
                    // Routing checks the outer type, not the nested one. "Story" opens the story
                    // screen with the whole activity; every other type, including an "Activity"
                    // wrapper around a story, opens the dynamic detail by uuid.
                    if (!model.getActivity().getActivityable_type().equals("Story")) {
                        ToggleActivityUtils.toDynamicDetailActivity(activity, model.getActivity().getUuid());
                    } else {
                        ToggleActivityUtils.toStoryDetailActivity(activity, model.getActivity(), 2);
                    }
                }
            });

            historyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts GetHistoryEveBus(true) on the default HermesEventBus and hides the
                    // entry at once. The placeholder stays in the list, so a later bind of that
                    // row shows the entry again.
                    HermesEventBus.getDefault().post(new GetHistoryEveBus(true));
                    historyText.setVisibility(View.GONE);
                }
            });

            portraitImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the avatar opens the user's personal centre by uuid; a reminder
                    // without a user does nothing.
                    if (model.getUser() == null) {
                        return;
                    }
                    ToggleActivityUtils.toPersonalCenterActivity(activity, model.getUser().getUuid());
                }
            });
        }
    }

}
