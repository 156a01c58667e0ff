/*
 * Binds each view field of a PublishStoryListAdapter.ViewHolder to its view in an inflated
 * publish_story_list_item row, and clears those fields again. ButterKnife.inject, called from the
 * holder's constructor, finds this injector by the holder's class name and calls inject with the
 * row view as source. Reset is the reverse step, used by ButterKnife.reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.CusImageview;

public class PublishStoryListAdapter$ViewHolder$$ViewInjector<T extends PublishStoryListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each field is found and then cast in turn. findRequiredView fails when the layout lacks the
     * id, and castView fails when the view is not the field's type, and both quote the given field
     * description in the error. So a renamed id or changed view type breaks when the row is
     * inflated, not later when the field is used.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
        target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
        view = finder.findRequiredView(source, R.id.play_icon_image, "field 'playIconImage'");
        target.playIconImage = finder.castView(view, R.id.play_icon_image, "field 'playIconImage'");
        view = finder.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
        target.imageLayout = finder.castView(view, R.id.image_layout, "field 'imageLayout'");
        view = finder.findRequiredView(source, R.id.title_edit, "field 'titleEdit'");
        target.titleEdit = finder.castView(view, R.id.title_edit, "field 'titleEdit'");
        view = finder.findRequiredView(source, R.id.move_up_Image, "field 'moveUpImage'");
        target.moveUpImage = finder.castView(view, R.id.move_up_Image, "field 'moveUpImage'");
        view = finder.findRequiredView(source, R.id.move_down_Image, "field 'moveDownImage'");
        target.moveDownImage = finder.castView(view, R.id.move_down_Image, "field 'moveDownImage'");
        view = finder.findRequiredView(source, R.id.del_text, "field 'delText'");
        target.delText = finder.castView(view, R.id.del_text, "field 'delText'");
        view = finder.findRequiredView(source, R.id.all_info_layout, "field 'allInfoLayout'");
        target.allInfoLayout = finder.castView(view, R.id.all_info_layout, "field 'allInfoLayout'");
    }

    /**
     * Nulls every field that inject set, so the holder no longer keeps references to the row's
     * views.
     */
    @Override public void reset(T target) {
        target.coverImage = null;
        target.playIconImage = null;
        target.imageLayout = null;
        target.titleEdit = null;
        target.moveUpImage = null;
        target.moveDownImage = null;
        target.delText = null;
        target.allInfoLayout = null;
    }
}
