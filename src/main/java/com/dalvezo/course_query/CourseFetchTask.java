/*
 * Fetches a user's timetable off the main thread and writes the result into the shared fields of
 * course_query_activity1. doInBackground calls CourseData.collectData only when userName is
 * non-empty. onPostExecute reads the result by position: grid rows at index 0, per-course details
 * at index 1, and at index 2 a list whose first entry is the user name. It rebuilds timetableRows
 * and courseDetails, then saves them, refreshes the week view and calls startMainActivity. Any
 * exception on the way only cancels progDialog and stops the rest.
 */
package com.dalvezo.course_query;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class CourseFetchTask extends AsyncTask<Void, Void, ArrayList>{
    private final course_query_activity1 activity;
    CourseFetchTask(course_query_activity1 activity){
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        try
        {
            // An empty userName skips the fetch and returns null, as any exception does.
            // onPostExecute then fails on its first get, and its catch cancels the dialog again.
            if (!this.activity.userName.equals(""))
            {
                CourseData courseData = new CourseData();
                return courseData.collectData();
            }
            else
            {
                this.activity.progDialog.cancel();
            }
        }
        catch (Exception e)
        {
            this.activity.progDialog.cancel();
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList receivedCourseData) {

        try
        {
            // An empty index-2 list throws here and reaches the catch before any activity list is
            // replaced.
            this.activity.saveUserName(((ArrayList) receivedCourseData.get(2)).toArray()[0].toString());
            // Fresh lists are made on each run, so a repeated fetch does not append to rows from
            // an earlier one.
            this.activity.timetableRows = new ArrayList<>();
            this.activity.courseDetails = new ArrayList<>();
            Iterator dataItr=((ArrayList<CourseItem>) receivedCourseData
                    .get(0)).iterator();
            CourseItem tempItem;
            while (dataItr.hasNext())
            {
                Map tempMap = new HashMap();
                tempItem = (CourseItem) dataItr.next();
                // Columns 1 to 7 of each row are split on single spaces and filed into one map,
                // under weekday key indexes 0 to 6.
                String arrayMon[] = tempItem.getCol1().split(" ");//split，切分
                String arrayTue[] = tempItem.getCol2().split(" ");
                String arrayWed[] = tempItem.getCol3().split(" ");
                String arrayThu[] = tempItem.getCol4().split(" ");
                String arrayFri[] = tempItem.getCol5().split(" ");
                String arraySat[] = tempItem.getCol6().split(" ");
                String arraySun[] = tempItem.getCol7().split(" ");
                this.activity.courseParser.putCourseFields(tempMap, arrayMon, this.activity.weekdayTimeKeys[0], this.activity.weekdayNameKeys[0]);
                this.activity.courseParser.putCourseFields(tempMap, arrayTue, this.activity.weekdayTimeKeys[1], this.activity.weekdayNameKeys[1]);
                this.activity.courseParser.putCourseFields(tempMap, arrayWed, this.activity.weekdayTimeKeys[2], this.activity.weekdayNameKeys[2]);
                this.activity.courseParser.putCourseFields(tempMap, arrayThu, this.activity.weekdayTimeKeys[3], this.activity.weekdayNameKeys[3]);
                this.activity.courseParser.putCourseFields(tempMap, arrayFri, this.activity.weekdayTimeKeys[4], this.activity.weekdayNameKeys[4]);
                this.activity.courseParser.putCourseFields(tempMap, arraySat, this.activity.weekdayTimeKeys[5], this.activity.weekdayNameKeys[5]);
                this.activity.courseParser.putCourseFields(tempMap, arraySun, this.activity.weekdayTimeKeys[6], this.activity.weekdayNameKeys[6]);
                this.activity.timetableRows.add(tempMap);
            }
            // The buildTimetable result is read by position. Element 1 is the String[] of course
            // labels used below for name matching. The first string of element 0 is parsed as an
            // int and stored through savePreferenceInt; a non-numeric value throws into the catch.
            this.activity.weekList = ((ArrayList) this.activity.courseParser.buildTimetable(this.activity.userName, this.activity.timetableRows, this.activity.weekdayTimeKeys, this.activity.weekdayNameKeys));
            this.activity.courseArray = (String[]) this.activity.weekList.get(1);
            this.activity.userLocalData.savePreferenceInt(this.activity, this.activity.userName + this.activity.courseTimeName, this.activity.userName + "course_tontnet_size", Integer.parseInt(((String[]) this.activity.weekList.get(0))[0]));
            dataItr = ((ArrayList) receivedCourseData.get(1)).iterator();
            // A list with exactly one entry shows the toast, but the loop below still processes
            // that entry.
            if (((ArrayList) receivedCourseData.get(1)).size() == 1)
            {
                this.activity.userLocalData.showCenterToast(this.activity, this.activity.toast, "服务器没有数据");
            }
            while (dataItr.hasNext())
            {
                Map tempMap = new HashMap();
                tempItem = (CourseItem) dataItr.next();
                // Rows whose teacher, room and weeks strings are all at most two characters keep
                // their own name and get single-space placeholders for the other fields.
                if ((tempItem.getCourseTeacher().length() <= 2) &&
                        (tempItem.getCourseRoom().length() <= 2) && (tempItem
                        .getCourseWeeks().length() <= 2))
                {
                    tempMap.put("Course_name", tempItem.getCourseName());
                    tempMap.put("Course_place", " ");
                    tempMap.put("Course_time", " ");
                    tempMap.put("Course_weeks", " ");
                }
                else
                {
                    for (int i = 0; i < this.activity.courseArray.length; i++)
                    {
                        // split at '(' and match by the part before it
                        String[] tempCourseName = this.activity.courseArray[i].split("\\u0028");
                        // There is no break, so when several labels match, the last one in
                        // courseArray wins. For example, label "Math (A)" gives the prefix "Math"
                        // and matches item "Advanced Math". With detail "(A)", removing spaces
                        // gives "Math(A)", and removing the detail then gives "Math".
                        if (tempItem.getCourseName().trim().contains(tempCourseName[0].trim()))
                        {
                            switch (tempItem.getCourseDetail().length())
                            {
                                case 0:
                                case 1:
                                    tempMap.put("Course_name", this.activity.courseArray[i]);
                                    break;
                                default:
                                    tempMap.put("Course_name", this.activity.courseArray[i].replace(" ", "").replace(tempItem.getCourseDetail(), ""));
                            }
                        }
                    }
                    // This runs when no label matched, so the item's own name is kept.
                    if (tempMap.get("Course_name") == null)
                    {
                        tempMap.put("Course_name", tempItem.getCourseName());
                    }
                    tempMap.put("Course_place", tempItem.getCourseTeacher());
                    tempMap.put("Course_time", tempItem.getCourseRoom());
                    tempMap.put("Course_weeks", tempItem.getCourseWeeks());
                }
                this.activity.courseDetails.add(tempMap);
            }
            // Saving, counting and display run only after courseDetails is complete, and the
            // dialog closes just before startMainActivity.
            this.activity.saveProfile(this.activity.courseDetails);
            this.activity.courseSize = this.activity.courseDetails.size();
            this.activity.showWeekCourse();
            this.activity.progDialog.cancel();
            this.activity.userLocalData.startMainActivity(this.activity);
        }
        catch (Exception e)
        {
            this.activity.progDialog.cancel();
        }
        super.onPostExecute(receivedCourseData);
    }
}
