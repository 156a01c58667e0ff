/*
 * Plays a chosen or recorded video in a loop and, on confirm, sends it onward depending on the
 * source code passed in TAG_FROM_WHERE. init reads the intent extras and fixes a timestamped .mp4
 * output path in the PRODUCT cache dir, and onStart starts playback. On confirm, a camera
 * recording is transcoded with ffmpeg on an AsyncTask before going on; any other video is sent on
 * with its original path. Back, by button or key, clears the VIDEOPICCUT and PRODUCT cache dirs
 * before finishing, and a FinishDyPublishEveBus event with isFinish closes the screen.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.StoryVideosEveBus;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 预览视频，选择之前的预览或者视频截取后的预览
 */
public class PreviewVideoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Key for the int source code: 4 and 5 go to teaching type selection, 6 hands the path back by
	 * event, and 1 and 3 are remapped to 2 and 4 before a non-camera publish.
	 */
	public static final String TAG_FROM_WHERE = "PreviewVideoActivity.tag_from_where";
	public static final String TAG_GRADE_LEVEL = "PreviewVideoActivity.tag_grade_level";
	public static final String TAG_PORTRAIT_PATH = "PreviewVideoActivity.tag_portrait_path";
	public static final String TAG_SELECT_VIDEO_DATA = "PreviewVideoActivity.tag_select_video_data";
	public static final String TAG_USER_ID = "PreviewVideoActivity.tag_user_id";

	@InjectView(R.id.left_back_button) ImageButton leftBackButton;
	@InjectView(R.id.theme_name_text) TextView themeNameText;
	@InjectView(R.id.right_button) ImageButton rightButton;
	@InjectView(R.id.preview_video) VideoView previewVideo;
	@InjectView(R.id.play_video_image) ImageView playVideoImage;
	@InjectView(R.id.video_layout) RelativeLayout videoLayout;

	private static int tempCountE = 0;
	private static int tempCountF = 0;
	/*视频来源*/
	private int fromWhere;
	/*发布时所需的等级*/
	private String gradeLevel;
	/*传递过来的视频数据*/
	private NativePhotoModel videoData;
	/**
	 * Path that is played and sent onward; it is reloaded from videoData on every onStart.
	 */
	private String videoPath;
	/*转码后的视频路径*/
	private String outputPath;
	private int userId;
	private String portraitPath;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_video);
		ButterKnife.inject(this);
		HermesEventBus.getDefault().register(this);
		init();
		setListeners();
	}


	private void init() {
		// The cache dirs must exist before outputPath is built from the PRODUCT dir below.
		HBCache.initCacheDir(this);//创建缓存目录
		themeNameText.setText(R.string.preview);
		rightButton.setImageResource(R.drawable.select_picture_finish);
		Intent intent = getIntent();
		// The intent must carry extras with this key, since onStart reads videoData.getPath()
		// without a null check.
		videoData = (NativePhotoModel) intent.getExtras().getSerializable(TAG_SELECT_VIDEO_DATA);
		gradeLevel = intent.getStringExtra(TAG_GRADE_LEVEL);
		// Defaults to 0 when absent, which takes the publish branch with the code left unchanged.
		fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
		userId = intent.getIntExtra(TAG_USER_ID, 0);
		portraitPath = intent.getStringExtra(TAG_PORTRAIT_PATH);
		// The file name is "huabei_" plus the current time in FORMAT_MEDIA_TYPE plus ".mp4"; it is
		// fixed once per activity instance, so repeated confirms write the same file.
		outputPath =
				HBCache.getHBCacheDirThisType(HBCache.DirType.PRODUCT) + File.separator + "huabei_" + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE) + ".mp4";

	}


	private void setListeners() {
		leftBackButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
	}


	@Override protected void onStart() {
		super.onStart();
		// onStart also runs when returning from another screen, so playback is set up again from
		// the current path each time.
		videoPath = videoData.getPath();
		// The overlay is hidden because the prepared listener starts playback on its own.
		playVideoImage.setVisibility(View.GONE);
		playVideo(videoPath);
	}


	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_back_button:
				// Drops cut frames and any transcoded output in both dirs before leaving, the same
				// cleanup as the back key.
				HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);
				HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
				finish();
				break;
			case R.id.right_button:
				// Pauses first so the video doesn't keep playing behind the transcoding dialog or
				// the next screen; the overlay shows the paused state.
				if (previewVideo.isPlaying()) {
					previewVideo.pause();
					playVideoImage.setVisibility(View.VISIBLE);
				}
				if (videoData.isFromCamera()) {
					//用 ffmpeg 把拍摄的视频转码为 mp4
					String execmd =
							"ffmpeg -i " + videoPath + " -r 29.97 -vcodec libx264 -preset fast -b:v 1000k -f mp4 " + outputPath;
					// Each single space starts a new argument, so videoPath and outputPath must
					// contain no spaces to stay whole tokens in the argv array.
					String[] execm = execmd.split(" ");
					Integer commandLength = execm.length;

					new AsyncTask<Void, Void, Integer>() {

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							// Runs on the UI thread before the background work; the dialog is
							// closed in onTranscodeDone whatever the result.
							View dialog = View.inflate(PreviewVideoActivity.this, R.layout.transcode_dialog, null);
							ViewUtils.transcodingDiaog(PreviewVideoActivity.this, dialog, "正在转码…");
						}


						@Override protected Integer doInBackground(Void... params) {
							return transcode(params);
						}


						protected Integer transcode(Void... params) {
							// Called off the main thread with the argument count and array; the
							// returned code is read as success only when it is 0.
							return com.leixiaohua1020.sffmpegandroidtranscoder.MainActivity.ffmpegcore(commandLength, execm);
						}


						@Override protected void onPostExecute(Integer result) {
							onTranscodeDone(result);
						}


						protected void onTranscodeDone(Integer result) {
							super.onPostExecute(result);
							ViewUtils.closePromptDiaog();
							// Sources 4 and 5 continue with the original videoPath, not the
							// transcoded file. Other sources publish outputPath as media type 2
							// once ffmpeg has returned 0.
							if (fromWhere == 4) {
								ToggleActivityUtils.toSelectTeachTypeActivity(PreviewVideoActivity.this, videoPath);
							} else if (fromWhere == 5) {
								ToggleActivityUtils.toSelectTeachTypeActivity(PreviewVideoActivity.this, videoPath);
							} else if (result == null || result != 0) {
								// On a failed or null result the partial output file is deleted
								// and the user stays on this screen with nothing sent onward.
								new File(outputPath).delete();
							} else {
								videoData.setPath(outputPath);
								videoData.setMediaType(2);
								ToggleActivityUtils.toPublishDynamicActivity(PreviewVideoActivity.this, videoData, fromWhere, gradeLevel);
							}
						}
					}.execute();


				} else {
					// A video not from the camera is never transcoded and keeps its original path
					// and media type.
					if (fromWhere == 4) {
						ToggleActivityUtils.toSelectTeachTypeActivity(this, videoPath);
					} else if (fromWhere == 5) {
						ToggleActivityUtils.toSelectTeachTypeActivity(this, videoPath);
					} else if (fromWhere == 6) {
						// The path goes out first and the finish event second; this screen and an
						// open PreviewPictureActivity both receive the finish event and close on
						// the main thread.
						HermesEventBus.getDefault().post(new StoryVideosEveBus(videoPath));
						HermesEventBus.getDefault().post(new FinishDyPublishEveBus(true));
					} else {
						if (fromWhere == 1) {
							// Example: source 1 publishes as 2 and 3 as 4, while other codes pass
							// through; the remapped 4 still goes to publish, because the teaching
							// type check already ran above.
							fromWhere = 2;
						} else if (fromWhere == 3) {
							fromWhere = 4;
						}
						ToggleActivityUtils.toPublishDynamicActivity(this, videoData, fromWhere, gradeLevel);
						// Only this path finishes directly; source 6 closes through the event it
						// just posted.
						finish();
					}
				}
				break;
			case R.id.video_layout:
				//播放或暂停视频
				if (previewVideo.isPlaying()) {
					previewVideo.pause();
					playVideoImage.setVisibility(View.VISIBLE);
				} else {
					previewVideo.start();
					playVideoImage.setVisibility(View.GONE);
				}
				break;
		}
	}


	/**
	 * 播放视频
	 *
	 * @param path 视频路径
	 */
	private void playVideo(String path) {
		// path must be non-null; an empty path leaves the VideoView without a source, so nothing
		// plays.
		if (!path.equals("")) {
			previewVideo.setVideoPath(path);
			previewVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override public void onPrepared(MediaPlayer mp) {
					// Starts once prepared and then loops, so the preview repeats until the user
					// taps to pause.
					mp.start();
					mp.setLooping(true);
				}
			});
		}
	}


	/**
	 * Main thread because finish() must run on the UI thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(FinishDyPublishEveBus event) {
		if (event.isFinish) {
			finish();
		}
	}


	@Subscribe public void onEvent(Boolean finish) {

	}


	/**
	 * Only the back key is consumed here, with the same cleanup as the back button; other keys
	 * return false without reaching super.onKeyDown.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				HBCache.clearCacheThisDir(HBCache.DirType.VIDEOPICCUT);
				HBCache.clearCacheThisDir(HBCache.DirType.PRODUCT);
				finish();
				result = true;
				break;
		}
		return result;
	}


	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
		HermesEventBus.getDefault().unregister(this);
	}
}
