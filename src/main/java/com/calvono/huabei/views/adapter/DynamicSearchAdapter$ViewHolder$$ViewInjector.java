/*
 * Binds the seven views of a dynamic search row to the matching fields of a
 * DynamicSearchAdapter.ViewHolder on inject, and sets all seven back to null on reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DynamicSearchAdapter$ViewHolder$$ViewInjector<T extends DynamicSearchAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	/**
	 * Each ID is looked up on the source with findRequiredView, which fails with the quoted field
	 * name when the layout lacks that ID. castView then converts the result to the field's
	 * declared type.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
		target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
		view = finder.findRequiredView(source, R.id.content_list, "field 'contentList'");
		target.contentList = finder.castView(view, R.id.content_list, "field 'contentList'");
		view = finder.findRequiredView(source, R.id.more_text, "field 'moreText'");
		target.moreText = finder.castView(view, R.id.more_text, "field 'moreText'");
		// lineTitleView and lineView are declared as plain View, so the found view is assigned
		// directly without castView.
		view = finder.findRequiredView(source, R.id.line_title_view, "field 'lineTitleView'");
		target.lineTitleView = view;
		view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
		target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
		view = finder.findRequiredView(source, R.id.search_result_layout, "field 'searchResultLayout'");
		target.searchResultLayout = finder.castView(view, R.id.search_result_layout, "field 'searchResultLayout'");
		view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
		target.lineView = view;
	}

	/**
	 * Clears every field that inject set, so the holder stops referring to the row's views.
	 */
	@Override public void reset(T target) {
		target.titleText = null;
		target.contentList = null;
		target.moreText = null;
		target.lineTitleView = null;
		target.moreLayout = null;
		target.searchResultLayout = null;
		target.lineView = null;
	}
}
