package com.calvono.huabei.model;

/**
 * A race/event item. Same shape as ClubDetailModel.DataBean.ClubBeanX.Event, so it is that class.
 */
public class EventModel extends ClubDetailModel.DataBean.ClubBeanX.Event {
}
