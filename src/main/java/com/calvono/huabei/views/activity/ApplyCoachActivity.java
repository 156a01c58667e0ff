/*
 * Screen for applying as an instructor: the user writes an intro of up to 200 characters, attaches
 * a hand-held ID photo and up to three certificate photos, each tied to a certificate system
 * picked from a list, and submits. The presenter loads the system list (delivered to showDataList)
 * and, when the intent extra is 2, the existing application (delivered to searchResult).
 * currentPickTarget is set before a photo popup opens and decides which slot a returned image
 * fills: 1–3 for certificates, 4 for the ID. Each slot keeps a path, a system id and a need flag,
 * which onClick copies into an UploadCoachModel for presenter.applyCoach. Event-bus registration
 * in onCreate is paired with unregistration in onDestroy.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.InstructorLevelsBean;
import com.calvono.huabei.model.SelectCerImageEveBus;
import com.calvono.huabei.model.SelectSysEveBus;
import com.calvono.huabei.model.TeachSystemModel;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.model.UploadCoachModel;
import com.calvono.huabei.presenters.Presenter_ApplyCoach;
import com.calvono.huabei.presenters.mvpinterface.Inter_SelectTeach;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.PublishModePopWindow;
import com.calvono.huabei.views.customview.SystemListPopWindow;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 申请指导员资格
 */
public class ApplyCoachActivity extends BaseActivity implements View.OnClickListener, Inter_SelectTeach {

    /**
     * Intent extra read in initData; value 2 loads the user's existing application, while any
     * other value, or an absent extra (read as 0), starts the form empty.
     */
    public static final String TAG_FROM_WHERE = "ApplyCoachActivity.tag_from_where";

    /**
     * Only compared against 2 in initData; not read anywhere else in this class.
     */
    private int fromWhere;

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;

    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    @InjectView(R.id.filter_name_text)
    TextView filterNameText;

    @InjectView(R.id.one_hint_text)
    TextView oneHintText;

    @InjectView(R.id.two_hint_text)
    TextView twoHintText;

    @InjectView(R.id.intro_edit)
    EditText introEdit;

    @InjectView(R.id.intro_count)
    TextView introCount;

    @InjectView(R.id.identity_image)
    ImageView identityImage;

    @InjectView(R.id.certify_hint_text)
    TextView certifyHintText;

    @InjectView(R.id.one_select_image)
    ImageView oneSelectImage;

    @InjectView(R.id.one_select_layout)
    RelativeLayout oneSelectLayout;

    @InjectView(R.id.one_certify_image)
    ImageView oneCertifyImage;

    @InjectView(R.id.two_select_image)
    ImageView twoSelectImage;

    @InjectView(R.id.two_select_layout)
    RelativeLayout twoSelectLayout;

    @InjectView(R.id.two_certify_image)
    ImageView twoCertifyImage;

    @InjectView(R.id.three_select_image)
    ImageView threeSelectImage;

    @InjectView(R.id.three_select_layout)
    RelativeLayout threeSelectLayout;

    @InjectView(R.id.three_certify_image)
    ImageView threeCertifyImage;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Root view used as the anchor for both popups, which are shown bottom-centred against it.
     */
    @InjectView(R.id.activity_apply_coach)
    RelativeLayout activityApplyCoach;

    @InjectView(R.id.two_clear_image)
    ImageButton twoClearImage;

    @InjectView(R.id.three_clear_image)
    ImageButton threeClearImage;

    /**
     * 证书体系集合
     */
    private List<InstructorLevelsBean> instructorLevels;

    /**
     * Replaced with a new window on every showSystemList call; the slot it serves is passed in at
     * construction.
     */
    private SystemListPopWindow systemListPopWindow;

    /**
     * Rebuilt on every showPublishModePop call; its click handler dismisses it only after a
     * successful camera launch or gallery open.
     */
    private PublishModePopWindow publishModePopWindow;

    private Presenter_ApplyCoach presenter;

    /**
     * The file most recently handed to the camera. onActivityResult reads its path rather than a
     * slot-specific file, so it must be set before the camera result comes back.
     */
    private File pendingPhotoFile;

    /**
     * The four per-slot camera files are replaced on each capture for their slot; only
     * pendingPhotoFile is read back.
     */
    private File identityPhotoFile;

    private File oneCertPhotoFile;

    private File twoCertPhotoFile;

    private File threeCertPhotoFile;

    /**
     * 当前获取证书图片.1 代表第一张证书，2代表第二张证书，3代表第三章证书，4代表身份证
     */
    private int currentPickTarget;

    /**
     * Null or empty blocks submit. A pick sets it to a local file path; searchResult sets it to
     * the marker "have" when the loaded application already holds an ID image.
     */
    private String identityPath;

    // one证书1，two证书2，three证书3
    private String oneCertPath;
    /**
     * Optional slots: empty or null paths do not block submit. Their clear buttons empty them
     * unless they hold the "have" marker.
     */
    private String twoCertPath;
    private String threeCertPath;

    /**
     * Set to true only when an image is picked for that slot in this session. Images loaded by
     * searchResult leave them false. They are sent with the model alongside the paths.
     */
    private boolean codeIdNeed;
    private boolean oneCertNeed;
    private boolean twoCertNeed;
    private boolean threeCertNeed;

    /**
     * Both request codes are matched in onRequestPermissionsResult, which decides between taking a
     * photo and opening picture selection.
     */
    private final int cameraRequestCode = 126; //照相权限的请求码
    private final int storageRequestCode = 136;//写入、读取存储权限的请求码

    /**
     * 证书id
     */
    private int oneCertId = -1;
    private int twoCertId = -1;
    private int threeCertId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_coach);
        // Views must be injected before initData and bindListeners, which both touch the injected
        // fields at once.
        ButterKnife.inject(this);
        // Registered before any picks can happen, so image and system-selection events reach the
        // onEventMainThread handlers; onDestroy unregisters it.
        HermesEventBus.getDefault().register(this);

        initData();
        bindListeners();
    }

    private void initData() {
        fromWhere = getIntent().getIntExtra(TAG_FROM_WHERE, 0);
        themeNameText.setText("申请指导员资格");
        filterNameText.setText("提交");

        //初始化presenter
        if (presenter == null) {
            presenter = new Presenter_ApplyCoach(this, this);
        }

        if (fromWhere == 2) { // 加载已有资料
            // The result arrives in searchResult, which fills the intro, the images and the
            // certificate ids from the stored application.
            presenter.getDetail();
        }

        oneHintText.setText(Html.fromHtml("<font color='#333333'>1、具有中国社会体育指导员</font><font color='#25b8c9'>（滑雪）</font><font color='#333333'>资格证书，以及国外各滑雪体系证书的用户，均可申请一对一指导资格。"));
        twoHintText.setText(Html.fromHtml("<font color='#333333'>2、请上传你的身份证</font><font color='#25b8c9'>（需手持）</font><font color='#333333'>、指导员证。"));
        certifyHintText.setText(Html.fromHtml("<font color='#333333'>如果您有多个证书，您上传的</font><font color='#25b8c9'>（首选证书）</font><font color='#333333'>将显示在一对一教学中，所有证书在个人中心可见。"));

        // Result arrives in showDataList. Until it does, instructorLevels is null and the three
        // select-layout clicks are ignored.
        presenter.getSysList();
    }

    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);
        identityImage.setOnClickListener(this);

        oneSelectLayout.setOnClickListener(this);
        twoSelectLayout.setOnClickListener(this);
        threeSelectLayout.setOnClickListener(this);
        oneCertifyImage.setOnClickListener(this);
        twoCertifyImage.setOnClickListener(this);
        threeCertifyImage.setOnClickListener(this);
        twoClearImage.setOnClickListener(this);
        threeClearImage.setOnClickListener(this);

        // Keeps the intro at most 200 characters and updates the counter. For example, pasting to
        // reach 205 characters with the cursor at 205 shows "205/200" and toasts once. It then
        // replaces the text with its first 200 characters and puts the cursor at min(205, 200) =
        // 200. That setText fires the watcher again; the text is now 200 long, so it only writes
        // "200/200".
        introEdit.addTextChangedListener(new TextWatcher() {
            // Captured in onTextChanged and read in afterTextChanged, which runs after it for the
            // same edit.
            private CharSequence text;// 当前的文本
            private int textCount = 200;
            // Cleared after the first over-limit toast, so later overflows in this watcher's
            // lifetime truncate silently.
            private boolean isTip = true;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = introEdit.getSelectionStart();
                editEnd = introEdit.getSelectionEnd();
                introCount.setText(text.length() + "/" + textCount);

                if (text.length() > textCount) {
                    if (isTip) {
                        ToastUtils.show(ApplyCoachActivity.this, "最多输入" + textCount + "个字哦");
                        isTip = false;
                    }

                    // The cursor start is saved before setText, because setText moves the cursor;
                    // the restore is clamped to 200 so it never points past the shortened text.
                    int tempSelStart = editStart;

                    // 截掉超出上限的部分
                    introEdit.setText(s.subSequence(0, textCount));
                    introEdit.setSelection(Math.min(tempSelStart, textCount));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button: // 返回
                finish();
                break;

            case R.id.filter_name_text: // 提交
                // Validation runs in order: intro, then ID photo, then first certificate. The
                // first failure toasts and aborts; certificates two and three are never checked. A
                // path holding "have" passes these checks.
                if (introEdit.getText().toString().trim() == null || introEdit.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "简介不能为空");
                    return;
                }

                if (identityPath == null || identityPath.equals("")) {
                    ToastUtils.show(this, "手持身份证照片不能为空");
                    return;
                }

                if (oneCertPath == null || oneCertPath.equals("")) {
                    ToastUtils.show(this, "首选证书照片不能为空");
                    return;
                }

                // All three slots are sent even when unused, with id -1 and a null or empty path
                // for any slot left blank.
                UploadCoachModel model = new UploadCoachModel();
                model.setIntro(introEdit.getText().toString().trim());
                model.setCodeIdPath(identityPath);

                model.setOneCerId(oneCertId);
                model.setOneCerImage(oneCertPath);

                model.setTwoCerId(twoCertId);
                model.setTwoCerImage(twoCertPath);

                model.setThreeCerId(threeCertId);
                model.setThreeCerImage(threeCertPath);

                // The need flags tell which of the sent paths were newly picked in this session,
                // as opposed to the "have" marker from a loaded application.
                model.setCodeIDNeed(codeIdNeed);
                model.setOneCerNeed(oneCertNeed);
                model.setTwoCerNeed(twoCertNeed);
                model.setThreeCerNeed(threeCertNeed);

                presenter.applyCoach(model);
                break;

            case R.id.identity_image: // 手持身份证
                // The target is stored before the popup opens, because the camera result, the
                // image event and the permission callback read it rather than receiving it.
                currentPickTarget = 4;
                showPublishModePop(4);
                break;

            case R.id.one_select_layout: // 选择证书所属体系
                // Ignored until showDataList has supplied the system list.
                if (instructorLevels == null) {
                    return;
                }
                showSystemList(instructorLevels, 1);
                break;

            case R.id.one_certify_image: // 指导员证书
                // A photo can be attached only after a system is chosen for the slot, since
                // oneCertId stays -1 until then.
                if (oneCertId != -1) {
                    currentPickTarget = 1;
                    showPublishModePop(1);
                } else {
                    ToastUtils.show(this, "你还没有选择“首选证书”的所属体系");
                }
                break;

            case R.id.two_select_layout: // 选择证书所属体系
                if (instructorLevels == null) {
                    return;
                }
                showSystemList(instructorLevels, 2);
                break;

            case R.id.two_certify_image: // 指导员证书
                if (twoCertId != -1) {
                    currentPickTarget = 2;
                    showPublishModePop(2);
                } else {
                    ToastUtils.show(this, "你还没有选择“证书二”的所属体系");
                }
                break;

            case R.id.two_clear_image:

                // Clearing empties a locally picked path but keeps the "have" marker. In both
                // cases it resets the id to -1, hides the logo and restores the add-picture
                // placeholder. The slot's need flag is left as it was.
                if (twoCertPath != null && !twoCertPath.equals("have")) {
                    twoCertPath = "";
                }
                twoCertId = -1;
                twoSelectImage.setVisibility(View.GONE);
                twoCertifyImage.setImageResource(R.drawable.snow_comment_add_pic);
                break;

            case R.id.three_select_layout: // 选择证书所属体系
                if (instructorLevels == null) {
                    return;
                }
                showSystemList(instructorLevels, 3);
                break;

            case R.id.three_certify_image: // 指导员证书
                if (threeCertId != -1) {
                    currentPickTarget = 3;
                    showPublishModePop(3);
                } else {
                    ToastUtils.show(this, "你还没有选择“证书三”的所属体系");
                }
                break;

            case R.id.three_clear_image:
                if (threeCertPath != null && !threeCertPath.equals("have")) {
                    threeCertPath = "";
                }
                threeCertId = -1;
                threeSelectImage.setVisibility(View.GONE);
                threeCertifyImage.setImageResource(R.drawable.snow_comment_add_pic);
                break;


        }
    }

    /**
     * 选择证书体系弹框
     */
    private void showSystemList(List<InstructorLevelsBean> list, int position) {
        // position names the certificate slot 1–3, the same values
        // onEventMainThread(SelectSysEveBus) switches on through fromWhere.
        systemListPopWindow = new SystemListPopWindow(ApplyCoachActivity.this, list, position);
        systemListPopWindow.showAtLocation(activityApplyCoach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示拍照或本地上传弹出框
     */
    private void showPublishModePop(final int target) {
        // For the camera button, both CAMERA and WRITE_EXTERNAL_STORAGE must be granted before
        // takePhoto runs and the popup is dismissed. Otherwise, on API 23 and above, both
        // permissions are requested and the popup stays open. Below API 23, nothing happens when a
        // permission is missing. The gallery button works the same way with READ and WRITE
        // storage.
        publishModePopWindow = new PublishModePopWindow(ApplyCoachActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        if (ActivityCompat.checkSelfPermission(ApplyCoachActivity.this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(ApplyCoachActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            takePhoto(target);
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 23) {
                            ApplyCoachActivity.this.requestPermissions(
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    cameraRequestCode);
                        }
                        return;

                    case R.id.btn_select_photo:
                        if (ActivityCompat.checkSelfPermission(ApplyCoachActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(ApplyCoachActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            // No target is passed; the slot is taken from currentPickTarget when a
                            // SelectCerImageEveBus event arrives.
                            ToggleActivityUtils.toSelectPictureActivity(ApplyCoachActivity.this, 3, 0);
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 23) {
                            ApplyCoachActivity.this.requestPermissions(
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    storageRequestCode);
                        }
                        return;
                }
                // Reached only through the two break paths, so a click that starts a permission
                // request leaves the popup showing.
                publishModePopWindow.dismiss();
            }
        }, 2);

        publishModePopWindow.showAtLocation(activityApplyCoach, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * For targets 1–4, builds a file named with the current millisecond time plus ".jpg" in the
     * MATERIAL cache directory when external storage is mounted. Otherwise it uses the fixed
     * PhotoUtil.TEMP_PHOTO_FILE_NAME in internal files, a name shared by all four slots. Any other
     * target does nothing and leaves pendingPhotoFile unchanged.
     */
    private void takePhoto(int target) {
        String state = Environment.getExternalStorageState();
        switch (target) {
            case 1: // 证书1
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    oneCertPhotoFile = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
                } else {
                    oneCertPhotoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
                }
                PhotoUtil.takePicture(this, oneCertPhotoFile);
                // Set right after the camera launch; the result only comes back later through
                // onActivityResult.
                pendingPhotoFile = oneCertPhotoFile;
                break;

            case 2: // 证书2
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    twoCertPhotoFile = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
                } else {
                    twoCertPhotoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
                }
                PhotoUtil.takePicture(this, twoCertPhotoFile);
                pendingPhotoFile = twoCertPhotoFile;
                break;

            case 3: // 证书3
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    threeCertPhotoFile = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
                } else {
                    threeCertPhotoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
                }
                PhotoUtil.takePicture(this, threeCertPhotoFile);
                pendingPhotoFile = threeCertPhotoFile;
                break;

            case 4: // 手持身份证
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    identityPhotoFile = new File(HBCache.getHBCacheDirThisType(HBCache.DirType.MATERIAL) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
                } else {
                    identityPhotoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
                }
                PhotoUtil.takePicture(this, identityPhotoFile);
                pendingPhotoFile = identityPhotoFile;
                break;
        }
    }

    @Override
    public void showProgressBar() {
        // progressBar is null once ButterKnife.reset has run in onDestroy, so a presenter callback
        // arriving after that does nothing.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String tip) {
        ToastUtils.show(ApplyCoachActivity.this, tip);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancel is handled, so a failed capture is treated like a
        // successful one.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // Request code 2 is taken as the camera return. pendingPhotoFile's path goes into
                // the slot named by currentPickTarget, the thumbnail is shown and the slot's need
                // flag is set.
                case 2: // 拍照返回
                    switch (currentPickTarget) {
                        case 1: // 证书1
                            oneCertPath = pendingPhotoFile.getPath();
                            ImageUtils.showNetworkImg(ApplyCoachActivity.this, oneCertifyImage, oneCertPath, R.drawable.snow_comment_add_pic);
                            oneCertNeed = true;
                            break;

                        case 2: // 证书2
                            twoCertPath = pendingPhotoFile.getPath();
                            ImageUtils.showNetworkImg(ApplyCoachActivity.this, twoCertifyImage, twoCertPath, R.drawable.snow_comment_add_pic);
                            twoCertNeed = true;
                            break;

                        case 3: // 证书3
                            threeCertPath = pendingPhotoFile.getPath();
                            ImageUtils.showNetworkImg(ApplyCoachActivity.this, threeCertifyImage, threeCertPath, R.drawable.snow_comment_add_pic);
                            threeCertNeed = true;
                            break;

                        case 4: // 身份证
                            identityPath = pendingPhotoFile.getPath();
                            ImageUtils.showNetworkImg(ApplyCoachActivity.this, identityImage, identityPath, R.drawable.snow_comment_add_pic);
                            codeIdNeed = true;
                            break;
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is checked. That is CAMERA for cameraRequestCode and
        // READ_EXTERNAL_STORAGE for storageRequestCode, following the order of the arrays built in
        // showPublishModePop.
        switch (requestCode) {
            case cameraRequestCode:
                if (grantResults == null || grantResults.length <= 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //初始化目录
                    HBCache.initCacheDir(ApplyCoachActivity.this);
                    // The callback carries no slot, so the one stored when the popup was opened is
                    // reused.
                    takePhoto(currentPickTarget);
                } else {
                    ToastUtils.show(ApplyCoachActivity.this, "使用照相机的权限未开启");
                }
                break;

            case storageRequestCode:
                if (grantResults == null || grantResults.length <= 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToggleActivityUtils.toSelectPictureActivity(ApplyCoachActivity.this, 3, 0);
                } else {
                    ToastUtils.show(ApplyCoachActivity.this, "使用存储卡的权限未开启");
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onEvent(Boolean v) {
    }

    /**
     * 选择图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectCerImageEveBus bean) {
        // Fills the slot chosen before the gallery opened. If currentPickTarget is still 0 because
        // no photo popup was opened, the event changes nothing.
        switch (currentPickTarget) {
            case 1: // 证书1
                oneCertPath = bean.path;
                ImageUtils.showNetworkImg(ApplyCoachActivity.this, oneCertifyImage, oneCertPath, R.drawable.snow_comment_add_pic);
                oneCertNeed = true;
                break;

            case 2: // 证书2
                twoCertPath = bean.path;
                ImageUtils.showNetworkImg(ApplyCoachActivity.this, twoCertifyImage, twoCertPath, R.drawable.snow_comment_add_pic);
                twoCertNeed = true;
                break;

            case 3: // 证书3
                threeCertPath = bean.path;
                ImageUtils.showNetworkImg(ApplyCoachActivity.this, threeCertifyImage, threeCertPath, R.drawable.snow_comment_add_pic);
                threeCertNeed = true;
                break;

            case 4: // 身份证
                identityPath = bean.path;
                ImageUtils.showNetworkImg(ApplyCoachActivity.this, identityImage, identityPath, R.drawable.snow_comment_add_pic);
                codeIdNeed = true;
                break;
        }
    }

    /**
     * 证书体系信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectSysEveBus bean) {
        // Slots 1–3 store the chosen system's id, which unlocks that slot's certificate-image
        // click, and show its logo. Without a full logo or its 700 variant, the default trail icon
        // is shown instead.
        switch (bean.fromWhere) {
            case 1: // 证书1
                oneCertId = bean.data.getId();
                oneSelectImage.setVisibility(View.VISIBLE);
                if (bean.data.getFull_logo() == null || bean.data.getFull_logo().getX700() == null) {
                    oneSelectImage.setImageResource(R.drawable.huabei_trail_icon);
                } else {
                    ImageUtils.showNetworkImg(ApplyCoachActivity.this, oneSelectImage, bean.data.getFull_logo().getX700(), R.drawable.huabei_trail_icon);
                }
                break;

            case 2: // 证书2
                twoCertId = bean.data.getId();
                twoSelectImage.setVisibility(View.VISIBLE);
                if (bean.data.getFull_logo() == null || bean.data.getFull_logo().getX700() == null) {
                    twoSelectImage.setImageResource(R.drawable.huabei_trail_icon);
                } else {
                    ImageUtils.showNetworkImg(ApplyCoachActivity.this, twoSelectImage, bean.data.getFull_logo().getX700(), R.drawable.huabei_trail_icon);
                }
                break;

            case 3: // 证书3
                threeCertId = bean.data.getId();
                threeSelectImage.setVisibility(View.VISIBLE);
                if (bean.data.getFull_logo() == null || bean.data.getFull_logo().getX700() == null) {
                    threeSelectImage.setImageResource(R.drawable.huabei_trail_icon);
                } else {
                    ImageUtils.showNetworkImg(ApplyCoachActivity.this, threeSelectImage, bean.data.getFull_logo().getX700(), R.drawable.huabei_trail_icon);
                }
                break;
        }
    }

    @Override
    public void showDataList(TeachSystemModel.DataBean data) {
        // Once set, the three select layouts open the system list instead of ignoring clicks.
        instructorLevels = data.getInstructor_levels();
    }

    @Override
    public void searchResult(TeacherModel.DataBean data) {
        // Skips every view update when mIsViewDestroyed is set, because the injected views may
        // already be null.
        if (!mIsViewDestroyed) {
            if (data.getIntro() != null && !data.getIntro().equals("")) {
                introEdit.setText(data.getIntro());
            }

            // 身份证
            if (data.getId_card_image_path() != null && data.getId_card_image_path().getX700() != null) {
                ImageUtils.showNetworkImg(ApplyCoachActivity.this, identityImage, data.getId_card_image_path().getX700(), R.drawable.default_card);
                // The "have" marker lets submit validation pass without a new pick; codeIdNeed
                // stays false, so the model signals no new ID image.
                identityPath = "have";
            }

            // 证书一
            if (data.getCert_image_path() != null && data.getCert_image_path().getX700() != null) {
                ImageUtils.showNetworkImg(ApplyCoachActivity.this, oneCertifyImage, data.getCert_image_path().getX700(), R.drawable.default_card);

                // The certificate image and the system logo are checked separately: a certificate
                // whose level has no full logo still shows the default trail icon.
                if (data.getInstructor_level() != null && data.getInstructor_level().getFull_logo() != null && data.getInstructor_level().getFull_logo().getX700() != null) {
                    ImageUtils.showNetworkImg(ApplyCoachActivity.this, oneSelectImage, data.getInstructor_level().getFull_logo().getX700(), R.drawable.huabei_trail_icon);
                } else {
                    oneSelectImage.setImageResource(R.drawable.huabei_trail_icon);
                }
                oneCertPath = "have";
                if (data.getInstructor_level() != null) {
                    // Without an instructor level the id stays -1 even though the path is "have",
                    // so the slot's certificate click still asks for a system.
                    oneCertId = data.getInstructor_level().getId();
                }
            }

            // 证书二
            if (data.getCert_image2_path() != null && data.getCert_image2_path().getX700() != null) {
                ImageUtils.showNetworkImg(ApplyCoachActivity.this, twoCertifyImage, data.getCert_image2_path().getX700(), R.drawable.default_card);

                if (data.getCert2_instructor_level() != null && data.getCert2_instructor_level().getFull_logo() != null && data.getCert2_instructor_level().getFull_logo().getX700() != null) {
                    ImageUtils.showNetworkImg(ApplyCoachActivity.this, twoSelectImage, data.getCert2_instructor_level().getFull_logo().getX700(), R.drawable.huabei_trail_icon);
                } else {
                    twoSelectImage.setImageResource(R.drawable.huabei_trail_icon);
                }
                twoCertPath = "have";
                if (data.getCert2_instructor_level() != null) {
                    twoCertId = data.getCert2_instructor_level().getId();
                }
            }

            // 证书三
            if (data.getCert_image3_path() != null && data.getCert_image3_path().getX700() != null) {
                ImageUtils.showNetworkImg(ApplyCoachActivity.this, threeCertifyImage, data.getCert_image3_path().getX700(), R.drawable.default_card);
                if (data.getCert3_instructor_level() != null && data.getCert3_instructor_level().getFull_logo() != null && data.getCert3_instructor_level().getFull_logo().getX700() != null) {
                    ImageUtils.showNetworkImg(ApplyCoachActivity.this, threeSelectImage, data.getCert3_instructor_level().getFull_logo().getX700(), R.drawable.huabei_trail_icon);
                } else {
                    threeSelectImage.setImageResource(R.drawable.huabei_trail_icon);
                }
                threeCertPath = "have";
                if (data.getCert3_instructor_level() != null) {
                    threeCertId = data.getCert3_instructor_level().getId();
                }
            }
        }
    }

    @Override
    public void noData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released before unregistering, so an event delivered between the two calls
        // would reach null views.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
