/*
 * Binds the five view fields of PublishStorySubAdapter.ViewHolder to their views in an inflated
 * publish_stroy_pub_item row, and clears them in reset. The holder's constructor relies on this
 * running first: right after ButterKnife.inject returns, it reads the text size and colours of
 * contentText and the layout params of subItemLayout.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PublishStorySubAdapter$ViewHolder$$ViewInjector<T extends PublishStorySubAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * A missing id, or a view of the wrong type, throws an error naming the field before the
     * holder is ever used.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.history_image, "field 'historyImage'");
        target.historyImage = finder.castView(view, R.id.history_image, "field 'historyImage'");
        view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
        target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
        view = finder.findRequiredView(source, R.id.hot_image, "field 'hotImage'");
        target.hotImage = finder.castView(view, R.id.hot_image, "field 'hotImage'");
        view = finder.findRequiredView(source, R.id.sub_item_layout, "field 'subItemLayout'");
        target.subItemLayout = finder.castView(view, R.id.sub_item_layout, "field 'subItemLayout'");
        view = finder.findRequiredView(source, R.id.new_add_text, "field 'newAddText'");
        target.newAddText = finder.castView(view, R.id.new_add_text, "field 'newAddText'");
    }

    /**
     * Sets every bound field back to null, dropping the holder's view references.
     */
    @Override public void reset(T target) {
        target.historyImage = null;
        target.contentText = null;
        target.hotImage = null;
        target.subItemLayout = null;
        target.newAddText = null;
    }
}
