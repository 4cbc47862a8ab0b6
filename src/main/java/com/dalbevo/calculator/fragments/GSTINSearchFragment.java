/*
 * Looks up a GSTIN over the API and keeps a recent-searches list in the local database. The search
 * button and a tap on a recent entry both go through search, which rejects empty input, shows a
 * progress dialog and enqueues a Retrofit call. The callback hides the progress and drops answers
 * for a detached fragment. It shows an error dialog for an empty body or status 0. For status 1 it
 * saves the search and starts the details activity with the response and the GSTIN. A long press
 * deletes an entry, and onResume and deletions rebuild the list.
 */
package com.dalbevo.calculator.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.activities.GSTVerificationDetailsActivity;
import com.dalbevo.calculator.activities.MainActivity;
import com.dalbevo.calculator.adapters.RecentHistoryAdapter;
import com.dalbevo.calculator.dbase.DatabaseHandler;
import com.dalbevo.calculator.models.GSTVerificationResponse;
import com.dalbevo.calculator.models.SearchHistory;
import com.dalbevo.calculator.utils.ApiClient;
import com.dalbevo.calculator.utils.ApiInterface;
import com.dalbevo.calculator.utils.OnGSTINClickListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks up a GSTIN and lists the recent searches; a found GSTIN opens its details screen.
 */
public class GSTINSearchFragment extends Fragment implements OnGSTINClickListener {

    private EditText gstinEditText;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private DatabaseHandler databaseHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gstin_search, container, false);
        databaseHandler = new DatabaseHandler(getActivity());
        gstinEditText = view.findViewById(R.id.gstin_input);
        recyclerView = view.findViewById(R.id.recent_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyView = view.findViewById(R.id.empty_view);
        // Input is trimmed first, so spaces alone count as empty and are refused.
        view.findViewById(R.id.btn_search).setOnClickListener(v -> search(gstinEditText.getText().toString().trim()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showRecentSearches();
    }

    /**
     * Rows of RecentHistoryAdapter call back here because this fragment is passed as their
     * listener; a tapped entry is searched again.
     */
    @Override
    public void onGSTINClicked(String GSTIN) {
        search(GSTIN);
    }

    @Override
    public void onGSTINLongClick(SearchHistory searchHistory) {
        // Delete, then rebuild, so the entry disappears from the list at once.
        databaseHandler.deleteSearchHistory(searchHistory);
        showRecentSearches();
    }

    private void showRecentSearches() {
        ArrayList<SearchHistory> recentList = databaseHandler.getAllSearchHistory();
        recyclerView.setAdapter(new RecentHistoryAdapter(getActivity(), recentList, this));
        emptyView.setVisibility(recentList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void search(String gstin) {
        if (TextUtils.isEmpty(gstin)) {
            Toast.makeText(getActivity(), "Please enter a GSTIN", Toast.LENGTH_SHORT).show();
            return;
        }
        ((MainActivity) getActivity()).C.feedAnalyticsEvent("GSTIN", "Search");
        ApiClient.showProgress(getActivity(), "Searching...");
        Call<GSTVerificationResponse> call = ApiClient.getClient()
                .create(ApiInterface.class).getGSTINDetails(gstin);
        // enqueue is asynchronous, so an answer can arrive after the user has left. Progress is
        // dismissed before the isAdded check so it closes even when the answer is dropped.
        call.enqueue(new Callback<GSTVerificationResponse>() {
            @Override
            public void onResponse(Call<GSTVerificationResponse> call, Response<GSTVerificationResponse> response) {
                ApiClient.dismissProgress();
                // Once the fragment is detached, getActivity returns null, so nothing further is
                // shown.
                if (!isAdded()) return;
                GSTVerificationResponse details = response.body();
                // Retrofit gives a null body for a non-2xx response, so the title carries the HTTP
                // code, for example "Error \n404".
                if (details == null) {
                    GSTINFillingDetailsFragment.showErrorDialog(getActivity(),
                            "Error \n" + response.code(), response.message(), "Ok");
                    return;
                }
                // Status 0 is an error reported by the API with its own code and message. Status
                // values other than 0 and 1 do nothing.
                if (details.getStatusCode() == 0) {
                    GSTINFillingDetailsFragment.showErrorDialog(getActivity(),
                            "Error \n" + details.getError().getErrorCd(), details.getError().getMessage(), "Ok");
                } else if (details.getStatusCode() == 1) {
                    // Only a found GSTIN is saved, and it is saved before the details open, so
                    // failed lookups never enter the history.
                    saveSearch(gstin, details.getName());
                    Intent intent = new Intent(getActivity(), GSTVerificationDetailsActivity.class);
                    intent.putExtra("basic_details", details);
                    intent.putExtra("gstin", gstin);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<GSTVerificationResponse> call, Throwable t) {
                ApiClient.dismissProgress();
                if (!isAdded()) return;
                Toast.makeText(getActivity(),
                        "Uh Oh! Looks like something went wrong. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * A GSTIN searched before only gets the new time; the time is in seconds, as the adapter reads
     * it.
     */
    private void saveSearch(String gstin, String name) {
        // Milliseconds are divided down to whole seconds: 5,999 ms becomes "5".
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Looking up by GSTIN first keeps a single row per GSTIN.
        if (databaseHandler.getDataByGSTIN(gstin) == null) {
            databaseHandler.addToSearchHistory(new SearchHistory(0, gstin, name, timeStamp));
        } else {
            databaseHandler.updateSearchHistoryGSTIN(gstin, timeStamp);
        }
    }
}
