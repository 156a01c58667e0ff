/*
 * Screen that shows a list of dynamic messages, loads it page by page and lets the user clear it.
 * Requests go through Presenter_DynamicMessage, which calls back into the Inter_DyMessage methods
 * to fill the adapter, show the empty or no-network layout and toggle the progress bar.
 * currentPage is the paging state they share: onStart, pull-down and the history event set it to
 * 1, pull-up increments it, and showDataList reads it to pick the pull mode and the fillData flag.
 * isNewMessage, read from the intent, swaps paging for a single getNewMessage request until a
 * GetHistoryEveBus event clears it. The activity registers with HermesEventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DyMessageModel;
import com.calvono.huabei.model.GetHistoryEveBus;
import com.calvono.huabei.presenters.Presenter_DynamicMessage;
import com.calvono.huabei.presenters.mvpinterface.Inter_DyMessage;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DyMessageAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class DyMessageActivity extends BaseActivity implements View.OnClickListener, Inter_DyMessage, PullToRefreshBase.OnRefreshListener2<ListView> {

	@InjectView(R.id.left_back_button)
	ImageButton leftBackButton;
	@InjectView(R.id.theme_name_text)
	TextView themeNameText;
	@InjectView(R.id.filter_name_text)
	TextView filterNameText;
	@InjectView(R.id.message_list)
	PullToRefreshListView messageList;
	@InjectView(R.id.progress_bar)
	ProgressBar progressBar;
	@InjectView(R.id.hint_image)
	ImageView hintImage;
	@InjectView(R.id.hint_text)
	TextView hintText;
	@InjectView(R.id.refresh_button)
	Button refreshButton;
	@InjectView(R.id.no_layout)
	RelativeLayout noLayout;

	private Presenter_DynamicMessage presenter;
	private DyMessageAdapter adapter;
	/**
	 * Last non-empty response; the clear action is offered only when this holds at least one
	 * remind.
	 */
	private DyMessageModel.DataBean dataBean;
	private int currentPage = 1;
	/**
	 * Footer returned by changeRefreshModeList in noMoreData, hidden again when showDataList
	 * receives data.
	 */
	private View footerView;
	private boolean isNewMessage;
	/**
	 * Intent extra key for a boolean; when it is absent the screen runs in paged mode.
	 */
	public static final String TAG_IS_NEW_MESSAGE = "DyMessageActivity.tag_is_new_message";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_message);
		// Must run before init, which sets text and listeners on the injected views.
		ButterKnife.inject(this);
		HermesEventBus.getDefault().register(this); // 注册eventbus
		init();
		bindListeners();
	}

	private void init() {
		isNewMessage = getIntent().getBooleanExtra(TAG_IS_NEW_MESSAGE, false);
		themeNameText.setText(R.string.dynamic_message);
		filterNameText.setText(R.string.clear);
		// The null check keeps the existing presenter if init were ever run again.
		if (presenter == null) {
			presenter = new Presenter_DynamicMessage(this, this);
		}
		// 是否是最新的消息，最新的消息屏蔽上拉刷新
		if (isNewMessage) {
			messageList.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		}
		messageList.setOnRefreshListener(this);
		adapter = new DyMessageAdapter(this);
		messageList.setAdapter(adapter);
	}

	private void bindListeners() {
		leftBackButton.setOnClickListener(this);
		filterNameText.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so coming back to the screen reloads from page 1.
		if (NetWorkUtils.isNetworkConnected()) {
			// New-message mode sends one request and leaves currentPage unchanged.
			if (isNewMessage) {
				presenter.getNewMessage();
			} else {
				currentPage = 1;
				presenter.getMessageList(currentPage);
			}
		} else {
			// The no-network layout is shown only while the views still exist, and its refresh
			// button lets the user retry.
			if (!mIsViewDestroyed) {
				noLayout.setVisibility(View.VISIBLE);
				hintImage.setImageResource(R.drawable.claim_finish_icon);
				hintText.setText(R.string.no_network);
				refreshButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_back_button:
				finish();
				break;
			case R.id.filter_name_text:
				// Clearing is offered only after a load returned reminds; otherwise a toast says
				// there is nothing to clear.
				if (dataBean != null && dataBean.getReminds() != null && dataBean.getReminds().size() > 0) {
					showClearDialog();
				} else {
					ToastUtils.show(this, "无可清空的消息");
				}
				break;
			case R.id.refresh_button:
				if (NetWorkUtils.isNetworkConnected()) {
					if (isNewMessage) {
						presenter.getNewMessage();
					} else {
						// Retries the current page without resetting it: if pull-up moved
						// currentPage to 3 and that load failed, this asks for page 3 again.
						presenter.getMessageList(currentPage);
					}
				} else {
					ToastUtils.show(this, R.string.no_network_hint);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 弹出清空对话框
	 */
	private void showClearDialog() {
		// Every dialog button closes the dialog; only bt_ok sends clearMessage, and only when the
		// network is up.
		View inflate = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
		ViewUtils.showPromptDiaog(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewUtils.closePromptDiaog();
				switch (v.getId()) {
					case R.id.bt_ok:
						if (NetWorkUtils.isNetworkConnected()) {
							presenter.clearMessage();
						} else {
							ToastUtils.show(DyMessageActivity.this, R.string.no_network_hint);
						}
						break;
				}
			}
		}, this, inflate, getResources().getString(R.string.clear_message_hint), getResources().getString(R.string.cancel), getResources().getString(R.string.ok));

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always starts over from the first page.
		currentPage = 1;
		if (presenter != null) {
			presenter.getMessageList(currentPage);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (presenter != null) {
			// The page number goes up before the request is sent, so the next refresh asks for
			// this new page.
			currentPage++;
			presenter.getMessageList(currentPage);
		}
	}

	@Override
	public void showDataList(DyMessageModel.DataBean data) {
		// A null or empty reminds list changes nothing here, not even the refresh state.
		if (data.getReminds() != null && data.getReminds().size() > 0) {
			if (!mIsViewDestroyed) {
				noLayout.setVisibility(View.GONE);
				dataBean = data;
				// 是否是最新的消息，最新的消息屏蔽上拉刷新
				if (!isNewMessage) {
					if (messageList != null) {
						messageList.onRefreshComplete();
						if (footerView != null) {
							ViewUtils.hideListFooter(messageList, footerView);
						}
					}
					// One page in total (currentPage 1, total_pages 1) turns pulling off; any
					// other case allows pull-up for the next page.
					if (currentPage == 1 && data.getTotal_pages() == 1) {
						if (messageList != null) {
							messageList.setMode(PullToRefreshBase.Mode.DISABLED);
						}
					} else {
						if (messageList != null) {
							messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
						}
					}
					// fillData gets true for page 1 and false for later pages.
					if (currentPage == 1) {
						adapter.fillData(data.getReminds(), true, isNewMessage);
					} else {
						adapter.fillData(data.getReminds(), false, isNewMessage);
					}
				} else {
					// New-message mode always passes true, since it has no pages.
					adapter.fillData(data.getReminds(), true, isNewMessage);
				}
			}
		}

	}

	@Override
	public void noMoreData() {
		if (messageList != null) {
			messageList.onRefreshComplete();
			// The footer is kept so that showDataList can hide it on the next successful load.
			footerView = ViewUtils.changeRefreshModeList(this, messageList, null);
		}
	}

	@Override
	public void noData() {
		if (messageList != null) {
			messageList.onRefreshComplete();
			// With no data, pulling is turned off and the hint layout is shown without the refresh
			// button.
			messageList.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		if (!mIsViewDestroyed) {
			noLayout.setVisibility(View.VISIBLE);
			hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
			hintText.setText(R.string.no_data);
			refreshButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void showProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void showToast(String string) {
		ToastUtils.show(this, string);
	}

	@Subscribe
	public void onEvent(Boolean b) {
	}

	// 在主线程执行
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(GetHistoryEveBus event) {
		// A history request reloads page 1 and leaves new-message mode, so later refreshes and
		// showDataList follow the paged path.
		if (event.isGet) {
			if (NetWorkUtils.isNetworkConnected()) {
				currentPage = 1;
				presenter.getMessageList(currentPage);
				// 更改最新消息状态
				this.isNewMessage = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views are nulled first, then the event subscription is dropped, so events can no longer
		// reach this activity.
		ButterKnife.reset(this);
		HermesEventBus.getDefault().unregister(this);
	}

}
