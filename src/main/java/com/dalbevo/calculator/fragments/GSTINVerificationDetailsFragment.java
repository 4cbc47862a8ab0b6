/*
 * Shows the registration details of one GSTIN in a column of edit-text fields. The details arrive
 * as a serialized response under the "basic_details" argument. onCreateView reads that argument,
 * then initView finds every field and calls setData. setData copies each value in, reformats
 * dates, puts each nature-of-business entry on its own line, and builds the principal address from
 * its non-empty parts. The argument must be present, since setData reads the details without a
 * null check.
 */
package com.dalbevo.calculator.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.models.GSTVerificationResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GSTINVerificationDetailsFragment extends Fragment{

    private AppCompatEditText legalNameEditText;
    private AppCompatEditText tradeNameEditText;
    private AppCompatEditText dorEditText;
    private AppCompatEditText stateJurEditText;
    private AppCompatEditText centerJurEditText;
    private AppCompatEditText constitutionOfBusinessEditText;
    private AppCompatEditText taxpayerTypeEditText;
    private AppCompatEditText natureOfBusinessEditText;
    private AppCompatEditText gstinStatusEditText;
    private AppCompatEditText lastUpdateDateEditText;
    private AppCompatEditText docEditText;
    private AppCompatEditText addressEditText;

    /**
     * Set only from the arguments in onCreateView, so it must be assigned before initView calls
     * setData.
     */
    private GSTVerificationResponse GSTDetails;


    /**
     * Turns "2017-07-01" into "Jul 01 2017", with month names from the device's default locale.
     * Null or empty input is returned as it is. parse reads only a leading yyyy-MM-dd, so
     * "2017-07-01 10:00" still formats, while text with no such prefix is returned unchanged after
     * its stack trace is printed.
     */
    private String formatDate(String oldDate){

        if(oldDate ==null || TextUtils.isEmpty(oldDate)){
            return oldDate;
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd yyyy");
        Date mDate;
        String dob;
        try {
            mDate = sdf1.parse(oldDate);
            dob = sdf2.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
            dob = oldDate;
        }
        return dob;
    }

    private void initView(View v) {

        legalNameEditText = v.findViewById(R.id.gst_details_edt_legal_name);
        tradeNameEditText = v.findViewById(R.id.gst_details_edt_trade_name);
        dorEditText = v.findViewById(R.id.gst_details_edt_dor);
        stateJurEditText = v.findViewById(R.id.gst_details_edt_state_jur);
        centerJurEditText = v.findViewById(R.id.gst_details_edt_center_jur);
        constitutionOfBusinessEditText = v.findViewById(R.id.gst_details_edt_constituion_of_business);
        taxpayerTypeEditText = v.findViewById(R.id.gst_details_edt_taxpayer_type);
        natureOfBusinessEditText = v.findViewById(R.id.gst_details_edt_nature_of_business);
        gstinStatusEditText = v.findViewById(R.id.gst_details_edt_gstin_status);
        lastUpdateDateEditText = v.findViewById(R.id.gst_details_edt_last_update_date);
        docEditText = v.findViewById(R.id.gst_details_edt_doc);
        addressEditText = v.findViewById(R.id.gst_details_edt_address);

        // Set Data
        setData();

    }

    private void setData() {

        legalNameEditText.setText(GSTDetails.getName());
        tradeNameEditText.setText(GSTDetails.getTradename());
        dorEditText.setText(formatDate(GSTDetails.getRegistrationDate()));
        // Shows the name followed by the code in brackets, as "Name (Code)". A null part prints as
        // "null".
        stateJurEditText.setText( GSTDetails.getState() +" (" +GSTDetails.getStateCd()+")");
        centerJurEditText.setText(GSTDetails.getCenter() +" (" +GSTDetails.getCenterCd()+")");
        constitutionOfBusinessEditText.setText(GSTDetails.getConstitution());
        taxpayerTypeEditText.setText(GSTDetails.getType());
        // A string form shaped like "[A, B]" loses its brackets and has each comma turned into a
        // newline, giving "A" and " B" on separate lines. trim removes only the outer whitespace,
        // so later lines keep the space that followed the comma. A comma inside an entry also
        // splits it.
        natureOfBusinessEditText.setText(GSTDetails.getNature().toString().replace("]","")
                .replace("[","").replace(",","\n").trim());
        gstinStatusEditText.setText(GSTDetails.getStatus());
        lastUpdateDateEditText.setText(formatDate(GSTDetails.getLastUpdateDate()));
        // A missing or empty cancellation date shows "N/A" instead of a blank field.
        if(!TextUtils.isEmpty(GSTDetails.getCancellationDate())){
            docEditText.setText( formatDate(GSTDetails.getCancellationDate()));
        }else{
            docEditText.setText("N/A");
        }


        // Non-empty parts are joined with ",\n" in this order: building number, floor, building
        // name, street, locality, state code, then pin code. Only the pin code gets no separator,
        // so with no pin the text ends in ",\n". With no address object, the field keeps its
        // layout text.
        if(GSTDetails.getPradr() != null){


            String finalAddress = "";
            if(!TextUtils.isEmpty(GSTDetails.getPradr().getBno())){
                finalAddress += GSTDetails.getPradr().getBno()+",\n";
            }

            if(!TextUtils.isEmpty(GSTDetails.getPradr().getFlno())){
                finalAddress += GSTDetails.getPradr().getFlno()+",\n";
            }

            if(!TextUtils.isEmpty(GSTDetails.getPradr().getBnm())){
                finalAddress += GSTDetails.getPradr().getBnm()+",\n";
            }

            if(!TextUtils.isEmpty(GSTDetails.getPradr().getSt())){
                finalAddress += GSTDetails.getPradr().getSt()+",\n";
            }

            if(!TextUtils.isEmpty(GSTDetails.getPradr().getLoc())){
                finalAddress += GSTDetails.getPradr().getLoc()+",\n";
            }

            if(!TextUtils.isEmpty(GSTDetails.getPradr().getStcd())){
                finalAddress += GSTDetails.getPradr().getStcd()+",\n";
            }

            if(!TextUtils.isEmpty(GSTDetails.getPradr().getPncd())){
                finalAddress += GSTDetails.getPradr().getPncd();
            }

            addressEditText.setText(finalAddress);

        }

    }


    public void GSTINVerificationDetailsFragment(){
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gst_details, container, false);

        if(this.getArguments() != null){
            GSTDetails = (GSTVerificationResponse) this.getArguments().getSerializable("basic_details");
        }

        // Initialize Views and show the details
        initView(view);
        return view;

    }

}
