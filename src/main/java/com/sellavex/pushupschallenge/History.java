/*
 * A screen that fills a list from a database cursor. It also sets up a toolbar whose home button
 * acts as back, and runs an ad only between resume and pause. onCreate needs the layout set before
 * views are looked up, and the database created before init opens it.
 */
package com.sellavex.pushupschallenge;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sellavex.utils.DataBase;
import com.sellavex.utils.HistoryAdapter;
import com.sellavex.utils.LoadAd;
import com.sellavex.utils.SetupToolbar;

/**
 * Lists every saved stats row, one workout per row. The database stays open while the list's
 * cursor is in use and is closed with the screen.
 */
public class History extends ActionBarActivity
{
	private LoadAd ad;
	private ListView lv;
	private DataBase db;
	private Cursor c;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.history );
		db = new DataBase( this );
		initToolbar();
		ad = new LoadAd( this );
		findViews();
		init();
		Tracker t = ( ( App ) getApplication() ).getTracker();
		t.enableAdvertisingIdCollection( true );
		t.setScreenName( "History" );
		t.send( new HitBuilders.ScreenViewBuilder().build() );
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The ad is set up on every resume and released on every pause.
		ad.init();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ad.destory();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The cursor reads from the database, so it is closed before the database.
		c.close();
		db.close();
	}

	private void init()
	{
		setTitle( "History" );
		// The database must be opened before the query and stays open, since the adapter keeps
		// reading the cursor.
		db.open();
		c = db.getAllStats();
		lv.setAdapter( new HistoryAdapter( this, c ) );
	}

	private void findViews()
	{
		lv = ( ListView ) findViewById( R.id.lv );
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
			// Up navigation reuses back handling, so both play the same fade.
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected( item );
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Placed after super.onBackPressed so the fade replaces the exit animation.
		overridePendingTransition( R.anim.fade_in, R.anim.fade_out );
	}
}
