/*
 * Fills the inner list of GST filing periods, one row per MergedEFiledData. The first two
 * characters of the return period give the month and the next four give the year. A heading shows
 * the month name and year, followed by two label/date columns. Column one holds a GSTR1 return,
 * and column two holds GSTR3B or, when a period has two returns, any return that is not GSTR1.
 * Periods with no returns, or more than two, keep the " - " placeholders in both columns.
 */
package com.dalbevo.calculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.models.EFiled;
import com.dalbevo.calculator.models.MergedEFiledData;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

public class GSTFillingDetailsListAdapter extends RecyclerView.Adapter<GSTFillingDetailsListAdapter.MyViewHolder> {

    private final ArrayList<MergedEFiledData> record;
    private final Context context;

    public GSTFillingDetailsListAdapter(Context context , ArrayList<MergedEFiledData> returnData){
        this.context = context;
        this.record = returnData;
    }

    @Override
    public int getItemCount() {
        return record.size();
    }

    /**
     * Turns a two-digit month string into an upper-cased month name from the default locale's
     * symbols. For example, "03" becomes index 2, which is "MARCH" in English. Values above 12
     * yield an empty string.
     */
    public String getMonthNameFromDate (String date){
        if(Integer.parseInt(date) > 12) return "";
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        return dateFormatSymbols.getMonths()[Integer.parseInt(date) - 1].toUpperCase();
    }

    @Override
    public void onBindViewHolder(@NonNull GSTFillingDetailsListAdapter.MyViewHolder holder, int listPosition) {
        TextView monthYearTextView = holder.monthYearTextView;
        TextView returnTypeOneLableTextView = holder.returnTypeOneLableTextView;
        TextView returnTypeTwoLableTextView = holder.returnTypeTwoLableTextView;
        TextView typeOneDateTextView = holder.typeOneDateTextView;
        TextView typeTwoDateTextView = holder.typeTwoDateTextView;

        // The return period must be at least six characters long, in the form MMYYYY, or substring
        // throws.
        String month = record.get(listPosition).getReturnPeriod().substring(0 , 2);
        String year = record.get(listPosition).getReturnPeriod().substring(2 , 6);
        monthYearTextView.setText(getMonthNameFromDate(month) + " " + year);
        // A recycled row still shows another period's returns, so both columns start at " - ".
        returnTypeOneLableTextView.setText(" - ");
        typeOneDateTextView.setText(" - ");
        returnTypeTwoLableTextView.setText(" - ");
        typeTwoDateTextView.setText(" - ");

        if(record.get(listPosition).getReturns().size() == 1){

            // With a single return, only a GSTR1 or GSTR3B type is shown. Any other type leaves
            // both columns as " - ".
            EFiled eFiled = record.get(listPosition).getReturns().get(0);

            if(eFiled.getRtntype().equals("GSTR1")){
                returnTypeOneLableTextView.setText(eFiled.getRtntype());
                typeOneDateTextView.setText(eFiled.getDof());
            }else {
                returnTypeOneLableTextView.setText(" - ");
                typeOneDateTextView.setText(" - ");
            }

            // Checked independently of the GSTR1 test above. At most one of the two can match, so
            // the other column is reset to " - ".
            if(eFiled.getRtntype().equals("GSTR3B")){
                returnTypeTwoLableTextView.setText(eFiled.getRtntype());
                typeTwoDateTextView.setText(eFiled.getDof());
            }else{
                returnTypeTwoLableTextView.setText(" - ");
                typeTwoDateTextView.setText(" - ");
            }

        }else if(record.get(listPosition).getReturns().size() == 2){

            // With two returns, each one goes to column one if it is GSTR1 and to column two
            // otherwise. If both share a column, the second one overwrites the first. The two
            // columns that are not written keep the " - " set earlier.
            EFiled eFiled1 = record.get(listPosition).getReturns().get(0);
            EFiled eFiled2 = record.get(listPosition).getReturns().get(1);

            if(eFiled1.getRtntype().equals("GSTR1")){
                returnTypeOneLableTextView.setText(eFiled1.getRtntype());
                typeOneDateTextView.setText(eFiled1.getDof());
            }else{
                returnTypeTwoLableTextView.setText(eFiled1.getRtntype());
                typeTwoDateTextView.setText(eFiled1.getDof());
            }

            if(eFiled2.getRtntype().equals("GSTR1")){
                returnTypeOneLableTextView.setText(eFiled2.getRtntype());
                typeOneDateTextView.setText(eFiled2.getDof());
            }else{
                returnTypeTwoLableTextView.setText(eFiled2.getRtntype());
                typeTwoDateTextView.setText(eFiled2.getDof());
            }

        }

    }

    @NonNull
    @Override
    public GSTFillingDetailsListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.list_item_gst_filing , parent , false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    /**
     * Static because binding needs only its views, not the adapter's fields.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView monthYearTextView;
        TextView returnTypeOneLableTextView;
        TextView returnTypeTwoLableTextView;
        TextView typeOneDateTextView;
        TextView typeTwoDateTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            monthYearTextView = (TextView) itemView.findViewById(R.id.gst_filing_txt_month_year);
            returnTypeOneLableTextView = (TextView) itemView.findViewById(R.id.gst_filing_txt_return_type_one);
            returnTypeTwoLableTextView = (TextView) itemView.findViewById(R.id.gst_filing_txt_return_type_two);
            typeOneDateTextView = (TextView) itemView.findViewById(R.id.gst_filing_txt_type_one_date);
            typeTwoDateTextView = (TextView) itemView.findViewById(R.id.gst_filing_txt_type_two_date);
        }
    }
}
