/*
 * Serializable bean of one approval template row: a name, a creator and creation time, the form it
 * relates to, a detail text and up to ten approver slots, first to tenth. nodeCount is kept apart
 * from the slots, and the bean does not check that it matches how many slots are filled.
 */
package com.evtario.workflow.po;

/** An approval template with up to ten approvers (table workflowTemplate). */
public class Template implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The field is ID in capitals; by the JavaBeans naming rule, getID and setID expose a property
	 * named ID, so mappers must match a column or key of that name.
	 */
	private String ID;
	private String name;
	/**
	 * A long, unlike the string times of Flow; the bean sets no unit for it.
	 */
	private long creatTime;
	private String creator;
	private String formRelevance;
	private String detail;
	/**
	 * An int, so a template never filled holds 0.
	 */
	private int nodeCount;
	/**
	 * Ten fixed slots in order; a step is reached by its named slot rather than an index, so an
	 * eleventh approver would need a new field and its accessors.
	 */
	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;
	private String seventh;
	private String eighth;
	private String ninth;
	private String tenth;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(long creatTime) {
		this.creatTime = creatTime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getFormRelevance() {
		return formRelevance;
	}

	public void setFormRelevance(String formRelevance) {
		this.formRelevance = formRelevance;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getNodeCount() {
		return nodeCount;
	}

	public void setNodeCount(int nodeCount) {
		this.nodeCount = nodeCount;
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getFourth() {
		return fourth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

	public String getFifth() {
		return fifth;
	}

	public void setFifth(String fifth) {
		this.fifth = fifth;
	}

	public String getSixth() {
		return sixth;
	}

	public void setSixth(String sixth) {
		this.sixth = sixth;
	}

	public String getSeventh() {
		return seventh;
	}

	public void setSeventh(String seventh) {
		this.seventh = seventh;
	}

	public String getEighth() {
		return eighth;
	}

	public void setEighth(String eighth) {
		this.eighth = eighth;
	}

	public String getNinth() {
		return ninth;
	}

	public void setNinth(String ninth) {
		this.ninth = ninth;
	}

	public String getTenth() {
		return tenth;
	}

	public void setTenth(String tenth) {
		this.tenth = tenth;
	}

}
