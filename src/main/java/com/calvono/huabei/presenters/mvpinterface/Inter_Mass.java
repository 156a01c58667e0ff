/*
 * Group-chat callbacks: chat data, progress and toasts declared directly rather than through
 * CommonInter, and one success callback for each group action.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.MassModel;

/**
 * 群聊的接口
 */
public interface Inter_Mass {
    void showChatDatas(MassModel.DataBean data);

    void showToast(String message);

    void hideProgressBar();

    void showProgressBar();

    /**
     * 解散群成功
     */
    void disbandSuccess();


    /**
     * 修改群信息成功
     */
    void changeSuccess();

    /**
     * 退出群成功
     */
    void quitSuccess();

    /**
     * Join success carries no data, like the other success callbacks.
     */
    void joinSuccess();

    void createSuccess();

}
