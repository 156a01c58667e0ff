/*
 * Feeds a ListView-style timeline of DynamicModel items, building one row per item and filling it
 * according to the item's activity type. fillData supplies the list, getView inflates or recycles
 * a row and its ViewHolder, and ViewHolder.bind picks the content to show (the inner nested item
 * for wrapper items) and fills one of four sections: story or link article, video or photo, or
 * track summary. A DeleteDyEveBus event on the main thread removes the matching item from the same
 * list and redraws the rows. Date headers come from flags and texts already stored on each model.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.ClickText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 时间轴的
 */
public class HistoryDyAdapter extends BaseAdapter {

    /**
     * Built once from the activity and reused for every row inflation.
     */
    private final LayoutInflater inflater;
    /**
     * Null until fillData is called; getCount treats null as an empty list.
     */
    private List<DynamicModel> models;
    private Activity activity;

    /**
     * Registering with the HermesEventBus default instance here is what lets onEventMainThread
     * receive deletion events for the adapter's whole lifetime.
     */
    public HistoryDyAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        HermesEventBus.getDefault().register(this);
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so the removals done in
     * onEventMainThread also change the caller's list.
     */
    public void fillData(List<DynamicModel> models, boolean isRefresh) {
        this.models = models;
        notifyDataSetChanged();
    }

    /**
     * 用于刷新页面  点击删除动态，重新绘制时间轴
     *
     * @param eve 事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDyEveBus eve) {
        if (models == null) {
            return;
        }
        // Only the first item whose id matches is removed. The break right after the removal is
        // required, because continuing a for-each loop after removing from the list would throw
        // ConcurrentModificationException on the next step.
        for (DynamicModel model : models) {
            if (model.getId() == eve.activityId) {
                models.remove(model);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(Boolean isDone) {

    }

    /**
     * Callers must pass a position below getCount; models must be set before this is used.
     */
    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    /**
     * Row IDs are just positions, so an ID does not stay attached to an item after a deletion
     * shifts the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when there is no view to recycle; a recycled row gets its holder
     * back from the tag. Because a holder is reused across items, bind must set every view state
     * it relies on each time, or values from the previous item remain.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.history_dy_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DynamicModel model = models.get(position);
        holder.bind(activity, model);
        return convertView;
    }

    /**
     * Caches the row's child views, filled through the injector in the constructor, and is stored
     * as the row view's tag so that recycling skips the lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.year_text)
        TextView yearText;
        @InjectView(R.id.day_text)
        TextView dayText;
        @InjectView(R.id.month_text)
        TextView monthText;
        @InjectView(R.id.image_one)
        ImageView imageOne;
        @InjectView(R.id.trail_detail_text)
        TextView trailDetailText;
        @InjectView(R.id.trail_layout)
        RelativeLayout trailLayout;
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.video_icon_image)
        ImageView videoIconImage;
        @InjectView(R.id.desc_text)
        TextView descText;
        @InjectView(R.id.promotion_name_text)
        TextView promotionNameText;
        @InjectView(R.id.promotion_status_text)
        TextView promotionStatusText;
        @InjectView(R.id.video_layout)
        LinearLayout videoLayout;
        @InjectView(R.id.story_cover)
        ImageView storyCover;
        @InjectView(R.id.resort_name)
        TextView resortName;
        @InjectView(R.id.like_text)
        TextView likeText;
        @InjectView(R.id.like_count)
        TextView likeCount;
        @InjectView(R.id.comment_text)
        TextView commentText;
        @InjectView(R.id.comment_count)
        TextView commentCount;
        @InjectView(R.id.comment_layout)
        LinearLayout commentLayout;
        @InjectView(R.id.story_title)
        TextView storyTitle;
        @InjectView(R.id.story_topic)
        TextView storyTopic;
        @InjectView(R.id.story_content)
        TextView storyContent;
        @InjectView(R.id.article_layout)
        RelativeLayout articleLayout;
        @InjectView(R.id.location_text)
        TextView locationText;
        @InjectView(R.id.item_layout)
        LinearLayout itemLayout;
        @InjectView(R.id.day_layout)
        LinearLayout dayLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * For an item whose activityable_type is "Activity", the type, user and content come from
         * its nested_activityable; any other item shows its own content. For example, an outer
         * "Activity" item wrapping an "ActPhoto" item is drawn with the photo section, but its
         * click handling still uses the outer model.
         */
        public void bind(final Activity activity, final DynamicModel model) {
            final String type;
            final UserBean user;
            final DynamicModel shownModel;
            //时间轴取最里层的内容
            if (!model.getActivityable_type().equals("Activity")) {
                type = model.getActivityable_type();
                user = model.getUser();
                shownModel = model;
            } else {
                type = model.getNested_activityable().getActivityable_type();
                user = model.getNested_activityable().getUser();
                shownModel = model.getNested_activityable();
            }
            // A type outside the five cases below leaves every section layout and text as it was.
            final DynamicModel.ActivityableBean activityable = shownModel.getActivityable();
            switch (type) {
                case "Story":
                    videoLayout.setVisibility(View.GONE);
                    trailLayout.setVisibility(View.GONE);
                    articleLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.VISIBLE);
                    // Only the first resource decides the cover. A Track uses its image URL, a
                    // Picture or Video uses the x400 size of its attachment or cover, and anything
                    // else, or no resources at all, falls back to default_card.
                    if (activityable.getResources() != null && activityable.getResources().size() > 0) {
                        StoryNetModel storyModel = activityable.getResources().get(0);
                        switch (storyModel.getResource_able_type()) {
                            case "Track":
                                if (storyModel.getResource_able().getTrack_image_url() != null) {
                                    ImageUtils.showNetworkImg(activity, storyCover, storyModel.getResource_able().getTrack_image_url(), R.drawable.default_card);
                                } else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case "Picture":
                                if (storyModel.getResource_able().getAttachment() != null && storyModel.getResource_able().getAttachment().getX400() != null) {
                                    ImageUtils.showNetworkImg(activity, storyCover, storyModel.getResource_able().getAttachment().getX400(), R.drawable.default_card);
                                } else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            case "Video":
                                if (storyModel.getResource_able().getCover() != null && storyModel.getResource_able().getCover().getX400() != null) {
                                    ImageUtils.showNetworkImg(activity, storyCover, storyModel.getResource_able().getCover().getX400(), R.drawable.default_card);
                                } else {
                                    storyCover.setImageResource(R.drawable.default_card);
                                }
                                break;
                            default:
                                storyCover.setImageResource(R.drawable.default_card);
                        }
                    } else {
                        storyCover.setImageResource(R.drawable.default_card);
                    }
                    // Ski resort name comes first, then free location text, otherwise the line is
                    // hidden. The compound drawables are cleared in the resort case because a
                    // recycled row may still carry the location icon.
                    if (shownModel.getSki_ranches() != null && shownModel.getSki_ranches().size() > 0) {
                        resortName.setVisibility(View.VISIBLE);
                        resortName.setCompoundDrawables(null, null, null, null);
                        resortName.setText(shownModel.getSki_ranches().get(0).getName());
                    } else if (shownModel.getLocation() != null) {
                        resortName.setVisibility(View.VISIBLE);
                        resortName.setText(shownModel.getLocation());
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.activity_location_icon);
                        // setCompoundDrawables draws the icon using its bounds, so without
                        // setBounds the icon would have zero size and not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片的大小
                        resortName.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        resortName.setVisibility(View.GONE);
                    }
                    commentLayout.setVisibility(View.VISIBLE);
                    // Appending "" turns the count into text; passing a bare int to setText would
                    // be read as a string resource ID.
                    commentCount.setText(shownModel.getComments_count() + "");
                    likeCount.setText(shownModel.getLikes_count() + "");
                    // Empty strings are set explicitly so that a recycled row does not keep the
                    // previous item's subtitle or title.
                    if (activityable.getSub_title() != null) {
                        storyContent.setText(activityable.getSub_title());
                    } else {
                        storyContent.setText("");
                    }
                    if (shownModel.getTopics() != null && shownModel.getTopics().size() > 0) {
                        storyTopic.setVisibility(View.VISIBLE);
                        storyTopic.setText(shownModel.getTopics().get(0).getTitle());
                    } else {
                        storyTopic.setVisibility(View.GONE);
                    }
                    if (shownModel.getDesc() != null) {
                        storyTitle.setText(shownModel.getDesc());
                    } else {
                        storyTitle.setText("");
                    }
                    break;
                case "ActVideo":
                    videoLayout.setVisibility(View.VISIBLE);
                    trailLayout.setVisibility(View.GONE);
                    articleLayout.setVisibility(View.GONE);
                    videoIconImage.setVisibility(View.VISIBLE);
                    // Upgrade items show the requested board and level together with a status
                    // instead of the description. Board types other than 1 or 2 leave
                    // promotionNameText unchanged.
                    if (activityable.isIs_upgrade()) {
                        descText.setVisibility(View.GONE);
                        promotionNameText.setVisibility(View.VISIBLE);
                        promotionStatusText.setVisibility(View.VISIBLE);
                        switch (activityable.getBoard_type()) {
                            case 1:
                                promotionNameText.setText("申请单板" + activityable.getSkill_level() + "级");
                                break;
                            case 2:
                                promotionNameText.setText("申请双板" + activityable.getSkill_level() + "级");
                                break;

                        }
                        //根据计数和阈值判断状态的显示
                        if (activityable.getAgreements_counter() >= activityable.getAgreement_total()) {
                            promotionStatusText.setText("成功");
                            promotionStatusText.setTextColor(ContextCompat.getColor(activity, R.color.common_text));
                        } else if (activityable.getDisagreements_counter() >= activityable.getDisagreement_total()) {
                            promotionStatusText.setText("失败");
                            promotionStatusText.setTextColor(ContextCompat.getColor(activity, R.color.color_fd3468));
                        } else {
                            promotionStatusText.setText("申请中");
                            promotionStatusText.setTextColor(ContextCompat.getColor(activity, R.color.color_38befd));
                        }
                    } else {
                        descText.setVisibility(View.VISIBLE);
                        promotionNameText.setVisibility(View.GONE);
                        promotionStatusText.setVisibility(View.GONE);
                        renderTopicText(activity, shownModel, descText);
                    }
                    // The whole chain source_video, cover and x400 has to be non-null before the
                    // square network image is requested; otherwise the default card is shown.
                    if (activityable.getSource_video() != null && activityable.getSource_video().getCover() != null && activityable.getSource_video().getCover().getX400() != null) {
                        ImageUtils.showNetImgSquare(activity, coverImage, activityable.getSource_video().getCover().getX400(), R.drawable.default_card);
                    } else {
                        coverImage.setImageResource(R.drawable.default_card);
                    }
                    break;
                case "ActPhoto":
                    videoLayout.setVisibility(View.VISIBLE);
                    trailLayout.setVisibility(View.GONE);
                    articleLayout.setVisibility(View.GONE);
                    // Photos reuse the video section without the play icon and never show the
                    // promotion texts.
                    videoIconImage.setVisibility(View.GONE);
                    descText.setVisibility(View.VISIBLE);
                    promotionNameText.setVisibility(View.GONE);
                    promotionStatusText.setVisibility(View.GONE);
                    // Only the first image's x400 size is used as the cover.
                    if (activityable.getImages() != null && activityable.getImages().size() > 0 && activityable.getImages().get(0).getImage() != null && activityable.getImages().get(0).getImage().getX400() != null) {
                        ImageUtils.showNetworkImg(activity, coverImage, activityable.getImages().get(0).getImage().getX400(), R.drawable.default_card);
                    } else {
                        coverImage.setImageResource(R.drawable.default_card);
                    }
                    renderTopicText(activity, shownModel, descText);
                    break;
                // Follows the Story layout but takes its cover from activityable.getCover and its
                // text from the title, and hides the comment and like row.
                case "ActUrl":
                    videoLayout.setVisibility(View.GONE);
                    trailLayout.setVisibility(View.GONE);
                    articleLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.GONE);
                    if (activityable.getCover() != null && activityable.getCover().getX400() != null) {
                        ImageUtils.showNetworkImg(activity, storyCover, activityable.getCover().getX400(), R.drawable.default_card);
                    } else {
                        storyCover.setImageResource(R.drawable.default_card);
                    }
                    if (shownModel.getSki_ranches() != null && shownModel.getSki_ranches().size() > 0) {
                        resortName.setVisibility(View.VISIBLE);
                        resortName.setCompoundDrawables(null, null, null, null);
                        resortName.setText(shownModel.getSki_ranches().get(0).getName());
                    } else if (shownModel.getLocation() != null) {
                        resortName.setVisibility(View.VISIBLE);
                        resortName.setText(shownModel.getLocation());
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.activity_location_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置图片的大小
                        resortName.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        resortName.setVisibility(View.GONE);
                    }
                    commentLayout.setVisibility(View.GONE);
                    if (activityable.getTitle() != null) {
                        storyContent.setText(activityable.getTitle());
                    } else {
                        storyContent.setText("");
                    }
                    if (shownModel.getTopics() != null && shownModel.getTopics().size() > 0) {
                        storyTopic.setVisibility(View.VISIBLE);
                        storyTopic.setText(shownModel.getTopics().get(0).getTitle());
                    } else {
                        storyTopic.setVisibility(View.GONE);
                    }
                    if (shownModel.getDesc() != null) {
                        storyTitle.setText(shownModel.getDesc());
                    } else {
                        storyTitle.setText("");
                    }
                    break;
                case "Track":
                    videoLayout.setVisibility(View.GONE);
                    trailLayout.setVisibility(View.VISIBLE);
                    articleLayout.setVisibility(View.GONE);
                    // track_desc is a template: "nickname" is dropped and the five other field
                    // names become '&' separators. For example,
                    // "nicknameAfall_down_countBdurationCski_distance_kilometerDtop_speed_km_per_hourEcreated_atF"
                    // becomes "A&B&C&D&E&F", so strs is [A,B,C,D,E,F], and each piece is the text
                    // placed after the matching value.
                    String str = activityable.getTrack_desc();
                    str = str.replace("nickname", "");
                    str = str.replace("fall_down_count", "&");
                    str = str.replace("duration", "&");
                    str = str.replace("ski_distance_kilometer", "&");
                    str = str.replace("top_speed_km_per_hour", "&");
                    str = str.replace("created_at", "&");
                    String[] strs = str.split("&");
                    // When fewer than five pieces remain, the template is not usable and the plain
                    // desc is shown instead. String.split drops trailing empty pieces, so a
                    // template that ends with created_at gives exactly five pieces, which is why
                    // strs[5] is optional below.
                    if (strs.length < 5) {
                        trailDetailText.setText(shownModel.getDesc());
                    } else {
                        // The values follow template order: nickname, fall count, duration,
                        // distance, top speed, creation time. The four measured values are bold,
                        // enlarged and teal. htmlEncode escapes the nickname so that any markup
                        // characters in it show as text inside Html.fromHtml. Treating created_at
                        // as seconds, it is scaled by the long literal 1000l, so the product is
                        // computed in long and an int value cannot overflow.
                        String htmlStr = "<font color='#333333'>"
                                + TextUtils.htmlEncode(String.valueOf(user.getNickname())) + strs[0]
                                + "</font><font color='#25b8c9'><b><big> "
                                + activityable.getFall_down_count()
                                + " </big></b></font><font color='#333333'>" + strs[1]
                                + DateUtil.companyTimeNoSecond(activityable.getDuration())
                                + strs[2] + "</font><font color='#25b8c9'><b><big> " + activityable.getSki_distance_kilometer()
                                + " </big></b></font><font color='#333333'>" + strs[3]
                                + "</font><font color='#25b8c9'><b><big> " + activityable.getTop_speed_km_per_hour()
                                + " </big></b></font><font color='#333333'>" + strs[4]
                                + "</font><font color='#333333'>"
                                + DateUtil.formatDateLong(activityable.getCreated_at() * 1000l, DateUtil.FORMAT_LONG_No_Second)
                                + "</font><font color='#333333'>" + (strs.length > 5 ? strs[5] : "") + "</font>";
                        trailDetailText.setText(Html.fromHtml(htmlStr));
                    }
                    // An empty track image string is treated like a missing one and shows the
                    // trail_dy_bg placeholder.
                    if (activityable.getTrack_image() != null && !activityable.getTrack_image().equals("")) {
                        ImageUtils.showNetworkImg(activity, imageOne, activityable.getTrack_image(), R.drawable.trail_dy_bg);
                    } else {
                        imageOne.setImageResource(R.drawable.trail_dy_bg);
                    }
                    break;
            }
            // A new listener replaces the one left by the previous item on a recycled row. Wrapper
            // items always open the dynamic detail with the outer uuid. Otherwise a Story opens
            // the story detail with the model itself, and every other type opens the dynamic
            // detail.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (model.getActivityable_type().equals("Activity")) {
                        ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid());
                    } else {
                        switch (type) {
                            case "Story":
                                ToggleActivityUtils.toStoryDetailActivity(activity, model, 1);
                                break;
                            default:
                                ToggleActivityUtils.toDynamicDetailActivity(activity, model.getUuid());
                                break;
                        }
                    }
                }
            });
            // The year header and the day/month block are driven only by the display flags and
            // texts already stored on each model, so consecutive items sharing a date can hide
            // their headers.
            if (model.isShowSupper()) {
                yearText.setVisibility(View.VISIBLE);
                yearText.setText(model.getSupperText());
            } else {
                yearText.setVisibility(View.GONE);
            }
            if (model.isShowDay()) {
                dayLayout.setVisibility(View.VISIBLE);
                dayText.setText(model.getDayText());
                monthText.setText(model.getMonthText());
            } else {
                dayLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the description as all topic titles joined in list order followed by desc, and
         * hides the view when both are empty. When there are topics, each title's character range
         * carries a ClickText with that topic's id. For example, titles "#A#" (3 chars) and "#Bc#"
         * (4 chars) with desc "hi" give "#A##Bc#hi" with spans [0,3) and [3,7). The span loop
         * walks the same titles in the same order as the concatenation, so the offsets line up.
         */
        private void renderTopicText(Activity activity, DynamicModel model, TextView descText) {
            String topicStr = "";
            if (model.getTopics() != null && model.getTopics().size() > 0) {
                for (DynamicModel.TempBean bean : model.getTopics()) {
                    topicStr = topicStr + bean.getTitle();
                }
            }
            String contentStr = "";
            if (model.getDesc() != null && !model.getDesc().equals("")) {
                contentStr = contentStr + model.getDesc();
            }
            String totalStr = topicStr + contentStr;
            if (totalStr == null || totalStr.equals("")) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setVisibility(View.VISIBLE);
                if (topicStr.length() > 0) {
                    // 创建一个 SpannableString对象
                    SpannableString sp = new SpannableString(totalStr);
                    // 设置超链接
                    int startSp = 0;
                    for (int i = 0; i < model.getTopics().size(); i++) {
                        sp.setSpan(new ClickText(activity, model.getTopics().get(i).getId()), startSp, startSp + model.getTopics().get(i).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startSp += model.getTopics().get(i).getTitle().length();
                    }
                    // 将此 SpannableString设置为TextView的内容
                    descText.setText(sp);
                    // 若要开启超链接功能，必须调用: mTextView.setMovementMethod();
                    descText.setMovementMethod(LinkMovementMethod.getInstance());
                    //删除带颜色部分的光标
                    descText.setHighlightColor(0);
                } else {
                    // With no topics there is nothing to link, so plain text is set without spans.
                    descText.setText(totalStr);
                }
            }
        }
    }
}
