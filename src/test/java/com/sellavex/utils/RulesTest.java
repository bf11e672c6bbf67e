package com.sellavex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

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
		assertEquals( 200, Constants.getRepsCount( Constants.sets.length - 1 ) );
	}

	@Test
	public void repeatDayStepsBackOneButNeverBelowZero()
	{
		SharedPreference sp = new SharedPreference( RuntimeEnvironment.getApplication() );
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
		DataBase db = new DataBase( app );
		db.open();
		long id = db.insertStats( 1, 6, "0" );
		for ( int set = 1; set <= 4; set++ )
		{
			db.updateStats( set, 10 + set, id );
		}
		Cursor c = db.getAllStats();
		c.moveToFirst();
		assertEquals( "6 11 12 13 14", c.getInt( c.getColumnIndex( DataBase.SET1 ) ) + " "
				+ c.getInt( c.getColumnIndex( DataBase.SET2 ) ) + " " + c.getInt( c.getColumnIndex( DataBase.SET3 ) )
				+ " " + c.getInt( c.getColumnIndex( DataBase.SET4 ) ) + " "
				+ c.getInt( c.getColumnIndex( DataBase.SET5 ) ) );
		c.close();
		db.close();
	}
}
