/*
 * Builds each row of the hotel list from the strings that information_hotel_activity loads.
 * Strings found in the activity's categoryHeaders become coloured header rows that ListView treats
 * as disabled, and every other string becomes a data row. A data row reads its intro and picture
 * caption from the activity's arrays at the row's own position. That index lines up because
 * loadEntries adds exactly one list entry per resource item. Each data row's phone button gets a
 * HotelPhoneClickListener that holds the position, so the dialog it opens lists that row's
 * numbers.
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
 * Class HotelListAdapter
 * 酒店信息列表，分类标题显示为列表头
 */
class HotelListAdapter extends ArrayAdapter {

    /**
     * Owning activity; getView reads its colour helper, its header list and its per-position
     * arrays.
     */
    final information_hotel_activity hotelActivity;

    public HotelListAdapter(information_hotel_activity activity, Context context, int itemSource, List listContent) {
        super(context, itemSource, listContent);
        this.hotelActivity = activity;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row, which is what lets header
        // rows be disabled.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The colour comes from the activity's colour helper, called with the activity and its
        // userInfoKey, and it is applied only to header rows.
        int get_color = hotelActivity.colorHelper.getBackgroundColor(hotelActivity, hotelActivity.userInfoKey);
        // 根据当前项是否为分类标题，确定是否添加列表头
        View current_view;

        if (hotelActivity.categoryHeaders.contains(this.getItem(position))) {
            // A fresh view is inflated on every call, so convertView is never reused and each row
            // is rebuilt from scratch.
            current_view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_header, null);
            current_view.setBackgroundColor(get_color);
        } else {
            current_view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_item, null);

            ImageView imageView = (ImageView) current_view.findViewById(R.id.information_list_item_picture);
            TextView get_phone_view = (TextView) current_view.findViewById(R.id.information_list_view_phone);
            TextView get_picture_text_view = (TextView) current_view.findViewById(R.id.information_list_item_pic_text);

            imageView.setImageResource(R.drawable.hotel_title_back);
            get_phone_view.setText("简介：" + hotelActivity.introductions[position]);
            get_picture_text_view.setText(hotelActivity.pictureTexts[position]);

            ImageButton ibutton = (ImageButton) current_view.findViewById(R.id.information_list_item_phone);
            ibutton.setOnClickListener(new HotelPhoneClickListener(this, position));
        }
        // 设置列表项文字
        TextView get_text_view = (TextView) current_view.findViewById(R.id.information_list_view_text);
        // This runs for both row kinds, so both the header layout and the item layout need a view
        // with this id.
        get_text_view.setText((CharSequence) this.getItem(position));

        return current_view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows return false, so taps on them never reach the list's item click listener.
        return !hotelActivity.categoryHeaders.contains(getItem(position));
    }
}
