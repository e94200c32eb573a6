/*
 * Turns each Statistic in the list into a one-line row of the test_item layout, labelling
 * whichever of its take count, highest, average or lowest percentage is set.
 */
package com.a1.quiz.asvab.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.a1.quiz.asvab.free.dto.Statistic;

import java.util.List;

public class StatisticAdapter extends ArrayAdapter<Statistic>{

	private final Context context;
	private final List<Statistic> values;

	public StatisticAdapter(Context context, List<Statistic> values) {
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
	    Statistic stic = values.get(position);
	    // A value of -1 means the field is not shown. Each check calls setText again, so if
	    // several fields are set only the last one checked appears, in the order count, highest,
	    // average, lowest.
	    if(stic.getTakeCount() != -1)
	    	textView.setText(" Time taking test : "+stic.getTakeCount());
	    if(stic.getHighest() != -1){
	    	textView.setText( " Highest : "+stic.getHighest()  + " % correct");
	    }
	    if(stic.getAverage() != -1){
	    	textView.setText( " Average : "+stic.getAverage()  + " % correct");
	    }
	    if(stic.getLowest() != -1){
	    	textView.setText( " Lowest : "+stic.getLowest()   + " % correct");
	    }
	    return rowView;
	  }

}
