/*
 * Lets the user edit a profile passed in through the intent: avatar, background, nickname, gender,
 * birthday, preference and signature. onCreate binds the views, registers on the HermesEventBus
 * and then fills the views from the UserBean. onClick opens popups, a date picker or other
 * activities, and each choice ends in presenter.editUserInfo(value, fieldCode). Picture edits go
 * from the gallery or camera into one shared temp file, then through cropping, then into base64
 * before they are sent. photoTarget selects the crop size and the field code. Text and choice
 * fields update on screen when EditContentEveBus events arrive.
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
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.EditContentEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_EditUserInfo;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.customview.CircleImageView;
import com.calvono.huabei.views.customview.SelectPicPopupWindow;
import com.calvono.huabei.views.customview.slidedatetimepicker.SlideDateTimeListener;
import com.calvono.huabei.views.customview.slidedatetimepicker.SlideDateTimePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 编辑个人信息
 */
public class EditUserInfoActivity extends BaseFragmentActivity implements View.OnClickListener,
        CommonInter {
    /**
     * The intent extra key under which init expects a Serializable UserBean. The extra must be
     * present, because init dereferences the extras and the bean without any check.
     */
    public static final String TAG_PERSONAL_INFO = "EditUserInfoActivity.tag_personal_info";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.go_one)
    ImageButton goOne;
    @InjectView(R.id.portrait_imageview)
    CircleImageView portraitImageview;
    @InjectView(R.id.edit_portrait_layout)
    RelativeLayout editPortraitLayout;
    @InjectView(R.id.edit_bg_layout)
    RelativeLayout editBgLayout;
    @InjectView(R.id.go_two)
    ImageButton goTwo;
    @InjectView(R.id.nickname_text)
    TextView nicknameText;
    @InjectView(R.id.edit_nickname_layout)
    RelativeLayout editNicknameLayout;
    @InjectView(R.id.go_three)
    ImageButton goThree;
    @InjectView(R.id.gender_text)
    TextView genderText;
    @InjectView(R.id.edit_gender_layout)
    RelativeLayout editGenderLayout;
    @InjectView(R.id.go_four)
    ImageButton goFour;
    @InjectView(R.id.birth_text)
    TextView birthText;
    @InjectView(R.id.edit_birth_layout)
    RelativeLayout editBirthLayout;
    @InjectView(R.id.go_five)
    ImageButton goFive;
    @InjectView(R.id.prefer_text)
    TextView preferText;
    @InjectView(R.id.edit_prefer_layout)
    RelativeLayout editPreferLayout;
    @InjectView(R.id.go_six)
    ImageButton goSix;
    @InjectView(R.id.sign_text)
    TextView signText;
    @InjectView(R.id.edit_sign_layout)
    RelativeLayout editSignLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.edit_user_info_layout)
    RelativeLayout editUserInfoLayout;
    @InjectView(R.id.edit_equip_layout)
    RelativeLayout editEquipLayout;


    /**
     * The profile being edited. Its birthday is held in seconds, which is why every conversion to
     * a Date or a millisecond value multiplies by 1000.
     */
    private PersonalCenterInfo.DataBean.UserBean userInfo;
    private Presenter_EditUserInfo presenter;
    private SelectPicPopupWindow popupWindow;
    /**
     * The camera and gallery request codes are used only for runtime permission requests, and
     * onRequestPermissionsResult matches on them. They are separate from the activity result codes
     * 1, 2 and 3.
     */
    private final int cameraRequestCode = 123;
    private final int galleryRequestCode = 133;
    /**
     * One file is shared by the gallery copy, the camera output, the crop input and
     * handleCropResult, so each step reads what the step before it wrote.
     */
    private File tempPhotoFile;
    /**
     * 1 means the avatar and 2 means the background. This value picks the crop size (1000 or 800)
     * and the presenter field code (1 or 5). While it is still 0, no crop is started.
     */
    private int photoTarget;
    /**
     * Holds the base64 text of the last cropped image sent to the presenter.
     */
    private String encodedImage = "";
    private FragmentManager fragmentManager;
    private Date birthDate;

    /**
     * Order matters: views are bound before the bus registration and before init, which
     * writes into them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        setListeners();
    }

    /**
     * Creates the presenter only once, then copies the bean's values into the views and picks
     * where the temp photo file will live.
     */
    private void init() {
        if (presenter == null) {
            presenter = new Presenter_EditUserInfo(this, this);
        }
        themeNameText.setText(R.string.edit_user_info);
        userInfo = (PersonalCenterInfo.DataBean.UserBean) getIntent().getExtras()
                .getSerializable(TAG_PERSONAL_INFO);
        ImageUtils.showNetworkImg(this, portraitImageview, userInfo.getAvatar().getX200(), R.drawable.default_portrait);
        nicknameText.setText(userInfo.getNickname());
        // This text is replaced a few lines below by the star sign, so what stays on screen is the
        // star sign rather than the raw number.
        birthText.setText(String.valueOf(userInfo.getBirthday()));
        signText.setText(userInfo.getSignature());
        // Only preferences 1 and 2 have labels. Any other value leaves the layout's default text.
        // The gender switch below follows the same rule.
        switch (userInfo.getPreference()) {
            case 1:
                preferText.setText(R.string.one_board);
                break;
            case 2:
                preferText.setText(R.string.two_board);
                break;
        }
        switch (userInfo.getGender()) {
            case 1:
                genderText.setText(R.string.sex_man);
                break;
            case 2:
                genderText.setText(R.string.sex_woman);
                break;
        }
        fragmentManager = getSupportFragmentManager();
        // The birthday in seconds is scaled to milliseconds before the month and day are taken.
        // For example, 790905600 becomes 790905600000.
        birthText.setText(DateUtil.getStarSeat(DateUtil.getMonth(userInfo.getBirthday() * 1000L), DateUtil.getDay(userInfo.getBirthday() * 1000L)));
        // Uses external storage when it is mounted, and otherwise falls back to the app's private
        // files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    PhotoUtil.TEMP_PHOTO_FILE_NAME);
        } else {
            tempPhotoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
        }
    }

    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        editPortraitLayout.setOnClickListener(this);
        editBgLayout.setOnClickListener(this);
        editNicknameLayout.setOnClickListener(this);
        editGenderLayout.setOnClickListener(this);
        editBirthLayout.setOnClickListener(this);
        editPreferLayout.setOnClickListener(this);
        editSignLayout.setOnClickListener(this);
        editEquipLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every clickable layout registered in setListeners is routed here by view id.
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.edit_portrait_layout:
                showSelectPhotoPopup(R.string.update_portrait, R.string.to_select_photo_album, R.string.to_take_photo);
                // Setting the target after the popup opens still works, because the popup's button
                // handler runs only later, when the user taps.
                photoTarget = 1;
                break;
            case R.id.edit_bg_layout:
                showSelectPhotoPopup(R.string.update_pl_bg, R.string.to_select_photo_album, R.string.to_take_photo);
                photoTarget = 2;
                break;
            case R.id.edit_nickname_layout:
                // Mode 1 edits the nickname. The new text appears on screen when an
                // EditContentEveBus event with fromWhere 1 arrives.
                ToggleActivityUtils.toEditTextInfoActivity(this,
                        userInfo.getNickname(), 1);
                break;
            case R.id.edit_gender_layout:
                // Reuses the photo popup for gender. Its pick and take buttons send 1 or 2 as
                // field code 3. The label changes only later, through an event with fromWhere 3.
                popupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_pick_photo:
                                presenter.editUserInfo(String.valueOf(1), 3);
                                break;
                            case R.id.btn_take_photo:
                                presenter.editUserInfo(String.valueOf(2), 3);
                                break;
                        }
                        popupWindow.dismiss();
                    }
                },ResourceUtils.getString(R.string.please_select_sex),ResourceUtils.getString(R.string.sex_man),getResources().getString(R.string.sex_woman));
                popupWindow.showAtLocation(editUserInfoLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.edit_birth_layout:
                showTimePicker(userInfo.getBirthday(), dateTimeListener);
                break;
            case R.id.edit_prefer_layout:
                // Same two-button popup, but for preference with field code 4. The label changes
                // through an event with fromWhere 4.
                popupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_pick_photo:
                                presenter.editUserInfo(String.valueOf(1), 4);
                                break;
                            case R.id.btn_take_photo:
                                presenter.editUserInfo(String.valueOf(2), 4);
                                break;
                        }
                        popupWindow.dismiss();
                    }
                }, ResourceUtils.getString(R.string.please_select_preference),ResourceUtils.getString(R.string.one_board),getResources().getString(R.string.two_board));
                popupWindow.showAtLocation(editUserInfoLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.edit_sign_layout:
                ToggleActivityUtils.toEditTextInfoActivity(this,
                        userInfo.getSignature(), 2);
                break;
            case R.id.edit_equip_layout:
                ToggleActivityUtils.toEquipActivity(this);
                break;
        }
    }

    /**
     * initialDate is in seconds. 0 counts as unset and opens the picker at 1995/01/01. Any other
     * value is multiplied by 1000, so 790905600 opens at 790905600000 ms.
     */
    public void showTimePicker(long initialDate, SlideDateTimeListener listener) {
        long date;
        if (initialDate == 0) {
            date = DateUtil.strToLong("1995/01/01", DateUtil.FORMAT_SPRIT);
        } else {
            date = initialDate * 1000L;
        }
        Date initial = new Date(date);
        new SlideDateTimePicker.Builder(fragmentManager)
                .setListener(listener)
                .setInitialDate(initial)
                .setTheme(1)
                .build()
                .show();
    }

    /**
     * The picker gives milliseconds. The presenter (code 6) and userInfo get seconds, while the
     * star sign is computed from milliseconds. For example, 790905600000 sends "790905600".
     */
    private SlideDateTimeListener dateTimeListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            birthDate = date;
            long stamp = date.getTime();
            presenter.editUserInfo(String.valueOf(stamp / 1000L), 6);
            userInfo.setBirthday(stamp / 1000L);
            birthText.setText(DateUtil.getStarSeat(DateUtil.getMonth(stamp), DateUtil.getDay(stamp)));
        }

    };

    /**
     * Shows a two-button picture source popup. The title and button labels come from the given
     * string resources.
     */
    private void showSelectPhotoPopup(int titleRes, int albumRes, int cameraRes) {
        popupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_pick_photo:
                        // Without the permission, a request is sent on API 23 and later, and on
                        // older versions nothing is asked. Either way the return skips dismiss, so
                        // the popup stays open.
                        if (ActivityCompat.checkSelfPermission(EditUserInfoActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                                },galleryRequestCode);
                            }
                            return;
                        }
                        PhotoUtil.openGallery(EditUserInfoActivity.this);
                        break;
                    case R.id.btn_take_photo:
                        if (ActivityCompat.checkSelfPermission(EditUserInfoActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.CAMERA
                                },cameraRequestCode);
                            }
                            return;
                        }
                        // The camera writes its picture into tempPhotoFile, which is what the
                        // result case 2 below crops.
                        PhotoUtil.takePicture(EditUserInfoActivity.this, tempPhotoFile);
                        break;
                }
                // Reached only after the gallery or camera has actually been launched.
                popupWindow.dismiss();
            }
        },ResourceUtils.getString(titleRes),ResourceUtils.getString(albumRes),getResources().getString(cameraRes));
        popupWindow.showAtLocation(editUserInfoLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /*
         * (non-Java doc)
         *
         * @see android.app.Activity#onActivityResult(int, int,
         * android.content.Intent)
         */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Case 1 handles a gallery pick, case 2 a camera shot and
        // case 3 a crop.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:// 调用Gallery返回的
                    LogCus.d("设置头像 从相册中选择之后");
                    // 照片的原始资源地址
                    try {
                        // Copies the picked content into tempPhotoFile so that cropping always
                        // works on the same file. The nested finally blocks close the output and
                        // then the input even when the copy throws. Any exception is logged and
                        // the crop is skipped.
                        InputStream inputStream = this.getContentResolver()
                                .openInputStream(data.getData());
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                            try {
                                PhotoUtil.copyStream(inputStream, fileOutputStream);
                            } finally {
                                fileOutputStream.close();
                            }
                        } finally {
                            inputStream.close();
                        }
                        switch (photoTarget) {
                            case 1:
                                PhotoUtil.startCropImage(this, 1000,
                                        tempPhotoFile);
                                break;
                            case 2:
                                PhotoUtil.startCropImage(this,
                                        800, tempPhotoFile);
                                break;
                        }
                    } catch (Exception e) {
                        LogCus.e("EditUserInfoActivity", "Error while creating temp file");
                    }
                    break;
                // No copy is needed here, because the camera already wrote to tempPhotoFile.
                case 2:// 直接从相机获取
                    LogCus.d("设置头像 拍照之后");
                    switch (photoTarget) {
                        case 1:
                            PhotoUtil.startCropImage(this, 1000,
                                    tempPhotoFile);
                            break;
                        case 2:
                            PhotoUtil.startCropImage(this, 800,
                                    tempPhotoFile);
                            break;
                    }
                    break;
                case 3:
                    LogCus.d("照片裁切之后");
                    // A crop result without data is dropped without any message.
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
            }
        }
        // The base class receives every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);

    }

    // 裁剪后的图片
    private void handleCropResult(Intent data) {
        // Requires the image-path extra, but decodes and encodes tempPhotoFile instead of that
        // path. The avatar view updates at once if decoding succeeds. The background is sent as
        // code 5 without changing anything on screen.
        if (data.getStringExtra("image-path") != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
            encodedImage = ResourceUtils.encodeBase64File(tempPhotoFile);
            switch (photoTarget) {
                case 1:
                    if (bitmap != null) {
                        portraitImageview.setImageBitmap(bitmap);
                    }
                    presenter.editUserInfo(encodedImage, 1);
                    break;
                case 2:
                    presenter.editUserInfo(encodedImage, 5);
                    break;
            }
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // Checked for null because ButterKnife.reset clears this field in onDestroy, and presenter
        // callbacks may arrive after that.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Subscribe
    public void onEvent(Boolean updatePortrait) {
    }

    /**
     * Runs on the main thread so it can touch views. Codes 3 and 4 parse the content as an int,
     * and non-numeric text would throw. Numbers other than 1 and 2 leave the label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditContentEveBus event) {
        switch (event.fromWhere) {
            case 1:
                nicknameText.setText(event.content);
                break;
            case 2:
                signText.setText(event.content);
                break;
            case 3:
                switch (Integer.parseInt(event.content)) {
                    case 1:
                        genderText.setText(R.string.sex_man);
                        break;
                    case 2:
                        genderText.setText(R.string.sex_woman);
                        break;
                }
                break;
            case 4:
                switch (Integer.parseInt(event.content)) {
                    case 1:
                        preferText.setText(R.string.one_board);
                        break;
                    case 2:
                        preferText.setText(R.string.two_board);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The views are cleared before the bus unregistration, so the bus is still registered
        // while the view fields are already null.
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs the camera or gallery action again once access is granted, or shows a toast when it
        // is denied. An empty result array does nothing.
        switch (requestCode) {
            case cameraRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtil.takePicture(this, tempPhotoFile);
                    } else {
                        ToastUtils.show(this, "使用照相机的权限未开启");
                    }
                }
                break;
            case galleryRequestCode:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtil.openGallery(this);
                    } else {
                        ToastUtils.show(this, "读取存储卡的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
