/*
 * Shows ski grade levels in a pull-to-refresh list for one mode held in fromWhere (1 or 2), and
 * handles share and video-selection events from HermesEventBus. onCreateView binds the views,
 * registers on the bus, then setupViews builds the presenters and adapter; onStart makes the first
 * grade request, or shows the no-network panel when offline. Presenter callbacks update the list,
 * the empty-state panel and the progress bar, mostly behind the mIsViewDestroyed check. A share
 * event stores its URL and asks the share presenter for content, which arrives in showContent. A
 * video event stores a path and opens video selection at once, or after onRequestPermissionsResult
 * reports the storage permission granted.
 */
package com.calvono.huabei.views.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.GradeShareEveBus;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.SkiGradeModel;
import com.calvono.huabei.model.VideoPermissionEveBus;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.Presenter_SkiGrade;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpinterface.Inter_SkiGrade;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.SkiGradeAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.SharePopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SkiGradeFragment extends BaseFragment implements Inter_ShareContent, Inter_SkiGrade,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private Activity activity;

	/**
	 * Mode from the arguments; every switch here reacts only to 1 or 2, so any other value,
	 * including 0 when no arguments were set, sends no grade request. Events are also filtered
	 * against it.
	 */
	private int fromWhere;
	private final static String fromWhereKey = "SkiGradeFragment.tag_from_where";

	@InjectView(R.id.ski_grade_list)
	PullToRefreshListView skiGradeList;
	@InjectView(R.id.progress_bar)
	ProgressBar progressBar;

	private Presenter_SkiGrade skiGradePresenter;
	private Presenter_Share sharePresenter;

	private SkiGradeAdapter skiGradeAdapter;

	@InjectView(R.id.ski_grade_layout)
	RelativeLayout skiGradeLayout;
	private SharePopupWindow sharePopupWindow;
	@InjectView(R.id.hint_image)
	ImageView hintImage;
	@InjectView(R.id.hint_text)
	TextView hintText;
	@InjectView(R.id.refresh_button)
	Button refreshButton;
	@InjectView(R.id.no_layout)
	RelativeLayout noLayout;
	private String shareUrl;

	private String videoPath;
	/**
	 * Being a final int set from a constant, it can serve as the case label in
	 * onRequestPermissionsResult, which matches it against the code passed to requestPermissions.
	 */
	private final int storageRequestCode = 141;

	/**
	 * The mode goes into the arguments bundle, not a field, so onCreate can read it back when the
	 * framework recreates the fragment.
	 */
	public static SkiGradeFragment newInstance(int fromWhere) {
		SkiGradeFragment fragment = new SkiGradeFragment();
		Bundle args = new Bundle();
		args.putInt(fromWhereKey, fromWhere);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the presenters, the adapter, toasts and permission checks, all of which run
		// after attach.
		this.activity = activity;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, fromWhere keeps its default of 0.
		if (getArguments() != null) {
			fromWhere = getArguments().getInt(fromWhereKey);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ski_grade, container, false);
		// Views must be bound before setupViews, which uses skiGradeList and refreshButton; the
		// bus registration made on the next line is undone in onDestroyView, once per view.
		ButterKnife.inject(this, view);
		HermesEventBus.getDefault().register(this);
		setupViews();
		return view;
	}

	private void setupViews() {
		// 列表只支持下拉刷新
		skiGradeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Pull-down calls onPullDownToRefresh on this fragment; pull-up is not enabled by the mode
		// above.
		skiGradeList.setOnRefreshListener(this);

		// Presenters are made once per fragment instance and reused when the view is rebuilt; the
		// adapter below is rebuilt every time because it belongs to the new list view.
		if (skiGradePresenter == null) {
			skiGradePresenter = new Presenter_SkiGrade(activity, this);
		}

		if (sharePresenter == null) {
			sharePresenter = new Presenter_Share(activity, this);
		}
		skiGradeAdapter = new SkiGradeAdapter(activity, fromWhere);
		skiGradeList.setAdapter(skiGradeAdapter);

		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries the same request as onStart for the current mode, or only shows a toast
				// while offline.
				if (NetWorkUtils.isNetworkConnected()) {
					switch (fromWhere) {
						case 1:
							skiGradePresenter.getGrade(1);
							break;
						case 2:
							skiGradePresenter.getGrade(2);
							break;
					}
				} else {
					ToastUtils.show(activity, R.string.no_network_hint);
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the grades are fetched again each time the fragment becomes
		// visible.
		if (NetWorkUtils.isNetworkConnected()) {
			switch (fromWhere) {
				case 1:
					skiGradePresenter.getGrade(1);
					break;
				case 2:
					skiGradePresenter.getGrade(2);
					break;
			}
		} else {
			if (!mIsViewDestroyed) {
				noLayout.setVisibility(View.VISIBLE);
				hintImage.setImageResource(R.drawable.claim_finish_icon);
				hintText.setText(R.string.no_network);
				refreshButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void showDataList(SkiGradeModel.DataBean bean) {
		// A null or empty list returns here and leaves the views as they were; bean itself must
		// not be null.
		if (bean.getSkill_levels() == null || bean.getSkill_levels().size() <= 0) {
			return;
		}
		if (!mIsViewDestroyed) {
			noLayout.setVisibility(View.GONE);
			if (skiGradeList != null) {
				skiGradeList.onRefreshComplete();
			}
			skiGradeAdapter.fillData(bean.getSkill_levels());
		}
	}

	@Override
	public void noData() {
		if (!mIsViewDestroyed) {
			noLayout.setVisibility(View.VISIBLE);
			hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
			hintText.setText(R.string.no_data);
			// Unlike the no-network panel from onStart, the no-data panel hides the retry button.
			refreshButton.setVisibility(View.GONE);
			if (skiGradeList != null) {
				skiGradeList.onRefreshComplete();
			}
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
	public void showToast(String msg) {
		ToastUtils.show(activity, msg);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (skiGradePresenter != null) {
			switch (fromWhere) {
				case 1:
					skiGradePresenter.getGrade(1);
					break;
				case 2:
					skiGradePresenter.getGrade(2);
					break;
			}
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(GradeShareEveBus eveBus) {
		// Only events whose fromWhere equals this fragment's mode are handled, so each instance
		// reacts only to shares for its own mode.
		if (eveBus.fromWhere != fromWhere) {
			return;
		}
		// Stored before the request because showContent reads shareUrl when the content comes
		// back.
		shareUrl = eveBus.shareUrl;
		if (eveBus.isSuccess) {
			// The success flag only picks the third argument, 13 or 12; activityId is passed the
			// same way in both cases.
			sharePresenter.getContent(eveBus.activityId, null, 13);
		} else {
			sharePresenter.getContent(eveBus.activityId, null, 12);
		}
	}


	@Subscribe
	public void onEvent(Boolean value) {
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case storageRequestCode: // 权限回调为文件存储
				// An empty result array leaves nothing to do, so nothing happens; only
				// grantResults[0] is checked, which belongs to READ_EXTERNAL_STORAGE, the first
				// permission in the request.
				if (grantResults != null && grantResults.length > 0) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 允许读写内存卡
						// videoPath was set by the video event before the permission request, so a
						// grant resumes opening that path.
						if (videoPath != null) {
							ToggleActivityUtils.toSelectVideoActivity(activity, 3, videoPath);
						}
					} else {
						ToastUtils.show(activity, "使用存储卡的权限未开启");
					}
				}
				break;
			default:
				break;
		}
		// The base class is still called after this handling, for every request code.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	// 视频选择
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(VideoPermissionEveBus eveBus) {
		if (eveBus == null) {
			return;
		}
		// The event's three field must equal fromWhere, and its two field is taken as the video
		// path.
		if (fromWhere != eveBus.three) {
			return;
		}
		videoPath = eveBus.two;
		// 如果没有内存卡权限，申请获得
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			// Both the read and the write storage permissions must already be granted to open
			// video selection directly.
			ToggleActivityUtils.toSelectVideoActivity(activity, 3, videoPath);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Asks for both permissions and resumes in onRequestPermissionsResult; below API 23
			// there is no runtime request, so the event ends here.
			requestPermissions(new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
		}
	}

	@Override
	public void showContent(ShareContentModel.DataBean dataBean) {
		if (dataBean != null) {
			// Shares over skiGradeLayout using the content's title, description and download URL,
			// its icon's getX300 value, and the shareUrl stored from the last share event.
			ShareUtils.shareOption(skiGradeLayout, activity, dataBean.getTitle(), dataBean.getDesc(), shareUrl, dataBean.getIcon_url().getX300(), dataBean.getDownload_url());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views, then leaves the event bus, so no event reaches a fragment whose
		// views are gone.
		ButterKnife.reset(this);
		HermesEventBus.getDefault().unregister(this);
	}
}
