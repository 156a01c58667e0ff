/*
 * Registration callbacks: an int error code when sending a code fails, an image-code bean, and a
 * given-grade bean, plus CommonInter.
 */
package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.OnlyImageModel;

public interface Inter_Register extends CommonInter {

    /**
     * 发送验证码出错
     */
    void sendIdentifyCodeeError(int errorCode);

    /**
     * 获取验证码接口
     */
    void showImageCode(NewMessCountModel.DataBean messData);

    /**
     * 显示给出的等级
     */
    void showGiveGrade(OnlyImageModel.DataBean data);

}
