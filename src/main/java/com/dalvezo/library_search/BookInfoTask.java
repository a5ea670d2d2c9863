/*
 * Loads the holding records for one book off the UI thread and lists them in
 * search_second_activity. doInBackground hands off to loadBooks, which reads the "number" extra
 * from the activity's intent and asks BookSearchClient.fetchBookInfo for the records.
 * onPostExecute hands off to showBooks on the UI thread. showBooks turns each BookSummary into a
 * four-key map, binds the maps to the activity's list and closes the activity's progress dialog.
 */
package com.dalvezo.library_search;

import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BookInfoTask extends AsyncTask<Void, Void, List<BookSummary>> {

	final search_second_activity secondActivity; //包含的外部activity

	BookInfoTask(search_second_activity uplayer) {

		this.secondActivity = uplayer;
	}

	protected List<BookSummary> loadBooks(Void... params) {

		List<BookSummary> bookSummaryList;
		BookSearchClient client;

		// The activity sets its intent field in onCreate before starting this task, so it is
		// already set when this runs.
		String bookLink = secondActivity.intent.getStringExtra("number");

		client = new BookSearchClient();
		bookSummaryList = client.fetchBookInfo(bookLink);

		return bookSummaryList;
	}

	protected void showBooks(List<BookSummary> newBooks) {

		// The list is replaced rather than appended to, so each run shows only its own results.
		secondActivity.bookItems = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		BookSummary book;

		for (Iterator<BookSummary> iterator = newBooks.iterator(); iterator.hasNext();) {
			map = new HashMap<String, Object>();
			book = iterator.next();
			map.put("address", book.getLocation());
			map.put("demand", book.getCallNumber());
			map.put("register", book.getAccessionNumber());
			map.put("islent", book.getState());
			secondActivity.bookItems.add(map);
		}

		// Keys and view ids pair up by position: "address" fills R.id.address, "demand" fills
		// R.id.demand, "register" fills R.id.register and "islent" fills R.id.state.
		SimpleAdapter adapter = new SimpleAdapter(secondActivity.getApplicationContext(), secondActivity.bookItems,
				R.layout.library_search_book_info_view, new String[] { "address", "demand", "register", "islent" }, new int[] {
						R.id.address, R.id.demand, R.id.register, R.id.state });

		secondActivity.addressList.setAdapter(adapter);

		// This closes the dialog that search_second_activity.onCreate showed just before execute.
		secondActivity.progressDialog.cancel();
		super.onPostExecute(newBooks);
	}

	@Override
	protected List<BookSummary> doInBackground(Void... params) {
		return loadBooks(params);
	}

	@Override
	protected void onPostExecute(List<BookSummary> result) {
		showBooks(result);
	}

}
