/*
 * Changes the password off the UI thread and reports the outcome on it. changePassword sends old,
 * new and confirm passwords through LibrarySession, using the cookie that ChangePasswordThread
 * stored in preferences, and records the status and result flag on the activity. showResult then
 * closes the progress dialog and shows a toast.
 */
package com.dalvezo.library_change_password;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

class ChangePasswordTask extends AsyncTask<String, String, Void> {
	final library_change_password_activity activity;
	
	ChangePasswordTask( library_change_password_activity activity )
	{
		this.activity = activity;
	}
	
	protected Void changePassword( String... passwd )
	{
		LibrarySession client = new LibrarySession(activity.studentNumberInput.getText().toString(), 
					activity.oldPasswordInput.getText().toString());
		SharedPreferences clientPreferences = activity.getSharedPreferences(activity.prefsName, Context.MODE_PRIVATE );
		String cookie = clientPreferences.getString( "cookie", "" );
		// Without a saved cookie no request is sent, and the change counts as failed.
		if( !cookie.equals( "" ) )
		{
			client .setCookie( cookie );
			try
			{
				activity.statusCode = client .changePassword( passwd[0], passwd[1], passwd[2] );
				// A 302 clears every stored preference (user, password and cookie) and marks
				// failure. Any code other than 302 or 200 leaves passwordChanged at its previous
				// value.
				if( 302 == activity.statusCode )
				{
					clientPreferences .edit() .clear() .commit();
					activity.passwordChanged = false;
				}
				else if( 200 == activity.statusCode )
				{
					activity.passwordChanged = true;
				}
			}
			catch( Exception e )
			{
			}
		}
		else
		{
			activity.passwordChanged = false;
		}

		return null;
	}

    /**
     * Show result.
     *
     * @param v the v
     */
    protected void showResult(Void v) {    	
    	activity .progressDialog .cancel();
		// Success needs both the change and the earlier login, so a 200 after a failed login still
		// reports failure.
		if( activity.passwordChanged && activity.loginSuccess )
			activity.messageHelper.showLongToast(activity.getApplicationContext(), activity .toast, "已修改！");
		else
			activity.messageHelper.showLongToast(activity.getApplicationContext(), activity .toast, "修改失败，请重新尝试!");
    }

	@Override
	protected Void doInBackground( String... passwd )
	{
		return changePassword( passwd );
	}

	@Override
	protected void onPostExecute( Void v )
	{
		showResult( v );
	}
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
