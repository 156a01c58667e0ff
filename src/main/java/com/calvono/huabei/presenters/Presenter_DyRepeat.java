/*
 * Reposts an existing activity with added text and, on success, notifies other screens through
 * HermesEventBus and closes the current activity. repeatDy shows the progress bar and passes a
 * response handler to postRepeat, which builds the POST body.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.ShowPublishedDyEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_DyRepeat {
	private Activity activity;
	private CommonInter view;

	public Presenter_DyRepeat(Activity activity, CommonInter view) {
		this.activity = activity;
		this.view = view;
	}
	
	public void repeatDy(int id, String content) {
		view.showProgressBar();
		
		postRepeat(id, content, new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleRepeatResult(tag, (CommonModel)bean);
			}

			public void handleRepeatResult(int tag, CommonModel model) {
				view.hideProgressBar();
				if (null != model) {
					// Concatenating with "" shows "null" instead of failing when the message is
					// null. A null model skips the toast but still posts the event and finishes
					// the activity.
					view.showToast(model.getMsg() + "");
				}
				
				HermesEventBus.getDefault().post(new ShowPublishedDyEveBus(true));
				activity.finish();
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo){
				// On failure the activity is not finished, so the screen stays open.
				view.hideProgressBar();
				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void postRepeat(int id, String content, HttpResponseHandler<CommonModel> responseHandler) {
		String url = RestApi.URL.Dynamic.GetDynamicList;
		Map<String, Object> params = new HashMap<>();
		// The repost names its target by id, with the type fixed to "Activity", and desc carries
		// the text passed in.
		params.put("activityable_id", id);
		params.put("activityable_type", "Activity");
		params.put("desc", content);

		HttpUtil.post(url, params, responseHandler);
	}

}
