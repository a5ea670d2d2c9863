package com.dalvezo.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalvezo.App;
import com.dalvezo.zshd.R;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback (menu → 反馈) sent as a mail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	@Test
	public void feedbackIsMailed() throws Exception {
		feedback_activity feedback = (feedback_activity) App.menu(App.launch(), R.id.menu_fackback);
		feedback.findViewById(R.id.feedback_submit_button).performClick();
		assertEquals("请输入反馈意见!", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback_content_edit)).setText("课表页面很好用");
		((EditText) feedback.findViewById(R.id.feedback_contact_edit)).setText("li@mail.example");
		// The saved address is put back after the failed attempt, so the second send reaches
		// App.mail.
		String smtp = System.getProperty("smtp.163.com:25");
		System.setProperty("smtp.163.com:25", "127.0.0.1:1");
		feedback.findViewById(R.id.feedback_submit_button).performClick();
		App.await(() -> "提交失败，请检查网络后重试！".equals(ShadowToast.getTextOfLatestToast()));
		System.setProperty("smtp.163.com:25", smtp);
		// The count before sending marks where the new message lands, so messages already held by
		// the mail server are skipped.
		int received = App.mail.getReceivedMessages().length;
		feedback.findViewById(R.id.feedback_submit_button).performClick();
		App.await(() -> App.mail.getReceivedMessages().length > received);
		MimeMessage mail = App.mail.getReceivedMessages()[received];
		assertEquals("EmailSender", mail.getSubject());
		assertEquals("feedback@mail.example", mail.getFrom()[0].toString());
		String body = (String) mail.getContent();
		assertTrue(body.contains("反馈意见：课表页面很好用") && body.contains("联系方式：li@mail.example"));
		// The page finishes after a successful send, and the success toast is read once it is
		// finishing.
		App.await(feedback::isFinishing);
		assertEquals("提交成功! 非常感谢您的支持！", ShadowToast.getTextOfLatestToast());
	}
}
