/*
 * Stores the current workout day index in private preferences under the shared key. It reads as 0
 * when nothing is saved.
 */
package com.sellavex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

	private SharedPreferences sp;

	public SharedPreference(Context con) {
		sp = con.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
	}

	public int getWorkoutDay() {
		return sp.getInt(Constants.DAY, 0);
	}

	public void updateWorkoutDay(int day) {
		SharedPreferences.Editor et = sp.edit();
		et.putInt(Constants.DAY, day);
		et.commit();
	}

	/**
	 * Steps back one day but never below 0. At day 0, nothing is written.
	 */
	public void repeatDay() {
		SharedPreferences.Editor et = sp.edit();
		int day = sp.getInt(Constants.DAY, 0);
		if (day > 0) {
			day--;
			et.putInt(Constants.DAY, day);
			et.commit();
		}
	}
	
	/**
	 * Removes every saved key, so the day reads as 0 again.
	 */
	public void clearData() {
		sp.edit().clear().commit();
	}

}
