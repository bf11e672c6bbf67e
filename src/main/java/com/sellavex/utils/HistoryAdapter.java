/*
 * Binds each row of the session history cursor to a list row showing the day, a formatted date,
 * the total reps and the sets done. The date column must hold epoch milliseconds as digits,
 * because it is parsed as a long. The day, set and date columns are read by the names that
 * DataBase defines.
 */
package com.sellavex.utils;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.sellavex.pushupschallenge.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryAdapter extends CursorAdapter {

	private LayoutInflater inflater;
	Context con;

	public HistoryAdapter(Context context, Cursor c) {
		super(context, c);
		con = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View v, Context context, Cursor c) {

		TextView tvDay = (TextView) v.findViewById(R.id.tvDay);
		TextView tvDate = (TextView) v.findViewById(R.id.tvDate);
		TextView tvSets = (TextView) v.findViewById(R.id.tvSets);
		TextView tvReps = (TextView) v.findViewById(R.id.tvReps);

		tvDay.setText("Day " + c.getString(c.getColumnIndex(DataBase.DAY)));

		String date = c.getString(c.getColumnIndex(DataBase.DATE));
		// A stored date that is not a whole number throws NumberFormatException here.
		Date d = new Date(Long.parseLong(date));
		// hh gives the hour on a 12-hour clock, and the pattern has no AM/PM field.
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy hh:mm");
		tvDate.setText(format.format(d));

		int set1 = c.getInt(c.getColumnIndex(DataBase.SET1));
		int set2 = c.getInt(c.getColumnIndex(DataBase.SET2));
		int set3 = c.getInt(c.getColumnIndex(DataBase.SET3));
		int set4 = c.getInt(c.getColumnIndex(DataBase.SET4));
		int set5 = c.getInt(c.getColumnIndex(DataBase.SET5));

		// Unwritten sets read as 0 here, so the total counts only the sets that hold values.
		tvReps.setText("Total Reps : " + (set1 + set2 + set3 + set4 + set5));
		String sets = set1 + "";

		// Lists sets up to the last nonzero one, and set1 always appears. A zero before that is
		// still printed, so 10, 0, 8, 0, 0 shows "10, 0, 8".
		if (set5 != 0) {
			sets = sets + ", " + set2 + ", " + set3 + ", " + set4 + ", " + set5;
		} else if (set4 != 0) {
			sets = sets + ", " + set2 + ", " + set3 + ", " + set4;
		} else if (set3 != 0) {
			sets = sets + ", " + set2 + ", " + set3;
		} else if (set2 != 0) {
			sets = sets + ", " + set2;
		}

		tvSets.setText("Sets : " + sets);
	}

	@Override
	public View newView(Context con, Cursor c, ViewGroup vg) {
		// Inflates with a null parent, so the layout params of the row's root are not applied.
		return inflater.inflate(R.layout.history_single_row, null);
	}
}
