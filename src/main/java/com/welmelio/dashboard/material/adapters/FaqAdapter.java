/*
 * Shows question and answer pairs from two parallel arrays, where index i of one belongs with
 * index i of the other. The shown list holds the indices that pass the current filter. Binding and
 * the item count both go through shown, so the arrays themselves are never reordered. The
 * constructor runs filter with an empty text, so every index is shown before any search.
 */
package com.welmelio.dashboard.material.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritec.flatty.iconpack.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Questions with their answers, filtered by a search text.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    private final String[] questions;
    private final String[] answers;
    /**
     * Indices into questions and answers, in ascending order, for the entries that matched the
     * last filter.
     */
    private final List<Integer> shown = new ArrayList<>();

    public FaqAdapter(String[] questions, String[] answers) {
        this.questions = questions;
        this.answers = answers;
        filter("");
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        holder.question.setText(questions[shown.get(position)]);
        holder.answer.setText(answers[shown.get(position)]);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /**
     * Keeps the entries whose question or answer contains the text, ignoring case; an empty text
     * shows all.
     */
    public void filter(String text) {
        String query = text.toLowerCase(Locale.ROOT);
        shown.clear();
        // The loop runs to questions.length, so answers needs at least as many entries.
        for (int i = 0; i < questions.length; i++) {
            if (questions[i].toLowerCase(Locale.ROOT).contains(query) || answers[i].toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(i);
            }
        }
        // The whole list is rebound, since any number of rows may appear or disappear.
        notifyDataSetChanged();
    }

    static class FaqViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        FaqViewHolder(View view) {
            super(view);
            question = (TextView) view.findViewById(R.id.faq_question);
            answer = (TextView) view.findViewById(R.id.faq_answer);
        }
    }
}
