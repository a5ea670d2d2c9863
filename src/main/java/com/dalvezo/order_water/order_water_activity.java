/*
 * Water-ordering screen embedded in a parent activity. onCreate inflates the form, prefills it
 * from the "order_water_info" preferences, and attaches the dormitory picker and submit listeners.
 * Its package-visible fields are the state the helper classes share. SubmitClickListener validates
 * the views. SubmitTask copies them into the string fields, submits them, sets submitted and
 * orderInfo, and calls savePreferences.
 */
package com.dalvezo.order_water;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

public class order_water_activity extends Activity {

	Button dormitoryButton;
	private Button submitButton;
	EditText studentNameInput;
	EditText studentNumberInput;
	EditText phoneNumberInput;
	EditText dormitoryNumberInput;
	EditText waterQuantityInput;
	TextView orderDataView;

	/**
	 * Filled by SubmitTask from the order session call. orderInfo is shown in orderDataView after
	 * a successful submit.
	 */
	String sessionId;
	String orderInfo;

	/**
	 * Trimmed form values that SubmitTask captures just before submitting. savePreferences stores
	 * all of them except waterQuantity.
	 */
	String dormitoryName;
	String studentName;
	String studentNumber;
	String phoneNumber;
	String dormitoryNumber;
	String waterQuantity;

	/**
	 * Written by SubmitTask in the background and read in its UI-thread step to choose which toast
	 * to show.
	 */
	Boolean submitted = false;
	/**
	 * Loaded from resources in onCreate. The picker lists these names and writes the chosen one
	 * onto dormitoryButton.
	 */
	String[] dormitoryNames;
	Toast toast;

	/**
	 * Name of the SharedPreferences file that holds the saved form values.
	 */
	private String prefsName = "order_water_info";
	AppUtils utils = new AppUtils();
	ProgressDialog progressDialog;

	OrderWaterService orderService = new OrderWaterService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires this activity to be nested two levels deep, because getParent() returns null
		// for an activity that is not embedded.
		LayoutInflater inflater = LayoutInflater
				.from(getParent().getParent());
		View view = inflater.inflate(R.layout.order_water, null);
		setContentView(view);
		dormitoryNames = getResources().getStringArray(
				R.array.order_water_dormitory_nanme);
		dormitoryButton = (Button) findViewById(R.id.order_water_dormitory_nanme_button);
		studentNameInput = (EditText) findViewById(R.id.order_water_student_name_inputtext);
		studentNumberInput = (EditText) findViewById(R.id.order_water_student_number_inputtext);
		phoneNumberInput = (EditText) findViewById(R.id.order_water_phone_number_inputtext);
		dormitoryNumberInput = (EditText) findViewById(R.id.order_water_dormitory_number_inputtext);
		waterQuantityInput = (EditText) findViewById(R.id.order_water_water_quantity_inputtext);
		submitButton = (Button) findViewById(R.id.order_water_submit_button);
		orderDataView = (TextView) findViewById(R.id.order_water_order_data_inputtext);
		// Must come after the findViewById calls, since it writes into those views.
		loadPreferences();
		// Built on the parent activity, like the dormitory dialog.
		progressDialog = new ProgressDialog(getParent());
		utils.setupProgressDialog(progressDialog, "", "提交订单中...");
		submitButton.setOnClickListener(submitListener);
		dormitoryButton.setOnClickListener(new DormitoryPickerClickListener(
				this));
	}

	/**
	 * Called by SubmitTask after a successful submit. The water quantity is neither saved nor
	 * reloaded.
	 */
	public void savePreferences() {
		utils.savePreferenceString(this, prefsName, "dormitory_name",
				dormitoryName);
		utils.savePreferenceString(this, prefsName, "student_name", studentName);
		utils.savePreferenceString(this, prefsName, "student_number",
				studentNumber);
		utils.savePreferenceString(this, prefsName, "phone_number", phoneNumber);
		utils.savePreferenceString(this, prefsName, "dormitory_number",
				dormitoryNumber);
	}

	/**
	 * Missing keys read back as "", which clears the text fields. The dormitory button keeps its
	 * layout label unless a name was saved.
	 */
	public void loadPreferences() {
		if (!utils.getPreferenceString(this, prefsName, "dormitory_name")
				.equals(""))
			dormitoryButton.setText(utils.getPreferenceString(this, prefsName,
					"dormitory_name"));
		studentNameInput.setText(utils.getPreferenceString(this, prefsName,
				"student_name"));
		studentNumberInput.setText(utils.getPreferenceString(this, prefsName,
				"student_number"));
		phoneNumberInput.setText(utils.getPreferenceString(this, prefsName,
				"phone_number"));
		dormitoryNumberInput.setText(utils.getPreferenceString(this, prefsName,
				"dormitory_number"));
	}

	/**
	 * Created during construction, before onCreate runs, and attached to the submit button in
	 * onCreate.
	 */
	public View.OnClickListener submitListener = new SubmitClickListener(this);

}
