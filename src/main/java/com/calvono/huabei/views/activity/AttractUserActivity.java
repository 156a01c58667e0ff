/*
 * Runs the intro screen: a full-screen looping video with one button that leads to login. onCreate
 * binds views and wires the button, then initVideo sizes the video area to the screen. It copies
 * the bundled video asset to the external cache and plays it, or shows a plain background if
 * copying failed. init then shows a "login expired" dialog when the launching Intent asks for it.
 * Pressing the button opens the login activity and finishes this one.
 */
package com.calvono.huabei.views.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.VideoLogin;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 引导页
 */
public class AttractUserActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Boolean extra; when true, init shows the expired-login dialog.
     */
    public static final String TAG_IS_INVALID = "AttractUserActivity.tag_is_invalid";
    @InjectView(R.id.login_video_view)
    VideoLogin loginVideoView;
    @InjectView(R.id.entry_app_button)
    Button entryAppButton;
    @InjectView(R.id.login_video_layout)
    RelativeLayout loginVideoLayout;
    @InjectView(R.id.attract_user_layout)
    RelativeLayout attractUserLayout;

    private boolean loginExpired;
    /**
     * Static, so shared by all instances; loadScreenSize overwrites them with the current
     * display's pixel size before use.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attract_user);
        ButterKnife.inject(this);
        entryAppButton.setOnClickListener(this);
        initVideo();
        init();
    }

    private void init() {
        // A missing extra counts as false, so no dialog is shown.
        loginExpired = getIntent().getBooleanExtra(TAG_IS_INVALID, false);
        if (loginExpired) {
            View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
            ViewUtils.showKnowDiaog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.closeKnowDiaog();
                }
            }, AttractUserActivity.this, view, "登录已过期，请重新登录", "确定");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.entry_app_button:
                // Swaps the button background, then opens login without waiting for any further
                // input.
                entryAppButton.setBackgroundResource(R.drawable.entry_huabei_button_shape_after);
                ToggleActivityUtils.toLoginActivity(this, false);
                finish();
                break;
        }
    }

    private void initVideo() {
        //设置VideoView的大小
        loadScreenSize(this);
        // Both the container and the video surface get the full screen size, e.g. 1080 by 1920
        // pixels on such a display.
        setVideoLayoutSize(screenWidth, screenHeight);
        loginVideoView.getHolder().setFixedSize(screenWidth, screenHeight);

        String localFile = copyVideoFromAssets(this);

        // copyVideoFromAssets returns an empty string only when an IOException occurred.
        if (!localFile.equals("")) { //从assets获取video成功才进来显示
            loginVideoView.setVideoPath(localFile);
            loginVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // Playback starts once the player is prepared and then repeats.
                    mp.setLooping(true);
                }
            });
        } else {
            // Without a video, the video layout is hidden and a static background is used instead.
            loginVideoLayout.setVisibility(View.GONE);
            attractUserLayout.setBackgroundResource(R.drawable.default_background);
        }
    }

    private void loadScreenSize(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    private void setVideoLayoutSize(int videoWidth, int videoHeight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loginVideoLayout.getLayoutParams();
        params.width = videoWidth;
        params.height = videoHeight;
        loginVideoLayout.setLayoutParams(params);
    }

    private String copyVideoFromAssets(Context mContext) {
        try {
            // The asset is copied to the same cache path on every start, overwriting the previous
            // copy.
            String filePath = mContext.getExternalCacheDir() + "/video.mp4";
            InputStream myInput = getResources().getAssets().open("video.mp4");
            try {
                OutputStream myOutput = new FileOutputStream(filePath);
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, so the loop copies chunks of up to 1024
                    // bytes until the asset is exhausted.
                    while ((length = myInput.read(buffer))>0){
                        myOutput.write(buffer, 0, length);
                    }
                } finally {
                    // The nested finally blocks close both streams even if the copy fails.
                    myOutput.close();
                }
            } finally {
                myInput.close();
            }
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}
