/*
 * Carries one comment id in a public int set by its only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DelTeachComEveBus implements Serializable{

    //删除视频评论的id
    public int commentId;

    public DelTeachComEveBus(int commentId){
        this.commentId=commentId;
    }
}
