/*
 * Loads the borrowed books off the main thread, then fills the activity's list. In the background
 * it reads the saved login cookie and asks borrowedBookService for the books only when the cookie
 * is non-empty. On the main thread it turns each BorrowedBook into a map keyed bookname,
 * returndate, borrowedtime and borrowedstate and appends it to borrowedItems. It then installs a
 * new BorrowedBookAdapter and closes the progress dialog.
 */
package com.dalvezo.library_borrow_book;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
获取已借阅图书
 */
class LoadBorrowedBooksTask extends AsyncTask {
    final borrow_book_activity activity;

    LoadBorrowedBooksTask(borrow_book_activity borrow_book_activity) {
        this.activity = borrow_book_activity;
    }

    protected List loadBorrowedBooks(Void... voids) {
        // Mode 0 is MODE_PRIVATE, and the empty default stands for no saved login.
        String cookie = this.activity.getSharedPreferences(this.activity.loginPrefsName, 0).getString("cookie", "");
        List list = null;
        if (cookie.length() != 0) {
            this.activity.borrowedBookService.setCookie(cookie);

            list = this.activity.borrowedBookService.getBorrowedBooks();
        }
        return list;
    }

    protected void populateList(List list) {
        // 未登录时没有图书列表
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Map hashMap = new HashMap();
                BorrowedBook borrowedBook = (BorrowedBook) it.next();
                hashMap.put("bookname", borrowedBook.getBookName());
                hashMap.put("returndate", borrowedBook.getReturnDate());
                hashMap.put("borrowedtime", borrowedBook.getBorrowedTime());
                hashMap.put("borrowedstate", borrowedBook.getBorrowedState());
                this.activity.borrowedItems.add(hashMap);
            }
        }
        // The adapter is installed even when the list is null, so the screen shows an empty list.
        // Items are appended to whatever borrowedItems already holds.
        this.activity.adapter = new BorrowedBookAdapter(this.activity, this.activity, this.activity.borrowedItems);
        this.activity.bookListView.setAdapter(this.activity.adapter);
        this.activity.progressDialog.cancel();
        super.onPostExecute(list);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast works because onCreate calls execute with a Void array, which becomes params
        // itself.
        return loadBorrowedBooks((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        populateList((List) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
