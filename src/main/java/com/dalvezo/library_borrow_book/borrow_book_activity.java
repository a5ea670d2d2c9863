/*
 * The screen for listing and renewing borrowed library books. onCreate sets up the layout, a
 * progress dialog and the renew button, then starts LoadBorrowedBooksTask, which fills
 * borrowedItems and installs the adapter. Package-visible fields carry state shared with the
 * helper classes. The adapter writes checkedStates, viewHolder and, for overdue rows, renewStatus.
 * RenewClickListener rebuilds the static arrays, renewSelection and renewedCount before it starts
 * renewBooksTask.
 */
package com.dalvezo.library_borrow_book;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图书续借Activity
 */
public class borrow_book_activity extends Activity {
    /**
     * Static arrays shared with RenewClickListener and RenewBooksRunnable, which sizes them to the
     * parsed rows on each click.
     */
    public static int[] renewableIndexes = new int[20];
    public static String[] displayNumbers = new String[20];

    public static String[] bookIds = new String[20];
    public static String[] selectedBookIds = new String[20];

    BorrowedViewHolder viewHolder;
    BorrowedBookAdapter adapter;
    /**
     * Maps Integer position to Boolean tick and stays null until the first adapter is built.
     */
    Map checkedStates;
    private Button renewButton;
    ListView bookListView;

    ProgressDialog progressDialog;

    Toast toast;

    /**
     * Holds "ok" until an overdue row is drawn, and any other value blocks renewal.
     */
    String renewStatus = "ok";
    /**
     * The preferences file that holds the library login cookie.
     */
    String loginPrefsName = "library_login_user_info";
    /**
     * Here it is used only to pick the title bar color.
     */
    public String educationPrefsName = "education_login_user_info";

    int pageSize = 10;
    AppUtils messageHelper = new AppUtils();
    BorrowedBookService borrowedBookService = new BorrowedBookService();
    BorrowedBookParser bookParser = new BorrowedBookParser();

    /**
     * The number of books selected by the last renew click.
     */
    public int renewedCount = 0;

    /**
     * Slot i holds i+1 when list position i was ticked, and 0 otherwise.
     */
    public int[] renewSelection = new int[20];

    AppUtils notifyHelper = new AppUtils();
    List borrowedItems = new ArrayList();
    /**
     * These field initializers get this before onCreate runs, and they read the activity's fields
     * only when clicked or run.
     */
    public View.OnClickListener renewClickListener = new RenewClickListener(this);

    Runnable renewBooksTask = new RenewBooksRunnable(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog = new ProgressDialog(this);
        setContentView(R.layout.book_borrowed);
        renewButton = (Button) findViewById(R.id.book_borrowed_button);
        bookListView = (ListView) findViewById(R.id.book_borrowed_list);
        ((TextView) findViewById(R.id.borrow_top_title)).setBackgroundColor(this.notifyHelper.getBackgroundColor(this, this.educationPrefsName));
        this.messageHelper.showLongToast(getApplicationContext(), this.toast, "登陆成功,请稍候！");
        this.messageHelper.setupProgressDialog(this.progressDialog, "", "查询续借图书中...");
        // The dialog is shown before the task starts, and the task closes it when it finishes.
        this.progressDialog.show();
        this.renewButton.setOnClickListener(this.renewClickListener);
        // This comes last because the task's main-thread step uses bookListView and
        // progressDialog, which are set above.
        new LoadBorrowedBooksTask(this).execute(new Void[0]);
    }


}
