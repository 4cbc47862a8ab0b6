/*
 * Gson model for the nested object held in GSTVerificationResponse.pradr, with ten String fields
 * whose JSON keys are identical to the field names. Nothing is parsed or checked: each value stays
 * as the raw string from the response, and missing keys leave null. Getters and setters only read
 * and write the fields.
 */
package com.dalbevo.calculator.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pradr implements Serializable {

    public Pradr() {
    }

    /**
     * Ten positional String parameters in the same order as the fields below; since all share one
     * type, an argument in the wrong slot compiles and silently lands in another field.
     */
    public Pradr(String bnm, String st, String loc, String bno, String stcd, String flno, String lt, String lg, String pncd, String ntr) {
        this.bnm = bnm;
        this.st = st;
        this.loc = loc;
        this.bno = bno;
        this.stcd = stcd;
        this.flno = flno;
        this.lt = lt;
        this.lg = lg;
        this.pncd = pncd;
        this.ntr = ntr;
    }

    @Expose
    @SerializedName("bnm")
    private String bnm;
    @Expose
    @SerializedName("st")
    private String st;
    @Expose
    @SerializedName("loc")
    private String loc;
    @Expose
    @SerializedName("bno")
    private String bno;
    @Expose
    @SerializedName("stcd")
    private String stcd;
    @Expose
    @SerializedName("flno")
    private String flno;
    /**
     * Kept as String like the rest; any numeric use needs parsing by the caller.
     */
    @Expose
    @SerializedName("lt")
    private String lt;
    @Expose
    @SerializedName("lg")
    private String lg;
    @Expose
    @SerializedName("pncd")
    private String pncd;
    @Expose
    @SerializedName("ntr")
    private String ntr;

    public String getBnm() {
        return bnm;
    }

    public String getBno() {
        return bno;
    }

    public String getFlno() {
        return flno;
    }

    public String getLg() {
        return lg;
    }

    public String getLoc() {
        return loc;
    }

    public String getLt() {
        return lt;
    }

    public String getNtr() {
        return ntr;
    }

    public String getPncd() {
        return pncd;
    }

    public String getSt() {
        return st;
    }

    public String getStcd() {
        return stcd;
    }

    public void setBnm(String bnm) {
        this.bnm = bnm;
    }

    public void setBno(String bno) {
        this.bno = bno;
    }

    public void setFlno(String flno) {
        this.flno = flno;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public void setNtr(String ntr) {
        this.ntr = ntr;
    }

    public void setPncd(String pncd) {
        this.pncd = pncd;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }
}
