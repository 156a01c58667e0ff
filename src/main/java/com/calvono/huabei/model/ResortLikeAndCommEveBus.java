/*
 * Carries one public refresh flag, given at construction and still writable by any holder
 * afterwards.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 雪场喜欢和评论 之后的事件
 */
public class ResortLikeAndCommEveBus implements Serializable{
    public boolean isRefresh;

    public ResortLikeAndCommEveBus(boolean isRefresh){
        this.isRefresh = isRefresh;
    }
}
