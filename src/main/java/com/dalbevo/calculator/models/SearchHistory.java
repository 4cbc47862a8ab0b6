/*
 * Plain record of one earlier lookup: an int id, the GSTIN, a company name and a timestamp kept as
 * a string. It is neither Serializable nor Gson-annotated, and it is the object handed to
 * OnGSTINClickListener on a long click.
 */
package com.dalbevo.calculator.models;

public class SearchHistory {
    int id;

    /**
     * Upper-case field name, so its accessors are getGSTIN and setGSTIN.
     */
    String GSTIN;

    String companyName;

    String timeStamp;

    public SearchHistory() {
    }

    public SearchHistory(int id, String GSTIN, String companyName, String timeStamp) {
        this.id = id;
        this.GSTIN = GSTIN;
        this.companyName = companyName;
        this.timeStamp = timeStamp;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGSTIN() {
        return GSTIN;
    }

    public int getId() {
        return id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGSTIN(String GSTIN) {
        this.GSTIN = GSTIN;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
