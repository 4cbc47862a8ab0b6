/*
 * Shows the saved calculations from DatabaseHandler in a list, with a label for the empty case.
 * onCreateView wires the views and the clear button. Both onResume and the clear button rebuild
 * the list through showHistory, so returning to the screen reflects the current table.
 */
package com.dalbevo.calculator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.adapters.CalculationHistoryAdapter;
import com.dalbevo.calculator.dbase.DatabaseHandler;
import com.dalbevo.calculator.models.CalculationHistory;

import java.util.ArrayList;

/**
 * Lists the saved calculations, reloaded each time the screen is shown; Clear deletes them all.
 */
public class CalculationHistoryFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    private DatabaseHandler databaseHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculation_history, container, false);
        databaseHandler = new DatabaseHandler(getActivity());
        recyclerView = view.findViewById(R.id.history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = view.findViewById(R.id.empty_view);
        // Delete first, then reload, so the empty label appears as soon as the table is empty.
        view.findViewById(R.id.btn_clear_history).setOnClickListener(v -> {
            databaseHandler.deleteAllHistory();
            showHistory();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showHistory();
    }

    /**
     * A new adapter is built on each call instead of updating the old one. An empty list leaves
     * the list blank and shows the label.
     */
    private void showHistory() {
        ArrayList<CalculationHistory> historyList = databaseHandler.getAllHistory();
        recyclerView.setAdapter(new CalculationHistoryAdapter(getActivity(), historyList));
        emptyView.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
