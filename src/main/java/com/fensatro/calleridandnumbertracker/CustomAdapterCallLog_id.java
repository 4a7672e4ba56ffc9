/*
 * Turns the parallel arrays built by the call-log screen into list rows, one per array index.
 * getCount takes its length from the number array, so every other array must be at least as long.
 * getView inflates list_call_log for each row, fills a Holder's views from the arrays at that
 * position, and colours the call-type label by its text.
 */
package com.fensatro.calleridandnumbertracker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapterCallLog_id extends BaseAdapter{
	String[] name;
	String[] number;
	String[] carrier,state,type;
	Context context;
	int[] imageId;
	/**
	 * Static and reassigned by each constructor, so all instances share the inflater from the
	 * latest one.
	 */
	private static LayoutInflater inflater=null;
	
		public CustomAdapterCallLog_id(Context mainActivity,String[] name2,String[] number2,String[] carrier2,String[] state2,String[] type2, int[] prgmImages){
			
			name=name2;
			number=number2;
			carrier=carrier2;
			state =state2;
			type=type2;
			context=mainActivity;
			imageId=prgmImages;
			inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return number.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than any row data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row and Holder are built on every call; convertView is not reused.
			Holder holder=new Holder();
			View rowView;
			rowView= inflater.inflate(R.layout.list_call_log, null);
			holder.name=rowView.findViewById(R.id.name);
			holder.number=rowView.findViewById(R.id.number);
			holder.operator=rowView.findViewById(R.id.operator);
			holder.state=rowView.findViewById(R.id.state);
			holder.type=rowView.findViewById(R.id.type);
			holder.logo=rowView.findViewById(R.id.logo);
			holder.name.setText(name[position]);
			holder.number.setText(number[position]);
			holder.operator.setText(carrier[position]);
			holder.state.setText(state[position]);
			holder.type.setText(type[position]);
			// Call types without a label are left uncoloured
			if(type[position] != null) {
				if(type[position].contains("OUTGOING"))
					holder.type.setTextColor(Color.BLUE);
				else if(type[position].contains("INCOMING"))
					holder.type.setTextColor(Color.GREEN);
				else if(type[position].contains("MISSED"))
					holder.type.setTextColor(Color.RED);
				else if(type[position].contains("REJECTED"))
					holder.type.setTextColor(Color.MAGENTA);
			}
				
			
			// imageId holds drawable resource ids, as chosen by setOperatorLogo in the call-log
			// screen.
			holder.logo.setImageResource(imageId[position]);
			
			rowView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
				}
			});
			return rowView;
		}
		public class Holder
		{
			ImageView logo;
			TextView operator;
			TextView name;
			TextView number,state,type;
			
		}
	

}
