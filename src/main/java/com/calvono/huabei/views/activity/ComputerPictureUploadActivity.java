/*
 * Collects an application for uploading photos from a computer: an ID photo from the camera or the
 * gallery, six text fields and a shooting-time choice. Tapping the header's right-hand text checks
 * these in a fixed order, fills a ClubModel and passes it to Presenter_ApplyUpload.getPhotoToken.
 * The activity hands itself to the presenter as a CommonInter, whose methods toggle the progress
 * bar and show toasts. Both photo sources write into photoFile, which onStart creates, and its
 * path is stored in imagePath, which submission requires. Success arrives as an
 * ApplyUploadOkEveBus event on HermesEventBus; it updates the stored user and shows a dialog whose
 * button closes the page.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ApplyUploadOkEveBus;
import com.calvono.huabei.model.ClubModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_ApplyUpload;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.SelectPicPopupWindow;
import com.calvono.huabei.views.customview.ShootTimePopupWindow;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/***
 * Description:申请电脑照片（COMPUTER）上传页面
 */
public class ComputerPictureUploadActivity extends BaseActivity implements View.OnClickListener, CommonInter {

    /**
     * The injected fields are set by ButterKnife.inject in onCreate and nulled by
     * ButterKnife.reset in onDestroy. They have no access modifier because the injector in this
     * package writes them directly.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.idenfy_image)
    ImageView idenfyImage;
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.idenfy_edit)
    EditText idenfyEdit;
    @InjectView(R.id.email_edit)
    EditText emailEdit;
    @InjectView(R.id.resort_edit)
    EditText resortEdit;
    @InjectView(R.id.camera_edit)
    EditText cameraEdit;
    @InjectView(R.id.time_text)
    TextView timeText;
    @InjectView(R.id.content_edit)
    EditText contentEdit;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.activity_computer_picture_upload)
    RelativeLayout activityComputerPictureUpload;

    private Presenter_ApplyUpload presenter;
    private ShootTimePopupWindow shootTimePopup;
    private SelectPicPopupWindow photoPopup;
    /**
     * These codes are used only for runtime permission prompts. Being constant variables, they can
     * serve as case labels in onRequestPermissionsResult. Camera and gallery results come back to
     * onActivityResult under other codes.
     */
    private final int cameraRequestCode = 123;
    private final int galleryRequestCode = 133;
    /**
     * One file serves as the target for both a camera capture and a gallery copy, so a new photo
     * of either kind replaces the previous one. It stays null until onStart runs.
     */
    private File photoFile;

    /**
     * Stays empty until a camera or gallery result succeeds, and the submit check treats empty as
     * "no photo yet".
     */
    private String imagePath = "";
    /**
     * Stays empty until a button in the time popup sets it. It holds the label shown in timeText
     * and is sent as shooting_time.
     */
    private String shootTime = "";

    /**
     * A single model is created per page instance and refilled on every successful submit.
     */
    private ClubModel clubModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_computer_picture_upload);
        // This must come after setContentView, because injection looks the ids up in the inflated
        // layout. init and initListeners then depend on the injected views.
        ButterKnife.inject(this);
        // Pairs with the unregister in onDestroy. onEventMainThread receives events only while
        // this page is registered.
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    /***
     * 初始化页面数据
     */
    private void init() {
        themeNameText.setText("申请电脑照片上传");
        filterNameText.setText("提交");
        filterNameText.setTextColor(ContextCompat.getColor(this, R.color.color_25b8c9));
        if (presenter == null) {
            // The activity is passed twice, once as the context and once as the CommonInter
            // callback.
            presenter = new Presenter_ApplyUpload(this,this);
        }
        clubModel = new ClubModel();
    }

    /***
     * 点击监听事件
     */
    private void initListeners() {
        // Only these four views get this listener, and onClick dispatches on their ids.
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        idenfyImage.setOnClickListener(this);
        timeText.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (photoFile != null) {
            return;
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // photoFile is built on the first onStart and kept afterwards, so its path stays the
            // same when the page returns to the foreground. With mounted external storage the
            // name is "huabei_" plus the current millisecond count plus ".jpg". Otherwise it is a
            // fixed name in the app's private files directory.
            photoFile = new File(Environment.getExternalStorageDirectory(), "huabei_"
                    + String.valueOf(System.currentTimeMillis()) + ".jpg");
        } else {
            // This fixed name is reused each time the page is created, so a new photo overwrites
            // the previous one in this directory.
            photoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /***
             * 可能拍照的时间
             */
            case R.id.time_text:
                showShootTimePopup();
                break;
            /***
             * 返回 结束当前页面
             */
            case R.id.left_back_button:
                this.finish();
                break;
            /***
             * 身份证照片
             */
            case R.id.idenfy_image:
                showPhotoPopup(R.string.update_identity, R.string.to_select_photo_album, R.string.to_take_photo);
                break;
            /***
             * 发布点击事件
             */
            case R.id.filter_name_text:
                // Every field is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String name = nameEdit.getText().toString().trim();
                String idenfy = idenfyEdit.getText().toString().trim();
                String email = emailEdit.getText().toString().trim();
                String resort = resortEdit.getText().toString().trim();
                String camera = cameraEdit.getText().toString().trim();
                String content = contentEdit.getText().toString().trim();

                // With no network, no field is checked and only the no-network hint appears.
                if(NetWorkUtils.isNetworkConnected()){

                    // Each check that fails shows its toast and breaks out of the switch, so only
                    // the first missing item is reported. For example, with a photo but no name,
                    // only the name prompt appears, even if every other field is also empty.
                    if(imagePath.equals("")){
                        ToastUtils.show(this, "请上传手持身份证原件半身照");
                        break;
                    }
                    if(name.equals("")){
                        ToastUtils.show(this, "请填写您的姓名");
                        break;
                    }
                    if(idenfy.equals("")){
                        ToastUtils.show(this, "请填写您的身份证号");
                        break;
                    }
                    if(email.equals("")){
                        ToastUtils.show(this, "请填写您的电子邮箱");
                        break;
                    }
                    if(resort.equals("")){
                        ToastUtils.show(this, "请填写经常出没的雪场");
                        break;
                    }
                    if(camera.equals("")){
                        ToastUtils.show(this, "请填写您的常用相机型号");
                        break;
                    }
                    if(shootTime.equals("")){
                        ToastUtils.show(this, "请填写可能的拍摄时间");
                        break;
                    }
                    if(content.equals("")){
                        ToastUtils.show(this, "请描述您的个人拍摄经验");
                        break;
                    }
                    // length counts UTF-16 chars. A 49-character description gets this toast,
                    // while one of 50 characters passes on to the model.
                    if(!content.equals("") && content.length()<50){
                        ToastUtils.show(this, "描述的拍摄经验不能少于50个字");
                        break;
                    }

                    // The model is filled only after every check passes, so a rejected submit
                    // leaves clubModel with whatever the previous successful submit put there.
                    clubModel.setImage_path(imagePath);
                    clubModel.setReal_name(name);
                    clubModel.setId_number(idenfy);
                    clubModel.setEmail(email);
                    clubModel.setSki_ranches(resort);
                    clubModel.setCamera_mode(camera);
                    clubModel.setShooting_time(shootTime);
                    clubModel.setShooting_experience(content);
                    clubModel.setIs_computer_upload(true);

                    presenter.getPhotoToken(clubModel, 3);
                }else{
                    ToastUtils.show(this, R.string.no_network_hint);
                }

                break;
        }
    }

    /***
     * 显示可能拍照的时间
     */
    private void showShootTimePopup() {
        // Each tap builds a new popup and stores it in shootTimePopup, so the listener dismisses
        // the popup it belongs to.
        shootTimePopup = new ShootTimePopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_one:
                        shootTime = "平日";
                        break;
                    case R.id.btn_two:
                        shootTime = "周末";
                        break;
                    case R.id.btn_three:
                        shootTime = "节假日";
                        break;
                    case R.id.btn_four:
                        shootTime = "全部时间";
                        break;
                    // An id other than the four buttons leaves shootTime unchanged, yet that value
                    // is still written to timeText and the popup still closes.
                    default:
                        break;
                }
                timeText.setText(shootTime);
                shootTimePopup.dismiss();
            }
        });
        shootTimePopup.showAtLocation(activityComputerPictureUpload, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /***
     * 显示拍照和相册的选择界面
     */
    private void showPhotoPopup(int titleId, int photoId, int cameraId) {
        // Each tap builds a new photo popup, and its listener checks the runtime permission before
        // opening the gallery or camera.
        photoPopup = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_pick_photo:// 相册选择
                        if (ActivityCompat.checkSelfPermission(ComputerPictureUploadActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Activity.requestPermissions exists only from API 23, hence this
                            // guard. Below it, no prompt is made and the listener just returns
                            // with the popup still open.
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        galleryRequestCode);
                            }
                            // 申请权限时弹窗保持显示
                            return;
                        } else
                            PhotoUtil.openGallery(ComputerPictureUploadActivity.this);
                        break;
                    case R.id.btn_take_photo:// 拍照

                        if (ActivityCompat.checkSelfPermission(ComputerPictureUploadActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA},
                                        cameraRequestCode);
                            }
                            // 申请权限时弹窗保持显示
                            return;
                        } else
                            PhotoUtil.takePicture(ComputerPictureUploadActivity.this, photoFile);
                        break;
                    default:
                        break;
                }
                // Reached only when the permission was already granted, or when another id was
                // tapped.
                photoPopup.dismiss();
            }
        }, ResourceUtils.getString(titleId),
                ResourceUtils.getString(photoId), getResources().getString(cameraId));
        // The popup is anchored on the root layout, so it appears at the bottom centre of the
        // whole page.
        photoPopup.showAtLocation(activityComputerPictureUpload,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery pick leaves imagePath and the preview as they were. Any
        // other result code is handled.
        if (resultCode != RESULT_CANCELED) {
            // Results are matched on codes 2 and 1. The two request-code fields are used only for
            // permission prompts.
            switch (requestCode) {
                case 2:// 拍照
                    ImageUtils.showNetworkImg(ComputerPictureUploadActivity.this,
                            idenfyImage, photoFile.getPath(), R.drawable.default_card);
                    // The preview loads from photoFile's path, and that same path is kept as
                    // imagePath for submit.
                    imagePath = photoFile.getPath();
                    break;

                case 1:// 从相册中选择
                    LogCus.d("设置头像 从相册中选择之后");
                    InputStream is = null;
                    FileOutputStream fos = null;
                    // The picked content is copied into photoFile, so imagePath points at
                    // photoFile whichever source was used.
                    try {
                        is = getContentResolver().openInputStream(
                                data.getData());
                        fos = new FileOutputStream(photoFile);
                        PhotoUtil.copyStream(is, fos);
                        // On success the streams are closed here and then again in finally. A
                        // second close of a closed stream has no effect.
                        fos.close();
                        is.close();
                        ImageUtils.showNetworkImg(ComputerPictureUploadActivity.this,
                                idenfyImage, photoFile.getPath(), R.drawable.default_card);
                        imagePath = photoFile.getPath();

                    } catch (Exception e) {
                        LogCus.e("EditUserInfoActivity",
                                "Error while creating temp file");
                    } finally {
                        closeQuietly(fos);
                        closeQuietly(is);
                    }
                    break;
            }
        }
        // The superclass receives every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accepts null for a stream that was never opened. It swallows IOException, so cleanup in
     * finally neither throws nor replaces an exception already raised.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls made after ButterKnife.reset has cleared the field in
        // onDestroy.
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
        ToastUtils.show(this, message);
    }

    /***
     * 申请认证成功之后，需显示知道了对话框
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyUploadOkEveBus event) {
        // mIsViewDestroyed is read from BaseActivity. The event is ignored when that flag is set
        // or when the event reports no success.
        if (event != null && event.isSuccess && !mIsViewDestroyed) {

            PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(ComputerPictureUploadActivity.this);
            if(userBean!=null){
                // The stored logged-in user's computer upload status is set to 0 and saved back,
                // so later reads through LoginManager see it. With no stored user, only the dialog
                // is shown.
                userBean.setUser_computer_upload_status(0);
                LoginManager.saveUserLogined(ComputerPictureUploadActivity.this, userBean);
            }

            showSuccessDialog(event.message);
        }

    }


    /***
     * 申请认证成功之后，需显示知道了对话框
     *
     */
    private void showSuccessDialog(String message){
        // The view is inflated without a parent and passed to ViewUtils.showKnowDiaog, together
        // with the event's message and the button text.
        View view = View.inflate(ComputerPictureUploadActivity.this, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    // Only the know_button id closes the page; other ids reaching this listener do
                    // nothing.
                    case R.id.know_button:
                        ComputerPictureUploadActivity.this.finish();
                        break;
                }
            }
        }, ComputerPictureUploadActivity.this, view, message, "知道了");
    }

    /**
     * No threadMode is given, so this receives Boolean events on the posting thread, and its body
     * does nothing with them.
     */
    @Subscribe
    public void onEvent(Boolean loginout) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is read, since each request here asks for a single
        // permission. An empty result array leads to no action and no toast.
        switch (requestCode) {
            case galleryRequestCode:// 相册
                if (grantResults != null && grantResults.length > 0) {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The photo popup was left open when the prompt began, and it stays open
                        // after the gallery or camera is launched from here.
                        PhotoUtil.openGallery(ComputerPictureUploadActivity.this);
                    } else {
                        ToastUtils.show(this, "读取存储卡的权限未开启");
                    }
                }

                break;

            case cameraRequestCode:// 拍照

                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // This is the same photoFile that onActivityResult later reads under code
                        // 2.
                        PhotoUtil.takePicture(ComputerPictureUploadActivity.this, photoFile);
                    } else {
                        ToastUtils.show(this, "使用照相机的权限未开启");
                    }
                }

                break;
        }

        // The superclass receives every permission result, including codes not handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the view fields are null, which is why showProgressBar and hideProgressBar
        // check for null.
        ButterKnife.reset(this);
        // Unregistering here stops ApplyUploadOkEveBus and Boolean events from reaching the
        // destroyed page.
        HermesEventBus.getDefault().unregister(this);
    }
}
