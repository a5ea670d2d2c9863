/*
 * Handles a tap on a search result row by reading its system number and title and opening
 * search_second_activity with them as "number" and "bookname" extras.
 */
package com.dalvezo.library_search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvezo.zshd.R;

class SearchItemClickListener implements AdapterView.OnItemClickListener{
	/**
	 * Supplies the context for the Intent and starts the next screen.
	 */
	final search_first_activity activity;
	
	SearchItemClickListener( search_first_activity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View item, int position, long keys) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), 
		search_second_activity.class);
		try
		{
			TextView numberBox = (TextView) item
			.findViewById( R.id.system_number );
			TextView nameBox = (TextView) item
			.findViewById( R.id.Title );
			// If a cast or view lookup throws, the catch below ends the tap with no screen opened.
			String number = (String) numberBox.getText();
			String name = (String) nameBox.getText();
			
			if( !number.equals(null) && !name.equals(null) )
			{
				intent.putExtra( "number", number );
				intent.putExtra( "bookname", name );
				activity.startActivity(intent);
			}
		}
		catch( Exception e )
		{
		}
		}
}
