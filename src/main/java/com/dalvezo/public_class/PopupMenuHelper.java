/*
 * Builds the popup menu from R.layout.menu as a full-width window and wires its four entries to
 * the exit, settings, about and feedback handlers. The window is kept in a static field so those
 * handlers can dismiss it after they act. Each createMenu call replaces that field, so the
 * handlers dismiss the most recently built menu. createMenu only builds the window and leaves
 * showing it to the caller.
 */
package com.dalvezo.public_class;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dalvezo.zshd.R;

public final class PopupMenuHelper {
	/**
	 * Package-visible so the entry listeners can dismiss it, and stays null until createMenu first
	 * runs.
	 */
	static PopupWindow menuWindow = null;

	public static PopupWindow createMenu(final Activity ac,
			OnClickListener l, OnTouchListener tl, OnKeyListener kl) {
		LayoutInflater inflater = ac.getLayoutInflater();
		View mainView = inflater.inflate(R.layout.menu, null);
		menuWindow = new PopupWindow(mainView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		menuWindow.setAnimationStyle(R.style.pop_anim_style);
		menuWindow.setBackgroundDrawable(ac.getResources().getDrawable(
				R.drawable.pop_menu_bg));
		// Focus lets the window receive key events, so the key listener set on mainView gets
		// presses while the menu is open.
		menuWindow.setFocusable(true);
		menuWindow.setTouchable(true);
		menuWindow.update();
		menuWindow.setOutsideTouchable(true);
		mainView.setFocusableInTouchMode(true);
		// The caller's touch listener sees touches on the window before the window handles them
		// itself.
		menuWindow.setTouchInterceptor(tl);
		mainView.setOnKeyListener(kl);
		LinearLayout 退出ll = (LinearLayout) mainView
				.findViewById(R.id.menu_out);
		LinearLayout 设置ll = (LinearLayout) mainView
				.findViewById(R.id.menu_set);
		LinearLayout 关于ll = (LinearLayout) mainView
				.findViewById(R.id.menu_about);
		LinearLayout 反馈ll = (LinearLayout) mainView
				.findViewById(R.id.menu_fackback);
		退出ll.setOnClickListener(new ExitClickListener(ac));
		
		设置ll.setOnClickListener(new SetUpClickListener(ac));
		
		关于ll.setOnClickListener(new AboutClickListener(ac));
		
		反馈ll.setOnClickListener(new FeedbackClickListener(ac));
		return menuWindow;
	}

}
