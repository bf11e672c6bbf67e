package com.sellavex.pushupschallenge;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Application named in the manifest. It holds the one analytics tracker that every screen sends
 * its screen view through.
 */
public class App extends Application
{
	private Tracker tracker;

	synchronized public Tracker getTracker()
	{
		if ( tracker == null )
		{
			tracker = GoogleAnalytics.getInstance( this ).newTracker( "UA-00000000-0" );
		}
		return tracker;
	}
}
