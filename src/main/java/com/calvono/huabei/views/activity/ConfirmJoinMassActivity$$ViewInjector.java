/*
 * Binds five views found in the source to the matching fields of the activity, and sends clicks on
 * three of them (close button, join view, root layout) to its single onViewClicked handler. The
 * inject method must run before the activity touches those fields, and reset clears them
 * afterward.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class ConfirmJoinMassActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.ConfirmJoinMassActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject( ButterKnife.Finder finder, final T target, Object source )
	{
		View view;
		// The found view is kept in the local so it can be both stored in the field and given a
		// listener. The description text only feeds the failure message if the id is missing from
		// the layout.
		view = finder.findRequiredView( source, R.id.close_button, "field 'closeButton' and method 'onViewClicked'" );
		target.closeButton = finder.castView( view, R.id.close_button, "field 'closeButton'" );
		// The debouncing listener passes a click on to doClick and ignores further clicks made in
		// quick succession, so a double tap does not close the screen or send the join request
		// twice.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onViewClicked( v );
			}
		} );
		// The nickname view and the invite window get no listener, so their lookup and cast fit in
		// one expression.
		target.userNickname = finder.castView( finder.findRequiredView( source, R.id.user_nickname, "field 'userNickname'" ), R.id.user_nickname, "field 'userNickname'" );
		view = finder.findRequiredView( source, R.id.join_mass, "field 'joinMass' and method 'onViewClicked'" );
		target.joinMass = finder.castView( view, R.id.join_mass, "field 'joinMass'" );
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onViewClicked( v );
			}
		} );
		view = finder.findRequiredView( source, R.id.root_layout, "field 'rootLayout' and method 'onViewClicked'" );
		target.rootLayout = finder.castView( view, R.id.root_layout, "field 'rootLayout'" );
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View v )
			{
				target.onViewClicked( v );
			}
		} );
		target.inviteWindowLayout = finder.castView( finder.findRequiredView( source, R.id.invite_window_layout, "field 'inviteWindowLayout'" ), R.id.invite_window_layout, "field 'inviteWindowLayout'" );
	}

	/**
	 * Sets every bound field back to null so the activity stops holding the views once they are
	 * released.
	 */
	@Override
	public void reset( T target )
	{
		target.closeButton = null;
		target.userNickname = null;
		target.joinMass = null;
		target.rootLayout = null;
		target.inviteWindowLayout = null;
	}
}
