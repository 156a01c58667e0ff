/*
 * Binds the activity's view fields to their layout views and clears them again. Each pair of calls
 * in inject looks up one id under source and then stores the result in the field with the same
 * name. ButterKnife.inject(this) in the activity's onCreate runs inject, and that happens after
 * setContentView so that every id can be found. ButterKnife.reset(this) in onDestroy runs reset,
 * which drops the references that inject stored.
 */
package com.calvono.huabei.views.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.HotListView;
import com.calvono.huabei.views.customview.NoScrollGridView;
import com.calvono.huabei.views.customview.NoScrollListView;

/**
 * The type bound lets inject and reset assign the activity's package-private fields directly,
 * because this class sits in the same package. Any subclass of the activity can also be passed as
 * target.
 */
public class PublishDynamicActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.PublishDynamicActivity>
        implements ButterKnife.Injector<T> {
    /**
     * For each id, findRequiredView searches source, and ButterKnife reports a failure naming the
     * quoted field if the id is not found. castView then converts the found view to the field's
     * declared type, so the XML element for each id must be compatible with that field. The order
     * of the lookups has no effect, because each one is independent.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup, and it holds only the view most
        // recently found.
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
        target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
        view = finder.findRequiredView(source, R.id.publish_edit, "field 'publishEdit'");
        target.publishEdit = finder.castView(view, R.id.publish_edit, "field 'publishEdit'");
        view = finder.findRequiredView(source, R.id.publish_cover, "field 'publishCover'");
        target.publishCover = finder.castView(view, R.id.publish_cover, "field 'publishCover'");
        view = finder.findRequiredView(source, R.id.image_grid, "field 'imageGrid'");
        target.imageGrid = finder.castView(view, R.id.image_grid, "field 'imageGrid'");
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
        target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
        view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
        // The lineOne field is declared as a plain View, so the found view is stored without going
        // through castView. The same applies to viewTwo and viewTemp.
        target.lineOne = view;
        view = finder.findRequiredView(source, R.id.level_text, "field 'levelText'");
        target.levelText = finder.castView(view, R.id.level_text, "field 'levelText'");
        view = finder.findRequiredView(source, R.id.level_layout, "field 'levelLayout'");
        target.levelLayout = finder.castView(view, R.id.level_layout, "field 'levelLayout'");
        view = finder.findRequiredView(source, R.id.add_label_text, "field 'addLabelText'");
        target.addLabelText = finder.castView(view, R.id.add_label_text, "field 'addLabelText'");
        view = finder.findRequiredView(source, R.id.select_label_list, "field 'selectLabelList'");
        target.selectLabelList = finder.castView(view, R.id.select_label_list, "field 'selectLabelList'");
        view = finder.findRequiredView(source, R.id.label_layout, "field 'labelLayout'");
        target.labelLayout = finder.castView(view, R.id.label_layout, "field 'labelLayout'");
        view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
        // The viewTwo field is a plain View, so no cast is needed here.
        target.viewTwo = view;
        view = finder.findRequiredView(source, R.id.add_image, "field 'addImage'");
        target.addImage = finder.castView(view, R.id.add_image, "field 'addImage'");
        view = finder.findRequiredView(source, R.id.location_layout, "field 'locationLayout'");
        target.locationLayout = finder.castView(view, R.id.location_layout, "field 'locationLayout'");
        view = finder.findRequiredView(source, R.id.resort_list, "field 'resortList'");
        target.resortList = finder.castView(view, R.id.resort_list, "field 'resortList'");
        view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
        target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
        view = finder.findRequiredView(source, R.id.hint_more_button, "field 'hintMoreButton'");
        target.hintMoreButton = finder.castView(view, R.id.hint_more_button, "field 'hintMoreButton'");
        view = finder.findRequiredView(source, R.id.remind_recycler, "field 'remindRecycler'");
        target.remindRecycler = finder.castView(view, R.id.remind_recycler, "field 'remindRecycler'");
        view = finder.findRequiredView(source, R.id.remind_layout, "field 'remindLayout'");
        target.remindLayout = finder.castView(view, R.id.remind_layout, "field 'remindLayout'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.publish_layout, "field 'publishLayout'");
        target.publishLayout = finder.castView(view, R.id.publish_layout, "field 'publishLayout'");
        view = finder.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
        // This is the last of the 24 bindings, and it stores the view directly because viewTemp is
        // a plain View.
        target.viewTemp = view;
    }

    /**
     * Sets to null each of the 24 fields that inject assigned, so the activity stops referring to
     * its views once it is destroyed. After this runs, any code that reads these fields, such as a
     * late event handler, gets null.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.filterNameText = null;
        target.publishEdit = null;
        target.publishCover = null;
        target.imageGrid = null;
        target.llLayout = null;
        target.lineOne = null;
        target.levelText = null;
        target.levelLayout = null;
        target.addLabelText = null;
        target.selectLabelList = null;
        target.labelLayout = null;
        target.viewTwo = null;
        target.addImage = null;
        target.locationLayout = null;
        target.resortList = null;
        target.hintText = null;
        target.hintMoreButton = null;
        target.remindRecycler = null;
        target.remindLayout = null;
        target.progressBar = null;
        target.publishLayout = null;
        target.viewTemp = null;
    }
}
