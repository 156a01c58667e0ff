/*
 * Binds nine views of the invite list layout into fields of an InviteListActivity and sends clicks
 * from three of them to its onClick. ButterKnife.inject calls inject once, after the layout is
 * set, and reset later drops every reference that inject stored. Both methods name the same nine
 * fields, so a field added to the activity needs an entry in each.
 */
package com.calvono.huabei.views.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class InviteListActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.InviteListActivity>
        implements ButterKnife.Injector<T> {

    /**
     * The finder resolves each id against source. findRequiredView fails with the quoted
     * description when the id is absent, so every id here must exist in the inflated layout.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // pass of the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText' and method 'onClick'");
        target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // A view without a click handler is found and cast in one expression. The cast targets the
        // declared type of the field, here a RecyclerView.
        target.inviteInfoList = finder.castView(finder.findRequiredView(source, R.id.invite_info_list, "field 'inviteInfoList'"), R.id.invite_info_list, "field 'inviteInfoList'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onClick'");
        target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    }

    /**
     * Only the field references are cleared; the click listeners set in inject stay attached to
     * the views.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.filterNameText = null;
        target.inviteInfoList = null;
        target.themeNameText = null;
        target.titleLayout = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
