/*
 * Draws the courier list. Rows found in the activity's headers list use the header layout, tinted
 * with the user's color. Other rows use the item layout, with a picture, a phone line and a call
 * button taken from the activity's arrays at the same position. Header rows are disabled, so only
 * item rows respond to clicks.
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

class ExpressAdapter extends ArrayAdapter 
{
	final information_express_activity activity;
	
	public ExpressAdapter(information_express_activity information_express_activity,Context context, int textViewResourceId,List objects) 
    {
        super(context, textViewResourceId, objects);
        activity = information_express_activity;
    }
            
            /**
             * Returning false makes the list ask isEnabled for each position.
             */
            public boolean areAllItemsEnabled()
            {
            	return false;
            }
            
            @Override
            public boolean isEnabled(int position)
            {
	                return !activity.headers.contains(getItem(position));
            }

            public View getView(int position, View convertView, ViewGroup parent)
            {
            	View view;
            	int background_color = activity.helper.getBackgroundColor(activity, activity.userInfoKey);
            	
	            	// The header test compares by value, so any item equal to a header string is
	            	// drawn as a header.
	            	if (activity.headers.contains(getItem(position)))
                    {
	            		view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_header, null);
	            		view.setBackgroundColor(background_color);
                    }
	                    else 
	                    {
	                    	view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_item, null);
	                    	ImageView picture = (ImageView) view.findViewById(R.id.information_list_item_picture);
	                    	
	                    	TextView phone_textView = (TextView) view.findViewById(R.id.information_list_view_phone);
	                    	
	                    	// The arrays line up with list positions because loadItems fills them
	                    	// at the same index as the list.
	                    	phone_textView.setText("电话：" + activity.phones[position]);
	                    	picture.setImageResource(activity.pictures[position]);
	                    	
	                    	ImageButton phoneButton = (ImageButton) view.findViewById(R.id.information_list_item_phone);
	                    	
	                    	// Each item row gets its own listener that holds its position.
	                    	phoneButton.setOnClickListener(new ExpressPhoneClickListener(this, position));
	                    }
                    
                    
                    // Both layouts need this text view, which shows the row's string.
                    TextView textView = (TextView) view.findViewById(R.id.information_list_view_text);
                    textView.setText((CharSequence) getItem(position));
                    
                    return view;
            }
    }
