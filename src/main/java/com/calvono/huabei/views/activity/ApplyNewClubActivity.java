/*
 * Screen where the logged-in user fills in a form to create a club: logo, city, name, an
 * introduction capped at 300 characters, creator name and email, with nickname and phone taken
 * from the login. On each start it asks the presenter for the user's current club, and the answer
 * comes back as a bus event. That answer decides whether the apply button submits the form or
 * shows a dialog explaining why no new club can be created. The logo is taken by camera or
 * gallery, written to one shared temporary file, cropped, then Base64-encoded into logoBase64. The
 * city choice and the submit result also arrive as bus events handled on the main thread.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AddedClubNameEveBus;
import com.calvono.huabei.model.ApplyClubSuccessEveBus;
import com.calvono.huabei.model.CityKeyEveBus;
import com.calvono.huabei.model.ClubModel;
import com.calvono.huabei.model.ClubNameModel;
import com.calvono.huabei.presenters.Presenter_ApplyNewClub;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.LogCus;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.ResourceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.CircleImageView;
import com.calvono.huabei.views.customview.SelectPicPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The activity is the click listener for its own buttons, the presenter's CommonInter callback
 * target for progress and toasts, and the touch listener for the introduction box.
 */
public class ApplyNewClubActivity extends BaseActivity implements OnClickListener,CommonInter,
		OnTouchListener {
	@InjectView(R.id.left_back_button) ImageButton leftBackButton;
	@InjectView(R.id.theme_name_text) TextView themeNameText;
	@InjectView(R.id.logo_image)CircleImageView logoImage;
	@InjectView(R.id.logo_layout) RelativeLayout logoLayout;
	@InjectView(R.id.location_text) TextView locationText;
	@InjectView(R.id.name_edit) EditText nameEdit;
	@InjectView(R.id.intro_edit) EditText introEdit;
	@InjectView(R.id.content_count_text) TextView contentCountText;
	@InjectView(R.id.nickname_text) TextView nicknameText;
	@InjectView(R.id.creator_name_edit) EditText creatorNameEdit;
	@InjectView(R.id.email_edit) EditText emailEdit;
	@InjectView(R.id.phone_text) TextView phoneText;
	@InjectView(R.id.apply_button) Button applyButton;
	@InjectView(R.id.progress_bar) ProgressBar progressBar;
	@InjectView(R.id.add_club_layout)RelativeLayout addClubLayout;

	/**
	 * Created once in init and reused; each apply sets every field again before sending.
	 */
	private ClubModel clubModel;
	private SelectPicPopupWindow picPopupWindow;
	/**
	 * Both codes are compile-time constants, which lets them serve as case labels in
	 * onRequestPermissionsResult.
	 */
	private  final int cameraRequestCode=123;
	private  final int galleryRequestCode=133;
    /**
     * Stays null until the club lookup arrives as an AddedClubNameEveBus with fromWhere 3. While
     * it is null, or while its club name is empty, the apply button takes the form path.
     */
    private ClubNameModel clubNameModel;
	/**
	 * Empty means no logo has been cropped yet, and the apply path rejects the form in that state.
	 * Only handleCropResult fills it.
	 */
	private String logoBase64 = "";
	/**
	 * One file shared by camera capture, the gallery copy, cropping and the final decode, so each
	 * new pick overwrites the previous one.
	 */
	private File tempPhotoFile;
	private Presenter_ApplyNewClub presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_new_club);
		// This must follow setContentView, because injection looks the ids up in the layout just
		// set. init below then reads the injected views.
		ButterKnife.inject(this);
		// Registered here and unregistered in onDestroy, so city, result and club-lookup events
		// reach the activity for its whole lifetime.
		HermesEventBus.getDefault().register(this);
		init();
		bindListeners();
	}

	/**
	 * 初始化界面文字、Presenter和临时照片文件
	 */
	private void init() {
		themeNameText.setText(R.string.create_club);
		// Nickname and phone are only shown; the submit sends just the creator id from the login.
		nicknameText.setText(LoginManager.getUserLogined(this).getNickname());
		phoneText.setText(LoginManager.getUserLogined(this).getPhone());
		if(presenter == null){
			presenter = new Presenter_ApplyNewClub(this, this);
		}
		clubModel = new ClubModel();
		// 如果用户没有安装SD卡，则将临时文件保存在app目录下
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
		} else {
			tempPhotoFile = new File(getFilesDir(), PhotoUtil.TEMP_PHOTO_FILE_NAME);
		}
		ViewUtils.hideIMEInThisActivity(this);
	}

	private void bindListeners() {
		leftBackButton.setOnClickListener(this);
		logoLayout.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		locationText.setOnClickListener(this);
		introEdit.addTextChangedListener(introTextWatcher);
		introEdit.setOnTouchListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the return from the city picker, so clubNameModel is
		// requested again each time. The argument 3 is the same value the AddedClubNameEveBus
		// handler filters on.
		if (NetWorkUtils.isNetworkConnected()) {
			presenter.getClubName(3);
		} else {
			ToastUtils.show(this, R.string.no_network_hint);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.logo_layout:
                showPhotoPicker();
                break;
            case R.id.location_text:
                ToggleActivityUtils.toSelectCityActivity(ApplyNewClubActivity.this);
                break;
            case R.id.apply_button:
                // A user without a club (no model yet, or an empty club name) gets the form
                // checks. Otherwise the club's check status decides which dialog to show.
                if (clubNameModel == null || clubNameModel.getData().getClub().getName().equals("")) {
                    if (NetWorkUtils.isNetworkConnected()) {
                        // Checks run in a fixed order and stop at the first failure, so only one
                        // toast appears: logo, city, club name, introduction, creator name. Email
                        // is copied without a check and may be empty.
                        if (logoBase64.equals("")) {
                            ToastUtils.show(this, "logo不能为空");
                            return;
                        }

                        if (locationText.getText().toString().equals("")) {
                            ToastUtils.show(this, "所在地不能为空");
                            return;
                        }

                        if (nameEdit.getText().toString().equals("")) {
                            ToastUtils.show(this, "俱乐部名称不能为空");
                            return;
                        }

                        if (introEdit.getText().toString().equals("")) {
                            ToastUtils.show(this, "俱乐部简介不能为空");
                            return;
                        }

                        if (creatorNameEdit.getText().toString().equals("")) {
                            ToastUtils.show(this, "创建人姓名不能为空");
                            return;
                        }

                        // Every field is set from the current views, so the reused clubModel
                        // carries no values from an earlier attempt.
                        clubModel.setLogo(logoBase64);
                        clubModel.setCity(locationText.getText().toString());
                        clubModel.setName(nameEdit.getText().toString());
                        clubModel.setDesc(introEdit.getText().toString());
                        clubModel.setCreator_name(creatorNameEdit.getText().toString());
                        clubModel.setCreator_mail(emailEdit.getText().toString());
                        clubModel.setCreator_id(LoginManager.getUserLogined(this).getId());
                        presenter.applyNewClub(clubModel);
                    } else {
                        ToastUtils.show(this, R.string.no_network_hint);
                    }
                } else {
                    // Status 1, and status 2 with one of the three roles, show a dialog whose
                    // button closes the screen. Any other status or role leaves the tap without
                    // effect.
                    switch (clubNameModel.getData().getClub().getCheck_status()) {
                        case 1:
                            showHintDialog("您创建的俱乐部正在审核中\n暂不能创建新俱乐部呦");
                            break;
                        case 2:
                            if (clubNameModel.getData().getClub().getMember_role().equals("creator")) {
                                showHintDialog("您已是“" + clubNameModel.getData().getClub().getName() + "”的创建人\n无法创建新俱乐部");
                            } else if (clubNameModel.getData().getClub().getMember_role().equals("manager")) {
                                showHintDialog("您已是“" + clubNameModel.getData().getClub().getName() + "”的管理员\n无法创建新俱乐部");
                            } else if (clubNameModel.getData().getClub().getMember_role().equals("member")) {
                                showHintDialog("您已是“" + clubNameModel.getData().getClub().getName() + "”的成员\n无法创建新俱乐部");
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.left_back_button:
                showQuitDialog();
                break;
        }

	}

	/**
	 * 展示照片选择器
	 */
	private void showPhotoPicker() {

		// A new popup is built on each tap and kept in the field so its own click handler can
		// dismiss it.
		picPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_take_photo:
						// 调用相机拍照，上传头像
						if (ActivityCompat.checkSelfPermission(ApplyNewClubActivity.this, Manifest.permission.CAMERA)
								!= PackageManager.PERMISSION_GRANTED) {
							// Below API 23 nothing is requested and the handler just returns. In
							// both cases the early return skips dismiss, so the popup stays open.
							// On a grant, onRequestPermissionsResult starts the camera itself.
							if (Build.VERSION.SDK_INT >= 23) {
								requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
							}
							return;
						}
						PhotoUtil.takePicture(ApplyNewClubActivity.this, tempPhotoFile);
						break;

					case R.id.btn_pick_photo:
						// 打开照片选择器
						if (ActivityCompat.checkSelfPermission(ApplyNewClubActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
								!= PackageManager.PERMISSION_GRANTED) {
							if (Build.VERSION.SDK_INT >= 23) {
								requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, galleryRequestCode);
							}
							return;
						}
						PhotoUtil.openGallery(ApplyNewClubActivity.this);
						break;
				}

				// Reached after the camera or gallery is launched, or for any other button id, but
				// never after a permission request.
				picPopupWindow.dismiss();
			}
		}, ResourceUtils.getString(R.string.set_portrait),
				ResourceUtils.getString(R.string.to_select_photo_album),
				getResources().getString(R.string.to_take_photo));

// 显示窗口
		picPopupWindow.showAtLocation(addClubLayout,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	/*************************** 用户头像设置 begin *****************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result skips all handling and leaves tempPhotoFile and logoBase64 unchanged.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case 1: // 从相册选择
					LogCus.d("设置头像 从相册中选择之后");
					// The picked image is copied into tempPhotoFile so that both sources crop the
					// same file. The nested finally blocks close the output stream and then the
					// input even if the copy throws. Any failure, including null data, is logged
					// and the crop is skipped.
					try {
						InputStream inputStream = getContentResolver().openInputStream(data.getData());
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
						PhotoUtil.startCropImage(ApplyNewClubActivity.this, 340, tempPhotoFile);
					} catch (Exception e) {
						LogCus.e("EditUserInfoActivity", "Error while creating temp file");
					}

					break;
				case 2: // 拍照
					LogCus.d("设置头像 拍照之后");
					PhotoUtil.startCropImage(ApplyNewClubActivity.this, 340, tempPhotoFile);
					break;

				case 3: // 裁切
					LogCus.d("照片裁切之后");
					if (data != null) {
						handleCropResult(data);
					}
					break;
				default:
					break;
			}
		}

		// Called for every result, whether it was handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	// 字数统计文本监听器
	TextWatcher introTextWatcher = new TextWatcher() {
		// Holds the same Editable passed to onTextChanged, so afterTextChanged reads its current
		// length, including after trimming.
		private CharSequence text;
		private int selectionStart;
		private int selectionEnd;
		// Never reset, so the over-limit toast appears at most once per activity instance.
		private boolean showLimitWarning = true;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			text = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = introEdit.getSelectionStart();
			selectionEnd = introEdit.getSelectionEnd();
			// The counter is written before trimming. The delete edits s, which fires the watcher
			// again and rewrites the counter. Example: pasting up to 320 characters with the
			// cursor at the end shows 320/300, deletes characters 300 to 320, and the nested pass
			// shows 300/300. The cursor then goes to min(320, 300) = 300.
			contentCountText.setText(text.length() + "/" + 300);
			if (text.length() > 300) {
				if (showLimitWarning) {
					ToastUtils.show(ApplyNewClubActivity.this, R.string.exceed_count_limit);
					showLimitWarning = false;
				}
				int tempSelection = selectionStart;
				s.delete(300, s.length());
				introEdit.setSelection(Math.min(tempSelection, s.length()));
			}
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.intro_edit:
				// While the box has more content than it can show, the parent is told not to
				// intercept, so a drag scrolls the text instead of the page. ACTION_UP hands
				// interception back to the parent.
				if (canScroll(introEdit)) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if (event.getAction() == MotionEvent.ACTION_UP) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				break;
		}
		// Returning false lets the EditText still handle the event, so focus and cursor placement
		// keep working.
		return false;
	}

	/**
	 * Example: content 500 px tall in a 200 px visible area gives a difference of 300, and scrollY
	 * 0 passes because 0 < 299, so the result is true. Content 150 px tall in the same area gives
	 * -50, scrollY 0 fails both tests, and the result is false.
	 */
	private boolean canScroll(EditText edit) {
		// 当前的滚动的距离
		int scrollY = edit.getScrollY();
		// 控件内容的总高度
		int scrollRange = edit.getLayout().getHeight();
		// 控件实际显示的高度
		int scrollExtent = edit.getHeight() - edit.getCompoundPaddingTop() - edit.getCompoundPaddingBottom();
		// 控件内容总高度与实际显示高度的差值
		int scrollDifference = scrollRange - scrollExtent;

		// 有可滚动的内容，且未处于顶部或底部时可以滚动
		if (scrollDifference != 0 && (scrollY > 0 || scrollY < (scrollDifference - 1))) {
			return true;
		}
		return false;
	}

	/*************************** 图片裁剪之后的处理 begin *****************************/
	private void handleCropResult(Intent result) {
		// The extra serves only as a presence check; the bitmap and the Base64 text both come from
		// tempPhotoFile, not from this path.
		String avatarPath = result.getStringExtra("image-path");
		if (avatarPath != null) {
			Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
			// logoBase64 is set even when decoding fails; the preview changes only when a bitmap
			// was decoded.
			logoBase64 = ResourceUtils.encodeBase64File(tempPhotoFile);
			if (bitmap != null) {
				logoImage.setImageBitmap(bitmap);
			}
		}
	}
	/*************************** 用户头像设置 end *****************************/

	@Subscribe
	public void onEvent(Boolean isTrue) {

	}

	@Subscribe(threadMode= ThreadMode.MAIN)
	public void onEventMainThread(CityKeyEveBus eveBus) {
		// Fills the city once the picker started from location_text posts its choice.
		locationText.setText(eveBus.cityName);
	}

	@Subscribe(threadMode= ThreadMode.MAIN)
	public void onEventMainThread(ApplyClubSuccessEveBus eveBus) {
		// A failed submit shows nothing here. On success, the dialog's button closes the screen.
		if (eveBus.isSuccess) {
			showHintDialog(getResources().getString(R.string.apply_new_wall_success_hint));
		}
	}
	@Subscribe(threadMode= ThreadMode.MAIN)
	public void onEventMainThread(AddedClubNameEveBus addedClubNameEveBus) {
		// Lookups made with any other value are ignored, so only the request sent from onStart
		// updates clubNameModel.
		if (addedClubNameEveBus.fromWhere == 3){
			clubNameModel = addedClubNameEveBus.data;
		}

	}

	/**
	 * Used both for blocked applications and for success. The know button finishes the activity,
	 * while any other button only closes the dialog.
	 */
	private void showHintDialog(String hint) {
		View view = View.inflate(this,R.layout.know_dialog_hint_layout,null);
		ViewUtils.showKnowDiaog(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.closeKnowDiaog();
				if (v.getId()== R.id.know_button){
					finish();
				}
			}
		}, this,view,hint,getResources().getString(R.string.know));
	}

	@Override
	public void showProgressBar() {
		// The null check covers presenter callbacks that arrive after onDestroy, when reset has
		// cleared the injected fields.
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
	public void showToast(String text) {
		ToastUtils.show(this, text);
	}

	private void showQuitDialog() {
		View view = View.inflate(this,
				R.layout.custom_dialog_hint_layout, null);
		ViewUtils.showPromptDiaog(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewUtils.closePromptDiaog();
				// Only the confirm button leaves; any other button just closes the dialog and
				// keeps the form.
				if (v.getId() == R.id.bt_ok) {
					finish();
				}

			}
		}, this, view, getResources().getString(R.string.quit_apply_new_club_hint), getResources().getString(R.string.cancel), getResources().getString(R.string.ok));

	}

	/**
	 * 返回键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the quit confirmation. Other keys are passed on to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showQuitDialog();
			// Returning true consumes the key, so the default back handling does not finish the
			// activity before the user confirms.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * api 23以上权限申请处理
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case cameraRequestCode:
				// Only the first result is read, since each request asks for a single permission.
				// An empty array, as when the request is interrupted, does nothing.
				if(grantResults != null && grantResults.length > 0){
					if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
						PhotoUtil.takePicture(ApplyNewClubActivity.this, tempPhotoFile);
					}else {
						ToastUtils.show(this, "使用照相机的权限未开启");
					}
				}
				break;
			case galleryRequestCode:
				if(grantResults != null && grantResults.length > 0){
					if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
						PhotoUtil.openGallery(ApplyNewClubActivity.this);
					}else {
						ToastUtils.show(this, "读取存储卡的权限未开启");
					}
				}
				break;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy. From here on the view fields are null, which the
		// progress-bar methods guard against.
		ButterKnife.reset(this);
		HermesEventBus.getDefault().unregister(this);
	}
}
