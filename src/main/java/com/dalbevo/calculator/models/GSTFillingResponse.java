/*
 * Holds a whole response for Gson: an int status code, a fetchTime string, a Data payload and an
 * Error object. The EFiled entries are reached through data and then Data.getEFiledlist.
 */
package com.dalbevo.calculator.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GSTFillingResponse implements Serializable {
 /**
  * statusCode is an int, so it reads as 0 when status_code is missing, while the object fields
  * stay null.
  */
 @Expose
	@SerializedName("status_code")
	private int statusCode;
	@Expose
	@SerializedName("fetchTime")
	private String fetchTime;
	/**
	 * data is public as well as having a getter and setter, so callers can also assign it
	 * directly.
	 */
	@Expose
	@SerializedName("data")
	public Data data;
	@Expose
	@SerializedName("error")
	private Error error;

	public GSTFillingResponse() {
	}

	public GSTFillingResponse(int statusCode, String fetchTime, Data data, Error error) {
		super();
		this.statusCode = statusCode;
		this.fetchTime = fetchTime;
		this.data = data;
		this.error = error;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	
	public String getFetchTime() {
		return fetchTime;
	}

	public void setFetchTime(String fetchTime) {
		this.fetchTime = fetchTime;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

}
