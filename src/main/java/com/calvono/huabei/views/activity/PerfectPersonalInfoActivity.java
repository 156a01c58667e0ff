/*
 * Collects a new user's profile (optional portrait, sex, nickname and a one-board or two-board
 * preference) and hands it to Presenter_PerfectPersonalInfo. Tapping the portrait opens a
 * SelectPicPopupWindow, whose camera or gallery choice goes through PhotoUtil into
 * onActivityResult. A gallery image is first copied into photoFile, both paths go on to a crop,
 * and the crop result is Base64-encoded into portraitBase64. When permissions are missing they are
 * requested, and onRequestPermissionsResult resumes the camera or gallery action. The click
 * handlers set sex, boardType and portraitBase64, the OK button checks them, and the presenter
 * reports back through the CommonInter callbacks.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.presenters.Presenter_PerfectPersonalInfo;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CircleImageView;
import com.calvono.huabei.views.customview.SelectPicPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 完善个人信息页面
 */

public class PerfectPersonalInfoActivity extends BaseActivity implements View.OnClickListener,CommonInter{

    public static final String TAG_BUNDLE_USER_INFO = "PerfectPersonalInfoActivity.tag.bundle.user.info";
    @InjectView(R.id.left_back_button)ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)TextView themeNameText;
    @InjectView(R.id.portrait_imageview)CircleImageView portraitImageview;
    @InjectView(R.id.portrait_layout)RelativeLayout portraitLayout;
    @InjectView(R.id.man_portrait_button)ImageButton manPortraitButton;
    @InjectView(R.id.woman_portrait_button)ImageButton womanPortraitButton;
    @InjectView(R.id.nick_name_edit)EditText nickNameEdit;
    @InjectView(R.id.two_board_button)Button twoBoardButton;
    @InjectView(R.id.one_board_button)Button oneBoardButton;
    @InjectView(R.id.ok_button)Button okButton;
    @InjectView(R.id.perfect_layout)RelativeLayout perfectLayout;
    @InjectView(R.id.progress_bar)ProgressBar progressBar;
    /**
     * A new popup is built on each portrait tap and replaces this reference, and the inner
     * listener dismisses whichever popup is current.
     */
    private SelectPicPopupWindow picPopupWindow;
    private Presenter_PerfectPersonalInfo presenter;
    /**
     * Shared target of the camera, the gallery copy, the crop and the Base64 encoding. It is set
     * in init and replaced with a fresh timestamped name when camera permission is granted.
     */
    private File photoFile;
    private boolean hasPortrait;
    /**
     * 0 means unchosen and blocks submission, 1 is one board and 2 is two board.
     */
    private int boardType;
    /**
     * 0 means unchosen and blocks submission, 1 is set by the man button and 2 by the woman
     * button.
     */
    private int sex;
    /**
     * These are compile-time constants so they can serve as case labels in
     * onRequestPermissionsResult. They must stay distinct from each other.
     */
    private final int cameraRequestCode = 124;//拍照请求
    private final int storageRequestCode = 134;//相册请求
    /**
     * Starts empty, so submitting without choosing a portrait passes "" to perfectUserInfo.
     */
    private String portraitBase64 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_personal_info);
        // Views must be injected before init and bindClickListeners, because both use
        // the injected fields.
        ButterKnife.inject(this);
        init();
        bindClickListeners();
    }

    private void init() {
        // The presenter is created only once, with this activity as both its context and its
        // CommonInter view.
        if (null == presenter) {
            presenter = new Presenter_PerfectPersonalInfo(this,this);
        }
        themeNameText.setText(R.string.perfect_info);
        // The back button is hidden, so this screen offers no visible way back.
        leftBackButton.setVisibility(View.GONE);
        // With external storage mounted, the photo goes in the MATERIAL cache dir under a
        // millisecond-timestamp .jpg name, a new name per call. Otherwise it uses a fixed temp
        // name in internal files.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            photoFile = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
        } else
            photoFile = new File(this.getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
    }

    private void bindClickListeners() {
        leftBackButton.setOnClickListener(this);
        portraitLayout.setOnClickListener(this);
        manPortraitButton.setOnClickListener(this);
        womanPortraitButton.setOnClickListener(this);
        twoBoardButton.setOnClickListener(this);
        oneBoardButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single handler serves every bound view, dispatching on view id.
        switch (v.getId()){
            case R.id.left_back_button://返回
                finish();
                break;
            case R.id.portrait_layout://头像
                picPopupWindow = new SelectPicPopupWindow(this,new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.btn_take_photo://拍照
                                // The camera needs both CAMERA and WRITE_EXTERNAL_STORAGE, and the
                                // cache dir is initialised before takePicture writes to photoFile.
                                if (ActivityCompat.checkSelfPermission(PerfectPersonalInfoActivity.this,
                                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                        && ActivityCompat.checkSelfPermission(PerfectPersonalInfoActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    HBCache.initCacheDir(PerfectPersonalInfoActivity.this);
                                    PhotoUtil.takePicture(PerfectPersonalInfoActivity.this, photoFile);
                                } else {
                                    // requestPermissions exists only from API 23. Below that, a
                                    // missing permission just returns with nothing requested.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(
                                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                cameraRequestCode);
                                    }
                                    // 申请权限时弹窗保持显示
                                    return;
                                }
                                break;
                            case R.id.btn_pick_photo://从相册中选择
                                if (ActivityCompat.checkSelfPermission(PerfectPersonalInfoActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                        ActivityCompat.checkSelfPermission(PerfectPersonalInfoActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    PhotoUtil.openGallery(PerfectPersonalInfoActivity.this);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                storageRequestCode);
                                    }
                                    // 申请权限时弹窗保持显示
                                    return;
                                }
                                break;
                        }
                        // This line is reached only through a break, that is, after an action was
                        // launched or for another id. Returning early for permissions skips it.
                        picPopupWindow.dismiss();
                    }
                },ResourceUtils.getString(R.string.set_portrait),
                        ResourceUtils.getString(R.string.to_select_photo_album),
                        getResources().getString(R.string.to_take_photo));
                // Anchored to the root perfectLayout at bottom centre, so it slides in at the
                // bottom of the screen.
                picPopupWindow.showAtLocation(perfectLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.man_portrait_button://选择男头像
                // The man and woman buttons form a pair. Each tap shows one selected and the other
                // unchecked, and sets sex to match.
                manPortraitButton.setImageResource(R.drawable.boy_selected_state);
                womanPortraitButton.setImageResource(R.drawable.girl_unchecked_state);
                sex = 1;
                break;
            case R.id.woman_portrait_button://选择女头像
                womanPortraitButton.setImageResource(R.drawable.girl_selected_state);
                manPortraitButton.setImageResource(R.drawable.boy_unchecked_state);
                sex = 2;
                break;
            case R.id.two_board_button://二饼
                // The board buttons work the same way: the chosen one gets the filled circle
                // background, the other the edit-text shape.
                twoBoardButton.setBackgroundResource(R.drawable.color_25b8c9_circle_shape);
                oneBoardButton.setBackgroundResource(R.drawable.login_register_edittext_shape);
                boardType = 2;
                break;
            case R.id.one_board_button://一饼
                oneBoardButton.setBackgroundResource(R.drawable.color_25b8c9_circle_shape);
                twoBoardButton.setBackgroundResource(R.drawable.login_register_edittext_shape);
                boardType = 1;
                break;
            case R.id.ok_button://完成
                // Checks run in order: sex, then nickname, then board. Only the first failure is
                // toasted, and the portrait is optional. The nickname test is exact equality with
                // "", so a nickname of a single space passes.
                if (sex == 0){
                    ToastUtils.show(this, R.string.please_select_sex);
                } else if (nickNameEdit.getText().toString().equals("")){
                    ToastUtils.show(this, R.string.please_input_nick);
                } else if (boardType == 0){
                    ToastUtils.show(this, R.string.please_select_preference);
                }else {
                    presenter.perfectUserInfo(portraitBase64,nickNameEdit.getText().toString(),sex,boardType);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled gallery pick, photo or crop leaves photoFile, portraitBase64 and the
        // portrait view unchanged.
        if (resultCode != RESULT_CANCELED) {
            // Codes 1, 2 and 3 carry the gallery, camera and crop results, per the case labels.
            switch (requestCode) {
                case 1://从相册选择返回
                    LogCus.d("设置头像 从相册中选择之后");
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = getContentResolver().openInputStream(data.getData());
                        fos = new FileOutputStream(photoFile);
                        PhotoUtil.copyStream(is, fos);
                        // Closing before startCropImage flushes the copy to disk first. On any
                        // exception only a log is written, and no crop starts.
                        fos.close();
                        is.close();
                        // Passes 340 as its size argument, the same value the camera path uses.
                        PhotoUtil.startCropImage(this, 340, photoFile);
                    } catch (Exception e) {
                        LogCus.e("EditUserInfoActivity", "Error while creating temp file");
                    } finally {
                        try { if (fos != null) fos.close(); } catch (Exception ignored) { }
                        try { if (is != null) is.close(); } catch (Exception ignored) { }
                    }
                    break;
                case 2://拍照返回
                    LogCus.d("设置头像 拍照之后");
                    // The camera already wrote into photoFile, so the crop starts directly.
                    PhotoUtil.startCropImage(this, 340, photoFile);
                    break;
                case 3://裁切返回
                    LogCus.d("照片裁切之后");
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCropResult(Intent data) {
        // The "image-path" extra only gates the update. The bitmap and Base64 are both read from
        // photoFile, so the crop must write its output there.
        String thumbPath = data.getStringExtra("image-path");
        if(null != thumbPath){
            Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getPath());
            // The image is encoded even when decoding fails, so portraitBase64 can update while
            // the view keeps its old image.
            portraitBase64 = ResourceUtils.encodeBase64File(photoFile);
            if(null != bitmap)
                portraitImageview.setImageBitmap(bitmap);
            hasPortrait = true;
        }
    }


    @Override
    public void showProgressBar() {
        // Called by the presenter through CommonInter, presumably around the submit request.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // Unlike showProgressBar, this one tolerates a null progressBar.
        if(null != progressBar)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(this,s);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Dispatches on the request code sent from the popup. An empty grantResults does nothing.
        switch (requestCode){
            case cameraRequestCode:
                if (null != grantResults && grantResults.length > 0) {
                    // Only the first result is checked, CAMERA here and READ_EXTERNAL_STORAGE
                    // below, matching the order passed to requestPermissions.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // Rebuilds photoFile as in init, now that storage access is granted,
                        // before the camera writes to it.
                        HBCache.initCacheDir(this);
                        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                            photoFile = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
                        } else
                            photoFile = new File(this.getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);

                        PhotoUtil.takePicture(this, photoFile);

                    } else {
                        ToastUtils.show(this, "使用照相机的权限未开启");
                    }
                }
                break;

            case storageRequestCode:
                if (null != grantResults && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Opens the gallery directly. The popup stayed open because the permission
                        // request returned early.
                        PhotoUtil.openGallery(this);

                    } else {
                        ToastUtils.show(this, "读取存储卡的权限未开启");
                    }
                }
                break;
        }
        // The superclass still receives every result after the handling here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
