// Part of the stand-in servers: the education web service (timetable) and the score web service. Students,
// courses and scores come from stubs/data; the pages are built in the structure the app's parsers read.
package com.dalvezo.stubs;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class School {
	/** mac_id → student logged in to the score service. */
	final Map<String, String[]> scoreLogins = new ConcurrentHashMap<String, String[]>();

	static String[] student(String number) throws IOException {
		for (String[] student : StandInServer.rows("students.txt")) {
			if (student[0].equals(number)) {
				return student;
			}
		}
		return null;
	}

	/** ERROR11 wrong code, ERROR13 unknown student, ERROR12 wrong password; null when all is right. */
	static String check(Map<String, String> p, String code) throws IOException {
		if (code == null || !code.equals(p.get("rand"))) {
			return "ERROR11";
		}
		String[] student = student(p.get("userId"));
		if (student == null) {
			return "ERROR13";
		}
		return student[1].equals(p.get("password")) ? null : "ERROR12";
	}

	static String table(String rows) {
		return "<table>" + rows + "</table>";
	}

	static String filler(int count) {
		String tables = "";
		for (int i = 0; i < count; i++) {
			tables += table("<tr><td>-</td></tr>");
		}
		return tables;
	}

	static String cells(String... texts) {
		String row = "<tr>";
		for (String text : texts) {
			row += "<td><p>" + text + "</p></td>";
		}
		return row + "</tr>";
	}

	/** The timetable page: header, fillers, week grid (tbody 4), fillers, course list (tbody 7). */
	static String timetable(String[] student) throws IOException {
		List<String[]> courses = StandInServer.rows("courses.txt");
		courses.removeIf(course -> !course[0].equals(student[0]));
		StringBuilder grid = new StringBuilder("<tr><td>课表</td></tr>" + cells("节次", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"));
		for (int section = 1; section <= 5; section++) {
			String[] row = new String[8];
			row[0] = "第" + section + "节";
			for (int day = 1; day <= 7; day++) {
				row[day] = "";
				for (String[] course : courses) {
					if (("," + course[4] + ",").contains("," + day + "-" + section + ",") && row[day].length() == 0) {
						row[day] = course[1] + " (" + course[2] + ")";
					}
				}
			}
			grid.append(cells(row));
		}
		StringBuilder list = new StringBuilder(cells("课程名称", "课程号", "教师", "学分", "性质", "考核", "上课地点", "上课时间", "上课周次"));
		for (String[] course : courses) {
			list.append(cells(course[1], "(" + course[2] + ")", "教师", "3", "必修", "考试", course[3], course[4], course[5]));
		}
		return "<html><body>" + table("<tr><td><span>2026-2027学年第一学期 " + student[0] + " " + student[2] + "(" + student[3]
				+ ")</span></td></tr>") + filler(3) + table(grid.toString()) + filler(2) + table(list.toString()) + "</body></html>";
	}

	/** All earlier scores: tables at tbody 4, 7 and 10, one per earlier term. */
	static String allScores(String[] student) throws IOException {
		StringBuilder page = new StringBuilder("<html><body>");
		for (int term = 1; term <= 3; term++) {
			page.append(filler(term == 1 ? 4 : 2));
			StringBuilder rows = new StringBuilder(cells("序号", "课程名称", "课程号", "学分", "学时", "成绩", "绩点", "考试性质"));
			for (String[] score : StandInServer.rows("scores.txt")) {
				if (score[0].equals(student[0]) && score[1].equals("" + term)) {
					rows.append(cells("1", score[2], "K" + term, score[3], "48", score[4], score[5], score[6]));
				}
			}
			page.append(table(rows.toString()));
		}
		return page.append("</body></html>").toString();
	}

	/** This term's scores at tbody 4, or the closed notice. */
	static String thisTerm(String[] student) throws IOException {
		if (!student[4].equals("yes")) {
			return "<html><body><span>成绩查询系统处于关闭阶段</span></body></html>";
		}
		StringBuilder rows = new StringBuilder(cells("序号", "学年", "课程名称", "课程号", "学分", "学时", "成绩", "绩点", "考试性质"));
		for (String[] score : StandInServer.rows("scores.txt")) {
			if (score[0].equals(student[0]) && score[1].equals("0")) {
				rows.append(cells("1", "2026", score[2], "K0", score[3], "48", score[4], score[5], score[6]));
			}
		}
		return "<html><body><span>2026-2027学年第一学期成绩</span>" + filler(4) + table(rows.toString()) + "</body></html>";
	}

	String call(String path, String method, Map<String, String> p, String code) throws IOException {
		if (method.equals("GetClassSchedul")) {
			String error = check(p, code);
			return error != null ? error : timetable(student(p.get("userId")));
		}
		if (method.equals("GetAllScore")) {
			String error = check(p, code);
			if (error != null) {
				return error;
			}
			scoreLogins.put(p.get("mac_id"), student(p.get("userId")));
			return allScores(student(p.get("userId")));
		}
		String[] student = scoreLogins.get(p.get("mac_id"));
		if (method.equals("GetThisTermScore")) {
			return student == null ? "ERROR31" : thisTerm(student);
		}
		if (method.equals("GetUserName_GetScore")) {
			return student == null ? "" : student[2];
		}
		return null;
	}
}
