/*
 * Checks rules the screens rely on: the reps due for the first and last days, repeatDay staying at
 * zero or above, and updateStats writing the column that its set index names.
 */
package com.sellavex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sellavex.pushupschallenge.HistoryTest;
import com.sellavex.pushupschallenge.WorkoutTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class RulesTest
{
	@Test
	public void repsDueAreTheSumOfTheDaysFiveSets()
	{
		assertEquals( 26, Constants.getRepsCount( 0 ) );
		// The last index of Constants.sets is the final day, with 200 reps due.
		assertEquals( 200, Constants.getRepsCount( Constants.sets.length - 1 ) );
	}

	@Test
	public void repeatDayStepsBackOneButNeverBelowZero()
	{
		SharedPreference sp = new SharedPreference( RuntimeEnvironment.getApplication() );
		// repeatDay at 0 stays 0; from 3 it goes to 2.
		sp.repeatDay();
		assertEquals( 0, sp.getWorkoutDay() );
		sp.updateWorkoutDay( 3 );
		sp.repeatDay();
		assertEquals( 2, sp.getWorkoutDay() );
	}

	@Test
	public void updateStatsFillsTheColumnThatCurrentSetNames()
	{
		Context app = RuntimeEnvironment.getApplication();
		// Sets 2 to 5 arrive through updateStats with indexes 1 to 4 and land in their own
		// columns.
		HistoryTest.save( app, 1, 0, 6, 11, 12, 13, 14 );
		assertArrayEquals( new int[] { 1, 6, 11, 12, 13, 14 }, WorkoutTest.rows( app )[0] );
	}
}
