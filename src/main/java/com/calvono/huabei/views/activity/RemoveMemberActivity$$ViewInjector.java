/*
 * Binds the views of RemoveMemberActivity's layout to its fields and sends their clicks to its
 * single click handler, for ButterKnife to run when the activity calls ButterKnife.inject. inject
 * looks up each id in the source, casts it to the field's declared type and stores it on the
 * target. For the six clickable ids it also attaches a debouncing listener that passes the tapped
 * view to onViewClicked, which then switches on the view id. reset nulls the same twelve fields so
 * the target stops holding the views.
 */
package com.calvono.huabei.views.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class RemoveMemberActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.RemoveMemberActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable id, so the view that was found is both cast into its field and
        // given the listener.
        View view;
        // findRequiredView fails with this description, which names the field and the method, when
        // the id is absent from the source. Every id here must therefore exist in the inflated
        // layout.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // DebouncingOnClickListener ignores a second tap that arrives before the main thread runs
        // again, so a quick double tap on back or remove produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one expression because they need no listener.
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText' and method 'onViewClicked'");
        target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvMembers = finder.castView(finder.findRequiredView(source, R.id.rv_members, "field 'rvMembers'"), R.id.rv_members, "field 'rvMembers'");
        target.removeCounts = finder.castView(finder.findRequiredView(source, R.id.remove_counts, "field 'removeCounts'"), R.id.remove_counts, "field 'removeCounts'");
        view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onViewClicked'");
        target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.remove_button, "field 'removeButton' and method 'onViewClicked'");
        target.removeButton = finder.castView(view, R.id.remove_button, "field 'removeButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // hintLayout is the overlay the activity shows before removing members. Binding a click to
        // it lets a tap on the overlay itself reach onViewClicked, which hides it.
        view = finder.findRequiredView(source, R.id.hint_layout, "field 'hintLayout' and method 'onViewClicked'");
        target.hintLayout = finder.castView(view, R.id.hint_layout, "field 'hintLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        // refreshButton is wired to the same handler, which retries the member fetch.
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onViewClicked'");
        target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    }

    @Override
    public void reset(T target) {
        // Clears each field that inject assigns. Any field added to inject needs a matching line
        // here.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.filterNameText = null;
        target.rvMembers = null;
        target.removeCounts = null;
        target.cancelButton = null;
        target.removeButton = null;
        target.hintLayout = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
