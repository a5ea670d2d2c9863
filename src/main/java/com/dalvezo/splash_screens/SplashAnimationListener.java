/*
 * Bridges the splash fade-in to navigation: when the animation ends, it tells the owning splash
 * activity to open the main screen, and it ignores start and repeat events.
 */
package com.dalvezo.splash_screens;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
		final normal_start_activity activity;

		SplashAnimationListener(normal_start_activity activity) {
			this.activity = activity;
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			
//加载下一个activity
			activity.goToMainActivity();

		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
