package com.dalvezo.score_search;

import java.util.ArrayList;
import java.util.List;

public class ScoreHtmlParser {
	private static org.a.d.f currentRows = null;

	/**
	 * 返回的结果从返回的HTML中，分析后，生成的一个ScoreItem对象的数组链表。
	 */
	public static List parseScoreTables(final String InputStr) {
		/* 存储成绩信息的数组链表 */
		List scoreArray = new ArrayList();

		org.a.b.e doc = org.a.g.a(InputStr);

		org.a.d.f tableList1 = doc.b("tbody").a(4).b("tr");
		org.a.d.f tableList2 = doc.b("tbody").a(7).b("tr");
		org.a.d.f tableList3 = doc.b("tbody").a(10).b("tr");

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

			for (int i = 1; i < currentRows.size(); i++) {
				ScoreItem scoreItem = new ScoreItem();
				org.a.d.f rowList = currentRows.a(i).b("p");
				for (int j = 0; j < rowList.size(); j++) {
					switch (j) {
					case 1:
						scoreItem.setCourseName(rowList.a(j).q().trim());
						break;
					case 3:
						scoreItem.setCredit(rowList.a(j).q().trim());
						break;
					case 5:
						scoreItem.setScore(rowList.a(j).q().trim());
						break;
					case 6:
						scoreItem.setGradePoint(rowList.a(j).q().trim());
						break;
					case 7:
						scoreItem.setExamType(rowList.a(j).q().trim());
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
	public static List parseSingleTermScores(final String InputStr) {
		/* 存储成绩信息的数组链表 */
		List scored = new ArrayList();
		org.a.b.e doc = org.a.g.a(InputStr);

		org.a.d.f informationList = doc.b("span");
		if (informationList.size() != 0 && informationList.a(0).q().contains("关闭阶段")) {
			scored = null;
			return scored;
		}

		org.a.d.f tableList = doc.b("tbody");
		if (tableList.size() == 0)
			return scored;

		org.a.d.f tableList2 = tableList.a(4).b("tr");

		if (tableList2.size() == 0)
			return scored;

		for (int i = 1; i < tableList2.size(); i++) {
			ScoreItem scoreItem = new ScoreItem();

			org.a.d.f properties = tableList2.a(i).b("p");

			for (int k = 0; k < properties.size(); k++) {
				switch (k) {
				case 2:
					scoreItem.setCourseName(properties.a(k).q().trim());
					break;
				case 6:
					scoreItem.setScore(properties.a(k).q().trim());
					break;
				case 7:
					scoreItem.setGradePoint(properties.a(k).q().trim());
					break;
				case 8:
					scoreItem.setExamType(properties.a(k).q().trim());
					break;
				}
			}
			scored.add(scoreItem);
		}
		return scored;
	}
}
