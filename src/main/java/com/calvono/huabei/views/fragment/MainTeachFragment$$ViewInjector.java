/*
 * Binds seven view fields of a MainTeachFragment to views found by resource id in a source, and
 * clears them again. inject looks each id up with findRequiredView and casts the result to the
 * field's type with castView. The quoted field name goes along so that a failure can say which
 * field it was for. reset sets the same seven fields back to null.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MainTeachFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.MainTeachFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each binding passes the id twice: once to find the view and once so that castView can
        // report which id failed the cast.
        target.boardText = finder.castView(finder.findRequiredView(source, R.id.board_text, "field 'boardText'"), R.id.board_text, "field 'boardText'");
        target.selectVideoText = finder.castView(finder.findRequiredView(source, R.id.select_video_text, "field 'selectVideoText'"), R.id.select_video_text, "field 'selectVideoText'");
        target.tabBar = finder.castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'"), R.id.tab_bar, "field 'tabBar'");
        target.topBarLayout = finder.castView(finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'"), R.id.top_bar_layout, "field 'topBarLayout'");
        target.teachViewPager = finder.castView(finder.findRequiredView(source, R.id.teach_view_pager, "field 'teachViewPager'"), R.id.teach_view_pager, "field 'teachViewPager'");
        target.myTeachButton = finder.castView(finder.findRequiredView(source, R.id.my_teach_button, "field 'myTeachButton'"), R.id.my_teach_button, "field 'myTeachButton'");
        target.mainTeachFragment = finder.castView(finder.findRequiredView(source, R.id.main_teach_fragment, "field 'mainTeachFragment'"), R.id.main_teach_fragment, "field 'mainTeachFragment'");
    }

    @Override
    public void reset(T target) {
        // ButterKnife.reset in the fragment's onDestroyView leads here, so the fragment holds no
        // references to views of a layout that has been torn down.
        target.boardText = null;
        target.selectVideoText = null;
        target.tabBar = null;
        target.topBarLayout = null;
        target.teachViewPager = null;
        target.myTeachButton = null;
        target.mainTeachFragment = null;
    }
}
