/*
 * Pairs a video path with its int id; the only constructor assigns both public fields.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ConsultationEveBus implements Serializable{

    //视频地址
    public String path;

    //视频id
    public int videoId=-1;

    public ConsultationEveBus(String path,int videoId){
        this.path=path;
        this.videoId=videoId;
    }
}
