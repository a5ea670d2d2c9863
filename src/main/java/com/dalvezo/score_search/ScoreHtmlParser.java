/*
 * Turns a score page's HTML into lists of ScoreItem objects using jsoup. parseScoreTables walks
 * the rows of three fixed tables, while parseSingleTermScores reads one table, returns null when
 * the first span reports the closed stage and returns an empty list when the table is absent. Both
 * skip each table's first row and pick fields by the position of a row's p elements, so any change
 * in page layout shifts every field.
 */
package com.dalvezo.score_search;

import java.util.ArrayList;
import java.util.List;

public class ScoreHtmlParser {
	/**
	 * Static and reassigned on each pass of parseScoreTables, so it holds whichever of the three
	 * row sets the loop is walking; every call to the method shares it.
	 */
	private static org.jsoup.select.Elements currentRows = null;

	/**
	 * 返回的结果从返回的HTML中，分析后，生成的一个ScoreItem对象的数组链表。
	 */
	public static List parseScoreTables(final String html) {
		/* 存储成绩信息的数组链表 */
		List scoreArray = new ArrayList();

		org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(html);

		// jsoup's eq gives an empty set for an index past the end, so a page with fewer tbody
		// elements yields zero rows here rather than an exception.
		org.jsoup.select.Elements tableList1 = doc.select("tbody").eq(4).select("tr");
		org.jsoup.select.Elements tableList2 = doc.select("tbody").eq(7).select("tr");
		org.jsoup.select.Elements tableList3 = doc.select("tbody").eq(10).select("tr");

		for (int k = 0; k < 3; k++) {
			if(k==0){
				currentRows = tableList1;
			}

			if(k==1){
				currentRows = tableList2;
			}

			if(k==2){
				currentRows = tableList3;
			}		

			// Starting at 1 skips the first row of each table.
			for (int i = 1; i < currentRows.size(); i++) {
				ScoreItem scoreItem = new ScoreItem();
				// Cell positions 1, 3, 5, 6 and 7 fill course name, credit, score, grade point and
				// exam type; other positions are ignored, and a short row leaves the later fields
				// null.
				org.jsoup.select.Elements rowList = currentRows.eq(i).select("p");
				for (int j = 0; j < rowList.size(); j++) {
					switch (j) {
					case 1:
						scoreItem.setCourseName(rowList.eq(j).text().trim());
						break;
					case 3:
						scoreItem.setCredit(rowList.eq(j).text().trim());
						break;
					case 5:
						scoreItem.setScore(rowList.eq(j).text().trim());
						break;
					case 6:
						scoreItem.setGradePoint(rowList.eq(j).text().trim());
						break;
					case 7:
						scoreItem.setExamType(rowList.eq(j).text().trim());
						break;
					}
				}
				scoreArray.add(scoreItem);
			}
		}
		return scoreArray;
	}

	/**
	 * 获取当前学期课程的成绩信息，从HTML中分析，并且返回一个ScoreItem对象的数组链表。
	 */
	public static List parseSingleTermScores(final String html) {
		/* 存储成绩信息的数组链表 */
		List scores = new ArrayList();
		org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(html);

		org.jsoup.select.Elements informationList = doc.select("span");
		// Returns null rather than an empty list, so callers must tell a closed term apart from a
		// page with no rows.
		if (informationList.size() != 0 && informationList.eq(0).text().contains("关闭阶段")) {
			scores = null;
			return scores;
		}

		org.jsoup.select.Elements tableList = doc.select("tbody");
		if (tableList.size() == 0)
			return scores;

		org.jsoup.select.Elements tableList2 = tableList.eq(4).select("tr");

		if (tableList2.size() == 0)
			return scores;

		for (int i = 1; i < tableList2.size(); i++) {
			ScoreItem scoreItem = new ScoreItem();

			org.jsoup.select.Elements properties = tableList2.eq(i).select("p");

			// This table uses positions 2, 6, 7 and 8, and credit is never set here.
			for (int k = 0; k < properties.size(); k++) {
				switch (k) {
				case 2:
					scoreItem.setCourseName(properties.eq(k).text().trim());
					break;
				case 6:
					scoreItem.setScore(properties.eq(k).text().trim());
					break;
				case 7:
					scoreItem.setGradePoint(properties.eq(k).text().trim());
					break;
				case 8:
					scoreItem.setExamType(properties.eq(k).text().trim());
					break;
				}
			}
			scores.add(scoreItem);
		}
		return scores;
	}
}
