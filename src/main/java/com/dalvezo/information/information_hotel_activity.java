/*
 * Loads the hotel string array from resources and splits each '+'-joined entry into parallel
 * arrays indexed by list position. The names are shown through HotelListAdapter, whose getView
 * reads the intro and picture arrays, and HotelPhoneClickListener and HotelPhoneDialogListener use
 * phoneOptions and dialedNumber to place calls. Entries without '+' become plain items with
 * single-space placeholders, and any list text containing 类 is recorded as a category header.
 * onCreate must fill the arrays through loadEntries before the adapter draws any row.
 */
package com.dalvezo.information;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

public class information_hotel_activity extends Activity {

    // 存放分类标题所在的位置
    public List headerPositions = new ArrayList();
    // 用户登录信息的名称，用于取得背景颜色
    public String userInfoKey = "education_login_user_info";
    // 预留数组
    public String[] reservedSlots = new String[5];
    // 预留扩展数组
    public String[] reservedExtras = new String[50];
    /**
     * These four arrays hold 50 slots, while pictureTexts and categoryLabels hold 70. So the 51st
     * entry (i = 50) fits the first two arrays but throws at introductions, which makes 50 the
     * effective limit.
     */
    public String[] introductions = new String[50];
    public String[] phoneNumbers = new String[50];
    public String[] addresses = new String[50];
    public String[] fees = new String[50];
    public String[] pictureTexts = new String[70];
    public String[] categoryLabels = new String[70];
    public String[] rawItems;
    /**
     * HotelListAdapter compares row text against this list by equals to decide which rows are
     * headers and are disabled.
     */
    public List categoryHeaders = new ArrayList();
    /**
     * HotelPhoneClickListener writes this field and HotelPhoneDialogListener reads it, so it holds
     * the options of the dialog opened most recently.
     */
    public String[] phoneOptions;
    public String dialedNumber;
    public List spareList = new ArrayList();
    AppUtils colorHelper = new AppUtils();
    HotelListAdapter adapter;
    ListView listView;

    private List loadEntries() {
        List resultList = new ArrayList();
        rawItems = getResources().getStringArray(R.array.information_hotel);
        for (int i = 0; i < rawItems.length; i++) {
            if (rawItems[i].contains("+")) {
                // Fields are category, name, picture text, intro, phone, address, fee. Because
                // split drops trailing empty strings, an entry ending in an empty fee field yields
                // only six parts, and index 6 then throws.
                String[] split_string = rawItems[i].split("\\+");
                resultList.add(split_string[1]);
                categoryLabels[i] = split_string[0];
                pictureTexts[i] = split_string[2];
                introductions[i] = split_string[3];
                phoneNumbers[i] = split_string[4];
                addresses[i] = split_string[5];
                fees[i] = split_string[6];
            } else {
                resultList.add(rawItems[i]);

                // The placeholders keep each slot at this index non-null, and
                // HotelPhoneDialogListener ignores a single-space option.
                categoryLabels[i] = " ";
                pictureTexts[i] = " ";
                introductions[i] = " ";
                phoneNumbers[i] = " ";
                addresses[i] = " ";
                fees[i] = " ";
            }
        }
        for (int i = 0; i < resultList.size(); i++) {
            // The test is a substring test, so any name containing 类 becomes a header as well.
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
        // "123,456" gives two dialog options, and the single-space placeholder gives one option
        // equal to " ".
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
        // The adapter receives the list that loadEntries returns, and it reads the arrays that the
        // same call filled.
        adapter = new HotelListAdapter(this, this, R.layout.information_list_item, loadEntries());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HotelItemClickListener(this));
    }
}
