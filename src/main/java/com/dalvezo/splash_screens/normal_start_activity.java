/*
 * Shows a splash layout with no title bar that fades from transparent to opaque over 500 ms. When
 * SplashAnimationListener reports the end of the fade, it hands off to the main activity.
 */
package com.dalvezo.splash_screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;

import com.dalvezo.main.MainActivity;
import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

public class normal_start_activity extends Activity {
	public String loginPrefsName = "education_login_user_info";
	AppUtils helper = new AppUtils();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(this, R.layout.normal_start_screens, null);
		setContentView(view);
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(500);
		view.startAnimation(animation);
		animation.setAnimationListener(new SplashAnimationListener(this));

	}

	/**
	 * Called from the animation listener. finish removes the splash from the back stack, and the
	 * pending-transition override comes after startActivity and finish so the fade and hold
	 * animations apply to this switch.
	 */
	final void goToMainActivity() {
		startActivity(new Intent(normal_start_activity.this, MainActivity.class));
		finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

}
