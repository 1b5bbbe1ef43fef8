// Stand-in for com.github.mancj:MaterialSearchBar (not served here): a RecyclerView adapter over a
// list of suggestions, filterable by its subclass.
package com.mancj.materialsearchbar.adapter;

import android.view.LayoutInflater;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SuggestionsAdapter<S, V extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<V> implements Filterable {
    protected List<S> suggestions = new ArrayList<>();
    /** The full list, kept so that a filter can start again from it. */
    protected List<S> suggestions_clone = new ArrayList<>();
    private final LayoutInflater inflater;

    public SuggestionsAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setSuggestions(List<S> suggestions) {
        this.suggestions = suggestions;
        this.suggestions_clone = suggestions;
        notifyDataSetChanged();
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    public abstract int getSingleViewHeight();

    public abstract void onBindSuggestionHolder(S suggestion, V holder, int position);

    @Override
    public void onBindViewHolder(V holder, int position) {
        onBindSuggestionHolder(suggestions.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }
}
