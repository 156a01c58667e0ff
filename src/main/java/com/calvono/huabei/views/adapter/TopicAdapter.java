/*
 * Shows topics in a RecyclerView, each row with a cover image, a title, up to three participant
 * avatars and a participant count. fillData replaces or appends to the topic list and notifies the
 * view. onBindViewHolder passes the topic at each position to the holder, which loads images
 * through ImageUtils, may send a view event to two analytics services, and sets a click that opens
 * the topic detail screen. The holder keeps the three avatar views in a list and remembers the
 * layout's border colour so that rebinds can restore it.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TopicModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    private final Activity activity;
    private final LayoutInflater inflater;
    private List<TopicModel> topics;

    public TopicAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * With isFresh, the given list replaces the current one as is. Otherwise it is appended with
     * addAll, which needs an earlier fresh call so that topics is not null. No duplicate check is
     * made.
     */
    public void fillData(List<TopicModel> topics, boolean isFresh) {
        if (isFresh) {
            this.topics = topics;
        } else {
            this.topics.addAll(topics);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.topic_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindData(activity, topics.get(position));
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.topic_cover_image)
        RoundedImageView topicCoverImage;
        @InjectView(R.id.topic_name_text)
        TextView topicNameText;
        @InjectView(R.id.portrait_one_image)
        CircleImageView portraitOneImage;
        @InjectView(R.id.portrait_two_image)
        CircleImageView portraitTwoImage;
        @InjectView(R.id.portrait_three_image)
        CircleImageView portraitThreeImage;
        @InjectView(R.id.topic_total_text)
        TextView topicTotalText;
        @InjectView(R.id.root_layout)
        LinearLayout rootLayout;

        /**
         * Holds the three portrait views in display order, so user i of a topic goes to slot i.
         */
        private List<CircleImageView> portraits = new ArrayList<>();
        private int defaultBorderColor;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            portraits.add(portraitOneImage);
            portraits.add(portraitTwoImage);
            portraits.add(portraitThreeImage);
            // Read once from the first portrait as inflated, so a rebind can reset a slot whose
            // border was recoloured by gender.
            defaultBorderColor = portraitOneImage.getBorderColor();
        }

        public void bindData(final Activity activity, final TopicModel topic) {
            if (topic != null) {
                if (topic.getIcon() != null && topic.getIcon().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, topicCoverImage, topic.getIcon().getX200(), R.drawable.default_card);
                } else {
                    topicCoverImage.setImageResource(R.drawable.default_card);
                }

                topicNameText.setText(topic.getTitle());

                // When statistics are on, every bind of this row sends a view event named from the
                // title. The TCAgent name strips spaces from the title, while the UMADplus name
                // keeps them.
                if (topic.isOpen_statistics()) {
                    UMADplus.track(activity, "话题_" + topic.getTitle() + "_浏览");
                    TCAgent.onEvent(activity, "话题_" + topic.getTitle().replaceAll(" ", "") + "_浏览");
                }
                // shownUsers is the number of slots to fill. Five users give min(5, 3) = 3 and
                // hide nothing; one user gives 1 and hides slots 2 and 3; a null list gives 0 and
                // hides all three.
                int shownUsers = topic.getUsers() == null ? 0
                        : Math.min(topic.getUsers().size(), portraits.size());
                for (int i = shownUsers; i < portraits.size(); i++) {
                    portraits.get(i).setVisibility(View.GONE);
                }
                if (topic.getUsers() != null && topic.getUsers().size() > 0) {
                    for (int i = 0; i < shownUsers; i++) {
                        UserBean user = topic.getUsers().get(i);
                        // A user with no avatar leaves that slot as it was. Genders 1 and 2 each
                        // get their own border colour; other values keep the layout's border.
                        if (user.getAvatar() != null && user.getAvatar().getX200() != null) {
                            // The slot is made visible again here because a recycled row may have
                            // hidden it for a topic with fewer users.
                            portraits.get(i).setVisibility(View.VISIBLE);
                            ImageUtils.showNetworkImg(activity, portraits.get(i), user.getAvatar().getX200(), R.drawable.default_portrait);
                            // The border is reset before the switch so that a colour set for this
                            // slot's previous user does not carry over.
                            portraits.get(i).setBorderColor(defaultBorderColor);
                            switch (user.getGender()) {
                                case 1:
                                    portraits.get(i).setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                                    break;
                                case 2:
                                    portraits.get(i).setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                                    break;
                            }
                        }
                    }
                }
                // The count label appears only above three participants: a count of 4 shows it and
                // a count of 3 hides it.
                if (topic.getUsed_count() > 3) {
                    topicTotalText.setVisibility(View.VISIBLE);
                    topicTotalText.setText("等" + topic.getUsed_count() + "人参与");
                } else {
                    topicTotalText.setVisibility(View.GONE);
                }

            }
            // The listener is set on every bind, so a recycled row opens the topic it now shows,
            // using that topic's id.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTopicDetailActivity(activity, topic.getId());
                }
            });
        }
    }
}
