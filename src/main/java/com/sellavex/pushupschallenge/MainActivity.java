/*
 * Home screen that shows the current challenge day and its target reps, and routes to the workout,
 * history and settings screens. setData runs on every onResume and reads the stored workout day
 * from SharedPreference. Once that day reaches Constants.sets.length, it hands off to
 * CongratsActivity and finishes. The LoadAd is created in onCreate, initialised in onResume and
 * released in onPause, so it follows the periods when the activity is visible.
 */
package com.sellavex.pushupschallenge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sellavex.utils.Constants;
import com.sellavex.utils.LoadAd;
import com.sellavex.utils.SetupToolbar;
import com.sellavex.utils.SharedPreference;

import java.util.Calendar;

public class MainActivity extends ActionBarActivity
{
	TextView tvDate, tvDayCount, tvLeft;
	private LoadAd ad;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );
		ad = new LoadAd( this );
		initToolbar();
		findViews();
		Tracker t = ( ( App ) getApplication() ).getTracker();
		t.enableAdvertisingIdCollection( true );
		t.setScreenName( "MainActivity" );
		t.send( new HitBuilders.ScreenViewBuilder().build() );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ad.init();
		setData();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ad.destory();
	}

	private void findViews()
	{
		tvDate = ( TextView ) findViewById( R.id.tvDate );
		tvDayCount = ( TextView ) findViewById( R.id.tvDayCount );
		tvLeft = ( TextView ) findViewById( R.id.tvLeft );
	}

	private void setData()
	{
		SharedPreference sp = new SharedPreference( this );
		// The stored day is zero-based, so day 0 is shown as "Day 1".
		int day = sp.getWorkoutDay();
		// Because this check runs on each resume, returning here after the last day's workout
		// moves straight on to CongratsActivity.
		if ( day >= Constants.sets.length )
		{
			startCongratsActivity();
		} else
		{
			tvDayCount.setText( "Day " + ( day + 1 ) );
			Calendar c = Calendar.getInstance();
			// Shows today's day of the month from the device calendar, not the challenge day.
			tvDate.setText( c.get( Calendar.DAY_OF_MONTH ) + "" );
			// The target for this day index comes from Constants and is shown as a plain number.
			int reps = Constants.getRepsCount( day );
			tvLeft.setText( reps + "" );
		}
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		getMenuInflater().inflate( R.menu.main, menu );
		return super.onCreateOptionsMenu( menu );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		if ( item.getItemId() == R.id.action_settings )
		{
			Intent i = new Intent( this, Setting.class );
			startActivity( i );
			overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
		}
		// Only the settings item opens Setting; every item, including that one, is still passed on
		// to super.
		return super.onOptionsItemSelected( item );
	}

	private void startCongratsActivity()
	{
		Intent i = new Intent( this, CongratsActivity.class );
		startActivity( i );
		overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
		// Finishing here means Back from CongratsActivity cannot reopen a home screen for a
		// finished challenge.
		finish();
	}

	/**
	 * onClick handler from the layout; this activity stays on the stack, so finishing Workout
	 * lands back here and onResume refreshes the day.
	 */
	public void invokeStart( View view )
	{
		Intent i = new Intent( this, Workout.class );
		startActivity( i );
		overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
	}

	public void invokeHistory( View view )
	{
		Intent i = new Intent( this, History.class );
		startActivity( i );
		overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
	}

	private void initToolbar()
	{
		Toolbar toolbar = ( Toolbar ) findViewById( R.id.my_awesome_toolbar );
		setSupportActionBar( toolbar );
		new SetupToolbar( this, R.color.app_blue );
		setTitle( "Pushup Challenge" );
	}

}
