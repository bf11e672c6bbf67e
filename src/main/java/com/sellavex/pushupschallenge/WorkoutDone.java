/*
 * Summary screen shown after a finished day, with the total reps passed from Workout and three
 * ways out. findViews appends the REPS_COUNT intent extra to the label's layout text.
 * invokeListener handles home, history and repeat day; for repeat day, repeatDay runs on
 * SharedPreference before Workout starts again. Each of the three buttons finishes this activity.
 * The LoadAd is initialised in onResume and released in onPause.
 */
package com.sellavex.pushupschallenge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sellavex.utils.Constants;
import com.sellavex.utils.LoadAd;
import com.sellavex.utils.SharedPreference;

public class WorkoutDone extends ActionBarActivity
{

	private LoadAd ad;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.workout_done );
		initToolbar();
		ad = new LoadAd( this );
		findViews();
		Tracker t = ( ( App ) getApplication() ).getTracker();
		t.enableAdvertisingIdCollection( true );
		t.setScreenName( "WorkoutDone" );
		t.send( new HitBuilders.ScreenViewBuilder().build() );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ad.init();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ad.destory();
	}

	private void findViews()
	{
		TextView tvTotalReps = ( TextView ) findViewById( R.id.tvTotalReps );
		String text = tvTotalReps.getText().toString();
		// Defaults to 0 when the REPS_COUNT extra is missing. The number is appended to the
		// layout's label text.
		int repsCount = getIntent().getIntExtra( Constants.REPS_COUNT, 0 );
		text = text + repsCount;
		tvTotalReps.setText( text );
	}

	private void initToolbar()
	{
		Toolbar toolbar = ( Toolbar ) findViewById( R.id.my_awesome_toolbar );
		setSupportActionBar( toolbar );
		getSupportActionBar().setHomeButtonEnabled( true );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		setTitle( "Workout Done" );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch ( item.getItemId() )
		{
		case android.R.id.home:
			// The toolbar's Up arrow is routed through onBackPressed so it gets the same fade
			// transition.
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected( item );
		}
	}

	public void invokeListener( View view )
	{
		switch ( view.getId() )
		{
		case R.id.bHome:
			// Workout finished itself before opening this screen, so finishing here returns to
			// MainActivity, whose onResume shows the next day.
			finish();
			overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			break;
		case R.id.bHistory:
			Intent in = new Intent( this, History.class );
			startActivity( in );
			overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			finish();
			break;
		case R.id.bRepeatDay:
			SharedPreference sp = new SharedPreference( this );
			// The stored day must change before Workout starts, because Workout.init reads it from
			// SharedPreference during onCreate.
			sp.repeatDay();
			Intent i= new Intent(this,Workout.class);
			startActivity(i);
			overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			finish();
			break;
		}
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
	}

}
