/*
 * Builds each row of the entertainment list from the strings that information_play_activity loads.
 * Strings found in the activity's categoryHeaders become coloured header rows that ListView treats
 * as disabled. The other strings become data rows with a fixed picture, an intro prefixed with 简介
 * and a picture caption, all read at the row's position. Each data row's phone button gets a
 * PlayPhoneClickListener that holds the position. Separately, PlayItemClickListener handles taps
 * on the row itself and opens the detail screen.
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

class PlayListAdapter extends ArrayAdapter {
    final information_play_activity playActivity;

    public PlayListAdapter(information_play_activity activity, Context context, int itemSource, List listContent) {
        super(context, itemSource, listContent);
        this.playActivity = activity;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView call isEnabled per row, so header rows can be disabled.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int get_color = playActivity.colorHelper.getBackgroundColor(playActivity, playActivity.userInfoKey);
        // 根据当前项是否为分类标题，确定是否添加列表头
        View current_view;

        // The check is by equals against the header list, so any entry whose text equals a
        // header's text renders as a header.
        if (playActivity.categoryHeaders.contains(this.getItem(position))) {
            current_view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_header, null);
            current_view.setBackgroundColor(get_color);
        } else {
            // A new view is inflated on every call, and convertView goes unused.
            current_view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_item, null);

            ImageView imageView = (ImageView) current_view.findViewById(R.id.information_list_item_picture);
            TextView get_phone_view = (TextView) current_view.findViewById(R.id.information_list_view_phone);
            TextView get_picture_text_view = (TextView) current_view.findViewById(R.id.information_list_item_pic_text);

            imageView.setImageResource(R.drawable.play_title_back);
            // The position indexes the activity arrays directly, which relies on loadEntries
            // adding one list entry per resource item.
            get_phone_view.setText("简介：" + playActivity.introductions[position]);
            get_picture_text_view.setText(playActivity.pictureTexts[position]);

            ImageButton ibutton = (ImageButton) current_view.findViewById(R.id.information_list_item_phone);
            ibutton.setOnClickListener(new PlayPhoneClickListener(this, position));
        }
        // 设置列表项文字
        TextView get_text_view = (TextView) current_view.findViewById(R.id.information_list_view_text);
        // This runs for header and data rows alike, so both layouts need a view with this id.
        get_text_view.setText((CharSequence) this.getItem(position));

        return current_view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are reported as disabled, so taps on them never reach PlayItemClickListener.
        return !playActivity.categoryHeaders.contains(getItem(position));
    }
}
