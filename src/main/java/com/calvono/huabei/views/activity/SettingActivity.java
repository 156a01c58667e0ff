/*
 * Runs the settings screen: it shows the installed version name, routes row taps to other screens,
 * keeps the trail speech switch in shared preferences, checks for and installs app updates, and
 * signs the user out. onCreate injects the views, registers with HermesEventBus, creates both
 * presenters and then attaches listeners; onDestroy undoes this in reverse. An update flows from
 * checkUpdate to showUpdateData, then through the prompt dialog and a storage permission check
 * into downloadFiles, whose progress and finished file come back through setProgressbar and
 * downloadComplete. apkPath and the progress dialog fields are the state shared across these
 * asynchronous steps.
 */
package com.calvono.huabei.views.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.calvono.huabei.R;
import com.calvono.huabei.app.HBCache;
import com.calvono.huabei.model.CheckUpdateModel;
import com.calvono.huabei.model.LoginOutEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.TrailSpeechEveBus;
import com.calvono.huabei.presenters.Presenter_DownloadApk;
import com.calvono.huabei.presenters.Presenter_Setting;
import com.calvono.huabei.presenters.mvpinterface.CommonInter2;
import com.calvono.huabei.presenters.mvpinterface.Inter_Setting;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.receiver.TrackCommandReceiver;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.TDeviceUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.calvono.huabei.views.customview.chat.WebsocketClient;
import com.youzan.androidsdk.YouzanSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Acts as the view callback for both presenters, which receive this activity as both of their
 * constructor arguments.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,CommonInter2,Inter_Setting {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.contact_layout)
    RelativeLayout contactLayout;
    @InjectView(R.id.protocol_layout)
    RelativeLayout protocolLayout;
    @InjectView(R.id.about_layout)
    RelativeLayout aboutLayout;
    @InjectView(R.id.detail_image)
    ImageButton detailImage;
    @InjectView(R.id.clear_layout)
    RelativeLayout clearLayout;
    @InjectView(R.id.de_im)
    ImageButton deIm;
    @InjectView(R.id.update_layout)
    RelativeLayout updateLayout;
    @InjectView(R.id.account_layout)
    RelativeLayout accountLayout;
    @InjectView(R.id.sign_out_button)
    Button signOutButton;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.version_text)
    TextView versionText;
    /**
     * dialogTitleText and downloadProgressBar exist only after showProgressDialog has run, and are
     * null again after onDestroy.
     */
    private TextView dialogTitleText;
    private ProgressBar downloadProgressBar;
    private Dialog progressDialog;
    /**
     * Set when the update prompt opens and read again in onRequestPermissionsResult, so the
     * download URL survives the permission round trip.
     */
    private String apkPath;
    private Presenter_Setting settingPresenter;
    private Presenter_DownloadApk downloadPresenter;
    @InjectView(R.id.speech_box)
    CheckBox speechBox;
    @InjectView(R.id.speech_layout)
    RelativeLayout speechLayout;
    /**
     * Must stay final with a constant initializer, because it is used as a switch case label in
     * onRequestPermissionsResult.
     */
    private final int  permissionRequestCode = 141;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before init and setListeners, which dereference the injected view fields.
        ButterKnife.inject(this);
        // Registration lets onEventMainThread receive logout events, including the one this screen
        // posts itself.
        HermesEventBus.getDefault().register(this);
        init();
        setListeners();



    }

    private void init() {

        themeNameText.setText(R.string.system_setting);

        versionText.setText(TDeviceUtils.getVersionName(this));

        if (settingPresenter==null){
            // Results of checkUpdate come back through showUpdateData.
            settingPresenter = new Presenter_Setting(this,this);
        }
        if (downloadPresenter==null){
            downloadPresenter = new Presenter_DownloadApk(this,this);
        }

    }

    private void setListeners() {

        leftBackButton.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        signOutButton.setOnClickListener(this);
        // The stored flag has the opposite sense to the box: a true flag means speech is off, so
        // the box is shown unchecked.
        speechBox.setChecked(!PreferencesUtils.getBoolean(this,"key_save_trail_speech_status"));
        speechBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //把bool值保存到本地  设置 true会执行播报，但是要相反  等于false  通知其余界面发布带着true的消息
                if (isChecked){
                    // Checking the box stores false and unchecking stores true, keeping the
                    // inverted sense used when the box is initialised.
                    PreferencesUtils.putBoolean(SettingActivity.this,"key_save_trail_speech_status",false);
                }else {
                    PreferencesUtils.putBoolean(SettingActivity.this,"key_save_trail_speech_status",true);
                }

                // The event always carries true, whichever way the box changed, so subscribers
                // must read the stored flag to learn the new state.
                HermesEventBus.getDefault().post(new TrailSpeechEveBus(true));

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_back_button:
                finish();
                break;
            case R.id.contact_layout:
                ToggleActivityUtils.toEditTextInfoActivity(this,"",5);
                break;
            case R.id.protocol_layout:
                ToggleActivityUtils.toCommonWebviewActivity(this,5);
                break;
            case R.id.about_layout:
                ToggleActivityUtils.toCommonWebviewActivity(this,9);
                break;
            case R.id.clear_layout:
                ToastUtils.show(this,"缓存已清除");
                break;
            case R.id.update_layout:
                // The server answer arrives asynchronously in showUpdateData, not as a return
                // value.
                settingPresenter.checkUpdate();
                break;
            case R.id.account_layout:
                ToggleActivityUtils.toAccountSafeActivity(this);
                break;
            case R.id.sign_out_button:
                // Other subscribed screens finish on this event; this activity also receives it
                // and finishes, and it calls finish again below.
                HermesEventBus.getDefault().post(new LoginOutEveBus(true));
                //极光取消别名
                PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(this);
                // The push alias is removed only when a logged-in user is still stored, since the
                // user id is needed to remove it.
                if (userLogined!=null){
                    JPushInterface.deleteAlias(this,userLogined.getId());
                }
                // Clears every stored session value: the token, token type, client, expiry, uid
                // and cached user record.
                PreferencesUtils.putString(this,"save_request_token_info",null);
                PreferencesUtils.putString(this,"save_request_token_type_info",null);
                PreferencesUtils.putString(this,"save_request_client_info",null);
                PreferencesUtils.putString(this,"save_request_expiry_info",null);
                PreferencesUtils.putString(this,"save_request_uid_info",null);
                PreferencesUtils.putString(this,"save_user_info_logined",null);
                YouzanSDK.userLogout(this);
                // After the token is cleared, tracking, trail status and both websocket
                // connections are stopped so nothing keeps running for the signed-out user.
                TrackCommandReceiver.sendCancelTrackBroadcast(this);
                SaveModelToSP.saveTrailStatusSpInfo(false);
                ChatWebsocket.closeWebSocket();
                WebsocketClient.closeWebSocket();
                SaveModelToSP.saveDyTypeSpInfo(null);
                PreferencesUtils.putLong(this,"save_now_time_info",0L);

                // The next screen is started before finish, so the app does not drop back to
                // whatever lay beneath this screen.
                ToggleActivityUtils.toAttractUserActivity(this);

                finish();
                break;
        }
    }

    @Override
    public void showUpdateData(CheckUpdateModel.DataBean data) {
        // Skips the answer when it is null or the view has already been torn down, since both the
        // dialog and the toast need a live activity.
        if (data!=null && !mIsViewDestroyed){
            // Compares the installed integer version code with the server's interior number:
            // installed 12 against server 13 opens the upgrade prompt, while 13 against 13 shows
            // the already-latest toast.
            if (TDeviceUtils.getVersionCode(this)<data.getInterior_number()){
                showUpdateDialog("当前最新版本为"+data.getShow_number()+"，是否升级？",data.getFile_path());
            }else {
                ToastUtils.show(this,"当前版本已是最新版本~");
            }

        }
    }

    @Override
    public void showProgressBar() {
        if (progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar2() {
        // Does nothing until showProgressDialog has created the dialog.
        if (progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar2() {
        if (progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String string) {
        ToastUtils.show(this,string);
    }

    @Override
    public void setProgressbar(int num) {
        // Progress reports that arrive before the dialog exists or after onDestroy are dropped.
        if (downloadProgressBar!=null){
            downloadProgressBar.setProgress(num);
        }
    }

    @Override
    public void downloadComplete(File file) {
        // Hands the downloaded file straight to the system installer.
        install(this,file);
    }

    /**
     * 安装
     * @param context
     *
     * 如果是7.0以上用法
     */
    public static void install(Activity context,File file){

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the package installer start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri ;
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 a plain file URI is passed to the installer directly.
            uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

        } else {
            // From API 24 on, the file is exposed as a content URI through a FileProvider whose
            // authority must match the one declared in the manifest, and the read grant on the
            // next line lets the installer open it.
            uri = FileProvider.getUriForFile(context, "com.calvono.huabei.camera.photo.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");

        }

        context.startActivity(intent);

    }

    private void showUpdateDialog(String content,String path) {
        // Stored in a field because, if permission has to be requested, the download starts later
        // in onRequestPermissionsResult.
        apkPath = path;
        View view = View.inflate(this,R.layout.custom_dialog_hint_layout,null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.bt_ok:
                        // The download starts here only when both read and write storage
                        // permissions are already granted.
                        if (ActivityCompat.checkSelfPermission(SettingActivity.this,"android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED||ActivityCompat.checkSelfPermission(SettingActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                // On Android 6.0 and later both permissions are requested and the
                                // download is left to onRequestPermissionsResult, using this
                                // request code.
                                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                                return;
                            }
                        }else {
                            // The cache directory is prepared before the download starts.
                            HBCache.initCacheDir(SettingActivity.this);
                            showProgressDialog();
                            List<String> list = new ArrayList<>();
                            list.add(apkPath);
                            downloadPresenter.downloadFiles(list);
                            break;
                        }
                        break;
                    default:
                        // Any button other than bt_ok closes the prompt.
                        ViewUtils.closePromptDiaog();
                        break;
                }
            }
        },this,view,content,getResources().getString(R.string.cancel),getResources().getString(R.string.ok));
    }

    private void showProgressDialog() {
        // A new dialog is built on every call; being neither cancelable nor closable by touching
        // outside, it stays until hideProgressBar2 or onDestroy dismisses it.
        progressDialog = new Dialog(this,R.style.custom_window_dialog);
        View view = View.inflate(this,R.layout.progress_dialog,null);
        progressDialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        dialogTitleText  = (TextView) view.findViewById(R.id.dialog_title);
        downloadProgressBar  = (ProgressBar) view.findViewById(R.id.progress);
        // Reset to zero so a fresh download starts from an empty bar.
        downloadProgressBar.setProgress(0);
        dialogTitleText.setText("正在下载安装包");
    }
    @Subscribe
    public void onEvent(Boolean event){

    }
    /**
     * Delivered on the main thread, so finish is called safely from UI code; only an event whose
     * isSuccess is true closes the screen.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEveBus loginOutEveBus) {
        if (loginOutEveBus.isSuccess){
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case permissionRequestCode:
                // An empty result array, which the platform can deliver when the request is
                // interrupted, is ignored, and the decision rests on the first requested
                // permission, read storage.
                if (grantResults!=null && grantResults.length>0){
                    if (grantResults[0]==PackageManager.PERMISSION_GRANTED){
                        // Repeats the bt_ok download path using the apkPath saved before the
                        // request.
                        HBCache.initCacheDir(this);
                        showProgressDialog();
                        List<String> list = new ArrayList<>();
                        list.add(apkPath);
                        downloadPresenter.downloadFiles(list);
                    }else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so it is not left attached to a
        // finished window.
        if (progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // Nulling these fields turns late presenter callbacks such as setProgressbar or
        // showProgressBar2 into no-ops.
        progressDialog = null;
        downloadProgressBar = null;
        super.onDestroy();
        // Clears the injected view fields after super.onDestroy; the null checks in
        // showProgressBar and hideProgressBar rely on this.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);

    }
}
