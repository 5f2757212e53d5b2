/*
 * Binds FAQ rows to a RecyclerView. onCreateViewHolder inflates faq_item and keeps its two
 * TextViews in a ViewHolder, and onBindViewHolder copies the question and answer at that position
 * of dataList into them. The list starts empty, so nothing shows until rows are added and the
 * adapter is notified.
 */
package com.jalvadex.lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.data.Row;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ rows: the question above its answer. The caller appends to dataList.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    public List<Row> dataList = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * type is accepted for the caller and not used.
     */
    public FaqAdapter(Context context, int type) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.faq_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = dataList.get(position);
        holder.question.setText(row.getQuestion());
        holder.answer.setText(row.getAnswer());
    }

    @Override
    public int getItemCount() {
        // Reads dataList live, so the count always matches what onBindViewHolder can index.
        return dataList.size();
    }

    /**
     * Finds the two text views once per inflated row, so binding does no findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView answer;

        ViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.faq_question);
            answer = (TextView) itemView.findViewById(R.id.faq_answer);
        }
    }
}
