/*
 * Loads the traffic string array and splits each '+'-joined entry into a category, a name, a
 * picture caption and four generic content lines. Each is stored in arrays indexed by list
 * position, and the names go to a TrafficListAdapter on the ListView. An entry without '+' becomes
 * a plain list item with single-space placeholders in every array. Any list text containing 类 is
 * recorded, with its position, as a category header. splitPhoneNumbers breaks a comma-joined phone
 * string into options, and onCreate fills all arrays through loadEntries before attaching the
 * adapter and the TrafficItemClickListener.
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
public class information_traffic_activity extends Activity {

    // 存放分类标题所在的位置
    public List headerPositions = new ArrayList();
    /**
     * The four line arrays hold 50 slots, against 70 for pictureTexts and categoryLabels. So the
     * 51st entry (i = 50) throws at firstLines, and the resource is capped at 50 items.
     */
    public String[] firstLines = new String[50];
    public String[] secondLines = new String[50];
    public String[] thirdLines = new String[50];
    public String[] fourthLines = new String[50];
    public String[] pictureTexts = new String[70];
    public String[] categoryLabels = new String[70];
    public String[] rawItems;

    /**
     * Only declared here; nothing in this activity's own methods assigns phoneOptions or
     * dialedNumber.
     */
    public String[] phoneOptions;
    public String dialedNumber;
    public String userInfoKey = "education_login_user_info";
    public List spareList = new ArrayList();
    // 预留数组
    public String[] reservedSlots = new String[5];
    // 预留扩展数组
    public String[] reservedExtras = new String[50];
    /**
     * Filled by loadEntries with every list text containing 类, in list order.
     */
    public List categoryHeaders = new ArrayList();

    AppUtils colorHelper = new AppUtils();
    // 根据父类的方法，来添加列表头和列表项
    TrafficListAdapter adapter;
    // 这个是实现ListView 初始化最主要的
    ListView listView;

    private List loadEntries() {
        List resultList = new ArrayList();
        rawItems = getResources().getStringArray(R.array.information_traffic);
        for (int i = 0; i < rawItems.length; i++) {
            if (rawItems[i].contains("+")) {
                // Fields are category, name, picture text, then four content lines. Split drops
                // trailing empty strings, so an entry whose last line is empty yields six parts,
                // and index 6 then throws.
                String[] split_string = rawItems[i].split("\\+");
                resultList.add(split_string[1]);
                categoryLabels[i] = split_string[0];
                pictureTexts[i] = split_string[2];
                firstLines[i] = split_string[3];
                secondLines[i] = split_string[4];
                thirdLines[i] = split_string[5];
                fourthLines[i] = split_string[6];
            } else {
                resultList.add(rawItems[i]);
                // The single-space placeholders keep every slot at this index non-null.
                categoryLabels[i] = " ";
                pictureTexts[i] = " ";
                firstLines[i] = " ";
                secondLines[i] = " ";
                thirdLines[i] = " ";
                fourthLines[i] = " ";
            }
        }
        for (int i = 0; i < resultList.size(); i++) {
            // This is a substring match, so a name containing 类 also counts as a header.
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
        // "123,456" gives two options; a string without a comma, including " ", gives a
        // one-element array.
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
        // loadEntries runs as an argument here, so the arrays are filled before the adapter or the
        // click listener can read them.
        adapter = new TrafficListAdapter(this, this, R.layout.information_list_item, loadEntries());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TrafficItemClickListener(this));
    }
}
