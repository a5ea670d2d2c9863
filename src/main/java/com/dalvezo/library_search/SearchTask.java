/*
 * Runs one catalogue query in the background and shows it in the activity's result list. The
 * number of string arguments picks the action: one starts a new search, two moves to the next page
 * and three to the previous one, all sharing the activity's page counter. showResults counts the
 * pages when on page 1, appends the rows and rebuilds the adapter.
 */
package com.dalvezo.library_search;

import android.os.AsyncTask;
import android.view.View;
import android.widget.SimpleAdapter;

import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SearchTask extends AsyncTask<String, Integer, List> {
	final search_first_activity activity;
	
	SearchTask( search_first_activity activity )
	{
		this.activity = activity;
	}
	
	protected List searchBooks( String... keywords )
	{
		List books;
		activity.bookQuery= new BookSearchClient();
		if( keywords.length == 3 ){
			// Only the number of arguments matters here; the values after the first are never
			// read.
			--activity.page;
			books = activity.bookQuery.searchPage( "ANYWORDS", keywords[0], activity.page );
		}else if( keywords.length == 2 ){
			++activity.page;
			books = activity.bookQuery.searchPage( "ANYWORDS", keywords[0], activity.page );
		}else{
			activity.page = 1;
			activity.firstVisiblePosition = 0;
			books = activity.bookQuery.search( "ANYWORDS", keywords[0] );
		}
		return books;
	}
	
	protected void showResults( List books )
    {
		try {
			if( activity.page == 1 ){
				activity.totalCount = SearchResultParser.getTotalCount();
				// Twenty or fewer results fit on one page, so progressBar and loadingText are
				// hidden.
				if( activity.totalCount <= 20 )
				{
					activity.progressBar.setVisibility(View.INVISIBLE);
					activity.loadingText.setVisibility(View.INVISIBLE);
				}
				// Integer division gives the pages after the first. For example, 45 results give
				// 44/20 = 2, 20 give 0, and 0 give -1/20 = 0 because Java truncates toward zero.
				activity.extraPageCount = (activity.totalCount - 1)/20;
				if( activity.totalCount == 0 ){
					activity.helper.showLongToast(activity.getApplicationContext(), activity .toast, "没有找到相关书籍！");
				}
				else{
					activity.helper.showLongToast(activity.getApplicationContext(), activity .toast, "共：" + Integer.toString(activity.extraPageCount + 1) + " 页");
				}
				// A fresh list is created only on page 1; later pages append to the existing one.
				activity .books = new ArrayList < Map < String, String > > ();
            }
			Map < String, String > item;
			Iterator<?> bookListIterator = books.iterator();
			while (bookListIterator.hasNext()) {
				item = new HashMap<String, String>();
				BookDetails book = (BookDetails)bookListIterator.next();
				item.put("title", book.getTitle());
				item.put( "writer", book.getWriter() );
				item.put( "date", book.getDate() );
				item.put( "min", book.getMin() );
				item.put( "max", book.getMax() );
				item.put( "publish", book.getPublisher() );
				item.put( "system_number", book.getSystemNumber() );
				activity.books.add(item);
			}
			// The adapter is rebuilt over the whole accumulated list each time and binds only
			// title, writer, publish and system_number. setSelection below restores the saved
			// first visible row, so the list does not jump to the top.
			SimpleAdapter adapter = new SimpleAdapter(activity.getApplicationContext(), activity .books, R.layout.library_search_view,
	    	new String[] {"title", "writer", "publish", "system_number"},
			new int[] {R.id.Title, R.id.writer, R.id.publish, R.id.system_number });
			activity.resultList.setAdapter(adapter);
			activity .progressDialog .cancel();
			activity.resultList.setSelection(activity .firstVisiblePosition);
		}
		catch (Exception e) {
			// A null result from BookSearchClient makes books.iterator() throw and lands here. The
			// failure toast is skipped when the total is 0.
			activity .progressDialog .cancel();
			if( activity.totalCount != 0 )
				activity.helper.showLongToast(activity.getApplicationContext(), activity .toast, "查找失败，请重新尝试！");
		}
		super.onPostExecute(books);
    }

	@Override
	protected List doInBackground( String... keywords )
	{
		return searchBooks( keywords );
	}

	@Override
	protected void onPostExecute( List books )
	{
		showResults( books );
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
