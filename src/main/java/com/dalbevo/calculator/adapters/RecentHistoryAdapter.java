/*
 * Lists recent GSTIN searches, one row per SearchHistory entry, showing the GSTIN, the company
 * name and a formatted search time. Row gestures are sent to an OnGSTINClickListener supplied by
 * the caller. A tap passes only the GSTIN string, and a long press passes the whole entry.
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
import com.dalbevo.calculator.models.SearchHistory;
import com.dalbevo.calculator.utils.OnGSTINClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecentHistoryAdapter extends RecyclerView.Adapter<RecentHistoryAdapter.MyViewHolder> {

    Context context;
    ArrayList<SearchHistory> recentList;
    OnGSTINClickListener listener;

    public RecentHistoryAdapter(Context context, ArrayList<SearchHistory> recentList , OnGSTINClickListener listener) {
        this.context = context;
        this.recentList = recentList;
        this.listener = listener;
    }

    /**
     * Takes a timestamp in seconds and multiplies it by 1000 to get the milliseconds that Date
     * expects. It formats the result with a 12-hour clock and an AM/PM marker, in the default
     * locale and time zone.
     */
    private String getReadableTime(long timeStamp){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
        Date date = new Date(timeStamp*1000L);

        return simpleDateFormat.format(date);

    }

    @Override
    public int getItemCount() {
        return recentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int listPosition) {
        // Listeners are re-attached on every bind, so a recycled row reports the entry it now
        // shows.
        holder.bind(recentList.get(listPosition) , listPosition , listener);
        TextView gstinNumberTextView = holder.gstinNumberTextView;
        TextView companyNameTextView = holder.companyNameTextView;

        // The stored timestamp is a string, so it must hold a plain integer number of seconds or
        // parseLong throws.
        holder.dateTextView.setText(getReadableTime(Long.parseLong(recentList.get(listPosition).getTimeStamp())));
        companyNameTextView.setText(recentList.get(listPosition).getCompanyName());
        gstinNumberTextView.setText(recentList.get(listPosition).getGSTIN());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.list_item_search_history , parent , false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView gstinNumberTextView;
        TextView companyNameTextView;
        TextView dateTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            gstinNumberTextView = (TextView) itemView.findViewById(R.id.recent_history_txt_gstin);
            companyNameTextView = (TextView) itemView.findViewById(R.id.recent_history_txt_company_name);
            dateTextView = (TextView) itemView.findViewById(R.id.recent_history_txt_date);
        }

        /**
         * Captures the entry in both lambdas, so the callbacks receive the data bound here and not
         * a position looked up later.
         */
        public void bind(SearchHistory data , int listPosition , OnGSTINClickListener listener) {

            itemView.setOnClickListener(v -> {
                listener.onGSTINClicked(data.getGSTIN());
            });

            // Returning true consumes the long press, so the tap callback does not also fire.
            itemView.setOnLongClickListener(v -> {
                listener.onGSTINLongClick(data);
                return true;
            });

        }
    }
}
