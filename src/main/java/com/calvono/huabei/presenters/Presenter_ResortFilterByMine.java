/*
 * Fetches event filter options, areas and categories, and hands each to the view as a
 * string-to-integer map. Both handlers receive the body as an untyped Object, turn it back into
 * JSON text with JsonUtil and walk data.areas or data.categorys with org.json, copying every key
 * with its integer value. A body lacking data or the inner object produces no view call, and a
 * JSON error is only printed.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_ResortFilter;
import com.calvono.huabei.utils.JsonUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_ResortFilterByMine {

    private final Activity activity;
    private final Inter_ResortFilter view;

    public Presenter_ResortFilterByMine(Activity activity, Inter_ResortFilter view) {
        this.activity = activity;
        this.view = view;
    }

    public void getEventAreas(){

        requestEventAreas(new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object data) {

                // The handler is typed Object, so the body is re-serialised and read as generic
                // JSON rather than through a model class.
                String jsonObj = JsonUtil.toJsonObj(data);
                JSONObject job = null;
                try {
                    job = new JSONObject(jsonObj);
                    if (job.has("data")){
                        JSONObject dataObj = job.getJSONObject("data");
                        if (dataObj.has("areas")){
                            JSONObject areasObj = dataObj.getJSONObject("areas");
                            // names() returns null for an empty object, so an empty areas object
                            // yields an empty map and showAreas is still called.
                            JSONArray jsonArray = areasObj.names() != null ? areasObj.names() : new JSONArray();
                            HashMap<String, Integer> areas = new HashMap<>();
                            for (int i = 0; i < jsonArray.length(); i ++){
                                // Each key maps to its integer value, e.g. {"north": 3} becomes
                                // north to 3; a value that can't be read as an int throws
                                // JSONException, and the whole list is dropped.
                                areas.put(String.valueOf(jsonArray.get(i)), areasObj.getInt(String.valueOf(jsonArray.get(i))));
                            }
                            view.showAreas(areas);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
            }
        });
    }

    /**
     * A plain GET with no parameters.
     */
    private void requestEventAreas(DefaultHttpResponseHandler<Object> handler){

        String url = RestApi.URL.HomePage.GetEventAreas;
        HttpUtil.get(url, handler);
    }

    /**
     * Same walk as getEventAreas, over data.categorys instead of data.areas.
     */
    public void getEventCategorys(){

        requestEventCategorys(new DefaultHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object data) {

                String jsonObj = JsonUtil.toJsonObj(data);
                JSONObject job = null;
                try {
                    job = new JSONObject(jsonObj);
                    if (job.has("data")){
                        JSONObject dataObj = job.getJSONObject("data");
                        if (dataObj.has("categorys")){
                            JSONObject categorysObj = dataObj.getJSONObject("categorys");
                            JSONArray jsonArray = categorysObj.names() != null ? categorysObj.names() : new JSONArray();
                            HashMap<String, Integer> categorys = new HashMap<>();
                            for (int i = 0; i < jsonArray.length(); i ++){
                                categorys.put(String.valueOf(jsonArray.get(i)), categorysObj.getInt(String.valueOf(jsonArray.get(i))));
                            }
                            view.showAreas(categorys);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.showToast(error.getMsg());
            }
        });
    }

    private void requestEventCategorys(DefaultHttpResponseHandler<Object> handler){

        // Also a plain GET with no parameters.
        String url = RestApi.URL.HomePage.GetEventCategory;
        HttpUtil.get(url, handler);
    }
}
