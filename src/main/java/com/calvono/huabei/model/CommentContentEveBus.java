/*
 * Holds a comment text and a reply flag, both set by the only constructor and publicly mutable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class CommentContentEveBus implements Serializable{

    public CommentContentEveBus(String comment,boolean isReply){
        this.comment=comment;
        this.isReply=isReply;
    }

    //评论内容
    public String comment;
    //是否是回复
    public boolean isReply=false;
}
