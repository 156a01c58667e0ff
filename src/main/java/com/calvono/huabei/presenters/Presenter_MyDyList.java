/*
 * Loads a user's history of dynamics page by page, keeps every loaded item in one growing list,
 * and marks each item with the date header it should show. Today's date is taken once in the
 * constructor. lastYear, lastMonth and lastDay carry the last header across items and across
 * pages, so only the first item of each day gets one. updateData clears the list and those fields
 * before loading again.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_MyDyList;
import com.calvono.huabei.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Presenter_MyDyList {
    private Activity activity;
    private Inter_MyDyList view;

    /**
     * Holds the items of all pages loaded so far; showDyList always receives the whole list, and
     * only updateData empties it.
     */
    private List<DynamicModel> dynamicList = new ArrayList<>();

    /**
     * The date of the last header handed out. These start at 0, which no real day or month takes,
     * so the first item always gets a header.
     */
    private int lastYear, lastMonth, lastDay;
    private int currentYear, currentMonth, currentDay;

    public Presenter_MyDyList(Activity activity, Inter_MyDyList view) {
        this.activity = activity;
        this.view = view;

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to make January 1.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void getHistoryDy(int userId, int page) {
        loadHistoryDy(userId, page, new DefaultHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Object response) {
                showHistoryDy(code, (DynamicListModel) response);
            }

            public void showHistoryDy(int code, DynamicListModel response) {
                view.hideProgressBar();
                if (response != null && response.getData() != null && response.getData().getActivities() != null && response.getData().getActivities().size() != 0) {
                    for (DynamicModel dynamicModel : response.getData().getActivities()) {
                        // created_at is treated as seconds and multiplied into milliseconds for
                        // DateUtil; the long literal keeps the product from overflowing int.
                        int year=DateUtil.getYear(dynamicModel.getCreated_at()*1000L);
                        int day = DateUtil.getDay(dynamicModel.getCreated_at()*1000L);
                        int month= DateUtil.getMonth(dynamicModel.getCreated_at()*1000L);
                        if (year==currentYear){
                            // Example with today the 15th: items dated 15, 15, 14 and 10 in that
                            // order get "今天" on the first and nothing on the second, since lastDay
                            // is already 15. The third gets "昨天", and the fourth gets day text
                            // "10" with its month text.
                            if (month==currentMonth){
                                //当前月
                                if (day==currentDay&&day!=lastDay){
                                    dynamicModel.setShowSupper(true);
                                    dynamicModel.setShowDay(false);
                                    dynamicModel.setSupperText("今天");
                                    lastDay=day;
                                }
                                else if (day==currentDay-1&&day!=lastDay){
                                    dynamicModel.setShowSupper(true);
                                    dynamicModel.setShowDay(false);
                                    dynamicModel.setSupperText("昨天");
                                    lastDay=day;
                                }
                                else if (day<currentDay-1&&day!=lastDay){
                                    dynamicModel.setShowSupper(false);
                                    dynamicModel.setShowDay(true);
                                    // Days below 10 are padded to two digits, so 5 becomes "05".
                                    if (day<10){
                                        dynamicModel.setDayText("0"+day);
                                    }
                                    else {
                                        dynamicModel.setDayText(day+"");
                                    }
                                    dynamicModel.setMonthText(month+"月");
                                    lastDay=day;
                                }
                                // Recorded so that the next item from another month of this year
                                // is seen as a month change.
                                lastMonth=month;
                            }else {
                                // A new month resets lastDay, so a day number already used in the
                                // previous month still starts a new header; a 3rd following
                                // another month's 3rd gets its own header.
                                if (month!=lastMonth){
                                    lastDay=0;
                                    lastMonth=month;
                                }
                                if (day!=lastDay){
                                    dynamicModel.setShowSupper(false);
                                    dynamicModel.setShowDay(true);
                                    if (day<10){
                                        dynamicModel.setDayText("0"+day);
                                    }
                                    else {
                                        dynamicModel.setDayText(day+"");
                                    }
                                    dynamicModel.setMonthText(month+"月");
                                    lastDay=day;
                                }
                            }
                            lastYear=year;
                        }else {
                            //不是当前年份
                            if (year!=lastYear){
                                // A year change sets the year followed by 年 as the header and
                                // resets lastMonth and lastDay, so the first day seen in that year
                                // also gets its own day header.
                                dynamicModel.setShowSupper(true);
                                dynamicModel.setSupperText(year+"年");
                                lastYear=year;
                                lastDay=0;
                                lastMonth=0;
                            }
                            if (month!=lastMonth){
                                lastDay=0;
                                lastMonth=month;
                            }
                            if (day!=lastDay){
                                dynamicModel.setShowDay(true);
                                if (day<10){
                                    dynamicModel.setDayText("0"+day);
                                }
                                else {
                                    dynamicModel.setDayText(day+"");
                                }
                                dynamicModel.setMonthText(month+"月");
                                lastDay=day;
                            }

                        }
                        // Every item is added whether or not it got a header; later items of the
                        // same day show none.
                        dynamicList.add(dynamicModel);
                    }
                    // The total_pages of this response is passed along with the whole accumulated
                    // list.
                    view.showDyList(dynamicList, response.getData().getTotal_pages());
                } else {
                    // A missing or empty activities array means the end of the list on later pages
                    // and an empty history on page 1.
                    if (page != 1)
                        view.noMoreData();
                    else
                        view.noData();
                }
            }

            @Override
            public void onFalure(int code, ErrorInfo info) {
                view.hideProgressBar();
                view.showToast(info.getMsg());
            }
        });
    }

    private void loadHistoryDy(int userId, int page, HttpResponseHandler<DynamicListModel> handler) {
        String url = RestApi.URL.PersonalCenter.HistoryDynamic;
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // has_track is always sent as true alongside user_id and page.
        params.put("has_track",true);
        params.put("page", page);
        HttpUtil.get(url, params, handler);
    }
    /**
     * Clears the collected items and the remembered header dates before reloading.
     */
    public void updateData(int userId,int page){
        dynamicList.clear();
        lastYear = lastMonth = lastDay = 0;
        getHistoryDy(userId,page);
    }
}
