/*
 * Holds eleven string fields for Gson, each bound to the JSON key in its @SerializedName
 * annotation. Every field has a getter, a setter and a with-method that assigns and returns this,
 * so several fields can be set in one chained expression. Addr must stay Serializable for an Adadr
 * holding one to pass through Java serialization.
 */
package com.dalbevo.calculator.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Addr implements Serializable {

	@Expose
	@SerializedName("bnm")
	private String bnm;
	@Expose
	@SerializedName("loc")
	private String loc;
	@Expose
	@SerializedName("st")
	private String st;
	@Expose
	@SerializedName("bno")
	private String bno;
	@Expose
	@SerializedName("stcd")
	private String stcd;
	@Expose
	@SerializedName("dst")
	private String dst;
	@Expose
	@SerializedName("city")
	private String city;
	@Expose
	@SerializedName("flno")
	private String flno;
	@Expose
	@SerializedName("lt")
	private String lt;
	@Expose
	@SerializedName("pncd")
	private String pncd;
	@Expose
	@SerializedName("lg")
	private String lg;

	/**
	 * Leaves every field null, and Gson can fill such an instance by reflection.
	 */
	public Addr() {
	}

	/**
	 * All eleven arguments are positional Strings in the same order as the fields, so two swapped
	 * arguments still compile.
	 */
	public Addr(String bnm, String loc, String st, String bno, String stcd, String dst, String city, String flno, String lt, String pncd, String lg) {
		super();
		this.bnm = bnm;
		this.loc = loc;
		this.st = st;
		this.bno = bno;
		this.stcd = stcd;
		this.dst = dst;
		this.city = city;
		this.flno = flno;
		this.lt = lt;
		this.pncd = pncd;
		this.lg = lg;
	}

	public String getBnm() {
		return bnm;
	}

	public void setBnm(String bnm) {
		this.bnm = bnm;
	}

	public Addr withBnm(String bnm) {
		this.bnm = bnm;
		return this;
	}

	public String getLoc() {
		return loc;
	}

	public void setLoc(String loc) {
		this.loc = loc;
	}

	public Addr withLoc(String loc) {
		this.loc = loc;
		return this;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public Addr withSt(String st) {
		this.st = st;
		return this;
	}

	public String getBno() {
		return bno;
	}

	public void setBno(String bno) {
		this.bno = bno;
	}

	public Addr withBno(String bno) {
		this.bno = bno;
		return this;
	}

	public String getStcd() {
		return stcd;
	}

	public void setStcd(String stcd) {
		this.stcd = stcd;
	}

	public Addr withStcd(String stcd) {
		this.stcd = stcd;
		return this;
	}

	public String getDst() {
		return dst;
	}

	public void setDst(String dst) {
		this.dst = dst;
	}

	public Addr withDst(String dst) {
		this.dst = dst;
		return this;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Addr withCity(String city) {
		this.city = city;
		return this;
	}

	public String getFlno() {
		return flno;
	}

	public void setFlno(String flno) {
		this.flno = flno;
	}

	public Addr withFlno(String flno) {
		this.flno = flno;
		return this;
	}

	public String getLt() {
		return lt;
	}

	public void setLt(String lt) {
		this.lt = lt;
	}

	public Addr withLt(String lt) {
		this.lt = lt;
		return this;
	}

	public String getPncd() {
		return pncd;
	}

	public void setPncd(String pncd) {
		this.pncd = pncd;
	}

	public Addr withPncd(String pncd) {
		this.pncd = pncd;
		return this;
	}

	public String getLg() {
		return lg;
	}

	public void setLg(String lg) {
		this.lg = lg;
	}

	public Addr withLg(String lg) {
		this.lg = lg;
		return this;
	}

}
