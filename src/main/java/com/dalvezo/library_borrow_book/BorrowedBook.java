package com.dalvezo.library_borrow_book;

/**
 * 图书对象
 */
public class BorrowedBook {
    private String bookName;
    private String borrowedState;
    private String borrowedTime;
    private String dueDate;
    private String checkboxName;
    private String returnDate;

    public BorrowedBook() {
    }

    public String getBorrowedState() {
        return this.borrowedState;
    }

    /**
     * Stores the form field name of this row's checkbox. The parser passes the row number as text,
     * e.g. "1" gives ctl00$cpRight$borrowedRep$ctl1$cbk.
     */
    public void setCheckboxName(String str) {
        this.checkboxName = "ctl00$cpRight$borrowedRep$ctl" + str + "$cbk";
    }

    public String getBorrowedTime() {
        return this.borrowedTime;
    }

    public void setBorrowedState(String str) {
        this.borrowedState = str;
    }

    public String getReturnDate() {
        return this.returnDate;
    }

    public void setBorrowedTime(String str) {
        this.borrowedTime = str;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setReturnDate(String str) {
        this.returnDate = str;
    }

    public void setBookName(String str) {
        this.bookName = str;
    }

    /**
     * The parser fills this from the same cell it records as the book id.
     */
    public void setDueDate(String str) {
        this.dueDate = str;
    }
}
