/*
 * Loads the entertainment string array and splits each '+'-joined entry into parallel arrays
 * indexed by list position. The names are shown through PlayListAdapter. PlayItemClickListener
 * passes the intro, phone, address and fee at the tapped position to the detail screen, and
 * PlayPhoneClickListener and PlayPhoneDialogListener share phoneOptions and dialedNumber to place
 * calls. Entries without '+' become plain items with single-space placeholders, and any text
 * containing 类 is recorded as a category header. The arrays must be filled by loadEntries before
 * the adapter or listeners read them.
 */
package com.dalvezo.information;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

public class information_play_activity extends Activity {

    // 存放分类标题所在的位置
    public List headerPositions = new ArrayList();
    // 用户登录信息的名称，用于取得背景颜色
    public String userInfoKey = "education_login_user_info";
    // 预留数组
    public String[] reservedSlots = new String[5];
    // 预留扩展数组
    public String[] reservedExtras = new String[50];
    /**
     * These four arrays hold 50 slots, against 70 for pictureTexts and categoryLabels. The 51st
     * entry (i = 50) therefore throws at introductions, which caps the resource at 50 items.
     */
    public String[] introductions = new String[50];
    public String[] phoneNumbers = new String[50];
    public String[] addresses = new String[50];
    public String[] fees = new String[50];
    public String[] pictureTexts = new String[70];
    public String[] categoryLabels = new String[70];
    public String[] rawItems;
    /**
     * PlayListAdapter compares row text against this list by equals, both to draw headers and to
     * disable them.
     */
    public List categoryHeaders = new ArrayList();
    /**
     * PlayPhoneClickListener writes this field just before showing its dialog, and
     * PlayPhoneDialogListener reads it by index.
     */
    public String[] phoneOptions;
    public String dialedNumber;
    public List spareList = new ArrayList();

    AppUtils colorHelper = new AppUtils();
    // 根据父类的方法，来添加列表头和列表项
    PlayListAdapter adapter;
    // 这个是实现ListView 初始化最主要的
    ListView listView;

    private List loadEntries() {
        List resultList = new ArrayList();
        rawItems = getResources().getStringArray(R.array.information_play);
        for (int i = 0; i < rawItems.length; i++) {
            if (rawItems[i].contains("+")) {
                // [类别]+[景点名称]+[图片说明]+[简介]+[电话]+[地址]+[收费]+
                String[] split_string = rawItems[i].split("\\+");
                // Because split drops trailing empty strings, the trailing '+' costs nothing, but
                // an empty fee leaves six parts, and index 6 then throws.
                resultList.add(split_string[1]);
                categoryLabels[i] = split_string[0];
                pictureTexts[i] = split_string[2];
                introductions[i] = split_string[3];
                phoneNumbers[i] = split_string[4];
                addresses[i] = split_string[5];
                fees[i] = split_string[6];
            } else {
                resultList.add(rawItems[i]);
                // The placeholders keep every slot non-null. PlayItemClickListener passes a single
                // space as line content, and the call dialog ignores a single-space option.
                categoryLabels[i] = " ";
                pictureTexts[i] = " ";
                introductions[i] = " ";
                phoneNumbers[i] = " ";
                addresses[i] = " ";
                fees[i] = " ";
            }
        }
        for (int i = 0; i < resultList.size(); i++) {
            // This is a substring test, so any name containing 类 also becomes a header.
            if (String.valueOf(resultList.get(i)).contains("类")) {
                categoryHeaders.add(resultList.get(i));
                headerPositions.add(i);
            }
        }
        return resultList;
    }

    // 拆分以逗号分隔的多个电话号码
    final String[] splitPhoneNumbers(String raw_string) {
        String[] numbers;
        // "123,456" gives two dialog options; without a comma the whole string is the only option.
        if (raw_string.contains(",")) {
            numbers = raw_string.split(",");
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
        // loadEntries runs here, so the arrays are ready before any row is drawn or clicked.
        adapter = new PlayListAdapter(this, this, R.layout.information_list_item, loadEntries());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlayItemClickListener(this));
    }
}
