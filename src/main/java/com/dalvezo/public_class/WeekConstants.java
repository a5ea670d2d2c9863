/*
 * Global mutable values: a week count, one label per week, and two HTML strings that other code
 * fills.
 */
package com.dalvezo.public_class;

public class WeekConstants {
	/**
	 * Equals the number of labels in weekNames, so change the two together.
	 */
	public static int weekCount = 23;
	public static String[] weekNames = { "第1周", "第2周", "第3周", "第4周", "第5周",
			"第6周", "第7周", "第8周", "第9周", "第10周", "第11周", "第12周", "第13周", "第14周",
			"第15周", "第16周", "第17周", "第18周", "第19周", "第20周", "第21周", "第22周",
			"第23周" };
	public static String termScoresHtml;
	public static String allScoresHtml;
}
