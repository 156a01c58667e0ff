/*
 * Binds the four view fields of a topic row holder to the views with those ids, and nulls them in
 * reset. inject must run before bind reads the fields, and it fails if an id is missing or its
 * view has another type.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HomePageTopicAdapter$ViewHolder$$ViewInjector<T extends HomePageTopicAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.topicCoverImage = finder.castView(finder.findRequiredView(source, R.id.topic_cover_image, "field 'topicCoverImage'"), R.id.topic_cover_image, "field 'topicCoverImage'");
        target.topicNameText = finder.castView(finder.findRequiredView(source, R.id.topic_name_text, "field 'topicNameText'"), R.id.topic_name_text, "field 'topicNameText'");
        target.peopleCountText = finder.castView(finder.findRequiredView(source, R.id.people_count_text, "field 'peopleCountText'"), R.id.people_count_text, "field 'peopleCountText'");
        target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
    }

    @Override
    public void reset(T target) {
        target.topicCoverImage = null;
        target.topicNameText = null;
        target.peopleCountText = null;
        target.rootLayout = null;
    }
}
