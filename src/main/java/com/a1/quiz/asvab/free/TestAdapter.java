/*
 * Renders each Test as one row of the test_item layout, showing its short start date followed by
 * either its score out of its question count or an incomplete marker.
 */
package com.a1.quiz.asvab.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.a1.quiz.asvab.free.dto.Test;
import com.a1.quiz.asvab.free.util.Util;

import java.util.List;

public class TestAdapter  extends ArrayAdapter<Test>{

	private final Context context;
	private final List<Test> values;

	public TestAdapter(Context context, List<Test> values) {
		super(context,R.layout.test_item ,values);
		this.context = context;
		this.values = 	values;
	}
	 
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    
	    View rowView = inflater.inflate(R.layout.test_item, parent, false);
	    TextView textView = rowView.findViewById(R.id.test_txt);
	    // A null end time marks a test that finishTest never stamped. Otherwise the row reads, for
	    // example, " - 7/10" for a score of 7 out of 10 questions.
	    String txt = values.get(position).getEndTime() == null ?" - Incomplete": " - "+values.get(position).getScore()+"/"+values.get(position).getNoq();
	    textView.setText( Util.shortSimpleDate(values.get(position).getStartTime()) + txt);
	    
	    return rowView;
	  }

}
