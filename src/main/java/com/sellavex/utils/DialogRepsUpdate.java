/*
 * Shows a single-choice list of rep counts from 1 to 199, hands the picked number to a Done
 * callback and then closes itself.
 */
package com.sellavex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sellavex.pushupschallenge.R;

import java.util.ArrayList;
import java.util.List;

public class DialogRepsUpdate extends Dialog {

	Context con;	
	ListView lv;
	List<String> arrayList;
	ArrayAdapter<String> arrayAdapter;
	Done done;
	public DialogRepsUpdate(Context context, Done done) {
		super(context);
		con=context;
		this.done=done;
		
		setContentView(R.layout.dialog_reps_update);
		lv=(ListView) findViewById(R.id.lv);
		
		arrayList =new ArrayList<String>();
		// The upper bound is exclusive, so labels run from "1 Reps" to "199 Reps".
		for(int i=1;i<200;i++){
			arrayList.add(i+" Reps");
		}
		
		arrayAdapter =new ArrayAdapter<String>(con, android.R.layout.simple_list_item_single_choice, arrayList);
		lv.setAdapter(arrayAdapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				
				// Sends back only the number before the space, so "12 Reps" becomes "12", still as
				// a string the receiver must parse.
				DialogRepsUpdate.this.done.onDoneResponse(arrayList.get(pos).split(" ")[0]);
				dismiss();
			}
		});
	}	
}
