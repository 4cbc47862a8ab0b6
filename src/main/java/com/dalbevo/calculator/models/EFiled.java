/*
 * Holds seven string fields for Gson, each read from the JSON key in its @SerializedName
 * annotation and reached through a plain getter and setter. All values, including status and
 * valid, stay as raw strings. Nothing here parses or checks them, so callers must interpret them.
 */
package com.dalbevo.calculator.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EFiled implements Serializable {

	@Expose
	@SerializedName("valid")
	private String valid;
	@Expose
	@SerializedName("mof")
	private String mof;
	@Expose
	@SerializedName("dof")
	private String dof;
	/**
	 * The Java name retPrd differs from the JSON key ret_prd, and the annotation alone decides the
	 * mapping.
	 */
	@Expose
	@SerializedName("ret_prd")
	private String retPrd;
	@Expose
	@SerializedName("rtntype")
	private String rtntype;
	@Expose
	@SerializedName("arn")
	private String arn;
	@Expose
	@SerializedName("status")
	private String status;

	/**
	 * Kept so Gson can create an instance and fill its fields by reflection.
	 */
	public EFiled() {
	}

	public EFiled(String valid, String mof, String dof, String retPrd, String rtntype, String arn, String status) {
		super();
		this.valid = valid;
		this.mof = mof;
		this.dof = dof;
		this.retPrd = retPrd;
		this.rtntype = rtntype;
		this.arn = arn;
		this.status = status;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getMof() {
		return mof;
	}

	public void setMof(String mof) {
		this.mof = mof;
	}

	public String getDof() {
		return dof;
	}

	public void setDof(String dof) {
		this.dof = dof;
	}

	public String getRetPrd() {
		return retPrd;
	}

	public void setRetPrd(String retPrd) {
		this.retPrd = retPrd;
	}

	public String getRtntype() {
		return rtntype;
	}

	public void setRtntype(String rtntype) {
		this.rtntype = rtntype;
	}

	public String getArn() {
		return arn;
	}

	public void setArn(String arn) {
		this.arn = arn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
