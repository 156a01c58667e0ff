package com.calvono.huabei.contants;

/**
 * 运行期可变的app常量
 */
public class AppConstants {
    /**
     * 非wifi下播放视频前是否提示流量，用户确认一次后本次运行不再提示
     */
    public static boolean VIDEO_4G_FLOW_HINT = true;
}
