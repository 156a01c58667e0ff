/*
 * Binds the club black list screen's views to a ClubBlackListActivity. These are the header, the
 * pull-to-refresh list, the progress bar, and the empty-state layout with its image, text and
 * refresh button. inject finds each view by id in the source, checks its type and stores it in the
 * matching field. reset sets all eight fields back to null. ClubBlackListActivity calls inject in
 * onCreate after setting its layout, and reset in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClubBlackListActivity$$ViewInjector<T extends ClubBlackListActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Every view is required. A layout that lacks any of these ids, or holds a view of another
     * type, makes inject fail with an error naming the field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.leftBackButton = (ImageButton) finder
                .castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"),
                        R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = (TextView) finder
                .castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"),
                        R.id.theme_name_text, "field 'themeNameText'");
        target.blackList = (PullToRefreshListView) finder
                .castView(finder.findRequiredView(source, R.id.black_list, "field 'blackList'"), R.id.black_list,
                        "field 'blackList'");
        target.progressBar = (ProgressBar) finder
                .castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"),
                        R.id.progress_bar, "field 'progressBar'");
        target.hintImage = (ImageView) finder
                .castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image,
                        "field 'hintImage'");
        // hintText and refreshButton rely on castView's generic return type, inferred from the
        // field, instead of an explicit cast.
        target.hintText =
                finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"),
                        R.id.hint_text, "field 'hintText'");
        target.refreshButton =
                finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"),
                        R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = (RelativeLayout) finder
                .castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout,
                        "field 'noLayout'");
    }

    /**
     * No listeners are touched here, so the activity's own click listeners remain on the views.
     */
    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.blackList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
