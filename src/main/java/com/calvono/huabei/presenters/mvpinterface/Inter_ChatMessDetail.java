/*
 * Chat callbacks: a loaded conversation bean, a single sent message appended directly, and
 * incoming message strings with an int refresh flag.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.ChatDataModel;

public interface Inter_ChatMessDetail extends CommonInter {
    void showChatDatas(ChatDataModel.DataBean data);

    /**
     * 自己发送的消息，直接添加入ListView中
     */
    void showMessage(ChatDataModel.DataBean data);

    /**
     * 收到新消息并显示，不做其他处理,
     * refresh ==0为ListView中私信数据，但是我的私信只需更新对应的私信；1刷新ListView数据
     */
    void showDatas(String message, int refresh);
}
