/*
 * Opens information_sub_activity when an entertainment row is tapped. It packs a fixed top title
 * and picture, the row's shown name, and four labelled lines (简介, 电话, 地址, 收费) into intent extras,
 * and the detail screen reads each one back by the same key. The line content comes from
 * information_play_activity's arrays at the tapped position. That position matches the array index
 * because loadEntries adds one list entry per resource item.
 */
package com.dalvezo.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvezo.zshd.R;

/**
 * Class PlayItemClickListener
 * 点击娱乐列表项时打开详情页，显示4行文字内容
 */
class PlayItemClickListener implements AdapterView.OnItemClickListener {
    // 获取当前上下文的引用
    final information_play_activity playActivity;

    PlayItemClickListener(information_play_activity activity) {
        this.playActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // PlayListAdapter disables header rows, so only data rows reach this method.
        Intent sub_activity_intent = new Intent();
        sub_activity_intent.setClass(playActivity, information_sub_activity.class);
        sub_activity_intent.putExtra("top_title", "娱乐详情");
        // This is passed as an int drawable resource id, and the detail screen reads it with
        // getIntExtra.
        sub_activity_intent.putExtra("title_picture", R.drawable.play_title_back);
        sub_activity_intent.putExtra("title_picture_text", playActivity.pictureTexts[position]);

        TextView temp_relative_view;
        temp_relative_view = (TextView) view.findViewById(R.id.information_list_view_text);
        // The title is taken from the tapped row's own text view, not from an activity array.
        sub_activity_intent.putExtra("title", temp_relative_view.getText());
        sub_activity_intent.putExtra("first_line_text", "简介");
        sub_activity_intent.putExtra("second_line_text", "电话");
        sub_activity_intent.putExtra("third_line_text", "地址");
        sub_activity_intent.putExtra("fourth_line_text", "收费");

        // 传入各行内容，没有内容的项为 " "
        sub_activity_intent.putExtra("first_line_content", playActivity.introductions[position]);
        sub_activity_intent.putExtra("second_line_content", playActivity.phoneNumbers[position]);
        sub_activity_intent.putExtra("third_line_content", playActivity.addresses[position]);
        sub_activity_intent.putExtra("fourth_line_content", playActivity.fees[position]);
        // 打开详情页
        playActivity.startActivity(sub_activity_intent);
    }
}
