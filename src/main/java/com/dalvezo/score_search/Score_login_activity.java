/*
 * Hosts the score-system login screen and holds the state that LoginClickListener and
 * LoginMessageHandler reach into directly: the input fields, the dialogs, the toast and helper.
 * onCreate binds the views, pre-fills the remembered account, and reads and then clears a one-shot
 * refresh value before wiring the click listeners. rememberUser records the account that just
 * logged in as the current user and adds it to an indexed list of known users.
 */
package com.dalvezo.score_search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

public class Score_login_activity extends Activity {

	public String macId;
	public String refreshState;

	public int userSize;
	public String savedUser;
	public String storedUser;
	public String savedPassword;
	public String studentNumber;
	public String studentName;
	public String password;

	public ImageView verifyImage;

	public Button loginButton = null;
	public Button setWeekButton = null;
	public EditText studentNumberInput = null;
	public EditText passwordInput = null;
	public EditText verifyInput = null;
	public TextView titleView;
	
	public String educationLoginPrefName = "education_login_user_info";
	public String scoreLoginPrefName = "score_login_user_info";

	private String scoreInfoPrefName = "score_info";

	public ProgressDialog loginDialog;
	public ProgressDialog waitDialog;

	public Toast toast = null;

	AppUtils helper = new AppUtils();
	ScoreStub store = new ScoreStub();

	/**
	 * Created along with the activity, so its messages are handled on the main thread, where the
	 * dialogs and fields can be touched.
	 */
	Handler loginHandler = new LoginMessageHandler(this);


	public void rememberUser() {
		
		studentNumber = studentNumberInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		helper.savePreferenceString(this, scoreLoginPrefName, "load_state", "2-1");
		helper.savePreferenceString(this, scoreLoginPrefName, "now_user", studentNumber);
		helper.savePreferenceString(this, scoreLoginPrefName, "now_password", password);
		// 重新登录即刷新：清除该用户保存的成绩
		helper.clearPreferences(this, studentNumber, scoreInfoPrefName);
		helper.clearPreferences(this, studentNumber, "part_score_info");

		// Known users are stored as user0, password0, name0 and so on up to user_size - 1; the
		// loop marks a match so that a returning user is not added twice.
		userSize = helper.getPreferenceInt(this, scoreLoginPrefName, "user_size");
		String repeatState = "";
		for (int i = 0; i < userSize ; ++i) {
			storedUser = helper.getPreferenceString(this, scoreLoginPrefName, "user" + i);
			if (storedUser.equals(studentNumber)) {
				repeatState = "yes"; 
			}
		}
		if (repeatState.equals("yes")) {
			//if yes,do nothing.
		} else {
			//if no, add.
			helper.savePreferenceString(this, scoreLoginPrefName, "user" + userSize, studentNumber);
			helper.savePreferenceString(this, scoreLoginPrefName, "password" + userSize, password);
			helper.savePreferenceString(this, scoreLoginPrefName, "name" + userSize, studentName);
			helper.savePreferenceInt(this, scoreLoginPrefName, "user_size", userSize + 1);
		}
	}

	public void loadSavedUser() {

		savedUser = helper.getPreferenceString(this, scoreLoginPrefName,
				"now_user");
		savedPassword = helper.getPreferenceString(this, scoreLoginPrefName,
				"now_password");
		// When the score login has no current user stored, it falls back to the account saved
		// under the education login preferences.
		if (savedUser.equals(""))
		{
			savedUser = helper.getPreferenceString(this, educationLoginPrefName,
					"now_user");
			savedPassword = helper.getPreferenceString(this, educationLoginPrefName,
					"now_password");
		}
		studentNumberInput.setText(savedUser);
		passwordInput.setText(savedPassword);

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_education_login);
		loginDialog = new ProgressDialog(this);
		waitDialog = new ProgressDialog(this);
		helper.setupProgressDialog(loginDialog, "", "登录教务系统中...");
		studentNumberInput = (EditText) findViewById(R.id.login_student_number_inputtext);
		passwordInput = (EditText) findViewById(R.id.login_student_number_inputpassword);
		verifyInput = (EditText) findViewById(R.id.verifyEditText);
		verifyImage = (ImageView) findViewById(R.id.login_student_verify_image);
		loginButton = (Button) findViewById(R.id.login_button);
		setWeekButton = (Button) findViewById(R.id.set_NowWeek_button);
		titleView = (TextView) findViewById(R.id.score_login_top_title);
		int color = helper.getBackgroundColor(this, educationLoginPrefName);
		titleView.setBackgroundColor(color);
		loadSavedUser();
		macId = helper.getMacAddress(this);
		// Read once and then overwritten with an empty string, so the refresh value only applies
		// to this one start.
		refreshState = helper.getPreferenceString(this, scoreLoginPrefName, "refresh");
		helper.savePreferenceString(this, scoreLoginPrefName, "refresh", "");



		// loginClickListener is a field initialised when the activity is constructed, so it is
		// already set by the time onCreate runs.
		loginButton.setOnClickListener(loginClickListener);
		verifyImage.setOnClickListener(new VerifyPicClickListener(this));
	};




	private View.OnClickListener loginClickListener = new LoginClickListener(this);

}
