/*
 * Turns library HTML into lists of BookDetails and BookSummary using jsoup. parseSearchResults
 * also stores the hit count from the page's count label in a static field, which getTotalCount
 * returns, so the count always belongs to the last search page parsed. Both parsers treat the
 * first table row as a header and skip rows with too few cells.
 */
package com.dalvezo.library_search;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析图书馆检索结果页与馆藏信息页；页面不符时返回空列表
 */
public class SearchResultParser {
	private static int totalCount = 0;

	public static List parseSearchResults(String html) {
		List books = new ArrayList();
		Document doc = Jsoup.parse(html);
		Element count = doc.getElementById("ctl00_cpRight_countlbl");
		// A missing label throws NullPointerException and non-numeric text NumberFormatException;
		// both reset the count to 0.
		try {
			totalCount = Integer.parseInt(count.text().trim());
		} catch (Exception e) {
			totalCount = 0;
		}
		Elements rows = doc.select("#result_content tr");
		for (int i = 1; i < rows.size(); i++) {
			Elements cells = rows.get(i).select("td");
			if (cells.size() < 7) {
				continue;
			}
			BookDetails book = new BookDetails();
			book.setTitle(cells.get(1).text().trim());
			// Keeps what follows the last "ctrlno=" in the title link: "detail.aspx?ctrlno=12345"
			// gives "12345"; an href without it is kept whole, and no link gives "".
			book.setSystemNumber(cells.get(1).select("a").attr("href").replaceAll(".*ctrlno=", ""));
			book.setWriter(cells.get(2).text().trim());
			book.setPublisher(cells.get(3).text().trim());
			book.setDate(cells.get(4).text().trim());
			book.setMax(cells.get(5).text().trim());
			book.setMin(cells.get(6).text().trim());
			books.add(book);
		}
		return books;
	}

	public static int getTotalCount() {
		return totalCount;
	}

	public static List parseBookInfo(String html) {
		List copies = new ArrayList();
		Elements rows = Jsoup.parse(html).select("#bookInfoTable tr");
		for (int i = 1; i < rows.size(); i++) {
			Elements cells = rows.get(i).select("td");
			if (cells.size() < 4) {
				continue;
			}
			BookSummary copy = new BookSummary();
			copy.setLocation(cells.get(0).text().trim());
			copy.setAccessionNumber(cells.get(1).text().trim());
			copy.setCallNumber(cells.get(2).text().trim());
			copy.setState(cells.get(3).text().trim());
			copies.add(copy);
		}
		return copies;
	}
}
