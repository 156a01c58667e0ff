/*
 * Binds the views of ChatSettingActivity's layout to its fields and routes clicks on ten of them
 * to one handler. inject must run after the layout is set: it looks each id up in source, casts
 * the result to the field's type, and stores it on the target. For each clickable view it also
 * attaches a debouncing listener that calls onViewClicked. reset later sets every bound field back
 * to null, so the activity stops holding its views once they are gone.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

/**
 * T is bounded by ChatSettingActivity and the fields are assigned directly, so every bound field
 * in the activity must be visible from this package and must not be private.
 */
public class ChatSettingActivity$$ViewInjector<T extends ChatSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are looked up in; when the activity calls
   * ButterKnife.inject(this) in onCreate, it is the activity itself, and the lookups only succeed
   * after setContentView has run.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for the views that need both a field and a click listener, so the same found
    // view is cast and then given its listener.
    View view;
    // findRequiredView stops injection with an error if the id is missing from the inflated
    // layout; the description names both the field and onViewClicked, so the message shows which
    // binding required the view.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
    // castView checks that the found view matches the field's declared type (ImageButton here) and
    // fails with the field description if it does not.
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // Every clickable view goes to the same onViewClicked, which tells them apart by view id,
        // so adding a clickable view here also needs a matching case in that switch.
        target.onViewClicked(v);
      }
    });
    // Views without listeners are looked up and cast in one expression, because nothing else needs
    // the found view.
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.memberGrid = finder.castView(finder.findRequiredView(source, R.id.member_grid, "field 'memberGrid'"), R.id.member_grid, "field 'memberGrid'");
    target.rightOneImage = finder.castView(finder.findRequiredView(source, R.id.right_one_image, "field 'rightOneImage'"), R.id.right_one_image, "field 'rightOneImage'");
    target.chatNameText = finder.castView(finder.findRequiredView(source, R.id.chat_name_text, "field 'chatNameText'"), R.id.chat_name_text, "field 'chatNameText'");
    view = finder.findRequiredView(source, R.id.name_layout, "field 'nameLayout' and method 'onViewClicked'");
    target.nameLayout = finder.castView(view, R.id.name_layout, "field 'nameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.rightTwoImage = finder.castView(finder.findRequiredView(source, R.id.right_two_image, "field 'rightTwoImage'"), R.id.right_two_image, "field 'rightTwoImage'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout' and method 'onViewClicked'");
    target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.quit_button, "field 'quitButton' and method 'onViewClicked'");
    target.quitButton = finder.castView(view, R.id.quit_button, "field 'quitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onViewClicked'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    target.quitedLayout = finder.castView(finder.findRequiredView(source, R.id.quited_layout, "field 'quitedLayout'"), R.id.quited_layout, "field 'quitedLayout'");
    target.filterNameText = finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");
    target.changeBox = finder.castView(finder.findRequiredView(source, R.id.change_box, "field 'changeBox'"), R.id.change_box, "field 'changeBox'");
    // The field names start with capitals but are used exactly as the activity declares them;
    // renaming a field means changing both the field and this assignment.
    view = finder.findRequiredView(source, R.id.WX_button, "field 'WXButton' and method 'onViewClicked'");
    target.WXButton = finder.castView(view, R.id.WX_button, "field 'WXButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.QQ_button, "field 'QQButton' and method 'onViewClicked'");
    target.QQButton = finder.castView(view, R.id.QQ_button, "field 'QQButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.shareLayout = finder.castView(finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'"), R.id.share_layout, "field 'shareLayout'");
    // divider is declared as a plain View, so the found view is stored without a cast.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_button, "field 'sureButton' and method 'onViewClicked'");
    target.sureButton = finder.castView(view, R.id.sure_button, "field 'sureButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // hintLayout, shareLayout and windowLayout are bound here because the activity toggles their
    // visibility to step through the invite window.
    target.hintLayout = finder.castView(finder.findRequiredView(source, R.id.hint_layout, "field 'hintLayout'"), R.id.hint_layout, "field 'hintLayout'");
    view = finder.findRequiredView(source, R.id.window_layout, "field 'windowLayout' and method 'onViewClicked'");
    target.windowLayout = finder.castView(view, R.id.window_layout, "field 'windowLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
    target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.expiredText = finder.castView(finder.findRequiredView(source, R.id.expired_text, "field 'expiredText'"), R.id.expired_text, "field 'expiredText'");
    target.changeBox2 = finder.castView(finder.findRequiredView(source, R.id.change_box2, "field 'changeBox2'"), R.id.change_box2, "field 'changeBox2'");
    target.hintText2 = finder.castView(finder.findRequiredView(source, R.id.hint_text2, "field 'hintText2'"), R.id.hint_text2, "field 'hintText2'");
  }

  /**
   * Called through ButterKnife.reset in the activity's onDestroy; it only clears the 30 field
   * references, and the listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    // The order matches inject; a field added to inject should also be nulled here, or the
    // activity keeps pointing at a view from a destroyed layout.
    target.leftBackButton = null;
    target.themeNameText = null;
    target.memberGrid = null;
    target.rightOneImage = null;
    target.chatNameText = null;
    target.nameLayout = null;
    target.rightTwoImage = null;
    target.codeLayout = null;
    target.quitButton = null;
    // progressBar becomes null here, and the activity's showProgressBar and hideProgressBar check
    // for null, so a presenter callback that arrives after destruction does nothing.
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.quitedLayout = null;
    target.filterNameText = null;
    target.changeBox = null;
    target.WXButton = null;
    target.QQButton = null;
    target.shareLayout = null;
    target.divider = null;
    target.cancelButton = null;
    target.sureButton = null;
    target.hintLayout = null;
    target.windowLayout = null;
    target.rootLayout = null;
    target.nameText = null;
    target.expiredText = null;
    target.changeBox2 = null;
    target.hintText2 = null;
  }
}
