/*
 * Validates the change-password form when its button is clicked. Only when every check passes does
 * it call the activity's startChangePassword; each failed check shows one long toast and stops.
 */
package com.dalvezo.library_change_password;

import android.view.View;

/**
 * The Class ChangePasswordClickListener.
 */
class ChangePasswordClickListener implements View.OnClickListener {
	final library_change_password_activity activity;
	
	ChangePasswordClickListener(library_change_password_activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		try
		{
			// The student number must be exactly 12 characters. Any other length falls through to
			// the student-number warning in the final else.
			if( activity.studentNumberInput .getText() .toString() != ""
						&& activity.studentNumberInput .getText() .toString() .length() == 12 )
			{
				if( activity.oldPasswordInput .getText() .toString() .length() == 0 )
				{
					activity.messageHelper .showLongToast( activity .getApplicationContext(), activity .toast, "请输入原始密码!" );
				}
				else if( activity.newPasswordInput .getText() .toString() .length() == 0 )
				{
					activity.messageHelper .showLongToast( activity .getApplicationContext(), activity .toast, "请输入新改密码!" );
				}
				else if( activity.confirmPasswordInput .getText() .toString() .length() == 0 )
				{
					activity.messageHelper .showLongToast( activity .getApplicationContext(), activity .toast, "请输入确认密码!" );
				}
				else if( !activity.confirmPasswordInput .getText() .toString() .equals( activity.newPasswordInput .getText() .toString() ) )
				{
					activity.messageHelper .showLongToast( activity .getApplicationContext(), activity .toast, "请确保 新改密码  确认密码 相同!" );
				}
				else
				{
					activity.startChangePassword();
				}
			}
			else
			{
				activity.messageHelper .showLongToast( activity .getApplicationContext(), activity .toast, "请输入正确的学号!" );
			}
		}
		catch( Exception e )
		{
		}
	}
}
