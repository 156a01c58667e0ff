/*
 * Downloads a list of image URLs one at a time into the public DCIM folder and shows progress on a
 * CommonInter2 view. downloadFiles stores the list and posts message 28 to a new
 * DownloadImgsHandler. downloadNext is the listener callback and fetches the entry at the index it
 * is given. Both completion callbacks post message 28 again, so the chain carries on after a
 * success or a failure. The list is shared state, so downloadFiles must run before any
 * downloadNext call.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;
import android.os.Environment;

import com.calvono.huabei.handler.DownloadImgsHandler;
import com.calvono.huabei.network.FileDownloadCallback;
import com.calvono.huabei.network.OkHttpDownloadRequest;
import com.calvono.huabei.presenters.mvpinterface.CommonInter2;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.PhotoUtil;

import java.io.File;
import java.util.List;

public class Presenter_DownloadNetworkMaterial implements DownloadImgsHandler.DownloadNextListener{
	private Activity activity;
	private CommonInter2 view;
	private List<String> urls;
	DownloadImgsHandler handler;

	public Presenter_DownloadNetworkMaterial(Activity activity, CommonInter2 view) {
		this.activity = activity;
		this.view = view;
	}
	
	public void downloadFiles(List<String> urls) {
		this.urls = urls;
		
		handler = new DownloadImgsHandler(this);
		handler.sendEmptyMessage(28);
	}

	@Override
	public void downloadNext(int num) {
		view.showProgressBar2();
		if (num < 0) {
			return;
		}
		// An index at or past the end finishes the chain, so the bar shown above is hidden again;
		// with an empty list, any non-negative index ends here.
		if (num >= urls.size()) {
			view.hideProgressBar2();
			return;
		}

		final String url = urls.get(num);
		File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// The name depends only on the string getNow returns, so two downloads started while it
		// returns the same string share one path.
		String imagName = "huabei" + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE) + ".jpg";
		final String uri = downloadDir.getAbsolutePath() + File.separator + imagName;
		final File file = new File(uri);

		OkHttpDownloadRequest.download(url, file,
				new FileDownloadCallback() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onProgress(int progress, long networkSpeed) {
						super.onProgress(progress, networkSpeed);
						if (0 != progress) {
							view.setProgressbar(progress);
						}
					}

					@Override
					public void onFailure() {
						super.onFailure();
						view.hideProgressBar2();
						view.showToast("图片不存在");
						handler.sendEmptyMessage(28);
					}

					@Override
					public void onDone() {
						super.onDone();
						view.hideProgressBar2();
						PhotoUtil.fileScan(activity, uri);
						view.showToast("图片已保存到手机中");
						handler.sendEmptyMessage(28);
					}
				});
	}
	
}
