/*
 * Loads the other-information string array, keeping for each '+' entry its name, picture caption
 * and phone string in arrays indexed by list position. The names are shown through
 * OtherListAdapter, whose phone button opens a dialog built from splitPhoneNumbers. Any list text
 * containing 类 becomes a category header. No item click listener is installed, so only the phone
 * button reacts to taps.
 */
package com.dalvezo.information;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

// 信息列表：每项以 + 分隔各字段，点击电话按钮弹出对话框选择号码
public class information_other_activity extends Activity {
    /**
     * Both arrays have 40 slots, so the 41st resource entry (i = 40) throws
     * ArrayIndexOutOfBoundsException in loadEntries after its name is already added to the list.
     */
    public String[] phoneNumbers = new String[40];
    public String[] pictureTexts = new String[40];
    public String[] rawItems;
    /**
     * OtherListAdapter compares row text against this list by equals to pick header rows.
     */
    public List categoryHeaders = new ArrayList();
    public List spareList = new ArrayList();

    AppUtils colorHelper = new AppUtils();
    // 根据父类的方法，来添加列表头和列表项
    OtherListAdapter adapter;
    // 存放分类标题所在的位置
    public List headerPositions = new ArrayList();
    // 用户登录信息的名称，用于取得背景颜色
    public String userInfoKey = "education_login_user_info";
    // 预留数组
    String[] reservedSlots = new String[5];
    // 这个是实现ListView 初始化最主要的
    ListView listView;
    String dialedNumber;

    private List loadEntries() {
        List resultList = new ArrayList();
        rawItems = getResources().getStringArray(R.array.information_other);
        for (int i = 0; i < rawItems.length; i++) {
            if (rawItems[i].contains("+")) {
                // Fields are name, picture text, phone, so a '+' entry needs at least three parts
                // after split drops trailing empty strings.
                String[] split_string = rawItems[i].split("\\+");
                resultList.add(split_string[0]);
                pictureTexts[i] = split_string[1];
                phoneNumbers[i] = split_string[2];
            } else {
                resultList.add(rawItems[i]);
                // The single-space placeholder keeps the slot non-null for the adapter's 电话 line.
                phoneNumbers[i] = " ";
                pictureTexts[i] = " ";
            }
        }
        for (int i = 0; i < resultList.size(); i++) {
            // This is a substring test, so a name containing 类 is treated as a header too.
            if (String.valueOf(resultList.get(i)).contains("类")) {
                categoryHeaders.add(resultList.get(i));
                headerPositions.add(i);
            }
        }
        return resultList;
    }

    // 拆分以顿号分隔的多个电话号码
    final String[] splitPhoneNumbers(String raw_string) {
        String[] numbers;
        if (raw_string.contains("、")) {
            // 、 has no special meaning in a regex, so the escape still matches it literally. For
            // example, "123、456" gives two options, and a string without 、 gives a single one.
            numbers = raw_string.split("\\、");
        } else {
            numbers = new String[1];
            numbers[0] = raw_string;
        }
        return numbers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_view);
        listView = (ListView) findViewById(R.id.information_listView);
        // loadEntries fills the arrays here, before the adapter can draw any row.
        adapter = new OtherListAdapter(this, this, R.layout.information_list_item, loadEntries());
        listView.setAdapter(adapter);
    }
}
