/*
 * Keeps the permission types from PermissionTypeDao in a static list, loaded when the class loads,
 * and builds flag strings and name lists from them. Each type covers three flag positions, so each
 * flag string built here is three times getMaxOrder characters long, and getPermissionNames lists
 * three names per type. Adding or deleting a type reloads the list and clears the cached name
 * string.
 */
package com.evtario.model.document;

import com.evtario.beans.document.PermissionTypeInfo;
import com.evtario.dao.document.PermissionTypeDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionTypeModel
{
	private static PermissionTypeDao dao = new PermissionTypeDao();
	private static List<PermissionTypeInfo> pts;
	private static String perString = "";
	
	/**
	 * A failed load leaves an empty list instead of failing class loading; getPermissionNames then
	 * throws.
	 */
	static
	{
		try 
		{
			pts = getAll();
		} 
		catch (Exception e) 
		{
			pts = new ArrayList<PermissionTypeInfo>();
		}
	}
	
	private static List<PermissionTypeInfo> getAll() throws Exception
	{
		return dao.findByPrecise(null);
	}
	
	public void addPermissionType(PermissionTypeInfo info) throws Exception
	{
		int maxOrder = getMaxOrder();
		// The new type takes the order after getMaxOrder, which is read from the DAO on every
		// call, so later flag strings grow by three characters.
		info.setPerOrder(maxOrder+1);
		dao.addPermissionType(info);
		pts = getAll();
		perString = "";
	}
	
	private static int getMaxOrder() throws Exception
	{
		return dao.getNum(null);
	}
	
	public void delPerType(String id) throws Exception
	{
		dao.delPermissionType(id);
		pts = getAll();
		perString = "";
	}
	
	public static String getAuthorPermissionString() throws Exception
	{
		return getPermissionHasOrNotHas(1);
	}
	public static String getNullPermissionString() throws Exception
	{
		return getPermissionHasOrNotHas(0);
	}
	private static String getPermissionHasOrNotHas(int hasOrNot) throws Exception
	{
		// With getMaxOrder 2, the author string is "111111" and the null string is "000000".
		int perNum = getMaxOrder()*3;
		int[] perArray = new int[perNum];
		Arrays.fill(perArray, hasOrNot);
		return toPerString(perArray);
	}
	
	public static String getPermissionOnlyRead() throws Exception
	{
		// Only the first flag is 1, so getMaxOrder 2 gives "100000". Index 0 is written
		// unconditionally, so a count of zero gives an empty array and this throws.
		int perNum = getMaxOrder()*3;
		int[] perArray = new int[perNum];
		perArray[0] = 1;
		Arrays.fill(perArray, 1, perArray.length-1, 0);
		return toPerString(perArray);
	}

	
	public static void main(String[] args) 
	{
		int[] perArray = new int[5];
		perArray[0] = 1;
		Arrays.fill(perArray, 1, perArray.length-1, 0);
	}
	/**
	 * 返回权限值字符串
	 * @param perArray
	 */
	private static String toPerString(int[] perArray)
	{
		StringBuilder sBuilder = new StringBuilder();
		for(int i = 0;i < perArray.length;i++)
		{
			sBuilder.append(perArray[i]);
		}
		return sBuilder.toString();
	}
	
	/**
	 * 得到权限名,用逗号隔开,返回的是赋予,设赋 和 去掉
	 */
	public String getPermissionNames() throws Exception
	{
		if(pts.size() == 0)
		{
			throw new Exception();
		}
		// Built once and reused until add or delete clears perString. Types A and B give
		// "A,sy.A,qx.A,B,sy.B,qx.B".
		if(perString.length() == 0)
		{
			StringBuilder sBuilder = new StringBuilder();
			for(int i=0;i<pts.size();i++)
			{
				PermissionTypeInfo info = pts.get(i);
				if(i == pts.size() -1)
				{
					sBuilder.append(info.getPerName()+",");
					sBuilder.append("sy."+info.getPerName()+",");
					sBuilder.append("qx."+info.getPerName());
				}
				else
				{
					sBuilder.append(info.getPerName()+",");
					sBuilder.append("sy."+info.getPerName()+",");
					sBuilder.append("qx."+info.getPerName()+",");
				}
			}
			perString = sBuilder.toString();
		}
		return perString;
	}


	/**
	 * 
	 * @param seq 11000100
	 * @return
	 */
	public static String getPer(String seq)
	{
		String returnString = "";
		String per = "";
		try {
			per = CDGPermissionsModel.getPermissionTypeString();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Each '1' in seq picks the name at the same index. For example, seq "101" with names
		// "x,y,z" gives "x,z", because the trailing comma is cut off.
		String[] pers = per.split(",");
		char[] seqs = seq.toCharArray();
		for (int i = 0; i < seqs.length; i++) 
		{
			if(seqs[i]=='1')
			{
				returnString += pers[i]+ ",";
			}
		}
		if(returnString.length()>1)
		returnString = returnString.substring(0, returnString.length() - 1);
		return returnString;
	}
}
