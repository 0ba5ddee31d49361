package com.evtario.beans.document;

/** A permission type (table PermissionType): three characters of a permission string each, in PerOrder. */
public class PermissionTypeInfo {
	private String permissionTypeId;
	private String perName;
	private int perOrder;

	public String getPermissionTypeId() { return permissionTypeId; }
	public void setPermissionTypeId(String permissionTypeId) { this.permissionTypeId = permissionTypeId; }
	public String getPerName() { return perName; }
	public void setPerName(String perName) { this.perName = perName; }
	public int getPerOrder() { return perOrder; }
	public void setPerOrder(int perOrder) { this.perOrder = perOrder; }
}
