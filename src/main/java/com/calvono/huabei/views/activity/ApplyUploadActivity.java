/*
 * Runs the screen where a logged-in user applies to upload photos. It shows the user's nickname
 * and phone, and collects a creator name, the weixin text, two sample photos and, when the extra
 * box is checked, an email and a handheld ID photo. It then hands a filled ClubModel to the
 * presenter. Sample photos arrive over the event bus into photos, placed by imageIndex. The ID
 * photo returns through onActivityResult into tempPhotoFile, with its path kept in imagePath.
 * Permission answers go through onRequestPermissionsResult, which resumes the blocked action.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ApplyUploadDataEveBus;
import com.calvono.huabei.model.ApplyUploadOkEveBus;
import com.calvono.huabei.model.ClubModel;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.presenters.Presenter_ApplyUpload;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.SelectPicPopupWindow;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Serves as the presenter's CommonInter view, which covers the progress bar and toasts. It is also
 * the click listener for the header buttons, both photo slots, the ID photo and submit.
 */
public class ApplyUploadActivity extends BaseActivity implements View.OnClickListener , CommonInter {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.must_write_hint_layout)
    RelativeLayout mustWriteHintLayout;
    @InjectView(R.id.nickname)
    TextView nickname;
    @InjectView(R.id.nickname_text)
    TextView nicknameText;
    @InjectView(R.id.nickname_layout)
    RelativeLayout nicknameLayout;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.phone_text)
    TextView phoneText;
    @InjectView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @InjectView(R.id.creator_name)
    TextView creatorName;
    @InjectView(R.id.creator_name_edit)
    EditText creatorNameEdit;
    @InjectView(R.id.creator_name_layout)
    RelativeLayout creatorNameLayout;
    @InjectView(R.id.weixin_text)
    TextView weixinText;
    @InjectView(R.id.weixin_edit)
    EditText weixinEdit;
    @InjectView(R.id.weixin_layout)
    RelativeLayout weixinLayout;
    @InjectView(R.id.image_one)
    ImageView imageOne;
    @InjectView(R.id.image_two)
    ImageView imageTwo;
    @InjectView(R.id.apply_other_box)
    CheckBox applyOtherBox;
    @InjectView(R.id.email_text)
    TextView emailText;
    @InjectView(R.id.email_edit)
    EditText emailEdit;
    @InjectView(R.id.email_layout)
    RelativeLayout emailLayout;
    @InjectView(R.id.identity_image)
    ImageView identityImage;
    @InjectView(R.id.other_upload_layout)
    LinearLayout otherUploadLayout;
    @InjectView(R.id.submit_button)
    Button submitButton;
    @InjectView(R.id.apply_upload_layout)
    RelativeLayout applyUploadLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * A new popup is built on each tap of the ID photo. Its listener dismisses it unless it is
     * waiting for a permission answer.
     */
    private SelectPicPopupWindow picPopupWindow;

    /**
     * Chosen once in onStart and reused both as the camera target and as the destination of the
     * gallery copy. A later pick overwrites the contents of the same file.
     */
    private File tempPhotoFile; //拍照后保存的临时文件

    /**
     * These three codes are only sent with permission requests, and onRequestPermissionsResult
     * switches on them. They are separate from the result codes 1 and 2 that onActivityResult
     * handles.
     */
    private final int cameraRequestCode = 170, albumRequestCode = 173 , galleryRequestCode = 174;
    /**
     * Stays empty until an ID photo is copied or taken, and a failed gallery copy resets it to
     * empty. Submit treats empty as missing only when applyOtherBox is checked.
     */
    private String imagePath = ""; //上传手持身份证半身照

    private Presenter_ApplyUpload presenter; //逻辑层

    /**
     * Set before the picker opens, and read when a single-photo event arrives. Its initial value
     * of 0 matches no case, so such an event is ignored until a slot has been tapped.
     */
    private int imageIndex; //1 代表第一张图，2 代表第二张图
    private ClubModel club; //申请上传bean
    /**
     * Order matters: on submit, index 0 becomes the scenery image and index 1 the people image. An
     * entry can be null while only one slot is filled; for example, filling slot two first gives
     * [null, photo].
     */
    private List<NativePhotoModel> photos; //本地上传的图片集合
    /**
     * Lets a multi-photo event show photo i in thumbnail i without a switch on the index.
     */
    private List<ImageView> imageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_upload);

        // Views must be bound before initViews touches them. Registering on the bus here means
        // picker events sent after this point reach the subscriber methods below.
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);

        //布局初始化
        initViews();
        
        initListeners();
    }

    /**
     * The other-upload section starts hidden to match the unchecked box. The presenter is created
     * only if absent, and club is a single object that submit fills field by field.
     */
    private void initViews() {
        themeNameText.setText(R.string.apply_photo_upload);
        rightButton.setImageResource(R.drawable.trail_help);

        otherUploadLayout.setVisibility(View.GONE);
        nicknameText.setText(LoginManager.getUserLogined(this).getNickname());
        phoneText.setText(LoginManager.getUserLogined(this).getPhone());

        if (presenter == null) {
            presenter = new Presenter_ApplyUpload(this, this);
        }

        imageViews = new ArrayList<>();
        imageViews.add(imageOne);
        imageViews.add(imageTwo);

        photos = new ArrayList<>();

        club = new ClubModel();
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        imageOne.setOnClickListener(this);
        imageTwo.setOnClickListener(this);
        identityImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Shows the email and ID-photo section only while the box is checked. Submit requires
        // those two fields only in the same case.
        applyOtherBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    otherUploadLayout.setVisibility(View.VISIBLE);
                } else {
                    otherUploadLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Picks the name once per instance. On external storage the name is huabei_<millis>.jpg.
        // On internal storage the fixed name from PhotoUtil is reused.
        if (tempPhotoFile != null) {
            return;
        }
        // External storage is used only when its state is exactly MEDIA_MOUNTED; any other state
        // falls back to the app's files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //文件存储在SD卡里面
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "huabei_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        } else {
            //文件存储在手机内置存储空间内
            tempPhotoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
        }
    }

    /**
     * Each slot tap records imageIndex before checking permissions. So even when a permission
     * prompt comes first, the later picker result still lands in the slot that was tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button:
                //使用帮助
                ToggleActivityUtils.toCommonWebviewActivity(this, 3);
                break;
            case R.id.image_one:
                //添加图片
                imageIndex = 1;
                // Opens the picker directly only when both read and write storage are granted.
                // Otherwise, on API 23 or later, it requests both under albumRequestCode, and
                // onRequestPermissionsResult then opens the picker.
                if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ToggleActivityUtils.toPhonePhotoActivity(this, null, "Apply", true);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ApplyUploadActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, albumRequestCode);
                    }
                }
                break;
            // Same flow as the first slot, differing only in imageIndex.
            case R.id.image_two:
                //添加图片
                imageIndex = 2;
                if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ToggleActivityUtils.toPhonePhotoActivity(this, null, "Apply", true);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ApplyUploadActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, albumRequestCode);
                    }
                }
                break;
            case R.id.identity_image:
                //手持身份证照片
                showSelectPicPopup(R.string.update_identity, R.string.to_select_photo_album, R.string.to_take_photo);
                break;
            case R.id.submit_button:
                // Checks stop at the first failure, with a toast, in this order: network, creator
                // name, two sample photos, then email and ID photo only when the box is checked.
                // An empty creator name is caught, but a name of only spaces passes.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtils.show(this, R.string.no_network_hint);
                    return;
                }

                //提交上传
                if (creatorNameEdit.getText().toString().equals("")) {
                    ToastUtils.show(this, "创建人姓名不能为空");
                    return;
                } else if (photos.size() < 2 || photos.contains(null)) {
                    ToastUtils.show(this, "上传的样片不能少于两张");
                    return;
                } else if (applyOtherBox.isChecked() && emailEdit.getText().toString().equals("")) {
                    ToastUtils.show(this, "电子邮箱不能为空");
                    return;
                } else if (applyOtherBox.isChecked() && imagePath.equals("")) {
                    ToastUtils.show(this, "请上传手持身份证半身照");
                    return;
                }

                // Optional values are copied as typed even when empty. The email is copied whether
                // or not the box is checked.
                club.setReal_name(creatorNameEdit.getText().toString());
                club.setWechat(weixinEdit.getText().toString());
                club.setScenery_image_path(photos.get(0).getPath());
                club.setPeople_image_path(photos.get(1).getPath());
                club.setImage_path(imagePath);
                club.setIs_computer_upload(applyOtherBox.isChecked());
                club.setEmail(emailEdit.getText().toString());

                // Hands the filled club to the presenter, which was built with this activity as
                // its CommonInter view.
                presenter.getPhotoToken(club, 1);
                break;
        }
    }

    /**
     * 弹出选择图片窗口
     */
    private void showSelectPicPopup(int title, int leftText, int rightText) {
        picPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The gallery needs read and write storage, and the camera needs camera and
                    // write storage. When they are granted, the action starts and the popup
                    // closes. When they are not, a request goes out under that action's own code.
                    case R.id.btn_pick_photo:
                        //打开相册
                        if ( ActivityCompat.checkSelfPermission(ApplyUploadActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(ApplyUploadActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            PhotoUtil.openGallery(ApplyUploadActivity.this);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ApplyUploadActivity.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, galleryRequestCode);
                            }
                            //等待授权结果，窗口保持打开
                            return;
                        }
                        break;
                    case R.id.btn_take_photo:
                        //打开照相机
                        if ( ActivityCompat.checkSelfPermission(ApplyUploadActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(ApplyUploadActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            PhotoUtil.takePicture(ApplyUploadActivity.this, tempPhotoFile);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ApplyUploadActivity.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraRequestCode);
                            }
                            //等待授权结果，窗口保持打开
                            return;
                        }
                        break;
                }
                // Reached after the gallery or camera has been started, or after a click on any
                // other id.
                picPopupWindow.dismiss();
            }
        }, ResourceUtils.getString(title), ResourceUtils.getString(leftText), getResources().getString(rightText));
        picPopupWindow.showAtLocation(applyUploadLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED is skipped, so any other result code is handled. Request code 1 is
        // treated as a gallery pick and 2 as a camera shot, both for the ID photo.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    //从相册中选择之后
                    LogCus.d("设置头像 从相册中选择之后");
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = getContentResolver().openInputStream(data.getData());
                        fos = new FileOutputStream(tempPhotoFile);
                        PhotoUtil.copyStream(is, fos);
                        // Streams are closed here on success. The finally block closes them again
                        // through closeQuietly, which also covers the failure path.
                        fos.close();
                        is.close();
                        ImageUtils.showNetworkImg(this, identityImage, tempPhotoFile.getPath(), R.drawable.default_card);
                    } catch (Exception e) {
                        LogCus.e("EditUserInfoActivity", "Error while creating temp file");
                        imagePath = "";
                        // This break leaves the switch only after finally has run, so the
                        // assignment below is skipped and imagePath stays empty.
                        break;
                    } finally {
                        closeQuietly(fos);
                        closeQuietly(is);
                    }
                    // Set after the try, and only when the copy succeeded.
                    imagePath = tempPhotoFile.getPath();
                    break;
                case 2:
                    //拍照之后
                    Bitmap bitmap = BitmapFactory.decodeFile( tempPhotoFile.getPath());

                    int degree = PhotoUtil.readPictureDegree( tempPhotoFile.getPath());
                    Bitmap rotatedBitmap = PhotoUtil.rotaingImageView(degree, bitmap);
                    String path = PhotoUtil.saveBitmapToSD( this,  tempPhotoFile.getName(), rotatedBitmap);
                    ImageUtils.showNetworkImg(this, identityImage, path, R.drawable.default_card);
                    bitmap.recycle();
                    imagePath = tempPhotoFile.getPath();
                    break;

            }
        }
        // The superclass receives every result, including cancelled ones and codes not handled
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 回调获取相册照片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyUploadDataEveBus data) {
        // Runs on the main thread. A null or empty list is ignored. A single photo fills the slot
        // chosen by imageIndex, and a larger list replaces photos wholesale.
        if (data.datas != null && data.datas.size() > 0) {
            if (data.datas.size() == 1) {
                switch (imageIndex) {
                    case 1:
                        //第一张图
                        ImageUtils.showNetworkImg(this, imageOne, data.datas.get(0).getPath(), R.drawable.default_card);
                        // Replaces the entry for this slot, padding the list when needed.
                        setPhoto(0, data.datas.get(0));
                        break;
                    case 2:
                        //第二张图
                        ImageUtils.showNetworkImg(this, imageTwo, data.datas.get(0).getPath(), R.drawable.default_card);
                        setPhoto(1, data.datas.get(0));
                        break;
                }
            } else {
                photos.clear();
                // photos now refers to the event's own list, so later setPhoto calls write into
                // that list.
                photos = data.datas;
                // For example, an event with two photos shows the first in imageOne and the second
                // in imageTwo. This matches the scenery and people order used on submit.
                for (int i = 0; i < photos.size(); i ++) {
                    ImageUtils.showNetworkImg(this, imageViews.get(i), photos.get(i).getPath(), R.drawable.default_card);
                }
            }
        }
    }

    /**
     * Pads with nulls up to index, then sets the entry. For example, index 1 on an empty list adds
     * two nulls and sets position 1, giving [null, photo]. An existing entry is overwritten.
     */
    private void setPhoto(int index, NativePhotoModel photo) {
        while (photos.size() <= index) {
            photos.add(null);
        }
        photos.set(index, photo);
    }

    /**
     * Accepts null, so the finally block works whether or not each stream was opened. An
     * IOException thrown by close is dropped.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 申请上传成功 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyUploadOkEveBus data) {
        // Only a successful event opens the dialog; a failed one does nothing here.
        if (data.isSuccess) {
            showSuccessDialog();
        }
    }

    @Subscribe
    public void onEvent(Boolean ok) {

    }

    /**
     * Any click closes the dialog, but only a click on know_button also finishes the activity.
     */
    private void showSuccessDialog() {
        View view = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closeKnowDiaog();
                if (v.getId() == R.id.know_button) {
                    finish();
                }
            }
        }, this, view, getResources().getString(R.string.apply_upload_success_hint), getResources().getString(R.string.know));
    }

    @Override
    public void showProgressBar() {
        // progressBar is null after ButterKnife.reset in onDestroy, so a late presenter call does
        // nothing instead of throwing.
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
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Resumes the action that asked for permission, chosen by request code, and decides on
     * grantResults[0]. An empty result array does nothing, and the superclass is called in every
     * case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode:
                //调用照相机
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtil.takePicture(this, tempPhotoFile);
                    } else {
                        //取消赋权
                        ToastUtils.show(this, "使用照相机的权限未开启");
                    }
                }
                break;
            case albumRequestCode:
                //打开相册
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Reopens the photo picker screen. imageIndex, set before the request,
                        // still names the slot the result will fill.
                        ToggleActivityUtils.toPhonePhotoActivity(this, null, "Apply", true);
                    } else {
                        //取消赋权
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
            case galleryRequestCode:
                //打开相册
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtil.openGallery(this);
                    } else {
                        //取消赋权
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views and drops the bus registration, so events posted after
        // destruction are no longer delivered to this instance.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
