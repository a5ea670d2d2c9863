/*
 * Builds each row of the other-information list from the strings that information_other_activity
 * loads. Strings found in the activity's categoryHeaders become coloured header rows that ListView
 * treats as disabled. The remaining strings become data rows that show a phone string prefixed
 * with 电话 and a picture caption, both read from the activity's arrays at the row's position.
 * Unlike the hotel and play adapters, this one sets no image. Each data row's phone button gets an
 * OtherPhoneClickListener that carries the position.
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

/*
 * OtherListAdapter
 * 其他信息列表，分类标题显示为列表头
 */
class OtherListAdapter extends ArrayAdapter {
    int highlightColor = 0;
    final information_other_activity otherActivity;

    public OtherListAdapter(information_other_activity activity, Context context, int itemSource, List listContent) {
        super(context, itemSource, listContent);
        this.otherActivity = activity;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView consult isEnabled row by row, so header rows can be
        // excluded.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int get_color = otherActivity.colorHelper.getBackgroundColor(otherActivity, otherActivity.userInfoKey);
        // 根据当前项是否为分类标题，确定是否添加列表头
        View current_view;

        // The check is by equals, so a data entry whose text matches a header's text is drawn as a
        // header too.
        if (otherActivity.categoryHeaders.contains(this.getItem(position))) {
            current_view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_header, null);
            current_view.setBackgroundColor(get_color);
        } else {
            // A new view is inflated on every call, and convertView is not reused.
            current_view = LayoutInflater.from(getContext()).inflate(R.layout.information_list_item, null);
            ImageView imageView = (ImageView) current_view.findViewById(R.id.information_list_item_picture);
            TextView get_phone_view = (TextView) current_view.findViewById(R.id.information_list_view_phone);
            TextView get_picture_text_view = (TextView) current_view.findViewById(R.id.information_list_item_pic_text);

            // The position indexes the activity arrays directly because loadEntries adds one list
            // entry per resource item.
            get_phone_view.setText("电话：" + otherActivity.phoneNumbers[position]);
            get_picture_text_view.setText(otherActivity.pictureTexts[position]);
            ImageButton ibutton = (ImageButton) current_view.findViewById(R.id.information_list_item_phone);
            ibutton.setOnClickListener(new OtherPhoneClickListener(this, position));
        }
        // 设置列表项文字
        TextView get_text_view = (TextView) current_view.findViewById(R.id.information_list_view_text);
        get_text_view.setText((CharSequence) this.getItem(position));

        return current_view;
    }


    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so they take no item clicks.
        return !otherActivity.categoryHeaders.contains(getItem(position));
    }
}
