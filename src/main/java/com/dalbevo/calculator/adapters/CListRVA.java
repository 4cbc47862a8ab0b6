/*
 * Adapts a list of Citem entries to a RecyclerView, with one single-TextView row per entry showing
 * the entry's text. Rows whose operator equals Citem.OP_EQUALS get a highlight drawable and white
 * text. All other rows get no background and the text colors the layout gave them. Each holder
 * records those layout colors when it is created and loads the drawable the first time it needs
 * it, so a recycled row can switch between the two looks.
 */
package com.dalbevo.calculator.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.R;
import com.dalbevo.calculator.models.Citem;

import java.util.ArrayList;

public class CListRVA extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private int padding;
    /**
     * Resolves the white text color and the highlight drawable.
     */
    private Context context;
    private ArrayList<Citem> citems;
    public CListRVA(ArrayList<Citem> citems, Context context){
        this.citems = citems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return citems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Citem citem = citems.get(position);
        // The cast holds because onCreateViewHolder only ever returns ItemVH.
        ItemVH vh = (ItemVH) holder;
        vh.textView.setText(citem.getText());
        // operator 2 marks the result line
        if(citem.getOperator() == Citem.OP_EQUALS){
            vh.textView.setBackground(vh.getBg());
            vh.textView.setTextColor(ContextCompat.getColor(context , android.R.color.white));
        }else{
            // Both branches set the background and the color, because a recycled holder may last
            // have shown a result line with the highlight and white text.
            vh.textView.setBackground(null);
            vh.textView.setTextColor(vh.textColors);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.citem_layout , parent , false));
    }

    /**
     * Non-static so that getBg can reach the adapter's context.
     */
    public class ItemVH extends RecyclerView.ViewHolder {
        TextView textView;
        Drawable bg;
        ColorStateList textColors;
        ItemVH(View view){
            super(view);
            textView = view.findViewById(R.id.text_view);
            // Read before any bind changes the color, so this keeps the layout's original color
            // list for restoring non-result rows.
            textColors = textView.getTextColors();
        }
        /**
         * Loads the drawable on the first call and returns the same instance on later binds of
         * this holder.
         */
        Drawable getBg(){
            if(bg == null){
                bg = ContextCompat.getDrawable(context, R.drawable.equals_result);
            }
            return bg;
        }
    }
}
