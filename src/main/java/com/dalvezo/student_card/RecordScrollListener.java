/*
 * Implements load-more paging for the consumption list. onScroll records whether the last row is
 * visible. When scrolling stops there, the next page is requested, unless parseRecords has already
 * marked the current page as the last.
 */
package com.dalvezo.student_card;

import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener {
		final student_card_sub_activity activity;

		RecordScrollListener(student_card_sub_activity activity) {
			this.activity = activity;
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// 计算最后可见条目的索引
			int lastItem = firstVisibleItem + visibleItemCount ;
			// 所有的条目已经和最大条数相等（该值只有当加载了全部条目时才会出现），则最后一条被显示
			if (lastItem == totalItemCount && totalItemCount > 0) {
				activity.loading = true;
			} else {
				activity.loading = false;
			}

		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 没有滚动&&展示所有元素情况下 最后一个是页尾条目 开始加载页尾的数据
			// 2.没有滚动&&展示所有元素情况下 最后一个不是页尾条目 不加载
			// 3.正在滚动 按照之前的状态继续
			// scrollState除了SCROLL_STATE_IDLE即都为滚动
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				//如果为最后一页，提示并停止请求
				if(activity.loading){
					// lastPage stays 0 until parseRecords meets a "null" slot.
					if(activity.lastPage == 0 ){
						// The page number is advanced before the request is sent.
						activity.currentPage++;
						activity.progressDialog.show();
						activity.helper.showLongToast(activity.getApplicationContext(), activity.toast, "第" + activity.currentPage + "页");
						new ConsumptionRecordTask(activity).execute(new String[] { Integer.toString(activity.currentPage), activity.securityCode.toString() });
					}else{
						activity.helper.showLongToast(activity.getApplicationContext(), activity.toast, "已经是最后一页！");
					}
				}
				
			}

		}
	}
