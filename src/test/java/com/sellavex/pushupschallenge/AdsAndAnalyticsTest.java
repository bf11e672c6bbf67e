/*
 * Launches the home screen and checks its tracker screen name and its two ad requests. It then
 * waits until a load fails with no server to reach. Next it opens the other five screens in turn,
 * checking each one's screen name and how many banner requests it adds.
 */
package com.sellavex.pushupschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith( RobolectricTestRunner.class )
public class AdsAndAnalyticsTest
{
	/** Ad requests that the ads library has started, as it logs them. */
	private static long adRequests()
	{
		// ShadowLog keeps every line logged during the test, so callers subtract an earlier count.
		return ShadowLog.getLogsForTag( "Ads" ).stream()
				.filter( l -> l.msg.startsWith( "Starting ad request" ) ).count();
	}

	@Test
	public void homeRequestsBothAdsThatEndWithoutAServerAndEveryScreenSendsItsView() throws Exception
	{
		ActivityController<? extends Activity> c = Launch.launcherController().setup();
		App app = ( App ) c.get().getApplication();
		assertEquals( "MainActivity", app.getTracker().get( "&cd" ) );
		assertEquals( 2, adRequests() );
		// A one-element array lets the anonymous listener change the count.
		final int[] failed = { 0 };
		( ( AdView ) c.get().findViewById( R.id.adView ) ).setAdListener( new AdListener()
		{
			@Override
			public void onAdFailedToLoad( int errorCode )
			{
				failed[0]++;
			}
		} );
		// Up to 120 rounds each move the main looper one second on and sleep 100 ms so the
		// library's background work can report. The loop stops at the first failure.
		for ( int i = 0; i < 120 && failed[0] == 0; i++ )
		{
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 1 ) );
			Thread.sleep( 100 );
		}
		assertTrue( failed[0] > 0 );
		c.pause().stop().destroy();

		Class<?>[] screens = { Workout.class, WorkoutDone.class, History.class, Setting.class,
				CongratsActivity.class };
		String[] names = { "Workout", "WorkoutDone", "History", "Setting", "Congrats" };
		// Matches screens by position: Workout and Congrats start no banner request, the other
		// three start one each.
		long[] banners = { 0, 1, 1, 1, 0 };
		for ( int i = 0; i < screens.length; i++ )
		{
			long before = adRequests();
			ActivityController<? extends Activity> s = Launch.controller( new Intent( app, screens[i] ) ).setup();
			assertEquals( names[i], app.getTracker().get( "&cd" ) );
			assertEquals( names[i], banners[i], adRequests() - before );
			s.pause().stop().destroy();
		}
	}
}
