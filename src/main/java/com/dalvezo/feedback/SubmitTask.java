package com.dalvezo.feedback;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

import com.dalvezo.public_class.AppUtils;

import android.os.Looper;

/**
 * Mails the feedback text and contact line from a worker thread.
 */
class SubmitTask implements Runnable  
{
	final SubmitClickListener submitter;

	SubmitTask(SubmitClickListener listener) 
	{
		submitter = listener;
	}

	public void run() 
    {
		try
		{
			MailSender sender = new MailSender();
			String[] smtp = AppUtils.server("smtp.163.com:25").split(":");
			sender.setServer(smtp[0], smtp[1]);
			sender.setMessage("feedback@mail.example", "EmailSender",
					"<div>反馈意见：" + submitter.activity.feedbackText + "</div><div>联系方式：" + submitter.activity.contactText
					+ "</div>");
			sender.setRecipients(new String[]{"feedback@mail.example"});
			sender.send(smtp[0], "feedback@mail.example", "PASSWORD_PLACEHOLDER");
			// The dialog is cancelled and submitted is set only if send returns normally. After
			// either caught exception, the failure is told below.
			submitter.activity.progressDialog.cancel();
			submitter.activity.submitted = true;
		}
		catch (AddressException e)
		{
			e.printStackTrace();
		}
		catch (MessagingException e)
		{
			e.printStackTrace();
		}
		// a looper is needed to show a toast from this worker thread
		Looper.prepare();
		if (submitter.activity.submitted)
		{
			submitter.activity.helper.showLongToast(submitter.activity.getApplicationContext(), submitter.activity.toast, "提交成功! 非常感谢您的支持！");
			submitter.activity.finish();
		}
		else
		{
			submitter.activity.progressDialog.cancel();
			submitter.activity.helper.showLongToast(submitter.activity.getApplicationContext(), submitter.activity.toast, "提交失败，请检查网络后重试！");
		}
		// Blocks this worker thread in its own message loop until that looper is quit.
		Looper.loop();
    }
}
