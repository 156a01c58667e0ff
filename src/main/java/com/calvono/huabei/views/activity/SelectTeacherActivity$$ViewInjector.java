/*
 * Binds ten views of the teacher-selection screen onto the matching fields of a
 * SelectTeacherActivity: the top bar, the three tab labels, the ViewPager and the root layout.
 * inject looks up each id in source, casts the view to the field's type and stores it, and reset
 * sets the same ten fields back to null. No click listeners are attached here; the activity wires
 * its own clicks after binding.
 */
package com.calvono.huabei.views.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SelectTeacherActivity$$ViewInjector<T extends SelectTeacherActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when an id is missing from source, so every one of these views
        // must exist in the layout. That includes filter_name_text, even though the activity may
        // hide it.
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.systemNameText = finder.castView(finder.findRequiredView(source, R.id.system_name_text, "field 'systemNameText'"), R.id.system_name_text, "field 'systemNameText'");
        target.filterNameText = finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");
        target.topBarLayout = finder.castView(finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'"), R.id.top_bar_layout, "field 'topBarLayout'");
        target.detailText = finder.castView(finder.findRequiredView(source, R.id.detail_text, "field 'detailText'"), R.id.detail_text, "field 'detailText'");
        target.hotText = finder.castView(finder.findRequiredView(source, R.id.hot_text, "field 'hotText'"), R.id.hot_text, "field 'hotText'");
        target.commentText = finder.castView(finder.findRequiredView(source, R.id.comment_text, "field 'commentText'"), R.id.comment_text, "field 'commentText'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        // The pager is cast to the support ViewPager type, which matches the field the activity
        // later gives its adapter and page listener.
        target.teacherViewPager = finder.castView(finder.findRequiredView(source, R.id.teacher_view_pager, "field 'teacherViewPager'"), R.id.teacher_view_pager, "field 'teacherViewPager'");
        target.activitySelectTeacher = finder.castView(finder.findRequiredView(source, R.id.activity_select_teacher, "field 'activitySelectTeacher'"), R.id.activity_select_teacher, "field 'activitySelectTeacher'");
    }

    /**
     * reset mirrors inject field for field, so a field added to one method also needs adding to
     * the other.
     */
    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.systemNameText = null;
        target.filterNameText = null;
        target.topBarLayout = null;
        target.detailText = null;
        target.hotText = null;
        target.commentText = null;
        target.titleLayout = null;
        target.teacherViewPager = null;
        target.activitySelectTeacher = null;
    }
}
