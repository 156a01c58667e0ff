/*
 * Shows a portrait camera preview and decodes QR codes from it with ZBar. Each preview frame's
 * luminance plane is rotated to portrait and cropped to the on-screen scan box before scanning. A
 * decoded text holding room_id is parsed as a query string, and the room id is passed with the
 * logged-in user to the chat presenter. The scanning and hasResult flags are shared by the frame
 * callback, the one-second refocus loop, the restart button and the pause/resume handling, which
 * releases and reopens the camera.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.model.UserListModel;
import com.calvono.huabei.presenters.Presenter_SelectChatMen;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectChatMen;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.scan.CameraManager;
import com.calvono.huabei.views.customview.scan.CameraPreview;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class ScanCodeActivity extends BaseActivity implements View.OnClickListener, Inter_SelectChatMen {

    static {
        // Runs once when the class loads, before any ZBar scanner is created; if the native
        // library is missing, loading the class fails with UnsatisfiedLinkError.
        System.loadLibrary("iconv");
    }

    // 请求码
    private final int cameraPermissionRequestCode = 120;

    @InjectView(R.id.capture_preview)
    FrameLayout capturePreview;

    @InjectView(R.id.capture_mask_top)
    ImageView captureMaskTop;

    @InjectView(R.id.capture_scan_line)
    ImageView captureScanLine;

    @InjectView(R.id.capture_crop_view)
    RelativeLayout captureCropView;

    @InjectView(R.id.capture_mask_bottom)
    ImageView captureMaskBottom;

    @InjectView(R.id.capture_mask_left)
    ImageView captureMaskLeft;

    @InjectView(R.id.capture_mask_right)
    ImageView captureMaskRight;

    @InjectView(R.id.capture_container)
    RelativeLayout captureContainer;

    @InjectView(R.id.capture_restart_scan)
    Button captureRestartScan;

    @InjectView(R.id.capture_scan_result)
    TextView captureScanResult;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;

    @InjectView(R.id.theme_name_text)
    TextView themeNameText;


    private Handler handler;
    private CameraManager cameraManager;
    Camera.PreviewCallback previewCallback;
    Camera.AutoFocusCallback autoFocusCallback;
    private Camera camera;
    private CameraPreview cameraPreview;
    /**
     * Stays null until updateCropRect runs on the first preview frame.
     */
    private Rect cropRect = null;
    /**
     * True once a frame has produced text; the restart button does nothing while it is false.
     */
    private boolean hasResult = false;
    /**
     * Read by the refocus runnable; setting it false ends the autofocus loop at its next tick.
     */
    private boolean scanning = true;
    private ImageScanner imageScanner = null;
    private Presenter_SelectChatMen presenter;

    /**
     * Forms a loop with autoFocusCallback: each focus completion posts this runnable one second
     * later, and it refocuses only while scanning is true. releaseCamera clears scanning before
     * nulling camera, so a tick that is still pending skips the call.
     */
    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanning) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_scan_code);
        // Injection must follow setContentView and come before initData and initCamera, which both
        // use the injected views.
        ButterKnife.inject(this);
        initData();
        setListeners();
        initCamera();
    }

    private void initData() {
        themeNameText.setText("二维码扫描");
        presenter = new Presenter_SelectChatMen(this, this);

        // requestPermissions exists only from API 23, hence the version check; initCamera still
        // runs right away without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
        }
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        captureRestartScan.setOnClickListener(this);
    }

    private void initCamera() {
        imageScanner = new ImageScanner();
        // Sets density 3 on both axes for symbol type 0.
        imageScanner.setConfig(0, Config.X_DENSITY, 3);
        imageScanner.setConfig(0, Config.Y_DENSITY, 3);
        handler = new Handler();
        cameraManager = new CameraManager(this);
        try {
            cameraManager.openDriver();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 获取屏幕尺寸
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // 设置捕获框尺寸
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) captureCropView.getLayoutParams();
        // The crop box is a square 80% of the screen width; for example, a 1080-pixel-wide screen
        // gives 864 by 864.
        layoutParams.height = (int) (screenWidth * 0.8);
        layoutParams.width = (int) (screenWidth * 0.8);
        captureCropView.setLayoutParams(layoutParams);

        camera = cameraManager.getCamera();

        // 初始化camera接口
        previewCallback = new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Only the first width times height bytes of data, the luminance plane, are read.
                // The remaining bytes of the new buffer stay zero, and the Y800 image ignores
                // them.
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();
                byte[] bytes = new byte[data.length];

                // 图像数据的旋转
                for (int y = 0; y < size.height; y++) {
                    for (int x = 0; x < size.width; x++) {
                        // Rotates the plane 90 degrees clockwise: source pixel (x, y) lands at row
                        // x, column height-1-y. For example, with width 4 and height 2, pixel
                        // (0,0) goes to index 1 and pixel (3,1) goes to index 6.
                        bytes[x * size.height + size.height - y - 1] = data[x + y * size.width];
                    }
                }

                // 宽高互换
                int tmp = size.width;
                // The swap only changes this frame's Size object, so the Image dimensions match
                // the rotated portrait buffer.
                size.width = size.height;
                size.height = tmp;
                // Recomputed on every frame from the crop view's current position, so cropRect is
                // never null when used below.
                updateCropRect();
				Image image = new Image(size.width, size.height, "Y800");
				image.setData(bytes);
				image.setCrop(cropRect.left, cropRect.top, cropRect.width(), cropRect.height());

                String result = null;

				// A non-zero return means symbols were found; if several are found, the loop keeps
				// the data of the last one.
				if (imageScanner.scanImage(image) != 0) {
					SymbolSet symbolSet = imageScanner.getResults();
					for (Symbol symbol : symbolSet) {
						result = symbol.getData();
					}
				}
				// The order here matters: scanning is cleared first to stop the refocus loop, and
				// the callback is removed to stop further frames. hasResult then makes the restart
				// button live again.
				if (!TextUtils.isEmpty(result)) {

                    // 扫描结束
                    scanning = false;
                    ScanCodeActivity.this.camera.setPreviewCallback(null);
                    ScanCodeActivity.this.camera.stopPreview();
                    hasResult = true;

                    if (result.contains("room_id")) {

                        // Takes the text after the first '?', or all of it when there is none,
                        // since indexOf gives -1 and -1 + 1 is 0. It splits the pairs on '&',
                        // divides each pair at its first '=', skips parts without '=', and a
                        // repeated key keeps its last value. For example, "a?room_id=12&x=y" gives
                        // {room_id=12, x=y}.
                        String[] strings = result.substring(result.indexOf("?") + 1, result.length()).split("&");
                        Map<String, Object> infoMap = new HashMap<>();

                        if (strings.length > 0) {
                            for (int i = 0; i < strings.length; i++) {
                                if (strings[i].indexOf("=") < 0) {
                                    continue;
                                }
                                String key = strings[i].substring(0, strings[i].indexOf("="));
                                String value = strings[i].substring(strings[i].indexOf("=") + 1, strings[i].length());
                                infoMap.put(key, value);
                            }
                        }

                        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(ScanCodeActivity.this);

                        int roomId;
                        try {
                            // If room_id appears only outside a key, get returns null, and
                            // Integer.parseInt(null) throws NumberFormatException. So a missing
                            // key, like a non-numeric value, gives 0, and no chat is created.
                            roomId = Integer.parseInt((String) infoMap.get("room_id"));
                        } catch (NumberFormatException e) {
                            roomId = 0;
                        }
                        if (roomId != 0 && userLogined != null) {
                            List<UserBean> userBeanList = new ArrayList<>();
                            UserBean userBean = new UserBean();
                            userBean.setId(userLogined.getId());
                            userBeanList.add(userBean);
                            // The list holds a single UserBean carrying only the logged-in user's
                            // id.
                            presenter.createChat(userBeanList, roomId, 0, 1);
                        }
                    } else {
                        // The preview stays stopped after an invalid code until the restart button
                        // is pressed.
                        ToastUtils.show(ScanCodeActivity.this, "无效二维码");
                    }
                }
            }
        };

        autoFocusCallback = new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean b, Camera camera) {
                // Schedules the next focus whether or not this one succeeded.
                handler.postDelayed(autoFocusRunnable, 1000);
            }
        };

        cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
        // The scan line slides from the top of its parent down to 85% of the parent's height over
        // 5 seconds, then reverses, repeating without end.
        capturePreview.addView(cameraPreview);

        // 扫码动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.85f);

        translateAnimation.setDuration(5000);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        captureScanLine.startAnimation(translateAnimation);
    }

    /**
     * Opens the camera again after onPause released it (or after a failed open), and gives the
     * preview the new camera, which starts scanning when its surface appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (camera == null) {
            cameraManager = new CameraManager(this);
            try {
                cameraManager.openDriver();
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera = cameraManager.getCamera();
            scanning = true;
            hasResult = false;
            // The old preview still holds the released camera, so it is removed before the
            // replacement is added, keeping a single preview in the container.
            capturePreview.removeView(cameraPreview);
            cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
            capturePreview.addView(cameraPreview);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here sets camera to null, which is what makes onResume reopen it.
        releaseCamera();
    }

    /**
     * The null check makes repeated calls harmless, for example the back button followed by
     * onPause. The preview callback is cleared before release so no frame arrives for a released
     * camera.
     */
    private void releaseCamera() {
        if (camera != null) {
            scanning = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    private void updateCropRect() {

        // The resolution's y is used as the width and its x as the height, because frames are
        // rotated to portrait before scanning.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] screenLoction = new int[2];
        captureCropView.getLocationInWindow(screenLoction);

        int x = screenLoction[0];
        // Subtracts the status bar height from the crop view's window y; a failed lookup leaves it
        // unchanged.
        int y = screenLoction[1] - getStatusBarHeight();

        int cropWidth = captureCropView.getWidth();
        int cropHeight = captureCropView.getHeight();

        int screenWidth = captureContainer.getWidth();
        int screenHeight = captureContainer.getHeight();

        // Scales view coordinates to camera pixels in proportion to the container size, which must
        // be non-zero or the division throws ArithmeticException. For example, with camera
        // 1080x1920, container 1080x1800, the box at (108, 340) and 864 square, this gives
        // Rect(108, 362, 972, 1283).
        int cropLeftMargin = x * cameraWidth / screenWidth;
        int cropTopMargin = y * cameraHeight / screenHeight;

        int cropScreenWidth = cropWidth * cameraWidth / screenWidth;
        int cropScreenHeight = cropHeight * cameraHeight / screenHeight;

        cropRect = new Rect(cropLeftMargin, cropTopMargin, cropScreenWidth + cropLeftMargin, cropScreenHeight + cropTopMargin);
    }

    // 获取状态栏高度
    private int getStatusBarHeight() {
        try {
            // Reads the platform's internal dimen id by reflection, then resolves it to pixels;
            // any exception on the way returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                // Releasing before finish stops frames and refocus right away; the later onPause
                // call then finds camera null and does nothing.
                releaseCamera();
                finish();
                break;
            case R.id.capture_restart_scan:
                // Undoes what the result handler did. It re-registers the cleared preview callback
                // and restarts the preview, and it sets scanning true before autoFocus so the
                // refocus loop keeps going.
                if (hasResult) {
                    hasResult = false;
                    captureScanResult.setText("Scanning...");
                    camera.setPreviewCallback(previewCallback);
                    camera.startPreview();
                    scanning = true;
                    camera.autoFocus(autoFocusCallback);
                }
                break;
        }
    }

    /**
     * 下面为6.0以上的动态权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case cameraPermissionRequestCode:
                // Only the first result is checked because only the camera permission is
                // requested; a denial just shows a toast.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.show(ScanCodeActivity.this, "使用照相机的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     *  下面为接口实现的方法
     */

    @Override
    public void showAllData(UserListModel.DataBean selectChatMenModels) {

    }

    /**
     * The list and empty-state callbacks of Inter_SelectChatMen have empty bodies here; only the
     * progress and toast callbacks act on this screen.
     */
    @Override
    public void showClubList(UserListModel.DataBean dataBean) {

    }

    @Override
    public void showSearchList(List<UserBean> selectChatMenModels) {

    }

    @Override
    public void noSearchData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void allNoData() {

    }

    @Override
    public void showProgressBar() {
        // Guards against the field being null, as it is before injection or after the injector's
        // reset.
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
    public void showToast(String message) {
        // Lets the presenter report messages, such as chat creation outcomes, through the same
        // toast helper.
        ToastUtils.show(this, message);
    }

}
