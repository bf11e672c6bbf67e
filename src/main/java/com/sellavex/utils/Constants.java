/*
 * Holds the preference key names and a fixed table of daily push-up reps, with helpers that read
 * one day's sets or their total.
 */
package com.sellavex.utils;

public class Constants {

	public static final String PREF_NAME = "Challenge";
	public static final String DAY = "day";
	public static final String REPS_COUNT = "repsCount";

	// Reps for each of the five sets, one row per workout day
	public static int sets[][] = { { 6, 6, 4, 4, 6 }, { 6, 8, 6, 6, 7 }, { 8, 10, 6, 6, 7 }, { 10, 10, 8, 8, 7 },
			{ 12, 10, 9, 9, 8 }, { 13, 13, 10, 10, 8 }, { 14, 13, 11, 11, 9 }, { 14, 14, 12, 12, 11 }, { 16, 14, 13, 13, 12 },
			{ 17, 17, 14, 14, 12 }, { 18, 17, 15, 15, 13 }, { 18, 18, 16, 16, 14 }, { 19, 19, 16, 16, 15 }, { 21, 19, 17, 17, 15 },

			{ 21, 19, 17, 17, 16 }, { 22, 19, 17, 22, 18 }, { 22, 19, 19, 22, 19 }, { 23, 20, 20, 23, 20 }, { 24, 21, 21, 24, 20 },

			{ 25, 20, 20, 25, 23 }, { 26, 22, 22, 26, 23 }, { 26, 24, 24, 26, 25 }, { 27, 27, 25, 25, 26 }, { 29, 25, 25, 28, 27 },
			{ 31, 26, 26, 30, 29 }, { 31, 28, 28, 31, 30 }, { 33, 29, 29, 33, 32 }, { 35, 30, 30, 35, 32 }, { 37, 35, 35, 37, 36 },
			{ 40, 40, 40, 40, 40 } };

	/**
	 * Adds up the day's row; day 0 gives 6+6+4+4+6 = 26. Day is a zero-based row index from 0 to
	 * 29, and any other value throws ArrayIndexOutOfBoundsException.
	 */
	public static int getRepsCount(int day) {
		int temp[] = sets[day];
		int count = 0;
		for (int i = 0; i < temp.length; i++) {
			count = count + temp[i];
		}
		return count;
	}

	public static int[] getSets(int day) {
		// Returns the table's own row, so writing into it changes the shared data.
		return sets[day];
	}

}
