/*
 * Checks both Setting entries. Repeat last day steps the stored day back by one, and Reset
 * Complete Workout deletes every saved row and the day count. Each asks first, Cancel changes
 * nothing and Yes acts and shows a toast.
 */
package com.sellavex.pushupschallenge;

import static com.sellavex.pushupschallenge.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.sellavex.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class SettingTest
{
	@Test
	public void eachResetAsksFirstAndYesDoesIt()
	{
		Activity home = Launch.launcher();
		SharedPreference sp = new SharedPreference( home );
		// Stored day 3 with one saved row gives both resets something to undo.
		sp.updateWorkoutDay( 3 );
		HistoryTest.save( home, 3, 0, 8, 10 );
		shadowOf( home ).clickMenuItem( R.id.action_settings );
		Activity setting = Launch.next( home );
		ListView lv = setting.findViewById( R.id.lv );
		assertEquals( "Reset Complete Workout", lv.getAdapter().getItem( 0 ) );
		assertEquals( "Repeat last day", lv.getAdapter().getItem( 1 ) );

		// Position 1 is Repeat last day; Cancel keeps day 3.
		lv.performItemClick( null, 1, 1 );
		Launch.answer( "Cancel" );
		assertEquals( 3, sp.getWorkoutDay() );
		lv.performItemClick( null, 1, 1 );
		Launch.answer( "Yes" );
		// Yes steps 3 back to 2.
		assertEquals( 2, sp.getWorkoutDay() );
		assertEquals( "Day reset done", ShadowToast.getTextOfLatestToast() );

		lv.performItemClick( null, 0, 0 );
		Launch.answer( "Cancel" );
		// Cancelling the full reset keeps the single row.
		assertEquals( 1, WorkoutTest.rows( setting ).length );
		lv.performItemClick( null, 0, 0 );
		Launch.answer( "Yes" );
		assertEquals( "Complete workout reset done", ShadowToast.getTextOfLatestToast() );
		assertEquals( 0, WorkoutTest.rows( setting ).length );
		// A fresh launcher reads the stored day, so Day 1 proves it went back to 0.
		assertEquals( "Day 1", text( Launch.launcher(), R.id.tvDayCount ) );

		// Repeating at day 0 leaves 0 and starts no other screen.
		lv.performItemClick( null, 1, 1 );
		Launch.answer( "Yes" );
		assertEquals( 0, sp.getWorkoutDay() );
		assertNull( shadowOf( setting ).getNextStartedActivity() );
	}
}
