/*
 * Synchronises organisations and users from an HR source into the local organisation, user and
 * user-organisation tables, then asks the cluster to refresh its user cache. synUserAndOrgData
 * picks one of two paths by a config switch. The Kafka path drains an organisation topic and three
 * user topics through getGroups and getUsers, stores them with handleGroupListToDb and
 * handleuserListToDb, and only then commits the collected offsets. The REST path pages departments
 * and users into the djbxGroups and djbxUsers fields and hands them to synDjbxOrgUserService. The
 * Kafka readers share the readOffsets field, which each run clears first and fills only from
 * topics read without error; a false result from either store method holds back the offset commit.
 */
package com.evtario.datasyn.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.tools.Constant;
import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.cluster.ClusterManager;
import com.evtario.cluster.core.rpc.Request;
import com.evtario.datasyn.bean.SynDataMeg;
import com.evtario.datasyn.service.util.KafkaConsumerFactory;
import com.evtario.datasyn.service.util.SynRsUtil;
import com.evtario.foundersyn.bean.OrganiseStructSynBean;
import com.evtario.foundersyn.bean.UserSynBean;
import com.evtario.foundersyn.model.UserHrSynchroDjbx;
import com.evtario.foundersyn.service.UserHrSynchroService;
import com.evtario.framework.exception.service.EstInterfaceException;
import com.evtario.ldap.dao.UserDao;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.util.CDGUtil;
import com.org.User;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import jEnable.util.JEConfig;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javolution.util.FastList;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 同步组织和用户
 */
@Component
@SuppressWarnings("unchecked")
public class SynUserAndOrgServiceDjbx extends AbstractSynUserAndOrgServer {

	protected static Logger logger = Logger.getLogger(SynUserAndOrgServiceDjbx.class);

	/**
	 * Hold the pages fetched by djbxGroup and djbxUser on the REST path; they are instance fields,
	 * so synUserAndOrgData clears them at the start of each REST run.
	 */
	private List<UserSynBean> djbxUsers = FastList.newInstance();
	private List<OrganiseStructSynBean> djbxGroups = FastList.newInstance();
	/**
	 * Writes the REST path's organisations and users in synDjbxOrgUserService.
	 */
	private UserHrSynchroDjbx djbxUserSyn = new UserHrSynchroDjbx();

	/**
	 * Data access for every table the Kafka path reads and writes; looked up from the Spring
	 * context when the instance is built.
	 */
	private UserHrSynchroService uhservice = SpringContextUtil.getBean(UserHrSynchroService.class);
	/**
	 * Used here only to grant the WF role to users promoted from the AD-to-local set.
	 */
	private UserDao userDao = new UserDao();
	private com.evtario.dao.user.UserDao userDao1 = new com.evtario.dao.user.UserDao();

	/**
	 * First page number that synUserAndOrgData passes to djbxGroup on the REST path; it is 0
	 * unless set from outside.
	 */
	public int count = 0;

	/**
	 * Formats the timestamp written into ReserveField30 of new and updated users.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// Kafka 已读取但尚未提交的偏移量, 数据入库成功后才提交
	private Map<TopicPartition, OffsetAndMetadata> readOffsets = new HashMap<>();

	/**
	 * The map-based entry point of the base class does nothing here and returns null; the work is
	 * done by the no-argument overload.
	 */
	@Override
	public SynDataMeg synUserAndOrgData(Map<String, String> map) {
		return null;
	}

	/**
	 * Runs one synchronisation. Returns 1 on the Kafka path, and also when the REST path found
	 * nothing to store; returns 0 only after the REST path stored data.
	 */
	public int synUserAndOrgData() throws EstInterfaceException {
		logger.error(" sync djbax users ...");
		try {
			List<UserSynBean> resultList = new ArrayList<>();

			// The switch value 1 selects the Kafka path; any other value, or none, selects the
			// REST path.
			if ("1".equals(JEConfig.getValue("djbx.kafka.syn.switch"))) {
				// Offsets left from an earlier run must not be committed again with this run's
				// results.
				readOffsets.clear();
				boolean stored = true;
				String orgTopic = JEConfig.getValue("djbx.kafka.org.topic");
				// Groups are stored before any user topic is read, so handleuserListToDb sees this
				// run's organisations when it checks each user's organisation.
				List<OrganiseStructSynBean> groups = getGroups(orgTopic);
				// isNotEmpty also rejects the null that getGroups returns on failure; stored then
				// stays true, but that topic adds no offsets, so its records are read again next
				// run.
				if (CollectionUtils.isNotEmpty(groups) && groups.size() > 0) {
					stored = handleGroupListToDb(groups);
				}
				String userTopic = JEConfig.getValue("djbx.kafka.user.topic");
				// The three user topics land in one list, so a login seen in more than one topic
				// appears more than once; getUsers only drops repeats within a single topic.
				List<UserSynBean> users = getUsers(userTopic);
				if (CollectionUtils.isNotEmpty(users) && users.size() > 0) {
					resultList.addAll(users);
				}
				String cxTopic = JEConfig.getValue("djbx.kafka.cx.topic");
				List<UserSynBean> usersCx = getUsers(cxTopic);
				if (CollectionUtils.isNotEmpty(usersCx) && usersCx.size() > 0) {
					resultList.addAll(usersCx);
				}

				String sxTopic = JEConfig.getValue("djbx.kafka.sx.topic");
				List<UserSynBean> usersSx = getUsers(sxTopic);
				if (CollectionUtils.isNotEmpty(usersSx) && usersSx.size() > 0) {
					resultList.addAll(usersSx);
				}
				logger.error("-----resultList---" + resultList.size());
				// The cluster cache message goes out only when there were users to store. A run
				// that changed only groups sends none. This path returns 1 whatever was found;
				// the offsets read are committed only when both store methods succeeded, so the
				// records of a failed run are read again by the next one.
				if (CollectionUtils.isNotEmpty(resultList) && resultList.size() > 0) {
					// The store call comes first in the && so it runs even when the group store
					// already failed; stored ends false if either store failed.
					stored = handleuserListToDb(resultList) && stored;
					Request req = new Request();
					req.setAll(true);
					req.setMessage("同步用户缓存");
					req.setOperator((byte) 5);
					req.setMsgType("sendUserCacheMessage");
					ClusterManager.getInstance().getMsgMgrService().sendAsyncMessage(req);
				}
				if (stored && !readOffsets.isEmpty()) {
					// The reading consumers are closed by now, so a new consumer of the same group
					// commits the offsets on its behalf.
					KafkaConsumer consumer = KafkaConsumerFactory.getKafkaConsumer(JEConfig.getValue("djbx.kafka.group"));
					try {
						consumer.commitSync(readOffsets);
					} finally {
						consumer.close();
					}
				}
				return 1;
			} else {

				// Each run starts from empty lists; otherwise pages kept from the previous run
				// would be stored again.
				djbxUsers.clear();
				djbxGroups.clear();
				// Fetches pages from count onward until a page has fewer than 1000 entries.
				djbxGroup(count);
				logger.error("groups:" + djbxGroups.size());
				System.out.println("groups:" + djbxGroups.size());
				// With no groups the run ends before any user call and returns 1, the same result
				// as a run that finds no users.
				if (djbxGroups.isEmpty()) {
					return 1;
				}
				// User paging starts from lastId 0 and continues from the id of each full page's
				// last user.
				djbxUser("0");

				if (djbxUsers.isEmpty()) {
					return 1;
				}
				logger.error("users:" + djbxUsers.size());
				System.out.println("users:" + djbxUsers.size());
				// No option map is passed, so the LDAP path and AD host given to the writer are
				// null.
				synDjbxOrgUserService(djbxGroups, djbxUsers, null);
				return 0;
			}
		} catch (Exception e) {
			// Any exception, including one from the offset commit or from the REST writer, reaches
			// the caller wrapped here.
			throw new EstInterfaceException("Syn User And Org djbx 同步接口异常", e);
		}
	}

	/**
	 * Recursively appends the page numbered count, and each page after it, to djbxGroups while
	 * every page is full. With 2500 departments and count 0, pages 0 and 1 hold 1000 each and page
	 * 2 holds 500, so the recursion stops after three calls. A failed call yields an empty page,
	 * which ends the paging without an error.
	 */
	public void djbxGroup(int count) throws Exception {
		List<OrganiseStructSynBean> groups = getDjbxAllGroups(count);
		djbxGroups.addAll(groups);
		if (null != groups && groups.size() == 1000) {
			count++;
			djbxGroup(count);
		}
	}

	/**
	 * Pages by key rather than by page number: each full page of 1000 triggers a call whose lastId
	 * is that page's last user id. For 2300 users the calls use lastId 0, then the 1000th id, then
	 * the 2000th id; the page of 300 from the last call ends the recursion. An empty or failed
	 * page adds nothing and stops.
	 */
	public void djbxUser(String userId) throws Exception {
		List<UserSynBean> users = getDjbxUser(userId);
		if (null != users && users.size() > 0) {
			djbxUsers.addAll(users);
			if (users.size() == 1000) {
				djbxUser(users.get(users.size() - 1).getUserId());
			}
		}

	}

	/**
	 * 同步部门数据
	 * 
	 * @return
	 * @throws Exception
	 */
	public static List<OrganiseStructSynBean> getDjbxAllGroups(int pagenumber) throws Exception {
		// Returns one page of departments, or an empty list in four cases: the key is missing or
		// -1, the status is not 200, the body's code is not SUCCESS, or a step inside the try
		// throws. Errors inside the try are logged or printed, not thrown.
		List<OrganiseStructSynBean> groups = FastList.newInstance();
		Client restClient = SynRsUtil.getClient();
		try {
			String deptUrl = JEConfig.getValue("djbx.getdepts.url");
			String token = JEConfig.getValue("djbx.x.api.Key");
			// intern() makes the != a content comparison with the literal, so a configured key of
			// -1 disables the call.
			if (token != null && token.intern() != "-1") {

				// pageSize 1000 is the same number djbxGroup tests to decide whether another page
				// follows.
				String url = deptUrl + "?" + "pageSize=" + 1000 + "&pagenumber=" + pagenumber + "&sort=desc";

				WebResource resource = restClient.resource(url);
				// The key travels in the X-API-Key header on every request.
				ClientResponse response = resource.header("X-API-Key", token).get(ClientResponse.class);

				if (response.getStatus() == 200) {
					String responseBody = response.getEntity(String.class);
					JSONObject jsonObject = JSON.parseObject(responseBody);
					// A body without a code field throws here and ends in the catch below with an
					// empty list.
					if (jsonObject.get("code").equals("SUCCESS")) {
						djbxJsonFillToGroup(jsonObject, groups);
					} else {
						logger.error("调用获取组织接口返回结果失败！");
					}
				} else {
					String tip = "对方没有返回错误信息";
					logger.error("调用获取组织接口返回结果错误tip:" + tip);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return groups;
	}

	/**
	 * 同步用户列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public static List<UserSynBean> getDjbxUser(String userId) throws Exception {
		// Same contract as getDjbxAllGroups, for one page of users after the given lastId; the
		// page size is set by the server, and djbxUser treats 1000 as a full page.
		List<UserSynBean> userList = FastList.newInstance();
		Client restClient = SynRsUtil.getClient();
		try {
			String userUrl = JEConfig.getValue("djbx.getusers.url");
			String token = JEConfig.getValue("djbx.x.api.Key");
			if (token != null && token.intern() != "-1") {
				String url = userUrl + "?" + "lastId=" + userId;

				WebResource resource = restClient.resource(url);
				ClientResponse response = resource.header("X-API-Key", token).get(ClientResponse.class);

				if (response.getStatus() == 200) {
					String responseBody = response.getEntity(String.class);
					JSONObject jsonObject = JSON.parseObject(responseBody);
					if (jsonObject.get("code").equals("SUCCESS")) {
						djbxJsonFillToUser(jsonObject, userList);
					} else {
						logger.error("调用获取用户接口返回结果失败！");
					}
				} else {
					String tip = "对方没有返回错误信息";
					logger.error("调用获取用户接口返回结果错误tip:" + tip);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return userList;
	}

	/**
	 * 具体 封装用户信息 的方法
	 * 
	 * @param jsonObject
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	private static void djbxJsonFillToUser(JSONObject jsonObject, List<UserSynBean> users) throws Exception {

		// id becomes the user id, emplid the user name, and deptid with descr the organisation. If
		// an element throws partway, the users already added stay in the list that getDjbxUser
		// returns.
		JSONArray array = jsonObject.getJSONArray("data");
		// Starting at -1 with a pre-increment visits indexes 0 to len-1.
		int i = -1;
		for (int len = array.size(); ++i < len;) {
			JSONObject json = array.getJSONObject(i);

			String loginName = json.getString("emplid");
			String groupId = json.getString("deptid");
			String groupName = json.getString("descr");

			UserSynBean user = new UserSynBean();
			user.setUserId(json.getString("id"));
			user.setUserName(loginName);
			user.setSurName(json.getString("lastname"));
			user.setOrganiseId(groupId);
			user.setOrganiseName(groupName);

			user.setMobile(json.getString("phone"));
			user.setEmail(json.getString("emailaddr"));
			String sex = json.getString("sex");
			user.setSex(sex);

			users.add(user);

		}
	}

	/**
	 * 具体 封装组织机构信息 的方法
	 * 
	 * @param jsonObject
	 * @throws Exception
	 */
	private static void djbxJsonFillToGroup(JSONObject jsonObject, List<OrganiseStructSynBean> groups) throws Exception {

		// Reads code, name and parentCode of each element; a missing parentCode throws on equals
		// and ends the page in the caller's catch.
		JSONArray array = jsonObject.getJSONArray("data");
		int i = -1;

		for (int len = array.size(); ++i < len;) {
			JSONObject json = array.getJSONObject(i);
			OrganiseStructSynBean org = new OrganiseStructSynBean();
			org.setOrganiseId(json.getString("code"));
			org.setOrganiseName(json.getString("name"));

			String groupParentId = json.getString("parentCode");
			// 如果parentId是-1，则转换为0，表示根节点
			if (groupParentId.equals("-1")) {
				org.setParentId("0");
			} else {
				org.setParentId(groupParentId);
			}

			groups.add(org);
		}

	}

	/**
	 * 同步组织和用户，并通知集群刷新用户缓存
	 * 
	 * @param groups
	 * @param users
	 * @param map
	 * @throws Exception
	 */
	public void synDjbxOrgUserService(List<OrganiseStructSynBean> groups, List<UserSynBean> users, Map<String, String> map) throws Exception {
		String founderHrLdapPath = null;
		String founderHrAdHost = null;
		if (map != null) {
			founderHrLdapPath = map.get("founderHrLdapPath");
			founderHrAdHost = map.get("founderHrAdHost");
		}

		// 组织架构先同步
		djbxUserSyn.foundadSynOrganiseStruct(founderHrLdapPath, founderHrAdHost, groups);
		djbxUserSyn.foundadSynUserInfosNew(founderHrLdapPath, founderHrAdHost, users);

		Request req = new Request();
		req.setAll(true);
		req.setMessage("同步用户缓存");
		req.setOperator((byte) 5);
		req.setMsgType("sendUserCacheMessage");
		ClusterManager.getInstance().getMsgMgrService().sendAsyncMessage(req);
	}

	/**
	 * 同步kafka部门数据
	 *
	 * @return
	 */
	public List<OrganiseStructSynBean> getGroups(String topic) {
		// Drains the organisation topic with a fresh consumer of the configured group and returns
		// the inserted and updated organisations as beans. Returns null if no consumer can be
		// built or if any record throws.
		KafkaConsumer consumer = null;
		List<OrganiseStructSynBean> groups = FastList.newInstance();
		Map<TopicPartition, OffsetAndMetadata> offsets = new HashMap<>();
		try {
			String group = JEConfig.getValue("djbx.kafka.group");
			consumer = KafkaConsumerFactory.getKafkaConsumer(group);
			if (null == consumer) {
				logger.error("--------------kafka配置初始化失败-----------");
				return null;
			}

			consumer.subscribe(Arrays.asList(topic));

			// Polls until one poll of up to a second returns nothing, so a one-second gap in the
			// topic ends reading for this run.
			while (true) {
				final ConsumerRecords<String, String> records = consumer.poll(Duration.ofMillis(1000));
				logger.error("批次：" + records.count());
				if (records.isEmpty()) {
					break;
				} else {
					for (final ConsumerRecord<String, String> record : records) {
						logger.error("record.topic() " + record.topic());
						logger.error("record.value() " + record.value().toString());
						JSONObject recordJson = JSONObject.parseObject(record.value().toString());
						// Only the after image of a change record is read; a record without one
						// throws, and the whole topic returns null.
						JSONObject json = recordJson.getJSONObject("after");
						String action = json.getString("ACTION");
						if (!"I".equals(action) && !"U".equals(action)) {
							continue;
						}
						OrganiseStructSynBean org = new OrganiseStructSynBean();
						org.setOrganiseId(json.getString("TREE_NODE"));
						org.setOrganiseName(json.getString("DESCR"));
						// Field03 becomes the organisation type in handleGroupListToDb.
						org.setField03("2");
						String groupParentId = json.getString("PARENT_NODE_NAME");
						// 如果parentId是-1，则转换为0，表示根节点
						if (groupParentId.equals("-1")) {
							org.setParentId("0");
						} else {
							org.setParentId(groupParentId);
						}
						groups.add(org);
					}
					// 固定部门
					OrganiseStructSynBean org = new OrganiseStructSynBean();
					org.setOrganiseId("00002");
					org.setOrganiseName("财险销管");
					org.setParentId("0");
					org.setField03("2");
					groups.add(org);

					OrganiseStructSynBean org03 = new OrganiseStructSynBean();
					org03.setOrganiseId("00003");
					org03.setOrganiseName("寿险销管");
					org03.setParentId("0");
					org03.setField03("2");
					groups.add(org03);

					if (records.count() > 0) {
						// Offsets are only noted here; synUserAndOrgData commits them after the
						// caller has stored the groups. If a later batch throws, the method returns
						// null and none of this topic's offsets are committed.
						for (TopicPartition partition : records.partitions()) {
							// position is the offset of the next record to read, so committing it
							// later marks every record of this batch as done.
							offsets.put(partition, new OffsetAndMetadata(consumer.position(partition)));
						}
						logger.error("批次提交");
					}

				}
			}
		}catch (Exception e) {
			logger.error(e.getMessage(),e);
			return null;
	    } finally {
			if (null != consumer) {
				consumer.close();
				logger.error("关闭consumer连接");
			}
		}
		// Reached only after a clean drain, so a failed topic contributes no offsets.
		readOffsets.putAll(offsets);
		return groups;
	}

	/**
	 * 同步kafka用户列表
	 *
	 * @return
	 */
	public List<UserSynBean> getUsers(String topic) {
		// Drains one user topic and returns its records as UserSynBeans. The topic name, compared
		// with the configured cx and sx topics, decides how a record maps. Returns null if no
		// consumer can be built or any record throws.
		KafkaConsumer consumer = null;
		List<UserSynBean> users = FastList.newInstance();
		Map<TopicPartition, OffsetAndMetadata> offsets = new HashMap<>();
		try {
			String group = JEConfig.getValue("djbx.kafka.group");
			consumer = KafkaConsumerFactory.getKafkaConsumer(group);
			if (null == consumer) {
				logger.error("--------------kafka配置初始化失败-----------");
				return null;
			}
			consumer.subscribe(Arrays.asList(topic));
			// Per-call maps of the login names already taken: a repeated login keeps its first
			// record in this call, and later ones are only logged.
			Map<String, String> cxMap = new HashMap<>();
			Map<String, String> sxMap = new HashMap<>();
			Map<String, String> userMap = new HashMap<>();
			while (true) {
				final ConsumerRecords<String, String> records = consumer.poll(Duration.ofMillis(1000));
				logger.error("批次：" + records.count());
				if (records.isEmpty()) {
					break;
				} else {
					for (final ConsumerRecord<String, String> record : records) {
						logger.error("record.topic() " + record.topic());
						logger.error("record.offset() " + record.offset());
						logger.error("record.value() " + record.value().toString());
						JSONObject recordJson = JSONObject.parseObject(record.value().toString());
						JSONObject json = recordJson.getJSONObject("after");
						// EMPLID is the login for the HR topic; the cx and sx branches replace it
						// with JOBNUMBER.
						String loginName = json.getString("EMPLID");
						String action = json.getString("ACTION");
						// 判断是否是财险
						if (JEConfig.getValue("djbx.kafka.cx.topic").equals(topic)) {
							loginName = json.getString("JOBNUMBER");
							if (StringUtils.isBlank(loginName)) {
								logger.error("-----财险数据字段为空----" + JSON.toJSONString(json));
								continue;
							}
							UserSynBean userCx = new UserSynBean();
							// OUT sets userState 2, which handleuserListToDb copies into the
							// CdgState of a matching WF_USER row.
							if ("OUT".equals(action)) {
								userCx.setUserState("2");
							}
							userCx.setUserId(loginName);
							userCx.setUserName(loginName);
							userCx.setSurName(json.getString("NAME"));
							userCx.setOrganiseId("00002");
							userCx.setOrganiseName("财险销管");
							if (null == cxMap.get(loginName)) {
								cxMap.put(loginName, loginName);
								users.add(userCx);
							} else {
								logger.error("--userCx--重复数据---" + loginName);
							}
						} else if (JEConfig.getValue("djbx.kafka.sx.topic").equals(topic)) {
							// The sx branch mirrors the cx branch with organisation 00003.
							UserSynBean userSx = new UserSynBean();
							if ("OUT".equals(action)) {
								userSx.setUserState("2");
							}
							loginName = json.getString("JOBNUMBER");
							if (StringUtils.isBlank(loginName)) {
								logger.error("-----寿险数据字段为空----" + JSON.toJSONString(json));
								continue;
							}
							userSx.setUserId(loginName);
							userSx.setUserName(loginName);
							userSx.setSurName(json.getString("NAME"));
							userSx.setOrganiseId("00003");
							userSx.setOrganiseName("寿险销管");
							if (null == sxMap.get(loginName)) {
								sxMap.put(loginName, loginName);
								users.add(userSx);
							} else {
								logger.error("--userCx--重复数据---" + loginName);
							}
						} else {
							String groupId = json.getString("GROUPID");
							String groupName = json.getString("GROUP_DESCR");
							String DEPTID = json.getString("DEPTID");
							String DEPT_DESCR = json.getString("DEPT_DESCR");
							String COMPANY = json.getString("COMPANY");
							String COMPANY_DESCR = json.getString("COMPANY_DESCR");
							String status = json.getString("HR_STATUS");// 状态 1在职，0离职
							if (StringUtils.isBlank(loginName)) {
								logger.error("-----数据字段为空----" + JSON.toJSONString(json));
								continue;
							}
							UserSynBean user = new UserSynBean();
							// Action D or HR_STATUS 0 each set state 2; any other record leaves
							// the state unset.
							if ("D".equals(action)) {
								user.setUserState("2");
							}
							if ("0".equals(status)) {// 离职
								user.setUserState("2");
							}
							// The organisation is the first pair whose id and name are both
							// present, tried in the order group, department, company. A record
							// with GROUPID but no GROUP_DESCR falls through to the department
							// pair.
							if (StringUtils.isNotBlank(groupId) && StringUtils.isNotBlank(groupName)) {
								user.setOrganiseId(groupId);
								user.setOrganiseName(groupName);
							} else if (StringUtils.isNotBlank(DEPTID) && StringUtils.isNotBlank(DEPT_DESCR)) {
								user.setOrganiseId(DEPTID);
								user.setOrganiseName(DEPT_DESCR);
							} else {
								user.setOrganiseId(COMPANY);
								user.setOrganiseName(COMPANY_DESCR);
							}

							user.setUserId(loginName);
							user.setUserName(loginName);
							user.setSurName(json.getString("LAST_NAME"));

							if (null == userMap.get(loginName)) {
								userMap.put(loginName, loginName);
								users.add(user);
							} else {
								logger.error("--userCx--重复数据---" + loginName);
							}
						}

					}
					if (records.count() > 0) {
						// As in getGroups, offsets are committed only after handleuserListToDb
						// has stored the users; a later exception returns null and commits none.
						for (TopicPartition partition : records.partitions()) {
							offsets.put(partition, new OffsetAndMetadata(consumer.position(partition)));
						}
						logger.error("批次提交");
					}
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;
		} finally {
			if (null != consumer) {
				consumer.close();
				logger.error("关闭consumer连接");
			}
		}
		readOffsets.putAll(offsets);
		return users;
	}

	/***
	 * 将组织架构数据 插入/更新 数据库
	 * 
	 * @param organiseStructlist
	 */
	public synchronized boolean handleGroupListToDb(List<OrganiseStructSynBean> organiseStructlist) {
		// Splits the incoming groups into updates of rows already present, keyed by organisation
		// id, and inserts of new rows with fixed defaults. It then writes them and recomputes
		// parent ids. Returns false after logging if any step throws, which stops
		// synUserAndOrgData from committing offsets. The method is synchronized on this instance.
		try {
			List<OrganiseStructInfo> dblistInfos = uhservice.findAllOrganises();
			List<OrganiseStructInfo> insertinfoList = new ArrayList<OrganiseStructInfo>();
			List<OrganiseStructInfo> updateinfoList = new ArrayList<OrganiseStructInfo>();

			// With an empty table every group is an insert, so no lookup map is built.
			if (isNull(dblistInfos)) {
				int i = -1;
				for (int len = organiseStructlist.size(); ++i < len;) {
					OrganiseStructSynBean m_ognstru = organiseStructlist.get(i);
					OrganiseStructInfo info = new OrganiseStructInfo();
					info.setOrganiseId(m_ognstru.getOrganiseId());
					info.setOrganiseName(m_ognstru.getOrganiseName());
					info.setParentId(m_ognstru.getParentId());
					info.setDirectoryTier("");
					info.setDirectoryFlag("");
					info.setIsSystemDefault("1");
					info.setIsDeleted("0");
					info.setContainNum(0);
					info.setPolicyId("00000000000000000000000000000000");
					info.setIsAllowOther("1");
					info.setUid("5555555555");
					info.setGUID("5555555555");
					info.setOrgtype(m_ognstru.getField03());

					// DN and Field05 are set only when Field01 carries a value; getGroups never
					// sets Field01.
					if (StringUtils.isNotBlank(m_ognstru.getField01())) {
						info.setDN(m_ognstru.getField01());
						info.setField05(m_ognstru.getField02());
					}
					insertinfoList.add(info);
				}
			} else {
				Map<String, OrganiseStructInfo> dbmapinfos = new HashMap<String, OrganiseStructInfo>();

				int i = -1;
				for (int len = dblistInfos.size(); ++i < len;) {
					OrganiseStructInfo groupInfo = dblistInfos.get(i);
					// Keyed by organisation id; if the table holds the same id twice, the later
					// row is the one updated.
					dbmapinfos.put(groupInfo.getOrganiseId(), groupInfo);
				}

				for (OrganiseStructSynBean m_ognstru : organiseStructlist) {
					OrganiseStructInfo info = dbmapinfos.get(m_ognstru.getOrganiseId());
					// The loaded row object itself is changed and queued, so fields not set here
					// keep their stored values.
					if (info != null) {
						info.setOrganiseId(m_ognstru.getOrganiseId());
						info.setOrganiseName(m_ognstru.getOrganiseName());
						info.setParentId(m_ognstru.getParentId());
						info.setGUID("5555555555");
						info.setOrgtype(m_ognstru.getField03());
						if (StringUtils.isNotBlank(m_ognstru.getField01())) {
							info.setDN(m_ognstru.getField01());
							info.setField05(m_ognstru.getField02());
						}
						updateinfoList.add(info);
					} else {
						info = new OrganiseStructInfo();
						info.setOrganiseId(m_ognstru.getOrganiseId());
						info.setOrganiseName(m_ognstru.getOrganiseName());
						info.setParentId(m_ognstru.getParentId());
						info.setDirectoryTier("");
						info.setDirectoryFlag("");
						info.setIsSystemDefault("1");
						info.setIsDeleted("0");
						info.setContainNum(0);
						info.setPolicyId("00000000000000000000000000000000");
						info.setIsAllowOther("1");
						info.setUid("5555555555");
						info.setGUID("5555555555");
						info.setOrgtype(m_ognstru.getField03());

						if (StringUtils.isNotBlank(m_ognstru.getField01())) {
							info.setDN(m_ognstru.getField01());
							info.setField05(m_ognstru.getField02());
						}
						insertinfoList.add(info);
					}
				}
			}

			// Updates are written before inserts, and parent ids are recomputed only after both.
			if (!isNull(updateinfoList)) {
				uhservice.updateOrganiseStructInfoList(updateinfoList);
			}
			if (!isNull(insertinfoList)) {
				uhservice.insertOrganiseStructInfoList(insertinfoList);
			}

			// 更新组织的parentId
			uhservice.updateOrganisePid();
		} catch (Exception e) {
			logger.error("同步组织架构信息出错：" + e.getMessage(), e);
			return false;
		}
		return true;
	}

	/***
	 * 将用户数据 插入/更新 数据库
	 * 
	 * @param userslist
	 */
	public synchronized boolean handleuserListToDb(List<UserSynBean> userslist) {

		// Matches the users against the LDAP user table, the WF_USER table and both
		// user-organisation relation tables, then promotes users found in the AD-to-local set.
		// Users whose organisation is not in getGroupInfos are skipped throughout. Returns false
		// if reading or writing throws; the inner catch only gives write failures their own log
		// text.
		try {
			// A null setting becomes empty, so passwords are copied only when the setting is
			// exactly 1.
			String depponFlag = StringUtils.defaultString(JEConfig.getValue("deppon.dataSync.page"));

			List<User> ldapUserlist = uhservice.getUserList("LDAP_WF_USER", null);// 获取ldap用户列表
			Map<String, User> ldapUserMap = new HashMap<String, User>();// 保存ldap用户信息
			Map<String, User> wfUserMap = new HashMap<String, User>();// 保存本地系统用户信息
			Map<String, User> wfAdToLocalUserMap = new HashMap<String, User>();// 保存本地系统用户信息(adToLocal)
			List<User> insertAdToLocalUserList = new ArrayList<User>();
			List<Re_User_OrganiseInfo> inReAdToLocalUserinfoList = new ArrayList<Re_User_OrganiseInfo>();
			List<User> insertinfoList = new ArrayList<User>();
			List<User> updateinfoList = new ArrayList<User>();
			List<Re_User_OrganiseInfo> insertReuserinfoList = new ArrayList<Re_User_OrganiseInfo>();
			List<Re_User_OrganiseInfo> inReuserinfoList = new ArrayList<Re_User_OrganiseInfo>();
			List<Re_User_OrganiseInfo> inLdapReuserinfoList = new ArrayList<Re_User_OrganiseInfo>();
			List<Re_User_OrganiseInfo> updateReuserinfoList = new ArrayList<Re_User_OrganiseInfo>();
			List<User> updatewfinfoList = new ArrayList<User>();
			List<Re_User_OrganiseInfo> updatewfReuserinfoList = new ArrayList<Re_User_OrganiseInfo>();

			Map<String, OrganiseStructInfo> organiseMap = uhservice.getGroupInfos();

			List<String> notGroupUser = new ArrayList<String>();
			// 如果LDAP库中没有同步过任何用户，则直接添加用户
			if (isNull(ldapUserlist)) {
				int i = -1;
				for (int len = userslist.size(); ++i < len;) {
					UserSynBean synUser = userslist.get(i);
					if (organiseMap.get(synUser.getOrganiseId()) == null) {
						String log = "当前用户没有从数据库中找到所属组织，用户id：" + synUser.getUserId() + ",用户所属组织id:" + synUser.getOrganiseId();
						logger.error(log);
						notGroupUser.add(synUser.getUserId());
						continue;
					}

					User user = new User();
					user.setUserId(synUser.getUserId());
					user.setUserName(synUser.getUserName());
					user.setSurName(synUser.getSurName());
					user.setEmail(synUser.getEmail());
					setLevelRole(user);
					user.setOrganiseId(synUser.getOrganiseId());
					if (StringUtils.isNotBlank(synUser.getField02())) {
						user.setDn(synUser.getField02());
						user.setADHost(synUser.getField03());
						user.setReserveField13(synUser.getField03());

					}
					proUserInfo(user, organiseMap);// 处理各种普通属性
					user.setReserveField25("0");
					user.setReserveField30(sdf.format(new Date()));
					insertinfoList.add(user);
					// 特殊处理，密码接口会返回，直接设置用户密码
					if (depponFlag.intern() == "1".intern()) {
						user.setPassword(synUser.getPassword());
					}

					Re_User_OrganiseInfo reuserInfo = new Re_User_OrganiseInfo();
					// Each new relation row gets a fresh UUID; the update rows built later leave
					// the id unset.
					reuserInfo.setId(CDGUtil.getUuid());
					reuserInfo.setUserID(user.getUserId());
					reuserInfo.setUserEnterID(user.getUserName());
					reuserInfo.setUserName(user.getSurName());
					reuserInfo.setOrganiseID(synUser.getOrganiseId());
					reuserInfo.setOrganiseName(synUser.getOrganiseName());
					
					reuserInfo.setField01(user.getADHost());
					reuserInfo.setField02(user.getDn());

					insertReuserinfoList.add(reuserInfo);
				}

			} else {// 开始筛选哪些需要更新，哪些需要新增
					// 初始化LDAP中存在的用户
				int i = -1;
				for (int len = ldapUserlist.size(); ++i < len;) {
					User user = ldapUserlist.get(i);
					// Every existing-user map is keyed by user name, which is the login taken from
					// the sync record.
					ldapUserMap.put(user.getUserName(), user);
				}

				// 初始化系统存在的用户
				List<User> wfUserlist = uhservice.getUserList("WF_USER", " UserType = '2' OR X400='2'");// 获取系统用户
				if (!isNull(wfUserlist)) {
					for (int i1 = -1, len1 = wfUserlist.size(); ++i1 < len1;) {
						User user = wfUserlist.get(i1);
						wfUserMap.put(user.getUserName(), user);
					}
				}

				// 初始化系统ADToLocal用户
				List<User> adToLoclwfUserlist = uhservice.getAdToLocalUserList("WF_USER");// 获取系AdToLocal用户
				if (!isNull(adToLoclwfUserlist)) {
					for (User user : adToLoclwfUserlist) {
						wfAdToLocalUserMap.put(user.getUserName(), user);
					}
				}

				// Both relation maps are keyed by user name and are only tested for a row's
				// presence, which decides update versus insert.
				Map<String, String> reUserMap = uhservice.getReUserOrganise2("Re_User_Organise");// 获取系统所有用户关系信息

				Map<String, String> ldapReUserMap = uhservice.getReUserOrganise2("LDAP_Re_User_Organise");// 获取系统LDAP所有用户关系信息

				// 循环判断同步的用户是否存在于LDAP或者系统中，存在和不存在需要分别处理
				for (int i1 = -1, len1 = userslist.size(); ++i1 < len1;) {
					UserSynBean synUser = userslist.get(i1);
					// 筛选出所有有所属组织的用户
					if (null == organiseMap.get(synUser.getOrganiseId())) {
						String log = "当前用户没有从数据库中找到所属组织，用户id：" + synUser.getUserName() + ",用户所属组织id:" + synUser.getOrganiseId();
						logger.error(log);
						continue;
					}

					// remove rather than get, so an existing row is matched by at most one entry
					// of the list.
					User user = wfUserMap.remove(synUser.getUserName());
					if (user != null) {
						user.setUserName(synUser.getUserName());
						user.setSurName(synUser.getSurName());
						user.setEmail(synUser.getEmail());
						user.setOrganiseId(synUser.getOrganiseId());
						// CdgState takes the sync state, so a leaver marked 2 by getUsers is
						// recorded on the WF_USER row; the LDAP row below gets no state from the
						// sync.
						user.setCdgState(synUser.getUserState());
						// 每次同步 都更新 用户 dn信息
						if (StringUtils.isNotBlank(synUser.getField02())) {
							user.setDn(synUser.getField02());
							user.setADHost(synUser.getField03());
							user.setReserveField13(synUser.getField03());
						}
						user.setGuid("55555555");
						setLevelRole(user);
						// 特殊处理，密码接口会返回，直接设置用户密码
						if (depponFlag.intern() == "1".intern()) {
							user.setPassword(synUser.getPassword());
						}
						if (user.getReserveField30() == null || user.getReserveField30().intern() == "".intern()) {
							user.setReserveField30(sdf.format(new Date()));
						}
						updatewfinfoList.add(user);

						// 更新用户对应关系
						String groupId = reUserMap.get(user.getUserName());
						if (groupId != null) {

							Re_User_OrganiseInfo reuserInfo = new Re_User_OrganiseInfo();
							reuserInfo.setUserID(user.getUserId());
							reuserInfo.setUserEnterID(user.getUserName());
							reuserInfo.setUserName(user.getSurName());
							reuserInfo.setOrganiseID(synUser.getOrganiseId());
							reuserInfo.setOrganiseName(synUser.getOrganiseName());
							reuserInfo.setField01(user.getADHost());
							reuserInfo.setField02(user.getDn());
							updatewfReuserinfoList.add(reuserInfo);
						} else {
							Re_User_OrganiseInfo reuserInfo = new Re_User_OrganiseInfo();
							reuserInfo.setId(CDGUtil.getUuid());
							reuserInfo.setUserID(user.getUserId());
							reuserInfo.setUserEnterID(user.getUserName());
							reuserInfo.setUserName(user.getSurName());
							reuserInfo.setOrganiseID(synUser.getOrganiseId());
							reuserInfo.setOrganiseName(synUser.getOrganiseName());
							reuserInfo.setField01(user.getADHost());
							reuserInfo.setField02(user.getDn());
							inReuserinfoList.add(reuserInfo);
						}
					}

					// A user found in LDAP is updated there and the loop moves on. One found only
					// in WF_USER falls through to the insert below, so it also gets an LDAP row.
					user = ldapUserMap.remove(synUser.getUserName());
					if (user != null) {// LDAP中已存在，更新LDAP用户表
						user.setUserName(synUser.getUserName());
						user.setSurName(synUser.getSurName());
						user.setEmail(synUser.getEmail());
						user.setOrganiseId(synUser.getOrganiseId());
						// 每次同步 都更新 用户 dn信息

						if (StringUtils.isNotBlank(synUser.getField02())) {
							user.setDn(synUser.getField02());
							user.setADHost(synUser.getField03());
							user.setReserveField13(synUser.getField03());

						}

						user.setGuid("55555555");
						setLevelRole(user);
						// 特殊处理，密码接口会返回，直接设置用户密码
						if (depponFlag.intern() == "1".intern()) {
							user.setPassword(synUser.getPassword());
						}
						if (user.getReserveField30() == null || user.getReserveField30().intern() == "".intern()) {
							user.setReserveField30(sdf.format(new Date()));
						}
						updateinfoList.add(user);

						String groupId = ldapReUserMap.get(user.getUserName());
						if (groupId != null) {
							Re_User_OrganiseInfo reuserInfo = new Re_User_OrganiseInfo();
							reuserInfo.setUserID(user.getUserId());
							reuserInfo.setUserEnterID(user.getUserName());
							reuserInfo.setUserName(user.getSurName());
							reuserInfo.setOrganiseID(synUser.getOrganiseId());
							reuserInfo.setOrganiseName(synUser.getOrganiseName());
							reuserInfo.setField01(user.getADHost());
							reuserInfo.setField02(user.getDn());
							updateReuserinfoList.add(reuserInfo);
						} else {
							Re_User_OrganiseInfo reuserInfo = new Re_User_OrganiseInfo();
							reuserInfo.setId(CDGUtil.getUuid());
							reuserInfo.setUserID(user.getUserId());
							reuserInfo.setUserEnterID(user.getUserName());
							reuserInfo.setUserName(user.getSurName());
							reuserInfo.setOrganiseID(synUser.getOrganiseId());
							reuserInfo.setOrganiseName(synUser.getOrganiseName());
							reuserInfo.setField01(user.getADHost());
							reuserInfo.setField02(user.getDn());
							inLdapReuserinfoList.add(reuserInfo);
						}
						continue;
					}

					// 到这里可以确定是新增用户
					user = new User();
					user.setUserId(synUser.getUserId());
					user.setUserName(synUser.getUserName());
					user.setSurName(synUser.getSurName());
					user.setEmail(synUser.getEmail());
					user.setOrganiseId(synUser.getOrganiseId());
					if (StringUtils.isNotBlank(synUser.getField02())) {
						user.setDn(synUser.getField02());
						user.setADHost(synUser.getField03());
						user.setReserveField13(synUser.getField03());

					}
					proUserInfo(user, organiseMap);
					setLevelRole(user);
					user.setReserveField25("0");
					user.setReserveField30(sdf.format(new Date()));
					insertinfoList.add(user);
					// 特殊处理，密码接口会返回，直接设置用户密码
					if (depponFlag.intern() == "1".intern()) {
						user.setPassword(synUser.getPassword());
					}
					Re_User_OrganiseInfo reuserInfo = new Re_User_OrganiseInfo();
					reuserInfo.setId(CDGUtil.getUuid());
					reuserInfo.setUserID(user.getUserId());
					reuserInfo.setUserEnterID(user.getUserName());
					reuserInfo.setUserName(user.getSurName());
					reuserInfo.setOrganiseID(synUser.getOrganiseId());
					reuserInfo.setOrganiseName(synUser.getOrganiseName());
					reuserInfo.setField01(user.getADHost());
					reuserInfo.setField02(user.getDn());

					insertReuserinfoList.add(reuserInfo);

				}

			}

			try {
				// Writes run in a fixed order: first LDAP users, then relation inserts for both
				// relation tables, then LDAP relation updates, and last WF_USER users and their
				// relation updates. A throw stops the remaining writes.
				if (!isNull(updateinfoList)) {
					logger.error("--UPDATE-LDAP_WF_USER----" + updateinfoList.size());
					uhservice.updateWfUserList("LDAP_WF_USER", updateinfoList);
				}

				if (!isNull(insertinfoList)) {
					logger.error("--INSERT-LDAP_WF_USER----" + insertinfoList.size());
					uhservice.insertWfUserList("LDAP_WF_USER", insertinfoList);

				}

				// LDAP
				if (!isNull(insertReuserinfoList)) {
					logger.error("--INSERT-LDAP_Re_User_Organise----" + insertReuserinfoList.size());
					uhservice.insertReUserOrganiseInfoList("LDAP_Re_User_Organise", insertReuserinfoList);
				}

				if (!isNull(inReuserinfoList)) {
					logger.error("--INSERT-Re_User_Organise----" + inReuserinfoList.size());
					uhservice.insertReUserOrganiseInfoList("Re_User_Organise", inReuserinfoList);
				}

				if (!isNull(inLdapReuserinfoList)) {
					logger.error("--INSERT*******LDAP_Re_User_Organise----" + inLdapReuserinfoList.size());
					uhservice.insertReUserOrganiseInfoList("LDAP_Re_User_Organise", inLdapReuserinfoList);
				}

				if (!isNull(updateReuserinfoList)) {
					logger.error("--UPDATE-LDAP_Re_User_Organise----" + updateReuserinfoList.size());
					uhservice.updateReUserOrganiseInfoList("LDAP_Re_User_Organise", updateReuserinfoList);
				}

				if (!isNull(updatewfinfoList)) {
					logger.error("--UPDATE-WF_USER----" + updatewfinfoList.size());
					uhservice.updateWfUserList("WF_USER", updatewfinfoList);
				}

				if (!isNull(updatewfReuserinfoList)) {
					logger.error("--UPDATE-Re_User_Organise----" + updatewfReuserinfoList.size());
					uhservice.updateReUserOrganiseInfoList("Re_User_Organise", updatewfReuserinfoList);
				}

				List<String> insertRoleUserIds = new ArrayList<>();
				List<String> deleteRoleUserIds = new ArrayList<>();
				// 筛选同步过来的用户是否在ADtoLocal中存在，存在则需要转后台正式用户，需要验证角色等
				for (UserSynBean userSyn : userslist) {
					// 跳过没有所属组织的用户
					if (organiseMap.get(userSyn.getOrganiseId()) == null) {
						String log = "当前用户没有从数据库中找到所属组织，用户id：" + userSyn.getUserId() + ",用户所属组织id:" + userSyn.getOrganiseId();
						logger.error(log);
						continue;
					}
					User user = wfAdToLocalUserMap.remove(userSyn.getUserName());
					if (user != null) {
						User insertUser = new User();
						insertUser.setUserId(userSyn.getUserId());
						insertUser.setUserName(userSyn.getUserName());
						insertUser.setSurName(userSyn.getSurName());
						insertUser.setEmail(userSyn.getEmail());
						setLevelRole(insertUser);
						insertUser.setOrganiseId(userSyn.getOrganiseId());
						if (StringUtils.isNotBlank(userSyn.getField02())) {
							insertUser.setDn(userSyn.getField02());
							insertUser.setADHost(userSyn.getField03());
							insertUser.setReserveField13(userSyn.getField03());

						}
						// proUserInfo runs first, so the values copied from the local row below
						// overwrite its policy id and ReserveField20 defaults.
						proUserInfo(insertUser, organiseMap);

						insertUser.setPolicyId(user.getPolicyId());
						insertUser.setUserSign(user.getUserSign());
						insertUser.setReserveField30(sdf.format(new Date()));
						insertUser.setReserveField20(user.getReserveField20());
						insertAdToLocalUserList.add(insertUser);
						// 对应关系
						Re_User_OrganiseInfo reuserInfo = new Re_User_OrganiseInfo();
						reuserInfo.setId(CDGUtil.getUuid());
						reuserInfo.setUserID(insertUser.getUserId());
						reuserInfo.setUserEnterID(insertUser.getUserName());
						reuserInfo.setUserName(insertUser.getSurName());
						reuserInfo.setOrganiseID(userSyn.getOrganiseId());
						reuserInfo.setOrganiseName(userSyn.getOrganiseName());
						reuserInfo.setField01(insertUser.getADHost());
						reuserInfo.setField02(insertUser.getDn());
						inReAdToLocalUserinfoList.add(reuserInfo);
						// 转正式权限
						deleteRoleUserIds.add(user.getUserId());
						insertRoleUserIds.add(userSyn.getUserId());
					}
				}
				if (!isNull(insertAdToLocalUserList)) {
					// The new rows are inserted into WF_USER and marked active in the LDAP table;
					// they then get relation rows, and the WF role by sync user id.
					uhservice.insertWfUserList("WF_USER", insertAdToLocalUserList);
					uhservice.updateActiveUser("LDAP_WF_USER", insertAdToLocalUserList);
				}

				if (!isNull(inReAdToLocalUserinfoList)) {
					uhservice.insertReUserOrganiseInfoList("Re_User_Organise", inReAdToLocalUserinfoList);
				}

				if (!isNull(insertRoleUserIds)) {
					userDao.addWFRole(insertRoleUserIds);
				}

			} catch (Exception e) {
				logger.error("同步用户信息出错：原因插入、更新数据问题导致:" + e.getMessage(), e);
				return false;
			}

		} catch (Exception e) {
			logger.error("同步用户信息出错：" + e.getMessage(), e);
			return false;
		}
		return true;
	}

	/**
	 * Gives a user with a blank permission level the value 1; a level already set is kept.
	 */
	public void setLevelRole(User user) {
		if (StringUtils.isBlank(user.getCdgpermission())) {// 如果当前密集级别为空就设置为普通，1
			user.setCdgpermission("1");
		}
	}

	/**
	 * Fills the defaults of a user about to be inserted: the error count from Constant, user type
	 * 2, states 0 and other fixed values. The create type comes from foundersyncontrolflag, and
	 * the policy id comes from the user's organisation.
	 */
	private void proUserInfo(User user, Map<String, OrganiseStructInfo> organiseMap) {
		user.setErrorCount(Constant.instance.SYSTEMERRORCOUNT);// 登录错误最大次数
		user.setUserType("2");
		user.setOfficeTel("2");
		user.setOpenWhich(1);
		user.setSecretLevel("1");
		if (user.getCdgpermission() == null) {
			user.setCdgpermission("1");
		}
		user.setBindClient("1");
		user.setLimitGroupVisit("1");
		user.setReserveField06("0");// 时间组id
		user.setReserveField16("0");// 黑名单
		user.setOrder(1);
		user.setReserveField20("1");
		user.setCdgState("0");
		String foundersyncontrolflag = JEConfig.getValue("foundersyncontrolflag");
		if (foundersyncontrolflag != null && "1".equals(foundersyncontrolflag)) {
			// 2操作员添加，4域添加
			user.setCreateType("2");
		} else {
			user.setCreateType("4");
		}

		// A user with no organisation id, or whose organisation has a blank policy id, gets the
		// fixed default policy id.
		if (user.getOrganiseId() != null) {
			try {
				OrganiseStructInfo organiseStructInfo = organiseMap.get(user.getOrganiseId());
				if (organiseStructInfo != null && StringUtils.isNotBlank(organiseStructInfo.getPolicyId())) {
					user.setPolicyId(organiseStructInfo.getPolicyId());
				} else {
					user.setPolicyId("00000000000000000000000000000000");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			user.setPolicyId("00000000000000000000000000000000");
		}
		user.setGuid("55555555");
		user.setStates(new Integer(0).toString());
	}

	/**
	 * True for null or empty, so the batch writes above are skipped for empty lists.
	 */
	public <T> boolean isNull(List<T> list) {
		if (list == null || list.size() == 0) {
			return true;
		}
		return false;
	}
}
