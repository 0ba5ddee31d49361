package com.evtario.util.mail;

import com.org.User;

import jEnable.util.JEConfig;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/** Mails about requests, through the SMTP server of the settings mail.smtp.host, mail.smtp.port, mail.from. */
public class MailContentFormat {

	/**
	 * flag "0": to a censor, a request (title) waits for approval, reason being the applicant's reason;
	 * flag "1": to the applicant, the result (reason) of the request (title).
	 */
	public static void sendMail(User user, String title, String reason, String flag) {
		if (user == null || user.getEmail() == null || user.getEmail().length() == 0) {
			return;
		}
		String text = "1".equals(flag) ? "您的" + title + "已被" + reason + "。" : "有一条" + title + "等待您审批。原因：" + (reason == null ? "" : reason);
		try {
			Properties props = new Properties();
			props.put("mail.smtp.host", JEConfig.getValue("mail.smtp.host"));
			props.put("mail.smtp.port", JEConfig.getValue("mail.smtp.port"));
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(JEConfig.getValue("mail.from")));
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(user.getEmail()));
			message.setSubject(title, "UTF-8");
			message.setText(text, "UTF-8");
			Transport.send(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
