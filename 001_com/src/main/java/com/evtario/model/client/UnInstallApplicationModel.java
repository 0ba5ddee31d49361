/*
 * Manages client uninstall applications. Records fall into three states, each chosen by a WHERE
 * fragment: pending (HasExam 0, HasDeleted 0), approved (HasExam 1, HasDeleted 0) and deleted
 * (HasDeleted 1). The fragments, extended with IP, machine-name and approver-scope filters, go to
 * UnInstallApplicationDao for paged lists or counts. When the "usernewarea" setting is "1", the
 * list methods that take extraWhere, and the getNum family, use UserOrgRelationModel's field maps
 * instead. Approval has two steps. examApplication_2_Db stamps the record and, on a pass, marks
 * the client. examApplication_1_Socket tells the applicant by mail and by a client message.
 */
package com.evtario.model.client;

import com.common.tools.RequestUtil;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.client.UnInstallApplicationInfo;
import com.evtario.dao.client.ClientDao;
import com.evtario.dao.client.UnInstallApplicationDao;
import com.evtario.dao.user.UserDao;
import com.evtario.model.user.UserModel;
import com.evtario.model.user.UserOrgRelationModel;
import com.evtario.servlet.workflow.WorkFlowControl;
import com.evtario.util.BubbleUtil;
import com.evtario.util.CDGUtil;
import com.evtario.util.mail.MailContentFormat;
import com.org.User;
import com.org.UserMgrImpl;

import jEnable.util.JEConfig;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 客户端卸载申请业务逻辑类
 */
public class UnInstallApplicationModel {

    /**
     * DAO shared by most methods; several methods below build their own local instance instead of
     * using this one.
     */
    private UnInstallApplicationDao dao = new UnInstallApplicationDao();
    private static final Log log = LogFactory
            .getLog(UnInstallApplicationModel.class);

    /**
     * 根据查询条件取已审批信息列表
     *
     * @param currPage    当前页号
     * @param ip          截短的IP
     * @param machineName 机器名
     * @param censorId    审批人id char(32)
     * @return PageUtil
     */
    public PageUtil getChecked(int currPage, String ip, String machineName,
                               String censorId) throws Exception {
        // Prefix for approved, non-deleted records plus LIKE filters on IP and machine name and
        // the approver's scope; the DAO then returns page currPage of the matches.
        String whereConditions = getCheckedSQL(ip, machineName, censorId);
        PageUtil pUtil = dao.getUnInstallApplicationList(whereConditions,
                currPage);
        return pUtil;
    }

    /**
     * 根据查询条件取已审批信息列表
     *
     * @param currPage    当前页号
     * @param ip          截短的IP
     * @param machineName 机器名
     * @param extraWhere  附加查询条件
     * @param censorId    审批人id char(32)
     * @return PageUtil
     */

    public PageUtil getChecked(int currPage, String ip, String machineName,
                               String extraWhere, String censorId) throws Exception {
        // Only the exact value "1" selects the org-relation path; a missing setting or any other
        // value takes the else branch. On this path extraWhere is not used.
        if ("1".equals(JEConfig.getValue("usernewarea"))) {
            UserOrgRelationModel model = new UserOrgRelationModel();
            UserDao uDao = new UserDao();
            // censorId is turned into a user id through UserDao before it is handed to the
            // org-relation query builder.
            String userId = uDao.getId(censorId);
            Map<String, String> map = new HashMap<String, String>();
            map.put("ip", ip);
            map.put("machineName", machineName);
            // HasExam "1" with HasDeleted "0" selects the same approved, live records as
            // getCheckedSQL.
            map.put("HasExam", "1");
            map.put("HasDeleted", "0");
            Map<String, String> order = new HashMap<String, String>();
            order.put("Field02", "0");
            // "1=1" is passed as the extra condition, so the shown code adds no filter beyond the
            // map and the user's org relation.
            String sql = model.getSql("UnInstallApplication", "UserName", map, userId, order,
                    "1=1");
            return model.getExamList(sql, dao, "uniqueId", currPage);
        } else {
            // The state prefix comes first, then extraWhere exactly as given, with no connector
            // inserted, then the IP, machine and approver filters, each of which brings its own
            // leading AND.
            String whereConditions = getCheckedSQL(extraWhere);
            whereConditions += getwhereCondition(ip, machineName,
                    censorId);

            PageUtil pUtil = dao.getUnInstallApplicationList(whereConditions,
                    currPage);
            return pUtil;
        }
    }

    /**
     *
     * @param ip
     *            截短的IP
     * @param machineName
     */
    public boolean hasChecked(String ip,
                              String machineName) throws Exception {
        // A null censorId skips the approver-scope filter. The result is true when at least one
        // approved, non-deleted record matches the IP and machine-name LIKE filters.
        String whereConditions = getCheckedSQL(ip, machineName, null);
        List list = dao.getUnInstallApplicationList(whereConditions);
        return (list != null && list.size() > 0);
    }

    /**
     * 根据查询条件取待审批信息列表
     *
     * @param currPage    当前页号
     * @param ip          截短的IP
     * @param machineName 机器名
     * @param censorId    审批人id char(32)
     * @return PageUtil
     */
    public PageUtil getUnChecked(int currPage, String ip, String machineName,
                                 String censorId) throws Exception {
        // Same flow as getChecked, but with the pending prefix (HasExam 0, HasDeleted 0).
        String whereConditions = getUnCheckedSQL(ip, machineName,
                censorId);
        PageUtil pUtil = dao.getUnInstallApplicationList(whereConditions,
                currPage);
        return pUtil;
    }

    /**
     * 根据查询条件取待审批信息列表
     *
     * @param currPage    当前页号
     * @param ip          截短的IP
     * @param machineName 机器名
     * @param extraWhere  附加查询条件
     * @param censorId    审批人id char(32)
     * @return PageUtil
     */

    public PageUtil getUnChecked(int currPage, String ip, String machineName,
                                 String extraWhere, String censorId) throws Exception {
        if ("1".equals(JEConfig.getValue("usernewarea"))) {
            UserOrgRelationModel model = new UserOrgRelationModel();
            UserDao uDao = new UserDao();
            String userId = uDao.getId(censorId);
            Map<String, String> map = new HashMap<String, String>();
            map.put("ip", ip);
            map.put("machineName", machineName);
            // HasExam "0" selects applications that are still waiting for a decision.
            map.put("HasExam", "0");
            map.put("HasDeleted", "0");
            Map<String, String> order = new HashMap<String, String>();
            order.put("Field02", "0");
            String sql = model.getSql("UnInstallApplication", "UserName", map, userId, order,
                    "1=1");
            return model.getExamList(sql, dao, "uniqueId", currPage);
        } else {
            // Pending prefix, then extraWhere verbatim, then the filters from getwhereCondition,
            // in that order.
            String whereConditions = getUnCheckedSQL(extraWhere);
            whereConditions += getwhereCondition(ip, machineName,
                    censorId);

            PageUtil pUtil = dao.getUnInstallApplicationList(whereConditions,
                    currPage);
            return pUtil;
        }
    }

    /**
     * 根据查询条件取已删除信息列表
     *
     * @param currPage    当前页号
     * @param ip          截短的IP
     * @param machineName 机器名
     * @param censorId    审批人id char(32)
     * @return PageUtil
     */
    public PageUtil getDeleted(int currPage, String ip, String machineName,
                               String censorId) throws Exception {
        // The deleted prefix tests HasDeleted alone, so deleted records come back whether or not
        // they were ever examined.
        String whereConditions = getDeletedSQL(ip, machineName,
                censorId);
        PageUtil pUtil = dao.getUnInstallApplicationList(whereConditions,
                currPage);
        return pUtil;
    }

    /**
     * 根据查询条件取已删除信息列表
     *
     * @param currPage    当前页号
     * @param ip          截短的IP
     * @param machineName 机器名
     * @param extraWhere  附加查询条件
     * @param censorId    审批人id char(32)
     * @return PageUtil
     */

    public PageUtil getDeleted(int currPage, String ip, String machineName,
                               String extraWhere, String censorId) throws Exception {
        if ("1".equals(JEConfig.getValue("usernewarea"))) {
            UserOrgRelationModel model = new UserOrgRelationModel();
            UserDao uDao = new UserDao();
            String userId = uDao.getId(censorId);
            Map<String, String> map = new HashMap<String, String>();
            map.put("ip", ip);
            map.put("machineName", machineName);
            // No HasExam key here, so deleted records of both the approved and the pending kind
            // match.
            map.put("HasDeleted", "1");
            Map<String, String> order = new HashMap<String, String>();
            order.put("Field02", "0");
            String sql = model.getSql("UnInstallApplication", "UserName", map, userId, order,
                    "1=1");
            return model.getExamList(sql, dao, "uniqueId", currPage);
        } else {
            // Deleted prefix, then extraWhere verbatim, then the IP, machine and approver filters.
            String whereConditions = getDeletedSQL(extraWhere);
            whereConditions += getwhereCondition(ip, machineName,
                    censorId);

            PageUtil pUtil = dao.getUnInstallApplicationList(whereConditions,
                    currPage);
            return pUtil;
        }
    }

    /**
     * 获取已审批,未删除的记录数
     *
     * @param censorId char(32)
     * @return 返回已审批,未删除的记录数
     */
    public int getCheckedNum(String censorId) throws Exception {
        // Empty IP and machine name are skipped by getwhereCondition, so only the state prefix and
        // the approver's scope limit the count.
        String whereCondtions = getCheckedSQL("", "", censorId);
        int count = dao.getNum(whereCondtions);
        return count;
    }

    /**
     * 获取自己审批完成的记录数
     * @param censorId
     * @return
     * @throws Exception
     */
    public int getSelfCheckedNum(String censorId) throws Exception {
        // Counts with WorkFlowControl's completed-workflow condition for this approver and type
        // "101". It is not combined with any state prefix, so deleted records are not excluded
        // here.
        String whereCondtions = new WorkFlowControl().getCompleteWorkFlowWhereSql(censorId, "101");
        int count = dao.getNum(whereCondtions);
        return count;
    }

    /**
     * 获取待审批,未删除的记录数
     *
     * @param censorId char(32)
     * @return 返回待审批,未删除的记录数
     */
    public int getUnCheckedNum(String censorId) throws Exception {
        // Pending, non-deleted count, limited only by the approver's scope.
        String whereCondtions = getUnCheckedSQL("", "", censorId);
        int count = dao.getNum(whereCondtions);
        return count;
    }

    /**
     * 获取已删除的记录数
     *
     * @param censorId char(32)
     * @return 返回已删除的记录数
     */
    public int getDelNum(String censorId) throws Exception {
        // Deleted count limited by the approver's scope; examined state is not tested.
        String whereCondtions = getDeletedSQL("", "", censorId);
        int count = dao.getNum(whereCondtions);
        return count;
    }

    /**
     * 查询已审批的记录
     *
     * @param currPage     当前页号
     * @return PageUtil 返回当前页的分页数据
     */
    public PageUtil getCheckedByLike(int currPage) throws Exception {
        // The map holds only HasExam, so no HasDeleted, IP or approver condition is handed to the
        // DAO.
        Map map = new HashMap();
        map.put("HasExam", "1");

        PageUtil pUtil = dao.getUnInstallApplicationList(map, currPage);
        return pUtil;
    }

    /**
     * 添加一条卸载申请信息
     *
     * @param info UnInstallApplicationInfo
     */
    public void addOneUnInstallApplicationInfo(UnInstallApplicationInfo info)
            throws Exception {
        // Inserts the record as given; no field is defaulted here.
        dao.addUnInstallApplication(info);
    }

    /**
     * 测试方法
     */
    public void test() {
        // Seeds sample rows: 12 inserts of a pending record, then 3 of a passed record and 3 of an
        // examined but not approved record. Each loop re-inserts the same object. A failed insert
        // is printed and the loop goes on.
        UnInstallApplicationInfo info = new UnInstallApplicationInfo();
        info.setIp("127.0.0.1");
        info.setMachineName("testhost");
        info.setMachineId("1121212121");
        info.setExamPerson("admin");
        info
                .setReason("我要卸载啊，我要卸载啊我要卸载啊，我要卸载啊");
        info.setIsApproval("0");
        info.setHasExam("0");
        info.setHasResponse("0");
        info.setExamTime(CDGUtil.getCurrentTime());
        for (int i = 0; i < 12; i++) {
            try {
                addOneUnInstallApplicationInfo(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        UnInstallApplicationInfo info2 = new UnInstallApplicationInfo();
        info2.setIp("192.168.2.4");
        info2.setMachineName("haha");
        info2.setMachineId("1121212121");
        info2.setReason("我要卸载啊，通过了啊");
        info2.setExamPerson("admin");
        info2.setIsApproval("1");
        info2.setHasExam("1");
        info.setHasResponse("0");
        info2.setExamTime(CDGUtil.getCurrentTime());
        for (int i = 0; i < 3; i++) {
            try {
                addOneUnInstallApplicationInfo(info2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        UnInstallApplicationInfo info3 = new UnInstallApplicationInfo();
        info3.setIp("192.168.0.12");
        info3.setMachineName("super");
        info3.setMachineId("1121212121");
        info3.setReason("hahahahaha12");
        info3.setExamPerson("admin");
        info3.setIsApproval("0");
        info3.setHasExam("1");
        info.setHasResponse("0");
        info3.setExamTime(CDGUtil.getCurrentTime());
        for (int i = 0; i < 3; i++) {
            try {
                addOneUnInstallApplicationInfo(info3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 审批一个客户端卸载
     *
     * @param req         javax.servlet.http.HttpServletRequest
     * @param passOrOppose 审批结果
     */
    public void examApplication_1_Socket(HttpServletRequest req, int passOrOppose)throws Exception {
        // 取出参数
        String clientId = RequestUtil.getParameter(req, "clientId", "");
        // Both parameters default to "" when absent from the request.
        String userName = RequestUtil.getParameter(req, "userName", "");

        // Mail goes out only when mail sending is enabled. A passOrOppose other than 0 or 1 sends
        // no mail.
        if (CDGUtil.isSendMail()) {
            // 根据passOrOppose的值判断是通过还是否决了卸载
            if (passOrOppose == 1) {// 通过
                sendMail(userName, "卸载审批", "通过", "1");
            } else if (passOrOppose == 0) {// 否决
                sendMail(userName, "卸载审批", "否决", "1");
            }
        }

        UserModel um = new UserModel();
        // The client message is sent only when UserModel.isSendNotice allows it for this user; the
        // mail above does not depend on that check.
        if (um.isSendNotice(userName)) {
            examApplication_1_Socket(passOrOppose, clientId, userName);
        }

    }

    /**
     * Looks up the user by id and passes the user, title, reason text and flag to the mail
     * formatter. Flag "1" is used for results and "0" for new-application notices in
     * bubbleUninstall.
     */
    private void sendMail(String userId, String title, String reason, String flag) throws Exception {
        com.org.User info = UserModel.findUserById(userId);
        MailContentFormat.sendMail(info, title, reason, flag);
    }

    /**
     * Sends the reply "NO;<userName>;" or "YES;<userName>;" as a type-4 message to the client
     * identified by clientId, then a bubble to the proposer. Example: passOrOppose 1 and userName
     * "u1" sends "YES;u1;". Any other value sends nothing.
     */
    public void examApplication_1_Socket(int passOrOppose, String clientId, String userName) throws Exception {
        switch (passOrOppose) {
            case 0:// 否决
                BubbleUtil.sendMsgToClient(userName, "NO;" + userName + ";", (short) 4, "很遗憾！您的卸载申请被否决", clientId);
                // 发送气泡
                BubbleUtil.sendMsg(userName, BubbleUtil.UNINSTALL_APPROVE_OPPOSE_TO_PROPOSER);
                break;
            case 1:// 通过
                String reply = "YES;" + userName + ";";
                String msg = "恭喜！您的卸载申请已通过";
                // 发送通知给通过客户端
                BubbleUtil.sendMsgToClient(userName, reply, (short) 4, msg, clientId);
                // 发送气泡
                BubbleUtil.sendMsg(userName, BubbleUtil.UNINSTALL_APPROVE_PASS_TO_PROPOSER);
            default:
        }
    }

    /**
     * 当发送终端卸载申请的时候通知审批人员
     *
     * @param userId 申请人id
     * @param reason 申请原因
     */
    public static void bubbleUninstall(String userId, String reason) throws Exception {
        // 根据申请人找到审批人
        List<User> users = new ExaminationPersonModel().getCensors(userId, "2");
        // Approvers are found from the applicant's id with category "2". Each one gets an optional
        // mail with flag "0" and a bubble. An empty approver list sends nothing.
        User user;
        // 发送气泡
        for (Iterator<User> iterator = users.iterator(); iterator.hasNext(); ) {
            user = iterator.next();
            if (CDGUtil.isSendMail()) {
                MailContentFormat.sendMail(user, "卸载申请", reason, "0");
            }
            BubbleUtil.sendMsg(user.getUserName(), BubbleUtil.UNINSTALL_APPLICATION_TO_APPROVE);
        }
    }

    /**
     * 审批一个客户端卸载
     *
     * @param req          javax.servlet.http.HttpServletRequest
     * @param id           编号
     * @param passOrOppose 审批结果
     */
    public void examApplication_2_Db(HttpServletRequest req, String id,
                                     int passOrOppose) throws Exception {
        // Loads the application by id, then stamps the examiner (the user name from the request),
        // the current time and HasExam "1".
        UnInstallApplicationDao dao = new UnInstallApplicationDao();
        UnInstallApplicationInfo info = dao.findById(id);
        info.setExamPerson(CDGUtil.getUserName(req));
        info.setExamTime(CDGUtil.getCurrentTime());
        info.setHasExam("1");

        // On a pass, the client row whose ClientId equals the application's MachineId gets
        // cdgState "U". This happens before the application record itself is updated.
        if (passOrOppose == 1) {
            ClientDao clientDao = new ClientDao();
            Map setMap = new HashMap();
            setMap.put("cdgState", "U");
            Map updateMap = new HashMap();
            updateMap.put("ClientId", info.getMachineId());
            clientDao.update(setMap, updateMap);
        }

        // Only 0 and 1 set IsApproval. Any other value leaves IsApproval unchanged, but the record
        // is still marked examined and responded.
        switch (passOrOppose) {
            case 0:
                info.setIsApproval("0");
                break;
            case 1:
                info.setIsApproval("1");
                break;
            default:
        }
        info.setHasResponse("1");
        // Sets the key to the requested id so that the update targets the same row that was
        // loaded.
        info.setUniqueid(id);
        dao.updateUnInstallApplication(info);
    }

    /**
     * Soft delete: the row is kept with HasDeleted "1" and the current time in Field02. The
     * org-relation list paths order by that same Field02.
     */
    public void delUnInstallApplication(String id) throws Exception {
        UnInstallApplicationDao dao = new UnInstallApplicationDao();
        UnInstallApplicationInfo info = dao.findById(id);
        info.setHasDeleted("1");
        info.setField02(CDGUtil.getCurrentTime());
        dao.delUnInstallApplication(info);
    }

    /**
     * 根据条件删除卸载申请记录
     *
     * @param map 传入删除条件
     */
    public void delUnInstallApplication(Map map) throws Exception {
        // Deletes whatever rows the DAO matches against the given condition map.
        dao.delUnInstallApplication(map);
    }

    /**
     * 发布客户端卸载信息
     */
    public void uninstallIt(String id) throws Exception {
        // Passes the id straight to ClientModel.uninstallIt.
        ClientModel model = new ClientModel();
        model.uninstallIt(id);
    }

    /**
     * 导出日志
     *
     * @param isdeled           是否已删除
     * @param isExam            是否已审批
     * @param req
     * @param res
     * @param type              查询名称
     */
    public void downLoadLogs(String isdeled, String isExam,
                             HttpServletRequest req, HttpServletResponse res, String type)
            throws IOException {

        // Filters come from the request; both default to "", which getLogs treats as "no filter".
        String ip = RequestUtil.getParameter(req, "ip", "");
        String machineName = RequestUtil.getParameter(req, "machineName", "");

        // The headers are set before getWriter. The second setContentType replaces "csv" with
        // text/plain in GB2312, and that charset only applies to the writer if it is set before
        // the writer is obtained.
        res.setContentType("csv");
        res.setHeader("Content-Disposition",
                "attachment;filename=\"log.csv\"");
        res.setContentType("text/plain;charset=GB2312");

        PrintWriter out = null;
        try {
            out = res.getWriter();

            // The header row has seven columns; the 备注 column is always written empty in the loop
            // below.
            out.println("客户端,申请人,类型,审批人,审批日期,备注,申请时间");
            List<UnInstallApplicationInfo> list = getLogs(isdeled,
                    isExam, ip, machineName);
            // At most 60000 rows are written; for example, 75000 matching records produce the
            // header plus the first 60000 rows.
            int count = list.size();
            if (count > 60000)
                count = 60000;
            // The label's prefix is chosen in order, with a later test overriding an earlier one.
            // For example, isExam "1" and isdeled "1" with type "卸载" give "已删除卸载", because the
            // deleted test runs last.
            String action = "未审批" + type;
            if (isExam.equals("1")) {
                action = "已审批" + type;
            }
            if (isdeled.equals("1")) {
                action = "已删除" + type;
            }

            for (int i = 0; i < count; i++) {
                UnInstallApplicationInfo info = list.get(i);
                // The first column combines machine id and name as "id[name]", followed by
                // applicant, label, examiner, exam time, the empty note and application time.
                out.println(info.getMachineId() + "[" + info.getMachineName()
                        + "]," + info.getUserName() + "," + action + ","
                        + info.getExamPerson() + "," + info.getExamTime() + ","
                        + "" + "," + info.getApplicateTime());
            }
        } catch (Exception e) {
            // A 500 status can only be sent while nothing has been committed yet. Once output has
            // been flushed, the error is only printed.
            e.printStackTrace();
            if (!res.isCommitted()) {
                res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        } finally {
            // The writer is closed on both the success and the failure paths.
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * HasDeleted is always put into the map, even when empty. HasExam, Ip and MachineName are
     * added only when non-empty, so isExam "" exports both examined and pending records.
     */
    private static List<UnInstallApplicationInfo> getLogs(String isdeled,
                                                          String isExam, String ip, String machineName) throws Exception {
        UnInstallApplicationDao dao = new UnInstallApplicationDao();
        Map map = new HashMap();
        map.put("HasDeleted", isdeled);
        if (!"".equals(isExam))
            map.put("HasExam", isExam);
        if (!"".equals(ip))
            map.put("Ip", ip);
        if (!"".equals(machineName))
            map.put("MachineName", machineName);

        return dao.getList(map);
    }

    /**
     * 获取待审批,未删除记录的查询条件语句
     *
     * @param ip          IP地址
     * @param machineName 机器名
     * @param censorId    char(32)
     * @return 返回待审批,未删除记录的查询条件语句
     */
    public String getUnCheckedSQL(String ip, String machineName,
                                  String censorId) throws Exception {
        // Pending prefix: two exact-match conditions joined by one AND, then the optional filters,
        // which each start with their own AND.
        StringBuilder whereConditions = new StringBuilder();

        // 精确匹配，是否审批
        Map conditions = new HashMap();
        conditions.put("HasExam", "0");
        whereConditions.append(CDGUtil.appendPrecise(conditions));
        whereConditions.append(CDGUtil.appendAnd());

        // 精确匹配，是否已被删除
        conditions = new HashMap();
        conditions.put("HasDeleted", "0");
        whereConditions.append(CDGUtil.appendPrecise(conditions));

        whereConditions
                .append(getwhereCondition(ip, machineName, censorId));

        return whereConditions.toString();
    }

    /**
     * 获取待审批,未删除记录的查询条件语句
     *
     * @param extraWhere 附加查询条件
     * @return 返回待审批,未删除记录的查询条件语句
     */
    public String getUnCheckedSQL(String extraWhere) throws Exception {
        // Same pending prefix, with the caller's fragment appended verbatim in place of the
        // computed filters.
        StringBuilder whereConditions = new StringBuilder();

        // 精确匹配，是否审批
        Map conditions = new HashMap();
        conditions.put("HasExam", "0");
        whereConditions.append(CDGUtil.appendPrecise(conditions));
        whereConditions.append(CDGUtil.appendAnd());

        // 精确匹配，是否已被删除
        conditions = new HashMap();
        conditions.put("HasDeleted", "0");
        whereConditions.append(CDGUtil.appendPrecise(conditions));

        whereConditions.append(extraWhere);

        return whereConditions.toString();
    }

    /**
     * 获取已审批，未删除记录的查询条件语句
     *
     * @param ip          IP地址
     * @param machineName 机器名
     * @param censorId    char(32)
     * @return 返回已审批，未删除记录的查询条件语句
     */
    public String getCheckedSQL(String ip, String machineName,
                                String censorId) throws Exception {
        // Approved prefix: HasExam "1" AND HasDeleted "0", then the optional IP, machine and
        // approver filters.
        StringBuilder whereConditions = new StringBuilder();
        // 精确匹配，是否审批
        Map conditions = new HashMap();
        conditions.put("HasExam", "1");
        whereConditions.append(CDGUtil.appendPrecise(conditions));
        whereConditions.append(CDGUtil.appendAnd());

        // 精确匹配，是否已被删除
        conditions = new HashMap();
        conditions.put("HasDeleted", "0");
        whereConditions.append(CDGUtil.appendPrecise(conditions));

        whereConditions.append(getwhereCondition(ip,
                machineName, censorId));

        return whereConditions.toString();
    }

    /**
     * 获取已审批，未删除记录的查询条件语句
     *
     * @param extraWhere 附加查询条件
     * @return 返回已审批，未删除记录的查询条件语句
     */
    public String getCheckedSQL(String extraWhere) throws Exception {
        // Approved prefix followed by extraWhere verbatim.
        StringBuilder whereConditions = new StringBuilder();
        // 精确匹配，是否审批
        Map conditions = new HashMap();
        conditions.put("HasExam", "1");
        whereConditions.append(CDGUtil.appendPrecise(conditions));
        whereConditions.append(CDGUtil.appendAnd());

        // 精确匹配，是否已被删除
        conditions = new HashMap();
        conditions.put("HasDeleted", "0");
        whereConditions.append(CDGUtil.appendPrecise(conditions));

        whereConditions.append(extraWhere);

        return whereConditions.toString();
    }

    /**
     * 获取已删除记录的查询条件语句
     *
     * @param ip          IP地址
     * @param machineName 机器名
     * @param censorId    char(32)
     * @return 返回已删除记录的查询条件语句
     */
    public String getDeletedSQL(String ip, String machineName,
                                String censorId) throws Exception {
        // Deleted prefix is a single exact match on HasDeleted "1", followed by the optional
        // filters.
        StringBuilder whereConditions = new StringBuilder();
        // 精确匹配，是否已被删除
        Map conditions = new HashMap();
        conditions.put("HasDeleted", "1");
        whereConditions.append(CDGUtil.appendPrecise(conditions));

        whereConditions.append(getwhereCondition(ip,
                machineName, censorId));

        return whereConditions.toString();
    }

    /**
     * 获取已删除记录的查询条件语句
     *
     * @param extraWhere 附加查询条件
     * @return 返回已删除记录的查询条件语句
     */
    public String getDeletedSQL(String extraWhere) throws Exception {
        // Deleted prefix followed by extraWhere verbatim.
        StringBuilder whereConditions = new StringBuilder();
        // 精确匹配，是否已被删除
        Map conditions = new HashMap();
        conditions.put("HasDeleted", "1");
        whereConditions.append(CDGUtil.appendPrecise(conditions));

        whereConditions.append(extraWhere);

        return whereConditions.toString();
    }

    /**
     * 获取普通查询查询的查询条件语句
     *
     * @param ip          IP地址
     * @param machineName 机器名
     * @param censorId    char(32)
     * @return 返回普通查询查询的查询条件语句
     */
    public String getwhereCondition(String ip, String machineName,
                                    String censorId) throws Exception {
        // Builds a continuation fragment: each filter is preceded by AND, so the result is meant
        // to follow a state prefix, and it is empty when no filter applies. For example, ip
        // "192.168", an empty machine name and a null censorId give AND plus one LIKE on Ip.
        StringBuilder whereCondition = new StringBuilder();
        Map conditions = new HashMap();
        if (ip != null && !"".equals(ip)) {
            conditions.put("Ip", ip);
            whereCondition.append(CDGUtil.appendAnd());
            whereCondition.append(CDGUtil.appendLike(conditions));
        }

        if (machineName != null && !"".equals(machineName)) {// 如果选择了机器名
            conditions = new HashMap();
            conditions.put("MachineName", machineName);
            whereCondition.append(CDGUtil.appendAnd());
            whereCondition.append(CDGUtil.appendLike(conditions));
        }
        if (censorId != null && !"".equals(censorId)) {
            // For a system administrator the method returns early. The IP and machine filters
            // already added are kept, but no scope limit is added.
            UserMgrImpl impl = new com.org.UserMgrImpl();
            UserDao uDao = new UserDao();
            User user = uDao.findUserById(censorId);
            // 系统管理员不限制审批范围
            if (impl.isSystemAdmin(user))
                return whereCondition.toString();
            // The approver's scope is expressed as SQL on the UserName column; an empty result
            // adds no condition.
            String sqlString = UserModel.getExaminationUserItemsSQL(censorId,
                    "UserName");
            if (sqlString != null && !"".equals(sqlString)) {
                whereCondition.append(CDGUtil.appendAnd());
                whereCondition.append(sqlString);
            }
        }
        return whereCondition.toString();
    }

    /**
     *
     * @param currPage
     *            当前页号
     * @param ip
     *            截短的IP
     * @param machineName
     *            机器名
     * @param censorId
     *            审批人id char(32)
     * @return PageUtil
     */
    public PageUtil getSelfChecked(int currPage, String ip,
                                   String machineName, String censorId) throws Exception {
        // The completed-workflow condition for this approver and type "101" replaces the state
        // prefix. A null censorId is passed on, so only the IP and machine filters are added.
        String whereConditions = new WorkFlowControl().getCompleteWorkFlowWhereSql(
                censorId, "101");
        whereConditions += getwhereCondition(ip, machineName, null);
        PageUtil pUtil = dao.getUnInstallApplicationList(whereConditions,
                currPage);
        return pUtil;
    }

    /**
     * 根据卸载申请主键获取申请人Id
     *
     * @param id 卸载申请主键
     * @return 申请人ID
     * @throws Exception
     */
    public String getApplyUserId(String id) throws Exception {
        // Delegates to the DAO lookup by application key.
        return dao.getApplyUserId(id);
    }

    /**
     * 查询卸载申请信息
     *
     * @param id 记录id
     * @return UnInstallApplicationInfo
     */
    public UnInstallApplicationInfo getInfo(String id) throws Exception {
        // Returns the record as the DAO finds it by id.
        return dao.findById(id);
    }

    /**
     * Returns four counts as strings: approved, pending, deleted, and an always-empty fourth slot.
     * An empty where uses the approver's scope as the filter; otherwise where is appended verbatim
     * after each state prefix.
     */
    public String[] getNms(String censorId, String where) throws Exception {
        String[] retstr = {"", "", "", ""};
        String sqlCondtions = "";
        if ("".equals(where)) {
            sqlCondtions = getwhereCondition("", "", censorId);
        } else {
            sqlCondtions = where;
        }
        String whereCondtions = getCheckedSQL(sqlCondtions);
        int count = dao.getNum(whereCondtions);
        retstr[0] = String.valueOf(count); // 已审批
        whereCondtions = getUnCheckedSQL(sqlCondtions);
        count = dao.getNum(whereCondtions);
        retstr[1] = String.valueOf(count); // 待审批
        whereCondtions = getDeletedSQL(sqlCondtions);
        count = dao.getNum(whereCondtions);
        retstr[2] = String.valueOf(count); // 已删除

        // The fourth slot is always returned as an empty string.
        retstr[3] = "";

        return retstr;
    }

    /**
     * 已审批
     *
     * @param examId
     * @return
     */
    public int getNum(String examId) {
        // Approved, non-deleted count through the org-relation model on table
        // UnInstallApplication, matched by UserName for examId.
        UserOrgRelationModel model = new UserOrgRelationModel();
        Map<String, String> map = new HashMap<String, String>();
        map.put("HasExam", "1");
        map.put("HasDeleted", "0");
        return model.getCount("UnInstallApplication", "UserName", map, examId);
    }

    /**
     * 待审批
     *
     * @param examId
     * @return
     */
    public int getNum1(String examId) {
        UserOrgRelationModel model = new UserOrgRelationModel();
        Map<String, String> map = new HashMap<String, String>();
        // Pending, non-deleted count through the same org-relation query.
        map.put("HasExam", "0");
        map.put("HasDeleted", "0");
        return model.getCount("UnInstallApplication", "UserName", map, examId);
    }

    /**
     * 已删除
     *
     * @param examId
     * @return
     */
    public int getNum2(String examId) {
        UserOrgRelationModel model = new UserOrgRelationModel();
        Map<String, String> map = new HashMap<String, String>();
        // Deleted count; as in getDeleted, examined state is not tested.
        map.put("HasDeleted", "1");
        return model.getCount("UnInstallApplication", "UserName", map, examId);
    }
}
