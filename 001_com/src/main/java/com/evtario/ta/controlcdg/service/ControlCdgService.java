package com.evtario.ta.controlcdg.service;

import com.evtario.beans.document.CDGPermissionsInfo;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.beans.document.PermissionTransferInfo;
import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.user.OrganiseStructDao;
import com.evtario.i18n.ReadProperties;
import com.evtario.model.document.CDGPermissionsModel;
import com.evtario.model.document.DocInfoModel;
import com.evtario.model.document.PermissionTransferModel;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.controlcdg.entity.QueryCdgParamInfo;
import com.evtario.vo.document.CDGPermissionVo;
import com.evtario.vo.document.PermissionTransferVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/** The lists of the rights pages: a user's files by place, the rights on a file, the hand-over users. */
@Service
public class ControlCdgService {
	private static final Logger log = LoggerFactory.getLogger(ControlCdgService.class);

	/** One page of the list, the total set on pageInfo. */
	private static <T> List<T> page(List<T> all, PageInfo pageInfo) {
		pageInfo.setTotal(all.size());
		int from = Math.min(all.size(), (Math.max(pageInfo.getPage(), 1) - 1) * pageInfo.getRows());
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageInfo.getRows())));
	}

	public List<DocInfoInfo> getDocInfoInfoUserList(QueryCdgParamInfo info, PageInfo pageInfo) throws Exception {
		return page(getAllDocInfoInfoUserList(info), pageInfo);
	}

	/**
	 * The files of the user (userName) in the place (location 2 received, 3 sent (the default), 5
	 * personal) under the folder pId (the place's top by default); received files by an author
	 * whose name holds author.
	 */
	public List<DocInfoInfo> getAllDocInfoInfoUserList(QueryCdgParamInfo info) throws Exception {
		String location = StringUtils.isBlank(info.getLocation()) ? "3" : info.getLocation();
		String pId = StringUtils.isBlank(info.getpId()) ? location : info.getpId();
		String auth = "2".equals(location) ? StringUtils.defaultString(info.getAuthor()) : info.getUserName();
		return new DocInfoModel().getAllDocInfoes(info.getUserName(), auth, StringUtils.defaultString(info.getFileName()),
				info.getCreateTime(), location, pId);
	}

	/** The rights on the file, departments under their names. */
	public List<CDGPermissionVo> getCDGPermissionsList(String cdgfileId, ReadProperties rp, PageInfo pageInfo) throws Exception {
		Map map = new HashMap();
		map.put("FileId", cdgfileId);
		List<CDGPermissionVo> list = new ArrayList<CDGPermissionVo>();
		for (CDGPermissionsInfo info : CDGPermissionsModel.findPers(map)) {
			CDGPermissionVo vo = toVo(info);
			vo.setUnitTypeName(rp.getString(vo.getUnitTypeName()));
			list.add(vo);
		}
		return page(list, pageInfo);
	}

	private static CDGPermissionVo toVo(CDGPermissionsInfo info) throws Exception {
		CDGPermissionVo vo = new CDGPermissionVo();
		vo.setPermissionId(info.getPermissionId());
		vo.setFileId(info.getFileId());
		vo.setAccreditId(info.getAccreditId());
		vo.setPermission(info.getPermission());
		vo.setUnitName(info.getUnitName());
		if (info.getUnitType() == 2) {
			OrganiseStructInfo org = new OrganiseStructDao().findById(info.getUnitName());
			vo.setUnitName(org == null ? info.getUnitName() : org.getOrganiseName());
		}
		vo.setUnitType(info.getUnitType());
		vo.setUnitTypeName(info.getUnitType() == 1 ? "zzry.yh" : "zzry.yhz");
		vo.setReadTimes(info.getReadTimes());
		vo.setStartTime(info.getStartTime());
		vo.setEndTime(info.getEndTime());
		return vo;
	}

	/** The right, with whether its file is a folder (DirOrFile), or an empty one when there is none. */
	public CDGPermissionVo getCDGPermissionsInfo(String permissionId) {
		try {
			CDGPermissionsInfo info = CDGPermissionsModel.findPer(permissionId);
			if (info == null) {
				return new CDGPermissionVo();
			}
			CDGPermissionVo vo = toVo(info);
			DocInfoInfo file = DocInfoModel.findById(info.getFileId());
			vo.setDirOrFile(file == null ? null : String.valueOf(file.getDirOrFile()));
			return vo;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return new CDGPermissionVo();
		}
	}

	/** The users the user (userName) hands rights over to: set up as receiver (location 2) or as sender. */
	public List<PermissionTransferVo> getPermissionTransferList(QueryCdgParamInfo info, ReadProperties rp, PageInfo pageInfo)
			throws Exception {
		List<PermissionTransferVo> list = "2".equals(info.getLocation()) ? PermissionTransferModel.getTransferVosAcc(info.getUserName())
				: PermissionTransferModel.getTransferVos(info.getUserName());
		for (PermissionTransferVo vo : list) {
			vo.setUnitTypeName(rp.getString(vo.getUnitTypeName()));
		}
		return page(list, pageInfo);
	}

	/** The hand-over user as a right (id, unit, limits), or an empty one when there is none. */
	public CDGPermissionVo getPermissionTransferInfo(String permissionId) {
		CDGPermissionVo vo = new CDGPermissionVo();
		try {
			PermissionTransferInfo info = PermissionTransferModel.findPer(permissionId);
			if (info != null) {
				vo.setPermissionId(info.getPermissionTransferId());
				vo.setAccreditId(info.getAuthorName());
				vo.setPermission(info.getPermission());
				vo.setUnitName(info.getUnitName());
				vo.setUnitType(info.getUnitType());
				vo.setUnitTypeName(info.getUnitType() == 1 ? "zzry.yh" : "zzry.yhz");
				vo.setReadTimes(info.getReadTimes());
				vo.setStartTime(info.getStartTime());
				vo.setEndTime(info.getEndTime());
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return vo;
	}
}
