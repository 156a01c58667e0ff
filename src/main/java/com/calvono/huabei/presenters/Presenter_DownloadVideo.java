/*
 * Downloads videos from a URL list into the SPEECH cache directory, one at a time. Like the image
 * downloader, it chains them through DownloadImgsHandler message 28. All downloads in one
 * presenter use one fixed file name, chosen by whether a view was given. A failure always moves on
 * to the next URL; a success moves on only when there is no view.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.handler.DownloadImgsHandler;
import com.calvono.huabei.network.FileDownloadCallback;
import com.calvono.huabei.network.OkHttpDownloadRequest;
import com.calvono.huabei.presenters.mvpinterface.Inter_DownloadVideo;
import com.calvono.huabei.utils.PreferencesUtils;

import java.io.File;
import java.util.List;

/**
 * Without a view (the start ad) downloads run with no progress or toasts shown; with one, the
 * downloaded file is handed to it.
 */
public class Presenter_DownloadVideo implements DownloadImgsHandler.DownloadNextListener {
	private Activity activity;
	private Inter_DownloadVideo view;
	private List<String> urls;
	DownloadImgsHandler handler;

	public Presenter_DownloadVideo(Activity activity) {
		this.activity = activity;
	}

	public Presenter_DownloadVideo(Activity activity, Inter_DownloadVideo view) {
		this(activity);
		this.view = view;
	}
	
	public void downloadFiles(List<String> urls) {
		this.urls = urls;
		handler = new DownloadImgsHandler(this);
		handler.sendEmptyMessage(28);
	}

	@Override
	public void downloadNext(int num) {
		if (num < 0) {
			return;
		}
		if (num >= urls.size()) {
			return;
		}
		
		final String url = urls.get(num);
		String downloadDir = HBCache.getHBCacheDirThisType(HBCache.DirType.SPEECH);
		// The name does not depend on the URL, so each download in the chain targets the same path
		// as the one before it.
		final String uri = downloadDir + File.separator + (view == null ? "start_ad_video_type.mp4" : "contrast_video_type.mp4");
		final File file = new File(uri);
		
		OkHttpDownloadRequest.download(url, file, new FileDownloadCallback() {
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onProgress(int progress, long networkSpeed) {
				super.onProgress(progress, networkSpeed);
			}
			
			@Override
			public void onFailure() {
				super.onFailure();
				handler.sendEmptyMessage(28);
			}
			
			@Override
			public void onDone() {
				super.onDone();
				// With a view, the chain stops at the first successful download because no further
				// message is sent. Without one, the URL is saved under
				// key_save_start_ad_video_info and the next one is requested, so the key ends up
				// holding the last URL that succeeded.
				if (view != null) {
					view.downloadCompleted(uri);
					return;
				}
				PreferencesUtils.putString(activity, "key_save_start_ad_video_info", url);
				handler.sendEmptyMessage(28);
			}
		});
	}
	
}
