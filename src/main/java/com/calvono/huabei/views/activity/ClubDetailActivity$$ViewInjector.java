/*
 * Binds each widget of the club detail screen to the matching field of a ClubDetailActivity,
 * routes taps on the clickable ones to its single onViewClicked handler, and clears those fields
 * again on request. inject looks each id up in source through the Finder, casts the view to the
 * field's declared type and stores it on the target. For ids that also carry a click binding, it
 * then attaches a debouncing listener that forwards the tapped view. reset only nulls the same
 * fields and leaves the listeners on the views. The activity runs inject right after
 * setContentView and reset in onDestroy, so the fields can be used between those two points.
 */
package com.calvono.huabei.views.activity;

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
 * Generic over T so that a subclass of ClubDetailActivity reuses the same bindings. The bound
 * fields have no access modifier in the activity, which lets this class in the same package assign
 * them directly.
 */
public class ClubDetailActivity$$ViewInjector<T extends ClubDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * source is what the Finder searches, which is the activity itself because the activity calls
     * ButterKnife.inject(this). target receives the fields. The local view is reused for every
     * lookup, so each listener must be attached before view is reassigned to the next id.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error message. If club_cover_image is absent from
        // the inflated layout, findRequiredView throws with clubCoverImage in its text, so the
        // screen fails at creation rather than later on a null field.
        view = finder.findRequiredView(source, R.id.club_cover_image, "field 'clubCoverImage'");
        // castView converts to the type of the field being assigned, here ImageView. A layout
        // whose club_cover_image is some other widget makes this line throw instead of storing a
        // wrongly typed view.
        target.clubCoverImage = finder.castView(view, R.id.club_cover_image, "field 'clubCoverImage'");
        // Ids whose description mentions method 'onViewClicked' are exactly those listed in the
        // activity's @OnClick annotation. Each of them gets a click listener right after its cast.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // The listener goes on view, the same object just stored in leftBackButton. It captures
        // the final target, so the tap reaches the activity instance that was injected.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener passes on only the first of several taps that
                    // arrive before the previous one has been handled, so a quick double tap on
                    // back reaches the handler once.
                    @Override public void doClick(View p0) {
                        // p0 is the tapped view. onViewClicked switches on its id, so every shared
                        // listener in this method reaches the right branch through the same call.
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.more_options, "field 'moreOptions' and method 'onViewClicked'");
        target.moreOptions = finder.castView(view, R.id.more_options, "field 'moreOptions'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // location_text, club_head_portrait and the other views without a method binding are only
        // looked up and stored; showClubDetail later fills them.
        view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
        target.locationText = finder.castView(view, R.id.location_text, "field 'locationText'");
        view = finder.findRequiredView(source, R.id.club_head_portrait, "field 'clubHeadPortrait'");
        target.clubHeadPortrait = finder.castView(view, R.id.club_head_portrait, "field 'clubHeadPortrait'");
        view = finder.findRequiredView(source, R.id.club_head_card, "field 'clubHeadCard'");
        target.clubHeadCard = finder.castView(view, R.id.club_head_card, "field 'clubHeadCard'");
        view = finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameText'");
        target.clubNameText = finder.castView(view, R.id.club_name_text, "field 'clubNameText'");
        view = finder.findRequiredView(source, R.id.club_store, "field 'clubStore'");
        target.clubStore = finder.castView(view, R.id.club_store, "field 'clubStore'");
        view = finder.findRequiredView(source, R.id.club_train, "field 'clubTrain'");
        target.clubTrain = finder.castView(view, R.id.club_train, "field 'clubTrain'");
        view = finder.findRequiredView(source, R.id.club_name_layout, "field 'clubNameLayout'");
        target.clubNameLayout = finder.castView(view, R.id.club_name_layout, "field 'clubNameLayout'");
        view = finder.findRequiredView(source, R.id.club_initiator, "field 'clubInitiator'");
        target.clubInitiator = finder.castView(view, R.id.club_initiator, "field 'clubInitiator'");
        // introduce_text receives a listener here whatever its content. showClubDetail later calls
        // setClickable(false) for descriptions of 70 characters or fewer, which stops these taps
        // from reaching the expand/collapse branch.
        view = finder.findRequiredView(source, R.id.introduce_text, "field 'introduceText' and method 'onViewClicked'");
        target.introduceText = finder.castView(view, R.id.introduce_text, "field 'introduceText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.club_call_board, "field 'clubCallBoard'");
        target.clubCallBoard = finder.castView(view, R.id.club_call_board, "field 'clubCallBoard'");
        view = finder.findRequiredView(source, R.id.club_member_count, "field 'clubMemberCount' and method 'onViewClicked'");
        target.clubMemberCount = finder.castView(view, R.id.club_member_count, "field 'clubMemberCount'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.club_ranks, "field 'clubRanks' and method 'onViewClicked'");
        target.clubRanks = finder.castView(view, R.id.club_ranks, "field 'clubRanks'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.club_activity, "field 'clubActivity' and method 'onViewClicked'");
        target.clubActivity = finder.castView(view, R.id.club_activity, "field 'clubActivity'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.club_tab_layout, "field 'clubTabLayout'");
        target.clubTabLayout = finder.castView(view, R.id.club_tab_layout, "field 'clubTabLayout'");
        // divider is declared as a plain View, so the found view is stored without a cast. The
        // same holds for divider2 and divider3.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
        view = finder.findRequiredView(source, R.id.new_activity_layout, "field 'newActivityLayout' and method 'onViewClicked'");
        target.newActivityLayout = finder.castView(view, R.id.new_activity_layout, "field 'newActivityLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The cast here yields the RoundedImageView that showClubDetail loads the event poster
        // into.
        view = finder.findRequiredView(source, R.id.activity_cover, "field 'activityCover'");
        target.activityCover = finder.castView(view, R.id.activity_cover, "field 'activityCover'");
        view = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
        target.divider2 = view;
        view = finder.findRequiredView(source, R.id.more_photos, "field 'morePhotos' and method 'onViewClicked'");
        target.morePhotos = finder.castView(view, R.id.more_photos, "field 'morePhotos'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // photo_one, photo_two and photo_three all forward to the same handler branch, which opens
        // one photo screen for all three.
        view = finder.findRequiredView(source, R.id.photo_one, "field 'photoOne' and method 'onViewClicked'");
        target.photoOne = finder.castView(view, R.id.photo_one, "field 'photoOne'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.photo_two, "field 'photoTwo' and method 'onViewClicked'");
        target.photoTwo = finder.castView(view, R.id.photo_two, "field 'photoTwo'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.photo_three, "field 'photoThree' and method 'onViewClicked'");
        target.photoThree = finder.castView(view, R.id.photo_three, "field 'photoThree'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.photos_layout, "field 'photosLayout'");
        target.photosLayout = finder.castView(view, R.id.photos_layout, "field 'photosLayout'");
        view = finder.findRequiredView(source, R.id.divider3, "field 'divider3'");
        target.divider3 = view;
        // The scroll view is also the refresh layout's target and the source of the scroll
        // listener that shows or hides the add button. Both rely on this being bound before
        // init runs.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        // immediate_join is shown only to non-members by showClubDetail, and its tap goes to the
        // same handler as the rest.
        view = finder.findRequiredView(source, R.id.immediate_join, "field 'immediateJoin' and method 'onViewClicked'");
        target.immediateJoin = finder.castView(view, R.id.immediate_join, "field 'immediateJoin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // progress_bar, hint_image, hint_text and refresh_button are the pieces the activity
        // switches on together with no_layout when loading fails or there is no network.
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
        target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
        view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
        target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
        // A tap on refresh_button retries loading the club detail through onViewClicked when the
        // network is available.
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onViewClicked'");
        target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // no_layout is the container the activity shows for the offline and empty states and hides
        // again once a club is displayed.
        view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
        target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
        // club_detail_layout serves as the parent view for the bottom popups and the share sheet
        // opened by the activity.
        view = finder.findRequiredView(source, R.id.club_detail_layout, "field 'clubDetailLayout'");
        target.clubDetailLayout = finder.castView(view, R.id.club_detail_layout, "field 'clubDetailLayout'");
        view = finder.findRequiredView(source, R.id.hot_dynamic_layout, "field 'hotDynamicLayout'");
        target.hotDynamicLayout = finder.castView(view, R.id.hot_dynamic_layout, "field 'hotDynamicLayout'");
        // dynamic_list receives its layout manager and divider decoration in the activity's init.
        // Only the reference is set at this point.
        view = finder.findRequiredView(source, R.id.dynamic_list, "field 'dynamicList'");
        target.dynamicList = finder.castView(view, R.id.dynamic_list, "field 'dynamicList'");
        view = finder.findRequiredView(source, R.id.no_notice, "field 'noNotice'");
        target.noNotice = finder.castView(view, R.id.no_notice, "field 'noNotice'");
        view = finder.findRequiredView(source, R.id.club_call_board_time, "field 'clubCallBoardTime'");
        target.clubCallBoardTime = finder.castView(view, R.id.club_call_board_time, "field 'clubCallBoardTime'");
        view = finder.findRequiredView(source, R.id.notice_content, "field 'noticeContent'");
        target.noticeContent = finder.castView(view, R.id.notice_content, "field 'noticeContent'");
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
        // add_image, add_comment_text, upload_photo_text and close_add_layout each forward to
        // onViewClicked. There, add_image shows add_layout, and each of the other three hides it
        // in at least one branch.
        view = finder.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onViewClicked'");
        target.addImage = finder.castView(view, R.id.add_image, "field 'addImage'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.add_comment_text, "field 'addCommentText' and method 'onViewClicked'");
        target.addCommentText = finder.castView(view, R.id.add_comment_text, "field 'addCommentText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.upload_photo_text, "field 'uploadPhotoText' and method 'onViewClicked'");
        target.uploadPhotoText = finder.castView(view, R.id.upload_photo_text, "field 'uploadPhotoText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.close_add_layout, "field 'closeAddLayout' and method 'onViewClicked'");
        target.closeAddLayout = finder.castView(view, R.id.close_add_layout, "field 'closeAddLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // add_layout is bound last and has no listener of its own; it is only shown and hidden by
        // the handlers above.
        view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout'");
        target.addLayout = finder.castView(view, R.id.add_layout, "field 'addLayout'");
    }

    /**
     * Reached from the activity's onDestroy through ButterKnife.reset. It drops the view
     * references, but the listeners set in inject stay on the views and still hold target.
     */
    @Override public void reset(T target) {
        // After this, reading any of these fields yields null. A callback that arrives after
        // destruction must test the field first, as showProgressBar and hideProgressBar do with
        // progressBar.
        target.clubCoverImage = null;
        target.leftBackButton = null;
        target.moreOptions = null;
        target.locationText = null;
        target.clubHeadPortrait = null;
        target.clubHeadCard = null;
        target.clubNameText = null;
        target.clubStore = null;
        target.clubTrain = null;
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
        target.activityCover = null;
        target.divider2 = null;
        target.morePhotos = null;
        target.photoOne = null;
        target.photoTwo = null;
        target.photoThree = null;
        target.photosLayout = null;
        target.divider3 = null;
        // scrollView and refreshLayout are cleared as well, while the scroll and refresh listeners
        // set on them in initListeners remain attached to the views.
        target.scrollView = null;
        target.refreshLayout = null;
        target.immediateJoin = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.clubDetailLayout = null;
        target.hotDynamicLayout = null;
        target.dynamicList = null;
        target.noNotice = null;
        target.clubCallBoardTime = null;
        target.noticeContent = null;
        target.raceNameText = null;
        target.raceLocationText = null;
        target.raceTimeText = null;
        target.racePriceText2 = null;
        target.racePriceText = null;
        target.raceStatus = null;
        target.addImage = null;
        target.addCommentText = null;
        target.uploadPhotoText = null;
        target.closeAddLayout = null;
        // reset clears exactly the fields inject assigns, so a binding added to one method needs
        // its counterpart in the other.
        target.addLayout = null;
    }
}
