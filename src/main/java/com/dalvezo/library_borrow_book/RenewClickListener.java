/*
 * Handles the renew button. If no overdue row has been drawn, it matches ticked list positions
 * against the renewable row numbers from the last parse. Each match puts a two-digit row number
 * into displayNumbers and the row's id into selectedBookIds, and renewedCount counts them. It then
 * starts renewBooksTask on a new thread. When renewStatus is not "ok", nothing is borrowed, or
 * nothing renewable is ticked, it only shows a toast.
 */
package com.dalvezo.library_borrow_book;

import android.view.View;

/*
续借图书监听
 */
class RenewClickListener implements View.OnClickListener {
    final borrow_book_activity activity;

    RenewClickListener(borrow_book_activity borrow_book_activity) {
        this.activity = borrow_book_activity;
    }

    @Override
    public void onClick(View v) {
        int i;
        // renewStatus stays "ok" unless the adapter has drawn an overdue row.
        if (this.activity.renewStatus == "ok") {
            borrow_book_activity.renewableIndexes = this.activity.borrowedBookService.getRenewableIndexes();
            borrow_book_activity.bookIds = this.activity.borrowedBookService.getBookIds();
            // Each click starts from no selection and no count, with a slot per parsed row.
            this.activity.renewSelection = new int[borrow_book_activity.renewableIndexes.length];
            borrow_book_activity.displayNumbers = new String[borrow_book_activity.renewableIndexes.length];
            borrow_book_activity.selectedBookIds = new String[borrow_book_activity.renewableIndexes.length];
            this.activity.renewedCount = 0;
            // A tick at list position i becomes row number i+1, matching the parser's numbering.
            for (i = 0; i < this.activity.borrowedItems.size(); i++) {
                if ((Boolean) this.activity.checkedStates.get(i)) {
                    this.activity.renewSelection[i] = i + 1;
                }
            }
            int selectedCount = 0;
            for (i = 0; i < borrow_book_activity.renewableIndexes.length; i++) {
                // A slot counts only when the row is both renewable and ticked. For example, a
                // tick at position 1 gives renewSelection[1] = 2, which matches if the parser
                // stored renewableIndexes[1] = 2. A zero means not renewable or not ticked.
                if (borrow_book_activity.renewableIndexes[i] == this.activity.renewSelection[i] && borrow_book_activity.renewableIndexes[i] != 0 && this.activity.renewSelection[i] != 0) {
                    // Row numbers are padded to two digits, so 2 becomes "02" and 12 stays "12".
                    // Matches fill from slot 0, so selectedCount ends equal to renewedCount.
                    if (borrow_book_activity.renewableIndexes[i] < 10) {
                        borrow_book_activity.displayNumbers[selectedCount] = "0" + borrow_book_activity.renewableIndexes[i];
                        this.activity.renewedCount++;
                    } else {
                        borrow_book_activity.displayNumbers[selectedCount] = "" + borrow_book_activity.renewableIndexes[i];
                        this.activity.renewedCount++;
                    }
                    // Row k's id is in slot k-1, following the parser's layout.
                    borrow_book_activity.selectedBookIds[selectedCount] = borrow_book_activity.bookIds[borrow_book_activity.renewableIndexes[i] - 1];
                    selectedCount++;
                }
            }
            String cookie = this.activity.getSharedPreferences(this.activity.loginPrefsName, 0).getString("cookie", "");
            new BorrowedBookService().setCookie(cookie);
            // The renewal request runs on a background thread, which shows its outcome.
            if (this.activity.borrowedItems.size() != 0) {
                if (this.activity.renewedCount != 0) {
                    this.activity.notifyHelper.showLongToast(this.activity.getApplicationContext(), this.activity.toast, "开始续借");
                    new Thread(this.activity.renewBooksTask).start();
                    return;
                }
                this.activity.notifyHelper.showLongToast(this.activity.getApplicationContext(), this.activity.toast, "请择可续借图书！");
                return;
            }
            this.activity.notifyHelper.showLongToast(this.activity.getApplicationContext(), this.activity.toast, "没有借阅图书！");
            return;
        }
        // This is reached only when renewStatus is not "ok".
        this.activity.notifyHelper.showLongToast(this.activity.getApplicationContext(), this.activity.toast, "有超期书不能续借！");
    }
}
