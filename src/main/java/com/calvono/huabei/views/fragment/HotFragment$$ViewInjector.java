/*
 * Binds each view field of a HotFragment to its layout and later clears them again. inject finds
 * every id under source through the Finder, casts the view to the field's declared type and stores
 * it on the target. reset sets the same fields back to null. HotFragment calls
 * ButterKnife.inject(this, view) in onCreateView and ButterKnife.reset(this) in onDestroyView, so
 * the fields hold views only between those two calls. Both method bodies must name the same
 * fields, or reset would leave some view references behind.
 */
package com.calvono.huabei.views.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.NoScrollListView;

/**
 * The type bound lets this binder serve HotFragment or any subclass, since it only touches fields
 * HotFragment declares. Those fields are package-private, so this class has to sit in the same
 * package.
 */
public class HotFragment$$ViewInjector<T extends HotFragment> implements ButterKnife.Injector<T> {
    /**
     * Each field is bound by two calls. findRequiredView requires the id to exist under source and
     * fails otherwise; castView converts the view to the field's type. The quoted 'field ...' text
     * only names the field in the error raised when either step fails. The bindings run one after
     * another, so a failure partway through ends the method and leaves every later field
     * unassigned.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view from
        // findRequiredView to castView.
        View view;
        // HotFragment.initViews calls setPages on the banner right after injection, so this id
        // must exist in the fragment_hot layout.
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.home_page_content, "field 'homePageContent'");
        target.homePageContent = finder.castView(view, R.id.home_page_content, "field 'homePageContent'");
        // From here the layout is read in groups of four per content type: a RecyclerView or
        // NoScrollListView list, a 'no' TextView, a 'more' RelativeLayout and the LinearLayout
        // around the group. The story, resort, club, activity, course, oneToOne and TV groups
        // repeat this pattern. Two wrapper ids do not follow the group name: strategy_layout for
        // story and consultation_layout for oneToOne.
        view = finder.findRequiredView(source, R.id.LV_user, "field 'LVUser'");
        target.LVUser = finder.castView(view, R.id.LV_user, "field 'LVUser'");
        view = finder.findRequiredView(source, R.id.no_user, "field 'noUser'");
        target.noUser = finder.castView(view, R.id.no_user, "field 'noUser'");
        view = finder.findRequiredView(source, R.id.more_user_layout, "field 'moreUserLayout'");
        target.moreUserLayout = finder.castView(view, R.id.more_user_layout, "field 'moreUserLayout'");
        view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
        target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
        view = finder.findRequiredView(source, R.id.LV_story, "field 'LVStory'");
        target.LVStory = finder.castView(view, R.id.LV_story, "field 'LVStory'");
        view = finder.findRequiredView(source, R.id.no_story, "field 'noStory'");
        target.noStory = finder.castView(view, R.id.no_story, "field 'noStory'");
        view = finder.findRequiredView(source, R.id.more_story_layout, "field 'moreStoryLayout'");
        target.moreStoryLayout = finder.castView(view, R.id.more_story_layout, "field 'moreStoryLayout'");
        view = finder.findRequiredView(source, R.id.strategy_layout, "field 'strategyLayout'");
        target.strategyLayout = finder.castView(view, R.id.strategy_layout, "field 'strategyLayout'");
        view = finder.findRequiredView(source, R.id.LV_resort, "field 'LVResort'");
        target.LVResort = finder.castView(view, R.id.LV_resort, "field 'LVResort'");
        view = finder.findRequiredView(source, R.id.no_resort, "field 'noResort'");
        target.noResort = finder.castView(view, R.id.no_resort, "field 'noResort'");
        view = finder.findRequiredView(source, R.id.more_resort_layout, "field 'moreResortLayout'");
        target.moreResortLayout = finder.castView(view, R.id.more_resort_layout, "field 'moreResortLayout'");
        view = finder.findRequiredView(source, R.id.resort_layout, "field 'resortLayout'");
        target.resortLayout = finder.castView(view, R.id.resort_layout, "field 'resortLayout'");
        view = finder.findRequiredView(source, R.id.LV_club, "field 'LVClub'");
        target.LVClub = finder.castView(view, R.id.LV_club, "field 'LVClub'");
        view = finder.findRequiredView(source, R.id.no_club, "field 'noClub'");
        target.noClub = finder.castView(view, R.id.no_club, "field 'noClub'");
        view = finder.findRequiredView(source, R.id.more_club_layout, "field 'moreClubLayout'");
        target.moreClubLayout = finder.castView(view, R.id.more_club_layout, "field 'moreClubLayout'");
        view = finder.findRequiredView(source, R.id.club_layout, "field 'clubLayout'");
        target.clubLayout = finder.castView(view, R.id.club_layout, "field 'clubLayout'");
        view = finder.findRequiredView(source, R.id.LV_activity, "field 'LVActivity'");
        target.LVActivity = finder.castView(view, R.id.LV_activity, "field 'LVActivity'");
        view = finder.findRequiredView(source, R.id.no_activity, "field 'noActivity'");
        target.noActivity = finder.castView(view, R.id.no_activity, "field 'noActivity'");
        view = finder.findRequiredView(source, R.id.more_activity_layout, "field 'moreActivityLayout'");
        target.moreActivityLayout = finder.castView(view, R.id.more_activity_layout, "field 'moreActivityLayout'");
        view = finder.findRequiredView(source, R.id.activity_layout, "field 'activityLayout'");
        target.activityLayout = finder.castView(view, R.id.activity_layout, "field 'activityLayout'");
        view = finder.findRequiredView(source, R.id.LV_course, "field 'LVCourse'");
        target.LVCourse = finder.castView(view, R.id.LV_course, "field 'LVCourse'");
        view = finder.findRequiredView(source, R.id.no_course, "field 'noCourse'");
        target.noCourse = finder.castView(view, R.id.no_course, "field 'noCourse'");
        view = finder.findRequiredView(source, R.id.more_course_layout, "field 'moreCourseLayout'");
        target.moreCourseLayout = finder.castView(view, R.id.more_course_layout, "field 'moreCourseLayout'");
        view = finder.findRequiredView(source, R.id.course_layout, "field 'courseLayout'");
        target.courseLayout = finder.castView(view, R.id.course_layout, "field 'courseLayout'");
        view = finder.findRequiredView(source, R.id.LV_oneToOne, "field 'LVOneToOne'");
        target.LVOneToOne = finder.castView(view, R.id.LV_oneToOne, "field 'LVOneToOne'");
        view = finder.findRequiredView(source, R.id.no_oneToOne, "field 'noOneToOne'");
        target.noOneToOne = finder.castView(view, R.id.no_oneToOne, "field 'noOneToOne'");
        view = finder.findRequiredView(source, R.id.more_oneToOne_layout, "field 'moreOneToOneLayout'");
        target.moreOneToOneLayout = finder.castView(view, R.id.more_oneToOne_layout, "field 'moreOneToOneLayout'");
        view = finder.findRequiredView(source, R.id.consultation_layout, "field 'consultationLayout'");
        target.consultationLayout = finder.castView(view, R.id.consultation_layout, "field 'consultationLayout'");
        view = finder.findRequiredView(source, R.id.LV_TV, "field 'LVTV'");
        target.LVTV = finder.castView(view, R.id.LV_TV, "field 'LVTV'");
        view = finder.findRequiredView(source, R.id.no_TV, "field 'noTV'");
        target.noTV = finder.castView(view, R.id.no_TV, "field 'noTV'");
        view = finder.findRequiredView(source, R.id.more_TV_layout, "field 'moreTVLayout'");
        target.moreTVLayout = finder.castView(view, R.id.more_TV_layout, "field 'moreTVLayout'");
        view = finder.findRequiredView(source, R.id.tv_layout, "field 'tvLayout'");
        target.tvLayout = finder.castView(view, R.id.tv_layout, "field 'tvLayout'");
        // The remaining bindings are single views: the search result scroller, the progress bar,
        // and the hint image, hint text and refresh button that HotFragment shows when it starts
        // without a network. Each is cast to the type HotFragment declares for it.
        view = finder.findRequiredView(source, R.id.search_result, "field 'searchResult'");
        target.searchResult = finder.castView(view, R.id.search_result, "field 'searchResult'");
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
        // hot_fragment is the root RelativeLayout; HotFragment passes it to ShareUtils.shareOption
        // as that call's first argument.
        view = finder.findRequiredView(source, R.id.hot_fragment, "field 'hotFragment'");
        target.hotFragment = finder.castView(view, R.id.hot_fragment, "field 'hotFragment'");
        view = finder.findRequiredView(source, R.id.resort_gone, "field 'resortGone'");
        target.resortGone = finder.castView(view, R.id.resort_gone, "field 'resortGone'");
        view = finder.findRequiredView(source, R.id.my_resort, "field 'myResort'");
        target.myResort = finder.castView(view, R.id.my_resort, "field 'myResort'");
        view = finder.findRequiredView(source, R.id.hot_content, "field 'hotContent'");
        target.hotContent = finder.castView(view, R.id.hot_content, "field 'hotContent'");
        // scroll_view is the NestedScrollView whose vertical scroll position
        // HotFragment.requestScroll reads.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        // This is the last binding. A new @InjectView field in HotFragment needs a matching pair
        // of calls here and a matching null assignment in reset.
        view = finder.findRequiredView(source, R.id.resort_gone_layout, "field 'resortGoneLayout'");
        target.resortGoneLayout = finder.castView(view, R.id.resort_gone_layout, "field 'resortGoneLayout'");
    }

    /**
     * Nulls each of the 46 injected fields in the order inject assigned them. After that, the
     * destroyed view tree is no longer reachable through the fragment's fields while the fragment
     * instance itself lives on.
     */
    @Override
    public void reset(T target) {
        // No view is touched here, only the fields, so calling reset on a target that was never
        // injected simply writes nulls.
        target.convenientBanner = null;
        target.homePageContent = null;
        target.LVUser = null;
        target.noUser = null;
        target.moreUserLayout = null;
        target.userLayout = null;
        target.LVStory = null;
        target.noStory = null;
        target.moreStoryLayout = null;
        target.strategyLayout = null;
        target.LVResort = null;
        target.noResort = null;
        target.moreResortLayout = null;
        target.resortLayout = null;
        target.LVClub = null;
        target.noClub = null;
        target.moreClubLayout = null;
        target.clubLayout = null;
        target.LVActivity = null;
        target.noActivity = null;
        target.moreActivityLayout = null;
        target.activityLayout = null;
        target.LVCourse = null;
        target.noCourse = null;
        target.moreCourseLayout = null;
        target.courseLayout = null;
        target.LVOneToOne = null;
        target.noOneToOne = null;
        target.moreOneToOneLayout = null;
        target.consultationLayout = null;
        target.LVTV = null;
        target.noTV = null;
        target.moreTVLayout = null;
        target.tvLayout = null;
        target.searchResult = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.hotFragment = null;
        target.resortGone = null;
        target.myResort = null;
        target.hotContent = null;
        target.scrollView = null;
        // Until inject runs again, every view field is null. HotFragment's progress bar methods
        // check for that; its other view accesses depend on running between injection and this
        // reset.
        target.resortGoneLayout = null;
    }
}
