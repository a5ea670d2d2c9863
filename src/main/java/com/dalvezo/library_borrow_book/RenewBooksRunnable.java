/*
 * Runs off the UI thread so the renewal post does not block it. It takes the selection from
 * borrow_book_activity's static displayNumbers and selectedBookIds. The result toast is posted
 * back with runOnUiThread because it touches the UI.
 */
package com.dalvezo.library_borrow_book;

/**
 * 在后台提交所选图书的续借
 */
class RenewBooksRunnable implements Runnable {
    final borrow_book_activity activity;

    RenewBooksRunnable(borrow_book_activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Set the numbers before sending the ids. RenewClickListener fills both arrays before
        // starting this.
        this.activity.borrowedBookService.setRenewNumbers(borrow_book_activity.displayNumbers);
        final boolean renewed = this.activity.borrowedBookService.renewBooks(borrow_book_activity.selectedBookIds);
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.notifyHelper.showLongToast(activity.getApplicationContext(), activity.toast, renewed ? "续借成功！" : "续借失败！");
            }
        });
    }
}
