/*
 * Feeds a RecyclerView with home-page cards, each showing either a story or an article. The
 * adapter inflates one row layout, injects its views in the ViewHolder constructor, and on every
 * bind hands the list entry and the Activity to ViewHolder.bind. bind picks a cover from the
 * entry's type and first resource, then fills place, counts, texts, topic and author. It also sets
 * click listeners that open story, article or topic detail screens, and sends topic view events to
 * two analytics services.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomePageStoryAdapter extends RecyclerView.Adapter<HomePageStoryAdapter.ViewHolder> {

    /**
     * Kept as the same list object the caller passed in. A null list counts as zero rows in
     * getItemCount, so onBindViewHolder never indexes it.
     */
    private List<HomePageModel.DataBean.HomePagesBean> pages;
    private LayoutInflater inflater;
    private Activity activity;

    public HomePageStoryAdapter(List<HomePageModel.DataBean.HomePagesBean> pages, Activity activity) {
        this.activity = activity;
        this.pages = pages;
        // Built once from the Activity and reused for every row this adapter inflates.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, because RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.home_page_strategy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so every call must set each view and listener again, or a row would
        // keep data from the entry it showed before.
        holder.bind(pages.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Its fields stay package-private
     * because the injector assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.story_cover)
        ImageView storyCover;
        @InjectView(R.id.resort_name)
        TextView resortName;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;
        @InjectView(R.id.comment_layout)
        LinearLayout commentLayout;
        @InjectView(R.id.story_title)
        TextView storyTitle;
        @InjectView(R.id.story_topic)
        TextView storyTopic;
        @InjectView(R.id.story_content)
        TextView storyContent;
        @InjectView(R.id.user_head)
        CircleImageView userHead;
        @InjectView(R.id.user_nickname)
        TextView userNickname;
        @InjectView(R.id.like_count)
        TextView likeCount;
        @InjectView(R.id.comment_count)
        TextView commentCount;
        @InjectView(R.id.like_text)
        TextView likeText;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills every @InjectView field from itemView, so the layout must contain each id with
            // a matching view type.
            ButterKnife.inject(this, itemView);
        }

        /**
         * getHome_page_able() and its activityable are dereferenced without null checks, so each
         * entry must carry both. The cover comes from the type string: "ActUrl" uses the
         * activity's own cover, and "Story" uses the first resource.
         */
        public void bind(final HomePageModel.DataBean.HomePagesBean page, final Activity activity) {
            DynamicModel.ActivityableBean activityable = page.getHome_page_able().getActivityable();
            // A switch on a String throws NullPointerException when the type is null.
            switch (page.getHome_page_able_type()) {
                case "ActUrl":
                    // Uses the 400 size cover URL, and shows the default card when either the
                    // cover or that URL is missing.
                    if (activityable.getCover() != null && activityable.getCover().getX400() != null) {
                        ImageUtils.showNetworkImg(activity, storyCover, activityable.getCover().getX400(), R.drawable.default_card);
                    } else {
                        storyCover.setImageResource(R.drawable.default_card);
                    }
                    break;
                case "Story":
                    if (activityable.getResources() != null && activityable.getResources().size() > 0) {
                        // Only the first resource picks the cover. The list must hold
                        // StoryNetModel items or this assignment throws.
                        final StoryNetModel netModel = activityable.getResources().get(0);
                        // Maps the resource type to 0 for a picture, 1 for a video and 2 for a
                        // track. An unknown type keeps -1 and falls to the default branch below,
                        // which shows the default card.
                        int type = -1;
                        switch (netModel.getResource_able_type()) {
                            case "Picture"://图片
                                type = 0;
                                break;
                            case "Video"://视频
                                type = 1;
                                break;
                            case "Track"://行程
                                type = 2;
                                break;
                        }
                        switch (type) {
                            case 0:
                                // Pictures use their attachment's 400 size image, videos their
                                // cover's 400 size image, and tracks a single track image URL.
                                if (netModel.getResource_able().getAttachment() != null && netModel.getResource_able().getAttachment().getX400() != null) {
                                    ImageUtils.showNetworkImg(activity, storyCover, netModel.getResource_able().getAttachment().getX400(), R.drawable.default_card);
                                } else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case 1:
                                if (netModel.getResource_able().getCover() != null && netModel.getResource_able().getCover().getX400() != null) {
                                    ImageUtils.showNetworkImg(activity, storyCover, netModel.getResource_able().getCover().getX400(), R.drawable.default_card);
                                } else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case 2:
                                if (netModel.getResource_able().getTrack_image_url() != null) {
                                    ImageUtils.showNetworkImg(activity, storyCover, netModel.getResource_able().getTrack_image_url(), R.drawable.default_card);
                                } else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            default:
                                storyCover.setImageResource(R.drawable.default_card);
                                break;
                        }
                    } else {
                        storyCover.setImageResource(R.drawable.default_card);
                    }
                    break;
            }

            //目的地
            if (page.getHome_page_able().getSki_ranches() != null && page.getHome_page_able().getSki_ranches().size() > 0) {
                resortName.setVisibility(View.VISIBLE);
                resortName.setText(page.getHome_page_able().getSki_ranches().get(0).getName());
                resortName.setCompoundDrawables(null, null, null, null);
            } else if (page.getHome_page_able().getLocation() != null) {
                resortName.setVisibility(View.VISIBLE);
                resortName.setText(page.getHome_page_able().getLocation());
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.activity_location_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                resortName.setCompoundDrawables(drawable, null, null, null);
            } else {
                resortName.setVisibility(View.GONE);
            }

            //评论数、点赞数
            if (page.getHome_page_able_type().equals("Story")) {
                // Appending "" turns the number into its decimal text, so 12 becomes "12".
                commentCount.setText(page.getHome_page_able().getViews_count() + "");
                likeCount.setText(page.getHome_page_able().getLikes_count() + "");
                likeCount.setVisibility(View.VISIBLE);
                likeText.setVisibility(View.VISIBLE);
                //故事
                if (page.getHome_page_able().getActivityable().getSub_title() != null) {
                    storyContent.setText(page.getHome_page_able().getActivityable().getSub_title());
                } else {
                    storyContent.setText("");
                }
                //故事详情跳转
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies nine fields of the entry into a new DynamicModel, which is passed
                        // with the value 1 to the story detail navigation.
                        DynamicModel dynamicModel = new DynamicModel();
                        dynamicModel.setDesc(page.getHome_page_able().getDesc());
                        dynamicModel.setUser(page.getHome_page_able().getUser());
                        dynamicModel.setDetail_url(page.getHome_page_able().getDetail_url());
                        dynamicModel.setId(page.getHome_page_able().getId());
                        dynamicModel.setUuid(page.getHome_page_able().getUuid());
                        dynamicModel.setActivityable_type(page.getHome_page_able().getActivityable_type());
                        dynamicModel.setShare_url(page.getHome_page_able().getShare_url());
                        dynamicModel.setNested_activityable(page.getHome_page_able().getNested_activityable());
                        dynamicModel.setActivityable(page.getHome_page_able().getActivityable());
                        ToggleActivityUtils.toStoryDetailActivity(activity, dynamicModel, 1);
                    }
                });
            } else {
                commentCount.setText(page.getHome_page_able().getViews_count() + "");
                likeCount.setVisibility(View.GONE);
                likeText.setVisibility(View.GONE);
                //文章
                if (page.getHome_page_able().getActivityable().getTitle() != null) {
                    storyContent.setText(page.getHome_page_able().getActivityable().getTitle());
                } else {
                    storyContent.setText("");
                }
                //文章详情跳转
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Articles open by their URL and the entry's uuid, with 0 as the last
                        // argument.
                        ToggleActivityUtils.toArticleDetailActivity(activity, page.getHome_page_able().getActivityable().getUrl(), page.getHome_page_able().getUuid(), 0);
                    }
                });
            }
            //话题
            if (page.getHome_page_able().getTopics() != null && page.getHome_page_able().getTopics().size() > 0) {
                storyTopic.setVisibility(View.VISIBLE);
                storyTopic.setText(page.getHome_page_able().getTopics().get(0).getTitle());
                if (page.getHome_page_able().getTopics().get(0).isOpen_statistics()) {
                    UMADplus.track(activity, "话题_" + page.getHome_page_able().getTopics().get(0).getTitle() + "_浏览");
                    //TalkingData
                    TCAgent.onEvent(activity, "话题_" + page.getHome_page_able().getTopics().get(0).getTitle().replaceAll(" ", "") + "_浏览");
                }
            } else {
                storyTopic.setVisibility(View.GONE);
            }

            //动态文字简介
            if (page.getHome_page_able().getDesc() != null) {
                storyTitle.setText(page.getHome_page_able().getDesc());
            } else {
                storyTitle.setText("");
            }

            //用户信息
            ImageUtils.showNetworkImg(activity, userHead, page.getHome_page_able().getUser().getAvatar().getX200(), R.drawable.default_portrait);
            userNickname.setText(page.getHome_page_able().getUser().getNickname());

            //话题详情
            storyTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTopicDetailActivity(activity, page.getHome_page_able().getTopics().get(0).getId());
                }
            });
        }
    }
}
