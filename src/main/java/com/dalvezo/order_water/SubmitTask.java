/*
 * Fetches an order session, copies the form into the activity's string fields, submits the order,
 * and records the outcome in the activity's submitted flag. doInBackground and onPostExecute only
 * delegate to submitOrder and handleSubmitResult. Those two pass data only through activity state,
 * and the returned list is always null. On the UI thread, the result step toasts success or
 * failure and, on success, shows the order info.
 */
package com.dalvezo.order_water;

import android.os.AsyncTask;

import java.util.List;

class SubmitTask extends AsyncTask<Void, Void, List> {

	final order_water_activity activity;

	SubmitTask(final order_water_activity activity) {
		this.activity = activity;
	}

	protected List submitOrder(Void... params) {
		try {
			// Element 0 becomes the session id and element 1 the order text. handleSubmitResult
			// displays that text after a successful submit.
			String[] sessionIdAndOrderInfo = activity.orderService.getOrderSession();
			activity.sessionId = sessionIdAndOrderInfo[0];
			activity.orderInfo = sessionIdAndOrderInfo[1];
			// The cast assumes the button's text is a plain String.
			activity.dormitoryName = (String) activity.dormitoryButton.getText();
			activity.studentName = activity.studentNameInput.getText()
					.toString().trim();
			activity.studentNumber = activity.studentNumberInput.getText()
					.toString().trim();
			activity.phoneNumber = activity.phoneNumberInput
					.getText().toString().trim();
			activity.dormitoryNumber = activity.dormitoryNumberInput
					.getText().toString().trim();
			activity.waterQuantity = activity.waterQuantityInput
					.getText().toString().trim();
			activity.orderService.submitOrder(activity.sessionId, activity.orderInfo,
					activity.dormitoryName, activity.studentName,
					activity.studentNumber, activity.phoneNumber,
					activity.dormitoryNumber, activity.waterQuantity);
			// Values are saved only after submitOrder returns without throwing, so a failed order
			// does not overwrite the previous prefill.
			activity.savePreferences();
			activity.progressDialog.cancel();
			activity.submitted = true;
		} catch (Exception e) {
			// A failure at any step, from fetching the session onward, cancels the dialog and
			// marks the order as not submitted.
			activity.progressDialog.cancel();
			activity.submitted = false;
		}
		return null;
	}

	protected void handleSubmitResult(final List result) {
		try {
			if (activity.submitted) {
				activity.utils.showLongToast(activity.getApplicationContext(), activity.toast, "提交成功,送水日期已显示！");
				activity.orderDataView.setText(activity.orderInfo);
			} else {
				activity.utils.showLongToast(activity.getApplicationContext(), activity.toast, "提交失败！");
			}
		} catch (Exception e) {
		}
		super.onPostExecute(result);
	}

	@Override
	protected List doInBackground(Void... params) {
		return submitOrder(params);
	}

	@Override
	protected void onPostExecute(List result) {
		handleSubmitResult(result);
	}

}
