/*
 * Plain holder that pairs one return-period string with a list of EFiled records. It has no Gson
 * annotations, and the list is stored and returned by reference.
 */
package com.dalbevo.calculator.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MergedEFiledData implements Serializable {

    String returnPeriod;
    ArrayList<EFiled> returns;

    public MergedEFiledData() {
    }

    public MergedEFiledData(String returnPeriod, ArrayList<EFiled> returns) {
        this.returnPeriod = returnPeriod;
        this.returns = returns;
    }

    public String getReturnPeriod() {
        return returnPeriod;
    }

    public ArrayList<EFiled> getReturns() {
        return returns;
    }

    public void setReturnPeriod(String returnPeriod) {
        this.returnPeriod = returnPeriod;
    }

    public void setReturns(ArrayList<EFiled> returns) {
        this.returns = returns;
    }
}
