/*
 * Shows an invitation to join a mass from text shared through the intent, taking a six-character
 * key and the inviter's nickname out of that text. It then asks Presenter_Mass for the user's
 * current mass. The presenter reports back through the Inter_Mass callbacks: showChatDatas chooses
 * between the invite window and a prompt dialog, joinSuccess moves to the user's mass screen, and
 * showToast shows the message and closes the screen.
 */
package com.calvono.huabei.views.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MassModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_Mass;
import com.calvono.huabei.presenters.mvpinterface.Inter_Mass;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

public class ConfirmJoinMassActivity extends BaseActivity implements Inter_Mass
{

	@InjectView( R.id.close_button )
	ImageView closeButton;
	@InjectView( R.id.user_nickname )
	TextView userNickname;
	@InjectView( R.id.join_mass )
	TextView joinMass;
	@InjectView( R.id.root_layout )
	RelativeLayout rootLayout;
	@InjectView( R.id.invite_window_layout )
	RelativeLayout inviteWindowLayout;
	/**
	 * Filled once in init and passed to every presenter.joinMass call, including those made from
	 * the dialog buttons.
	 */
	private String secretKey;
	/**
	 * Stays 0 when no user is logged in. It is compared with the room's admin id to choose which
	 * prompt to show.
	 */
	private int userId;
	private Presenter_Mass presenter;
	public static final String TAG_SHARE_CONTENT = "ConfirmJoinMassActivity.tag_share_content" ;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_confirm_join_mass );
		// Must come after setContentView, or the view ids would not resolve and the fields would
		// stay unset.
		ButterKnife.inject( this );

		init();

	}

	private void init()
	{
		String shareContent = getIntent().getStringExtra(TAG_SHARE_CONTENT );
		// Set to true here. onViewClicked sets it to false once it clears the clipboard.
		PreferencesUtils.putBoolean( this , "clip_board" , true );

		int indexAdmin = shareContent.indexOf( "@" );
		int indexWaiting = shareContent.indexOf( " 正在等你哦" );

		// The key is always the six characters at positions 48 to 53, whatever the positions of
		// the markers below.
		secretKey = shareContent.substring( 48 , 54 ).toString();

		// The nickname is the text between the first "@" and the waiting phrase. For example, with
		// "@" at 10 and the phrase at 20, it covers characters 11 to 19.
		String nickname = shareContent.substring( indexAdmin + 1 , indexWaiting );

		userNickname.setText( nickname );

		// The presenter is created only once and reused for the data query and every join request.
		if (presenter == null)
		{
			presenter = new Presenter_Mass( this );
		}

		PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined( this );

		if ( userLogined != null )
		{
			userId = userLogined.getId();
		}

		//开启网络访问用于判断自己是否已经在集结中
		if ( NetWorkUtils.isNetworkConnected() )
		{
			// The answer arrives in showChatDatas. With no network nothing is queried, so the
			// invite window is never shown from this screen.
			presenter.getMassData();
		}

	}



	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}


	@OnClick( {
			R.id.root_layout ,
			R.id.close_button ,
			R.id.join_mass
	} )
	public void onViewClicked( View view )
	{

		//剪切板中含有集结口令时将其清空
		ClipboardManager clip = ( ClipboardManager ) getSystemService( Context.CLIPBOARD_SERVICE );
		// This runs before the switch, so any of the three clicks clears a clipboard that holds
		// the mass code phrase.
		if ( clip.hasPrimaryClip() )
		{
			CharSequence clipText = clip.getPrimaryClip().getItemAt(0).getText();
			if ( clipText != null && clipText.toString().contains( "滑呗集结口令" ) )
			{
				// The clipboard is overwritten with empty plain text and the preference is reset,
				// so the same code is not picked up again.
				clip.setPrimaryClip( ClipData.newPlainText( null, "" ));
				PreferencesUtils.putBoolean( this , "clip_board" , false );
			}
		}

		// The root layout and the close button both finish the screen; only the join view sends
		// the key.
		switch ( view.getId() )
		{
			case R.id.root_layout:
				finish();
				break;
			case R.id.close_button:
				finish();

				break;
			case R.id.join_mass:

				presenter.joinMass( secretKey );
				break;
		}
	}


	//加入我的集结
	@Override
	public void joinSuccess()
	{
		// Checks the BaseActivity flag before navigating, so a late callback does not act on a
		// screen already torn down.
		if ( mIsViewDestroyed )
		{
			return;
		}
		ToggleActivityUtils.toMyMassActivity( this );
		finish();
	}

	/**
	 * The Inter_Mass callbacks below do nothing on this screen.
	 */
	@Override
	public void createSuccess()
	{
	}


	@Override
	public void disbandSuccess()
	{

	}

	@Override
	public void quitSuccess()
	{

	}

	@Override
	public void changeSuccess()
	{

	}

	@Override
	public void showToast( String msg )
	{
		// Every message from the presenter also closes this screen.
		ToastUtils.show( this, msg );
		finish();
	}

	@Override
	public void hideProgressBar()
	{

	}

	@Override
	public void showProgressBar()
	{

	}

	@Override
	public void showChatDatas( MassModel.DataBean dataBean )
	{
		if ( mIsViewDestroyed )
		{
			return;
		}

		// Outside any room, the invite window is shown. Inside a room, the reply decides which
		// dialog appears.
		if ( dataBean.isIn_room() )
		{

			// The user is already in the very room this key names, so only a notice is shown and
			// dismissing it closes the screen.
			if ( dataBean.getRoom().getSecret_key().equals( secretKey ) )
			{

				View inflate = LayoutInflater.from( this ).inflate( R.layout.know_dialog_hint_layout, null );//加载dialog要显示的view

				ViewUtils.showKnowDiaog( new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						ViewUtils.closeKnowDiaog();
						finish();
					}
				}, this, inflate, "您已在该集结中", "知道了" );
			}

			else
			{

				// The user is admin of a different room. The prompt differs from the non-admin
				// case only in its text; confirming calls joinMass with the same key.
				if ( dataBean.getRoom().getAdmin_user_id() == userId )
				{

					View custom = LayoutInflater.from( this ).inflate( R.layout.custom_dialog_hint_layout, null );//加载dialog要显示的view

					ViewUtils.showPromptDiaog( new View.OnClickListener()
					{
						@Override
						public void onClick( View v )
						{
							switch ( v.getId() )
							{
								case R.id.bt_ok:
									presenter.joinMass( secretKey );
									break;
								case R.id.bt_cancle:
									finish();
									break;
								default:
									break;
							}

							// The dialog closes after any button, including after the join request
							// has been sent.
							ViewUtils.closePromptDiaog();
						}
					}, this, custom, "您需要解散原集结才能加入新集结", "取消" , "解散后加入" );
				}

				else
				{

					View custom = LayoutInflater.from( this ).inflate( R.layout.custom_dialog_hint_layout, null );//加载dialog要显示的view

					ViewUtils.showPromptDiaog( new View.OnClickListener()
					{
						@Override
						public void onClick( View v )
						{
							switch ( v.getId() )
							{
								case R.id.bt_ok:
									presenter.joinMass( secretKey );
									break;
								case R.id.bt_cancle:
									finish();
									break;
								default:
									break;
							}

							ViewUtils.closePromptDiaog();
						}
					}, this, custom, "您需要退出原集结才能加入新集结", "取消" , "退出后加入" );
				}


			}
		}
		else
		{
			// The user is in no room, so the invite window is made visible.
			inviteWindowLayout.setVisibility( View.VISIBLE );
		}

	}
}
