/*
 * Timer task that posts empty message 1 to its handler each time it runs, so the offset step runs
 * on the handler's thread and not on the Timer's thread.
 */
package com.dalvezo.main;

import android.os.Handler;

import java.util.TimerTask;

class MoveTimerTask extends TimerTask {

	final MyImageView imageView; // 包含的外部视图
	private final Handler handler; // 接收位移消息的Handler

	MoveTimerTask(MyImageView uplayer, Handler handler) {
		this.imageView = uplayer;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(1);
	}

}
