/*
 * Checks the summary after a finished day. It shows the reps total it was given. Home closes it,
 * History opens the list, and Repeat Day steps the stored day back and starts Workout on the same
 * day.
 */
package com.sellavex.pushupschallenge;

import static com.sellavex.pushupschallenge.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sellavex.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class WorkoutDoneTest
{
	/** The summary as Workout opens it after day 1's last set, with the stored day already at 1. */
	private static Activity summary()
	{
		Context app = RuntimeEnvironment.getApplication();
		// Workout moves the stored day from 0 to 1 after finishing day 1, so each summary starts
		// from that state.
		new SharedPreference( app ).updateWorkoutDay( 1 );
		// The repsCount extra is the number the summary shows.
		return Launch.controller( new Intent( app, WorkoutDone.class ).putExtra( "repsCount", 26 ) )
				.setup().get();
	}

	@Test
	public void summaryShowsTheTotalAndLeadsHomeHistoryOrTheSameDayAgain()
	{
		Activity done = summary();
		assertEquals( "Total Reps : 26", text( done, R.id.tvTotalReps ) );
		// Home only finishes the summary; no screen is started.
		Launch.click( done, "Home" );
		assertTrue( done.isFinishing() );
		assertNull( shadowOf( done ).getNextStartedActivity() );

		done = summary();
		Launch.click( done, "History" );
		assertTrue( Launch.next( done ) instanceof History );

		done = summary();
		// Repeat Day steps stored day 1 back to 0, so the next Workout is Day 1 again, and the
		// summary finishes.
		Launch.click( done, "Repeat Day" );
		assertEquals( 0, new SharedPreference( done ).getWorkoutDay() );
		Activity again = Launch.next( done );
		assertTrue( again instanceof Workout );
		assertEquals( "Day 1", again.getTitle() );
		assertTrue( done.isFinishing() );
	}
}
