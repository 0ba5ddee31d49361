/*
 * Manages temporary permission rows for an object. Each row belongs to one person (unit type 1) or
 * one organisation (unit type 2) and holds a permission string of '0'/'1' flags. add and add_1
 * create rows with a read-only permission and open-ended limits, cdgAuthorize changes their flags,
 * setDetail changes the read count and time window, and del or delTempPers remove them, each call
 * using a new CDGTempPermissionsDao. Organisation rows store the organisation id as the unit name,
 * so getPerVos maps it back to a name and integrateG compares it to organisation ids. The
 * getNoPer* and getTempNoPerGroups methods list candidates that do not yet hold a row for the
 * object.
 */
package com.evtario.batchApp.model;

import com.evtario.batchApp.bean.CDGTempPermissionsInfo;
import com.evtario.batchApp.dao.CDGTempPermissionsDao;
import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.user.UserDao;
import com.evtario.model.document.PermissionTypeModel;
import com.evtario.model.relation.Re_User_OrganiseModel;
import com.evtario.model.user.OrganiseStructModel;
import com.evtario.model.user.UserModel;
import com.evtario.util.CDGUtil;
import com.evtario.vo.document.CDGPermissionVo;
import com.org.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CDGTempPermissionsModel {
	
	// 根据用户名取得所有临时权限VO
	public static List<CDGPermissionVo> getPerVos(String userName)throws Exception{
		
		// The userName argument is used as the object id, and no unit-name filter is set; 99 is
		// neither 1 nor 2, so rows of both unit types are returned.
		List<CDGTempPermissionsInfo> list = findTempPers(userName,null,99);
		
		//构造返回数组和VO
		List<CDGPermissionVo> returnList = new ArrayList<CDGPermissionVo>();
		for(int i = 0;i < list.size();i ++){
			CDGTempPermissionsInfo info = list.get(i);
			
			CDGPermissionVo vo = new CDGPermissionVo();
			vo.setAccreditId(info.getAccreditId());
			vo.setPermission(info.getPermission());
			// Organisation rows keep the organisation id in the unit name (see add_1), so it is
			// mapped back to a display name here.
			if(info.getUnitType() == 2){ // 单元类型,1:人员,2:组织
				// 得到组织姓名
				vo.setUnitName(OrganiseStructModel.getNameById(info.getUnitName()));
			}else{
				vo.setUnitName(info.getUnitName());
			}
			vo.setUnitType(info.getUnitType());
			vo.setPermissionId(info.getPermissionId());
			vo.setReadTimes(info.getReadTimes());
			vo.setStartTime(info.getStartTime());
			vo.setEndTime(info.getEndTime());
			// Any unit type other than 1 gets the organisation label key.
			if(info.getUnitType() == 1){
				vo.setUnitTypeName("zzry.yh");
			}else{
				vo.setUnitTypeName("zzry.yhz");
			}
			returnList.add(vo);
		}
		
		return returnList;
	}
	
	/**
	 * Each perchecks entry has the form "permissionId|position|checked". The distinct ids are
	 * collected first; then each row is loaded, every entry for its id is applied to its
	 * permission string, and the row is written back once. Person rows whose unit name equals
	 * authorName are left unchanged.
	 */
	public static void cdgAuthorize(String[] perchecks,int dirOrFile,String operator,String ip,String authorName,String cdgfileId) throws Exception{
		// A set, so a row named by several entries (one per flag) is loaded and saved only once.
		Set<String> set = new HashSet<String>();
		if(perchecks != null){
			for(int i=0; i<perchecks.length; i++){
				//用这个来分切出权限id位置和对勾
				String[] peridAndPos = CDGUtil.splitStrings(perchecks[i], "|");
				String perid = peridAndPos[0];
				
				//添加到set中
				set.add(perid);
			}
			
			Iterator iterator = set.iterator();
			while(iterator.hasNext()){
				String peridUnique = (String)iterator.next();
				CDGTempPermissionsInfo info = CDGTempPermissionsModel.findPer(peridUnique);
				//授权人本人的人员权限不需要授权
				if(info.getUnitName().equals(authorName) && info.getUnitType() == 1){
					
				}else{
					// Entries are split again here; only this pass reads the position and checked
					// parts, so each entry needs all three.
					for(int i=0; i<perchecks.length; i++){
						//分切出权限id位置和对勾
						String[] peridAndPos = CDGUtil.splitStrings(perchecks[i], "|");
						String perid = peridAndPos[0];
						String pos = peridAndPos[1];
						String hasChecked = peridAndPos[2];
						
						if(peridUnique.equals(perid)){
							// Changes build up on the same info object, e.g. entries "7|0|1" and
							// "7|2|0" applied to "0000" give "1000".
							info = toAPer(info,peridUnique,pos,hasChecked);
						}
					}
					// 授权
					cdgAuthorize_1(info,dirOrFile,operator,ip);
				}
			}
		}
	}

	/**
	 * Writes only the Permission column of the row matched by PermissionId.
	 */
	private static void cdgAuthorize_1(CDGTempPermissionsInfo info, int dirOrFile, String operator, String ip) throws Exception {
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
		Map setM = new HashMap();
		setM.put("Permission", info.getPermission());
		Map updateM = new HashMap();
		updateM.put("PermissionId", info.getPermissionId());
		dao.update(setM, updateM);
	}

	private static CDGTempPermissionsInfo toAPer(
			CDGTempPermissionsInfo info, String peridUnique, String pos, String hasChecked) throws Exception{
		
		StringBuilder permissionString = new StringBuilder(info.getPermission());
		// Any checked value other than "1" clears the flag. For example, pos "2" with "1" on
		// "0000" gives "0010". A pos outside the string throws StringIndexOutOfBoundsException,
		// and a non-numeric pos throws NumberFormatException.
		if("1".equals(hasChecked)){
			permissionString.setCharAt(Integer.parseInt(pos), '1');
		}else{
			permissionString.setCharAt(Integer.parseInt(pos), '0');
		}
		info.setPermission(permissionString.toString());
		
		return info;
	}

	/**
	 * Sets the read times, start time and end time of the temporary permission.
	 */
	public static void setDetail(String permissionId, String readTimes, String startTime, String endTime,String dirOrFile) throws Exception{
		// Values are stored as given on the row matched by PermissionId; add_1 writes "-1" and a
		// wide date range as the unrestricted defaults.
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
			Map setM = new HashMap();
			setM.put("ReadTimes", readTimes);
			setM.put("StartTime", startTime);
			setM.put("EndTime", endTime);
			Map updateM = new HashMap();
			updateM.put("PermissionId", permissionId);
			dao.update(setM, updateM);
	}
	
	// 从临时权限表中选出objId为ObjId的记录；userName不为空时按unitName过滤，type为1(人员)或2(组织)时按unitType过滤
	private static List<CDGTempPermissionsInfo> findTempPers(String ObjId,
			String userName, int type) throws Exception {
		
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
		Map map = new HashMap();
		
		if(userName != null && !"".equals(userName)){
			map.put("UnitName", userName);
		}
		if(type == 1 || type == 2){
			map.put("UnitType", new Integer(type));
		}
		// ObjId is always set, so results are limited to one object.
		map.put("ObjId", ObjId);
		
		List<CDGTempPermissionsInfo> list = dao.findByPrecise(map);
		
		return list;
	}
	
	// 取得文件ID，用户名，组织机构ID，密级为参数的没有临时权限表的用户
	public User[] getNoPerTempUsers(String userName,String OrganiseId,String objId,String loginUserName)throws Exception {
			
		String secretlevel = "";
		try{
			// The login user's secret level is passed to the user lookup together with the name
			// and organisation filters.
			secretlevel = BatchAppModel.getSec(loginUserName);
			
			UserModel uModel = new UserModel();
			List<User> usersU =uModel.findUserByOrganiseId(userName, OrganiseId, secretlevel);
			// Person rows for the object; integrate removes those users and the login user from
			// the candidates.
			List<CDGTempPermissionsInfo> usersP = getUnits(objId, 1);
			return integrate(usersU,usersP,loginUserName);
		}catch(Exception e){
			throw e;
		}
	}
	
	public User[] getNoPerTempUsersException(String userName,String OrganiseId,String cdgfileId,String secretlevel,String loginUserName)throws Exception {
		
	    try{
			// The secretlevel argument is replaced by the login user's level before use, and the
			// lookup uses findUserByOrganiseId2.
			secretlevel = BatchAppModel.getSec(loginUserName);
	    	
	    	UserModel uModel = new UserModel();
			List<User> usersU =uModel.findUserByOrganiseId2(userName, OrganiseId, secretlevel);
			List<CDGTempPermissionsInfo> usersP = getUnits(cdgfileId, 1);
			return integrate(usersU,usersP,loginUserName);
	    }catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * 取得初始化和搜索后的组
	 * @param objId
	 * @param searchGroupName
	 * @param loginUserName
	 * @return
	 * @throws Exception
	 */
	public OrganiseStructInfo[] getTempNoPerGroups(String objId, String searchGroupName, String loginUserName) throws Exception {
		
		OrganiseStructModel uModel = new OrganiseStructModel();
		UserDao userDao = new UserDao();
        User info= userDao.findUserById(loginUserName);
        List<OrganiseStructInfo> usersU =new ArrayList<OrganiseStructInfo>();
		// Groups found for the search name.
		List<OrganiseStructInfo> list = uModel.getAllGroups(searchGroupName);
		// When the login user exists, userGroupsSort runs once per organisation the user belongs
		// to, filling usersU before the rest of list is appended; otherwise usersU ends up as list
		// alone.
		if (info!=null) {
            Re_User_OrganiseModel re_User_OrganiseModel=new Re_User_OrganiseModel();
            ArrayList<Re_User_OrganiseInfo> re_User_OrganiseList=(ArrayList<Re_User_OrganiseInfo>)re_User_OrganiseModel.getListByUserId(info.getUserId());
            if (re_User_OrganiseList!=null&&re_User_OrganiseList.size()>0) {
                for (int i = 0; i <re_User_OrganiseList.size(); i++) {
                    Re_User_OrganiseInfo re_User_OrganiseInfo=re_User_OrganiseList.get(i);
                    uModel.userGroupsSort(usersU,list, re_User_OrganiseInfo.getOrganiseID());
                }
            }
        }
		usersU.addAll(list);
		// Organisation rows for the object; groups that already hold one are removed.
		List<CDGTempPermissionsInfo> usersP = getUnits(objId, 2);
		return integrateG(usersU,usersP);
	}
	
	private OrganiseStructInfo[] integrateG(List<OrganiseStructInfo> usersU,
			List<CDGTempPermissionsInfo> usersP) {
		// Drops each group whose id equals the unit name of any row. The i-- after a removal keeps
		// the index on the element that shifted into place. The null and empty checks mean a null
		// usersP removes nothing.
		for (int i = 0; usersU != null && usersU.size() != 0 && i < usersU.size(); i++) {
			String organiseId = usersU.get(i).getOrganiseId();
			for (int j = 0; usersP != null && usersP.size() != 0 && j < usersP.size(); j++) {
				if (organiseId.equals(usersP.get(j).getUnitName())) {
					usersU.remove(i--);
					break;
				}
			}
		}
		// An empty typed array lets toArray return an OrganiseStructInfo array of the right size.
		OrganiseStructInfo[] users = {};
		users = usersU.toArray(users);

		return users;

	}

	// 按单元类型(1:人员,2:组织)获取临时权限表中的记录
	public List<CDGTempPermissionsInfo> getUnits(String ObjId, int unitType)throws Exception {
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
		Map map = new HashMap();
		map.put("ObjId", ObjId);

		// Only 1 and 2 are accepted. Any other type returns null without a query, and the
		// integrate loops treat that as no rows.
		switch (unitType) {
		case 1:
			map.put("UnitType", 1);
			break;
		case 2:
			map.put("UnitType", 2);
			break;
		default:
			return null;
		}
		List<CDGTempPermissionsInfo> list = dao.findByPrecise(map);
		return list;
	}

	private User[] integrate(List<User> usersU, List<CDGTempPermissionsInfo> usersP,String userName) {
		
		// Removes the login user and every user whose name matches a row's unit name, e.g. users
		// [a,b,c], login user b and a row for c leave [a].
		for (int i = 0; usersU != null && usersU.size() != 0 && i < usersU.size(); i++) {
			String name = usersU.get(i).getUserName();
			
			if(!name.equals(userName)){
				for (int j = 0; usersP != null && usersP.size() != 0 && j < usersP.size(); j++) {
					String unitName = usersP.get(j).getUnitName();
					
					if (name.equals(unitName)) {
						usersU.remove(i--);
						break;
					}
				}
			}else{
				// The login user is excluded even when there are no rows.
				usersU.remove(i--);
			}
		}
		
		User[] users = {};
		users = usersU.toArray(users);

		return users;
	}
	
	// 添加临时权限
	public static void add(String uid, String authorizedUsersString,String accreditId, int unitType, int isException, String dirOrFile, String ip) {
		
		// authorizedUsersString holds "name,permissionId" pairs joined by "|"; each pair becomes
		// one row.
		String[] useridAndNames = CDGUtil.splitStrings(authorizedUsersString,"|");
		
		for(int i=0; i<useridAndNames.length; i++){
		
			String userName = CDGUtil.splitStrings(useridAndNames[i], ",")[0];
			String permissionId = CDGUtil.splitStrings(useridAndNames[i], ",")[1];
			
			try {
				// Every new row starts with the read-only permission string.
				String permissionString = PermissionTypeModel.getPermissionOnlyRead();
				add_1(uid, userName,accreditId, permissionId, unitType,isException, dirOrFile,permissionString);

			} catch (Exception e) {
				// A failure on one pair is printed and the loop goes on, so the remaining pairs
				// are still added and the caller gets no exception.
				e.printStackTrace();
			}
		}
	}

	public static void add_1(String uid, String userName,String accreditId, String permissionId, int unitType, int isException, String dirOrFile, String permission) throws Exception {		
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
		CDGTempPermissionsInfo info = new CDGTempPermissionsInfo();
		
		// 权限id
		info.setPermissionId(permissionId);
		// 权限字符串
		info.setPermission(permission);	
		// 文件id
		info.setObjId(uid);
		// 授权id
		info.setAccreditId(accreditId);
		switch (unitType) {
		case 1:
			// 单元名
			info.setUnitName(userName);
			break;
		case 2:
			// For organisations, the name is converted to its id before storing. Any unitType other than
			// 1 or 2 leaves the unit name and type unset.
			String organiseId = OrganiseStructModel.getIdByName(userName);
			// 单元名
			info.setUnitName(organiseId);
			break;
		}
		info.setIsException(isException);
		// 查看次数		表示无限制
		info.setReadTimes("-1");
		// 开始时间		表示无限制
		info.setStartTime("1999-12-12 00:00");
		// 结束时间		表示无限制
		info.setEndTime("3000-12-12 00:00");
		// Only 1 and 2 set a unit type, matching the two cases that set the unit name above.
		switch (unitType) {
		case 1:
			// 单元类型
			info.setUnitType(1);
			break;
		case 2:
			// 单元类型
			info.setUnitType(2);
			break;
		}
		// The caller supplies the permission id, which findPer, del, setDetail and cdgAuthorize_1
		// later use as the row key.
		dao.addCDGTempPermissions(info);
	}

	public static void del(String permissionId) throws Exception {
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
		dao.delCDGTempPermissions(permissionId);
	}
	
	/**
	 * 根据权限id取得临时权限
	 * @param permissionId
	 * @return
	 * @throws Exception
	 */
	public static CDGTempPermissionsInfo findPer(String permissionId) throws Exception{
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
		return dao.findById(permissionId);
	}
	
	/**
	 * 根据ObjId取得临时权限列表
	 * @param userName
	 * @return
	 * @throws Exception
	 */
	public static List<CDGTempPermissionsInfo> getPers(String userName)throws Exception {
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
		Map map = new HashMap();
		// The argument is matched against ObjId, so this returns every row of one object, of both
		// unit types.
		map.put("ObjId", userName);
		List<CDGTempPermissionsInfo> list = dao.findByPrecise(map);
		return list;
	}

	public static void delTempPers(String username)throws Exception {
		
		CDGTempPermissionsDao dao = new CDGTempPermissionsDao();
		Map map = new HashMap();
		map.put("ObjId", username);
		// Deletes every row whose ObjId equals the argument, through the DAO's map-based delete.
		dao.delCDGTempPermissions(map,true);
	}
}
