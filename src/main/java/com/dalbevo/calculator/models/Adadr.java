/*
 * Holds an Addr and the ntr string for Gson. Each field has a getter, a setter, and a with-method
 * that assigns the value and returns this so calls can be chained.
 */
package com.dalbevo.calculator.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Adadr implements Serializable {

	@Expose
	@SerializedName("addr")
	private Addr addr;
	@Expose
	@SerializedName("ntr")
	private String ntr;

	public Adadr() {
	}

	public Adadr(Addr addr, String ntr) {
		super();
		this.addr = addr;
		this.ntr = ntr;
	}

	public Addr getAddr() {
		return addr;
	}

	public void setAddr(Addr addr) {
		this.addr = addr;
	}

	public Adadr withAddr(Addr addr) {
		this.addr = addr;
		return this;
	}

	public String getNtr() {
		return ntr;
	}

	public void setNtr(String ntr) {
		this.ntr = ntr;
	}

	public Adadr withNtr(String ntr) {
		this.ntr = ntr;
		return this;
	}

}
