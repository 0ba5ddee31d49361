/*
 * Handles the document permission actions: granting users rights on a file or directory, moving
 * one user's rights to another user, and listing a user's CDG files one page at a time. Each
 * action reads its request parameters through RequestUtil and hands the work to a model or DAO
 * class. Most actions then forward to the page named by "fromurl". actionAuthorize and
 * actionTransfer start a new thread and forward without waiting, so a failure there is only
 * logged. transferAcc runs in the request thread: it ORs together the permission strings of both
 * users' organisation units with integerPer, then merges, moves or creates the owner's row for
 * each document whose Field06 is 2.
 */
package com.evtario.servlet.document;

import com.common.control.WebController;
import com.common.tools.RequestUtil;
import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.document.CDGPermissionsDao;
import com.evtario.dao.document.DocInfoDao;
import com.evtario.dao.relation.Re_User_OrganiseDao;
import com.evtario.dao.user.OrganiseStructDao;
import com.evtario.i18n.ReadProperties;
import com.evtario.model.document.CDGPermissionsModel;
import com.evtario.model.document.DocInfoModel;
import com.evtario.model.document.PermissionTransferModel;
import com.evtario.util.CDGUtil;
import com.evtario.util.i18n.I18nUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 主要用来跟数据进行交互
 *
 */
@SuppressWarnings("unchecked")
public class CDGPermissionsService extends WebController {
	/**
	 * Used only by the catch blocks of the background threads, where an exception can no longer
	 * reach the request.
	 */
	private static final Logger log = LoggerFactory.getLogger(CDGPermissionsService.class);
	
	/**
	 * Every parameter is copied into a final local before the thread starts, because the anonymous
	 * Runnable can only read final variables and the request is forwarded while the thread may
	 * still be running.
	 */
	public void actionAuthorize(final HttpServletRequest req,
			HttpServletResponse res) throws IOException, ServletException,
			Exception {
		//返回URL
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		//被授权用户
		final String[] perchecks = req.getParameterValues("percheck");
		// 99 is used when dirOrFile is missing or is not a number, and it is passed to
		// cdgAuthorize as it is.
		final int dirOrFile = RequestUtil.getIntParameter(req, "dirOrFile", 99);
		final String ip = req.getRemoteAddr();
		//授权人
		final String operator = CDGUtil.getUserName(req);
		final String authorName = RequestUtil.getParameter(req, "authorName", "");
		final String cdgfileId = RequestUtil.getParameter(req, "cdgfileId", "");
		
		// The forward below does not wait for this thread, so the returned page may still show the
		// old permissions, and an exception inside cdgAuthorize is logged and printed but never
		// shown to the user.
		new Thread(new Runnable() {		//begin new thread 
			public void run() {
				try {
		 			CDGPermissionsModel.cdgAuthorize(perchecks, dirOrFile, operator, ip, authorName,cdgfileId);
				} catch (Exception e) {
					log.info(e.getMessage());
					e.printStackTrace();
				}
			}
	    }).start();                     //end new thread 

		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(
				req, res);
	}
	/**
	 * 实现在授权界面授权功能（在当前线程中执行，不做页面跳转）
	 * @param req
	 * @param res
	 * @throws IOException
	 * @throws ServletException
	 * @throws Exception
	 */
	public void actionAuthorize2(final HttpServletRequest req,
			HttpServletResponse res) throws IOException, ServletException,
			Exception {
		//被授权用户
		final String[] perchecks = req.getParameterValues("percheck");
		final int dirOrFile = RequestUtil.getIntParameter(req, "dirOrFile", 99);
		final String ip = req.getRemoteAddr();
		//授权人
		final String operator = CDGUtil.getUserName(req);
		final String authorName = RequestUtil.getParameter(req, "authorName", "");
		final String cdgfileId = RequestUtil.getParameter(req, "cdgfileId", "");
	 			// This runs in the request thread, so an exception from cdgAuthorize goes back to
	 			// the caller, and nothing is forwarded or written to the response here.
	 			CDGPermissionsModel.cdgAuthorize(perchecks, dirOrFile, operator, ip, authorName,cdgfileId);
	}
	/**
	 * 权限转移
	 * @param req
	 * @param res
	 * @throws IOException
	 * @throws ServletException
	 * @throws Exception
	 */
	public void actionTransfer(final HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException,Exception {
		//返回URL
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		
		final String authorName = RequestUtil.getParameter(req, "authorName", "");
        //转移后的权限 fromurl=/cdg/directory/permission_transfer.jsp?percheck=0,1,3
		final String[] perchecks = req.getParameterValues("percheck");
		
		//当前操作用户的name
		final String accreditName = CDGUtil.getUserName(req);
		/*
		 *转移目标用户的name 
		 */
		final String ownerName = RequestUtil.getParameter(req, "owner", "");
		
		// The bundle is read before the thread starts, because the message is set on the request
		// whether the background transfer succeeds or not.
		ReadProperties rp = I18nUtil.getReadProperties(req.getSession());
		// The transfer runs in the background, so the success message set below is shown even
		// while the work is still running or after it has failed.
		new Thread(new Runnable() {	
			public void run() {
				try {
					PermissionTransferModel.transfer(perchecks, authorName, accreditName, ownerName);
				} catch (Exception e) {
					log.info(e.getMessage());
					e.printStackTrace();
				}
			}
	    }).start();                     //end new thread 
		
		// The text comes from key cdg.wcqxzy in the bundle taken from the session, and it is set
		// before the forward so the target page can show it.
		req.setAttribute("message", rp.getString("cdg.wcqxzy"));
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req, res);
	}
	
	/**
	 * 合并两个数组，并且使得合并后的数组不具有重复元素
	 * @param arr1
	 * @param arr2
	 * @return
	 */
	public static String[] union(String[] arr1,String[] arr2)
	{
		// The HashSet drops duplicates but does not keep order. For example, {"a","b"} and
		// {"b","c"} give a, b and c in no fixed order. Both arrays must be non-null, because the
		// loops iterate them directly.
		Set<String> set = new HashSet<String>();
		for (String str : arr1)
		{
		set.add(str);
		}
		for (String str : arr2)
		{
		set.add(str);
		}
		// A zero-length array makes toArray allocate a new String[] of exactly the set's size.
		String[] result = { };
		return set.toArray(result);
	}
	/**
	 * 以字符串形式对用户权限进行按位或运算
	 * @param firstPermission
	 * @param secondPermission
	 * @return
	 */
	private String integerPer(String firstPermission, String secondPermission)
	{
		StringBuffer sBuffer = new StringBuffer();
		// The loop length comes from firstPermission only. secondPermission must be at least as
		// long, or charAt throws StringIndexOutOfBoundsException, and any extra characters in it
		// are ignored. Only '1' counts as set; any other character gives '0'. Example:
		// "101000000000" with "010000000001" gives "111000000001".
		for (int i = 0; i < firstPermission.length(); i++)
		{
			char firstChar = firstPermission.charAt(i);
			char secondChar = secondPermission.charAt(i);
			if (firstChar == '1' || secondChar == '1')
			{
				sBuffer.append("1");
				continue;
			}
			sBuffer.append("0");
		}
		return sBuffer.toString();
	}
	/**
	 * 权限转移(在管理按钮上的转移，不是拖动而产生的转移)
	 * @param req
	 * @param res
	 * @throws IOException
	 * @throws ServletException
	 * @throws Exception
	 */
	public void actionTransferAcc(HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException,Exception {
		// Unlike actionTransfer, this calls transferAcc in the request thread, so the forwarded
		// page sees the finished change, and an exception stops the forward.
		ReadProperties rp = I18nUtil.getReadProperties(req.getSession());
		//返回URL
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		//拖动的元素（用户名）
		String authorName = RequestUtil.getParameter(req, "authorName", "");
		//最终转移元素（用户名） 
		String ownerName = RequestUtil.getParameter(req, "owner", "");
		//得到拖动前文档的权限和拖动后文档的权限
		transferAcc(authorName,ownerName);
		//返回到转移之前的界面 进行刷新
		req.setAttribute("message", rp.getString("cdg.wcqxzy"));
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req, res);
			
	}
	/**
	 * 将原用户的文档权限转移给目标用户，供actionTransferAcc调用
	 * @param authorName  原用户名称
	 * @param ownerName   目标用户名称
	 * @throws Exception
	 */
	public void transferAcc(String authorName,String ownerName) throws Exception {
		// Both users must have an organisation relation, and both organisations must exist,
		// because the lookup results are used without null checks.
		Re_User_OrganiseDao re_User_OrganiseDao = new Re_User_OrganiseDao();
		 //返回的是一个对象
	    Re_User_OrganiseInfo re_User_OrganiseInfoAuthor = re_User_OrganiseDao.findById(authorName);
	    Re_User_OrganiseInfo re_User_OrganiseInfoOwner = re_User_OrganiseDao.findById(ownerName);
	    OrganiseStructDao organiseStructDao = new OrganiseStructDao();
	   
	    //根据组织机构ID获取组织机构对象值
	    OrganiseStructInfo organiseStructInfoAuthor = organiseStructDao.findById(re_User_OrganiseInfoAuthor.getOrganiseID());
	    //根据组织机构ID获取组织机构对象值
	    OrganiseStructInfo organiseStructInfoOwner = organiseStructDao.findById(re_User_OrganiseInfoOwner.getOrganiseID());
	    //以字符串的形式保存组织机构的DirectoryFlag值
	    StringBuffer authorStrBuffer = new StringBuffer();
	    // A DirectoryFlag of three characters or fewer leaves its buffer empty. Splitting "" then
	    // gives one empty name, which union keeps.
	    StringBuffer ownerStrBuffer = new StringBuffer();
	    //去掉DirectoryFlag的前三个字符
	   if(organiseStructInfoAuthor.getDirectoryFlag().length()>3)
	    authorStrBuffer.append(organiseStructInfoAuthor.getDirectoryFlag().substring(3));
	   if(organiseStructInfoOwner.getDirectoryFlag().length()>3)
	    ownerStrBuffer.append(organiseStructInfoOwner.getDirectoryFlag().substring(3));
	   //按"|"拆分得到各级组织机构名称
	   String[] authorStr = authorStrBuffer.toString().split("\\|");
	   String[] ownerStr = ownerStrBuffer.toString().split("\\|");
	   // These are the unit names from both users' organisation paths, combined with duplicates
	   // removed.
	   String[] uniontStr = union(authorStr,ownerStr);
	   //原来的权限 与拖动的文档进行位运算之后的权限 即所有的文档的权限
	   String unionPermission = "000000000000";
	   CDGPermissionsDao  permissionsDao = new CDGPermissionsDao(); 

	   //将获取用户的所有的（被授权以及其部门（有权限的））权限进行位运算
	   if(uniontStr.length>0){
		   StringBuffer groupsPermission = new StringBuffer();
		   //获取这些组名对应的权限
		   for (int i = 0; i < uniontStr.length; i++) {
			  // A unit with no permission row is skipped. A row whose permission is null appends
			  // the text "null".
			  CDGPermissionsInfo permissionsInfo = permissionsDao.findByName(uniontStr[i]);
			  if(permissionsInfo!=null)
			  groupsPermission.append(permissionsInfo.getPermission()+"|");
		   } 	
		   // For example, "110000000000|001000000000|" splits into two entries, because split
		   // drops the trailing empty string.
		   String[] groupsPermissionStr =groupsPermission.toString().split("\\|");
		   
 		   //对所有具有的权限进行位运算
		   if(groupsPermissionStr.length>1){
			   // This folds the list from the left: temp holds the OR so far. For example,
			   // "110000000000", "001000000000" and "000000000001" give "111000000001".
			   String temp = groupsPermissionStr[0];
			   for (int i = 0; i < groupsPermissionStr.length-1; i++) {
				   unionPermission = integerPer(temp,groupsPermissionStr[i+1]);
				   temp = unionPermission;
			   }
		   }
		   else if(groupsPermissionStr.length == 1){
			   // When no unit had a row, the buffer is empty and split gives one "", so
			   // unionPermission stays all zeros. A lone "null" is ignored in the same way.
			   if(!"".equals(groupsPermissionStr[0])&&!"null".equals(groupsPermissionStr[0]))
			   unionPermission = groupsPermissionStr[0];
		   }
	   }
	    
	   // the departments' permission, for each document afresh (the branches below OR into unionPermission)
	   String groupsUnion = unionPermission;
	   /*
	    * 查出Field06 = 2的文档信息
	    */
	   List<DocInfoInfo> list = new DocInfoDao().findByWhereConditions("Field06 = 2");
	   /*
	    * 查询结果可能为null或为空，此时不做处理
	    */
	   if(list!=null && list.size()>0){
		   // The ID of every listed document is collected, whatever branch it takes, so that its
		   // select state can be reset to "0" after the loop.
		   DocInfoModel model = new DocInfoModel();
		   StringBuffer docIDBuffer = new StringBuffer(); 
		   String permissionStr = "000000000000";
		   for (int i = 0; i < list.size(); i++) {
		      DocInfoInfo docInfoInfo = list.get(i);	
		      unionPermission = groupsUnion;
		      docIDBuffer.append(docInfoInfo.getDocInfoId()+"|");
		      //查看授权表中两个用户对该文档的授权信息 
			  CDGPermissionsInfo permissionsInfoOwner = permissionsDao.selectByIdAndName(docInfoInfo.getDocInfoId(),ownerName);
			  // When the document's author is the target user, only the source user's row is
			  // deleted, and no row is written for the owner.
			  CDGPermissionsInfo permissionsInfoAuthor = permissionsDao.selectByIdAndName(docInfoInfo.getDocInfoId(),authorName);         
  				//被授权用户为文档的作者时
		      if(docInfoInfo.getAuthor().equals(ownerName)){
					//授权表中原用户有对其的授权
					if(permissionsInfoAuthor !=null){
						//删除原用户的授权信息
						permissionsDao.delCDGPermissionsFileAndName(permissionsInfoAuthor.getFileId(), authorName);
					}	
		      }
		      else{
					//组织机构权限为空，且被授权用户或原用户有对其的授权信息时
					if(unionPermission.equals("") && (permissionsInfoOwner !=null||permissionsInfoAuthor !=null)){
							//被授权用户有对其的授权信息和原用户有对其的授权信息时候
							if(permissionsInfoOwner !=null&&permissionsInfoAuthor !=null){
								// A blank or "null" permission is replaced by twelve zeros before
								// the OR, so that integerPer compares strings of equal length.
								if(permissionsInfoOwner.getPermission() !=null&&("".equals(permissionsInfoOwner.getPermission())||"null".equals(permissionsInfoOwner.getPermission())))
								permissionsInfoOwner.setPermission("000000000000");
								if(permissionsInfoAuthor.getPermission() !=null&&("".equals(permissionsInfoAuthor.getPermission())||"null".equals(permissionsInfoAuthor.getPermission())))
								permissionsInfoAuthor.setPermission("000000000000");
								// In this branch the department value is empty, so the merged
								// value is written without it.
								permissionStr = integerPer(permissionsInfoOwner.getPermission(), permissionsInfoAuthor.getPermission());
								//将位运算得到的权限赋给被授权用户
								permissionsDao.updatePermission(permissionStr,permissionsInfoOwner.getFileId(),permissionsInfoOwner.getPermissionId());
								//删除原用户的授权信息
								permissionsDao.delCDGPermissionsFileAndName(permissionsInfoAuthor.getFileId(), authorName);
							}
							else
							{
								//原用户有授权信息而被授权用户没有
								if(permissionsInfoAuthor.getPermission() !=null&&("".equals(permissionsInfoAuthor.getPermission())||"null".equals(permissionsInfoAuthor.getPermission())))
								permissionsInfoAuthor.setPermission("000000000000");
								// When only the source user has a row, that row is handed to the
								// owner: its unit name becomes the owner, its permission and file
								// stay the same, and the source user is recorded as the grantor.
								permissionsInfoAuthor.setAccreditId(authorName);
								permissionsInfoAuthor.setUnitName(ownerName);
								//将原用户的授权改为被授权用户的授权
								permissionsDao.updatePermissionInfo(permissionsInfoAuthor);
							}
					 }
					 else
					 {	 
							//被授权用户有对其的授权信息和原用户有对其的授权信息时候
							if(permissionsInfoOwner !=null&&permissionsInfoAuthor !=null){
								if(permissionsInfoOwner.getPermission() !=null&&("".equals(permissionsInfoOwner.getPermission())||"null".equals(permissionsInfoOwner.getPermission())))
								permissionsInfoOwner.setPermission("000000000000");
								if(permissionsInfoAuthor.getPermission() !=null&&("".equals(permissionsInfoAuthor.getPermission())||"null".equals(permissionsInfoAuthor.getPermission())))
								permissionsInfoAuthor.setPermission("000000000000");
								// For example, owner "100000000000" and source "000100000000" with
								// department "000000000010" end as "100100000010" on the owner's
								// row.
								permissionStr = integerPer(permissionsInfoOwner.getPermission(), permissionsInfoAuthor.getPermission());
							    //将被授权用户的权限和其部门的权限进行叠加
								unionPermission = integerPer(unionPermission, permissionStr);	
								//将位运算得到的权限赋给被授权用户
								permissionsDao.updatePermission(unionPermission,permissionsInfoOwner.getFileId(),permissionsInfoOwner.getPermissionId());
							    //删除原用户的授权信息
							    permissionsDao.delCDGPermissionsFileAndName(permissionsInfoAuthor.getFileId(), authorName);
							}
							else if(permissionsInfoOwner !=null&&permissionsInfoAuthor ==null)
							{
								if(permissionsInfoOwner.getPermission() !=null&&("".equals(permissionsInfoOwner.getPermission())||"null".equals(permissionsInfoOwner.getPermission())))
								{
								permissionsInfoOwner.setPermission("000000000000");
								}
								//被授权用户有权限而原用户没有这样处理是为了将（接受一个拥有权限的被授权者的权限和组织机构进行位运算）权限放到被授权者身上
								unionPermission = integerPer(unionPermission, permissionsInfoOwner.getPermission());
								// The owner keeps its row, now ORed with the department value.
								// Nothing is deleted, because the source user has no row.
								permissionsDao.updatePermission(unionPermission,permissionsInfoOwner.getFileId(),permissionsInfoOwner.getPermissionId());
							}
							else if(permissionsInfoOwner ==null&&permissionsInfoAuthor !=null)
							{
								if(permissionsInfoAuthor.getPermission() !=null&&("".equals(permissionsInfoAuthor.getPermission())||"null".equals(permissionsInfoAuthor.getPermission())))
								{
								permissionsInfoAuthor.setPermission("000000000000");
								}
								//这样处理是为了将（接受一个拥有权限的被授权者的权限和组织机构进行位运算）权限放到被授权者身上
								unionPermission = integerPer(unionPermission, permissionsInfoAuthor.getPermission());
								//对于被授权用户没有做过其授权处理
								permissionsInfoOwner = new CDGPermissionsInfo();
				          		// The owner gets a new row holding the source permission ORed with
				          		// the department value. It has unit type 1, the source user as
				          		// grantor, read times "-1" and fixed start and end times. The
				          		// source row is deleted only after this insert.
				          		permissionsInfoOwner.setFileId(docInfoInfo.getDocInfoId());
								permissionsInfoOwner.setUnitName(ownerName);
								permissionsInfoOwner.setPermission(unionPermission);
								//授权对象类型
								permissionsInfoOwner.setUnitType(1);
								//授权人ID
								permissionsInfoOwner.setAccreditId(authorName);
								//是否为特权用户
								permissionsInfoOwner.setIsException(0);
								permissionsInfoOwner.setIsUnderRoot(1);
								
								permissionsInfoOwner.setReadTimes("-1");
								permissionsInfoOwner.setStartTime("1999-12-12 00:00");
								permissionsInfoOwner.setEndTime("3000-12-12 00:00");
								permissionsInfoOwner.setCurTime(CDGUtil.getCurrentTime());
								
				    	  		  permissionsDao.addCDGPermissions(permissionsInfoOwner);	
							    //删除原用户的授权信息
							    permissionsDao.delCDGPermissionsFileAndName(permissionsInfoAuthor.getFileId(), authorName);
							}
							else	//被授权用户与原用户都没权限
							{
								 // When neither user has a row, the owner gets an all-zero row
								 // with the same defaults, and the department value is not applied
								 // here.
								 permissionsInfoOwner = new CDGPermissionsInfo();
						          permissionsInfoOwner.setFileId(docInfoInfo.getDocInfoId());
									permissionsInfoOwner.setUnitName(ownerName);
									permissionsInfoOwner.setPermission("000000000000");
									//授权对象类型
									permissionsInfoOwner.setUnitType(1);
									//授权人ID
									permissionsInfoOwner.setAccreditId(authorName);
									//是否为特权用户
									permissionsInfoOwner.setIsException(0);
									permissionsInfoOwner.setIsUnderRoot(1);
									
									permissionsInfoOwner.setReadTimes("-1");
									permissionsInfoOwner.setStartTime("1999-12-12 00:00");
									permissionsInfoOwner.setEndTime("3000-12-12 00:00");
									permissionsInfoOwner.setCurTime(CDGUtil.getCurrentTime());
									
					    	  		  permissionsDao.addCDGPermissions(permissionsInfoOwner);	    					   
							}
						}	
		      }
		   }
		   //将用到的ID得到的文件给重新获取
		   String []docID = docIDBuffer.toString().split("\\|");
		   //将文件树转移前后有用的文档进行更新
           model.updateCDGFileSelectState(docID, "0");
	   }
	    
	}
	/**
	 * flag (default 0), userName, filename, time and curPage (default 1) are passed, together with
	 * the logged-in user, to getAllCDGFileByUser. The target page reads the result from the
	 * request attribute "pageUtil".
	 */
	public void actionGetAllCDGFileByUser(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
		//返回URL
		String fromurl = RequestUtil.getParameter(req, "fromurl", "");
		int flag = RequestUtil.getIntParameter(req, "flag", 0);
		String userName = RequestUtil.getParameter(req, "userName", "");
		String filename = RequestUtil.getParameter(req, "filename", "");
		String time = RequestUtil.getParameter(req, "time", "");
		int curPage = RequestUtil.getIntParameter(req, "curPage", 1);
		PageUtil pageUtil = new DocInfoModel().getAllCDGFileByUser(flag, userName, filename, time, CDGUtil.getLoginUser(req), curPage);
		req.setAttribute("pageUtil", pageUtil);
		req.getRequestDispatcher(RequestUtil.page(fromurl)).forward(req, resp);
	}
}
