/*
 * Shows saved calculations in a RecyclerView, one row per CalculationHistory entry, with a
 * formatted time and the calculation text. The stored text uses "|" as its line separator, which
 * is turned into newlines for both display and copying. Tapping a row's text puts that calculation
 * on the system clipboard and confirms with a short toast.
 */
package com.dalbevo.calculator.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.models.CalculationHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CalculationHistoryAdapter extends RecyclerView.Adapter<CalculationHistoryAdapter.MyViewHolder>{

    Context context;
    ArrayList<CalculationHistory> historyList;

    public CalculationHistoryAdapter(Context context, ArrayList<CalculationHistory> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    /**
     * Replaces the primary clip with plain text labelled "calculations", then shows a toast on the
     * same context.
     */
    private void copyToClipboard(String data){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("calculations" , data);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context , "Calculations have been copied to clip board!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a timestamp in seconds. It multiplies by 1000 because Date expects milliseconds, so
     * 1,000 becomes 1,000,000 ms. The pattern uses a 12-hour clock with an AM/PM marker in the
     * default locale and time zone.
     */
    private String getReadableTime(long timeStamp){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
        Date date = new Date(timeStamp*1000L);

        return simpleDateFormat.format(date);

    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int listPosition) {
        TextView dateTextView = holder.dateTextView;
        TextView historyDataTextView = holder.historyDataTextView;

        // getTimeStamp returns a string, so it must hold a plain integer number of seconds or
        // parseLong throws.
        dateTextView.setText(getReadableTime(Long.parseLong(historyList.get(listPosition).getTimeStamp())));
        // Trimmed so that a leading or trailing "|" does not add a blank line on screen.
        historyDataTextView.setText(historyList.get(listPosition).getCalculatedData().replace("|", "\n").trim());
        historyDataTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies the untrimmed text of the entry at the position this row was bound with,
                // so any surrounding newlines stay in the clip.
                copyToClipboard(historyList.get(listPosition).getCalculatedData().replace("|", "\n"));

            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.list_item_history , parent , false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView dateTextView;
        TextView historyDataTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTextView = (TextView) itemView.findViewById(R.id.history_item_date);
            historyDataTextView = (TextView) itemView.findViewById(R.id.history_item_data);
        }
    }
}
