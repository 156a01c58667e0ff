/*
 * Full-screen pager that shows photos passed in the intent, starting at a given position. Pages
 * come from DyPhotoSlideAdapter. Actions arrive as DyPictureEveBus events over HermesEventBus:
 * type 0 finishes the screen, and any other type with a path opens a DyPicturePopWindow that
 * offers two WeChat shares or saving. Saving runs through Presenter_DownloadNetworkMaterial, which
 * reports back through CommonInter2 to show, advance and hide a modal progress dialog built once
 * in initProgressDialog. onDestroy dismisses the dialog and the popup before it unregisters from
 * the bus.
 */
package com.calvono.huabei.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DyPictureEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.presenters.Presenter_DownloadNetworkMaterial;
import com.calvono.huabei.presenters.mvpinterface.CommonInter2;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.DyPhotoSlideAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.customview.DyPicturePopWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class DyPhotoScanActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,CommonInter2{
	
	@InjectView(R.id.photo_detail_vp)
	ViewPager photoDetailVp;
	@InjectView(R.id.new_photo_detail)
	RelativeLayout newPhotoDetail;
	
	private FragmentManager fragmentManager;
	private DyPhotoSlideAdapter slideAdapter;
	private List<NativePhotoModel> photoList;
	/**
	 * Index of the page on screen; set from the intent, then kept up to date by onPageSelected.
	 */
	private int currentPosition;
	private int fromWhere;
	/**
	 * Only the latest popup is kept; a new event dismisses the previous one before replacing it.
	 */
	private DyPicturePopWindow picturePopWindow;
	
	private TextView progressDialogTitle;
	private ProgressBar progressBar;
	private Dialog progressDialog;
	private Presenter_DownloadNetworkMaterial downloadPresenter;
	
	/**
	 * Extra holding an ArrayList whose first element is the list of photos to show.
	 */
	public static final String TAG_PHOTO_DATA = "DyPhotoScanActivity.tag_photo_data";
	public static final String TAG_CURRENT_POSITION = "DyPhotoScanActivity.tag_current_position";
	public static final String TAG_FROM_WHERE = "DyPhotoScanActivity.tag_from_where";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_photo_detail);
		ButterKnife.inject(this);
		HermesEventBus.getDefault().register(this); // 注册eventbus
		init();
	}

	@SuppressWarnings("unchecked")
	private void init(){
		Intent intent = getIntent();
		// Only element 0 of the serialized list is used, so the extra must be present and
		// non-empty.
		photoList = ((ArrayList<List<NativePhotoModel>>) intent.getSerializableExtra(TAG_PHOTO_DATA)).get(0);
		currentPosition = intent.getIntExtra(TAG_CURRENT_POSITION, 0);
		fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
		fragmentManager = this.getSupportFragmentManager();
		// fromWhere is handed to the adapter unchanged.
		slideAdapter = new DyPhotoSlideAdapter(fragmentManager, fromWhere);
		photoDetailVp.setAdapter(slideAdapter);
		slideAdapter.fillData(photoList);
		photoDetailVp.setOnPageChangeListener(this);
		// Set after fillData so that the requested position already exists in the adapter.
		photoDetailVp.setCurrentItem(currentPosition);
		if (downloadPresenter == null) {
			downloadPresenter = new Presenter_DownloadNetworkMaterial(this, this);
		}
		// The dialog is built here once, so showProgressBar2 only has to show it.
		initProgressDialog();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int position) {
		this.currentPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Subscribe
	public void onEvent(Boolean b) {
	}
	
	// 在主线程执行
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final DyPictureEveBus event) {
		if (event != null) {
			if (event.type == 0) {
				// 整个activity结束
				this.finish();
			}else {
				// An event without a path, or with an empty one, opens no popup.
				if (event.path != null && !event.path.equals("")) {
					if (picturePopWindow != null) {
						picturePopWindow.dismiss();
					}
					picturePopWindow = new DyPicturePopWindow(this, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
							case R.id.wxf_repeat_button:
								// event is final so this listener can read its path when a button
								// is pressed.
								ShareUtils.setContentShow(DyPhotoScanActivity.this,
										event.path, SHARE_MEDIA.WEIXIN);
								break;
							case R.id.wx_repeat_button:
								ShareUtils.setContentShow(DyPhotoScanActivity.this,
										event.path, SHARE_MEDIA.WEIXIN_CIRCLE);
								break;
							case R.id.save_picture_button:
								// 执行网络请求
								List<String> paths = new ArrayList<String>();
								paths.add(event.path);
								if (NetWorkUtils.isNetworkConnected()) {
									downloadPresenter.downloadFiles(paths);
								}else {
									ToastUtils.show(DyPhotoScanActivity.this, R.string.no_network_hint);
								}
								break;
							}
							// The popup closes after any button, including ones not listed in the
							// switch.
							picturePopWindow.dismiss();
						}
					});
					picturePopWindow.showAtLocation(newPhotoDetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		}
	}
	
	private void initProgressDialog(){
		progressDialog = new Dialog(this, R.style.custom_window_dialog);
		View inflate = View.inflate(this, R.layout.progress_dialog, null);
		progressDialog.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		progressDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕不隐藏dialog
		progressDialog.setCancelable(false);// 不响应返回键
		progressDialogTitle = (TextView) inflate.findViewById(R.id.dialog_title);
		progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
		// The bar starts at 0 when the dialog is built; setProgressbar moves it as the download
		// reports progress.
		progressBar.setProgress(0);
		progressDialogTitle.setText("正在下载");
	}
	
	
	@Override
	protected void onPause() {
		// Passing 0 for both animations turns off the transition when the screen is left.
		overridePendingTransition(0, 0);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (picturePopWindow != null) {
			picturePopWindow.dismiss();
		}
		super.onDestroy();
		ButterKnife.reset(this);
		HermesEventBus.getDefault().unregister(this);
	}

	@Override
	public void showToast(String message) {
		ToastUtils.show(this, message);
	}

	@Override
	public void setProgressbar(int progress) {
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}

	@Override
	public void downloadComplete(File file) {
	}

	@Override
	public void showProgressBar2() {
		// The dialog is shown only while the views are still alive.
		if (!mIsViewDestroyed) {
			if (progressDialog != null) {
				progressDialog.show();
			}
		}
	}

	@Override
	public void hideProgressBar2() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
