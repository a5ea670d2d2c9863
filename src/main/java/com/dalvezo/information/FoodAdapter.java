/*
 * Draws the food list. Strings in the activity's categoryHeaders become tinted header rows. Other
 * strings become item rows with a fixed picture, a caption from pictureTexts, an introduction line
 * and a call button, all indexed by row position. Header rows are disabled, so only item rows take
 * clicks.
 */
package com.dalvezo.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvezo.zshd.R;

import java.util.List;

class FoodAdapter extends ArrayAdapter 
{
	final information_food_activity activity;
	public FoodAdapter(information_food_activity information_food_activity, Context context, int textViewResourceId,List objects) 
	{
		super(context, textViewResourceId, objects);
		activity = information_food_activity;
	}
                    
	/**
	 * False makes the list check isEnabled row by row.
	 */
	public boolean areAllItemsEnabled()
	{
		return false;
	}
		            
	@Override
		public boolean isEnabled(int position)
		{
			return !activity.categoryHeaders.contains(getItem(position));
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view;
			int background_color = activity.colorHelper.getBackgroundColor(activity, activity.userInfoKey);
			
			// The header test compares by value against the activity's categoryHeaders list.
			if (activity.categoryHeaders.contains(getItem(position)))
			{
				view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_header, null);
				view.setBackgroundColor(background_color);
			}
   					else 
	   					{
	   						// convertView is not reused, so every call inflates a new view.
	   						view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_item, null);
	   						ImageView picture = (ImageView) view.findViewById(R.id.information_list_item_picture);
	                    	TextView phone_textView = (TextView) view.findViewById(R.id.information_list_view_phone);
	                    	TextView picture_textView = (TextView) view.findViewById(R.id.information_list_item_pic_text);
	                    	
	                    	picture.setImageResource(R.drawable.food_title_back);
	                    	// The phone text view shows the introduction here, after its label.
	                    	phone_textView.setText("简介：" + activity.introductions[position]);
	                    	picture_textView.setText(activity.pictureTexts[position]);
	                    	
	                    	ImageButton phoneButton = (ImageButton) view.findViewById(R.id.information_list_item_phone);
	                    	// The listener keeps this row's position so it can look up the row's
	                    	// phone numbers.
	                    	phoneButton.setOnClickListener(new FoodPhoneClickListener(this, position));
	                    }
	                    
	                    
	                    	// Both layouts must contain this text view, which shows the row's
	                    	// string.
	                    	TextView textView = (TextView) view.findViewById(R.id.information_list_view_text);
	                    	textView.setText((CharSequence) getItem(position));
		                
		                    return view;
		}
}
