/*
 * Opens the detail screen for a tapped traffic row. It sends information_sub_activity a fixed top
 * title and picture, the row's picture text, and the title shown in the row. It also sends four
 * line labels that depend on the row's category. Category 4 gets boarding, alighting and two phone
 * labels, category 3 gets four route labels, and categories 1 and 2 get four times of day. Any
 * other category sends no label extras. The four line contents always come from the activity's
 * parallel arrays at the tapped position.
 */
package com.dalvezo.information;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvezo.zshd.R;

/**
 *  显示信息子界面
 */
class TrafficItemClickListener implements AdapterView.OnItemClickListener {
    final information_traffic_activity activity;

    TrafficItemClickListener(information_traffic_activity information_traffic_activity) {
        this.activity = information_traffic_activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.activity, information_sub_activity.class);
        intent.putExtra("top_title", "交通详情");
        intent.putExtra("title_picture", R.drawable.traffic_title_back);
        intent.putExtra("title_picture_text", this.activity.pictureTexts[position]);
        // The title is read back from the tapped row's text view, so it is the item text the
        // adapter drew there.
        intent.putExtra("title", ((TextView) view.findViewById(R.id.information_list_view_text)).getText());
        // The label must be a number string, otherwise parseInt throws NumberFormatException. The
        // category ifs do not overlap, so at most one label set is sent.
        int category = Integer.parseInt(this.activity.categoryLabels[position]);
        if (category == 4) {
            intent.putExtra("first_line_text", "上车地点");
            intent.putExtra("second_line_text", "下车地点");
            intent.putExtra("third_line_text", "湛江电话");
            intent.putExtra("fourth_line_text", "广州电话");
        }
        if (category == 3) {
            intent.putExtra("first_line_text", "线路1");
            intent.putExtra("second_line_text", "线路2");
            intent.putExtra("third_line_text", "线路3");
            intent.putExtra("fourth_line_text", "线路4");
        }
        if (category == 1 || category == 2) {
            intent.putExtra("first_line_text", "早上");
            intent.putExtra("second_line_text", "中午");
            intent.putExtra("third_line_text", "下午");
            intent.putExtra("fourth_line_text", "晚上");
        }
        // The contents keep one order whatever the category, so for category 4 the third line
        // goes under the third label (湛江电话) and the fourth line under the fourth.
        intent.putExtra("first_line_content", this.activity.firstLines[position]);
        intent.putExtra("second_line_content", this.activity.secondLines[position]);
        intent.putExtra("third_line_content", this.activity.thirdLines[position]);
        intent.putExtra("fourth_line_content", this.activity.fourthLines[position]);
        this.activity.startActivity(intent);
    }

}
