/*
 * Drives Workout through a day. Each Done saves the current set and then either rests or ends. The
 * first Done inserts a row and later ones fill its columns. A rest counts down from 30 and can be
 * stopped early. The rep button picks a new count for the current set. Back or up asks before
 * leaving. rows is shared with the other tests.
 */
package com.sellavex.pushupschallenge;

import static com.sellavex.pushupschallenge.HomeTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sellavex.utils.DataBase;
import com.sellavex.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith( RobolectricTestRunner.class )
public class WorkoutTest
{
	/**
	 * The five set boxes in order, so SETS[i] is set i+1.
	 */
	static final int[] SETS = { R.id.set1, R.id.set2, R.id.set3, R.id.set4, R.id.set5 };

	static Activity startWorkout()
	{
		Activity home = Launch.launcher();
		Launch.click( home, "Start" );
		return Launch.next( home );
	}

	/** The saved stats rows, each as day, set1 … set5. */
	public static int[][] rows( Context con )
	{
		DataBase db = new DataBase( con );
		db.open();
		Cursor c = db.getAllStats();
		// The array is sized from the count and filled as the cursor moves from before the first
		// row.
		int[][] rows = new int[c.getCount()][];
		for ( int r = 0; c.moveToNext(); r++ )
		{
			rows[r] = new int[] { c.getInt( 1 ), c.getInt( 2 ), c.getInt( 3 ), c.getInt( 4 ), c.getInt( 5 ),
					c.getInt( 6 ) };
		}
		c.close();
		db.close();
		return rows;
	}

	private static int color( Activity w, int id )
	{
		// The cast assumes a plain colour background, which only holds for a set that is current
		// or not yet done.
		return ( ( ColorDrawable ) w.findViewById( id ).getBackground() ).getColor();
	}

	@Test
	public void aDayRunsFiveSetsWithRestsAndEndsInTheSummary()
	{
		Activity w = startWorkout();
		assertEquals( "Day 1", w.getTitle() );
		int blue = w.getResources().getColor( R.color.app_blue );
		for ( int i = 0; i < 5; i++ )
		{
			assertEquals( "" + new int[] { 6, 6, 4, 4, 6 }[i], text( w, SETS[i] ) );
			// Only the current set is blue; later sets are opaque black.
			assertEquals( i == 0 ? blue : 0xFF000000, color( w, SETS[i] ) );
		}
		assertEquals( "6", text( w, R.id.bCount ) );
		assertEquals( "6", text( w, R.id.tvTotal ) );

		Launch.click( w, "Done" );
		// The first Done inserts day 1 with set 1 at 6 and the other sets at 0.
		assertArrayEquals( new int[] { 1, 6, 0, 0, 0, 0 }, rows( w )[0] );
		assertEquals( "Rest Time", text( w, R.id.tvAction ) );
		assertEquals( View.VISIBLE, w.findViewById( R.id.donut_progress ).getVisibility() );
		// The rest starts at 30 seconds, and one second of main-looper time takes it to 29.
		assertEquals( "30", text( w, R.id.tvTotal ) );
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 1 ) );
		assertEquals( "29", text( w, R.id.tvTotal ) );

		// Stop ends the rest early. Set 2 turns blue and set 1 gets the bordered drawable.
		Launch.click( w, "Stop" );
		assertEquals( blue, color( w, R.id.set2 ) );
		assertEquals( R.drawable.bg_black_blue_border,
				shadowOf( w.findViewById( R.id.set1 ).getBackground() ).getCreatedFromResId() );
		assertEquals( "Pushups to Perform", text( w, R.id.tvAction ) );
		assertEquals( "6", text( w, R.id.tvTotal ) );

		Launch.click( w, "Done" );
		// 31 seconds runs the rest out, so set 3 becomes current without Stop.
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 31 ) );
		assertEquals( blue, color( w, R.id.set3 ) );
		// Sets 3 and 4 are each done and their rest stopped; the Done after the loop finishes set
		// 5.
		for ( int set = 3; set <= 4; set++ )
		{
			Launch.click( w, "Done" );
			Launch.click( w, "Stop" );
		}
		Launch.click( w, "Done" );

		assertArrayEquals( new int[] { 1, 6, 6, 4, 4, 6 }, rows( w )[0] );
		assertEquals( 1, rows( w ).length );
		// Finishing all five sets moves the stored day from 0 to 1.
		assertEquals( 1, new SharedPreference( w ).getWorkoutDay() );
		assertTrue( w.isFinishing() );
		Activity done = Launch.next( w );
		assertTrue( done instanceof WorkoutDone );
		// 6+6+4+4+6 = 26.
		assertEquals( "Total Reps : 26", text( done, R.id.tvTotalReps ) );
	}

	@Test
	public void pickedRepsReplaceTheCurrentSetAndAreSaved()
	{
		Activity w = startWorkout();
		Launch.click( w, "Done" );
		Launch.click( w, "Stop" );
		// The rep button opens a picker of 1 to 199 reps, so position 11 is "12 Reps".
		w.findViewById( R.id.bCount ).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView list = d.findViewById( R.id.lv );
		assertEquals( 199, list.getAdapter().getCount() );
		assertEquals( "1 Reps", list.getAdapter().getItem( 0 ) );
		assertEquals( "199 Reps", list.getAdapter().getItem( 198 ) );
		list.performItemClick( null, 11, 11 );
		// Picking closes the dialog and replaces both set 2 and the button with 12.
		assertFalse( d.isShowing() );
		assertEquals( "12", text( w, R.id.set2 ) );
		assertEquals( "12", text( w, R.id.bCount ) );

		Launch.click( w, "Done" );
		assertArrayEquals( new int[] { 1, 6, 12, 0, 0, 0 }, rows( w )[0] );
		for ( int set = 3; set <= 5; set++ )
		{
			Launch.click( w, "Stop" );
			Launch.click( w, "Done" );
		}
		// 6 + 12 + 4 + 4 + 6 = 32.
		assertEquals( "Total Reps : 32", text( Launch.next( w ), R.id.tvTotalReps ) );
	}

	@Test
	public void leavingEarlyAsksAndKeepsTheDay()
	{
		Activity w = startWorkout();
		Launch.click( w, "Done" );
		// Back during a rest asks first; No keeps the screen and its rest.
		w.onBackPressed();
		Launch.answer( "No" );
		assertFalse( w.isFinishing() );
		assertEquals( "Rest Time", text( w, R.id.tvAction ) );

		// The up arrow asks the same question; Yes finishes with no summary and leaves the stored
		// day at 0.
		shadowOf( w ).clickMenuItem( android.R.id.home );
		Launch.answer( "Yes" );
		assertTrue( w.isFinishing() );
		assertNull( shadowOf( w ).getNextStartedActivity() );
		assertEquals( 0, new SharedPreference( w ).getWorkoutDay() );
	}
}
