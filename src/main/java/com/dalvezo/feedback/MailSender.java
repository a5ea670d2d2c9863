/*
 * Wraps one JavaMail MimeMessage over a session whose properties require SMTP login. Callers set
 * the server, the message and the recipients, then call send, which saves the headers, opens an
 * smtp transport with the given host and login, sends to every recipient added and closes it.
 * Recipients accumulate: each setRecipients call adds to those already there.
 */
package com.dalvezo.feedback;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 通过SMTP（需登录）发送一封HTML邮件
 */
class MailSender {
	private final Properties properties = new Properties();
	private final MimeMessage message;

	MailSender() {
		properties.put("mail.smtp.auth", "true");
		message = new MimeMessage(Session.getInstance(properties));
	}

	void setServer(String host, String port) {
		properties.put("mail.smtp.host", host);
		properties.put("mail.smtp.port", port);
	}

	void setMessage(String from, String subject, String html) throws MessagingException {
		message.setFrom(new InternetAddress(from));
		message.setSubject(subject, "utf-8");
		// Subject and body both declare utf-8, so text outside ASCII is encoded consistently.
		message.setContent(html, "text/html;charset=utf-8");
	}

	void setRecipients(String[] recipients) throws AddressException, MessagingException {
		for (String recipient : recipients) {
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
		}
	}

	void send(String host, String user, String password) throws MessagingException {
		// saveChanges brings headers such as Content-Type in line with the content before sending.
		message.saveChanges();
		Transport transport = message.getSession().getTransport("smtp");
		transport.connect(host, user, password);
		transport.sendMessage(message, message.getAllRecipients());
		transport.close();
	}
}
