/*
 * Holds one course's score row as plain strings, filled in by ScoreHtmlParser and read back
 * through the getters; every field starts null and stays null when the source row has no cell at
 * its position, and only the all-terms parser sets credit.
 */
package com.dalvezo.score_search;

public class ScoreItem {
	private String courseName;
	private String credit;
	private String examType;
	private String score;
	private String gradePoint;

	/**
	 * 获取课程名
	 */
	public String getCourseName() {
		return courseName;
	}

	/**
	 * 设置课程名
	 */
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	/**
	 * 获取学分
	 */
	public String getCredit() {
		return credit;
	}

	/**
	 * 设置学分
	 */
	public void setCredit(String credit) {
		this.credit = credit;
	}

	/**
	 * 获取考试类别
	 */
	public String getExamType() {
		return examType;
	}

	/**
	 * 设置考试类别
	 */
	public void setExamType(String examType) {
		this.examType = examType;
	}

	/**
	 * 获取分数
	 */
	public String getScore() {
		return score;
	}

	/**
	 * 设置分数
	 */
	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * 获取绩点
	 */
	public String getGradePoint() {
		return gradePoint;
	}

	/**
	 * 设置绩点
	 */
	public void setGradePoint(String gradePoint) {
		this.gradePoint = gradePoint;
	}
}
