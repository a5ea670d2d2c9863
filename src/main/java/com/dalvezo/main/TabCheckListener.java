/*
 * Keeps the bottom radio group and the TabHost in step. On each check change, it first resets the
 * button at activity.selectedRadioIndex to its normal icon and white text. For radio_button0 to
 * radio_button4, it then stores the new index, switches the TabHost to the matching tag and gives
 * that button its selected icon and text color rgb(144,249,242). Any exception is logged and
 * swallowed, which can leave the bar partly updated.
 */
package com.dalvezo.main;

import android.content.res.Resources;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvezo.zshd.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity; // 包含的外部activity

	TabCheckListener(MainActivity uplayer) {
		this.activity = uplayer;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try {
			Resources res = activity.getResources();
			// The child position is used as the index, so the five radio buttons must be the
			// group's children in tab order 0 to 4.
			RadioButton tempButton = (RadioButton) group.getChildAt(activity.selectedRadioIndex);
			tempButton.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(activity.tabIconsNormal[activity.selectedRadioIndex]),
					null, null);
			tempButton.setTextColor(Color.rgb(255, 255, 255));
			// For example, with index 0 and radio_button2 checked, child 0 gets icon1_1 and white
			// text. The index then becomes 2, "tab_tag_library" is shown, and child 2 gets
			// icon3_2.
			switch (checkedId) {
			case R.id.radio_button0:
				activity.selectedRadioIndex = 0;
				activity.tabHost.setCurrentTabByTag("tab_tag_course");
				tempButton = (RadioButton) group.getChildAt(0);
				tempButton.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(activity.tabIconsSelected[0]), null, null);
				tempButton.setTextColor(Color.rgb(144, 249, 242));
				break;
			case R.id.radio_button1:
				activity.selectedRadioIndex = 1;
				activity.tabHost.setCurrentTabByTag("tab_tag_teach");
				tempButton = (RadioButton) group.getChildAt(1);
				tempButton.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(activity.tabIconsSelected[1]), null, null);
				tempButton.setTextColor(Color.rgb(144, 249, 242));
				break;
			case R.id.radio_button2:
				activity.selectedRadioIndex = 2;
				activity.tabHost.setCurrentTabByTag("tab_tag_library");
				tempButton = (RadioButton) group.getChildAt(2);
				tempButton.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(activity.tabIconsSelected[2]), null, null);
				tempButton.setTextColor(Color.rgb(144, 249, 242));
				break;
			case R.id.radio_button3:
				activity.selectedRadioIndex = 3;
				activity.tabHost.setCurrentTabByTag("tab_tag_life");
				tempButton = (RadioButton) group.getChildAt(3);
				tempButton.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(activity.tabIconsSelected[3]), null, null);
				tempButton.setTextColor(Color.rgb(144, 249, 242));
				break;
			case R.id.radio_button4:
				activity.selectedRadioIndex = 4;
				activity.tabHost.setCurrentTabByTag("tab_tag_haiqian");
				tempButton = (RadioButton) group.getChildAt(4);
				tempButton.setCompoundDrawablesWithIntrinsicBounds(null, res.getDrawable(activity.tabIconsSelected[4]), null, null);
				tempButton.setTextColor(Color.rgb(144, 249, 242));
				break;
			// An unknown id leaves selectedRadioIndex as it was, so after the reset above no
			// button looks selected.
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
