/*
 * Supplies rows for a list of DynamicModel feed entries, each either a "Story" or an "ActUrl"
 * item. fillData replaces or extends the backing list. getView reuses or inflates a row and
 * delegates to ViewHolder.bind, which fills every widget from one model and attaches click
 * handlers that open the matching detail screen. The adapter registers itself on HermesEventBus
 * when constructed, so delete and follow events posted elsewhere edit the same shared models list
 * and refresh the list on the main thread.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CareAndUnCareEveBus;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class StrategyListAdapter extends BaseAdapter {

    /**
     * Stays null until the first fillData; getCount reports 0 then, and the event handlers return
     * early, but getItem would throw if called first.
     */
    private List<DynamicModel> models;//数据源
    private LayoutInflater inflater;//Item的LayoutInflater

    private Activity activity;
    /**
     * 0 shows comment counts; any other value shows view counts instead and hides comment counts.
     */
    private int listType;

    public StrategyListAdapter(Activity activity,int listType) {  //构造函数
        this.activity = activity;
        this.listType = listType;
        inflater = LayoutInflater.from(this.activity);
        // Registration happens at construction, so the @Subscribe methods below can fire before
        // any data has been filled.
        HermesEventBus.getDefault().register(this);
    }

    /**
     * With isClear, or before any data, the caller's list object itself becomes the backing list
     * and is later appended to in place. Otherwise only models not already contained (by equals)
     * are added. Example: current [A, B] plus new [B, C] gives [A, B, C]. newModels must be
     * non-null when appending.
     */
    public void fillData(List<DynamicModel> newModels, boolean isClear){
        if(models == null || isClear){
            this.models = newModels;
        }else {
            for (DynamicModel model : newModels){
                if(!models.contains(model)){
                    this.models.add(model);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Removes at most one entry, the first whose id equals the event's id, and only refreshes when
     * something was removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDyEveBus event) {
        if(models == null){
            return;
        }
        // Removal goes through the iterator because removing from the list inside a for-each would
        // throw ConcurrentModificationException.
        for (Iterator<DynamicModel> it = models.iterator(); it.hasNext(); ){
            DynamicModel model = it.next();
            if(model.getId() == event.activityId){
                it.remove();
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Updates the follow flag on every entry by that user, since one user can author several rows;
     * the list is refreshed even when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CareAndUnCareEveBus event) {
        if(models == null){
            return;
        }
        for (DynamicModel model : models){
            if(model.getUser().getId() == event.userId){
                if(event.isCare){
                    model.getUser().setIs_followed(true);
                }else {
                    model.getUser().setIs_followed(false);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(Boolean aBoolean){

    }

    @Override
    public int getCount() {
        // Counting 0 on a null list lets the view attach before data arrives.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id shifts when an earlier item is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so lookups happen only once per
        // inflated row.
        if(convertView == null){
            //先inflate Item的View
            convertView = inflater.inflate(R.layout.snow_resort_strategy_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        DynamicModel model = models.get(position);
        holder.bind(activity, model,listType);
        return convertView;
    }

    static class ViewHolder {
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
        @InjectView(R.id.scan_text)
        TextView scanText;
        @InjectView(R.id.scan_count)
        TextView scanCount;
        @InjectView(R.id.comment_text)
        TextView commentText;
        @InjectView(R.id.like_text)
        TextView likeText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Rows are recycled, so every branch sets both visibility and content explicitly; skipping
         * either would show values from a row's previous model. The order of blocks matters: the
         * listType block must run after the Story/ActUrl block because it overrides comment
         * visibility.
         */
        public void bind(final Activity activity, final DynamicModel model,int listType) {
            final DynamicModel.ActivityableBean activityable = model.getActivityable();
            switch (model.getActivityable_type()){
                case "Story":
                    if(activityable.getResources() != null && activityable.getResources().size() > 0){
                        StoryNetModel storyModel = activityable.getResources().get(0);
                        // Unknown resource types stay at -1 and fall to the default card image.
                        int type = -1;
                        switch (storyModel.getResource_able_type()){
                            case "Picture":type = 0;break;
                            case "Video":type = 1;break;
                            case "Track":type = 2;break;
                        }
                        switch (type){
                            case 0:
                                // Pictures use their attachment's x400 image, videos their cover's
                                // x400 image and tracks the track image URL; any missing piece
                                // falls back to the default card.
                                if(storyModel.getResource_able().getAttachment() != null && storyModel.getResource_able().getAttachment().getX400() != null){
                                    ImageUtils.showNetworkImg(activity, storyCover, storyModel.getResource_able().getAttachment().getX400(), R.drawable.default_card);
                                }else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case 1:
                                if(storyModel.getResource_able().getCover() != null && storyModel.getResource_able().getCover().getX400() != null){
                                    ImageUtils.showNetworkImg(activity, storyCover, storyModel.getResource_able().getCover().getX400(), R.drawable.default_card);
                                }else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case 2:
                                if(storyModel.getResource_able().getTrack_image_url() != null){
                                    ImageUtils.showNetworkImg(activity, storyCover, storyModel.getResource_able().getTrack_image_url(), R.drawable.default_card);
                                }else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            default:
                                storyCover.setImageResource(R.drawable.default_card);
                                break;
                        }
                    }else {
                        storyCover.setImageResource(R.drawable.default_card);
                    }
                    break;
                case "ActUrl":
                    if(activityable.getCover() != null && activityable.getCover().getX400() != null) {
                        ImageUtils.showNetworkImg(activity, storyCover, activityable.getCover().getX400(), R.drawable.default_card);
                    }else {
                        storyCover.setImageResource(R.drawable.default_card);
                    }
                    break;
                default:
                    storyCover.setImageResource(R.drawable.default_card);
                    break;
            }

            // The first ski ranch wins over the free-text location. Its drawables are cleared
            // because a recycled row may still show the location icon.
            if(model.getSki_ranches() != null && model.getSki_ranches().size() > 0){
                resortName.setVisibility(View.VISIBLE);
                resortName.setText(model.getSki_ranches().get(0).getName());
                resortName.setCompoundDrawables(null, null, null, null);
            }else if(model.getLocation() != null){
                resortName.setVisibility(View.VISIBLE);
                resortName.setText(model.getLocation());
                Drawable drawable = activity.getResources().getDrawable(R.drawable.activity_location_icon);
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set to its natural size first.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                resortName.setCompoundDrawables(drawable, null, null, null);
            }else {
                resortName.setVisibility(View.GONE);
            }

            // Story rows show like and comment counts plus the sub-title and open the story detail
            // on click. Other rows hide the counts, show the title and open the article page with
            // the entry's URL and uuid.
            if(model.getActivityable_type().equals("Story")){
                likeCount.setVisibility(View.VISIBLE);
                likeText.setVisibility(View.VISIBLE);
                commentCount.setVisibility(View.VISIBLE);
                commentText.setVisibility(View.VISIBLE);

                commentCount.setText(model.getComments_count()+"");
                likeCount.setText(model.getLikes_count()+"");
                if(model.getActivityable().getSub_title() != null) {
                    storyContent.setText(model.getActivityable().getSub_title());
                }else {
                    storyContent.setText("");
                }
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleActivityUtils.toStoryDetailActivity(activity, model, 1);
                    }
                });

            }else {
                likeCount.setVisibility(View.GONE);
                likeText.setVisibility(View.GONE);

                commentCount.setVisibility(View.GONE);
                commentText.setVisibility(View.GONE);

                if(model.getActivityable().getTitle() != null){
                    storyContent.setText(model.getActivityable().getTitle());
                }else {
                    storyContent.setText("");
                }
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleActivityUtils.toArticleDetailActivity(activity, activityable.getUrl(), model.getUuid(), 0);
                    }
                });

            }

            // Example: with listType 1, a Story row keeps likes visible, loses the comment count
            // shown just above and shows the view count.
            if(listType != 0){
                scanCount.setVisibility(View.VISIBLE);
                scanText.setVisibility(View.VISIBLE);
                commentCount.setVisibility(View.GONE);
                commentText.setVisibility(View.GONE);
                scanCount.setText(String.valueOf(model.getViews_count()));
            }else {
                scanCount.setVisibility(View.GONE);
                scanText.setVisibility(View.GONE);
            }

            if(model.getTopics() != null && model.getTopics().size() > 0){
                storyTopic.setVisibility(View.VISIBLE);
                storyTopic.setText(model.getTopics().get(0).getTitle());
                // bind runs each time a row is displayed or recycled, so a topic with statistics
                // enabled logs one browse event per display to both analytics services; the second
                // name has spaces stripped.
                if(model.getTopics().get(0).isOpen_statistics()){
                    UMADplus.track(activity, "话题_" + model.getTopics().get(0).getTitle() + "_浏览");
                    TCAgent.onEvent(activity, "话题_" + model.getTopics().get(0).getTitle().replaceAll(" ", "") + "_浏览");
                }
            }else {
                storyTopic.setVisibility(View.GONE);
            }

            if(model.getDesc() != null) {
                storyTitle.setText(model.getDesc());
            }else {
                storyTitle.setText("");
            }

            // Assumes every model has a user with an avatar; a null there throws during bind.
            ImageUtils.showNetworkImg(activity, userHead, model.getUser().getAvatar().getX200(), R.drawable.default_portrait);
            userNickname.setText(model.getUser().getNickname());
            // The listener reads the first topic without a check; it can only fire while
            // storyTopic is visible, which happens only when a first topic exists.
            storyTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toTopicDetailActivity(activity, model.getTopics().get(0).getId());
                }
            });
        }
    }
}
