/*
 * Checks the screen after the last day. With the stored day at 30 and two saved rows, the launcher
 * hands straight over to Congrats. That screen totals every row and links to History. Its Restart
 * asks first: No changes nothing, Yes wipes the rows and opens a screen showing Day 1.
 */
package com.sellavex.pushupschallenge;

import static com.sellavex.pushupschallenge.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.sellavex.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class CongratsTest
{
	@Test
	public void theLastDayOpensCongratsWithAllRepsAndRestartAsksFirst()
	{
		Context app = RuntimeEnvironment.getApplication();
		SharedPreference sp = new SharedPreference( app );
		sp.updateWorkoutDay( 30 );
		// Day 1 saves sets 6, 6, 4, 4, 6 (26 reps) and day 2 saves 6, 8 (14 reps).
		HistoryTest.save( app, 1, 0, 6, 6, 4, 4, 6 );
		HistoryTest.save( app, 2, 0, 6, 8 );
		Activity home = Launch.launcher();
		Activity congrats = Launch.next( home );
		assertTrue( congrats instanceof CongratsActivity );
		// Home leaves the stack, so back on this screen leaves the app instead of landing on home,
		// which would open it again.
		assertTrue( home.isFinishing() );
		// 26 + 14 gives the 40 shown.
		assertEquals( "Congratulations! Total Reps : 40", text( congrats, R.id.tvTotalReps ) );

		Launch.click( congrats, "History" );
		assertTrue( Launch.next( congrats ) instanceof History );

		Launch.click( congrats, "Restart" );
		// No leaves both the stored day and the two rows untouched.
		Launch.answer( "No" );
		assertEquals( 30, sp.getWorkoutDay() );
		assertEquals( 2, WorkoutTest.rows( congrats ).length );
		Launch.click( congrats, "Restart" );
		Launch.answer( "Yes" );
		// Yes deletes every row and finishes, and the screen it starts counts from day 1 again.
		assertEquals( 0, WorkoutTest.rows( congrats ).length );
		assertTrue( congrats.isFinishing() );
		assertEquals( "Day 1", text( Launch.next( congrats ), R.id.tvDayCount ) );
	}
}
