/*
 * Shows a user's cached full score list and, when nothing is cached, fills the cache from score
 * HTML left in WeekConstants. The full list is kept in the preference file named user plus
 * "score_info", with keys made of the user, a field name and the row index. The single-term list
 * goes to user plus "part_score_info", which Score_search_second_activity reads. onCreate loads
 * the cache first and only runs the parse, save and reload path when it is empty.
 */
package com.dalvezo.score_search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.public_class.WeekConstants;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Score_search_first_activity extends Activity {

	private AppUtils helper = new AppUtils();

	private Toast toast;

	/**
	 * Set from now_user in onCreate; it names the preference files that saveScores and
	 * savePartScores write.
	 */
	private String currentUser = "";
	private String scoreSuffix = "score_info";
	private String partScoreSuffix = "part_score_info";
	private String loginPrefName = "score_login_user_info";
	private ListView scoreListView;
	private List scoreRows = new ArrayList();
	private int recordCount;

	private ProgressDialog progressDialog;

	/**
	 * The user comes from the stored now_user value. One map is built per index up to the saved
	 * count, each key being user + field + index, e.g. user + "title" + 2 for the third row; a
	 * missing string reads back as "".
	 */
	public List loadScores(String username) {

		String user = helper.getPreferenceString(this, loginPrefName,
				"now_user");

		recordCount = helper.getPreferenceInt(this,
				user + scoreSuffix, user + "score_tontnet_size");
		SharedPreferences settings = getSharedPreferences(user + scoreSuffix,
				Context.MODE_PRIVATE);
		
		scoreRows = new ArrayList();
		for (int i = 0; i < recordCount; ++i) {
			HashMap map = new HashMap();
			map.put("title", settings.getString(user + "title" + i, ""));
			map.put("total_score",
					settings.getString(user + "total_score" + i, ""));
			map.put("regular_score",
					settings.getString(user + "regular_score" + i, ""));
			map.put("terminal_score",
					settings.getString(user + "terminal_score" + i, ""));
			scoreRows.add(map);
		}
		return scoreRows;
	}

	public void saveScores(List scoreList) {

		SharedPreferences store = getSharedPreferences(currentUser + scoreSuffix,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = store.edit();

		// The row count goes through helper into the same preference file that the editor below
		// writes to; the rows themselves are only stored on commit.
		helper.savePreferenceInt(this, currentUser + scoreSuffix, currentUser
				+ "score_tontnet_size", scoreList.size());
		if (scoreList.size() != 0) {
			for (int i = 0; i < scoreList.size(); ++i) {
				editor.putString(currentUser + "title" + i, ((Map) scoreList
						.get(i)).get("title").toString());
				editor.putString(currentUser + "total_score" + i, ((Map) scoreList
						.get(i)).get("total_score").toString());
				editor.putString(currentUser + "regular_score" + i,
						((Map) scoreList.get(i)).get("regular_score").toString());
				editor.putString(currentUser + "terminal_score" + i,
						((Map) scoreList.get(i)).get("terminal_score").toString());
			}
			editor.commit();
		} else {
			// An empty result clears the remembered login
			helper.savePreferenceString(this, loginPrefName, "now_user", "");
			helper.savePreferenceString(this, loginPrefName, "now_password", "");
		}
	}

	/**
	 * Unlike saveScores, the count key here is plain score_tontnet_size with no user prefix, which
	 * is the key Score_search_second_activity reads back.
	 */
	public void savePartScores(List userScoreList) {

		SharedPreferences partScorePrefs = getSharedPreferences(currentUser
				+ partScoreSuffix, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = partScorePrefs.edit();

		editor.putInt("score_tontnet_size", userScoreList.size());

		for (int i = 0; i < userScoreList.size(); ++i) {
			editor.putString(currentUser + "title" + i,
					((Map) userScoreList.get(i)).get("title").toString());
			editor
			.putString(currentUser + "total_score" + i,
					((Map) userScoreList.get(i)).get("total_score").toString());
			editor.putString(
					currentUser + "regular_score" + i,
					((Map) userScoreList.get(i)).get("regular_score")
					.toString());
			editor
			.putString(currentUser + "terminal_score" + i,
					((Map) userScoreList.get(i)).get("terminal_score")
					.toString());
		}
		editor.commit();
	}

	/**
	 * Maps each ScoreItem to a row: title is the course name, and total_score, regular_score and
	 * terminal_score hold padNumber of the exam type, score and grade point. credit is put in the
	 * map but is neither bound by the adapter nor saved.
	 */
	public void showScores(List scoreList) {

		try {
			scoreRows = new ArrayList();
			HashMap map;
			Iterator iterator = scoreList.iterator();
			while (iterator.hasNext()) {
				map = new HashMap();
				ScoreItem scoreItem = (ScoreItem) iterator.next();
				map.put("title", scoreItem.getCourseName());
				map.put("credit", scoreItem.getCredit());
				map.put("total_score",AppUtils.padNumber(scoreItem.getExamType()));
				map.put("regular_score",
						AppUtils.padNumber(scoreItem.getScore()));
				map.put("terminal_score",
						AppUtils.padNumber(scoreItem.getGradePoint()));
				scoreRows.add(map);
			}

			SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
					scoreRows, R.layout.score_search_list_view, new String[] {
							"title", "total_score", "regular_score",
					"terminal_score" }, new int[] { R.id.Course_title,
					R.id.total_score, R.id.regular_score,
					R.id.terminal_score });
			scoreListView.setAdapter(adapter);
			// Persists the rows just shown, so the next onCreate finds them through loadScores and
			// skips parsing.
			saveScores(scoreRows);
		} catch (Exception exception) {
			// Any failure while converting, binding or saving only closes the progress dialog.
			progressDialog.cancel();
		}
	}

	/**
	 * Converts the single-term items the same way as showScores but only saves them. A null list
	 * instead stores the state text that Score_search_second_activity shows in place of a list.
	 */
	public void handleQueryResult(List scoreList) {
		try {
			if (scoreList != null) {

				scoreRows = new ArrayList();
				HashMap map;
				Iterator iterator = scoreList.iterator();
				while (iterator.hasNext()) {
					map = new HashMap();
					ScoreItem scoreItem = (ScoreItem) iterator.next();
					map.put("title", scoreItem.getCourseName());
					map.put("credit", scoreItem.getCredit());
					map.put("total_score",
							AppUtils.padNumber(scoreItem.getExamType()));
					map.put("regular_score",
							AppUtils.padNumber(scoreItem.getScore()));
					map.put("terminal_score",
							AppUtils.padNumber(scoreItem.getGradePoint()));
					scoreRows.add(map);
				}
				savePartScores(scoreRows);
				progressDialog.cancel();

			} else {
				progressDialog.cancel();
				helper.savePreferenceString(this, currentUser
						+ partScoreSuffix, "new_score_state", "系统处于关闭阶段");
			}
			// Reached on both the null and the non-null path, after the results are stored.
			helper.savePreferenceString(this, loginPrefName, "load_state", "2-1");
		} catch (Exception e) {
			progressDialog.cancel();
			helper.showLongToast(getApplicationContext(), toast, "查询失败，请重新尝试！");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with the grandparent activity's context, so this activity only works when it is
		// embedded two levels deep.
		setContentView(LayoutInflater.from(getParent().getParent()).inflate(
				R.layout.score_search, null));

		progressDialog = new ProgressDialog(getParent());
		helper.setupProgressDialog(progressDialog, "", "查询两项成绩中···");
		scoreListView = (ListView) findViewById(R.id.score_search_list);

		currentUser = helper.getPreferenceString(this, loginPrefName,
				"now_user");
		scoreRows = loadScores(currentUser);

		if (scoreRows.size() == 0) {

			progressDialog.show();
			// Both HTML strings must be present; allScoresHtml is reset to null before parsing, so
			// this branch consumes it only once.
			String allScoresHtml = WeekConstants.allScoresHtml;
			String termScoresHtml = WeekConstants.termScoresHtml;
			if (allScoresHtml != null && termScoresHtml != null) {
				WeekConstants.allScoresHtml = null;
				showScores(ScoreHtmlParser.parseScoreTables(allScoresHtml));
				handleQueryResult(ScoreHtmlParser.parseSingleTermScores(termScoresHtml));
				progressDialog.dismiss();
				// Reloads from the preferences that showScores just wrote, so the list shows the
				// stored values rather than the parsed objects.
				scoreRows = loadScores(currentUser);
				SimpleAdapter adapter = new SimpleAdapter(
						getApplicationContext(), scoreRows,
						R.layout.score_search_list_view, new String[] { "title",
								"total_score", "regular_score",
						"terminal_score" }, new int[] { R.id.Course_title,
								R.id.total_score, R.id.regular_score,
						R.id.terminal_score });
				scoreListView.setAdapter(adapter);
				helper.startMainActivity(this);
				return;
			} else {
				// With no cached rows and no HTML, the list is left empty.
				progressDialog.dismiss();
				return;
			}
		}else
		{
			SimpleAdapter adapter = new SimpleAdapter(
					getApplicationContext(), scoreRows,
					R.layout.score_search_list_view, new String[] { "title",
							"total_score", "regular_score",
					"terminal_score" }, new int[] { R.id.Course_title,
							R.id.total_score, R.id.regular_score,
					R.id.terminal_score });
			scoreListView.setAdapter(adapter);
			return;
		}

	}
}
