/*
 * Binds fifteen views of the invite window layout into fields of an InviteWindowActivity and
 * forwards clicks from five of them to its onClick. Two groups of views are filled: one for the
 * invitation card and one for the refusal card. Each group has its own head image, sex icon,
 * nickname, text and close control. reset clears the same fifteen fields, so a field added to the
 * activity needs a line in both methods.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.CircleImageView;

public class InviteWindowActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.InviteWindowActivity>
        implements ButterKnife.Injector<T> {

    /**
     * Every lookup goes through findRequiredView, which fails with the quoted description when an
     * id is missing. The layout must therefore contain both cards, even though only one is shown
     * at a time.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The head view is cast to CircleImageView and also gets a click listener, so taps on it
        // go to onClick, and the activity's switch decides what happens.
        view = finder.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onClick'");
        target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.userSexImage = finder.castView(finder.findRequiredView(source, R.id.user_sex_image, "field 'userSexImage'"), R.id.user_sex_image, "field 'userSexImage'");
        view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onClick'");
        target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.userNickname = finder.castView(finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'"), R.id.user_nickname, "field 'userNickname'");
        target.inviteInfoText = finder.castView(finder.findRequiredView(source, R.id.invite_info_text, "field 'inviteInfoText'"), R.id.invite_info_text, "field 'inviteInfoText'");
        // The divider is stored as a plain View, so only its presence is required and no cast is
        // applied.
        target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // Refuse and agree are wired the same way. Each debounced click calls the same onClick,
        // which tells the sources apart by view id.
        view = finder.findRequiredView(source, R.id.refuse_button, "field 'refuseButton' and method 'onClick'");
        target.refuseButton = finder.castView(view, R.id.refuse_button, "field 'refuseButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.agree_button, "field 'agreeButton' and method 'onClick'");
        target.agreeButton = finder.castView(view, R.id.agree_button, "field 'agreeButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // Both window layouts are bound here because init toggles their visibility
        // against each other.
        target.inviteWindowLayout = finder.castView(finder.findRequiredView(source, R.id.invite_window_layout, "field 'inviteWindowLayout'"), R.id.invite_window_layout, "field 'inviteWindowLayout'");
        target.refuseUserHead = finder.castView(finder.findRequiredView(source, R.id.refuse_user_head, "field 'refuseUserHead'"), R.id.refuse_user_head, "field 'refuseUserHead'");
        target.refuseUserSexImage = finder.castView(finder.findRequiredView(source, R.id.refuse_user_sex_image, "field 'refuseUserSexImage'"), R.id.refuse_user_sex_image, "field 'refuseUserSexImage'");
        // The refusal card's close control is its only clickable view; the other refusal views
        // only display data.
        view = finder.findRequiredView(source, R.id.refuse_close_button, "field 'refuseCloseButton' and method 'onClick'");
        target.refuseCloseButton = finder.castView(view, R.id.refuse_close_button, "field 'refuseCloseButton'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        target.refuseUserNickname = finder.castView(finder.findRequiredView(source, R.id.refuse_user_nickname, "field 'refuseUserNickname'"), R.id.refuse_user_nickname, "field 'refuseUserNickname'");
        target.refuseInviteInfoText = finder.castView(finder.findRequiredView(source, R.id.refuse_invite_info_text, "field 'refuseInviteInfoText'"), R.id.refuse_invite_info_text, "field 'refuseInviteInfoText'");
        target.refuseWindowLayout = finder.castView(finder.findRequiredView(source, R.id.refuse_window_layout, "field 'refuseWindowLayout'"), R.id.refuse_window_layout, "field 'refuseWindowLayout'");
    }

    /**
     * Clearing the fields lets the views be released with the activity, while the listeners set in
     * inject stay on the views.
     */
    @Override public void reset(T target) {
        target.userHead = null;
        target.userSexImage = null;
        target.closeButton = null;
        target.userNickname = null;
        target.inviteInfoText = null;
        target.divider = null;
        target.refuseButton = null;
        target.agreeButton = null;
        target.inviteWindowLayout = null;
        target.refuseUserHead = null;
        target.refuseUserSexImage = null;
        target.refuseCloseButton = null;
        target.refuseUserNickname = null;
        target.refuseInviteInfoText = null;
        target.refuseWindowLayout = null;
    }
}
