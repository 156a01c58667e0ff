/*
 * Binds each view field of SearchClubFragment to its child view in the inflated layout and later
 * clears those fields again. ButterKnife.inject(this, view) in the fragment's onCreateView leads
 * to inject here. ButterKnife.reset(this) in onDestroyView leads to reset, so the fields hold
 * views only between those two calls. Both methods walk the same 40 fields in the same order. Each
 * assignment writes the package-private field directly, which works because this class shares the
 * fragment's package.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;


/**
 * The bound T is any SearchClubFragment, so the same injector also serves subclasses, which
 * inherit all 40 fields it writes.
 */
public class SearchClubFragment$$ViewInjector<T extends SearchClubFragment> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines looks up one id in source and stores the result on target; the Finder
   * decides how the lookup is made for the kind of object passed as source, here the root view
   * from onCreateView. The steps run top to bottom with no recovery, so a missing or mismatched
   * view stops the pass part way and leaves the later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; it only carries the found view from
    // findRequiredView to the cast or assignment that follows.
    View view;
    // The quoted description names the target field so that a failed lookup reports which field
    // lacked its view; every binding here uses findRequiredView, so none of these ids may be
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.RV_club_list, "field 'RVClubList'");
    // castView converts the found View to the declared type of RVClubList, a RecyclerView, and
    // reports the same field description if the view in the layout is of another type.
    target.RVClubList = finder.castView(view, R.id.RV_club_list, "field 'RVClubList'");
    view = finder.findRequiredView(source, R.id.club_cover_image, "field 'clubCoverImage'");
    target.clubCoverImage = finder.castView(view, R.id.club_cover_image, "field 'clubCoverImage'");
    // SVMyClub must be bound because showClubList and noData in the fragment both set it to GONE
    // and would fail on a null field.
    view = finder.findRequiredView(source, R.id.SV_my_club, "field 'SVMyClub'");
    target.SVMyClub = finder.castView(view, R.id.SV_my_club, "field 'SVMyClub'");
    // progressBar, hintImage, hintText, refreshButton and noLayout are the views the fragment's
    // callbacks switch between for the loading, empty and no-network states, so all of them must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.location_text, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.club_head_portrait, "field 'clubHeadPortrait'");
    target.clubHeadPortrait = finder.castView(view, R.id.club_head_portrait, "field 'clubHeadPortrait'");
    view = finder.findRequiredView(source, R.id.club_head_card, "field 'clubHeadCard'");
    target.clubHeadCard = finder.castView(view, R.id.club_head_card, "field 'clubHeadCard'");
    view = finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameText'");
    target.clubNameText = finder.castView(view, R.id.club_name_text, "field 'clubNameText'");
    view = finder.findRequiredView(source, R.id.club_name_layout, "field 'clubNameLayout'");
    target.clubNameLayout = finder.castView(view, R.id.club_name_layout, "field 'clubNameLayout'");
    view = finder.findRequiredView(source, R.id.club_initiator, "field 'clubInitiator'");
    target.clubInitiator = finder.castView(view, R.id.club_initiator, "field 'clubInitiator'");
    view = finder.findRequiredView(source, R.id.introduce_text, "field 'introduceText'");
    target.introduceText = finder.castView(view, R.id.introduce_text, "field 'introduceText'");
    view = finder.findRequiredView(source, R.id.club_call_board, "field 'clubCallBoard'");
    target.clubCallBoard = finder.castView(view, R.id.club_call_board, "field 'clubCallBoard'");
    view = finder.findRequiredView(source, R.id.club_member_count, "field 'clubMemberCount'");
    target.clubMemberCount = finder.castView(view, R.id.club_member_count, "field 'clubMemberCount'");
    view = finder.findRequiredView(source, R.id.club_ranks, "field 'clubRanks'");
    target.clubRanks = finder.castView(view, R.id.club_ranks, "field 'clubRanks'");
    view = finder.findRequiredView(source, R.id.club_activity, "field 'clubActivity'");
    target.clubActivity = finder.castView(view, R.id.club_activity, "field 'clubActivity'");
    view = finder.findRequiredView(source, R.id.club_tab_layout, "field 'clubTabLayout'");
    target.clubTabLayout = finder.castView(view, R.id.club_tab_layout, "field 'clubTabLayout'");
    // divider is declared as a plain View in the fragment, so the found view is stored as it is
    // with no cast; divider2 and divider3 below follow the same pattern.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.new_activity_layout, "field 'newActivityLayout'");
    target.newActivityLayout = finder.castView(view, R.id.new_activity_layout, "field 'newActivityLayout'");
    view = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.divider2 = view;
    view = finder.findRequiredView(source, R.id.more_photos, "field 'morePhotos'");
    target.morePhotos = finder.castView(view, R.id.more_photos, "field 'morePhotos'");
    view = finder.findRequiredView(source, R.id.photo_one, "field 'photoOne'");
    target.photoOne = finder.castView(view, R.id.photo_one, "field 'photoOne'");
    view = finder.findRequiredView(source, R.id.photo_two, "field 'photoTwo'");
    target.photoTwo = finder.castView(view, R.id.photo_two, "field 'photoTwo'");
    view = finder.findRequiredView(source, R.id.photo_three, "field 'photoThree'");
    target.photoThree = finder.castView(view, R.id.photo_three, "field 'photoThree'");
    view = finder.findRequiredView(source, R.id.photos_layout, "field 'photosLayout'");
    target.photosLayout = finder.castView(view, R.id.photos_layout, "field 'photosLayout'");
    view = finder.findRequiredView(source, R.id.divider3, "field 'divider3'");
    target.divider3 = view;
    view = finder.findRequiredView(source, R.id.club_store, "field 'clubStore'");
    target.clubStore = finder.castView(view, R.id.club_store, "field 'clubStore'");
    view = finder.findRequiredView(source, R.id.club_train, "field 'clubTrain'");
    target.clubTrain = finder.castView(view, R.id.club_train, "field 'clubTrain'");
    view = finder.findRequiredView(source, R.id.activity_cover, "field 'activityCover'");
    target.activityCover = finder.castView(view, R.id.activity_cover, "field 'activityCover'");
    view = finder.findRequiredView(source, R.id.more_options, "field 'moreOptions'");
    target.moreOptions = finder.castView(view, R.id.more_options, "field 'moreOptions'");
    view = finder.findRequiredView(source, R.id.dynamic_list, "field 'dynamicList'");
    target.dynamicList = finder.castView(view, R.id.dynamic_list, "field 'dynamicList'");
    view = finder.findRequiredView(source, R.id.hot_dynamic_layout, "field 'hotDynamicLayout'");
    target.hotDynamicLayout = finder.castView(view, R.id.hot_dynamic_layout, "field 'hotDynamicLayout'");
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.no_notice, "field 'noNotice'");
    target.noNotice = finder.castView(view, R.id.no_notice, "field 'noNotice'");
    view = finder.findRequiredView(source, R.id.club_call_board_time, "field 'clubCallBoardTime'");
    target.clubCallBoardTime = finder.castView(view, R.id.club_call_board_time, "field 'clubCallBoardTime'");
    view = finder.findRequiredView(source, R.id.notice_content, "field 'noticeContent'");
    target.noticeContent = finder.castView(view, R.id.notice_content, "field 'noticeContent'");
    // clubLayout is the last binding; a field added to the fragment with @InjectView needs both a
    // lookup pair here and a matching null assignment in reset to keep the two methods covering
    // the same fields.
    view = finder.findRequiredView(source, R.id.club_layout, "field 'clubLayout'");
    target.clubLayout = finder.castView(view, R.id.club_layout, "field 'clubLayout'");
  }

  /**
   * Sets every field that inject wrote back to null, in the same order, so the fragment no longer
   * holds the old view tree after onDestroyView. A late callback reading these fields would then
   * see null, and the fragment's callbacks test mIsViewDestroyed before touching them.
   */
  @Override public void reset(T target) {
    target.RVClubList = null;
    target.clubCoverImage = null;
    target.SVMyClub = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.locationText = null;
    target.clubHeadPortrait = null;
    target.clubHeadCard = null;
    target.clubNameText = null;
    target.clubNameLayout = null;
    target.clubInitiator = null;
    target.introduceText = null;
    target.clubCallBoard = null;
    target.clubMemberCount = null;
    target.clubRanks = null;
    target.clubActivity = null;
    target.clubTabLayout = null;
    // Plain View fields such as divider are cleared the same way as the cast ones; reset does no
    // lookups, so a changed layout cannot make it fail.
    target.divider = null;
    target.newActivityLayout = null;
    target.divider2 = null;
    target.morePhotos = null;
    target.photoOne = null;
    target.photoTwo = null;
    target.photoThree = null;
    target.photosLayout = null;
    target.divider3 = null;
    target.clubStore = null;
    target.clubTrain = null;
    target.activityCover = null;
    target.moreOptions = null;
    target.dynamicList = null;
    target.hotDynamicLayout = null;
    target.leftBackButton = null;
    target.noNotice = null;
    target.clubCallBoardTime = null;
    target.noticeContent = null;
    target.clubLayout = null;
  }
}
