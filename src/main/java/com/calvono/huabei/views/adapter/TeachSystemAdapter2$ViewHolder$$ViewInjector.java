/*
 * Binds the five view fields of a TeachSystemAdapter2.ViewHolder by finding each id in the given
 * source view and casting it to the field's type. It also nulls them on reset. ButterKnife.inject
 * in the holder's constructor is what reaches inject here.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TeachSystemAdapter2$ViewHolder$$ViewInjector<T extends TeachSystemAdapter2.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. The quoted field name appears in the error ButterKnife raises
        // when the layout lacks the id or the view has another type.
        target.systemBox = finder.castView(
                finder.findRequiredView(source, R.id.system_box, "field 'systemBox'"),
                R.id.system_box, "field 'systemBox'");
        target.iconImage = finder.castView(
                finder.findRequiredView(source, R.id.icon_image, "field 'iconImage'"),
                R.id.icon_image, "field 'iconImage'");
        target.systemNameText = finder.castView(
                finder.findRequiredView(source, R.id.system_name_text, "field 'systemNameText'"),
                R.id.system_name_text, "field 'systemNameText'");
        target.goDetailImage = finder.castView(
                finder.findRequiredView(source, R.id.go_detail_image, "field 'goDetailImage'"),
                R.id.go_detail_image, "field 'goDetailImage'");
        target.teachSystemItem = finder.castView(
                finder.findRequiredView(source, R.id.teach_system_item, "field 'teachSystemItem'"),
                R.id.teach_system_item, "field 'teachSystemItem'");
    }

    /**
     * Releasing all five references means the holder no longer keeps the row's views alive.
     */
    @Override public void reset(T target) {
        target.systemBox = null;
        target.iconImage = null;
        target.systemNameText = null;
        target.goDetailImage = null;
        target.teachSystemItem = null;
    }
}
