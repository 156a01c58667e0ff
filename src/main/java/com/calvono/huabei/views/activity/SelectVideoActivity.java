/*
 * Lists local videos in a grid and, when one is tapped, opens the video import screen with that
 * video's path plus values read from the launching Intent. The TAG_FROM_WHERE code decides which
 * import arguments are sent and whether this screen closes afterwards. A camera button can record
 * a new video into a file chosen in onStart, asking for camera permission first on Android 6.0 and
 * later. HermesEventBus events close the screen once a publish finishes, and the grid's adapter is
 * exposed through a static field so other code can reach it.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.FinishContrastPubEveBus;
import com.calvono.huabei.model.FinishDyPublishEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.FileTraversal;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.SelectVideoUtil;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.SelectVideoAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 本地视频camera
 */
public class SelectVideoActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.native_video_gridview)
    GridView nativeVideoGridview;
    @InjectView(R.id.phone_image)
    ImageView phoneImage;

    /**
     * Ties the camera permission request in onClick to its answer in onRequestPermissionsResult.
     */
    private final int cameraRequestCode = 122;

    private List<NativePhotoModel> videoModels;
    private List<FileTraversal> fileTraversalList;
    private SelectVideoUtil selectVideoUtil;
    /**
     * Static and shared across instances. Each onCreate replaces it, onDestroy clears it while it
     * is still that instance's adapter, and getAdapter reads it from outside.
     */
    private static SelectVideoAdapter adapter;
    /**
     * Destination for a recorded video; it is set again on every onStart, so it is in place before
     * the user can tap the camera button.
     */
    private File tempVideoFile;
    private int fromWhere;  //从哪个页面跳转到本页
    private String gradeLevel;  //等级

    /**
     * Forwarded to the import screen only when fromWhere is 5; it is 0 when the extra is absent.
     */
    private int userId;
    private String portraitPath;

    public static final String TAG_FROM_WHERE = "SelectVideoActivity.tag_from_where";
    public static final String TAG_GRADE_LEVEL = "SelectVideoActivity.tag_grade_level";
    public static final String TAG_USER_ID = "SelectVideoActivity.tag_user_id";
    public static final String TAG_PORTRAIT_PATH = "SelectVideoActivity.tag_portrait_path";

    /**
     * ButterKnife.inject must run after setContentView and before init, which uses the
     * bound views. The bus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_video);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        setListeners();
    }

    private void init() {
        themeNameText.setText(R.string.publish_video);

        Intent intent = getIntent();
        // A missing extra gives 0 for the ints and null for the strings, and those values are
        // forwarded unchanged on item click.
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        gradeLevel = intent.getStringExtra(TAG_GRADE_LEVEL);

        userId = intent.getIntExtra(TAG_USER_ID, 0);
        portraitPath = intent.getStringExtra(TAG_PORTRAIT_PATH);

        videoModels = new ArrayList<>();
        // itemClickListener is a field initialized during construction, so it is already set here
        // even though it is declared further down.
        adapter = new SelectVideoAdapter(this, itemClickListener, fromWhere);
        nativeVideoGridview.setAdapter(adapter);
        selectVideoUtil = new SelectVideoUtil(this);
        // This replaces the empty list created above with the scan result. The grid is filled only
        // when that result has items; otherwise a toast reports that there are no matching videos.
        videoModels = selectVideoUtil.listAlldir();

        // The camera button starts hidden, although setListeners still attaches its click handler.
        phoneImage.setVisibility(View.GONE);

        if(videoModels != null && videoModels.size() > 0) {
            adapter.fillData(videoModels);
        } else {
            ToastUtils.show(this, "暂无符合的视频");
        }
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        phoneImage.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        String diskState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(diskState)) {
            // Uses external storage when it is mounted and the app's private files directory
            // otherwise, with the same file name in both cases.
            tempVideoFile = new File(Environment.getExternalStorageDirectory(), PhotoUtil.TEMP_SELECT_VIDEO_FILE_NAME);
        } else {
            tempVideoFile = new File(getFilesDir(), PhotoUtil.TEMP_SELECT_VIDEO_FILE_NAME);
        }
    }
    SelectVideoAdapter.OnItemClickClass itemClickListener = new SelectVideoAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int position, CheckBox checkBox) {
            // position indexes videoModels, the same list that init handed to fillData.
            NativePhotoModel model = videoModels.get(position);

            // Code 5 sends portraitPath and userId, and every other code sends gradeLevel. Only
            // codes 1, 3 and 6 also close this screen, so with code 2, for example, the user comes
            // back here after importing.
            if(fromWhere == 5) {
                ToggleActivityUtils.toImportVideoActivity(SelectVideoActivity.this, model.getPath(),
                        portraitPath, userId, fromWhere);
            } else {
                ToggleActivityUtils.toImportVideoActivity(SelectVideoActivity.this, model.getPath(),
                        gradeLevel, fromWhere);
                if(fromWhere == 1 || fromWhere == 3 || fromWhere == 6) {
                    finish();
                }
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.phone_image:
                // 6.0的话申请权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // The request is made only on API 23 and up. If the user grants it, recording
                    // starts from onRequestPermissionsResult rather than here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
                    }
                } else {
                    PhotoUtil.takeVideo(this, tempVideoFile);
                }
                break;
        }
    }

    /**
     * Null until an instance has run onCreate, and again once the instance that set it is
     * destroyed.
     */
    public static SelectVideoAdapter getAdapter() {
        return adapter != null ? adapter : null;
    }

    /**
     * Runs on the main thread, so finish is called there; the screen closes only when the event's
     * isFinish flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishDyPublishEveBus finishDyPublishEveBus) {
        //动态发布
        if (finishDyPublishEveBus.isFinish) {
            SelectVideoActivity.this.finish();
        }
    }

    /**
     * 回调是参赛作品发布完毕通知
     *
     * @param finishContrastPubEveBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishContrastPubEveBus finishContrastPubEveBus) {
        if (finishContrastPubEveBus.isFinish) {
            SelectVideoActivity.this.finish();
        }
    }

    @Subscribe
    public void onEvent(Boolean tag) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check must run before ButterKnife.reset, which nulls nativeVideoGridview. The
        // comparison is by reference.
        if (nativeVideoGridview.getAdapter() == adapter) {
            adapter = null;
        }
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                // An empty result array, as when the request is interrupted, does nothing: no
                // recording and no toast. Only the first entry is read, which matches the single
                // CAMERA permission requested.
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtil.takeVideo(this, tempVideoFile);
                    } else {
                        ToastUtils.show(this, "使用照相机的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
