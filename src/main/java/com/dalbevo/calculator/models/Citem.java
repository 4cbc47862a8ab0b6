/*
 * Holds one entry of a calculation: a BigDecimal number tagged with a main operator, optional
 * start and end operators and an optional result, and renders it as display text. getText joins
 * symbols from getOperatorCharacter with the number from getFormattedNumberString and the result
 * from getResultString. Both formatters pass only the integer part through the shared
 * decimalFormat and append the fraction digits as plain text after Constant.DECIMAL_SEPARATOR.
 */
package com.dalbevo.calculator.models;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.dalbevo.calculator.Constant;
import com.dalbevo.calculator.R;
import com.dalbevo.calculator.helpers.L;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class Citem {
    //Decimal Format Instance
    public static DecimalFormat decimalFormat = new DecimalFormat();

    public static final int OP_END = 1;
    public static final int OP_EQUALS = 2;
    public static final int OP_NONE = 3;

    /**
     * Operator codes are plain ints, so any int can be stored. isSpecialOperator and
     * isRegularOperator each recognise four of them.
     */
    public static final int OP_PLUS = 4;
    public static final int OP_MINUS = 5;
    public static final int OP_MULTIPLY = 6;
    public static final int OP_DIVIDE = 7;
    public static final int OP_ROOT = 8;
    public static final int OP_MODULUS = 9;
    public static final int OP_PLUS_MINUS = 10;
    public static final int OP_GST_PLUS = 11;
    public static final int OP_GST_MINUS = 12;
    public static final int OP_DISCOUNT = 13;
    public static final int OP_MARK_UP = 14;
    public static final int OP_CGST = 15;
    public static final int OP_SGST = 16;
    
    
    //Is decimal used now
    private boolean addDecimal = false;

    //Number and operators for the current item
    private BigDecimal number;      //The number of this item
    private int operator;           //The operator that characterizes this item
    private int startOperator;      //The operator that starts this item
    private int endOperator;        //The operator that ends this item
    private BigDecimal result;      //The result of this item

    public int getEventNumber() {
        return eventNumber;
    }

    /**
     * Stays 0 unless the three-argument constructor supplies it, and no setter exists.
     */
    private int eventNumber = 0;

    public Citem(BigDecimal number, int operator) {
        this.number = number;
        this.operator = operator;
    }

    public Citem(BigDecimal number, int operator, int eventNumber) {
        this.number = number;
        this.operator = operator;
        this.eventNumber = eventNumber;
    }

    /**
     * Returns an empty string for a null number. Rounding to Constant.DECIMAL_COUNTS places with
     * HALF_EVEN, plus stripping trailing zeros, applies only to numbers with a point whose item
     * uses OP_EQUALS, starts with OP_ROOT or ends with OP_MODULUS. Other numbers keep every digit
     * as held, so 1.50 still shows as 1.50.
     */
    public static String getFormattedNumberString(Citem item) {
        BigDecimal number = item.getNumber();
        if(number == null) {
            return "";
        }
        String numberString = number.toPlainString();

        //If is chaining operator set maximum decimal count and strip all trailing zeros
        if((item.getOperator() == OP_EQUALS || item.getStartOperator() == OP_ROOT || item.getEndOperator() == OP_MODULUS)
                && numberString.contains(".")) {
            number =  number.setScale(Constant.DECIMAL_COUNTS, RoundingMode.HALF_EVEN);
            numberString = number.stripTrailingZeros().toPlainString();
        }

        // Splitting keeps the fraction out of decimalFormat and its own fraction-digit limit. For
        // example, 1234.56789 becomes the formatted 1234, then the separator, then 56789
        // unchanged.
        if(numberString.contains(".")) {
            String[] parts = numberString.split("\\.");
            // "-0" parses as a plain zero, so its minus sign is put back by hand.
            return (parts[0].equals("-0") ? "-" : "") + decimalFormat.format(new BigDecimal(parts[0]))
                    + Constant.DECIMAL_SEPARATOR + parts[1];
        }
        else {
            return "" + decimalFormat.format(number);
        }
    }

    /**
     * Codes with no case, such as OP_END, OP_NONE, OP_PLUS_MINUS and the field default 0, return
     * an empty string and add nothing to getText.
     */
    public static String getOperatorCharacter(int operator) {
        switch (operator) {
            case Citem.OP_PLUS:
                return "+";
            case Citem.OP_MINUS:
                return "-";
            case Citem.OP_MULTIPLY:
                return "×";
            case Citem.OP_DIVIDE:
                return "÷";
            case Citem.OP_MODULUS:
                return "%";
            case Citem.OP_ROOT:
                return "√";

            case Citem.OP_GST_PLUS:
                return "+ GST";
            case Citem.OP_GST_MINUS:
                return "- GST";
            case Citem.OP_DISCOUNT:
                return "- DIS";
            case Citem.OP_MARK_UP:
                return "+ MU";
            case Citem.OP_CGST:
                return "CGST";
            case Citem.OP_SGST:
                return "SGST";
            
            case Citem.OP_EQUALS:
                return "=";
            default:
                return "";
        }
    }

    /**
     * Walks the string once and gives each Constant.GROUPING_SEPARATOR character a span in
     * R.color.textColor. With ',' as the separator, "1,234,567" gets spans at indexes 1 and 5.
     */
    public static SpannableString getColoredNumberString(Context context, String numberSeparatedString) {
        SpannableString coloredString = new SpannableString(numberSeparatedString);
        int textColor = ContextCompat.getColor(context, R.color.textColor);

        int length = numberSeparatedString.length();
        for(int index = 0; index < length; index++) {
            if(numberSeparatedString.charAt(index) == Constant.GROUPING_SEPARATOR) {
                coloredString.setSpan(new ForegroundColorSpan(textColor), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return coloredString;
    }

    public boolean getAddDecimal() {
        return addDecimal;
    }

    public int getEndOperator() {
        return endOperator;
    }

    public BigDecimal getNumber() {
        return number;
    }

    /**
     * Returns the raw toPlainString form. When addDecimal is set it appends "." and clears the
     * flag, so 12 gives "12." once and then "12".
     */
    public String getNumberString() {
        BigDecimal number = getNumber();

        if(number == null) {
            return "";
        }
        else {
            String numberString = number.toPlainString();
            if(addDecimal) {
                addDecimal = false;
                numberString = numberString + (".");
            }
            return numberString;
        }
    }

    public int getOperator() {
        return operator;
    }

    /**
     * Returns an empty string while result is null, and otherwise the formatted result after "   =
     * ".
     */
    private String getResultString() {
        if(result != null) {
            String finalResultString = result.toPlainString();

            L.e(finalResultString);

            String resultString = "";
            if(finalResultString.contains(".")) {
                // Rounding and stripping can remove the point entirely: 2.000 becomes "2" and
                // parts has one element, which is why the fraction is added only when parts.length
                // > 1.
                finalResultString = result.setScale(Constant.DECIMAL_COUNTS, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString();
                String[] parts = finalResultString.split("\\.");
                resultString = (parts[0].equals("-0") ? "-" : "") + decimalFormat.format(new BigDecimal(parts[0]));
                if(parts.length > 1) {
                    resultString = resultString + Constant.DECIMAL_SEPARATOR + parts[1];
                }
            }
            else {
                resultString = decimalFormat.format(result);
            }

            return  ("   =   " + resultString);
        }

        return ("");
    }

    public BigDecimal getResult() {
        return result;
    }

    public int getStartOperator() {
        return startOperator;
    }

    /**
     * OP_END items render as a single space. For example, OP_PLUS with number 5, no start or end
     * operator and result 12 gives "+  5   =   12", if decimalFormat leaves 5 and 12 unchanged.
     */
    public String getText() {
        if(operator == OP_END) {
            return " ";
        }
        else {
            return    (Citem.getOperatorCharacter(operator)
                    + "  " + Citem.getOperatorCharacter(startOperator)
                    + Citem.getFormattedNumberString(this)
                    + Citem.getOperatorCharacter(endOperator) + getResultString());
        }
    }
     /**
      * True only for OP_GST_PLUS, OP_GST_MINUS, OP_DISCOUNT and OP_MARK_UP. OP_CGST and OP_SGST
      * are not included.
      */
     public static boolean isSpecialOperator(int operator){
        if(operator == Citem.OP_GST_PLUS || operator == Citem.OP_GST_MINUS || operator == Citem.OP_DISCOUNT  || operator == Citem.OP_MARK_UP){
            return true;
        }
        return false;
    }

    /**
     * True only for the four basic arithmetic codes. OP_ROOT and OP_MODULUS fall in neither group.
     */
    public static boolean isRegularOperator(int operator){
        if(operator == Citem.OP_PLUS || operator == Citem.OP_MINUS || operator == Citem.OP_MULTIPLY  || operator == Citem.OP_DIVIDE){
            return true;
        }
        return false;
    }
    


    public void setAddDecimal(boolean addDecimal) {
        this.addDecimal = addDecimal;
    }

    public void setEndOperator(int endOperator) {
        this.endOperator = endOperator;
    }

    

    public void setNumber(BigDecimal number) {
        this.number = number;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public void setResult(BigDecimal result) {
        this.result = result;
    }

    public void setStartOperator(int startOperator) {
        this.startOperator = startOperator;
    }
}
