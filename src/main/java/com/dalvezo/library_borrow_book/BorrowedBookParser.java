/*
 * Parses the library's borrowed-books HTML with jsoup into BorrowedBook objects. It reads the rows
 * of the table under the element with id borrowedcontent and skips the first row. While parsing it
 * rebuilds the static renewableIndexes and bookIds arrays with one slot per table row. It also
 * keeps the page's __VIEWSTATE and __EVENTVALIDATION values in statics, which instance getters
 * read. All of this state is static, so each parse replaces the last one.
 */
package com.dalvezo.library_borrow_book;

import java.util.ArrayList;
import java.util.List;

/**
 * 已借阅图书解析
 */
public class BorrowedBookParser {
    private static String viewState;
    private static String eventValidation;

    /**
     * Static, made anew by each parse with a slot per table row; slot k-1 belongs to data row k.
     */
    public static int[] renewableIndexes = new int[20];
    /**
     * Uses the same slot layout and holds each data row's sixth cell text.
     */
    public static String[] bookIds = new String[20];

    public BorrowedBookParser() {
    }

    public static List parseBorrowedBooks(String html) {
        List books = new ArrayList();
        org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(html);
        // With jsoup, getElementById returns null when the id is absent, so a page without this
        // table throws here.
        org.jsoup.select.Elements rows = doc.getElementById("borrowedcontent").select("tr");
        // There is one slot per table row including the header, so the last slot stays 0 or null.
        renewableIndexes = new int[rows.size()];
        bookIds = new String[rows.size()];
        viewState = doc.getElementById("__VIEWSTATE").attr("value");
        eventValidation = doc.getElementById("__EVENTVALIDATION").attr("value");
        // 第一行为表头，从第二行开始解析
        int rowNumber = 1;
        for (org.jsoup.nodes.Element row : rows) {
            if (rowNumber > 1) {
                org.jsoup.select.Elements cells = row.select("td");
                BorrowedBook borrowedBook = new BorrowedBook();
                // The first data row is table row 2 and gets checkbox number 1.
                borrowedBook.setCheckboxName("" + (rowNumber - 1));
                for (int column = 0; column < cells.size(); column++) {
                    switch (column) {
                        case 0:
                            // A blank first cell means renewable. For rowNumber 3, which is data
                            // row 2, this stores renewableIndexes[1] = 2, and rows that are not
                            // renewable keep 0.
                            if (cells.eq(column).text().trim().length() == 0) {
                                borrowedBook.setBorrowedState("可续借");
                                renewableIndexes[rowNumber - 2] = rowNumber - 1;
                                break;
                            }
                            borrowedBook.setBorrowedState("已" + cells.eq(column).text().trim());
                            break;
                        case 1:
                            borrowedBook.setReturnDate(cells.eq(column).text());
                            break;
                        case 2:
                            // The book name keeps only the text before the first "[".
                            borrowedBook.setBookName(cells.eq(column).text().split("\\[")[0]);
                            break;
                        // The sixth cell is saved both as the due date and in bookIds. The fourth
                        // and fifth cells are ignored.
                        case 5:
                            borrowedBook.setDueDate(cells.eq(column).text());
                            bookIds[rowNumber - 2] = cells.eq(column).text();
                            break;
                        case 6:
                            borrowedBook.setBorrowedTime(cells.eq(column).text());
                            break;
                        default:
                            break;
                    }
                }
                books.add(borrowedBook);
            }
            rowNumber++;
        }
        return books;
    }

    public static int[] getRenewableIndexes() {
        return renewableIndexes;
    }

    public static String[] getBookIds() {
        return bookIds;
    }

    /**
     * An instance getter that returns static state from the last parse.
     */
    public String getViewState() {
        return viewState;
    }

    public String getEventValidation() {
        return eventValidation;
    }
}
