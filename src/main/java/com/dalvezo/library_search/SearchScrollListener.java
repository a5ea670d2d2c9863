/*
 * Pages the result list: onScroll flags when the last row is on screen. Once scrolling stops, the
 * listener either fetches the next page through SearchTask or reports that there are no more
 * pages.
 */
package com.dalvezo.library_search;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
	final search_first_activity activity;
	
	SearchScrollListener( search_first_activity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With rows 15 to 19 visible out of 20, 15 + 5 equals 20 and loaded becomes true; an empty
		// list never sets it.
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0)  
        	activity.loaded = true; 
        else 
        	activity.loaded = false; 
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		if( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ){
            if ( activity.loaded )  {
                // With 45 results extraPageCount is 2, so pages 1 and 2 load more and page 3 gets
                // the last-page toast. The two-argument execute below adds one to page, and the
                // saved position keeps the list in place after the rebuild.
                if( activity.page <= activity.extraPageCount )
                {
                	activity.firstVisiblePosition = activity.resultList.getFirstVisiblePosition();
                	SearchTask task = new SearchTask( activity );
                	task.execute( activity.searchEdit.getText().toString().trim( ), "next" );
                }
                else
                	activity.helper.showLongToast(activity.getApplicationContext(), activity .toast, "已经是最后一页！");
            }
        }
	}
}
