/*
 * Shows the all-time push-up total once the challenge is finished, and offers the history screen
 * or a full restart. onCreate loads the layout and looks up the label. init then opens the
 * DataBase, sums every stats row, appends the sum to the label's text and closes the database.
 * invokeListener is bound to two buttons. A restart first passes through a confirmation dialog,
 * then restartWorkout clears the SharedPreference data and all DataBase rows and returns to
 * MainActivity.
 */
package com.sellavex.pushupschallenge;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sellavex.utils.DataBase;
import com.sellavex.utils.SetupToolbar;
import com.sellavex.utils.SharedPreference;

import me.drakeet.materialdialog.MaterialDialog;

public class CongratsActivity extends ActionBarActivity
{
	/**
	 * Opened and closed around each use in init and restartWorkout rather than held open for the
	 * activity's life.
	 */
	private DataBase db;
	private TextView tvTotalReps;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.congrats_activity );
		db = new DataBase( this );
		new SetupToolbar( this );
		findViews();
		init();
		Tracker t = ( ( App ) getApplication() ).getTracker();
		t.enableAdvertisingIdCollection( true );
		t.setScreenName( "Congrats" );
		t.send( new HitBuilders.ScreenViewBuilder().build() );
	}

	private void init()
	{
		int count = 0;
		db.open();
		Cursor c = db.getAllStats();
		// With no rows, isAfterLast is true at once, so count stays 0 and the label shows its
		// layout text followed by 0.
		c.moveToFirst();
		while ( !c.isAfterLast() )
		{
			// Each row adds its five set columns. A row holding 6, 6, 4, 4 and 6 adds 26.
			int set1 = c.getShort( c.getColumnIndex( DataBase.SET1 ) );
			int set2 = c.getShort( c.getColumnIndex( DataBase.SET2 ) );
			int set3 = c.getShort( c.getColumnIndex( DataBase.SET3 ) );
			int set4 = c.getShort( c.getColumnIndex( DataBase.SET4 ) );
			int set5 = c.getShort( c.getColumnIndex( DataBase.SET5 ) );
			count += ( set1 + set2 + set3 + set4 + set5 );
			c.moveToNext();
		}
		// Appends to whatever text the layout gave the view, so this must run after findViews and
		// only once per view.
		String text = tvTotalReps.getText().toString();
		text = text + count;
		tvTotalReps.setText( text );
		db.close();
	}

	private void findViews()
	{
		tvTotalReps = ( TextView ) findViewById( R.id.tvTotalReps );
	}

	/**
	 * Click handler for bHistory and bRestart; any other view id does nothing.
	 */
	public void invokeListener( View view )
	{
		switch ( view.getId() )
		{
			case R.id.bHistory:
				Intent in = new Intent( this, History.class );
				startActivity( in );
				overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
				break;
			case R.id.bRestart:
				ConfirmRestart();
				break;
		}
	}

	private void ConfirmRestart()
	{
		final MaterialDialog md = new MaterialDialog( this );
		md.setTitle( "Confirm Restart" );
		md.setMessage( "Are you Sure ??" );
		md.setPositiveButton( "Yes", new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				md.dismiss();
				restartWorkout();
			}
		} );
		md.setNegativeButton( "No", new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				md.dismiss();
			}
		} );
		md.show();
	}

	private void restartWorkout()
	{
		SharedPreference sp = new SharedPreference( this );
		sp.clearData();
		// The database is cleared after the preferences. MainActivity then starts, and this
		// activity finishes so Back cannot return to the stale total.
		db.open();
		db.removeAllData();
		db.close();
		Intent i = new Intent( this, MainActivity.class );
		startActivity( i );
		overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
		finish();
	}
	@Override
    public void onBackPressed() {
		// Finishes without calling super, then applies the same fade transition used elsewhere.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
