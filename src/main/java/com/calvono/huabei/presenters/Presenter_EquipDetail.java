/*
 * Loads the equipment brands for one spec and saves the user's brand selection for it.
 * getEquipList fetches by spec id and reports either an empty state or the data to the view.
 * selectEquip sends the brands stored earlier through SaveModelToSP with a PUT, and on success
 * clears that stored selection and closes the activity. Both calls show the progress bar and hide
 * it in their success and failure handlers.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.EquipModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_EquipDetail;
import com.calvono.huabei.utils.SaveModelToSP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Presenter_EquipDetail {

    private Activity activity;
    private Inter_EquipDetail view;

    public Presenter_EquipDetail(Activity activity, Inter_EquipDetail view) {
        this.activity = activity;
        this.view = view;
    }

    public void getEquipList(final int specId) {
        view.showProgressBar();
        fetchEquipList(specId, new DefaultHttpResponseHandler<EquipModel>() {
            @Override
            public void onSuccess(int statusCode, EquipModel model) {
                handleEquipList(statusCode, model);
            }

            public void handleEquipList(int statusCode, EquipModel model) {
                view.hideProgressBar();
                // A null model, null data, a null brand list or an empty one all count as no data;
                // only a non-empty brand list reaches showDataList.
                if (model == null || model.getData() == null || model.getData().getBrands() == null
                        || model.getData().getBrands().size() <= 0) {
                    view.noData();
                } else {
                    view.showDataList(model.getData());
                }
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void fetchEquipList(int specId, HttpResponseHandler<EquipModel> mListener) {
        String url = RestApi.URL.PersonalCenter.EquipList + "/" + String.valueOf(specId);
        HttpUtil.get(url, mListener);
    }

    /**
     * id goes into the same EquipList/<id> path that getEquipList reads from, but here it is used
     * with a PUT.
     */
    public void selectEquip(int id) {
        view.showProgressBar();
        putSelectedEquip(id, new DefaultHttpResponseHandler<CommonModel>() {

            @Override
            public void onSuccess(int statusCode, CommonModel model) {
                handleSelected(statusCode, model);
            }

            public void handleSelected(int statusCode, CommonModel data) {
                view.hideProgressBar();
                // The stored selection is cleared only after the server accepted it; on failure it
                // stays, so a retry sends the same brands.
                SaveModelToSP.clearSelectedEquip();
                activity.finish();
            }

            @Override
            public void onFalure(int statusCode, ErrorInfo error) {
                view.hideProgressBar();
                view.showToast(error.getMsg());
            }
        });
    }

    private void putSelectedEquip(int id, HttpResponseHandler<CommonModel> mListener) {
        String url = RestApi.URL.PersonalCenter.EquipList + "/" + String.valueOf(id);
        // brands stays null when nothing is stored, so the request carries a null "brands" value
        // instead of an empty array; a stored list [a, b] becomes the array {a, b}.
        String[] brands = null;
        List<String> brandsList = SaveModelToSP.getSelectedEquip();
        if (brandsList != null && brandsList.size() > 0) {
            brands = new String[brandsList.size()];
            for (int i = 0; i < brandsList.size(); i++) {
                brands[i] = brandsList.get(i);
            }
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("brands", brands);
        HttpUtil.put(url, params, mListener);

    }

}
