/*
 * Caches the views of one borrowed-book row so BorrowedBookAdapter can rebind a recycled row
 * without repeating findViewById.
 */
package com.dalvezo.library_borrow_book;

import android.widget.CheckBox;
import android.widget.TextView;

/*
展示的图书信息结构
*/
class BorrowedViewHolder {
    final borrow_book_activity activity;
    CheckBox checkBox;
    TextView borrowedDateLabel;

    TextView borrowedDateView;
    TextView returnDateLabel;

    TextView returnDateView;
    TextView stateLabel;

    TextView stateView;
    TextView titleView;

    BorrowedViewHolder(borrow_book_activity BorrowedBookAdapter) {
        this.activity = BorrowedBookAdapter;
    }
}
