/*
 * Settings screen that lists two reset actions, each behind a confirmation dialog. The options
 * array feeds an ArrayAdapter on the ListView found in the history layout. onItemClick maps list
 * position 0 to the full reset and position 1 to repeating the last day. The full reset clears the
 * SharedPreference data and deletes all DataBase rows, while the day reset only calls repeatDay.
 * The LoadAd is initialised in onResume and released in onPause.
 */
package com.sellavex.pushupschallenge;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sellavex.utils.DataBase;
import com.sellavex.utils.LoadAd;
import com.sellavex.utils.SetupToolbar;
import com.sellavex.utils.SharedPreference;

import me.drakeet.materialdialog.MaterialDialog;

public class Setting extends ActionBarActivity implements
		AdapterView.OnItemClickListener
{
	private LoadAd ad;
	/**
	 * onItemClick relies on this order: index 0 is the full reset and index 1 is the day repeat.
	 */
	String[] options = { "Reset Complete Workout", "Repeat last day" };
	private ListView lv;
	private SharedPreference sp;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Reuses the history layout, which supplies the toolbar and the ListView with id lv.
		setContentView( R.layout.history );
		sp = new SharedPreference( this );
		// Must follow setContentView, since initToolbar looks up the toolbar inside that layout.
		initToolbar(  );
		ad = new LoadAd( this );
		findViews();
		init();
		Tracker t = ( ( App ) getApplication() ).getTracker();
		t.enableAdvertisingIdCollection( true );
		t.setScreenName( "Setting" );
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

	private void init()
	{
		setTitle( "Setting" );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		switch ( item.getItemId() )
		{
		// The toolbar's Up arrow is routed through onBackPressed, so it gets the same fade
		// transition as the Back key.
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected( item );
		}
	}

	private void findViews()
	{
		lv = ( ListView ) findViewById( R.id.lv );
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( this,
				android.R.layout.simple_list_item_1, options );
		lv.setAdapter( adapter );
		lv.setOnItemClickListener( this );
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
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
	}

	@Override
	public void onItemClick( AdapterView<?> arg0, View arg1, int pos, long arg3 )
	{
		// Any position other than 0 or 1 falls through with no action.
		switch ( pos )
		{
		case 0:
			confirmCompleteReset();
			break;
		case 1:
			confirmDayReset();
			break;
		}
	}

	private void confirmDayReset()
	{

		final MaterialDialog md = new MaterialDialog( this );
		md.setTitle( "Reset Day" );
		md.setMessage( "Are you sure ?" );
		// In both dialogs the positive button is labelled Cancel and only dismisses; the reset is
		// attached to the negative button labelled Yes.
		md.setPositiveButton( "Cancel", new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				md.dismiss();
			}
		} );
		md.setNegativeButton( "Yes", new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				// The screen stays open after the day reset; only a toast confirms it.
				sp.repeatDay();
				showToast( "Day reset done" );
				md.dismiss();
			}
		} );
		md.show();
	}

	protected void showToast( String string )
	{
		Toast.makeText( this, string, Toast.LENGTH_SHORT ).show();
	}

	private void confirmCompleteReset()
	{
		final MaterialDialog md = new MaterialDialog( this );
		md.setTitle( "Reset Complete Workout" );
		md.setMessage( "Are you sure ?" );
		md.setPositiveButton( "Cancel", new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				md.dismiss();
			}
		} );
		md.setNegativeButton( "Yes", new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				sp.clearData();
				// A fresh DataBase is made for each confirmation and opened and closed around
				// removeAllData. Setting.this is needed because inside the listener this refers to
				// the listener itself.
				DataBase db = new DataBase( Setting.this );
				db.open();
				db.removeAllData();
				db.close();
				showToast( "Complete workout reset done" );
				md.dismiss();
			}
		} );
		md.show();
	}
}
