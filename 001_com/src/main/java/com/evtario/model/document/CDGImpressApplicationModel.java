package com.evtario.model.document;

import com.common.dao.BaseDAO;
import com.evtario.beans.client.ClientInfo;
import com.evtario.beans.document.CDGImpressApplicationInfo;
import com.evtario.dao.client.ClientDao;
import com.evtario.dao.document.CDGImpressApplicationDao;
import com.evtario.dao.user.UserDao;
import com.evtario.model.client.ExaminationPersonModel;
import com.evtario.model.user.UserModel;
import com.evtario.util.BubbleUtil;
import com.evtario.util.i18n.I18nUtil;
import com.org.User;

import java.util.List;

/**
 * Requests to have a protected file approved (table CDGImpressApplication), and the notices to the
 * examiners of encrypted files (ExaminationPerson AppType 1) and to the applicant.
 */
public class CDGImpressApplicationModel {
	private static final String APP_TYPE = "1";
	private CDGImpressApplicationDao dao = new CDGImpressApplicationDao();

	public void add(CDGImpressApplicationInfo info) throws Exception {
		dao.add(info);
	}

	/** The request of the file, or null (also when the look-up fails). */
	public CDGImpressApplicationInfo findByFileId(String fileId) {
		try {
			return dao.findByFileId(fileId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Tells the applicant's online clients that his file passed. */
	public static void bubbleImpressPass(String userName) throws Exception {
		User user = new UserDao().findUserById(userName);
		if (user != null) {
			send(user, true);
		}
	}

	/** Tells the examiners of every department that a file waits for them. */
	public void bubbleImpressFileAllGroup(String author) throws Exception {
		List<User> censors = new BaseDAO().getBeanList("select distinct " + UserDao.COLUMNS + " from WF_USER u, ExaminationPerson e"
				+ " where u.USER_NAME=e.UserName and e.AppType=?", new Object[] { APP_TYPE }, User.class);
		for (User censor : censors) {
			send(censor, false);
		}
	}

	/** Tells the examiners of the author's departments that a file waits for them. */
	public void bubbleImpressCurrGroup(String author) throws Exception {
		for (User censor : new ExaminationPersonModel().getCensors(author, APP_TYPE)) {
			send(censor, false);
		}
	}

	private static void send(User user, boolean passed) throws Exception {
		List<ClientInfo> clients = new ClientDao().getClient(user.getUserName());
		for (int i = 0; clients != null && i < clients.size(); i++) {
			ClientInfo client = clients.get(i);
			if (UserModel.isOnline(client.getClientId(), user.getUserName())) {
				String language = client.getField02();
				BubbleUtil.bubbleSend(client.getClientId(), passed
						? BubbleUtil.getXmlInfo(I18nUtil.getPropValue(language, "client.tsxx"), I18nUtil.getPropValue(language, "bubble.cdgwjyjtg"), 0)
						: BubbleUtil.getImpressFileInfo(language));
			}
		}
	}
}
