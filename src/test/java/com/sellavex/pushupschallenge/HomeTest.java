/*
 * Checks the launcher screen. It shows the day after the stored one, today's day of month and the
 * reps due. Its menu and buttons open Setting, Workout and History. It and Workout lay a blue tint
 * over a translucent status bar with the toolbar pushed below it. text is shared with the other
 * tests.
 */
package com.sellavex.pushupschallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavex.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith( RobolectricTestRunner.class )
public class HomeTest
{
	/**
	 * Reads the shown text of a TextView by id; the cast fails for any other view.
	 */
	static String text( Activity a, int id )
	{
		return ( ( TextView ) a.findViewById( id ) ).getText().toString();
	}

	@Test
	public void newUserSeesDayOneTodayAndTheRepsDue()
	{
		Activity home = Launch.launcher();
		assertTrue( home instanceof MainActivity );
		assertEquals( "Pushup Challenge",
				( ( Toolbar ) home.findViewById( R.id.my_awesome_toolbar ) ).getTitle() );
		// A new user has stored day 0, which shows as Day 1.
		assertEquals( "Day 1", text( home, R.id.tvDayCount ) );
		assertEquals( Calendar.getInstance().get( Calendar.DAY_OF_MONTH ) + "", text( home, R.id.tvDate ) );
		// 26 is the first day's five sets, 6+6+4+4+6.
		assertEquals( "26", text( home, R.id.tvLeft ) );
	}

	@Test
	public void storedDayShowsAndEachEntryOpensItsScreen()
	{
		// Stored day 4 shows as Day 5, with that day's 48 reps due.
		new SharedPreference( RuntimeEnvironment.getApplication() ).updateWorkoutDay( 4 );
		Activity home = Launch.launcher();
		assertEquals( "Day 5", text( home, R.id.tvDayCount ) );
		assertEquals( "48", text( home, R.id.tvLeft ) );

		// Each entry leaves one started intent, and Launch.next takes them in order, so each check
		// sees only the entry just tapped.
		shadowOf( home ).clickMenuItem( R.id.action_settings );
		assertTrue( Launch.next( home ) instanceof Setting );
		Launch.click( home, "Start" );
		assertTrue( Launch.next( home ) instanceof Workout );
		Launch.click( home, "History" );
		assertTrue( Launch.next( home ) instanceof History );
	}

	@Test
	public void statusBarIsTranslucentTintedAndTheToolbarSitsBelowIt()
	{
		Activity home = Launch.launcher();
		Launch.click( home, "Start" );
		int blue = home.getResources().getColor( R.color.app_blue );
		for ( Activity a : new Activity[] { home, Launch.next( home ) } )
		{
			assertTrue( ( a.getWindow().getAttributes().flags
					& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS ) != 0 );
			// The platform's own status_bar_height dimension gives the height in pixels.
			int barHeight = a.getResources().getDimensionPixelSize(
					a.getResources().getIdentifier( "status_bar_height", "dimen", "android" ) );
			assertTrue( barHeight > 0 );
			View toolbar = a.findViewById( R.id.my_awesome_toolbar );
			// A top margin equal to the bar height keeps the toolbar out from under the
			// translucent bar.
			assertEquals( barHeight, ( ( LinearLayout.LayoutParams ) toolbar.getLayoutParams() ).topMargin );
			boolean tinted = false;
			ViewGroup decor = ( ViewGroup ) a.getWindow().getDecorView();
			// The tint counts only if some direct child of the decor view has a blue ColorDrawable
			// background and the bar's height.
			for ( int i = 0; i < decor.getChildCount(); i++ )
			{
				View v = decor.getChildAt( i );
				tinted |= v.getBackground() instanceof ColorDrawable
						&& ( ( ColorDrawable ) v.getBackground() ).getColor() == blue
						&& v.getLayoutParams().height == barHeight;
			}
			// The message names the screen whose tint is missing.
			assertTrue( a.getClass().getSimpleName(), tinted );
		}
	}
}
