/*
 * Binds the 48 view fields of a ClubFragment to views found by id in an inflated layout, and later
 * sets them back to null. inject looks up each id in turn with the ButterKnife Finder, casts the
 * view to the field's declared type and stores it in the target. Eleven of those views also get a
 * click listener that forwards to the target's single onViewClicked method. reset undoes only the
 * field assignments. ClubFragment.onCreateView calls ButterKnife.inject, which runs inject, and
 * onDestroyView calls ButterKnife.reset, which runs reset, so the fields hold views only between
 * those two calls.
 */
package com.calvono.huabei.views.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets the same injector serve ClubFragment and any subclass. The injector keeps no
 * state of its own: everything it produces is written into the target it is given.
 */
public class ClubFragment$$ViewInjector<T extends ClubFragment> implements ButterKnife.Injector<T> {
    /**
     * source is the root object handed to ButterKnife.inject; here that is the inflated fragment
     * layout. Lookups run in source order, so if an id is missing the exception stops the method
     * part way, and fields after that point stay unset.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The listener blocks below work on this local right
        // after it is assigned, before the next lookup replaces it.
        View view;
        // findRequiredView fails with an exception when the id is not in the layout. The quoted
        // text names the field so that error message points at the binding that broke.
        view = finder.findRequiredView(source, R.id.RV_club_list, "field 'RVClubList'");
        // castView converts the found View to the field's declared type, here a RecyclerView. A
        // layout that uses a different widget class under this id fails at this call, not later.
        target.RVClubList = finder.castView(view, R.id.RV_club_list, "field 'RVClubList'");
        view = finder.findRequiredView(source, R.id.club_cover_image, "field 'clubCoverImage'");
        target.clubCoverImage = finder.castView(view, R.id.club_cover_image, "field 'clubCoverImage'");
        view = finder.findRequiredView(source, R.id.SV_my_club, "field 'SVMyClub'");
        target.SVMyClub = finder.castView(view, R.id.SV_my_club, "field 'SVMyClub'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
        target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
        view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
        target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
        // The description names both the field and onViewClicked because this view is used twice:
        // it is stored in a field and it also gets a click listener.
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onViewClicked'");
        target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
        // The listener goes on the local view, which is the same object just stored in
        // target.refreshButton.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener reaches doClick only for a click that is not
                    // inside its debounce window. A burst of rapid taps therefore causes one
                    // onViewClicked call, not several.
                    @Override public void doClick(
                            View clickedView
                    ) {
                        // target is final in the method signature because each anonymous listener
                        // captures it. Every bound view passes itself in, so onViewClicked can
                        // switch on getId.
                        target.onViewClicked(clickedView);
                    }
                });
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
        // setOnClickListener makes introduceText clickable. ClubFragment.showSelfClubData later
        // turns clickable off again for descriptions of 70 characters or fewer, so the toggle only
        // reacts when there is text to expand.
        view = finder.findRequiredView(source, R.id.introduce_text, "field 'introduceText' and method 'onViewClicked'");
        target.introduceText = finder.castView(view, R.id.introduce_text, "field 'introduceText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.club_call_board, "field 'clubCallBoard'");
        target.clubCallBoard = finder.castView(view, R.id.club_call_board, "field 'clubCallBoard'");
        // The member count label opens the member list through onViewClicked, but only after a
        // club has been loaded there.
        view = finder.findRequiredView(source, R.id.club_member_count, "field 'clubMemberCount' and method 'onViewClicked'");
        target.clubMemberCount = finder.castView(view, R.id.club_member_count, "field 'clubMemberCount'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        // The ranks label also routes to onViewClicked, which opens the club's rank page using the
        // fragment's current club.
        view = finder.findRequiredView(source, R.id.club_ranks, "field 'clubRanks' and method 'onViewClicked'");
        target.clubRanks = finder.castView(view, R.id.club_ranks, "field 'clubRanks'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        // Same wiring for the activities label. onViewClicked passes the club's role and member
        // count on to the activity list screen.
        view = finder.findRequiredView(source, R.id.club_activity, "field 'clubActivity' and method 'onViewClicked'");
        target.clubActivity = finder.castView(view, R.id.club_activity, "field 'clubActivity'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.club_tab_layout, "field 'clubTabLayout'");
        target.clubTabLayout = finder.castView(view, R.id.club_tab_layout, "field 'clubTabLayout'");
        // The divider fields are declared as plain View, so no cast is needed. The found view is
        // stored as it is.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
        // The newest-event block forwards its clicks as well. onViewClicked only navigates when
        // the club has an event.
        view = finder.findRequiredView(source, R.id.new_activity_layout, "field 'newActivityLayout' and method 'onViewClicked'");
        target.newActivityLayout = finder.castView(view, R.id.new_activity_layout, "field 'newActivityLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
        target.divider2 = view;
        // The "more photos" label and the three thumbnails below all share one handler case in
        // onViewClicked, which opens the same photo wall screen.
        view = finder.findRequiredView(source, R.id.more_photos, "field 'morePhotos' and method 'onViewClicked'");
        target.morePhotos = finder.castView(view, R.id.more_photos, "field 'morePhotos'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.photo_one, "field 'photoOne' and method 'onViewClicked'");
        target.photoOne = finder.castView(view, R.id.photo_one, "field 'photoOne'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.photo_two, "field 'photoTwo' and method 'onViewClicked'");
        target.photoTwo = finder.castView(view, R.id.photo_two, "field 'photoTwo'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.photo_three, "field 'photoThree' and method 'onViewClicked'");
        target.photoThree = finder.castView(view, R.id.photo_three, "field 'photoThree'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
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
        // The more-options icon opens the club options popup through onViewClicked.
        view = finder.findRequiredView(source, R.id.more_options, "field 'moreOptions' and method 'onViewClicked'");
        target.moreOptions = finder.castView(view, R.id.more_options, "field 'moreOptions'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.dynamic_list, "field 'dynamicList'");
        target.dynamicList = finder.castView(view, R.id.dynamic_list, "field 'dynamicList'");
        view = finder.findRequiredView(source, R.id.hot_dynamic_layout, "field 'hotDynamicLayout'");
        target.hotDynamicLayout = finder.castView(view, R.id.hot_dynamic_layout, "field 'hotDynamicLayout'");
        // No listener is attached to the back button in this injector. Only the eleven ids in
        // ClubFragment's @OnClick list get one.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.no_notice, "field 'noNotice'");
        target.noNotice = finder.castView(view, R.id.no_notice, "field 'noNotice'");
        view = finder.findRequiredView(source, R.id.club_call_board_time, "field 'clubCallBoardTime'");
        target.clubCallBoardTime = finder.castView(view, R.id.club_call_board_time, "field 'clubCallBoardTime'");
        view = finder.findRequiredView(source, R.id.notice_content, "field 'noticeContent'");
        target.noticeContent = finder.castView(view, R.id.notice_content, "field 'noticeContent'");
        view = finder.findRequiredView(source, R.id.club_layout, "field 'clubLayout'");
        target.clubLayout = finder.castView(view, R.id.club_layout, "field 'clubLayout'");
        view = finder.findRequiredView(source, R.id.race_name_text, "field 'raceNameText'");
        target.raceNameText = finder.castView(view, R.id.race_name_text, "field 'raceNameText'");
        view = finder.findRequiredView(source, R.id.race_location_text, "field 'raceLocationText'");
        target.raceLocationText = finder.castView(view, R.id.race_location_text, "field 'raceLocationText'");
        view = finder.findRequiredView(source, R.id.race_time_text, "field 'raceTimeText'");
        target.raceTimeText = finder.castView(view, R.id.race_time_text, "field 'raceTimeText'");
        view = finder.findRequiredView(source, R.id.race_price_text2, "field 'racePriceText2'");
        target.racePriceText2 = finder.castView(view, R.id.race_price_text2, "field 'racePriceText2'");
        view = finder.findRequiredView(source, R.id.race_price_text, "field 'racePriceText'");
        target.racePriceText = finder.castView(view, R.id.race_price_text, "field 'racePriceText'");
        view = finder.findRequiredView(source, R.id.race_status, "field 'raceStatus'");
        target.raceStatus = finder.castView(view, R.id.race_status, "field 'raceStatus'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // The last lookup binds the TwinklingRefreshLayout. ClubFragment.initViews sets it up
        // around recyclerview once injection has finished.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    /**
     * Clears, in the same order as inject, each field that inject assigned. The fragment then
     * holds no references to a destroyed view hierarchy. The click listeners set on the views are
     * not removed here; they stay on those discarded views.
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
        target.raceNameText = null;
        target.raceLocationText = null;
        target.raceTimeText = null;
        target.racePriceText2 = null;
        target.racePriceText = null;
        target.raceStatus = null;
        target.recyclerview = null;
        target.refresh = null;
    }
}
