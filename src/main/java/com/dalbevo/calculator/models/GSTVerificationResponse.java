/*
 * Serializable Gson model for one GSTIN lookup result, filled by matching each JSON key named in
 * @SerializedName to a field. It holds a numeric status code, registration and status details as
 * plain strings, a list under "nature", one nested Pradr object, a list of Adadr objects and a
 * nested error object. Dates and codes stay as the raw strings from the response and are never
 * parsed here. Every field has a plain getter and setter with no checks.
 */
package com.dalbevo.calculator.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GSTVerificationResponse implements Serializable {
    /**
     * Gson can use this no-arg constructor, so the field initializers run and any key missing from
     * the JSON leaves its field at the default (null, or 0 for statusCode).
     */
    public GSTVerificationResponse() {
    }

    /**
     * Parameters are positional and most are String, so swapping two of them still compiles; lists
     * and objects are stored by reference, not copied.
     */
    public GSTVerificationResponse(int statusCode, String gstin, String fetchTime, String name, String tradename, String registrationDate, String center, String state, String centerCd, String stateCd, String constitution, String type, String status, String lastUpdateDate, String cancellationDate, List<String> nature, Pradr pradr, List<Adadr> adadr, Error error) {
        this.statusCode = statusCode;
        this.gstin = gstin;
        this.fetchTime = fetchTime;
        this.name = name;
        this.tradename = tradename;
        this.registrationDate = registrationDate;
        this.center = center;
        this.state = state;
        this.centerCd = centerCd;
        this.stateCd = stateCd;
        this.constitution = constitution;
        this.type = type;
        this.status = status;
        this.lastUpdateDate = lastUpdateDate;
        this.cancellationDate = cancellationDate;
        this.nature = nature;
        this.pradr = pradr;
        this.adadr = adadr;
        this.error = error;
    }

    /**
     * Read from "status_code"; when the key is absent the int stays 0 rather than null, so 0
     * cannot be told apart from a missing code.
     */
    @Expose
    @SerializedName("status_code")
    private int statusCode;
    @Expose
    @SerializedName("gstin")
    private String gstin;
    @Expose
    @SerializedName("fetchTime")
    private String fetchTime;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("tradename")
    private String tradename;
    @Expose
    @SerializedName("registrationDate")
    private String registrationDate;
    @Expose
    @SerializedName("center")
    private String center;
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * Only "status_code", "center_cd" and "state_cd" differ from their field names; every other
     * key matches its field name.
     */
    @Expose
    @SerializedName("center_cd")
    private String centerCd;
    @Expose
    @SerializedName("state_cd")
    private String stateCd;
    @Expose
    @SerializedName("constitution")
    private String constitution;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("lastUpdateDate")
    private String lastUpdateDate;
    @Expose
    @SerializedName("cancellationDate")
    private String cancellationDate;
    /**
     * Stays null, not an empty list, when the response has no "nature" key, so callers must
     * null-check before iterating.
     */
    @Expose
    @SerializedName("nature")
    private List<String> nature = null;
    /**
     * A single object, unlike "adadr" below, which is a list of the same kind of entries.
     */
    @Expose
    @SerializedName("pradr")
    private Pradr pradr;
    /**
     * Null when "adadr" is absent; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("adadr")
    private List<Adadr> adadr = null;

    /**
     * Null unless the response carries an "error" object.
     */
    @Expose
    @SerializedName("error")
    private Error error;

    /**
     * Returns the stored list itself, so changes made through it change this response.
     */
    public List<Adadr> getAdadr() {
        return adadr;
    }

    public String getCancellationDate() {
        return cancellationDate;
    }

    public String getCenter() {
        return center;
    }

    public String getCenterCd() {
        return centerCd;
    }

    public String getConstitution() {
        return constitution;
    }

    public Error getError() {
        return error;
    }

    public String getFetchTime() {
        return fetchTime;
    }

    public String getGstin() {
        return gstin;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getName() {
        return name;
    }

    public List<String> getNature() {
        return nature;
    }

    public Pradr getPradr() {
        return pradr;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getState() {
        return state;
    }

    public String getStateCd() {
        return stateCd;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTradename() {
        return tradename;
    }

    public String getType() {
        return type;
    }

    public void setAdadr(List<Adadr> adadr) {
        this.adadr = adadr;
    }

    public void setCancellationDate(String cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public void setCenterCd(String centerCd) {
        this.centerCd = centerCd;
    }

    public void setConstitution(String constitution) {
        this.constitution = constitution;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setFetchTime(String fetchTime) {
        this.fetchTime = fetchTime;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNature(List<String> nature) {
        this.nature = nature;
    }

    public void setPradr(Pradr pradr) {
        this.pradr = pradr;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateCd(String stateCd) {
        this.stateCd = stateCd;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Plain assignment with no range check; any int is accepted.
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTradename(String tradename) {
        this.tradename = tradename;
    }

    public void setType(String type) {
        this.type = type;
    }
}
