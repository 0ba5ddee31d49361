/*
 * Serves the /controlcdg endpoints that list documents and permission grants, change or delete
 * those grants, hand grants over between users and export a user's offline permission data. The
 * list handlers first pin a location and pId on the query. They then fetch a page through
 * ControlCdgService and decorate each DocInfoInfo with a localized type, an icon path, a status
 * and the user name. Finally they wrap the list and the same PageInfo in a ReturnObject. Write
 * handlers call static methods on CDGPermissionsModel and PermissionTransferModel and answer with
 * a plain "success"/"ok" or "error" string. The view handlers only set request attributes and pick
 * a view name.
 */
package com.evtario.ta.controlcdg.controller;

import com.evtario.beans.document.DocInfoInfo;
import com.evtario.i18n.ReadProperties;
import com.evtario.model.document.CDGPermissionsModel;
import com.evtario.model.document.DocInfoModel;
import com.evtario.model.document.PermissionTransferModel;
import com.evtario.model.document.RestrictCDGModel;
import com.evtario.servlet.document.CDGPermissionsService;
import com.evtario.ta.base.controller.BasicController;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.base.model.ReturnObject;
import com.evtario.ta.controlcdg.entity.CDGOfflineParamInfo;
import com.evtario.ta.controlcdg.entity.CdgTransferFileInfo;
import com.evtario.ta.controlcdg.entity.QueryCdgParamInfo;
import com.evtario.ta.controlcdg.entity.ReAuthPermissionParamInfo;
import com.evtario.ta.controlcdg.service.ControlCdgService;
import com.evtario.ta.myTemplate.entity.VisualRangeInfo;
import com.evtario.ta.org.dao.OrgDao;
import com.evtario.ta.org.entity.UserGroupInfo;
import com.evtario.ta.org.service.OrgService;
import com.evtario.util.CDGUtil;
import com.evtario.util.document.FileFormats;
import com.evtario.util.i18n.I18nUtil;
import com.evtario.vo.document.CDGPermissionVo;
import com.evtario.vo.document.PermissionTransferVo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 权限管理Controller
 */
@Controller
@RequestMapping("/controlcdg")
public class ControlCdgController extends BasicController{

	/**
	 * Used only by exportCDGOffline to record the export parameters.
	 */
	private static Logger log = LoggerFactory.getLogger(ControlCdgController.class);
	
	/**
	 * Built with new rather than injected, so Spring does not manage it; only
	 * stratReceiverTransferFileToUser uses it.
	 */
	private CDGPermissionsService cdgPermissionsService = new CDGPermissionsService();
	
	@Autowired
	private OrgService orgService;
	
	@Autowired
	private ControlCdgService controlCdgService;
	
	/**
	 * One DocInfoModel held by the controller and reused by every list handler for display-type
	 * and status lookups, and by the two selection handlers for updateCDGFileSelectState.
	 */
	private DocInfoModel model = new DocInfoModel();
	
    /**
     * Used only by addPersonalReAuthGroup to expand a collapsed parent organisation into the rows
     * getChildren returns.
     */
    @Resource(name="orgDao")
    private OrgDao orgDao;
	
	/**
	 * 跳转到权限管理view
	 * @param marker
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("toControlCdgManager.do")
	public ModelAndView toTemplateManager(String marker,HttpServletRequest request,HttpServletResponse response){
		ModelAndView mv = new ModelAndView();
		// The marker parameter reaches the view unchanged as a request attribute, and is null when
		// the client omits it.
		request.setAttribute("marker", marker);
		mv.setViewName("/controlcdg/controlcdgComponent");
		return mv;
	}
	
    /**
     * 文件授权用户管理页面列表数据
     * @param queryInfo
     * @param request
     * @param response
     * @param pageInfo
     * @return
     */
    @RequestMapping("/getAuthorUserByGroupId.do")
    @ResponseBody
    public ReturnObject getSelectedUserByGroupId(UserGroupInfo queryInfo,HttpServletRequest request, HttpServletResponse response,PageInfo pageInfo){
    	ReturnObject ro = new ReturnObject();
    	List<UserGroupInfo> list =new ArrayList<UserGroupInfo>();
    	try {
    		ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
    		// The same pageInfo goes to the service and later to setReturnPageInfo, so any paging
    		// data the service records on it reaches the response.
    		list =orgService.getUserInfoByGroup(queryInfo,pageInfo);
    		for(UserGroupInfo addinfo : list){
    			// Only org names equal to the key "zzry.zzjg" are translated through the session's
    			// properties; every other org name is returned as stored.
    			if("zzry.zzjg".equals(addinfo.getOrgName())){
    				addinfo.setOrgName(rp.getString(addinfo.getOrgName()));
    			}
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// Also reached after an exception; if the service call threw, the list is still the empty
    	// one created above.
    	ro.setReturnPageInfo(pageInfo, list);
    	return ro;
    }
    
	/**
	 * 获取权限分配(作为接收方)列表
	 * @param info
	 * @param request
	 * @param response
	 * @param pageInfo
	 * @return
	 */
    @RequestMapping("/getReceiverBoxUserList.do")
    @ResponseBody
    public ReturnObject getReceiverBoxUserList(QueryCdgParamInfo info,HttpServletRequest request, HttpServletResponse response,PageInfo pageInfo){
    	ReturnObject ro = new ReturnObject();
    	List<DocInfoInfo> list =new ArrayList<DocInfoInfo>();
    	// Location and pId are overwritten with "2" whatever the client sent, which fixes this
    	// endpoint to the receiver-side list; the sender and personal-archive handlers differ only
    	// in this value and in how field03 is filled.
    	info.setLocation("2");
    	info.setpId("2");
    	try {
    		ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
    		list =controlCdgService.getDocInfoInfoUserList(info,pageInfo);
    		for(DocInfoInfo docinfo : list){
    			// getDisplayType turns file name and docType into a properties key, which is then
    			// localized; the icon lookup below keys FileFormats on this localized value, so it
    			// must run after this line.
    			docinfo.setFileType(rp.getString(model.getDisplayType(docinfo.getFileName(), docinfo.getDocType())));
				// dirOrFile 0 marks a file, whose icon comes from FileFormats; anything else gets
				// the fixed folder image path.
				if(docinfo.getDirOrFile() == 0){
					docinfo.setField04(FileFormats.getInstance().get(docinfo.getFileType()).toString());
				} else {
					docinfo.setField04("../images/folder.gif");
				}
				// Receiver rows get a status computed per document and queried user by
				// RestrictCDGModel.disStatus, not the stored status translated by model.getStatus
				// as in the other lists.
				docinfo.setField03(RestrictCDGModel.disStatus(docinfo.getDocInfoId(), info.getUserName()));
				// Every row carries the queried user name in field12.
				docinfo.setField12(info.getUserName());
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	ro.setReturnPageInfo(pageInfo, list);
    	return ro;
    }
    
    
	/**
	 * 获取权限分配(作为发送方)列表
	 * @param info
	 * @param request
	 * @param response
	 * @param pageInfo
	 * @return
	 */
    @RequestMapping("/getSenderBoxUserList.do")
    @ResponseBody
    public ReturnObject getSenderBoxUserList(QueryCdgParamInfo info,HttpServletRequest request, HttpServletResponse response,PageInfo pageInfo){
    	ReturnObject ro = new ReturnObject();
    	List<DocInfoInfo> list =new ArrayList<DocInfoInfo>();
    	// Location and pId forced to "3" for the sender-side list; the decoration below matches
    	// the receiver list except for the status source.
    	info.setLocation("3");
    	info.setpId("3");
    	try {
    		ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
    		list =controlCdgService.getDocInfoInfoUserList(info,pageInfo);
    		for(DocInfoInfo docinfo : list){
    			docinfo.setFileType(rp.getString(model.getDisplayType(docinfo.getFileName(), docinfo.getDocType())));
				if(docinfo.getDirOrFile() == 0){
					docinfo.setField04(FileFormats.getInstance().get(docinfo.getFileType()).toString());
				} else {
					docinfo.setField04("../images/folder.gif");
				}
				docinfo.setField03(model.getStatus(docinfo.getStatus()));
				docinfo.setField12(info.getUserName());
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	ro.setReturnPageInfo(pageInfo, list);
    	return ro;
    }
    
	/**
	 * 获取个人密盘列表
	 * @param info
	 * @param request
	 * @param response
	 * @param pageInfo
	 * @return
	 */
    @RequestMapping("/getPersonalArchiveList.do")
    @ResponseBody
    public ReturnObject getPersonalArchiveList(QueryCdgParamInfo info,HttpServletRequest request, HttpServletResponse response,PageInfo pageInfo){
    	ReturnObject ro = new ReturnObject();
    	List<DocInfoInfo> list =new ArrayList<DocInfoInfo>();
    	// Location and pId forced to "5" for the personal archive list.
    	info.setLocation("5");
    	info.setpId("5");
    	try {
    		ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
    		list =controlCdgService.getDocInfoInfoUserList(info,pageInfo);
    		for(DocInfoInfo docinfo : list){
    			docinfo.setFileType(rp.getString(model.getDisplayType(docinfo.getFileName(), docinfo.getDocType())));
				if(docinfo.getDirOrFile() == 0){
					docinfo.setField04(FileFormats.getInstance().get(docinfo.getFileType()).toString());
				} else {
					docinfo.setField04("../images/folder.gif");
				}
				docinfo.setField03(model.getStatus(docinfo.getStatus()));
				docinfo.setField12(info.getUserName());
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	ro.setReturnPageInfo(pageInfo, list);
    	return ro;
    }

	/**
	 * 获取文件分配授权用户列表数据
	 * @param info 查询参数,含文件ID(cdgfileId)
	 * @param request
	 * @param response
	 * @param pageInfo
	 * @return
	 */
    @RequestMapping("/getCDGPermissionsList.do")
    @ResponseBody
    public ReturnObject getCDGPermissionsList(ReAuthPermissionParamInfo info,HttpServletRequest request, HttpServletResponse response,PageInfo pageInfo){
    	ReturnObject ro = new ReturnObject();
    	ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
    	List<CDGPermissionVo> list = new ArrayList<CDGPermissionVo>();
    	try {
    		// Only cdgfileId from the parameter object is used; the session's properties go down
    		// so the service can localize the rows.
    		list = controlCdgService.getCDGPermissionsList(info.getCdgfileId(),rp,pageInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	ro.setReturnPageInfo(pageInfo, list);
    	return ro;
    }
    
    /**
     * 跳转到文件分配控制-管理页面
     * @param info
     * @param request
     * @param response
     * @return
     */
	@RequestMapping("toFileGrantManager.do")
	public ModelAndView toFileGrantManager(CDGPermissionVo info,HttpServletRequest request, HttpServletResponse response){
		ModelAndView mv = new ModelAndView();
		// The bound object is replaced by the record loaded by permissionId, so only that id from
		// the request matters.
		info = controlCdgService.getCDGPermissionsInfo(info.getPermissionId());
		request.setAttribute("reinfo", info);
		mv.setViewName("/controlcdg/fileGrantDetailed");
		return mv;
	}
	
    /**
     * 授权权限修改
     * 
     * @param req
     * @return
     */
    @RequestMapping("saveReAuthorizePermission.do")
    @ResponseBody
    public String saveReAuthorizePermission(ReAuthPermissionParamInfo info, HttpServletRequest req, HttpServletResponse response) {
        String result = "success";
        //设置授权人
        info.setAuthorName(CDGUtil.getUserName(req));
        // Runs outside the try, so a null or non-numeric dirOrFile throws NumberFormatException
        // out of the handler instead of returning "error".
        int dirOrFile = Integer.parseInt(info.getDirOrFile());
        String ip = req.getRemoteAddr();
        String operator = info.getOperator();
        String authorName = info.getAuthorName();
        String cdgfileId = info.getCdgfileId();
        try {
			// Permissions arrive comma-separated, e.g. "a,b" gives two entries; a null value
			// throws inside the try and yields "error".
			String[] perchecks = info.getPermissions().split(",");
			CDGPermissionsModel.cdgAuthorize(perchecks,dirOrFile,operator,ip,authorName,cdgfileId);
		} catch (UnsupportedEncodingException e) {
			result = "error";
			e.printStackTrace();
			logger.error(e.getMessage(), e);
		} catch (Exception e) {
			result = "error";
			e.printStackTrace();
		}    
        return result;
    }
	
    /**
     * 更新分配控制时效时间
     * 参数信息:权限标识(permissionId),读取次数(readTimes),开始时间(startTime),结束时间(endTime),文件类型 0文件 1目录(dirOrFile)
     * 
     * @param info
     * @return
     */
    @RequestMapping("updatgePermissionDetail.do")
    @ResponseBody
    public String updatgePermissionDetail(CDGPermissionVo info, HttpServletRequest req, HttpServletResponse response) {
        String result = "success";
        
        try {
        	// The five values pass straight through, with dirOrFile left as a string; any
        	// exception turns the result into "error".
        	CDGPermissionsModel.setDetail(info.getPermissionId(), info.getReadTimes(), info.getStartTime(), info.getEndTime(), info.getDirOrFile());
		} catch (Exception e) {
			result = "error";
			e.printStackTrace();
		}
        
        return result;
    }
    
    /**
     * 删除用户的文件授权或从属群组的文件授权
     * 参数信息：删除类型(deleteType),用户名(userName),权限标识(permissionId),文件类型 0文件 1目录(dirOrFile)
     * 
     * @param info
     * @return
     */
    @RequestMapping("deletePermissionUserOrGroup.do")
    @ResponseBody
    public String deletePermissionUserOrGroup(CDGPermissionVo info, HttpServletRequest req, HttpServletResponse response){
    	String result = "success";
        String ip = req.getRemoteAddr();
        try {
        	// deleteType "0" removes one user's grant, with dirOrFile parsed to int and the
        	// caller's IP recorded; "1" or "2" removes a transfer record by permissionId alone; a
        	// blank or other value does nothing and still returns "success".
        	if(StringUtils.isNotBlank(info.getDeleteType()) && "0".equals(info.getDeleteType())){
        		CDGPermissionsModel.del(info.getPermissionId(),Integer.parseInt(info.getDirOrFile()), info.getUserName(),ip);	
        	}else if(StringUtils.isNotBlank(info.getDeleteType()) && ("1".equals(info.getDeleteType()) || "2".equals(info.getDeleteType()))){
        		PermissionTransferModel.del(info.getPermissionId());
        	}
		} catch (Exception e) {
			result = "error";
			e.printStackTrace();
		}
        
    	return result;
    }
    
    /**
     * 脱机文件创建
     * @param info
     * @param request
     * @param response
     * @return
     */
	@RequestMapping("toCDGOfflineManager.do")
	public ModelAndView toCDGOfflineManager(CDGPermissionVo info,HttpServletRequest request, HttpServletResponse response){
		ModelAndView mv = new ModelAndView();
		// The bound request values are handed to the dialog view as they came in, with no lookup.
		request.setAttribute("reinfo", info);
		mv.setViewName("/controlcdg/dlgCDGOfflineDetailed");
		return mv;
	}
	
	  /**
	    * 
	    * 功能描述：导出cdgoffline配置
	    *
	    * @param    info
	    * @param    request
	    * @param    response
	    * @throws Exception 
	    */
	    @RequestMapping(value = "/exportCDGOffline.do")
	    public void exportCDGOffline(CDGOfflineParamInfo info,HttpServletRequest request,HttpServletResponse response) throws Exception {
			//绑定输出流
			ServletOutputStream out = response.getOutputStream();
			try 
			{
		        	// The four values below come straight from the bound parameters and are logged
		        	// before use.
		        	String userName = info.getUserName();
		        	String limitedTime = info.getLimitedTime();
		        	String unify = info.getUnifyValue();
		        	String limitedUseTime = info.getLimitedUseTime();
		        	log.info("userName:"+userName+",limitedTime:"+limitedTime+",unifyValue:"+unify+",limitedUseTime:"+limitedUseTime);
		        	// The permission text for the user is built from the three limits and then
		        	// encoded with CDGUtil.encode before it is sent.
		        	String cacheString = DocInfoModel.getAllUserDocPermissions(userName,limitedTime,unify,limitedUseTime);
					cacheString = CDGUtil.encode(cacheString);
					// Clears any buffered data and headers set so far, so that only the attachment
					// headers below apply; nothing has been written to out yet.
					response.reset();
					// getBytes without a charset uses the platform default, so the downloaded
					// bytes depend on the server's default encoding.
					byte[] b = cacheString.getBytes();//文件流
					// Sent as a download named CDGOffline.txt with a generic binary content type.
					response.setHeader("content-disposition", "attachment;" + "filename=CDGOffline.txt;");
					response.setContentType("application/octet-stream");
					out.write(b);
					out.flush();
			} 
			finally 
			{
				// The stream is closed even when building the text throws; that exception then
				// leaves the method, since it declares throws Exception, and no error string is
				// written.
				out.close();
			}
	    }
	    
    /**
     * 个人密盘文件权限用户分配
     * 参数信息：授权用户(authorizedUsers),用户名(userName),文件ID(cdgfileId),文件类型 0文件 1目录(dirOrFile),权限类型(permType)
     * 
     * @param info
     * @return
     */
    @RequestMapping("addPersonalReAuthUser.do")
    @ResponseBody
    public String addPersonalReAuthorizeUser(ReAuthPermissionParamInfo info, HttpServletRequest request, HttpServletResponse response) {
        String result = "ok";
        String ip = request.getRemoteAddr(); 
        try {
        	StringBuffer authorizedUsers = new StringBuffer();
        	// The user list is comma-separated; null or empty entries are skipped below.
        	String[] userNames = CDGUtil.splitStrings(info.getAuthorizedUsers(), ",");
        	for(int i = 0; i < userNames.length;i++){
        		if(userNames[i] == null || "".equals(userNames[i])){
        			continue;
        		}
        		// Each user becomes "name,<uuid><i>|", where i is the position in the split array,
        		// so a skipped empty entry leaves a gap in the indexes.
        		authorizedUsers.append(userNames[i]+","+CDGUtil.getUuid()+i+"|");
        	}
        	
        	// permType "0" adds a direct grant through CDGPermissionsModel.add with the constants
        	// 1 and 0; "1" and "2" go to PermissionTransferModel.add and add1 with the owner's
        	// name; any other value adds nothing but still returns "ok".
        	if(StringUtils.isNotBlank(info.getPermType()) && "0".equals(info.getPermType())){
        		CDGPermissionsModel.add(info.getCdgfileId(),authorizedUsers.toString(),info.getUserName(), 1, 0, info.getDirOrFile(), ip);
        	}else if(StringUtils.isNotBlank(info.getPermType()) && "1".equals(info.getPermType())){
        		PermissionTransferModel.add(info.getUserName(), authorizedUsers.toString());
        	}else if(StringUtils.isNotBlank(info.getPermType()) && "2".equals(info.getPermType())){
        		PermissionTransferModel.add1(info.getUserName(), authorizedUsers.toString());
        	}
		} catch (Exception e) {
			result = "error";
			logger.error(e.getMessage(), e);
		}    
        return result;
    }
    
  	/**
  	 * 管理员-分配控制-添加群组
  	 * @param param 群组配置信息
  	 * @param request request
  	 * @param response response
  	 * @return
  	 */
      @RequestMapping("addPersonalReAuthGroup.do")
      @ResponseBody
  	public String addPersonalReAuthGroup(String param,HttpServletRequest request, HttpServletResponse response){
  		String result = "ok";
  		try {
  	        String ip = request.getRemoteAddr();
  	        String cdgfileId = request.getParameter("cdgfileId");
  	        String dirOrFile = request.getParameter("dirOrFile");
  	        String accreditId = request.getParameter("accreditId");
  			// The group list arrives URL-encoded JSON; a null param makes decode throw, which
  			// yields "error".
  			String content = URLDecoder.decode(param, "UTF-8");// URL解码
  			List<String> orgidstr = new ArrayList<String>();
  			// A "[]" payload skips parsing, so CDGPermissionsModel.add below still runs, with an
  			// empty authorized string.
  			if(content != null && !"[]".equals(content)){
				JSONArray newjson = JSONArray.fromObject(content);// JSON序列化
				List<VisualRangeInfo> list = (List<VisualRangeInfo>) JSONArray.toCollection(newjson, VisualRangeInfo.class);		// json 转 list
				if(list != null && !list.isEmpty()){
					for(VisualRangeInfo rang : list){
						// orgidstr doubles as a seen-set: a posted entry whose orgId was already
						// added, including one added earlier as a child of a closed parent, is
						// skipped.
						if(orgidstr.contains(rang.getOrgId())){
							continue;
						}
  						// Only entries with reType 2 are collected; all others are ignored.
  						if(rang.getReType() == 2){
  							orgidstr.add(rang.getOrgId());
  							// A parent node that is still closed in the tree did not send its
  							// children, so they are fetched from orgDao and their organiseid
  							// values are appended.
  							if("yes".equals(rang.getIsParent()) && "closed".equals(rang.getState())){
  								List<Map<String, Object>> chlist = orgDao.getChildren(rang.getOrgId());
	  							for (Map<String, Object> map : chlist) {
									String groupId = map.get("organiseid").toString();
	  								orgidstr.add(groupId);
								}
	  						}
  						}
  					}
  				}
  			}
  			StringBuffer authorizedUsers = new StringBuffer();
  			// Same encoding as for users: each non-empty org id becomes "orgid,<uuid><i>|" with i
  			// its position in orgidstr.
  			for(int i = 0;i < orgidstr.size();i++){
  				String orgid = orgidstr.get(i);
  				if(orgid ==null || "".equals(orgid)){
        			continue;
        		}
        		authorizedUsers.append(orgid+","+CDGUtil.getUuid()+i+"|");
  			}
  			
        	// The grant is stored under accreditId from the request, with 2 in the position where
        	// the user handler passes 1.
        	CDGPermissionsModel.add(cdgfileId,authorizedUsers.toString(),accreditId, 2, 0, dirOrFile, ip);    
  	    }catch(Exception e){
  	    	result = "error";
  		    logger.error(e.getMessage(), e);
  	    }
  	    return result;
  	}

  	/**
  	 * 获取权限分配历史列表
  	 * @param info
  	 * @param request
  	 * @param response
  	 * @param pageInfo
  	 * @return
  	 */
      @RequestMapping("/getPermissionTransferList.do")
      @ResponseBody
      public ReturnObject getPermissionTransferList(QueryCdgParamInfo info,HttpServletRequest request, HttpServletResponse response,PageInfo pageInfo){
      	ReturnObject ro = new ReturnObject();
      	List<PermissionTransferVo> list =new ArrayList<PermissionTransferVo>();
      	try {
      		ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
      		// The session's properties go to the service for localizing the transfer history; on
      		// failure an empty list is returned with the page info.
      		list =controlCdgService.getPermissionTransferList(info,rp,pageInfo);
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
      	ro.setReturnPageInfo(pageInfo, list);
      	return ro;
      }
  	
  	/**
  	 * 管理员-分配控制-查看分配历史
  	 * @param info
  	 * @param request
  	 * @param response
  	 * @return
  	 */
  	@RequestMapping("toTransferFileGrantManager.do")
  	public ModelAndView toTransferFileGrantManager(CDGPermissionVo info,HttpServletRequest request, HttpServletResponse response){
  		ModelAndView mv = new ModelAndView();
  		// Loads the transfer record instead of a permission record, but renders the same detail
  		// view as toFileGrantManager.
  		info = controlCdgService.getPermissionTransferInfo(info.getPermissionId());
  		request.setAttribute("reinfo", info);
  		mv.setViewName("/controlcdg/fileGrantDetailed");
  		return mv;
  	}
  	
  	
      /**
       * 修改分配时效时间
       * @param info
       * @param req
       * @param response
       * @return
       */
      @RequestMapping("updatgeTransferPermissionDetail.do")
      @ResponseBody
      public String updatgeTransferPermissionDetail(CDGPermissionVo info, HttpServletRequest req, HttpServletResponse response) {
          String result = "success";
          // Always null here, so setDetail receives only the id, read count and time range and no
          // permission list.
          String[] perchecks = null;
          try {
          	PermissionTransferModel.setDetail(info.getPermissionId(), info.getReadTimes(), info.getStartTime(), info.getEndTime(), perchecks);
  		} catch (Exception e) {
  			result = "error";
  			e.printStackTrace();
  		}
          return result;
      }
  	
      /**
  	 * 获取作为发送方的权限分配列表
  	 * @param info
  	 * @param request
  	 * @param response
  	 * @param pageInfo
  	 * @return
  	 */
      @RequestMapping("/getSenderTransferList.do")
      @ResponseBody
      public ReturnObject getSenderTransferList(QueryCdgParamInfo info,HttpServletRequest request, HttpServletResponse response,PageInfo pageInfo){
      	ReturnObject ro = new ReturnObject();
      	List<DocInfoInfo> list =new ArrayList<DocInfoInfo>();
      	// Unlike the other list handlers, location and pId are not forced, so the query uses
      	// whatever the client sent.
      	try {
      		ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
      		list =controlCdgService.getDocInfoInfoUserList(info,pageInfo);
      		for(DocInfoInfo docinfo : list){
      			docinfo.setFileType(rp.getString(model.getDisplayType(docinfo.getFileName(), docinfo.getDocType())));
  				if(docinfo.getDirOrFile() == 0){
  					docinfo.setField04(FileFormats.getInstance().get(docinfo.getFileType()).toString());
  				} else {
  					docinfo.setField04("../images/folder.gif");
  				}
  				docinfo.setField03(model.getStatus(docinfo.getStatus()));
  				docinfo.setField12(info.getUserName());
      		}
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
      	ro.setReturnPageInfo(pageInfo, list);
      	return ro;
      }
      
		/**
		 * 权限交接文件选择
		 * @param info
		 * @param req
		 * @param response
		 * @return
		 */
		@RequestMapping("updatgeTransferSelectFile.do")
		@ResponseBody
		public String updatgeTransferSelectFile(CdgTransferFileInfo info, HttpServletRequest req, HttpServletResponse response) {
			String result = "ok";
			try {
				// Ids are "|"-separated, and the pipe is escaped because split takes a regex; a
				// blank value yields null, which is still passed to updateCDGFileSelectState.
				String[] docID = StringUtils.isNotBlank(info.getSelectdocID()) ? info.getSelectdocID().split("\\|") : null;
				String[] unselectDocID = StringUtils.isNotBlank(info.getUnselectDocID()) ? info.getUnselectDocID().split("\\|") : null;
				// Selected ids get field01 as their state, then unselected ids get "0"; because of
				// this order, an id present in both ends as "0".
				model.updateCDGFileSelectState(docID, info.getField01());
				model.updateCDGFileSelectState(unselectDocID, "0");
			} catch (Exception e) {
				result = "error";
				e.printStackTrace();
			}
			return result;
		}	
		
		/**
		 * 权限交接文件全选
		 * @param info
		 * @param req
		 * @param response
		 * @return
		 */
		@RequestMapping("updatgeTransferALLSelectFile.do")
		@ResponseBody
		public String updatgeTransferALLSelectFile(CdgTransferFileInfo info, HttpServletRequest req, HttpServletResponse response) {
			String result = "ok";
			try {
				List<DocInfoInfo> list = null;
				// field01 "1" selects every sender-side (location "3") document and "2" every
				// receiver-side (location "2") one; any other value leaves the list null, so
				// nothing changes and "ok" is returned.
				if(StringUtils.isNotBlank(info.getField01()) && "1".equals(info.getField01())){
					  QueryCdgParamInfo qinfo = new QueryCdgParamInfo();
				      qinfo.setLocation("3");
				      qinfo.setpId("3");
				      qinfo.setUserName(info.getUserName());
					  // getAllDocInfoInfoUserList takes no PageInfo, so every matching document is
					  // marked, not just the visible page.
					  list = controlCdgService.getAllDocInfoInfoUserList(qinfo);
				}else if(StringUtils.isNotBlank(info.getField01()) && "2".equals(info.getField01())){
					  QueryCdgParamInfo qinfo = new QueryCdgParamInfo();
				      qinfo.setLocation("2");
				      qinfo.setpId("2");
					  qinfo.setUserName(info.getUserName());
					  list = controlCdgService.getAllDocInfoInfoUserList(qinfo);
				}
				if(list != null && list.size() > 0){
					String[] docIDs = new String[list.size()];
					for(int i = 0;i < list.size();i++){
						docIDs[i] = list.get(i).getDocInfoId();
					}
					// The same field01 value that picked the list is written as the selection
					// state of each document.
					model.updateCDGFileSelectState(docIDs, info.getField01());
				}
			} catch (Exception e) {
				result = "error";
				e.printStackTrace();
			}
			return result;
		}
		
      /**
       * 作为发送方开始分配的权限转移至作为接收方
       * @param info
       * @param req
       * @param response
       * @return
       */
      @RequestMapping("stratSenderTransferFileToUser.do")
      @ResponseBody
      public String stratSenderTransferFileToUser(ReAuthPermissionParamInfo info, HttpServletRequest req, HttpServletResponse response) {
          String result = "ok";
          //设置当前用户
          info.setUserName(CDGUtil.getUserName(req));
          String operator = info.getOperator();
          String authorName = info.getAuthorName();
          // Outside the try, a null permissions value throws out of the handler rather than
          // returning "error".
          String[] perchecks = info.getPermissions().split(",");
          try {
        	  // With a blank operator nothing is transferred, yet "ok" is returned.
        	  if(StringUtils.isNotBlank(operator)){
  	        		PermissionTransferModel.transfer(perchecks, authorName, info.getUserName(),operator);	
        	  }
  		} catch (Exception e) {
  			result = "error";
  			e.printStackTrace();
  		}    
          return result;
      }
      
  	  /**
  	   * 作为接收方开始分配的权限转移至用户
  	   * @param info
  	   * @param req
  	   * @param response
  	   * @return
  	   */
        @RequestMapping("stratReceiverTransferFileToUser.do")
        @ResponseBody
        public String stratReceiverTransferFileToUser(ReAuthPermissionParamInfo info, HttpServletRequest req, HttpServletResponse response) {
            String result = "ok";
            String operator = info.getOperator();
            String authorName = info.getAuthorName();
            try {
            	// Only authorName and operator from the request are passed, through the service
            	// instance built in the field above; any exception yields "error".
            	cdgPermissionsService.transferAcc(authorName, operator);
    		} catch (Exception e) {
    			result = "error";
    			e.printStackTrace();
    		}    
            return result;
        }

}
