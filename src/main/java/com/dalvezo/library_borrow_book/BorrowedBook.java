/*
 * Holds one parsed row of the borrowed-books table as strings. BorrowedBookParser fills it and
 * LoadBorrowedBooksTask reads the name, state, return date and borrowed time. The checkbox name
 * and due date can be set but have no getters here.
 */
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

    public void setCheckboxName(String rowNumber) {
        // Builds a form field name from the row number without padding. For example, "3" gives
        // "ctl00$cpRight$borrowedRep$ctl3$cbk".
        this.checkboxName = "ctl00$cpRight$borrowedRep$ctl" + rowNumber + "$cbk";
    }

    public String getBorrowedTime() {
        return this.borrowedTime;
    }

    public void setBorrowedState(String borrowedState) {
        this.borrowedState = borrowedState;
    }

    public String getReturnDate() {
        return this.returnDate;
    }

    public void setBorrowedTime(String borrowedTime) {
        this.borrowedTime = borrowedTime;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
