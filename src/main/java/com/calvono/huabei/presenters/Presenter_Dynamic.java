/*
 * Loads and updates activity-feed entries for an Inter_Dynamic view: a single entry's detail,
 * filtered or topic lists, ski ranch or club lists, reminder counts, and pinning. Each public
 * method pairs with a private request method that builds the URL and parameters. It passes a
 * DefaultHttpResponseHandler whose onSuccess casts the bean to the expected model and routes it to
 * a view call. The list loaders separate an empty first page (noData) from an empty later page
 * (noMoreData). The topicId field is read only when building the detail URL.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.contants.RestApi;
import com.calvono.huabei.model.CommonModel;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.OntopUpdateListEveBus;
import com.calvono.huabei.network.DefaultHttpResponseHandler;
import com.calvono.huabei.network.ErrorInfo;
import com.calvono.huabei.network.HttpResponseHandler;
import com.calvono.huabei.network.HttpUtil;
import com.calvono.huabei.presenters.mvpinterface.Inter_Dynamic;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class Presenter_Dynamic {
	private Activity activity;
	private Inter_Dynamic view;
	/**
	 * Stays 0 until setTopicId is called. getDyFilterList and the four-argument setDynamicTop take
	 * their own topicId and ignore this field.
	 */
	private int topicId;

	public Presenter_Dynamic(Activity activity, Inter_Dynamic view) {
		this.activity = activity;
		this.view = view;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void getDynamicDetail(String id, final boolean showProgress) {
		if (showProgress) {
			view.showProgressBar();
		}

		requestDynamicDetail(id, new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleDetail(tag, (DynamicListModel) bean);
			}

			public void handleDetail(int tag, DynamicListModel listModel) {
				// With the progress bar, the result must carry an activity or the view gets
				// noData. Without the bar, the whole data object goes to showDataList even when it
				// is null, and only a null model is dropped.
				if (showProgress) {
					view.hideProgressBar();

					if (null == listModel || null == listModel.getData() || null == listModel.getData().getActivity()) {
						view.noData();
						return;
					}
					view.showData(listModel.getData().getActivity());
				} else {
					if (null != listModel) {
						view.showDataList(listModel.getData());
					}
				}
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				// The bar is hidden only when the same flag showed it.
				if (showProgress) {
					view.hideProgressBar();
				}

				view.showToast(errorInfo.getMsg());
			}
		});
	}

	private void requestDynamicDetail(String id, HttpResponseHandler<DynamicListModel> responseHandler) {
		// For example, id "12" with topicId 3 yields GetDynamicList +
		// "/12?type=activity&topic_id=3".
		String url = RestApi.URL.Dynamic.GetDynamicList + "/" + id + "?type=activity&topic_id=" + topicId;
		HttpUtil.get(url, responseHandler);
	}
	
	/**
	 * 拉取主题或者其他的动态列表
	 * @param filterKey					未指定主题时，需要传的参数
	 * @param topicId					请求的主题，为0时不按主题过滤
	 * @param page
	 */
	public void getDyFilterList(final String filterKey, final int topicId, final int page) {
		view.showProgressBar();
		
		requestDyFilterList(filterKey, topicId, page, new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleFilterList(tag, (DynamicListModel) bean);
			}

			public void handleFilterList(int tag, DynamicListModel listModel) {
				view.hideProgressBar();

				if (null == listModel || null == listModel.getData()
						|| null == listModel.getData().getActivities() || listModel.getData().getActivities().size() == 0) {
					// On page 1, a response that still carries a topic is passed to showDataList
					// even though its list is empty; only when there is no topic does the view get
					// noData.
					if (page != 1) {
						view.noMoreData();
					} else {
						if (null != listModel && null != listModel.getData() && listModel.getData().getTopic() != null){
							view.showDataList(listModel.getData());
						} else {
							view.noData();
						}
					}
					return;
				}
				view.showDataList(listModel.getData());
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				view.hideProgressBar();

				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void requestDyFilterList(String filterKey, int topicId, int page, HttpResponseHandler<DynamicListModel> responseHandler) {
		String url = RestApi.URL.Dynamic.GetDynamicList;
		Map<String, Object> params = new HashMap<>();
		params.put("page", page);
		// A topic id overrides the filter key. topicId 5 with page 2 sends page=2 and topic_id=5,
		// while topicId 0 sends page=2 plus the filterKey name set to true.
		if (topicId != 0) {
			params.put("topic_id", topicId);
		} else {
			params.put(filterKey, true);
		}

		HttpUtil.get(url, params, responseHandler);
	}
	
	public void getReminds() {
		requestRemindCount(new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleRemindCount(tag, (NewMessCountModel) bean);
			}

			public void handleRemindCount(int tag, NewMessCountModel model) {
				if (null != model && null != model.getData()) {

				}
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void requestRemindCount(HttpResponseHandler<NewMessCountModel> responseHandler) {
		String url = RestApi.URL.Dynamic.GetRemindCount;
		HttpUtil.get(url, responseHandler);
	}
	
	/**
	 * 设置某条动态是否为置顶
	 * @param activityId				动态的id
	 * @param topicId					动态所在的话题
	 * @param is_top					设置动态的置顶状态
	 * @param isReLoadList			为true时通知刷新动态列表，否则直接更新当前页面
	 */
	public void setDynamicTop(final int activityId, final int topicId, final int is_top, final boolean isReLoadList) {
		requestSetTop(activityId, topicId, is_top, new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleSetTop(tag, (CommonModel) bean);
			}

			public void handleSetTop(int tag, CommonModel model) {
				if (null != model) {
					view.showToast(model.getMsg());

					// A null model does nothing. Otherwise, isReLoadList false calls
					// showData(null) on the current view, and true posts OntopUpdateListEveBus
					// with 0 as its second argument, where the two-argument overload uses 1.
					if (!isReLoadList) {
						view.showData(null);
					} else {
						HermesEventBus.getDefault().post(new OntopUpdateListEveBus(true, 0));
					}
				}

			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void requestSetTop(int activityId, int topicId, int is_top, HttpResponseHandler<CommonModel> responseHandler) {
		String url = RestApi.URL.Dynamic.DynamicTop;
		Map<String, Object> params = new HashMap<>();
		params.put("activity_id", activityId);
		params.put("topic_id", topicId);
		// This pin request is a GET that sends ontop as the int given, unlike the PUT to add_top
		// made by the other overload.
		params.put("ontop", is_top);
		
		HttpUtil.get(url, params, responseHandler);
	}
	
	/**
	 * 滑雪场或者俱乐部的动态列表
	 * @param targetId
	 * @param resortDyState
	 * @param page
	 */
	public void getResortDyList(String targetId, final int resortDyState, final int page) {
		view.showProgressBar();
		
		requestResortDyList(targetId, resortDyState, page, new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleResortList(tag, (DynamicListModel) bean);
			}

			public void handleResortList(int tag, DynamicListModel listModel) {
				view.hideProgressBar();

				if (null == listModel || null == listModel.getData()
						|| null == listModel.getData().getActivities()
						|| listModel.getData().getActivities().size() == 0) {

					if (page != 1) {
						view.noMoreData();
					} else {
						view.noData();
					}
					return;
				}
				view.showDataList(listModel.getData());
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				view.hideProgressBar();

				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void requestResortDyList(String targetId, int resortDyState, int page, HttpResponseHandler<DynamicListModel> responseHandler) {
		String url = RestApi.URL.Dynamic.GetDynamicList;
		Map<String, Object> params = new HashMap<>();
		params.put("page", page);
		
		// Any state other than 1 or 2 adds no target, so the request carries only the page number.
		if (resortDyState == 1) {									//滑雪场的动态列表
			params.put("ski_ranch_uuid", targetId);
		} else if (resortDyState == 2) {								//俱乐部的动态列表
			params.put("club_id", targetId);
		}
		
		HttpUtil.get(url, params, responseHandler);
	}
	
	
	/**
	 * 置顶或者取消置顶某动态
	 * @param activityId
	 * @param is_top
	 */
	public void setDynamicTop(final int activityId, final boolean is_top) {
		requestTopState(activityId, is_top, new DefaultHttpResponseHandler() {
			@Override
			public void onSuccess(int tag, Object bean) {
				handleTopState(tag, (CommonModel) bean);
			}

			public void handleTopState(int tag, CommonModel model) {
				if (null != model) {
					view.showToast(model.getMsg());

					// Unlike the four-argument overload, this always broadcasts when a model comes
					// back, with 1 as the event's second argument, and never calls showData.
					HermesEventBus.getDefault().post(new OntopUpdateListEveBus(true, 1));
				}
			}

			@Override
			public void onFalure(int tag, ErrorInfo errorInfo) {
				view.showToast(errorInfo.getMsg());
			}
		});
	}
	
	private void requestTopState(int activityId, final boolean is_top, HttpResponseHandler<CommonModel> responseHandler) {
		// For example, activityId 9 with is_top true sends a PUT to GetDynamicList + "/9/add_top"
		// with is_top=true.
		String url = RestApi.URL.Dynamic.GetDynamicList + "/" + activityId + "/add_top";
		Map<String, Object> params = new HashMap<>();
		params.put("is_top", is_top);
		
		HttpUtil.put(url, params, responseHandler);
	}
}
