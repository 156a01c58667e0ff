/*
 * Binds the UnmassActivity layout's views into the activity's fields and routes their clicks, as
 * ButterKnife's injector for that class. inject looks up each view by id, casts it to the field's
 * declared type and stores it. Four of the seven views also get a click listener that forwards to
 * target.onViewClicked, where the view's id picks the action. reset clears every field that inject
 * set.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class UnmassActivity$$ViewInjector<T extends UnmassActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying this description if the layout lacks the id,
    // so a layout that drops a view breaks inject at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.create_mass, "field 'createMass' and method 'onViewClicked'");
    target.createMass = finder.castView(view, R.id.create_mass, "field 'createMass'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // joinMass gets no listener here; the activity attaches its text watcher and editor listener
    // itself.
    view = finder.findRequiredView(source, R.id.join_mass, "field 'joinMass'");
    target.joinMass = finder.castView(view, R.id.join_mass, "field 'joinMass'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hint_layout, "field 'hintLayout'");
    target.hintLayout = finder.castView(view, R.id.hint_layout, "field 'hintLayout'");
  }

  /**
   * Only nulls the fields; the listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.createMass = null;
    target.joinMass = null;
    target.hintText = null;
    target.leftBackButton = null;
    target.btCancel = null;
    target.btOk = null;
    target.hintLayout = null;
  }
}
