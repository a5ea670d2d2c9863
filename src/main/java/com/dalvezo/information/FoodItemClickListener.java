/*
 * Opens the detail screen for a tapped food entry. It sends a fixed title picture with its
 * caption, the row's title, and the introduction, phone, address and fee found at the same
 * position.
 */
package com.dalvezo.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvezo.zshd.R;

class FoodItemClickListener implements AdapterView.OnItemClickListener  
{
	final information_food_activity activity;

	FoodItemClickListener(information_food_activity information_food_activity) 
	{
		activity = information_food_activity;
	}
        
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			Intent intent = new Intent();
    		intent.setClass(activity, information_sub_activity.class);
    		intent.putExtra("top_title", "美食详情");
    		// The picture is the same drawable for every entry; only the caption text varies.
    		intent.putExtra("title_picture", R.drawable.food_title_back);
    		intent.putExtra("title_picture_text", activity.pictureTexts[position]);
    		// The title is read from the tapped row's view; the other contents come from the
    		// activity's arrays by position.
    		intent.putExtra("title", ((TextView)view.findViewById(R.id.information_list_view_text)).getText());
    		intent.putExtra("first_line_text", "简介");
    		intent.putExtra("second_line_text", "电话");
    		intent.putExtra("third_line_text", "地址");
    		intent.putExtra("fourth_line_text", "收费");
    		intent.putExtra("first_line_content", activity.introductions[position]);
    		intent.putExtra("second_line_content", activity.phoneNumbers[position]);
    		intent.putExtra("third_line_content", activity.addresses[position]);
    		intent.putExtra("fourth_line_content", activity.fees[position]);
    		activity.startActivity(intent);
		}
}
