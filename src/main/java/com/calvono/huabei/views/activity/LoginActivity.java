/*
 * Runs the login screen: it checks for an app update, enables login only when both inputs are
 * filled, and sends photo-code-and-password or social-platform credentials to a login presenter.
 * onCreate binds the views, registers with the event bus, then calls init to create both
 * presenters before bindListeners uses them to start the update check. An update found in
 * showUpdateData opens a forced or optional dialog. Each path that starts a download (either
 * dialog, or the permission callback) stores the apk URL, builds a download dialog and passes the
 * URL to the download presenter, whose callbacks move the progress bar and finally call install.
 * Bus events close the screen on a successful login or put a new area code on the zone button.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.AreaCodeEveBus;
import com.calvono.huabei.model.CheckUpdateModel;
import com.calvono.huabei.model.LoginInEveBus;
import com.calvono.huabei.presenters.Presenter_DownloadApk;
import com.calvono.huabei.presenters.Presenter_Login;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.presenters.mvpinterface.CommonInter2;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Passes itself to both presenters as their view, so the presenters call back into the progress,
 * toast and download methods below.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CommonInter, CommonInter2 {
	public static final String ARG_FROM_OTHER_PAGE_BOOL = "LoginActivity_arg_from_other_page_bool";

	private Presenter_Login loginPresenter;
	private Presenter_DownloadApk downloadPresenter;

	/**
	 * Rebuilt by showDownloadDialog each time a download starts, and dismissed and cleared in
	 * onDestroy; it is null until the first download.
	 */
	private Dialog downloadDialog;
	private ProgressBar downloadProgressBar;
	private TextView downloadDialogTitle;

	/**
	 * Set by whichever update dialog was shown, then read by that dialog's click handler and by
	 * onRequestPermissionsResult, which has no other way to learn the URL once the permission
	 * prompt returns.
	 */
	private String apkUrl;//新版本的apk下载地址
	private UMShareAPI shareApi;
	/**
	 * Tags the storage-permission request so onRequestPermissionsResult can recognise its answer.
	 * It is a final int with a constant initializer, which is why it can serve as a switch case
	 * label.
	 */
	private final int permissionRequestCode = 141;

	/**
	 * Each TextWatcher updates its own flag and reads the other, so login is enabled only while
	 * both fields are non-empty. Both flags start false, which matches the button being disabled
	 * in init.
	 */
	private boolean photoCodeFilled;
	private boolean passwordFilled;

	@InjectView(R.id.left_back_button)
	ImageButton leftBackButton;
	@InjectView(R.id.theme_name_text)
	TextView themeNameText;
	@InjectView(R.id.select_zone_button)
	Button selectZoneButton;
	@InjectView(R.id.input_photo_code_text)
	EditText inputPhotoCodeText;
	@InjectView(R.id.clear_content_button)
	ImageButton clearContentButton;
	@InjectView(R.id.input_password_text)
	EditText inputPasswordText;
	@InjectView(R.id.control_password_button)
	ImageButton controlPasswordButton;
	@InjectView(R.id.forget_password)
	TextView forgetPassword;
	@InjectView(R.id.register_account)
	TextView registerAccount;
	@InjectView(R.id.login_button)
	Button loginButton;
	@InjectView(R.id.weibo_login_button)
	ImageButton weiboLoginButton;
	@InjectView(R.id.weixin_login_button)
	ImageButton weixinLoginButton;
	@InjectView(R.id.qq_login_button)
	ImageButton qqLoginButton;
	@InjectView(R.id.progress_bar)
	ProgressBar progressBar;
	@InjectView(R.id.login_help_text)
	TextView loginHelpText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before inject, because the injector looks up every id in
		// this layout.
		setContentView(R.layout.activity_login);

		ButterKnife.inject(this);

		// Pairs with unregister in onDestroy; the @Subscribe methods below receive events only
		// while this registration holds.
		HermesEventBus.getDefault().register(this);
		// init must run before bindListeners, because bindListeners ends by calling checkUpdate on
		// the presenter that init creates.
		init();
		bindListeners();
	}

	private void init() {
		themeNameText.setText(R.string.login);

		// The null checks keep any presenter that already exists if init runs a second time.
		if (loginPresenter == null)
			loginPresenter = new Presenter_Login(this, this);

		if (downloadPresenter == null)
			downloadPresenter = new Presenter_DownloadApk(this, this);

		leftBackButton.setVisibility(View.GONE);
		shareApi = UMShareAPI.get(this);
		// Starts disabled because both fill flags start false; the TextWatchers enable it once
		// both fields have text.
		loginButton.setEnabled(false);

	}

	private void bindListeners() {
		leftBackButton.setOnClickListener(this);
		selectZoneButton.setOnClickListener(this);
		clearContentButton.setOnClickListener(this);
		controlPasswordButton.setOnClickListener(this);
		forgetPassword.setOnClickListener(this);
		registerAccount.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		weixinLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		loginHelpText.setOnClickListener(this);
		inputPhotoCodeText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String photoCode = inputPhotoCodeText.getText().toString();
				// The text is not trimmed, so a field holding only spaces still counts as filled.
				if (photoCode != null && !photoCode.equals("")) {
					photoCodeFilled = true;
				} else {
					photoCodeFilled = false;
				}

				// The text colour and the enabled state change together: white and enabled when
				// both flags are set, the hint colour and disabled otherwise.
				if (photoCodeFilled && passwordFilled) {
					loginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
					loginButton.setEnabled(true);
				} else {
					loginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.hint_text));
					loginButton.setEnabled(false);
				}
			}
		});
		inputPasswordText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String password = inputPasswordText.getText().toString();
				if (password != null && !password.equals("")) {
					passwordFilled = true;
				} else {
					passwordFilled = false;
				}

				// Same rule as in the photo-code watcher, so whichever field changed last decides
				// the button's state.
				if (photoCodeFilled && passwordFilled) {
					loginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
					loginButton.setEnabled(true);
				} else {
					loginButton.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.hint_text));
					loginButton.setEnabled(false);
				}

			}
		});

		// Starts the update check only after every listener is in place.
		loginPresenter.checkUpdate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_back_button:
				finish();
				break;
			case R.id.select_zone_button:
				ToggleActivityUtils.toAreaCodeListActivity(this);
				break;
			case R.id.clear_content_button:
				// setText("") fires the photo-code TextWatcher, which clears photoCodeFilled and
				// disables the login button.
				inputPhotoCodeText.setText("");
				break;
			case R.id.control_password_button:
				// Toggles between the two shared transformation instances. When the current one is
				// the password mask, it switches to plain text with the show_password icon; any
				// other transformation is replaced by the mask and the hide_password icon.
				if (inputPasswordText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
					controlPasswordButton.setImageResource(R.drawable.show_password);
					inputPasswordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					controlPasswordButton.setImageResource(R.drawable.hide_password);
					inputPasswordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;
			case R.id.forget_password:
				// Both links open the same register screen and differ only in the int passed: 2
				// here, 1 for register_account.
				ToggleActivityUtils.toRegisterActivity(this, 2);
				break;
			case R.id.register_account:
				ToggleActivityUtils.toRegisterActivity(this, 1);
				break;
			case R.id.login_button:
				// The checks run in order and each has its own toast: empty photo code, empty
				// password, then a password under 8 characters. A 7-character password, for
				// example, stops at the third toast and login is never called.
				if (inputPhotoCodeText.getText().toString().equals("")) {
					ToastUtils.show(this, R.string.please_input_photo);
				} else if (inputPasswordText.getText().toString().equals("")) {
					ToastUtils.show(this, R.string.please_input_password);
				} else if (inputPasswordText.getText().toString().length() < 8) {
					ToastUtils.show(this, R.string.password_least_count);
				} else {
					String photoCode;
					// With the zone button at +86 the input is sent as typed; any other zone text
					// is put in front of it, so zone +852 and input 12345678 send +85212345678.
					if (selectZoneButton.getText().toString().equals("+86")) {
						photoCode = inputPhotoCodeText.getText().toString();
					} else {
						photoCode = selectZoneButton.getText().toString() + inputPhotoCodeText.getText().toString();
					}
					loginPresenter.login(photoCode, inputPasswordText.getText().toString());
				}
				break;
			case R.id.login_help_text:
				ToggleActivityUtils.toCommonWebviewActivity(this, 13);
				break;
			case R.id.weibo_login_button:
				SHARE_MEDIA sinaWeibo = SHARE_MEDIA.SINA;

				// A fresh config with the Sina auth type is set before each Weibo request; the
				// WeChat and QQ requests set no config of their own.
				UMShareConfig config = new UMShareConfig();
				config.setSinaAuthType(1);
				shareApi.setShareConfig(config);

				shareApi.doOauthVerify(this, sinaWeibo, shareAuthListener);
				break;
			case R.id.weixin_login_button:
				SHARE_MEDIA wechat = SHARE_MEDIA.WEIXIN;
				shareApi.doOauthVerify(this, wechat, shareAuthListener);
				break;
			case R.id.qq_login_button:
				SHARE_MEDIA qq = SHARE_MEDIA.QQ;
				shareApi.doOauthVerify(this, qq, shareAuthListener);
				break;
			default:
				break;
		}
	}

	/**
	 * Shared by all three platform buttons; each callback switches on the platform to choose its
	 * toast.
	 */
	private UMAuthListener shareAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		@Override
		public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

			switch (share_media) {
				case SINA:
					ToastUtils.show(LoginActivity.this, "微博授权成功了");
					break;
				case WEIXIN:
					ToastUtils.show(LoginActivity.this, "微信授权成功了");
					break;
				case QQ:
					ToastUtils.show(LoginActivity.this, "QQ授权成功了");
					break;
				default:
					break;
			}

			// All three values are read whatever the platform, and a key that is absent from the
			// map yields null, which is passed on as is.
			String access_token = map.get("access_token");
			String openid = map.get("openid");
			String uid = map.get("uid");

			// Each platform is sent with its own int code: SINA 4, WEIXIN 2, QQ 3. Any other
			// platform gets neither a toast above nor a login call.
			switch (share_media) {
				case SINA:
					loginPresenter.thirdPartyLogin(share_media, access_token, openid, uid, 4);
					break;
				case WEIXIN:
					loginPresenter.thirdPartyLogin(share_media, access_token, openid, uid, 2);
					break;
				case QQ:
					loginPresenter.thirdPartyLogin(share_media, access_token, openid, uid, 3);
					break;
				default:
					break;
			}
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			switch (share_media) {
				case SINA:
					ToastUtils.show(LoginActivity.this, "微博授权失败了");
					break;
				case WEIXIN:
					ToastUtils.show(LoginActivity.this, "微信授权失败了");
					break;
				case QQ:
					ToastUtils.show(LoginActivity.this, "QQ授权失败了");
					break;
				default:
					break;
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
			switch (share_media) {
				case SINA:
					ToastUtils.show(LoginActivity.this, "微博授权取消了");
					break;
				case WEIXIN:
					ToastUtils.show(LoginActivity.this, "微信授权取消了");
					break;
				case QQ:
					ToastUtils.show(LoginActivity.this, "QQ授权取消了");
					break;
				default:
					break;
			}

		}
	};

	@Override
	public void showProgressBar() {
		// After onDestroy has run ButterKnife.reset, the field is null and a late call does
		// nothing.
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgressBar() {
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
	}

	/**
	 * 显示更新版本数据
	 *
	 * @param mResultBean 最新版本信息
	 */
	public void showUpdateData(CheckUpdateModel.DataBean mResultBean) {
		// A prompt appears only when the server's interior number is greater than the installed
		// version code: 5 against 4 opens a dialog, while 4 against 4 shows nothing. Status 1
		// chooses the forced dialog; any other status chooses the optional one.
		if (mResultBean != null && mResultBean.getInterior_number() > TDeviceUtils.getVersionCode(this)) {//如果当前版本小于最新版本
			if (mResultBean.getStatus() == 1) {
				showForcedUpdateDialog("当前版本不是最新版本，请更新后继续使用！", mResultBean.getFile_path());
			} else {
				showOptionalUpdateDialog(mResultBean.getFile_path());
			}
		}
	}

	/**
	 * 强制更新提示框
	 */
	private void showForcedUpdateDialog(String prompt, String apkUrl) {
		// Kept in the field because the permission callback needs the URL after this dialog's
		// listener has already returned.
		this.apkUrl = apkUrl;
		View rootView = View.inflate(this, R.layout.know_dialog_hint_layout, null);

		ViewUtils.showKnowDiaog(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.know_button) {
					// The download starts at once only if both storage permissions are already
					// granted. Otherwise, on API 23 and up, both are requested with
					// permissionRequestCode and the download starts from
					// onRequestPermissionsResult.
					if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						// The cache directory is prepared and the dialog is built before
						// downloadFiles, so the progress callbacks have a dialog and bar to
						// update.
						HBCache.initCacheDir(LoginActivity.this);
						showDownloadDialog();

						List<String> downloadList = new ArrayList<>();
						downloadList.add(LoginActivity.this.apkUrl);

						downloadPresenter.downloadFiles(downloadList);
					} else {
						if (Build.VERSION.SDK_INT >= 23) {
							requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
						}
					}
				}
			}
		}, this, rootView, prompt, "更新");
	}

	@Override
	public void showProgressBar2() {
		// downloadDialog is created only in showDownloadDialog, so before the first download this
		// does nothing.
		if (downloadDialog != null)
			downloadDialog.show();
	}

	@Override
	public void hideProgressBar2() {
		if (downloadDialog != null && downloadDialog.isShowing())
			downloadDialog.dismiss();
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void setProgressbar(int current) {
		if (downloadProgressBar != null)
			downloadProgressBar.setProgress(current);
	}

	@Override
	public void downloadComplete(File downloadedFile) {
		install(this, downloadedFile);
	}

	/**
	 * Opens the system package installer for the file. From Android N a FileProvider content URI
	 * replaces the file URI, and the read-grant flag lets the installer open it; the authority
	 * must match a FileProvider the app declares whose paths cover the file, or getUriForFile
	 * throws. NEW_TASK lets the intent start from any context.
	 */
	public static void install(Activity context, File apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri uri = FileProvider.getUriForFile(context, "com.calvono.huabei.camera.photo.provider", apkPath);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(Uri.fromFile(apkPath),
					"application/vnd.android.package-archive");
		}
		context.startActivity(intent);
	}

	/**
	 * 用户选择是否更新
	 *
	 * @param apkUrl 新版本的apk下载地址
	 */
	private void showOptionalUpdateDialog(String apkUrl) {
		this.apkUrl = apkUrl;
		View rootView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View btView) {
				// bt_ok starts the download the same way the forced dialog does; any other button
				// only closes the prompt.
				if (btView.getId() == R.id.bt_ok) {
					if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
							&& ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						HBCache.initCacheDir(LoginActivity.this);
						showDownloadDialog();

						List<String> downloadList = new ArrayList<>();
						downloadList.add(LoginActivity.this.apkUrl);

						downloadPresenter.downloadFiles(downloadList);
					} else {
						if (Build.VERSION.SDK_INT >= 23) {
							requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
						}
					}
				} else {
					ViewUtils.closePromptDiaog();
				}
			}
		};
		ViewUtils.showPromptDiaog(listener, this, rootView, "发现“滑呗”更强版本，立即更新吗？", "不要", "必须的");
	}

	//显示下载apk进度条的dialog
	private void showDownloadDialog() {
		// Builds a new dialog on every call and replaces the field. It is not shown here; the only
		// show() call is in showProgressBar2.
		downloadDialog = new Dialog(this, R.style.custom_window_dialog);
		View contView = View.inflate(this, R.layout.progress_dialog, null);

		downloadDialog.addContentView(contView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Neither an outside touch nor back can close it, so it stays open until hideProgressBar2
		// or onDestroy dismisses it.
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setCancelable(false);//下载过程中不允许取消
		downloadDialogTitle = (TextView) contView.findViewById(R.id.dialog_title);
		downloadProgressBar = (ProgressBar) contView.findViewById(R.id.progress);
		downloadProgressBar.setProgress(0);
		downloadDialogTitle.setText("正在下载安装包");
	}


	@Subscribe
	public void onEvent(Boolean url) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginInEveBus eventBusBean) {
		// Only a successful login event closes the screen; any other event leaves it open.
		if (eventBusBean.isSuccess) {
			finish();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AreaCodeEveBus eventBusBean) {
		// A null area code is ignored, so the zone button keeps its current text, which login
		// reads to build the prefix.
		if (eventBusBean.areaCode != null) {
			selectZoneButton.setText(eventBusBean.areaCode);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case permissionRequestCode:
				// Only the first result, the read permission, decides whether the download starts;
				// an empty results array does nothing.
				if (grantResults != null && grantResults.length > 0) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						HBCache.initCacheDir(LoginActivity.this);
						showDownloadDialog();

						List<String> downloadList = new ArrayList<>();
						downloadList.add(LoginActivity.this.apkUrl);

						downloadPresenter.downloadFiles(downloadList);
					} else {
						ToastUtils.show(LoginActivity.this, "使用存储卡的权限未开启");
					}
				}
				break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the fields are cleared, so no dialog window stays attached to the
		// finishing activity. Nulling both fields makes later presenter callbacks fall into their
		// null checks.
		if (downloadDialog != null && downloadDialog.isShowing())
			downloadDialog.dismiss();
		downloadDialog = null;
		downloadProgressBar = null;
		super.onDestroy();

		// reset nulls every injected view, and unregistering stops the bus from delivering events
		// to this instance.
		ButterKnife.reset(this);
		HermesEventBus.getDefault().unregister(this);
	}
}
