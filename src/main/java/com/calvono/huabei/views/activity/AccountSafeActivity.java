/*
 * Shows the account-safety screen: a title, rows for changing the password and the phone number,
 * and a WeChat row whose look depends on the user's data. onCreate inflates the layout, injects
 * the views, registers on HermesEventBus, then sets the title and builds the presenter. It then
 * attaches click handlers and asks the presenter for user info, which comes back through showData.
 * Confirming the WeChat prompt logs out: it clears the stored login data, stops tracking and the
 * websockets, posts a LoginOutEveBus and opens the login screen. onDestroy undoes both the
 * injection and the bus registration.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.LoginOutEveBus;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_GetUserInfo2;
import com.calvono.huabei.presenters.mvpinterface.Inter_UserInfo;
import com.calvono.huabei.receiver.TrackCommandReceiver;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.chat.ChatWebsocket;
import com.calvono.huabei.views.customview.chat.WebsocketClient;
import com.youzan.androidsdk.YouzanSDK;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 账号安全activity
 *
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener, Inter_UserInfo {


  
	@InjectView(R.id.left_back_button)
	ImageButton leftBackButton;
	@InjectView(R.id.theme_name_text)
	TextView themeNameText;
	@InjectView(R.id.password_layout)
	RelativeLayout passwordLayout;
	@InjectView(R.id.update_phone_layout)
	RelativeLayout updatePhoneLayout;
	@InjectView(R.id.bind_weixin)
	RelativeLayout bindWeixin;
	@InjectView(R.id.to_bind_image)
	ImageButton toBindImage;
	@InjectView(R.id.binded_text)
	TextView bindedText;



	private Presenter_GetUserInfo2 presenter;







	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account_safe);
		// Injection has to follow setContentView because the views are looked up in the inflated
		// layout, and init and setupListeners below use the injected fields.
		ButterKnife.inject(this);
		// This registration is paired with the unregister in onDestroy.
		HermesEventBus.getDefault().register(this);
		init();
		setupListeners();
	}




	private void init() {

		themeNameText.setText("账号安全");

		if (presenter ==null) {
			presenter = new Presenter_GetUserInfo2(this,this);
		}

	}

	private void setupListeners() {

		leftBackButton.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		updatePhoneLayout.setOnClickListener(this);
		bindWeixin.setOnClickListener(this);

		// User info is requested only after the click handlers are attached; the result is handled
		// in showData.
		presenter.getUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_layout:
			ToggleActivityUtils.toRegisterActivity(AccountSafeActivity.this, 4);
			break;
		case R.id.update_phone_layout:
			ToggleActivityUtils.toUpdatePhoneActivity(AccountSafeActivity.this);
			break;
		case R.id.bind_weixin:
			final View currentView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The prompt closes for either button, and only bt_ok goes on to log out.
					ViewUtils.closePromptDiaog();

					switch (v.getId()) {
					case R.id.bt_ok:

						// Storing null under each key drops the saved request token data and the
						// logged-in user record before the wider logout below.
						PreferencesUtils.putString(AccountSafeActivity.this, "save_request_token_info", null);
						PreferencesUtils.putString(AccountSafeActivity.this, "save_request_token_type_info", null);
						PreferencesUtils.putString(AccountSafeActivity.this, "save_request_client_info", null);
						PreferencesUtils.putString(AccountSafeActivity.this, "save_request_expiry_info", null);
						PreferencesUtils.putString(AccountSafeActivity.this, "save_request_uid_info", null);

						PreferencesUtils.putString(AccountSafeActivity.this, "save_user_info_logined", null);
					
					YouzanSDK.userLogout(AccountSafeActivity.this);

					//停止轨迹记录
					TrackCommandReceiver.sendCancelTrackBroadcast(AccountSafeActivity.this);

					SaveModelToSP.saveTrailStatusSpInfo(false);
					ChatWebsocket.closeWebSocket();
					WebsocketClient.closeWebSocket();

					SaveModelToSP.saveDyTypeSpInfo(null);

					// This activity also receives the event in onEventMainThread, which finishes
					// it when isSuccess is set.
					HermesEventBus.getDefault().post(new LoginOutEveBus(true));
					ToggleActivityUtils.toLoginActivity(AccountSafeActivity.this, true);
						break;

					default:
						break;
					}

				}
			};
			ViewUtils.showPromptDiaog(listener, this, currentView,"请使用微信登录后绑定该账号", "取消", "去登录");
			break;
		case R.id.left_back_button:
			finish();

			break;

		default:
			break;
		}
	}

	@Subscribe
	public void onEvent(Boolean isCanPop) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginOutEveBus info) {

		if (info.isSuccess) {
			finish();
		}

	}

	@Override
	public void showData(PersonalCenterInfo.DataBean.UserBean data) {
		// mIsViewDestroyed stops updates to views after the screen is torn down, and null data
		// leaves the row as it is.
		if (data!=null&&!mIsViewDestroyed){
			// When WeChat is bound, the bind icon is hidden, the bound label is shown and the row
			// is disabled so it can't be tapped; an unbound account reverses all three.
			if (data.is_wx_bound()){
				toBindImage.setVisibility(View.GONE);
				bindedText.setVisibility(View.VISIBLE);
				bindWeixin.setEnabled(false);
			}else {
				toBindImage.setVisibility(View.VISIBLE);
				bindedText.setVisibility(View.GONE);
				bindWeixin.setEnabled(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the injected fields and unregistering here means bus events no longer reach
		// this destroyed activity.
		ButterKnife.reset(this);
		HermesEventBus.getDefault().unregister(AccountSafeActivity.this);
	}
}
