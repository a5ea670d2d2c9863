/*
 * Moves MyImageView's pan offset by 0.5 px for each message 1. At one message every 50 ms, that is
 * 10 px per second. In "first" mode the offset falls to -2 × screenWidth; in "second" mode it
 * climbs back to 0. This pans back and forth across the three-screen-wide bitmap, and each message
 * ends with a redraw.
 */
package com.dalvezo.main;

import android.os.Handler;
import android.os.Message;

class MoveHandler extends Handler {

	final MyImageView imageView; // 包含的外部视图

	MoveHandler(MyImageView uplayer) {
		this.imageView = uplayer;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// When the direction flips to "second" in this block, the block below also runs in the
			// same message and adds 0.5 straight away.
			if (this.imageView.scrollOffset >= this.imageView.screenWidth * (-2) && this.imageView.scrollDirection.equals("first")) {
				this.imageView.scrollOffset = this.imageView.scrollOffset - 0.5;
				// For example, with screenWidth 480 the limit is -960. The offset reaches -960.0
				// after 1920 steps, and the direction then flips.
				if (this.imageView.screenWidth * (-2) == (int) this.imageView.scrollOffset) {
					this.imageView.scrollDirection = "second";
				}
			}
			if (this.imageView.scrollDirection.equals("second")) {
				this.imageView.scrollOffset = this.imageView.scrollOffset + 0.5;
				// The cast truncates toward zero, so on the way back the flip comes at -0.5, whose
				// cast is 0, and not only at 0.0.
				if ((int) this.imageView.scrollOffset == 0) {
					this.imageView.scrollDirection = "first";
				}
			}
		}
		if (!this.imageView.moveBackgroundPath.equals("")) {
			this.imageView.invalidate(); // 重绘
		}
	}

}
