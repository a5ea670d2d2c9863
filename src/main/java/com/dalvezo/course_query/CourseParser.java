/*
 * Turns a course-schedule HTML page into CourseItem rows and answers week queries over course
 * maps. parseCourses parses with Jsoup and stores the document and term in static fields for
 * parseUnscheduled and getTermList, so it must run first. extractColumns fills parallel arrays
 * that findSlots hands to matchWeekIndex, and buildTimetable drives collectSlot over each course's
 * day keys. Instance lists are only appended to, so repeated calls on one parser accumulate
 * earlier results.
 */
package com.dalvezo.course_query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseParser {
	
	public String timeKey = "course_time";
	public String nameKey = "course_name";
	public int courseCount = 0;
	public String loginUserKey = "education_login_user_info";
	/**
	 * Accumulates all slot entries across collectSlot calls, with courseCount as their running
	 * total; entryArray is its latest array copy, and nothing shown resets either.
	 */
	public ArrayList courseEntries = new ArrayList();
	public ArrayList resultList = new ArrayList();
	public ArrayList columns = new ArrayList();
	public int cursor = 0;
	public String[] entryArray = null;
	/**
	 * Filled by extractColumns, one element per course map in input order; the arrays below are
	 * their snapshots, and timeArray and weekArray are what findSlots searches.
	 */
	public ArrayList names = new ArrayList();
	public ArrayList places = new ArrayList();
	public ArrayList times = new ArrayList();
	public ArrayList weeks = new ArrayList();
	public String[] nameArray = null;
	public String[] placeArray = null;
	public String[] timeArray = null;
	public String[] weekArray = null;
	
	/**
	 * Null until parseCourses runs; parseUnscheduled reads it and would throw NullPointerException
	 * before that.
	 */
	private static org.jsoup.nodes.Document document;
	public static String header = "";
	public static String term = "";
	public static ArrayList termList = new ArrayList();
	
	/**
	 * The term stays empty until parseCourses has run.
	 */
	public static ArrayList getTermList()
	{
		termList = new ArrayList();
		termList.add(term);
		return termList;
	}

	public static List parseCourses(String html){		
		List courses = new ArrayList();
		document = org.jsoup.Jsoup.parse(html);
		header = document.select("tbody").eq(0).select("tr").eq(0).select("td").eq(0).select("span").eq(0).text().trim();
		// Term is the third space-separated header token cut at the first '(': a header "x y
		// T1(z)" gives "T1"; a header with fewer than three tokens throws
		// ArrayIndexOutOfBoundsException.
		term = header.split(" ")[2].split("\\(")[0];
		// Scheduled grid is the fifth tbody; skipping its first two rows makes row i period i-1.
		org.jsoup.select.Elements courseTable = document.select("tbody").eq(4).select("tr");
		org.jsoup.select.Elements trList;
		for(int i=2;i<courseTable.size();i++){
			
			CourseItem item = new CourseItem();
			trList = courseTable.eq(i).select("p");
			// A row with exactly one <p> is empty: each column gets only its label, e.g. col4 of
			// period 2 becomes "4-2 ".
			if(trList.size() == 1){
				item.setCol1("1-"+(i-1)+" ");
				item.setCol2("2-"+(i-1)+" ");
				item.setCol3("3-"+(i-1)+" ");
				item.setCol4("4-"+(i-1)+" ");
				item.setCol5("5-"+(i-1)+" ");
				item.setCol6("6-"+(i-1)+" ");
				item.setCol7("7-"+(i-1)+" ");
			}else{
				// Paragraph j (1 to 7) fills column j; paragraph 0 and any past 7 are dropped, and
				// columns beyond the last paragraph stay null.
				for(int j=1;j<trList.size();j++){
					switch (j) {
					case 1:
						item.setCol1(j+"-"+(i-1)+" "+trList.eq(j).text().trim());					
						break;
					case 2:
						item.setCol2(j+"-"+(i-1)+" "+trList.eq(j).text().trim());
						break;
					case 3:
						item.setCol3(j+"-"+(i-1)+" "+trList.eq(j).text().trim());
						break;
					case 4:
						item.setCol4(j+"-"+(i-1)+" "+trList.eq(j).text().trim());
						break;
					case 5:
						item.setCol5(j+"-"+(i-1)+" "+trList.eq(j).text().trim());
						break;
					case 6:
						item.setCol6(j+"-"+(i-1)+" "+trList.eq(j).text().trim());
						break;
					case 7:
						item.setCol7(j+"-"+(i-1)+" "+trList.eq(j).text().trim());
						break;
					default:
						break;
					}
				}
			}
			courses.add(item);
		}
		return courses;
	}
	
	public static List parseUnscheduled(){
		
		List courses = new ArrayList();
		org.jsoup.select.Elements courseTable = document.select("tbody").eq(7).select("tr");
		
		for(int i=1;i<courseTable.size();i++){
			// Rows come from the eighth tbody starting at its second row; the fixed heading row
			// becomes an all-space placeholder, so there is one item per row.
			if(!courseTable.eq(i).select("td").eq(0).text().trim().equals("未安排时间地点的课程信息如下")){
				CourseItem item = new CourseItem();
				org.jsoup.select.Elements trList = courseTable.eq(i).select("p");
				// Paragraphs 0, 1, 6, 7 and 8 give name, detail, teacher, room and weeks; all
				// others are ignored.
				for(int j=0;j<trList.size();j++){
					switch (j) {
					case 0:
						item.setCourseName(trList.eq(j).text().trim());
						break;
					case 1:
						item.setCourseDetail(trList.eq(j).text().trim());
						break;
					case 6:
						item.setCourseTeacher(trList.eq(j).text().trim());
						break;
					case 7:
						item.setCourseRoom(trList.eq(j).text().trim());
						break;
					case 8:
						item.setCourseWeeks(trList.eq(j).text().trim());
						break;
					default:
						break;
					}
				}
				courses.add(item);
			}else{
				CourseItem item = new CourseItem();
				item.setCourseName(" ");
				item.setCourseDetail(" ");
				item.setCourseTeacher(" ");
				item.setCourseRoom(" ");
				item.setCourseWeeks(" ");
				courses.add(item);
			}
		}
		return courses;
	}
	
	
	/**
	 * Returns the first course index whose time contains slot and whose week text covers the week,
	 * or -1; non-numeric week text throws NumberFormatException, and slotTimes must be at least as
	 * long as slotWeeks.
	 */
	public int matchWeekIndex(String weekText, String slot, String[] slotTimes,
			String[] slotWeeks) {

		int week = Integer.parseInt(weekText);
		// Holds two matches only, so at most two courses may contain the same slot.
		int[] matches = {-1, -1};
		int count = 0;

		// indices of the courses held in the given slot
		for (int n = 0; n < slotWeeks.length; n++) {
			if (slotTimes[n].contains(slot)) {
				matches[count] = n;
				count++;
			}
		}
		if (count == 0) {
			return -1;
		}

		// return the first of them whose week list contains the week
		for (int n = 0; n < count; n++) {
			if (matches[n] == -1) {
				continue;
			}
			String courseWeeks = slotWeeks[matches[n]];
			if (courseWeeks.contains(",")) {
				String[] parts = courseWeeks.split(",");
				// Mixed list, e.g. week 7 and "1-4,6-9周": part "1-4" misses, the last part drops
				// "周" and "6-9" covers 7, so the index is returned.
				if (courseWeeks.contains("-")) {
					for (int k = 0; k < parts.length; k++) {
						if (k == parts.length - 1) {
							String[] range = parts[parts.length - 1].split("周")[0].split("-");
							if (range.length < 2) {
								if (week == Integer.parseInt(range[0])) {
									return matches[n];
								}
							} else {
								int start = Integer.parseInt(range[0]);
								int end = Integer.parseInt(range[1]);
								if (week >= start && week <= end) {
									return matches[n];
								}
							}
						} else if (parts[k].contains("-")) {
							String[] range = parts[k].split("-");
							int start = Integer.parseInt(range[0]);
							int end = Integer.parseInt(range[1]);
							if (week >= start && week <= end) {
								return matches[n];
							}
						} else if (week == Integer.parseInt(parts[k])) {
							return matches[n];
						}
					}
				} else {
					// Plain list such as "1,3,5周": the week must equal one number exactly.
					for (int k = 0; k < parts.length; k++) {
						if (k == parts.length - 1) {
							if (week == Integer.parseInt(parts[k].split("周")[0])) {
								return matches[n];
							}
						} else if (week == Integer.parseInt(parts[k])) {
							return matches[n];
						}
					}
				}
			} else if (courseWeeks.contains("-")) {
				String[] range = courseWeeks.split("-");
				String[] end = range[1].split("周");
				if (week >= Integer.parseInt(range[0]) && week <= Integer.parseInt(end[0])) {
					return matches[n];
				}
			} else if (week == Integer.parseInt(courseWeeks.split("周")[0])) {
				return matches[n];
			}
		}
		return -1;
	}

	/**
	 * Periods 1 to 5 map to clock times; any other value gives an empty string.
	 */
	public String getTimeSlot(int section) {

		String time = "";
		switch (section) {
		case 1:
			time = "8:10-9:50";
			break;
		case 2:
			time = "10:10-11:50";
			break;
		case 3:
			time = "14:30-16:05";
			break;
		case 4:
			time = "16:20-17:55";
			break;
		case 5:
			time = "19:30-21:10";
			break;
		default:
			break;
		}
		return time;

	}

	/**
	 * dayNames and slotKeys need at least seven elements. Appends a count array whose second cell
	 * stays null, then entryArray, which is null if collectSlot never ran.
	 */
	public ArrayList buildTimetable(String week, List courseList,
			String[] dayNames, String[] slotKeys) {

		cursor = 0;
		for (int i = 0; i < courseList.size(); i++) {
			collectSlot(i, courseList, week, dayNames[0], slotKeys[0]);
			collectSlot(i, courseList, week, dayNames[1], slotKeys[1]);
			collectSlot(i, courseList, week, dayNames[2], slotKeys[2]);
			collectSlot(i, courseList, week, dayNames[3], slotKeys[3]);
			collectSlot(i, courseList, week, dayNames[4], slotKeys[4]);
			collectSlot(i, courseList, week, dayNames[5], slotKeys[5]);
			collectSlot(i, courseList, week, dayNames[6], slotKeys[6]);
		}

		String[] countArray = new String[2];
		countArray[0] = Integer.toString(courseCount);
		resultList.add(countArray);
		resultList.add(entryArray);
		return resultList;
	}

	/**
	 * Each map needs String values under Course_name, Course_place, Course_time and Course_weeks,
	 * else NullPointerException; findSlots relies on the arrays set here.
	 */
	public ArrayList extractColumns(List courseList) {

		for (int i = 0; i < courseList.size(); i++) {
			names.add(((String) ((Map) courseList.get(i)).get("Course_name"))
					.toString());
			places.add(((String) ((Map) courseList.get(i)).get("Course_place"))
					.toString());
			times.add(((String) ((Map) courseList.get(i)).get("Course_time"))
					.toString());
			weeks.add(((String) ((Map) courseList.get(i)).get("Course_weeks"))
					.toString());
		}

		nameArray = ((String[]) names.toArray(new String[names.size()]));
		placeArray = ((String[]) places.toArray(new String[places.size()]));
		timeArray = ((String[]) times.toArray(new String[times.size()]));
		weekArray = ((String[]) weeks.toArray(new String[weeks.size()]));
		columns.add(nameArray);
		columns.add(placeArray);
		columns.add(timeArray);
		columns.add(weekArray);
		return columns;

	}

	public void collectSlot(int index, List courseList,
			String week, String dayName, String slotKey) {

		// Values of one character or less add nothing, but entryArray is still refreshed below.
		if (((String) ((Map) courseList.get(index)).get(slotKey)).toString().length() > 1) {

			int slashCount = 0;

			for (int i = 0; i < ((String) ((Map) courseList.get(index))
					.get(slotKey)).toString().length(); i++) {
				if (((String) ((Map) courseList.get(index)).get(slotKey))
						.toString().charAt(i) == '/')
					slashCount++;
			}

			// two '/' mean several entries separated by spaces
			if (slashCount == 2) {
				String[] entries = ((String) ((Map) courseList.get(index))
						.get(slotKey)).toString().split(" ");
				for (int k = 0; k < entries.length; k++) {
					courseEntries.add(entries[k]);
					courseCount++;
				}
			} else {
				courseEntries.add(((String) ((Map) courseList
						.get(index)).get(slotKey)).toString());
				courseCount++;
			}

		}

		entryArray = ((String[]) courseEntries.toArray(new String[courseEntries
				.size()]));

	}

	/**
	 * Three or more parts give parts[0] and "parts[1] parts[2]" with later parts dropped, one part
	 * gives two single spaces, two parts map directly; an empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void putCourseFields(Map map, String[] parts,
			String firstKey, String secondKey) {

		if (parts.length > 2) {
			map.put(firstKey, parts[0]);
			map.put(secondKey, parts[1] + " "
					+ parts[2]);
		} else if (parts.length == 1) {
			map.put(firstKey, " ");
			map.put(secondKey, " ");
		} else {
			map.put(firstKey, parts[0]);
			map.put(secondKey, parts[1]);
		}

	}

	/**
	 * Returns one course index per period 1 to 5 for the day, using slots such as "3-2", with -1
	 * where nothing matches.
	 */
	public int[] findSlots(int day, String week, List courseList) {

		int[] slots = new int[5];
		for (int j = 1; j <= 5; j++) {
			slots[j - 1] = matchWeekIndex(week, day + "-" + j, this.timeArray, this.weekArray);
		}
		return slots;
	}

}
