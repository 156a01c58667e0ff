/*
 * Binds each view field of HistoryDyAdapter.ViewHolder to the child view with the matching
 * resource ID inside a timeline row, and can clear those bindings again. ButterKnife.inject(this,
 * view) in the holder's constructor leads to inject, which looks up each ID through the Finder,
 * casts the view to the field's declared type and assigns it. reset sets the same 26 fields back
 * to null. Every ID used here must exist in the inflated row layout, and this field list must stay
 * in step with the holder's @InjectView fields.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The fields are assigned directly from this separate class in the same package, so the holder's
 * fields must not be private. The type bound lets the injector fill a ViewHolder or any subclass
 * of it.
 */
public class HistoryDyAdapter$ViewHolder$$ViewInjector<T extends HistoryDyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row view handed to ButterKnife.inject by the ViewHolder constructor, and the
   * finder resolves every ID against it. The quoted field description goes into the error the
   * finder raises when a required view is absent or its type does not match the field.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {

    // Each assignment stands alone, so their order does not matter, but one missing ID in the
    // layout makes the whole injection fail for that row.
    target.yearText = finder.castView(finder.findRequiredView(source, R.id.year_text, "field 'yearText'"), R.id.year_text, "field 'yearText'");
    target.dayText = finder.castView(finder.findRequiredView(source, R.id.day_text, "field 'dayText'"), R.id.day_text, "field 'dayText'");
    target.monthText = finder.castView(finder.findRequiredView(source, R.id.month_text, "field 'monthText'"), R.id.month_text, "field 'monthText'");
    target.imageOne = finder.castView(finder.findRequiredView(source, R.id.image_one, "field 'imageOne'"), R.id.image_one, "field 'imageOne'");
    target.trailDetailText = finder.castView(finder.findRequiredView(source, R.id.trail_detail_text, "field 'trailDetailText'"), R.id.trail_detail_text, "field 'trailDetailText'");
    target.trailLayout = finder.castView(finder.findRequiredView(source, R.id.trail_layout, "field 'trailLayout'"), R.id.trail_layout, "field 'trailLayout'");
    target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
    target.videoIconImage = finder.castView(finder.findRequiredView(source, R.id.video_icon_image, "field 'videoIconImage'"), R.id.video_icon_image, "field 'videoIconImage'");
    target.descText = finder.castView(finder.findRequiredView(source, R.id.desc_text, "field 'descText'"), R.id.desc_text, "field 'descText'");
    target.promotionNameText = finder.castView(finder.findRequiredView(source, R.id.promotion_name_text, "field 'promotionNameText'"), R.id.promotion_name_text, "field 'promotionNameText'");
    target.promotionStatusText = finder.castView(finder.findRequiredView(source, R.id.promotion_status_text, "field 'promotionStatusText'"), R.id.promotion_status_text, "field 'promotionStatusText'");
    target.videoLayout = finder.castView(finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'"), R.id.video_layout, "field 'videoLayout'");
    target.storyCover = finder.castView(finder.findRequiredView(source, R.id.story_cover, "field 'storyCover'"), R.id.story_cover, "field 'storyCover'");
    target.resortName = finder.castView(finder.findRequiredView(source, R.id.resort_name, "field 'resortName'"), R.id.resort_name, "field 'resortName'");
    target.likeText = finder.castView(finder.findRequiredView(source, R.id.like_text, "field 'likeText'"), R.id.like_text, "field 'likeText'");
    target.likeCount = finder.castView(finder.findRequiredView(source, R.id.like_count, "field 'likeCount'"), R.id.like_count, "field 'likeCount'");
    target.commentText = finder.castView(finder.findRequiredView(source, R.id.comment_text, "field 'commentText'"), R.id.comment_text, "field 'commentText'");
    target.commentCount = finder.castView(finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'"), R.id.comment_count, "field 'commentCount'");
    target.commentLayout = finder.castView(finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
    target.storyTitle = finder.castView(finder.findRequiredView(source, R.id.story_title, "field 'storyTitle'"), R.id.story_title, "field 'storyTitle'");
    target.storyTopic = finder.castView(finder.findRequiredView(source, R.id.story_topic, "field 'storyTopic'"), R.id.story_topic, "field 'storyTopic'");
    target.storyContent = finder.castView(finder.findRequiredView(source, R.id.story_content, "field 'storyContent'"), R.id.story_content, "field 'storyContent'");
    target.articleLayout = finder.castView(finder.findRequiredView(source, R.id.article_layout, "field 'articleLayout'"), R.id.article_layout, "field 'articleLayout'");
    target.locationText = finder.castView(finder.findRequiredView(source, R.id.location_text, "field 'locationText'"), R.id.location_text, "field 'locationText'");
    target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'");
    target.dayLayout = finder.castView(finder.findRequiredView(source, R.id.day_layout, "field 'dayLayout'"), R.id.day_layout, "field 'dayLayout'");
  }

  /**
   * Clears every field that inject set so the holder stops referring to the row's views. It must
   * name the same fields as inject, or a field would keep its old view.
   */
  @Override
  public void reset(T target) {

    target.yearText = null;
    target.dayText = null;
    target.monthText = null;
    target.imageOne = null;
    target.trailDetailText = null;
    target.trailLayout = null;
    target.coverImage = null;
    target.videoIconImage = null;
    target.descText = null;
    target.promotionNameText = null;
    target.promotionStatusText = null;
    target.videoLayout = null;
    target.storyCover = null;
    target.resortName = null;
    target.likeText = null;
    target.likeCount = null;
    target.commentText = null;
    target.commentCount = null;
    target.commentLayout = null;
    target.storyTitle = null;
    target.storyTopic = null;
    target.storyContent = null;
    target.articleLayout = null;
    target.locationText = null;
    target.itemLayout = null;
    target.dayLayout = null;
  }
}
