/*
 * Shows a feed of DynamicModel entries in a RecyclerView, drawing each row either as a story card
 * or as an article card. Callers push pages through fillData, which either replaces the list or
 * appends only entries not already present, then redraws every row; getItemCount and
 * onBindViewHolder read that same list. Each holder is inflated once from
 * snow_resort_strategy_item. ViewHolder.bind fills it on every reuse, picks the card from the
 * entry's activityable type and wires taps to the story or article detail screens.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 攻略列表
 */
public class StoryListAdapter extends RecyclerView.Adapter<StoryListAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before the first fillData. After a refresh it holds
     * the caller's own list rather than a copy, so later appends add to that list.
     */
    private List<DynamicModel> dynamicModels = new ArrayList<>();
    private final LayoutInflater inflater;
    private final Activity activity;

    public StoryListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    /**
     * With isRefresh true the page replaces the current list. Otherwise each entry is appended
     * unless contains, which relies on DynamicModel.equals, already finds it. For example, loading
     * [a, b] and then appending [b, c] yields [a, b, c].
     */
    public void fillData(List<DynamicModel> temp, boolean isRefresh) {
        if (dynamicModels == null || isRefresh) {
            dynamicModels = temp;
        } else {
            for (DynamicModel model : temp) {
                if (!dynamicModels.contains(model)) {
                    dynamicModels.add(model);
                }
            }
        }
        // Redraws all rows rather than only the inserted range, so an append rebinds every visible
        // holder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dynamicModels.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root's layout params resolve.
        View view = inflater.inflate(R.layout.snow_resort_strategy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind receives the adapter's activity, which is used for image loading and for
        // starting detail screens.
        holder.bind(activity, dynamicModels.get(position));
    }

    /**
     * Holds the views of both cards, which live in one row; bind toggles which card is visible, so
     * a single view type serves all entries.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.title_text)
        TextView titleText;
        @InjectView(R.id.content_text)
        TextView contentText;
        @InjectView(R.id.author_info_text)
        TextView authorInfoText;
        @InjectView(R.id.like_count_text)
        TextView likeCountText;
        @InjectView(R.id.scan_count_text)
        TextView scanCountText;
        @InjectView(R.id.strategy_layout)
        RelativeLayout strategyLayout;
        @InjectView(R.id.article_image)
        ImageView articleImage;
        @InjectView(R.id.article_detail_text)
        TextView articleDetailText;
        @InjectView(R.id.article_layout)
        RelativeLayout articleLayout;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this,view);
        }

        /**
         * Picks the card from getActivityable_type: Story shows strategyLayout and ActUrl shows
         * articleLayout. Each case sets the visibility of both layouts because a recycled holder
         * may still show the other card.
         */
        public void bind(Activity activity,final DynamicModel model) {
            final DynamicModel.ActivityableBean activityable = model.getActivityable();
            switch (model.getActivityable_type()) {
                case "Story":  //子消息是一个故事
                    strategyLayout.setVisibility(View.VISIBLE);
                    articleLayout.setVisibility(View.GONE);

                    // Only the first resource picks the cover; with no resource the cover falls
                    // back to default_card.
                    if (activityable.getResources()!=null&&activityable.getResources().size()>0) {
                        StoryNetModel storyModel=activityable.getResources().get(0);
                        // The cover URL depends on the kind of resource: Picture uses its
                        // attachment's X400 image, Video its cover's X400 image and Track its
                        // track image URL. A missing URL or an unknown kind sets default_card
                        // directly, so a recycled holder is not left with an earlier row's cover.
                        switch (storyModel.getResource_able_type()) {
                            case "Picture":
                                if (storyModel.getResource_able().getAttachment()!=null&&storyModel.getResource_able().getAttachment().getX400()!=null) {
                                    ImageUtils.showNetworkImg(activity, coverImage,storyModel.getResource_able().getAttachment().getX400(),R.drawable.default_card);
                                } else {
                                    coverImage.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case "Video":
                                if (storyModel.getResource_able().getCover()!=null&&storyModel.getResource_able().getCover().getX400()!=null) {
                                    ImageUtils.showNetworkImg(activity,coverImage,storyModel.getResource_able().getCover().getX400(),R.drawable.default_card);
                                } else {
                                    coverImage.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case "Track":
                                if (storyModel.getResource_able().getTrack_image_url()!=null) {
                                    ImageUtils.showNetworkImg(activity,coverImage,storyModel.getResource_able().getTrack_image_url(),R.drawable.default_card);
                                } else {
                                    coverImage.setImageResource(R.drawable.default_card);
                                }
                                break;
                            default:
                                coverImage.setImageResource(R.drawable.default_card);
                                break;
                        }
                    } else {
                        coverImage.setImageResource(R.drawable.default_card);
                    }
                        // A null desc or sub_title becomes an empty string, so stale text from an
                        // earlier row is overwritten.
                        if (model.getDesc()!=null) {
                            titleText.setText(model.getDesc());
                        } else {
                            titleText.setText("");
                        }
                        if (activityable.getSub_title()!=null) {
                            contentText.setText(activityable.getSub_title());
                        } else {
                            contentText.setText("");
                        }
                        // getCreated_at is in seconds and is multiplied by 1000L to give the
                        // milliseconds passed to formatDateLong. The long literal keeps the
                        // product in long arithmetic, so a value such as 1,500,000,000 × 1000
                        // cannot overflow an int.
                        authorInfoText.setText(model.getUser().getNickname()+"/"+DateUtil.formatDateLong(model.getCreated_at()*1000L, DateUtil.FORMAT_SHORT));
                        // Counts are prefixed with fixed labels; for example, a visit count of 12
                        // shows as 浏览12.
                        scanCountText.setText("浏览"+activityable.getVisit_count());
                        likeCountText.setText("赞"+model.getLikes_count());



                    break;
                case "ActUrl":  //子消息是一篇文章
                    strategyLayout.setVisibility(View.GONE);
                    articleLayout.setVisibility(View.VISIBLE);

                    // Only the cover's X400 image is used; without it, default_card is set.
                    if (activityable.getCover()!=null&&activityable.getCover().getX400()!=null) {
                        ImageUtils.showNetworkImg(activity,articleImage,activityable.getCover().getX400(),R.drawable.default_card);
                    } else {
                        articleImage.setImageResource(R.drawable.default_card);
                    }
                    // A null desc is shown as empty text.
                    articleDetailText.setText(model.getDesc()!=null ? model.getDesc() : "");

                    break;

            }
            // Listeners are attached to both layouts on every bind, replacing those left from the
            // holder's previous entry; only the visible layout can receive taps.
            strategyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toStoryDetailActivity(activity,model,1);
                }
            });
            articleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL and uuid are read at tap time from the activityable and model
                    // captured by this bind.
                    ToggleActivityUtils.toArticleDetailActivity(activity,activityable.getUrl(),model.getUuid(),0);
                }
            });
        }
    }
}
