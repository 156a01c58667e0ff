/*
 * Downloads one trial voice archive into the SPEECH cache directory for an Inter_TrailSound view
 * and shows a progress bar while it runs. downloadFiles stores the URL and voice id, then posts
 * message 28 to a new DownloadImgsHandler whose downloadNext callback does the work. The index
 * passed to downloadNext is ignored. Neither callback posts again, so each downloadFiles call
 * makes exactly one attempt.
 */
package com.calvono.huabei.presenters;

import android.app.Activity;

import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.handler.DownloadImgsHandler;
import com.calvono.huabei.network.FileDownloadCallback;
import com.calvono.huabei.network.OkHttpDownloadRequest;
import com.calvono.huabei.presenters.mvpinterface.Inter_TrailSound;

import java.io.File;

public class Presenter_DownloadVoiceFile implements DownloadImgsHandler.DownloadNextListener{
	private Activity activity;
	private Inter_TrailSound view;
	private String url;
	private int voiceId;
	DownloadImgsHandler handler;

	public Presenter_DownloadVoiceFile(Activity activity, Inter_TrailSound view) {
		this.activity = activity;
		this.view = view;
	}
	
	public void downloadFiles(String url, int voiceId) {
		this.url = url;
		this.voiceId = voiceId;
		handler = new DownloadImgsHandler(this);
		handler.sendEmptyMessage(28);
	}

	@Override
	public void downloadNext(int num) {
		view.showProgressBar2();
		// Returns after the bar was shown, so the bar is hidden again first.
		if (url == null || url.equals("")){
			view.hideProgressBar2();
			return;
		}
		
		String downloadDir = HBCache.getHBCacheDirThisType(HBCache.DirType.SPEECH);
		// The voice id keys the file: voiceId 7 gives trail_voice_7.zip in the SPEECH directory,
		// so downloading the same id again reuses that path.
		final String uri = downloadDir + File.separator + "trail_voice_" +voiceId + ".zip";
		final File file = new File(uri);
		
		OkHttpDownloadRequest.download(url, file, new FileDownloadCallback() {
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onProgress(int progress, long networkSpeed) {
				super.onProgress(progress, networkSpeed);
				if (0 != progress) {
					view.updateProgress(progress);
				}
			}
			
			@Override
			public void onFailure() {
				super.onFailure();
				view.hideProgressBar2();
				view.showToast("语音资源不存在");
			}
			
			@Override
			public void onDone() {
				super.onDone();
				view.hideProgressBar2();
				// The view gets back both the saved path and the id it was requested for.
				view.downloadComplete(uri, voiceId);
			}
		});
	}
	
}
