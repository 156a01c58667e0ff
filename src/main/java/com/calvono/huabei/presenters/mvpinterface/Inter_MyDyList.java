package com.calvono.huabei.presenters.mvpinterface;

import com.calvono.huabei.model.DynamicModel;

import java.util.List;

public interface Inter_MyDyList extends CommonInter{

    /**
     * totalPages is passed through as an int, and no values are fixed here.
     */
    void showDyList(List<DynamicModel> datas,int totalPages);
    void noMoreData();
    void noData();
}
