/*
 * Invite-list callbacks: the full list model, an empty-content state, and toasts, but no progress
 * callbacks.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.InviteListModel;

public interface Inter_InviteList {
    void showInviteList(InviteListModel inviteListModel);

    void showNoContent();

    void showToast(String message);
}
