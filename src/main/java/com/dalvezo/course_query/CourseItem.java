/*
 * Plain mutable holder for one parsed table row, filled through setters by CourseParser: either
 * the five named fields of an unscheduled course or the seven column fields of one scheduled
 * period row.
 */
package com.dalvezo.course_query;

public class CourseItem {
	/**
	 * Name, detail, teacher, room and weeks are set only by parseUnscheduled; each is a single
	 * space on its placeholder row.
	 */
	private String courseName;
	private String courseDetail;
	private String courseTeacher;
	private String courseRoom;
	private String courseWeeks;

	/**
	 * Column N holds day N of a scheduled row as "N-period text", e.g. col3 of period 2 starts
	 * with "3-2 " followed by that cell's trimmed text; parseCourses leaves a column null when the
	 * row has too few cells.
	 */
	private String col1;
	private String col2;
	private String col3;
	private String col4;
	private String col5;
	private String col6;
	private String col7;

	public String getCourseDetail() {
		return courseDetail;
	}

	public void setCourseDetail(String courseDetail) {
		this.courseDetail = courseDetail;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseTeacher() {
		return courseTeacher;
	}

	public void setCourseTeacher(String courseTeacher) {
		this.courseTeacher = courseTeacher;
	}

	public String getCourseRoom() {
		return courseRoom;
	}

	public void setCourseRoom(String courseRoom) {
		this.courseRoom = courseRoom;
	}

	public String getCourseWeeks() {
		return courseWeeks;
	}

	public void setCourseWeeks(String courseWeeks) {
		this.courseWeeks = courseWeeks;
	}

	public String getCol1() {
		return col1;
	}

	public void setCol1(String col1) {
		this.col1 = col1;
	}

	public String getCol2() {
		return col2;
	}

	public void setCol2(String col2) {
		this.col2 = col2;
	}

	public String getCol3() {
		return col3;
	}

	public void setCol3(String col3) {
		this.col3 = col3;
	}

	public String getCol4() {
		return col4;
	}

	public void setCol4(String col4) {
		this.col4 = col4;
	}

	public String getCol5() {
		return col5;
	}

	public void setCol5(String col5) {
		this.col5 = col5;
	}

	public String getCol6() {
		return col6;
	}

	public void setCol6(String col6) {
		this.col6 = col6;
	}

	public String getCol7() {
		return col7;
	}

	public void setCol7(String col7) {
		this.col7 = col7;
	}

}
