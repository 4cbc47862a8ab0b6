/*
 * Holds an errorCd string and a message string, read from the error_cd and message keys. Within
 * this package, an unqualified Error means this class rather than java.lang.Error.
 */
package com.dalbevo.calculator.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Error implements Serializable {

	@Expose
	@SerializedName("error_cd")
	private String errorCd;
	@Expose
	@SerializedName("message")
	private String message;

	public Error() {
	}

	public Error(String errorCd, String message) {
		super();
		this.errorCd = errorCd;
		this.message = message;
	}

	public String getErrorCd() {
		return errorCd;
	}

	public void setErrorCd(String errorCd) {
		this.errorCd = errorCd;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
