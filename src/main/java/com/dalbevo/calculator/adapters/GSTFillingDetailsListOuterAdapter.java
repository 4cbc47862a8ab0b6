/*
 * Builds an expandable list with one card per financial year. The entries in yearList and dataList
 * are matched by index. Each card shows the year, an inferred GSTR1 filing frequency, and a nested
 * RecyclerView. That nested list is driven by a fresh GSTFillingDetailsListAdapter over that
 * year's periods. Tapping the card or its arrow toggles the nested section's visibility, with an
 * animated layout change and an arrow rotation. All nested lists share one view pool, so inner
 * rows scrolled out of one year can be reused in another.
 */
package com.dalbevo.calculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.models.EFiled;
import com.dalbevo.calculator.models.MergedEFiledData;
import com.dalbevo.calculator.utils.NestedRecyclerLinearLayoutManager;

import java.util.ArrayList;

public class GSTFillingDetailsListOuterAdapter extends RecyclerView.Adapter<GSTFillingDetailsListOuterAdapter.MyViewHolder> {

    Context context;

    ArrayList<String> yearList;

    /**
     * Each inner list belongs to the year at the same index in yearList, so both lists must stay
     * the same length.
     */
    ArrayList<ArrayList<MergedEFiledData>> dataList;

    /**
     * Passed to every nested RecyclerView so that row views are recycled across all years instead
     * of per card.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public GSTFillingDetailsListOuterAdapter(Context context, ArrayList<String> yearList, ArrayList<ArrayList<MergedEFiledData>> dataList) {
        this.context = context;
        this.yearList = yearList;
        this.dataList = dataList;
    }

    private void showHideLayout(LinearLayout innerView , ImageView arrowView , CardView mainView){
        // The current visibility decides the direction, so each call flips the section open or
        // closed.
        if(innerView.getVisibility() == View.VISIBLE){
            // rotate arrow animation
            RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // setFillAfter keeps the arrow at its final angle after the 350 ms animation, so it
            // stays pointing the new way.
            rotate.setFillAfter(true);
            rotate.setDuration(350);
            arrowView.startAnimation(rotate);
            // Called before the visibility change so that AutoTransition animates the card's
            // resize from the old layout to the new one.
            TransitionManager.beginDelayedTransition(mainView, new AutoTransition());
            innerView.setVisibility(View.GONE);
        }else {
            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setFillAfter(true);
            rotate.setDuration(350);
            arrowView.startAnimation(rotate);
            TransitionManager.beginDelayedTransition(mainView, new AutoTransition());
            innerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts GSTR1 returns across the year's periods, counting a period once for each GSTR1 entry
     * it contains. More than 8 periods with at most 4 GSTR1 returns yields "Quarterly". For
     * example, 12 periods with 4 GSTR1 returns give "Quarterly", 12 with 12 give "Monthly", and 6
     * with 2 give "Monthly" because the period count is not above 8.
     */
    public String findFrequencyFromList(ArrayList<MergedEFiledData> list){
        ArrayList<MergedEFiledData> outList = new ArrayList<>();
        for(MergedEFiledData data : list){
            for(int i=0 ; i<data.getReturns().size() ; i++){
                if(data.getReturns().get(i).getRtntype().equals("GSTR1")){
                    outList.add(data);
                }
            }
        }

        if(list.size()>8 && outList.size()<=4){
            return "Quarterly";
        }
        return "Monthly";
    }

    @Override
    public int getItemCount() {
        return yearList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GSTFillingDetailsListOuterAdapter.MyViewHolder holder, int listPosition) {
        LinearLayout innerView = holder.innerView;
        CardView mainCard = holder.mainCard;
        RecyclerView recyclerView = holder.recyclerView;
        ImageView arrowView = holder.arrowView;
        TextView headingTextView = holder.headingTextView;
        TextView frequencyTextView = holder.frequencyTextView;

        headingTextView.setText("FY : " + yearList.get(listPosition));

        String frequency = findFrequencyFromList(dataList.get(listPosition));

        frequencyTextView.setText("GSTR1 Filing Frequency : " + frequency);

        // A new layout manager and inner adapter are created on every bind, so a recycled card
        // always shows this year's periods.
        NestedRecyclerLinearLayoutManager layoutManager = new NestedRecyclerLinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        GSTFillingDetailsListAdapter adapter = new GSTFillingDetailsListAdapter(context , dataList.get(listPosition));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Set after the adapter so the nested list draws its row views from the shared pool.
        recyclerView.setRecycledViewPool(viewPool);

        // The card and the arrow both call the same toggle with this holder's views.
        mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHideLayout(innerView , arrowView , mainCard);
            }
        });

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHideLayout(innerView , arrowView , mainCard);
            }
        });

    }

    @NonNull
    @Override
    public GSTFillingDetailsListOuterAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.list_item_gst_filing_new , parent , false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout innerView;
        CardView mainCard;
        RecyclerView recyclerView;
        ImageView arrowView;
        TextView headingTextView;
        TextView frequencyTextView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            innerView = itemView.findViewById(R.id.innerView);
            mainCard = itemView.findViewById(R.id.main_card);
            headingTextView = itemView.findViewById(R.id.heading);
            recyclerView = itemView.findViewById(R.id.filing_recycler_inside);
            arrowView = itemView.findViewById(R.id.arrow_button);
            frequencyTextView = itemView.findViewById(R.id.filing_frequency);
        }
    }
}
