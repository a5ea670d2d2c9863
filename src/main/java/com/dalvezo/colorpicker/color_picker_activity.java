/*
 * Builds the screen in code as a vertical stack of buttons, one per entry of colors, labelled from
 * names; the two arrays are parallel and must stay the same length. Each button keeps its color in
 * its tag, and onClick returns that value to the caller and closes.
 */
package com.dalvezo.colorpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 选择颜色：以RESULT_OK返回，int附加值choose_color为所选颜色
 */
public class color_picker_activity extends Activity implements View.OnClickListener {

	static final int[] colors = { 0xFF1E78C8, 0xFFD03030, 0xFF2E9E4A, 0xFFE08A1E, 0xFF8A3CB4, 0xFF303030, 0xFFFFFFFF };
	static final String[] names = { "蓝色", "红色", "绿色", "橙色", "紫色", "深灰", "白色" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择颜色");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < colors.length; i++) {
			Button button = new Button(this);
			button.setText(names[i]);
			// White gets black text so its label stays readable; every other color gets white
			// text.
			button.setTextColor(colors[i] == 0xFFFFFFFF ? 0xFF000000 : 0xFFFFFFFF);
			button.setBackgroundColor(colors[i]);
			button.setTag(colors[i]);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// The tag was stored by autoboxing the int color, so it comes back as an Integer.
		setResult(RESULT_OK, new Intent().putExtra("choose_color", (Integer) v.getTag()));
		finish();
	}
}
