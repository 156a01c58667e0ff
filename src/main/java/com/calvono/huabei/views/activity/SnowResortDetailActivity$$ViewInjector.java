/*
 * Binds the activity's view fields to views in its inflated layout and clears them again. inject
 * takes a Finder and a source object, looks up each resource id, casts the found view to the
 * field's declared type and stores it on the target; reset writes null back into the same fields.
 * The activity calls inject right after setContentView in onCreate and reset in onDestroy, so the
 * fields hold views only between those two calls. Every lookup is required, so a layout that lacks
 * any of these ids makes inject fail instead of leaving a field null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;


/**
 * Typed on T extending the activity so one binder serves the activity and any subclass. It assigns
 * the fields directly, which works because they have package access and this class sits in the
 * same package.
 */
public class SnowResortDetailActivity$$ViewInjector<T extends SnowResortDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object searched for views; the activity calls ButterKnife.inject(this), so
     * source is the activity itself and its content view must already be set when this runs.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Every statement has the same shape: findRequiredView resolves the id inside source and
        // fails with the quoted description, here field 'leftBackButton', when nothing is found;
        // castView then converts the view to the field's type and cites the same description if
        // the types disagree. The id and description are passed to both calls because each reports
        // its own error.
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.rightButton = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'");
        // Cover image, play icon, logo, address text, phone icon and the comment count row sit in
        // the collapsing header; the activity fills them from the resort detail and attaches click
        // handlers to the cover, phone icon, address and comment row.
        target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
        target.playIconImage = finder.castView(finder.findRequiredView(source, R.id.play_icon_image, "field 'playIconImage'"), R.id.play_icon_image, "field 'playIconImage'");
        target.logoImage = finder.castView(finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'"), R.id.logo_image, "field 'logoImage'");
        target.locationText = finder.castView(finder.findRequiredView(source, R.id.location_text, "field 'locationText'"), R.id.location_text, "field 'locationText'");
        target.telImage = finder.castView(finder.findRequiredView(source, R.id.tel_image, "field 'telImage'"), R.id.tel_image, "field 'telImage'");
        target.locationInfoLayout = finder.castView(finder.findRequiredView(source, R.id.location_info_layout, "field 'locationInfoLayout'"), R.id.location_info_layout, "field 'locationInfoLayout'");
        target.commentTravelsCountText = finder.castView(finder.findRequiredView(source, R.id.comment_travels_count_text, "field 'commentTravelsCountText'"), R.id.comment_travels_count_text, "field 'commentTravelsCountText'");
        target.commentTravelsLayout = finder.castView(finder.findRequiredView(source, R.id.comment_travels_layout, "field 'commentTravelsLayout'"), R.id.comment_travels_layout, "field 'commentTravelsLayout'");
        // Fields declared as plain View, such as viewOne, skip castView because no narrowing is
        // needed; the tab indicator views and the separator lines below are bound the same way.
        target.viewOne = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
        target.skingPeopleCountText = finder.castView(finder.findRequiredView(source, R.id.sking_people_count_text, "field 'skingPeopleCountText'"), R.id.sking_people_count_text, "field 'skingPeopleCountText'");
        target.totalSkiText = finder.castView(finder.findRequiredView(source, R.id.total_ski_text, "field 'totalSkiText'"), R.id.total_ski_text, "field 'totalSkiText'");
        target.recordPeopleCountText = finder.castView(finder.findRequiredView(source, R.id.record_people_count_text, "field 'recordPeopleCountText'"), R.id.record_people_count_text, "field 'recordPeopleCountText'");
        target.imageOne = finder.castView(finder.findRequiredView(source, R.id.image_one, "field 'imageOne'"), R.id.image_one, "field 'imageOne'");
        target.locationImage = finder.castView(finder.findRequiredView(source, R.id.location_image, "field 'locationImage'"), R.id.location_image, "field 'locationImage'");
        target.skiDataLayout = finder.castView(finder.findRequiredView(source, R.id.ski_data_layout, "field 'skiDataLayout'"), R.id.ski_data_layout, "field 'skiDataLayout'");
        target.textOne = finder.castView(finder.findRequiredView(source, R.id.text_one, "field 'textOne'"), R.id.text_one, "field 'textOne'");
        // The ranking grid gets a new adapter each time detail data arrives, and its container
        // rankLayout is only made visible when the detail carries a ranking list.
        target.rankGridview = finder.castView(finder.findRequiredView(source, R.id.rank_gridview, "field 'rankGridview'"), R.id.rank_gridview, "field 'rankGridview'");
        target.rankLayout = finder.castView(finder.findRequiredView(source, R.id.rank_layout, "field 'rankLayout'"), R.id.rank_layout, "field 'rankLayout'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.collapsingToolbar = finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        // These text, indicator and layout triples form the four tabs over the content list. The
        // activity collects the texts and the indicators into two lists in the order one, two,
        // three, four, and that index order is what ties each tab to a list position.
        target.oneItemText = finder.castView(finder.findRequiredView(source, R.id.one_item_text, "field 'oneItemText'"), R.id.one_item_text, "field 'oneItemText'");
        target.oneItemView = finder.findRequiredView(source, R.id.one_item_view, "field 'oneItemView'");
        target.oneItemLayout = finder.castView(finder.findRequiredView(source, R.id.one_item_layout, "field 'oneItemLayout'"), R.id.one_item_layout, "field 'oneItemLayout'");
        target.twoItemText = finder.castView(finder.findRequiredView(source, R.id.two_item_text, "field 'twoItemText'"), R.id.two_item_text, "field 'twoItemText'");
        target.twoItemView = finder.findRequiredView(source, R.id.two_item_view, "field 'twoItemView'");
        target.twoItemLayout = finder.castView(finder.findRequiredView(source, R.id.two_item_layout, "field 'twoItemLayout'"), R.id.two_item_layout, "field 'twoItemLayout'");
        target.threeItemText = finder.castView(finder.findRequiredView(source, R.id.three_item_text, "field 'threeItemText'"), R.id.three_item_text, "field 'threeItemText'");
        target.threeItemView = finder.findRequiredView(source, R.id.three_item_view, "field 'threeItemView'");
        target.threeItemLayout = finder.castView(finder.findRequiredView(source, R.id.three_item_layout, "field 'threeItemLayout'"), R.id.three_item_layout, "field 'threeItemLayout'");
        target.fourItemText = finder.castView(finder.findRequiredView(source, R.id.four_item_text, "field 'fourItemText'"), R.id.four_item_text, "field 'fourItemText'");
        target.fourItemView = finder.findRequiredView(source, R.id.four_item_view, "field 'fourItemView'");
        target.fourItemLayout = finder.castView(finder.findRequiredView(source, R.id.four_item_layout, "field 'fourItemLayout'"), R.id.four_item_layout, "field 'fourItemLayout'");
        // appBarLayout carries the listener that switches the top bar between its expanded and
        // collapsed looks; contentRecycler holds the sections the tabs scroll to.
        target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
        target.contentRecycler = finder.castView(finder.findRequiredView(source, R.id.content_recycler, "field 'contentRecycler'"), R.id.content_recycler, "field 'contentRecycler'");
        target.coordinatorLayout = finder.castView(finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'"), R.id.coordinatorLayout, "field 'coordinatorLayout'");
        // progressBar, hintImage, hintText, refreshButton and noLayout make up the loading, empty
        // and offline states. The activity's progress methods null-check progressBar because reset
        // may already have cleared it.
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
        // The add button and its pop-up menu: addImage opens addLayout, and each entry in it, as
        // well as closeAddLayout, hides the menu again and brings the button back.
        target.addImage = finder.castView(finder.findRequiredView(source, R.id.add_image, "field 'addImage'"), R.id.add_image, "field 'addImage'");
        target.addCommentText = finder.castView(finder.findRequiredView(source, R.id.add_comment_text, "field 'addCommentText'"), R.id.add_comment_text, "field 'addCommentText'");
        target.addStrategyText = finder.castView(finder.findRequiredView(source, R.id.add_strategy_text, "field 'addStrategyText'"), R.id.add_strategy_text, "field 'addStrategyText'");
        target.closeAddLayout = finder.castView(finder.findRequiredView(source, R.id.close_add_layout, "field 'closeAddLayout'"), R.id.close_add_layout, "field 'closeAddLayout'");
        target.addLayout = finder.castView(finder.findRequiredView(source, R.id.add_layout, "field 'addLayout'"), R.id.add_layout, "field 'addLayout'");
        // rightOtherButton shows an animated image while uploads are pending and is hidden when an
        // upload-completed event arrives; uploadPhotoText is the menu entry that starts a photo
        // upload.
        target.rightOtherButton = finder.castView(finder.findRequiredView(source, R.id.right_other_button, "field 'rightOtherButton'"), R.id.right_other_button, "field 'rightOtherButton'");
        target.uploadPhotoText = finder.castView(finder.findRequiredView(source, R.id.upload_photo_text, "field 'uploadPhotoText'"), R.id.upload_photo_text, "field 'uploadPhotoText'");
        target.topBarLayout = finder.castView(finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'"), R.id.top_bar_layout, "field 'topBarLayout'");
        target.viewLineTel = finder.findRequiredView(source, R.id.view_line_tel, "field 'viewLineTel'");
        target.resortDetailLayout = finder.castView(finder.findRequiredView(source, R.id.resort_detail_layout, "field 'resortDetailLayout'"), R.id.resort_detail_layout, "field 'resortDetailLayout'");
        target.view1 = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.viewLineLine = finder.findRequiredView(source, R.id.view_line_line, "field 'viewLineLine'");
        // The name and score row is filled from the detail. Of the separators bound here,
        // viewLineTel is hidden together with telImage when the resort has no phone number, and
        // viewLineLine follows the title bar's collapsed state.
        target.resortNameText = finder.castView(finder.findRequiredView(source, R.id.resort_name_text, "field 'resortNameText'"), R.id.resort_name_text, "field 'resortNameText'");
        target.resortScoreText = finder.castView(finder.findRequiredView(source, R.id.resort_score_text, "field 'resortScoreText'"), R.id.resort_score_text, "field 'resortScoreText'");
        target.snowNameScoreLayout = finder.castView(finder.findRequiredView(source, R.id.snow_name_score_layout, "field 'snowNameScoreLayout'"), R.id.snow_name_score_layout, "field 'snowNameScoreLayout'");
        target.monthSkiText = finder.castView(finder.findRequiredView(source, R.id.month_ski_text, "field 'monthSkiText'"), R.id.month_ski_text, "field 'monthSkiText'");
        target.monthRecordCountText = finder.castView(finder.findRequiredView(source, R.id.month_record_count_text, "field 'monthRecordCountText'"), R.id.month_record_count_text, "field 'monthRecordCountText'");
        target.lineViewTemp = finder.findRequiredView(source, R.id.line_view_temp, "field 'lineViewTemp'");
        // The refresh layout must be bound before the activity configures it in init.
        // inject runs first in onCreate, which keeps that order.
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
        // The weather texts are written only once a temperature arrives, and weatherLayout is made
        // visible at that point.
        target.currentTempText = finder.castView(finder.findRequiredView(source, R.id.current_temp_text, "field 'currentTempText'"), R.id.current_temp_text, "field 'currentTempText'");
        target.tempDescText = finder.castView(finder.findRequiredView(source, R.id.temp_desc_text, "field 'tempDescText'"), R.id.temp_desc_text, "field 'tempDescText'");
        target.tempScopeText = finder.castView(finder.findRequiredView(source, R.id.temp_scope_text, "field 'tempScopeText'"), R.id.temp_scope_text, "field 'tempScopeText'");
        target.weatherLayout = finder.castView(finder.findRequiredView(source, R.id.weather_layout, "field 'weatherLayout'"), R.id.weather_layout, "field 'weatherLayout'");
        target.coverLayout = finder.castView(finder.findRequiredView(source, R.id.cover_layout, "field 'coverLayout'"), R.id.cover_layout, "field 'coverLayout'");
        // Ticket title, subtitle and price are filled only when the detail carries a ticket;
        // otherwise ticketLayout is hidden.
        target.ticketTitleText = finder.castView(finder.findRequiredView(source, R.id.ticket_title_text, "field 'ticketTitleText'"), R.id.ticket_title_text, "field 'ticketTitleText'");
        target.ticketSubtitleText = finder.castView(finder.findRequiredView(source, R.id.ticket_subtitle_text, "field 'ticketSubtitleText'"), R.id.ticket_subtitle_text, "field 'ticketSubtitleText'");
        target.ticketPriceText = finder.castView(finder.findRequiredView(source, R.id.ticket_price_text, "field 'ticketPriceText'"), R.id.ticket_price_text, "field 'ticketPriceText'");
        target.ticketLayout = finder.castView(finder.findRequiredView(source, R.id.ticket_layout, "field 'ticketLayout'"), R.id.ticket_layout, "field 'ticketLayout'");
        // Once detail data or a follow result arrives, the activity shows exactly one of
        // caredButton and careButton to reflect the follow state, and each sends the opposite
        // request when tapped.
        target.caredButton = finder.castView(finder.findRequiredView(source, R.id.cared_button, "field 'caredButton'"), R.id.cared_button, "field 'caredButton'");
        target.careButton = finder.castView(finder.findRequiredView(source, R.id.care_button, "field 'careButton'"), R.id.care_button, "field 'careButton'");
        target.careLayout = finder.castView(finder.findRequiredView(source, R.id.care_layout, "field 'careLayout'"), R.id.care_layout, "field 'careLayout'");
    }

    /**
     * Undoes inject by writing null into each field it set, in the same order. A field added to
     * inject needs a matching line here, otherwise the activity keeps holding a view from its
     * destroyed layout.
     */
    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rightButton = null;
        target.coverImage = null;
        target.playIconImage = null;
        target.logoImage = null;
        target.locationText = null;
        target.telImage = null;
        target.locationInfoLayout = null;
        target.commentTravelsCountText = null;
        target.commentTravelsLayout = null;
        target.viewOne = null;
        target.skingPeopleCountText = null;
        target.totalSkiText = null;
        target.recordPeopleCountText = null;
        target.imageOne = null;
        target.locationImage = null;
        target.skiDataLayout = null;
        target.textOne = null;
        target.rankGridview = null;
        target.rankLayout = null;
        target.titleLayout = null;
        target.collapsingToolbar = null;
        target.oneItemText = null;
        target.oneItemView = null;
        target.oneItemLayout = null;
        target.twoItemText = null;
        target.twoItemView = null;
        target.twoItemLayout = null;
        target.threeItemText = null;
        target.threeItemView = null;
        target.threeItemLayout = null;
        target.fourItemText = null;
        target.fourItemView = null;
        target.fourItemLayout = null;
        target.appBarLayout = null;
        target.contentRecycler = null;
        target.coordinatorLayout = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.addImage = null;
        target.addCommentText = null;
        target.addStrategyText = null;
        target.closeAddLayout = null;
        target.addLayout = null;
        target.rightOtherButton = null;
        target.uploadPhotoText = null;
        target.topBarLayout = null;
        target.viewLineTel = null;
        target.resortDetailLayout = null;
        target.view1 = null;
        target.viewLineLine = null;
        target.resortNameText = null;
        target.resortScoreText = null;
        target.snowNameScoreLayout = null;
        target.monthSkiText = null;
        target.monthRecordCountText = null;
        target.lineViewTemp = null;
        // refresh is cleared here as well, which is why the activity's load-more callback checks
        // it for null before finishing the load.
        target.refresh = null;
        target.currentTempText = null;
        target.tempDescText = null;
        target.tempScopeText = null;
        target.weatherLayout = null;
        target.coverLayout = null;
        target.ticketTitleText = null;
        target.ticketSubtitleText = null;
        target.ticketPriceText = null;
        target.ticketLayout = null;
        target.caredButton = null;
        target.careButton = null;
        target.careLayout = null;
    }
}
