/*
 * Shows the current user's single-term scores, which Score_search_first_activity stores in the
 * preference file named user plus "part_score_info". When that file's new_score_state holds the
 * state text written for a null query result, the whole content is replaced by a centred TextView
 * showing that text. Otherwise the stored rows are bound to the list, which stays empty when there
 * are none.
 */
package com.dalvezo.score_search;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Score_search_second_activity extends Activity {
	
	private AppUtils helper = new AppUtils();
	
	private String currentUser = "";
	private String scoreSuffix = "score_info";
	private String partScoreSuffix = "part_score_info";
	private String loginPrefName = "score_login_user_info";
	private String newScoreState;
	private ListView scoreListView;
	private List scoreRows = new ArrayList();
	private android.widget.LinearLayout.LayoutParams changString
		= new android.widget.LinearLayout.LayoutParams(
			android.widget.LinearLayout.LayoutParams.FILL_PARENT,
			android.widget.LinearLayout.LayoutParams.FILL_PARENT);
	
	/**
	 * Reads the unprefixed score_tontnet_size count, defaulting to 0, and adds one map per index
	 * to scoreRows, with keys made of the user name, field name and index, e.g. userName + "title"
	 * + 0.
	 */
	public List loadScores(String userName)
	{

		SharedPreferences preferences = getSharedPreferences(userName+ 
				partScoreSuffix, MODE_PRIVATE);
		int score_tontnet_size = preferences.getInt("score_tontnet_size", 0);
		for (int i = 0; i < score_tontnet_size; ++i) {
			HashMap map = new HashMap();
			map.put("title", preferences.getString(userName + "title" + i, ""));
			map.put("total_score",
					preferences.getString(userName + "total_score" + i, ""));
			map.put("regular_score",
					preferences.getString(userName + "regular_score" + i, ""));
			map.put("terminal_score",
					preferences.getString(userName + "terminal_score" + i, ""));
			scoreRows.add(map);
		}
		
		return scoreRows;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Inflated with the grandparent activity's context, as in Score_search_first_activity, so
		// this activity needs two levels of parent activity.
		setContentView(LayoutInflater.from(getParent().getParent()).inflate(R.layout.score_search, null));

		scoreListView = (ListView) findViewById(R.id.score_search_list);
		currentUser = helper.getPreferenceString(this, loginPrefName, "now_user");
		newScoreState = helper.getPreferenceString(this, currentUser + partScoreSuffix, "new_score_state");
		
		scoreRows = loadScores(currentUser);

			// Compared against the exact text that Score_search_first_activity.handleQueryResult
			// saves, so the two strings must stay identical.
			if (newScoreState.equals("系统处于关闭阶段")) {
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setGravity(Gravity.CENTER_VERTICAL);
				android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.FILL_PARENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				android.widget.LinearLayout.LayoutParams layoutParams2 = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.FILL_PARENT,
						android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView stateText = new TextView(this);
				stateText.setLayoutParams(layoutParams2);
				stateText.setText(newScoreState);
				stateText.setTextSize(20F);
				// An alpha of 70 out of 255 gives a translucent black band behind the white text.
				stateText.setBackgroundColor(Color.argb(70, 0, 0, 0));
				stateText.setTextColor(Color.WHITE);
				stateText.setGravity(Gravity.CENTER);
				linearLayout.addView(stateText, layoutParams2);
				// Replaces the inflated list layout, so in this case scoreListView is no longer
				// shown.
				super.setContentView(linearLayout, layoutParams);
			} else {
				if (scoreRows.size() != 0) {
					SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), scoreRows,
							R.layout.score_search_list_view,new String[] { "title", "total_score",
							"regular_score", "terminal_score" }, new int[] {
								R.id.Course_title, R.id.total_score,
								R.id.regular_score, R.id.terminal_score });
					scoreListView.setAdapter(adapter);
				}
			}
	}
}
