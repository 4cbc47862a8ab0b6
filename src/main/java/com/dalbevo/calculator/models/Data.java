/*
 * Wraps the list of EFiled entries read from the "EFiledlist" key for Gson. The list starts null
 * and stays null when that key is missing from the JSON.
 */
package com.dalbevo.calculator.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Data implements Serializable {

	@Expose
	@SerializedName("EFiledlist")
	private ArrayList<EFiled> eFiledlist = null;

	public Data() {
	}

	public Data(ArrayList<EFiled> eFiledlist) {
		super();
		this.eFiledlist = eFiledlist;
	}

	public ArrayList<EFiled> getEFiledlist() {
		return eFiledlist;
	}

	public void setEFiledlist(ArrayList<EFiled> eFiledlist) {
		this.eFiledlist = eFiledlist;
	}

}
