/*
 * Binds each annotated view field of MyMassActivity to the view with the matching id, and sends
 * clicks on ten of those views to the activity's one onViewClicked handler. inject runs once, from
 * ButterKnife.inject during onCreate after the layout is set. Every lookup here is a required one,
 * so every id must be present in the layout. reset clears the same 24 fields so that the activity
 * no longer holds its views; the activity calls it from onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

/**
 * Generic over the activity type, so a subclass can be passed as the target. The fields are
 * written directly, so they must not be private in the activity.
 */
public class MyMassActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.MyMassActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object the views are searched in; the activity passes itself through
     * ButterKnife.inject(this). Each step finds one id, casts the view to the field's type and,
     * for clickable ids, attaches a listener. The first missing or wrongly typed view throws, and
     * no binding after it runs.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every id that needs both a field and a listener. The quoted
        // text names both, so an error for a missing view says which field and which method
        // depended on it.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
        // castView checks the found view against the field type, here ImageButton, and reports the
        // same id and field text on a mismatch.
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // A debouncing listener drops a second click that arrives before the first one has
        // re-enabled clicks, so a double tap runs onViewClicked once. Every listener here forwards
        // the clicked view, and onViewClicked tells the views apart by id.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        // A view with no click method is found and cast in one expression, without the shared
        // local.
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.massCommand = finder.castView(finder.findRequiredView(source, R.id.mass_command, "field 'massCommand'"), R.id.mass_command, "field 'massCommand'");
        view = finder.findRequiredView(source, R.id.locate_self, "field 'locateSelf' and method 'onViewClicked'");
        target.locateSelf = finder.castView(view, R.id.locate_self, "field 'locateSelf'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.see_all, "field 'seeAll' and method 'onViewClicked'");
        target.seeAll = finder.castView(view, R.id.see_all, "field 'seeAll'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        target.mapRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.map_relative_layout, "field 'mapRelativeLayout'"), R.id.map_relative_layout, "field 'mapRelativeLayout'");
        view = finder.findRequiredView(source, R.id.setting_button, "field 'settingButton' and method 'onViewClicked'");
        target.settingButton = finder.castView(view, R.id.setting_button, "field 'settingButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        target.settingLayout = finder.castView(finder.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'"), R.id.setting_layout, "field 'settingLayout'");
        view = finder.findRequiredView(source, R.id.add_member, "field 'addMember' and method 'onViewClicked'");
        target.addMember = finder.castView(view, R.id.add_member, "field 'addMember'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        target.userNickname = finder.castView(finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'"), R.id.user_nickname, "field 'userNickname'");
        target.addMemberLayout = finder.castView(finder.findRequiredView(source, R.id.add_member_layout, "field 'addMemberLayout'"), R.id.add_member_layout, "field 'addMemberLayout'");
        target.rvMembers = finder.castView(finder.findRequiredView(source, R.id.rv_members, "field 'rvMembers'"), R.id.rv_members, "field 'rvMembers'");
        target.memberLayout = finder.castView(finder.findRequiredView(source, R.id.member_layout, "field 'memberLayout'"), R.id.member_layout, "field 'memberLayout'");
        // WX_button and QQ_button are bound to LinearLayout fields but are wired like the image
        // buttons, with one debounced listener each.
        view = finder.findRequiredView(source, R.id.WX_button, "field 'WXButton' and method 'onViewClicked'");
        target.WXButton = finder.castView(view, R.id.WX_button, "field 'WXButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.QQ_button, "field 'QQButton' and method 'onViewClicked'");
        target.QQButton = finder.castView(view, R.id.QQ_button, "field 'QQButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        target.shareLayout = finder.castView(finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout'"), R.id.share_layout, "field 'shareLayout'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        // The divider field is a plain View, so the found view is assigned without a cast.
        target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onViewClicked'");
        target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.sure_button, "field 'sureButton' and method 'onViewClicked'");
        target.sureButton = finder.castView(view, R.id.sure_button, "field 'sureButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        target.hintLayout = finder.castView(finder.findRequiredView(source, R.id.hint_layout, "field 'hintLayout'"), R.id.hint_layout, "field 'hintLayout'");
        // Clicks on window_layout itself also reach onViewClicked, which hides that layout.
        view = finder.findRequiredView(source, R.id.window_layout, "field 'windowLayout' and method 'onViewClicked'");
        target.windowLayout = finder.castView(view, R.id.window_layout, "field 'windowLayout'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
        target.expiredTime = finder.castView(finder.findRequiredView(source, R.id.expired_time, "field 'expiredTime'"), R.id.expired_time, "field 'expiredTime'");
    }

    /**
     * Nulls every field that inject set, in the same order, so the activity stops referencing its
     * views after ButterKnife.reset in onDestroy. The click listeners stay attached to the views,
     * and those listeners still hold the target.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.massCommand = null;
        target.locateSelf = null;
        target.seeAll = null;
        target.mapRelativeLayout = null;
        target.settingButton = null;
        target.settingLayout = null;
        target.addMember = null;
        target.userNickname = null;
        target.addMemberLayout = null;
        target.rvMembers = null;
        target.memberLayout = null;
        target.WXButton = null;
        target.QQButton = null;
        target.shareLayout = null;
        target.hintText = null;
        target.divider = null;
        target.cancelButton = null;
        target.sureButton = null;
        target.hintLayout = null;
        target.windowLayout = null;
        target.rootLayout = null;
        target.expiredTime = null;
    }
}
