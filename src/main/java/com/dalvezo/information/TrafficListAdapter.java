/*
 * Draws the traffic list from the activity's items and its parallel per-position arrays. Items
 * listed in categoryHeaders use the header layout with the configured background color and cannot
 * be clicked. Other items use the item layout with a picture, the picture text and a phone button
 * wired to PhoneCallClickListener for that position. Only category 4 rows show a phone number.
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

/**
 * 交通信息列表适配器
 */
class TrafficListAdapter extends ArrayAdapter {
    final information_traffic_activity activity;

    public TrafficListAdapter(information_traffic_activity information_traffic_activity, Context context, int textViewResourceId, List list) {
        super(context, textViewResourceId, list);
        this.activity = information_traffic_activity;
    }

    @Override
    public boolean isEnabled(int position) {
        // ListView asks this only because areAllItemsEnabled returns false. Without that override,
        // header rows would be clickable.
        return !this.activity.categoryHeaders.contains(getItem(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The color is looked up on every call, but only header rows use it.
        int color = this.activity.colorHelper.getBackgroundColor(this.activity, this.activity.userInfoKey);
        ImageView pictureView;
        ImageView phoneIcon;
        TextView phoneNumber;
        TextView textView;
        ImageButton phoneButton;
        if (this.activity.categoryHeaders.contains(getItem(position))) {
            // convertView is never reused, so every call inflates a new view of the right layout.
            view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_header, null);
            view.setBackgroundColor(color);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_item, null);
            pictureView = (ImageView) view.findViewById(R.id.information_list_item_picture);
            phoneIcon = (ImageView) view.findViewById(R.id.information_list_item_phone);
            phoneNumber = (TextView) view.findViewById(R.id.information_list_view_phone);
            textView = (TextView) view.findViewById(R.id.information_list_item_pic_text);
            pictureView.setImageResource(R.drawable.traffic_title_back);
            // Only category 4 rows show a number, taken from the third line, the same entry the dial
            // dialog offers first. Other rows clear the text and the phone icon.
            if (Integer.parseInt(this.activity.categoryLabels[position]) == 4) {
                phoneNumber.setText("电话：" + this.activity.thirdLines[position]);
            } else {
                phoneNumber.setText("");
                phoneIcon.setImageDrawable(null);
            }
            textView.setText(this.activity.pictureTexts[position]);
            // This is the same view as phoneIcon, found by the same id. Non-4 rows have their icon
            // cleared but still get the listener, and PhoneCallClickListener shows the dialog only
            // for category 4.
            phoneButton = (ImageButton) view.findViewById(R.id.information_list_item_phone);
            phoneButton.setOnClickListener(new PhoneCallClickListener(this, position));
        }
        ((TextView) view.findViewById(R.id.information_list_view_text)).setText((CharSequence) getItem(position));
        return view;
    }


}
