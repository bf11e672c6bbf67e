/*
 * Runs one day's workout of five push-up sets, with a 30-second rest countdown between sets. init
 * reads the day from SharedPreference, loads that day's set targets from Constants into five
 * buttons and highlights the first. Each Done press (invokeDone) writes the current set to a
 * single DataBase row and starts the rest timer. Stop, or the timer ending, calls invokeStop,
 * which advances currentSet and highlights the next button. After the fifth set, the stored day is
 * advanced and WorkoutDone receives the sum of the buttons' reps. The buttons' text holds the rep
 * values: invokeCount edits it, and every count is read back from it.
 */
package com.sellavex.pushupschallenge;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sellavex.utils.Constants;
import com.sellavex.utils.DataBase;
import com.sellavex.utils.DialogRepsUpdate;
import com.sellavex.utils.Done;
import com.sellavex.utils.SetupToolbar;
import com.sellavex.utils.SharedPreference;

import java.util.Calendar;

import me.drakeet.materialdialog.MaterialDialog;

public class Workout extends ActionBarActivity
{
	DonutProgress donut_progress;
	private Button bStop, bDone, bCount;
	private TextView tvTotal, tvAction;
	public int[] level = { 1, 2, 3, 4, 5 };
	/**
	 * Rest lasts 30,000 ms and ticks every 1,000 ms; setMax( 30 ) in invokeDone matches this in
	 * seconds.
	 */
	private long startTime = 30 * 1000;
	private long interval = 1000;
	private CountDownTimer ct;
	/**
	 * currentSet indexes both sets_ids and the buttons, starting at 0; setCount holds the day's
	 * targets from Constants.
	 */
	int currentSet = 0, day, setCount[];
	private SharedPreference sp;
	int blue, black, blue_res;
	private DataBase db;
	/**
	 * Stays 0 until the first insertRecord stores the new row's id; later sets update that same
	 * row.
	 */
	private long db_row_id;

	/**
	 * Buttons in set order, so index i is the button of set i.
	 */
	private int sets_ids[] = new int[] { R.id.set1, R.id.set2, R.id.set3,
			R.id.set4, R.id.set5 };

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.workout );
		sp = new SharedPreference( this );
		db = new DataBase( this );
		initToolbar();
		findView();
		init();
		// Keeps the display on while this activity is visible, so the screen does not sleep during
		// the rest timer.
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		Tracker t = ( ( App ) getApplication() ).getTracker();
		t.enableAdvertisingIdCollection( true );
		t.setScreenName( "Workout" );
		t.send( new HitBuilders.ScreenViewBuilder().build() );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	private void init()
	{
		day = sp.getWorkoutDay();
		setTitle( "Day " + ( day + 1 ) );
		setCount = Constants.getSets( day );
		setValues();
		makeSetActive( currentSet );
	}

	private void setValues()
	{
		// Bounded by setCount.length, so only as many buttons are filled as the day has sets.
		for ( int i = 0; i < setCount.length; i++ )
		{
			Button b = ( Button ) findViewById( sets_ids[i] );
			b.setText( setCount[i] + "" );
		}
	}

	private void findView()
	{
		tvTotal = ( TextView ) findViewById( R.id.tvTotal );
		tvAction = ( TextView ) findViewById( R.id.tvAction );
		bStop = ( Button ) findViewById( R.id.bStop );
		bDone = ( Button ) findViewById( R.id.bDone );
		bCount = ( Button ) findViewById( R.id.bCount );
		donut_progress = ( DonutProgress ) findViewById( R.id.donut_progress );
		blue = getResources().getColor( R.color.app_blue );
		black = getResources().getColor( R.color.black );
		blue_res = R.drawable.bg_black_blue_border;
		donut_progress.setFinishedStrokeColor( blue );
	}

	/**
	 * Earlier sets get the bordered drawable, later ones black, and the active one blue. The
	 * active button's text is copied to tvTotal and bCount. For index 2, buttons 0 and 1 get
	 * borders and buttons 3 and 4 turn black.
	 */
	void makeSetActive( int index )
	{
		for ( int i = 0; i < index; i++ )
		{
			( ( Button ) findViewById( sets_ids[i] ) )
					.setBackgroundResource( blue_res );
		}
		for ( int i = index + 1; i < sets_ids.length; i++ )
		{
			( ( Button ) findViewById( sets_ids[i] ) )
					.setBackgroundColor( black );
		}
		Button activeSet = ( Button ) findViewById( sets_ids[index] );
		activeSet.setBackgroundColor( blue );
		tvTotal.setText( activeSet.getText().toString() );
		bCount.setText( activeSet.getText().toString() );
	}

	public void invokeDone( View view )
	{
		insertRecord();
		// With five ids the last index is 4, so the day ends when Done is pressed on set 4.
		if ( currentSet >= sets_ids.length - 1 )
		{
			// The stored day is advanced before leaving, so MainActivity's next resume shows the
			// following day or the congrats screen.
			sp.updateWorkoutDay( day + 1 );
			ct.cancel();
			Intent i = new Intent( this, WorkoutDone.class );
			i.putExtra( Constants.REPS_COUNT, getRepsCount() );
			startActivity( i );
			finish();
			overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
			return;
		}
		donut_progress.setVisibility( View.VISIBLE );
		donut_progress.setMax( 30 );
		bDone.setVisibility( View.GONE );
		bStop.setVisibility( View.VISIBLE );
		tvAction.setText( "Rest Time" );
		tvAction.setTextSize( 40f );

		( ( Button ) findViewById( sets_ids[currentSet + 1] ) )
				.setBackgroundResource( blue_res );
		// While the rest runs, the next set's button already carries the bordered background;
		// invokeStop turns it blue when the rest ends.
		countDownTimer();
	}

	private void insertRecord()
	{
		db.open();
		Button b = ( Button ) findViewById( sets_ids[currentSet] );
		// The stored value is whatever the button shows, including an edit made through
		// invokeCount; parseInt throws if the text is not a number.
		int reps = Integer.parseInt( b.getText().toString() );
		Calendar c = Calendar.getInstance();
		if ( db_row_id == 0 )
		{
			// The first set creates the row with the one-based day, that set's reps and the
			// current time in milliseconds as a string.
			db_row_id = db.insertStats( ( day + 1 ), reps, c.getTimeInMillis()
					+ "" );
		} else
		{
			// Later sets pass their zero-based index so updateStats can target the matching set in
			// the existing row.
			db.updateStats( currentSet, reps, db_row_id );
		}

		db.close();
	}

	/**
	 * Sums the trimmed text of all five buttons; for example, 6, 6, 4, 4 and 6 give 26.
	 */
	private int getRepsCount()
	{
		int count = 0;
		for ( int i = 0; i < sets_ids.length; i++ )
		{
			Button b = ( Button ) findViewById( sets_ids[i] );
			count += Integer.parseInt( b.getText().toString().trim() );
		}
		return count;
	}

	/**
	 * Called by the Stop button and by the timer's onFinish with a null view, which is never read.
	 * currentSet is incremented before makeSetActive, so the next set becomes active.
	 */
	public void invokeStop( View view )
	{
		currentSet++;
		donut_progress.setVisibility( View.GONE );
		donut_progress.setProgress( 0 );
		makeSetActive( currentSet );
		ct.cancel();
		bStop.setVisibility( View.GONE );
		bDone.setVisibility( View.VISIBLE );
		tvAction.setText( "Pushups to Perform" );
		tvAction.setTextSize( 30f );
	}

	private void countDownTimer()
	{
		ct = new CountDownTimer( startTime, interval )
		{

			@Override
			public void onTick( long milisec )
			{
				// Integer division truncates, so 29,500 ms shows as 29 and drives the donut's
				// progress.
				long sec = milisec / 1000;
				tvTotal.setText( sec + "" );
				tvTotal.setTextColor( blue );
				donut_progress.setProgress( ( int ) sec );
			}

			@Override
			public void onFinish()
			{
				tvTotal.setText( "0" );
				tvTotal.setTextColor( black );
				invokeStop( null );
			}
		};
		ct.start();
	}

	private void initToolbar()
	{
		Toolbar toolbar = ( Toolbar ) findViewById( R.id.my_awesome_toolbar );
		setSupportActionBar( toolbar );
		getSupportActionBar().setHomeButtonEnabled( true );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		new SetupToolbar( this, R.color.app_blue );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch ( item.getItemId() )
		{
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected( item );
		}
	}

	/**
	 * The dialog's response replaces the current set's button text and bCount. insertRecord and
	 * getRepsCount later read that text.
	 */
	public void invokeCount( View view )
	{
		DialogRepsUpdate drc = new DialogRepsUpdate( this, new Done()
		{
			@Override
			public void onDoneResponse( String response )
			{
				Button b = ( Button ) findViewById( sets_ids[currentSet] );
				b.setText( response );
				bCount.setText( response );
			}
		} );
		drc.show();
	}

	@Override
	public void onBackPressed() {
		// Back always asks before leaving, and the toolbar's Up arrow reaches this method through
		// onOptionsItemSelected.
		openAlertBox();
	}

	private void openAlertBox() {
		final MaterialDialog alertDialog = new MaterialDialog(this);
		alertDialog.setTitle("Alert");
		alertDialog.setMessage("Would you like to end work, its not completed");
		alertDialog.setPositiveButton("No", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		// Yes finishes without advancing the stored day; rows already written by insertRecord stay
		// in the DataBase.
		alertDialog.setNegativeButton("Yes", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
				Workout.this.finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		alertDialog.show();
	}

}
