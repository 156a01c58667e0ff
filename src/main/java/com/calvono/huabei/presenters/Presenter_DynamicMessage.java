/*
 * Fetches, polls and clears the user's feed reminders for an Inter_DyMessage view. All three calls
 * show the progress bar, hide it in both the success and failure handlers, and toast the server
 * message on failure. getMessageList and getNewMessage hit the same DynamicMessage endpoint: the
 * first is paged and the second sets new_remind.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DyMessageModel;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_DyMessage;

import java.util.HashMap;
import java.util.Map;

public class Presenter_DynamicMessage {
	private Activity activity;
	private Inter_DyMessage view;

	public Presenter_DynamicMessage(Activity activity, Inter_DyMessage view) {
		this.activity = activity;
		this.view = view;
	}
	
	/**
	 * Page 1 is treated as the first page; the value is sent as the page parameter and decides
	 * which empty-state call is made.
	 */
	public void getMessageList(final int page) {
		view.showProgressBar();
		
		requestMessageList(page, new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleMessageList(tag, (DyMessageModel) bean);
			}

			public void handleMessageList(int tag, DyMessageModel model) {
				view.hideProgressBar();

				// A null model, null data or an empty reminder list all count as empty: page 1
				// gives noData, and any later page gives noMoreData.
				if (null == model || null == model.getData() || null == model.getData().getReminds()
						|| model.getData().getReminds().size() <= 0) {
					if (page != 1) {
						view.noMoreData();
					} else {
						view.noData();
					}
					return;
				}
				
				view.showDataList(model.getData());
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				view.hideProgressBar();

				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void requestMessageList(int page, HttpResponseHandler<DyMessageModel> responseHandler) {
		String url = RestApi.URL.PersonalCenter.DynamicMessage;
		Map<String, Object> params = new HashMap<>();
		params.put("page", page);
		
		HttpUtil.get(url, params, responseHandler);
	}
	
	public void getNewMessage() {
		view.showProgressBar();
		
		requestNewMessage(new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleNewMessage(tag, (DyMessageModel) bean);
			}

			public void handleNewMessage(int tag, DyMessageModel model) {
				view.hideProgressBar();

				// Unlike the paged list, having no new reminders is silent: the bar is hidden and
				// the view gets nothing else.
				if (null == model || null == model.getData() || null == model.getData().getReminds()
						|| model.getData().getReminds().size() <= 0) {
					return;
				}
				
				view.showDataList(model.getData());
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				view.hideProgressBar();

				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void requestNewMessage(HttpResponseHandler<DyMessageModel> responseHandler) {
		String url = RestApi.URL.PersonalCenter.DynamicMessage;
		Map<String, Object> params = new HashMap<>();
		// No page is sent here, only the new_remind flag.
		params.put("new_remind", true);
		
		HttpUtil.get(url, params, responseHandler);
	}
	
	public void clearMessage() {
		view.showProgressBar();
		
		requestClearMessage(new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleClearResult(tag, (CommonModel) bean);
			}

			public void handleClearResult(int tag, CommonModel model) {
				view.hideProgressBar();
				
				// The screen closes on any successful response whatever the body holds, because
				// the model is never read; a failure keeps it open.
				activity.finish();
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				view.hideProgressBar();

				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void requestClearMessage(HttpResponseHandler<CommonModel> responseHandler) {
		String url = RestApi.URL.PersonalCenter.ClearDynamicMess;
		
		// Clearing is a DELETE with no parameters on the ClearDynamicMess URL.
		HttpUtil.delete(url, responseHandler);
	}
}
