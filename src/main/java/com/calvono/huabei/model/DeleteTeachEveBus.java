/*
 * Carries one video id in a public int set by its only constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class DeleteTeachEveBus implements Serializable{

    //删除视频的id
    public int videoId;

    public DeleteTeachEveBus(int videoId){
        this.videoId=videoId;
    }
}
