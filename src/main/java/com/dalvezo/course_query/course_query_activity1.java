/*
 * Shows one day's five class slots for a chosen week, built from a user's saved timetable in
 * SharedPreferences and displayed in a ListView. onCreate reads the user, week and course count
 * through init_userInfo and then calls refresh. refresh either starts CourseFetchTask when no
 * courses are stored, reloads the cached rows with getCourseOfDay when the cached week equals
 * now[0], or rebuilds the rows with showWeekCourse from getProfile and CourseParser. change steps
 * now[0] by one week, empties the row lists and calls refresh again. saveWeekCourse rewrites the
 * week cache only while isWeekChanged is still empty, so stepping with change does not overwrite
 * it.
 */
package com.dalvezo.course_query;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.WeekConstants;
import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class course_query_activity1 extends Activity{
    public TextView nowWeekText;
    public Button addButton;
    public Button subButton;
    public ListView courseList;
    public Boolean flag = false;
    public int userCount;//用户数
    private View.OnClickListener nextWeekListener = new NextWeekListener(this);
    private View.OnClickListener preWeekListener = new PrevWeekListener(this);
    /**
     * Registered in init for the "user_sel_week_broadcast" action and unregistered in onDestroy,
     * so both calls must stay paired.
     */
    private BroadcastReceiver weekBroadCast = new WeekBroadcastReceiver(this);//接收选择的周数
    public int courseSize = 0;//本地保存的课程数
    public int courseIndex[] = new int[5];//每节课对应的课程下标，-1表示没课
    public long[] now = new long[2];//[0]是周数，[1]是星期几
    /**
     * Empty until change runs and "on" afterwards; refresh and showWeekCourse check for "" to
     * decide whether to clear and rewrite the stored week cache.
     */
    public String isWeekChanged = "";
    public ProgressDialog progDialog = null;
    public String passwordString = "";
    public String classStr = "";
    /**
     * Read from the unprefixed "now_week" key of the week-course file that saveWeekCourse writes,
     * not from the "now_week" key of the userInfo file that init_userInfo reads.
     */
    public int tempNowWeek;//本地保存的课表所属周数
    public String tempUser;
    public String userName = "";
    public String userInfo = "education_login_user_info";
    public String courseTimeName = "second_course_info";
    public String nowWeekCourseName = "now_week_course_info";//每一周的课表信息
    public String[] courseArray;
    public String[] weekdayNameKeys = {"Monday_course_name", "Tuesday_course_name", "Wednesday_course_name", "Thursday_course_name",
            "Friday_course_name", "Saturday_course_name", "Sunday_course_name"};
    public String[] weekdayTimeKeys = {"Monday_course_time", "Tuesday_course_time", "Wednesday_course_time", "Thursday_course_time",
            "Friday_course_time", "Saturday_course_time", "Sunday_course_time"};
    public Toast toast;
    public ArrayList weekList = new ArrayList();
    public ArrayList list = new ArrayList();
    public List savedCourses = new ArrayList();
    public List dayCourses = new ArrayList();
    public List timetableRows = new ArrayList();
    public List courseDetails = new ArrayList();
    /**
     * getProfile appends to this list and returns it, so after showWeekCourse the field
     * savedCourses refers to this same object.
     */
    public List<Map<String, String>> temp_list = new ArrayList<Map<String, String>>();//存储课程
    /**
     * getCourseOfDay appends to this list and returns it, so after a cache hit in refresh the
     * field dayCourses refers to this same object.
     */
    public List<Map<String, String>> temp_week = new ArrayList<Map<String, String>>();//存储一周的课程
    public AppUtils userLocalData = new AppUtils();
    public CourseParser courseParser = new CourseParser();
    public RelativeLayout layout;
    /**
     * 功能：动态注册一个BroadCastReceiver，负责接收选择的周数
     */
    public void init() {
        // Runs at the end of onCreate, after the first refresh has already drawn the list.
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_sel_week_broadcast");
        registerReceiver(weekBroadCast, filter);
    }

    /**
     * 功能：根据传递的信息，输出当前选择的周数
     *
     * @param state
     */
    public void change(String state) {
        // "add" moves one week forward and any other value moves one week back. The week stays
        // within 1..WeekConstants.weekCount: going back from week 1 or forward from WeekConstants.weekCount returns
        // without a refresh.
        if (state.equals("add")) {
            // The forward branch sets the flag before its bound check, so a rejected step at the
            // last week still marks the week as changed; the backward branch sets it only after a
            // successful step.
            isWeekChanged = "on";
            if (!(now[0] < WeekConstants.weekCount)) {
                return;
            }
            now[0]++;

            // showWeekCourse appends five rows to dayCourses. These lists are cleared first so
            // the old week's rows are not shown along with the new ones.
            list.clear();
            dayCourses.clear();
            savedCourses.clear();

            refresh();
        } else {
            if (now[0] - 1 <= 0) {
                return;
            }
            now[0]--;
            isWeekChanged = "on";

            // dayCourses can be the same object as temp_week and savedCourses the same as
            // temp_list, so these clear calls also empty the lists that getCourseOfDay and
            // getProfile append to.
            list.clear();
            dayCourses.clear();
            savedCourses.clear();

            refresh();
        }
    }

    //保存用户课程信息
    public void saveProfile(List saveValues) {
        // Mode 0 is Context.MODE_PRIVATE; each user gets a separate file named after them, and the
        // keys inside are prefixed with the name as well.
        SharedPreferences storage = getSharedPreferences(userName + courseTimeName, 0);//0表示打开方式
        SharedPreferences.Editor editor = storage.edit();
        // This is the count that init_userInfo loads into courseSize and that getProfile uses as
        // its loop bound; for three courses the entries are stored under the suffixes 0, 1 and 2.
        editor.putInt(userName + "course_tontnet_size", saveValues.size());

        for (int i = 0; i < saveValues.size(); i++) {
            // Every map must hold all four keys; a missing one makes get return null and toString
            // throw NullPointerException before commit, so none of the edits are written.
            editor.putString(userName + "Course_name" + i, ((Map<String, String>) saveValues.get(i)).get("Course_name")
                    .toString());
            editor.putString(userName + "Course_place" + i, ((Map<String, String>) saveValues.get(i)).get("Course_place")
                    .toString());
            editor.putString(userName + "Course_time" + i, ((Map<String, String>) saveValues.get(i)).get("Course_time")
                    .toString());
            editor.putString(userName + "Course_weeks" + i, ((Map<String, String>) saveValues.get(i)).get("Course_weeks")
                    .toString());
        }
        // commit writes to disk synchronously on the calling thread.
        editor.commit();// 完成保存
    }

    /**
     * 功能：提供初始化工作，包括读取个人信息，读取一天的课程信息
     */
    public void init_userInfo() {
        userName = userLocalData.getPreferenceString(this, userInfo, "now_user");
        // The current week comes from the userInfo file; refresh compares it with the week stored
        // alongside the cached rows.
        now[0] = userLocalData.getPreferenceInt(this, userInfo, "now_week");
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        now[1] = calendar.get(Calendar.DAY_OF_WEEK);//获取今天是周几
        // Uses the same file and key that saveProfile writes; a value of 0 makes refresh start a
        // fetch instead of reading stored courses.
        courseSize = userLocalData.getPreferenceInt(this, userName + courseTimeName, userName + "course_tontnet_size");
    }

    //保存用户名信息
    public void saveUserName(String newName) {
        // userCount is the number of stored users, read from "user_size". Every stored user
        // whose name equals userName gets the new name.
        userCount = userLocalData.getPreferenceInt(this, userInfo, "user_size");
        for (int i = 0; i < userCount; i++) {
            tempUser = userLocalData.getPreferenceString(this, userInfo, "user" + i);
            if (tempUser.equals(userName)) {
                // Only the "name" + i entry is rewritten; "user" + i keeps the old value, so this
                // loop still finds that user by the old name on a later call.
                userLocalData.savePreferenceString(this, userInfo, "name" + i, newName);
            }
        }
    }
     //保存一周的课程信息
    public void saveWeekCourse(List saveValues) {
        SharedPreferences storage = getSharedPreferences(userName + nowWeekCourseName, 0);
        SharedPreferences.Editor editor = storage.edit();
        // refresh treats the cache as valid only when this value equals now[0]; for example, a
        // stored 3 with now[0] = 4 forces a rebuild.
        editor.putInt("now_week", (int) now[0]);
        for (int i = 0; i < saveValues.size(); i++) {
            // Keys are 1-based, so row 0 becomes "course_name1-1", the form getCourseOfDay reads
            // back; each map needs all five keys or toString throws before commit.
            editor.putString(userName + "course_name1-" + (i + 1), ((Map<String, String>) saveValues.get(i)).get("course_name")
                    .toString());
            editor.putString(userName + "course_place1-" + (i + 1), ((Map<String, String>) saveValues.get(i)).get("course_place")
                    .toString());
            editor.putString(userName + "pitch_number1-" + (i + 1), ((Map<String, String>) saveValues.get(i)).get("pitch_number")
                    .toString());
            editor.putString(userName + "course_time1-" + (i + 1), ((Map<String, String>) saveValues.get(i)).get("course_time")
                    .toString());
            editor.putString(userName + "course_weeks1-" + (i + 1), ((Map<String, String>) saveValues.get(i)).get("course_weeks")
                    .toString());
        }
        editor.commit();// 完成保存
    }

    //取用户课程信息
    public List getProfile(String User_name) {
        SharedPreferences prefs = getSharedPreferences(User_name + courseTimeName, 0);//0表示打开方式
        // With no stored count the loop is skipped and temp_list is returned as it stands.
        int mCount = prefs.getInt(User_name + "course_tontnet_size", 0);
        for (int i = 0; i < mCount; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("Course_name", prefs.getString(User_name + "Course_name" + i, ""));
            map.put("Course_place", prefs.getString(User_name + "Course_place" + i, ""));
            map.put("Course_time", prefs.getString(User_name + "Course_time" + i, ""));
            map.put("Course_weeks", prefs.getString(User_name + "Course_weeks" + i, ""));
            // Rows are appended after whatever temp_list already holds; change empties it through
            // savedCourses before showWeekCourse calls this again.
            temp_list.add(map);
        }
        return temp_list;
    }

    /**
     * 功能：根据传递的周数，显示当次周的课程
     */
    public void refresh() {
        if (courseSize == 0) {//如果课程数据大小为0，即还没有获取过数据
            // The dialog is built on the parent activity, because this screen is embedded in it.
            progDialog = new ProgressDialog(this.getParent());
            userLocalData.setupProgressDialog(progDialog, "", "\u67e5\u8be2\u4e2d");
            progDialog.show();
            try {
                new CourseFetchTask(this).execute();
            }
            catch (Exception e) {
                // Reached only if creating or starting the task throws at once; the dialog is then
                // dismissed so it does not stay on screen.
                progDialog.cancel();
            }
        } else {
            tempNowWeek = userLocalData.getPreferenceInt(this, userName + nowWeekCourseName, "now_week");
            if (tempNowWeek == (int) now[0]) {
                // From here on dayCourses refers to temp_week, so any later clear through
                // dayCourses also empties temp_week.
                dayCourses = getCourseOfDay(userName);
                SimpleAdapter listAdapter = new SimpleAdapter(getApplicationContext(), //获取应用上下文
                        dayCourses, R.layout.course_query_list_view,       //数据List对象与设计的item布局文件
                        new String[]{"course_name", "course_place", "course_weeks", "pitch_number", "course_time"},  //对应的字段名称
                        new int[]{R.id.course_name, R.id.course_place, R.id.course_week, R.id.pitch_number_text, R.id.course_time});
                courseList.setAdapter(listAdapter);
                int color = userLocalData.getBackgroundColor(this, userInfo);
                layout.setBackgroundColor(color);
                nowWeekText.setText("\u7b2c" + now[0] + "\u5468");
            } else {
                // Only before any week change is the stored cache cleared, and showWeekCourse then
                // saves the rebuilt week; after navigation the old cache is left in place.
                if (isWeekChanged.equals(""))
                    userLocalData.clearPreferences(this, userName, nowWeekCourseName);
                showWeekCourse();
            }
        }
    }

    public List getCourseOfDay(String User_name) {
        SharedPreferences prefs = getSharedPreferences(User_name + nowWeekCourseName, 0);//0表示打开方式
        // Always yields exactly five rows; a missing key reads back as "", so an empty cache gives
        // five blank rows that still show their slots.
        for (int i = 0; i < 5; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("course_name", prefs.getString(User_name + "course_name1-" + (i + 1), ""));
            map.put("course_place", prefs.getString(User_name + "course_place1-" + (i + 1), ""));
            map.put("pitch_number", prefs.getString(User_name + "pitch_number1-" + (i + 1), ""));
            map.put("course_time", prefs.getString(User_name + "course_time1-" + (i + 1), ""));
            map.put("course_weeks", prefs.getString(User_name + "course_weeks1-" + (i + 1), ""));
            temp_week.add(map);
        }
        return temp_week;
    }

    //显示那一周有课
    public void showWeekCourse() {
        savedCourses = getProfile(userName);
        courseParser = new CourseParser();
        // The result holds String[] columns; this method reads index 0 for names, 1 for places and
        // 3 for weeks.
        list = courseParser.extractColumns(savedCourses);//列表形式
        // One entry per slot for the current week, with -1 meaning that slot has no course.
        courseIndex = courseParser.findSlots(1, String.valueOf(now[0]), savedCourses);//每节课对应的课程下标
        // Example: courseIndex {2, -1, 0, -1, -1} makes slot 1 show course column entry 2, and
        // slot 2 a blank row with pitch_number "2" and the time from getTimeSlot(2); every slot
        // adds one row.
        for (int i = 0; i < 5; i++) {
            if (courseIndex[i] != -1) {//-1代表这节课本周没课
                Map<String, String> map = new HashMap<String, String>();
                map.put("course_name", ((String[]) list.get(0))[courseIndex[i]]);
                map.put("course_place", ((String[]) list.get(1))[courseIndex[i]]);
                map.put("pitch_number", Integer.toString(i + 1));
                map.put("course_time", courseParser.getTimeSlot(i + 1));
                map.put("course_weeks", ((String[]) list.get(3))[courseIndex[i]]);
                dayCourses.add(map);
            } else {
                Map<String, String> map = new HashMap<String, String>();
                map.put("course_name", "");
                map.put("course_place", "");
                map.put("pitch_number", Integer.toString(i + 1));
                map.put("course_time", courseParser.getTimeSlot(i + 1));
                map.put("course_weeks", "");
                dayCourses.add(map);
            }
        }
        // Saving only before any change keeps the cache tied to the week the screen opened on.
        if (isWeekChanged.equals("")) {
            saveWeekCourse(dayCourses);
        }//保存这一周的课程
        SimpleAdapter listAdapter = new SimpleAdapter(getApplicationContext(), //获取应用上下文
                dayCourses, R.layout.course_query_list_view,       //数据List对象与设计的item布局文件
                new String[]{"course_name", "course_place", "course_weeks", "pitch_number", "course_time"},  //对应的字段名称
                new int[]{R.id.course_name, R.id.course_place, R.id.course_week, R.id.pitch_number_text, R.id.course_time});  //字段对应的组件id
        listAdapter.notifyDataSetChanged();//通知适配器发生了改变
        courseList.setAdapter(listAdapter);
        nowWeekText.setText("\u7b2c" + now[0] + "\u5468");
        int color = userLocalData.getBackgroundColor(this, userInfo);
        layout.setBackgroundColor(color);
    }

    /**
     * 这个函数充当了Android的构造函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The inflater comes from the parent's parent; if either getParent() returns null, as it
        // does for an activity that is not embedded, this throws NullPointerException.
        LayoutInflater factory = LayoutInflater.from(this.getParent().getParent());
        final View textEntryView = factory.inflate(R.layout.course_query, null);
        setContentView(textEntryView);

        courseList = (ListView) findViewById(R.id.course_query_list);
        nowWeekText = (TextView) findViewById(R.id.course_now_week);
        subButton = (Button) findViewById(R.id.course_now_week_sub);
        addButton = (Button) findViewById(R.id.course_now_week_add);
        layout = (RelativeLayout) findViewById(R.id.course_top_relative);
        addButton.setOnClickListener(nextWeekListener);
        subButton.setOnClickListener(preWeekListener);
        // Must run before refresh, which relies on userName, now[0] and courseSize.
        init_userInfo();
        refresh();
        //动态注册一个BroadCastReceiver，负责接收选择的周数
        init();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy; this works only because init always registered the
        // receiver in onCreate.
        unregisterReceiver(weekBroadCast);
        super.onDestroy();
    }
}
