/*
 * Opens the detail screen for a tapped courier, passing its name, picture, website, phone, address
 * and fee as extras keyed for information_sub_activity.
 */
package com.dalvezo.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvezo.zshd.R;

class ExpressItemClickListener implements AdapterView.OnItemClickListener  
{
	final information_express_activity activity;

	ExpressItemClickListener(information_express_activity information_express_activity) 
	{
		activity = information_express_activity;
	}
        
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			Intent intent = new Intent();
    		// The adapter disables header rows, so the positions that reach here are item rows.
    		intent.setClass(activity, information_sub_activity.class);
    		intent.putExtra("top_title", "快递详情");
    		// Position indexes the activity's parallel arrays, which loadItems fills in list
    		// order.
    		intent.putExtra("title_picture", activity.pictures[position]);
    		// The title comes from the tapped row's text view, not from the adapter.
    		intent.putExtra("title", ((TextView)view.findViewById(R.id.information_list_view_text)).getText());
    		intent.putExtra("first_line_text", "网址");
    		intent.putExtra("first_line_content", activity.websites[position]);
    		intent.putExtra("second_line_text", "电话");
    		intent.putExtra("second_line_content", activity.phones[position]);
    		intent.putExtra("third_line_text", "地址");
    		intent.putExtra("third_line_content", activity.addresses[position]);
    		intent.putExtra("fourth_line_text", "收费");
    		intent.putExtra("fourth_line_content", activity.fees[position]);
    		activity.startActivity(intent);
		}
}
