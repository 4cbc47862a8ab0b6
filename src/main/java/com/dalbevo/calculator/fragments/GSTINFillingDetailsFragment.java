/*
 * Fetches the GST return filings for one GSTIN and lists them grouped by financial year. The GSTIN
 * arrives as the "gstin" argument in onCreateView, and tapping the filing-status view sends an
 * asynchronous request. A response with status 1 is stored in a field and handed to separateData.
 * That method finds the financial years present and builds each year's twelve MMYYYY periods in
 * reverse order. It collects the GSTR1 and GSTR3B filings for each period and gives the outer
 * adapter the years, newest first, with their period lists. An error status shows a dialog, and a
 * failed call shows a toast.
 */
package com.dalbevo.calculator.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.adapters.GSTFillingDetailsListOuterAdapter;
import com.dalbevo.calculator.models.EFiled;
import com.dalbevo.calculator.models.GSTFillingResponse;
import com.dalbevo.calculator.models.MergedEFiledData;
import com.dalbevo.calculator.utils.ApiClient;
import com.dalbevo.calculator.utils.ApiInterface;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GSTINFillingDetailsFragment extends Fragment{

//     --- UI Elements ---
    private TextView showFilingStatusTextView;

//     --- Views from XML Layout ---
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private TextView emptyView;


//     --- Data Fields ---
    private final ArrayList<EFiled> filingList = new ArrayList<>();
    /**
     * Holds the last successful response. separateData and getMatchingReturnsForTheSamePeriod both
     * read its filing list instead of taking a parameter, so it must be set before either runs.
     */
    private GSTFillingResponse GSTFilinfDetails;
    /**
     * Stays empty unless the "gstin" argument is supplied, and the request is sent with whatever
     * value it holds at click time.
     */
    private String GSTINNumber = "";
    private GSTFillingDetailsListOuterAdapter adapter ;


    /**
     * Generates a list of MMYYYY strings for a full financial year.
     * @param financialYear The financial year in "YYYY - YYYY" format
     * @return A list of MMYYYY strings for April to Dec of the start year and Jan to March of the end year.
     */
    private ArrayList<String> getFiscalYearKeys(String financialYear) {
        ArrayList<String> fiscalYearKeys = new ArrayList<>();
        // The separator must be exactly " - ". For "2018 - 2019", years[0] is "2018" and years[1]
        // is "2019".
        String[] years = financialYear.split(" - ");

        // Load April 01 to March 31
        // Load data for April to Dec
        for (int i = 4; i < 13; i++) {
            // Months below 10 get a leading zero, so April gives "042018" and December gives
            // "122018". The ternary yields either a String or an Integer, and both concatenate the
            // same way.
            fiscalYearKeys.add( (i < 10 ? "0" + i : i) + years[0] );
        }

        // Load data for Jan to March
        for (int i = 1; i < 4; i++) {
            // January to March are single digits, so the zero is added every time, giving "012019"
            // to "032019". The list ends with 12 keys, from April first to March last.
            fiscalYearKeys.add("0" + i + years[1]);
        }
        return fiscalYearKeys;
    }

    /**
     * Maps a return period in MMYYYY form to its April-to-March financial year, so "022019" gives
     * "2018 - 2019" and "042019" gives "2019 - 2020". Input shorter than six characters throws
     * from substring, and a non-numeric year throws from parseInt.
     */
    private String getFinancialYearFromDate(String lastUpdateDate){

        String month = lastUpdateDate.substring(0, 2);
        String year = lastUpdateDate.substring(2, 6);
        String financialYear = "";
        if( month != null ){

            if( month.equals("01") || month.equals("02") || month.equals("03")){
                financialYear = (Integer.parseInt(year)-1)+" - "+year;
            }else{
                financialYear = year+" - "+(Integer.parseInt(year)+1);
            }
        }
        return financialYear;
    }

    /**
     * Finds the views, gives the list a vertical linear layout, and wires the filing-status view
     * to fetch the filings.
     */
    private void initView(View v) {


        showFilingStatusTextView = v.findViewById(R.id.btn_filing_status);
        recyclerView = v.findViewById(R.id.gst_filing_details_recycler);
        // Tells the RecyclerView that its own size does not change with the adapter contents.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager((LinearLayoutManager) layoutManager);

        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        emptyView = v.findViewById(R.id.empty_view);


        showFilingStatusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads GSTINNumber when the click happens, so it uses the value set from the
                // arguments in onCreateView.
                getGSTFillingDetails(GSTINNumber);
            }
        });
    }

    public void GSTINFillingDetailsFragment(){
    }



    private void setAdapter(){

    }


    /**
     * Retrofit enqueues the call off the main thread and on Android delivers the callbacks on the
     * main thread, so they can update views directly.
     */
    private void getGSTFillingDetails(String gstin){

        Call<GSTFillingResponse> call = ApiClient.getClient()
                .create(ApiInterface.class).getGSTINFillingDetails(gstin);
        call.enqueue(new Callback<GSTFillingResponse>() {
            @Override
            public void onResponse(Call<GSTFillingResponse> call, Response<GSTFillingResponse> response) {

                // An answer that comes after the screen is gone is dropped.
                if (!isAdded()) return;
                // An error HTTP response leaves the body null; its code is shown instead.
                if (response.body() == null) {
                    showErrorDialog(getActivity(), "Error \n" + response.code(), response.message(), "Ok");
                    return;
                }
                String responceInString = response.body().toString();
                System.out.println("Response From Server-->"+responceInString);
                GSTFillingResponse gstDataList = response.body();
                // Status 0 carries an error object with a code and a message, and status 1 carries
                // data. Any other value falls through both branches and shows nothing.
                int status = gstDataList.getStatusCode();

                if(status == 0)
                { //  ERROR getError: ErrorData
                    String errorCD = gstDataList.getError().getErrorCd();
                    String message = gstDataList.getError().getMessage();
                    showErrorDialog(getActivity(), "Error \n"+errorCD,message,"Ok");


                }else if(status == 1){ // Data
                    // The response is stored before separateData runs, because that method and its
                    // helper read this field.
                    GSTFilinfDetails = gstDataList;
                    separateData();
                }

            }

            @Override
            public void onFailure(Call<GSTFillingResponse> call, Throwable t) {

                if (!isAdded()) return;
                Toast.makeText(getActivity(),
                        "Uh Oh! Looks like something went wrong. Please check your internet connection.",Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    static void showErrorDialog(Activity activity, String title, String message, String btnText){

        // Builds an error-style SweetAlert whose one confirm button closes it with an animation.
        // The method is static and needs only the activity it is given.
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText(title)
                        .setContentText(message)
                        .setConfirmText(btnText)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();

    }



    private void separateData() {

        // Maps each financial year to its periods that have at least one kept filing.
        HashMap<String, ArrayList<MergedEFiledData>> returnsMap = new HashMap<>();

        // Get all the financial years of the return periods, i.e 2018 - 2019, so a January to
        // March period lands under the year that started the April before.
        ArrayList<String> consolidatedYears = new ArrayList<>();
        for (int i = 0; i < GSTFilinfDetails.getData().getEFiledlist().size(); i++) {
            EFiled eFiled = GSTFilinfDetails.getData().getEFiledlist().get(i);
            String financialYear = getFinancialYearFromDate(eFiled.getRetPrd());
            if (!consolidatedYears.contains(financialYear)) {
                consolidatedYears.add(financialYear);
            }
        }

        // make a map start with financial year and store list of MMYYYYs(042018 - 032019) of that year
        HashMap<String, ArrayList<String>> yearMap = new HashMap<>();
        // Each year's keys are reversed so the newest period comes first, from "032019" down to
        // "042018".
        for (int i = 0; i < consolidatedYears.size(); i++) {
            String key = consolidatedYears.get(i); //2018 - 2019
            ArrayList<String> value = getFiscalYearKeys(key);
            Collections.reverse(value);
            yearMap.put(consolidatedYears.get(i), value);
        }

        //Group eFiled object with ret prd
        Set<Map.Entry<String, ArrayList<String>>> entries = yearMap.entrySet();

        for (Map.Entry<String, ArrayList<String>> en : entries) {
            String key = en.getKey();
            ArrayList<String> list = en.getValue();

            ArrayList<MergedEFiledData> values = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {

                String returnPeriod = list.get(i);
                // Each lookup scans the whole filing list, so the work grows with years × 12 ×
                // filings. Periods with no GSTR1 or GSTR3B filing are skipped, so a year's list
                // can be shorter than twelve or even empty.
                ArrayList<EFiled> matchingData = getMatchingReturnsForTheSamePeriod(returnPeriod);

                if (matchingData.size() > 0) {

                    MergedEFiledData mergedEFiledData = new MergedEFiledData();
                    mergedEFiledData.setReturnPeriod(returnPeriod);
                    mergedEFiledData.setReturns(matchingData);
                    values.add(mergedEFiledData);
                }
            }

            returnsMap.put(key, values);
        }

        // Sort the map
        TreeMap<String, ArrayList<MergedEFiledData>> treeMap = new TreeMap<>(returnsMap);
        // Keys compare as strings. Each key starts with its four-digit start year, so reverse
        // order puts "2019 - 2020" before "2018 - 2019".
        TreeMap<String, ArrayList<MergedEFiledData>> sortedTreeMap = new TreeMap<>(Collections.reverseOrder());
        sortedTreeMap.putAll(treeMap);

        // These two lists are filled in the same loop, so index n of yearList names the year whose
        // periods sit at index n of filingDetailsByYearList.
        final ArrayList<String> yearList = new ArrayList<>();
        final ArrayList<ArrayList<MergedEFiledData>> filingDetailsByYearList = new ArrayList<>();

        //Set recycler view
        Iterator iterator = sortedTreeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            yearList.add((String) entry.getKey());
            filingDetailsByYearList.add((ArrayList<MergedEFiledData>) entry.getValue());

            ArrayList<MergedEFiledData> currentList = (ArrayList<MergedEFiledData>) entry.getValue();

            for (int i = 0; i < currentList.size(); i++) {
                // Logs each period and its filing count to standard output.
                System.out.println("Key-->"+currentList.get(i).getReturnPeriod()+" Returns Filed-->"+currentList.get(i).getReturns().size());

            }
        }

        // An empty filing list leaves both lists empty and shows the empty view instead. Both
        // branches hide the filing-status view, so after one handled response it can't start
        // another fetch.
        if (GSTFilinfDetails == null || GSTFilinfDetails.getData() == null || GSTFilinfDetails.getData().getEFiledlist().size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            showFilingStatusTextView.setVisibility(View.GONE);

        } else {
            adapter = new GSTFillingDetailsListOuterAdapter(getActivity(), yearList, filingDetailsByYearList);
            recyclerView.setVisibility(View.VISIBLE);
            showFilingStatusTextView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            recyclerView.setAdapter(adapter);

        }
    }


    /**
     * Walks the stored response's filing list and returns, in response order, the filings whose
     * period equals returnPeriod exactly and whose type is GSTR1 or GSTR3B. A null type on a
     * matching period throws.
     */
    public ArrayList<EFiled> getMatchingReturnsForTheSamePeriod(String returnPeriod){

        ArrayList<EFiled> eFiledsFilterByYear = new ArrayList<>();

        for(int i = 0; i< GSTFilinfDetails.getData().getEFiledlist().size(); i++){

            EFiled eFiled = GSTFilinfDetails.getData().getEFiledlist().get(i);

            // Only GSTR1 and GSTR3B returns of the given return period are kept

            if(returnPeriod.equals(eFiled.getRetPrd())
                    && ( eFiled.getRtntype().equals("GSTR1") || eFiled.getRtntype().equals("GSTR3B") )) {

                eFiledsFilterByYear.add(eFiled);
            }
        }

        return eFiledsFilterByYear;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_gst_filling_details, container, false);

        if(this.getArguments() != null){
            GSTINNumber = this.getArguments().getString("gstin");
        }

        // Initialize Views
        initView(view);
        return view;

    }

}
