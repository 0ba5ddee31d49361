package com.evtario.batchApp.model;

import com.common.dao.BaseDAO;
import com.common.tools.Constant;
import com.evtario.batchApp.bean.CDGTempPermissionsInfo;
import com.evtario.beans.document.CDGImpressApplicationInfo;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.beans.parmameter.ParmameterInfo;
import com.evtario.dao.user.UserDao;
import com.evtario.dll.NativeClientInterface;
import com.evtario.model.client.ExaminationPersonModel;
import com.evtario.model.document.CDGImpressApplicationModel;
import com.evtario.model.document.CDGPermissionsModel;
import com.evtario.model.document.DocInfoModel;
import com.evtario.model.parmameter.ParmameterModel;
import com.evtario.util.BubbleUtil;
import com.evtario.util.CDGUtil;
import com.evtario.util.mail.MailContentFormat;
import com.org.User;

import jEnable.util.JEConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * A batch application: the files a user uploads become his documents, protected files for the users
 * he picked (his temporary permissions) and/or protected copies mailed out. Whether it needs an exam
 * follows the CDG option, as a new protected file's does (DocInfoModel); one that does is recorded
 * in CDGImpressApplication, one row a file, and its examiners (ExaminationPerson AppType 1) are told.
 */
public class BatchAppModel {
	private static final String APP_TYPE = "1";

	/** The user's secret level (ReserveField04). */
	public static String getSec(String loginUserName) throws Exception {
		User user = new UserDao().findUserById(loginUserName);
		if (user == null) {
			throw new Exception("no user " + loginUserName);
		}
		return user.getReserveField04();
	}

	/** Registers each uploaded file as a document of the user, among his own files. */
	public void addToDocInfos(String userName, List<DocInfoInfo> list) throws Exception {
		for (DocInfoInfo info : list) {
			DocInfoModel.addDocInfo(userName, info.getDocInfoId(), "", "", info.getFileType(), info.getFileName(), "1", "1",
					info.getFileSize());
		}
	}

	/** Whose examiners are told: "1" those of every department, else those of the applicant's. */
	public String bubbledLevel() throws Exception {
		return new ParmameterModel().getCDGOptionParmameter().getField04();
	}

	/**
	 * Whether files of the secret level pass without an exam: CDG option 1 pass, 2 examine, 3 pass
	 * when the level is above the option's level.
	 */
	public boolean mustExam(String secretLevel) throws Exception {
		ParmameterInfo option = new ParmameterModel().getCDGOptionParmameter();
		if ("2".equals(option.getField01())) {
			return false;
		}
		if ("3".equals(option.getField01())) {
			return Integer.parseInt(secretLevel.trim()) > Integer.parseInt(option.getField02().trim());
		}
		return true;
	}

	/**
	 * Makes a protected file of each document (passed, with its passed request as a protected file
	 * that needs no exam gets one, or waiting for the exam), gives the author every permission and the
	 * users and departments of his temporary permissions theirs, which are then used up; an applicant
	 * whose files passed is told.
	 */
	public void createCDGAndSend(String userName, List<DocInfoInfo> list, boolean isOk, String secretLevel, String ip, String savePath)
			throws Exception {
		List<CDGTempPermissionsInfo> pers = CDGTempPermissionsModel.getPers(userName);
		for (DocInfoInfo info : list) {
			DocInfoInfo doc = DocInfoModel.findById(info.getDocInfoId());
			String cdgFileId = DocInfoModel.generateCDGFileId(info.getDocInfoId());
			DocInfoModel.createCDG(secretLevel, cdgFileId, 1, "", "", userName, "1999-12-12 00:00", "3000-12-12 00:00", doc.getFileType(),
					doc.getFileName(), doc.getFileSize(), String.valueOf(doc.getField07()), String.valueOf(doc.getField08()));
			Map map = new HashMap();
			map.put("Field11", isOk ? "P" : "U");
			new DocInfoModel().update(cdgFileId, map);
			map = new HashMap();
			map.put("HasCreateCDG", new Integer(1));
			new DocInfoModel().update(info.getDocInfoId(), map);
			CDGPermissionsModel.insertAuthorPer(userName, cdgFileId, 0);
			for (CDGTempPermissionsInfo per : pers) {
				String permissionId = CDGUtil.getUuid();
				CDGPermissionsModel.add_1(cdgFileId, per.getUnitName(), per.getAccreditId(), permissionId, per.getUnitType(),
						per.getIsException(), "0", per.getPermission());
				CDGPermissionsModel.setDetail(permissionId, per.getReadTimes(), per.getStartTime(), per.getEndTime(), "0");
			}
			DocInfoModel.realCreate(info.getDocInfoId(), userName, savePath, 0, doc.getFileType(), secretLevel);
			if (isOk) {
				CDGImpressApplicationInfo app = new CDGImpressApplicationInfo();
				app.setFileId(cdgFileId);
				app.setFileName(doc.getFileName());
				app.setApplicationUserId(userName);
				app.setApplicationIP(ip);
				app.setApplicationTime(CDGUtil.getCurrentTime());
				app.setExamTime(CDGUtil.getCurrentTime());
				app.setApplicationStatus("P");
				new CDGImpressApplicationModel().add(app);
			}
		}
		CDGTempPermissionsModel.delTempPers(userName);
		if (isOk) {
			CDGImpressApplicationModel.bubbleImpressPass(userName);
		}
	}

	/**
	 * Mails a protected copy of each file from the sender's box (his password, when given, logs in to
	 * the SMTP server of the settings) to the receivers, copies and blind copies (";" or ","
	 * separated). A batch that waits for its exam is not mailed: its application keeps the mail.
	 */
	public void createOutputAndMail(boolean isOk, String authenticationType, String pwd, String timeSpan, String readNum, String bModify,
			String bDelete, String bPrint, String bRestore, String watermarkText, List<DocInfoInfo> list, String userId,
			String senderMail, String receiverMailBoxs, String ccNames, String bccNames, String mailSubject, String mailContent,
			String senderPassword) throws Exception {
		if (!isOk) {
			return;
		}
		File dir = new File(Constant.instance.CDG_SAVEPATH + "DocFile\\" + userId);
		MimeMultipart parts = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setText(mailContent, "UTF-8");
		parts.addBodyPart(text);
		for (DocInfoInfo info : list) {
			File out = new File(dir, "out-" + info.getDocInfoId() + "." + info.getFileType());
			NativeClientInterface.makeCDG(new File(dir, info.getDocInfoId() + "." + info.getFileType()).getPath(), out.getPath(),
					info.getDocInfoId(), pwd);
			MimeBodyPart file = new MimeBodyPart();
			file.setDataHandler(new DataHandler(new FileDataSource(out)));
			file.setFileName(info.getFileName());
			parts.addBodyPart(file);
		}
		Properties props = new Properties();
		props.put("mail.smtp.host", JEConfig.getValue("mail.smtp.host"));
		props.put("mail.smtp.port", JEConfig.getValue("mail.smtp.port"));
		boolean login = senderPassword != null && senderPassword.length() > 0;
		props.put("mail.smtp.auth", String.valueOf(login));
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(new InternetAddress(senderMail));
		message.setRecipients(Message.RecipientType.TO, addresses(receiverMailBoxs));
		message.setRecipients(Message.RecipientType.CC, addresses(ccNames));
		message.setRecipients(Message.RecipientType.BCC, addresses(bccNames));
		message.setSubject(mailSubject, "UTF-8");
		message.setContent(parts);
		if (login) {
			Transport.send(message, senderMail, senderPassword);
		} else {
			Transport.send(message);
		}
	}

	private static InternetAddress[] addresses(String names) throws Exception {
		List<InternetAddress> list = new ArrayList<InternetAddress>();
		for (String name : CDGUtil.splitStrings(names, ";")) {
			for (String one : CDGUtil.splitStrings(name, ",")) {
				if (one.trim().length() > 0) {
					list.add(new InternetAddress(one.trim()));
				}
			}
		}
		return list.toArray(new InternetAddress[list.size()]);
	}

	/**
	 * Records the application of each file (of its protected file when one was made) with the
	 * reasons, the mail and the options of the protected copies, waiting for the exam.
	 */
	public void registerApp(String ip, String authenticationType, String pwd, String timeSpan, String readNum, String bModify,
			String bDelete, String bPrint, String bRestore, String watermarkText, String outputAu, String senderMail,
			String receiverMailBoxs, String ccNames, String bccNames, String mailSubject, String mailContent, String reasons,
			String userName, List<DocInfoInfo> list, String secretLevel, String bubbledLevel, boolean isOk, String senderPassword)
			throws Exception {
		CDGImpressApplicationModel model = new CDGImpressApplicationModel();
		for (DocInfoInfo info : list) {
			String cdgFileId = DocInfoModel.generateCDGFileId(info.getDocInfoId());
			CDGImpressApplicationInfo app = new CDGImpressApplicationInfo();
			app.setFileId(DocInfoModel.findById(cdgFileId) != null ? cdgFileId : info.getDocInfoId());
			app.setFileName(info.getFileName());
			app.setApplicationUserId(userName);
			app.setApplicationIP(ip);
			app.setApplicationMachineId("");
			app.setApplicationMachineName("");
			app.setApplicationTime(CDGUtil.getCurrentTime());
			app.setApplicationReason(reasons);
			app.setExamUserId("");
			app.setExamTime("");
			app.setApplicationStatus(isOk ? "P" : "U");
			app.setSendName(userName);
			app.setSenderMail(senderMail);
			app.setVerifyInfo(senderPassword);
			app.setReceiverMailBoxs(receiverMailBoxs);
			app.setCcNames(ccNames);
			app.setBccNames(bccNames);
			app.setMailSubject(mailSubject);
			app.setMailContent(mailContent);
			app.setHasHandled("0");
			app.setReasons(reasons);
			app.setAuthenticationType(authenticationType);
			app.setPwd(pwd);
			app.setTimeSpan(timeSpan);
			app.setReadNum(readNum);
			app.setBModify(bModify);
			app.setBDelete(bDelete);
			app.setBPrint(bPrint);
			app.setWatermarkText(watermarkText);
			app.setField11(bRestore);
			app.setField12(outputAu);
			app.setField13(secretLevel);
			app.setField14(bubbledLevel);
			model.add(app);
		}
	}

	/** Tells the examiners (of every department for level "1", else of the applicant's) by notice and, when mails are on, by mail. */
	public void bubbling(String userName, String level) throws Exception {
		List<User> censors = "1".equals(level)
				? new BaseDAO().getBeanList("select distinct " + UserDao.COLUMNS + " from WF_USER u, ExaminationPerson e"
						+ " where u.USER_NAME=e.UserName and e.AppType=? order by u.USER_NAME", new Object[] { APP_TYPE }, User.class)
				: new ExaminationPersonModel().getCensors(userName, APP_TYPE);
		for (User censor : censors) {
			if (CDGUtil.isSendMail()) {
				MailContentFormat.sendMail(censor, "批量申请", "", "0");
			}
			BubbleUtil.sendMsg(censor.getUserName(), BubbleUtil.PERMISSION_APPLICATION_TO_APPROVE);
		}
	}
}
