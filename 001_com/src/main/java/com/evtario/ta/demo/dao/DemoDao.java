/*
 * Reads the EDM_HOTWORD_INDEX table through the inherited paged query helper and named-parameter
 * template. One method pages its rows, and another counts the distinct col values of one edmid.
 */
package com.evtario.ta.demo.dao;

import com.evtario.algorithm.edm.entity.EdmHotIndex;
import com.evtario.ta.base.dao.BasicDao;
import com.evtario.ta.base.model.PageInfo;

import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class DemoDao extends BasicDao{
	
	public String getSay(){
		
		return "haha";
	}
	
	public List<EdmHotIndex> getEdmList(PageInfo pageInfo){
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		// LinkedHashMap keeps insertion order, so edmid is the first sort key and col the second,
		// both descending.
		LinkedHashMap<String, String> orderby=new LinkedHashMap<String, String>();
		orderby.put("edmid", "desc");
		orderby.put("col", "desc");
		List<EdmHotIndex> list=queryPage("EDM_HOTWORD_INDEX", "edmid,col", null, "edmid", orderby, EdmHotIndex.class, namedParameters, estbaseNamedParameterJdbcTemplate, pageInfo);

		return list;
	}
	
	
	public int getCols(int edmid){
		// Grouping by col before counting yields the number of distinct columns: rows with col 1,
		// 1 and 2 give 2, and an unknown edmid gives 0.
		String sql="SELECT COUNT(*) AS cols FROM (SELECT E.col FROM EDM_HOTWORD_INDEX E WHERE E.edmid=:edmid GROUP BY E.col) C";
		MapSqlParameterSource namedParameters=new MapSqlParameterSource();
		namedParameters.addValue("edmid", edmid);
		return estbaseNamedParameterJdbcTemplate.queryForInt(sql, namedParameters); 
	}
}
