/*
 * Saves workouts straight into the database and checks that History shows one list row per saved
 * workout. Each row shows its day, date, sets and total. The up arrow closes the screen.
 */
package com.sellavex.pushupschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavex.utils.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith( RobolectricTestRunner.class )
public class HistoryTest
{
	/** Saves a workout as Workout does: the first set inserts the row, later sets update it. */
	public static void save( Context con, int day, long date, int... sets )
	{
		DataBase db = new DataBase( con );
		db.open();
		// The date is stored as the millisecond count in string form; the returned row id
		// addresses the later updates.
		long id = db.insertStats( day, sets[0], date + "" );
		for ( int set = 1; set < sets.length; set++ )
		{
			// Index set picks the column, so sets[1] fills the second set; a workout with fewer
			// sets leaves the rest unfilled.
			db.updateStats( set, sets[set], id );
		}
		db.close();
	}

	private static String row( ListView lv, int pos )
	{
		// A null convert view makes the adapter build a fresh row.
		View v = lv.getAdapter().getView( pos, null, lv );
		String shown = "";
		for ( int id : new int[] { R.id.tvDay, R.id.tvDate, R.id.tvSets, R.id.tvReps } )
		{
			// Each of the four texts ends in " / ", which is why the expected strings end with one
			// too.
			shown += ( ( TextView ) v.findViewById( id ) ).getText() + " / ";
		}
		return shown;
	}

	@Test
	public void listsEachSavedWorkoutAndTheUpArrowGoesBack()
	{
		Activity home = Launch.launcher();
		Launch.click( home, "History" );
		Activity history = Launch.next( home );
		// With nothing saved yet, the list has no rows.
		assertEquals( 0, ( ( ListView ) history.findViewById( R.id.lv ) ).getAdapter().getCount() );

		Calendar c = Calendar.getInstance();
		// 14:07 on 5 March shows as "05-03-2026 02:07": day-month-year with a 12-hour hour and no
		// AM or PM.
		c.set( 2026, Calendar.MARCH, 5, 14, 7 );
		save( home, 1, c.getTimeInMillis(), 6, 6, 4, 4, 6 );
		save( home, 2, c.getTimeInMillis(), 6, 8 );
		// A new History screen is opened because the first one read its cursor before these saves.
		Launch.click( home, "History" );
		history = Launch.next( home );
		ListView lv = history.findViewById( R.id.lv );
		assertEquals( 2, lv.getAdapter().getCount() );
		// 6+6+4+4+6 = 26 and 6+8 = 14; sets that were never saved are not listed.
		assertEquals( "Day 1 / 05-03-2026 02:07 / Sets : 6, 6, 4, 4, 6 / Total Reps : 26 / ", row( lv, 0 ) );
		assertEquals( "Day 2 / 05-03-2026 02:07 / Sets : 6, 8 / Total Reps : 14 / ", row( lv, 1 ) );

		shadowOf( history ).clickMenuItem( android.R.id.home );
		assertTrue( history.isFinishing() );
	}
}
