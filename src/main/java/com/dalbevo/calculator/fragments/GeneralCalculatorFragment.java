/*
 * Hosts the general calculator screen and saves the session's items as history when it is
 * destroyed. onCreateView stores the locale's decimal and grouping separators in shared Constant
 * fields, inflates the layout, opens a DatabaseHandler, and attaches C before V. onResume is
 * forwarded to V. On destroy, V's items are joined with "|" and stored with a timestamp in
 * seconds.
 */
package com.dalbevo.calculator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalbevo.calculator.Constant;
import com.dalbevo.calculator.R;
import com.dalbevo.calculator.dbase.DatabaseHandler;
import com.dalbevo.calculator.models.CalculationHistory;
import com.dalbevo.calculator.models.Citem;

import java.text.DecimalFormat;

/**
 * A simple {@link Fragment} subclass.
 */
public class GeneralCalculatorFragment extends Fragment {

    public final GeneralCalculatorFragmentC C = new GeneralCalculatorFragmentC();
    public final GeneralCalculatorFragmentV V = new GeneralCalculatorFragmentV();


    private DatabaseHandler databaseHandler;

    public GeneralCalculatorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Both values come from the default locale's DecimalFormat, so a German locale gives ","
        // for decimals and "." for grouping. They are refreshed each time the view is created.
        Constant.DECIMAL_SEPARATOR =  "" +  new DecimalFormat().getDecimalFormatSymbols().getDecimalSeparator();
        Constant.GROUPING_SEPARATOR =   new DecimalFormat().getDecimalFormatSymbols().getGroupingSeparator();

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.general_calculator, container, false);
        // Inflate the layout for this fragment
       databaseHandler = new DatabaseHandler(getActivity());
        // C is attached first, and its attach casts the host to MainActivity, so the fragment must
        // already be attached to one.
        C.attach(this);
        V.attach(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        V.onResume();
    }

    @Override
    public void onDestroy() {
        // History is saved before the framework's own teardown in super.onDestroy.
        saveHistoryToDatabase();
        super.onDestroy();
    }

    private void saveHistoryToDatabase() {

        // No items means no row is written, so an unused session adds nothing to the history.
        if( (V.citems != null) && (V.citems.size() > 0)){

            String historyData = "";

            // Items "1+2", "=" and "3" join as "1+2|=|3". An item whose text contains "|" can't be
            // told apart from a separator once joined.
            for( int i = 0; i< V.citems.size(); i++ ){
                Citem citem = V.citems.get(i);

                // Items are joined with "|"; the last one gets none.
                historyData += ( (i == V.citems.size() - 1) ? citem.getText() : citem.getText() +"|" );

            }

            CalculationHistory calculationHistory = new CalculationHistory();
            calculationHistory.setCalculatedData(historyData);
            // Stored as a string of whole seconds since the epoch.
            calculationHistory.setTimeStamp(String.valueOf(System.currentTimeMillis()/1000));

            databaseHandler.addHistory(calculationHistory);

        }
    }
}
