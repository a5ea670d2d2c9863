/*
 * Loads the food string array from resources and splits each '+'-joined entry into parallel arrays
 * indexed by list position. The entry names are shown through a FoodAdapter on the ListView. An
 * entry without '+' becomes a plain list item, and every array gets a single-space placeholder at
 * its index. Any list text containing 类 is recorded as a category header along with its position.
 * splitPhoneNumbers breaks a comma-joined phone string into dialog options. onCreate runs
 * loadEntries while building the adapter, so the arrays are filled before the list is shown.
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
public class information_food_activity extends Activity {
    // 存放分类标题所在的位置
    public List headerPositions = new ArrayList();
    // 用户登录信息的名称，用于取得背景颜色
    public String userInfoKey = "education_login_user_info";
    // 预留数组
    public String[] reservedSlots = new String[5];
    // 预留扩展数组
    public String[] reservedExtras = new String[60];
    /**
     * Each per-entry array has 60 slots, so a resource array longer than 60 items throws
     * ArrayIndexOutOfBoundsException inside loadEntries.
     */
    public String[] introductions = new String[60];
    public String[] phoneNumbers = new String[60];
    public String[] addresses = new String[60];
    public String[] fees = new String[60];
    public String[] pictureTexts = new String[60];
    public String[] categoryLabels = new String[60];
    public String[] rawItems;
    /**
     * This holds the text of every row to be drawn as a header; it is filled by loadEntries, and
     * callers match against it by equals.
     */
    public List categoryHeaders = new ArrayList();
    public String[] phoneOptions;
    public String dialedNumber;
    public List spareList = new ArrayList();

    AppUtils colorHelper = new AppUtils();
    // 根据父类的方法，来添加列表头和列表项
    FoodAdapter adapter;
    // 这个是实现ListView 初始化最主要的
    ListView listView;

    private List loadEntries() {
        List resultList = new ArrayList();
        rawItems = getResources().getStringArray(R.array.information_food);
        for (int i = 0; i < rawItems.length; i++) {
            if (rawItems[i].contains("+")) {
                // Fields come in the order category, name, picture text, intro, phone, address,
                // fee. Because split drops trailing empty strings, "a+b+c+d+e+f+g+" gives seven
                // parts, but "a+b+c+d+e+f+" gives six, and index 6 then throws.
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

                // The single-space placeholders keep every slot for this index non-null, and the
                // call dialogs treat a single space as "no number".
                categoryLabels[i] = " ";
                pictureTexts[i] = " ";
                introductions[i] = " ";
                phoneNumbers[i] = " ";
                addresses[i] = " ";
                fees[i] = " ";
            }
        }
        for (int i = 0; i < resultList.size(); i++) {
            // Matching is by substring over both plain entries and named entries, so a name that
            // contains 类 also becomes a header.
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
        // "123,456" yields two options. A string without a comma, such as the single-space
        // placeholder, yields a one-element array.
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
        // loadEntries runs here as an argument, so the arrays are filled before the adapter is
        // attached to the list.
        adapter = new FoodAdapter(this, this, R.layout.information_list_item, loadEntries());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FoodItemClickListener(this));
    }
}
