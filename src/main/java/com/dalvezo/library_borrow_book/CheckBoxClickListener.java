/*
 * Flips the tick stored in the activity's checkedStates for one list position, then has the
 * adapter rebind its rows.
 */
package com.dalvezo.library_borrow_book;

import android.view.View;

/*
    CheckBox点击事件
 */
class CheckBoxClickListener implements View.OnClickListener {
    final BorrowedBookAdapter adapter;
    private final int position;

    CheckBoxClickListener(BorrowedBookAdapter BorrowedBookAdapter, int position) {
        this.adapter = BorrowedBookAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter seeds every position with false, so the key exists and unboxing succeeds.
        if ((Boolean) this.adapter.activity.checkedStates.get(this.position)) {
            this.adapter.activity.checkedStates.put(this.position, false);
        } else {
            this.adapter.activity.checkedStates.put(this.position, true);
        }

        // Rebinding redraws the rows and reattaches their listeners.
        this.adapter.notifyDataSetChanged();
    }
}
