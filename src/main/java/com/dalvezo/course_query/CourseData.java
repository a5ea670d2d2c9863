/*
 * Parses the static html and returns a three-element list: scheduled rows, unscheduled rows, then
 * a one-element term list.
 */
package com.dalvezo.course_query;

import java.util.ArrayList;

public class CourseData {
    public static String html;
    public static String text = "";
    ArrayList result = new ArrayList(2);
    ArrayList courseList = new ArrayList();
    ArrayList  infoList = new ArrayList();

    public ArrayList collectData() {
        this.courseList=(ArrayList)CourseParser.parseCourses(html);
        // Runs after parseCourses, which stores the document and term read here.
        this.infoList=(ArrayList)CourseParser.parseUnscheduled();
        this.result.add(this.courseList);
        this.result.add(this.infoList);
        this.result.add(CourseParser.getTermList());
        return this.result;
    }
}
