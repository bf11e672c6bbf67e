package com.sellavex.pushupschallenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Opens screens as Android does: the launcher that the package manager resolves from the
 * manifest, then each next screen from the intent that the app itself fired. Taps what a screen
 * or a confirm dialog shows.
 */
final class Launch
{
	static Activity launcher()
	{
		return launcherController().setup().get();
	}

	static ActivityController<? extends Activity> launcherController()
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_LAUNCHER )
				.setPackage( app.getPackageName() );
		main.setClassName( app, app.getPackageManager().resolveActivity( main, 0 ).activityInfo.name );
		return controller( main );
	}

	/** Starts the screen that from last asked for, or returns null when it asked for none. */
	static Activity next( Activity from )
	{
		Intent i = shadowOf( from ).getNextStartedActivity();
		return i == null ? null : controller( i ).setup().get();
	}

	static ActivityController<? extends Activity> controller( Intent i )
	{
		try
		{
			return Robolectric.buildActivity( Class.forName( i.getComponent().getClassName() )
					.asSubclass( Activity.class ), i );
		} catch ( ClassNotFoundException e )
		{
			throw new AssertionError( e );
		}
	}

	static void click( Activity a, String text )
	{
		click( a.getWindow().getDecorView(), text );
	}

	/** Presses the button of the latest confirm dialog that carries text. */
	static void answer( String text )
	{
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if ( d == null || !d.isShowing() )
		{
			throw new AssertionError( "no dialog shows" );
		}
		click( d.getWindow().getDecorView(), text );
	}

	private static void click( View root, String text )
	{
		View v = find( root, text );
		if ( v == null )
		{
			throw new AssertionError( "nothing shows " + text );
		}
		v.performClick();
		shadowOf( Looper.getMainLooper() ).idle();
	}

	private static View find( View v, String text )
	{
		if ( v instanceof TextView && v.isShown() && text.equals( ( ( TextView ) v ).getText().toString() ) )
		{
			return v;
		}
		for ( int i = 0; v instanceof ViewGroup && i < ( ( ViewGroup ) v ).getChildCount(); i++ )
		{
			View found = find( ( ( ViewGroup ) v ).getChildAt( i ), text );
			if ( found != null )
			{
				return found;
			}
		}
		return null;
	}
}
