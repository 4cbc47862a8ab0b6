/*
 * Holds an int id, a calculatedData string and a timeStamp string, with getters and setters and no
 * checks on the values.
 */
package com.dalbevo.calculator.models;

public class CalculationHistory {

    /**
     * The fields are package-private, so other classes in the models package can read and write
     * them without the setters.
     */
    int id;
    String calculatedData;
    String timeStamp;

    public CalculationHistory() {
    }

    public CalculationHistory(int id, String calculatedData, String timeStamp) {
        this.id = id;
        this.calculatedData = calculatedData;
        this.timeStamp = timeStamp;
    }

    public String getCalculatedData() {
        return calculatedData;
    }

    public int getId() {
        return id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setCalculatedData(String calculatedData) {
        this.calculatedData = calculatedData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

}
