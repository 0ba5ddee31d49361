package com.evtario.beans.system;

/**
 * A protocol: a row of the parameter table Parmameter with parameterType '0006'. Its id and name
 * are the row's ParameterId and ParameterName, which ProtocolDao writes as the parameter name.
 */
public class ProtocolInfo {
	private String protocolId;
	private String protocolName;
	private String parameterType;
	private String parameterTypeName;
	private int identifier;
	private String status;
	private String type;

	public String getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(String protocolId) {
		this.protocolId = protocolId;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	/** The column ParameterName holds the protocol's name. */
	public String getParameterName() {
		return protocolName;
	}

	public String getParameterType() {
		return parameterType;
	}

	public void setParameterType(String parameterType) {
		this.parameterType = parameterType;
	}

	public String getParameterTypeName() {
		return parameterTypeName;
	}

	public void setParameterTypeName(String parameterTypeName) {
		this.parameterTypeName = parameterTypeName;
	}

	public int getIdentifier() {
		return identifier;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
