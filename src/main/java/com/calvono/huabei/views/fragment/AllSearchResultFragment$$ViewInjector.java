/*
 * Binds the views of AllSearchResultFragment's layout to its fields and wires click handling, as
 * the ButterKnife injector for that class. inject looks up each view by id inside source through
 * the Finder, casts it to the field's declared type and stores it on target. The six "more" rows
 * also get a listener that forwards taps to target.onViewClicked. reset sets every field that
 * inject filled back to null; ButterKnife.reset, called from the fragment's onDestroyView, ends up
 * here, so no field keeps a view from a discarded layout.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

/**
 * The type bound lets this injector fill the fragment or any subclass of it; fields are written
 * directly, so they must stay non-private in the fragment.
 */
public class AllSearchResultFragment$$ViewInjector<T extends AllSearchResultFragment> implements ButterKnife.Injector<T> {
    /**
     * source is the root view given to ButterKnife.inject and finder resolves ids inside it. Every
     * lookup is required, so a layout that lacks any of these ids fails here, with an error naming
     * the field from the description string.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding is a lookup followed by a cast; the cast checks the view against the field's
    // declared type, such as RecyclerView for LVUser.
    view = finder.findRequiredView(source,R.id.LV_user,"field \'LVUser\'");
    target.LVUser = finder.castView(view,R.id.LV_user,"field \'LVUser\'");
    view = finder.findRequiredView(source,R.id.no_user,"field \'noUser\'");
    target.noUser = finder.castView(view,R.id.no_user,"field \'noUser\'");
    // The description names both the field and onViewClicked because this one view serves both
    // bindings.
    view = finder.findRequiredView(source,R.id.more_user_layout,"field \'moreUserLayout\' and method \'onViewClicked\'");
    target.moreUserLayout = finder.castView(view,R.id.more_user_layout,"field \'moreUserLayout\'");
    // The listener must be attached before the next findRequiredView reassigns view; moved later,
    // it would land on the wrong view. DebouncingOnClickListener drops rapid repeat taps, so a
    // quick double tap starts one search, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // All six rows share this one handler; onViewClicked tells them apart by clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source,R.id.user_layout,"field \'userLayout\'");
    target.userLayout = finder.castView(view,R.id.user_layout,"field \'userLayout\'");
    view = finder.findRequiredView(source,R.id.LV_topic,"field \'LVTopic\'");
    target.LVTopic = finder.castView(view,R.id.LV_topic,"field \'LVTopic\'");
    view = finder.findRequiredView(source,R.id.no_topic,"field \'noTopic\'");
    target.noTopic = finder.castView(view,R.id.no_topic,"field \'noTopic\'");
    view = finder.findRequiredView(source,R.id.more_topic_layout,"field \'moreTopicLayout\' and method \'onViewClicked\'");
    target.moreTopicLayout = finder.castView(view,R.id.more_topic_layout,"field \'moreTopicLayout\'");
    // Same forwarding as for the user row, here for the topic row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source,R.id.topic_layout,"field \'topicLayout\'");
    target.topicLayout = finder.castView(view,R.id.topic_layout,"field \'topicLayout\'");
    view = finder.findRequiredView(source,R.id.LV_story,"field \'LVStory\'");
    target.LVStory = finder.castView(view,R.id.LV_story,"field \'LVStory\'");
    view = finder.findRequiredView(source,R.id.no_story,"field \'noStory\'");
    target.noStory = finder.castView(view,R.id.no_story,"field \'noStory\'");
    view = finder.findRequiredView(source,R.id.more_story_layout,"field \'moreStoryLayout\' and method \'onViewClicked\'");
    target.moreStoryLayout = finder.castView(view,R.id.more_story_layout,"field \'moreStoryLayout\'");
    // Same forwarding, for the story row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source,R.id.strategy_layout,"field \'strategyLayout\'");
    target.strategyLayout = finder.castView(view,R.id.strategy_layout,"field \'strategyLayout\'");
    view = finder.findRequiredView(source,R.id.LV_activity,"field \'LVActivity\'");
    target.LVActivity = finder.castView(view,R.id.LV_activity,"field \'LVActivity\'");
    view = finder.findRequiredView(source,R.id.no_activity,"field \'noActivity\'");
    target.noActivity = finder.castView(view,R.id.no_activity,"field \'noActivity\'");
    view = finder.findRequiredView(source,R.id.more_activity_layout,"field \'moreActivityLayout\' and method \'onViewClicked\'");
    target.moreActivityLayout = finder.castView(view,R.id.more_activity_layout,"field \'moreActivityLayout\'");
    // Same forwarding, for the activity row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source,R.id.activity_layout,"field \'activityLayout\'");
    target.activityLayout = finder.castView(view,R.id.activity_layout,"field \'activityLayout\'");
    view = finder.findRequiredView(source,R.id.LV_resort,"field \'LVResort\'");
    target.LVResort = finder.castView(view,R.id.LV_resort,"field \'LVResort\'");
    view = finder.findRequiredView(source,R.id.no_resort,"field \'noResort\'");
    target.noResort = finder.castView(view,R.id.no_resort,"field \'noResort\'");
    view = finder.findRequiredView(source,R.id.more_resort_layout,"field \'moreResortLayout\' and method \'onViewClicked\'");
    target.moreResortLayout = finder.castView(view,R.id.more_resort_layout,"field \'moreResortLayout\'");
    // Same forwarding, for the resort row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source,R.id.resort_layout,"field \'resortLayout\'");
    target.resortLayout = finder.castView(view,R.id.resort_layout,"field \'resortLayout\'");
    view = finder.findRequiredView(source,R.id.LV_club,"field \'LVClub\'");
    target.LVClub = finder.castView(view,R.id.LV_club,"field \'LVClub\'");
    view = finder.findRequiredView(source,R.id.no_club,"field \'noClub\'");
    target.noClub = finder.castView(view,R.id.no_club,"field \'noClub\'");
    view = finder.findRequiredView(source,R.id.more_club_layout,"field \'moreClubLayout\' and method \'onViewClicked\'");
    target.moreClubLayout = finder.castView(view,R.id.more_club_layout,"field \'moreClubLayout\'");
    // Same forwarding, for the club row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source,R.id.club_layout,"field \'clubLayout\'");
    target.clubLayout = finder.castView(view,R.id.club_layout,"field \'clubLayout\'");
    // The remaining views are bound as fields only; refresh_button gets no click listener here.
    view = finder.findRequiredView(source,R.id.search_result,"field \'searchResult\'");
    target.searchResult = finder.castView(view,R.id.search_result,"field \'searchResult\'");
    view = finder.findRequiredView(source,R.id.progress_bar,"field \'progressBar\'");
    target.progressBar = finder.castView(view,R.id.progress_bar,"field \'progressBar\'");
    view = finder.findRequiredView(source,R.id.hint_image,"field \'hintImage\'");
    target.hintImage = finder.castView(view,R.id.hint_image,"field \'hintImage\'");
    view = finder.findRequiredView(source,R.id.hint_text,"field \'hintText\'");
    target.hintText = finder.castView(view,R.id.hint_text,"field \'hintText\'");
    view = finder.findRequiredView(source,R.id.refresh_button,"field \'refreshButton\'");
    target.refreshButton = finder.castView(view,R.id.refresh_button,"field \'refreshButton\'");
    view = finder.findRequiredView(source,R.id.no_layout,"field \'noLayout\'");
    target.noLayout = finder.castView(view,R.id.no_layout,"field \'noLayout\'");
  }

  /**
   * Clears every field that inject assigned, so the fragment reads null rather than views from a
   * destroyed layout; its mIsViewDestroyed checks keep those reads from happening. The click
   * listeners set in inject stay on the old views.
   */
  @Override public void reset(T target) {
    target.LVUser = null;
    target.noUser = null;
    target.moreUserLayout = null;
    target.userLayout = null;
    target.LVTopic = null;
    target.noTopic = null;
    target.moreTopicLayout = null;
    target.topicLayout = null;
    target.LVStory = null;
    target.noStory = null;
    target.moreStoryLayout = null;
    target.strategyLayout = null;
    target.LVActivity = null;
    target.noActivity = null;
    target.moreActivityLayout = null;
    target.activityLayout = null;
    target.LVResort = null;
    target.noResort = null;
    target.moreResortLayout = null;
    target.resortLayout = null;
    target.LVClub = null;
    target.noClub = null;
    target.moreClubLayout = null;
    target.clubLayout = null;
    target.searchResult = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
