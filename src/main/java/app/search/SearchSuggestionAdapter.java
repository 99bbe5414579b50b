/*
 * RecyclerView adapter listing search suggestions that can be filtered by prefix. items holds
 * every candidate, suggestions a separate list served for one reserved query, and filtered the
 * rows currently shown. The Filter from getFilter replaces filtered and refreshes the list. Each
 * row shows its text and the optional icon, and a click hands the row's text to the search view
 * through listener.
 */
package app.search;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sharif.vocapower.R;
import sharif.vocapower.ui.search.MaterialSearchView;

public class SearchSuggestionAdapter extends RecyclerView.Adapter implements Filterable {


    public String[] items;

    /**
     * Starts empty, so no rows show until a filter publishes results.
     */
    public ArrayList<String> filtered = new ArrayList<>();

    public Drawable icon;

    public boolean singleLine;

    public List<String> suggestions = new ArrayList<>();

    /**
     * When set, this must be a MaterialSearchView.SuggestionClickListener, since row clicks cast
     * it to that type; while it is null, clicks do nothing.
     */
    public SuggestionListener listener;

    public SearchSuggestionAdapter(String[] items, Drawable icon, boolean singleLine) {
        this.items = items;
        this.icon = icon;
        this.singleLine = singleLine;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public Filter.FilterResults performFiltering(CharSequence query) {
                Filter.FilterResults result = new Filter.FilterResults();
                // An empty or null query leaves values null, so publishResults keeps the current
                // rows.
                if (!TextUtils.isEmpty(query)) {
                    List<String> filter = new ArrayList<>();
                    // The literal query search_suggestions returns the suggestions list itself
                    // rather than a copy.
                    if (query.equals("search_suggestions")) {
                        filter = suggestions;
                    } else {
                        // Any other query keeps items whose text starts with it, ignoring case:
                        // "ab" keeps "Abate" and drops "Cabal".
                        for (String item : items) {
                            if (item.toLowerCase().startsWith(query.toString().toLowerCase())) {
                                filter.add(item);
                            }
                        }

                    }
                    result.values = filter;
                    result.count = filter.size();
                }
                return result;
            }

            @Override
            public void publishResults(CharSequence contraint, Filter.FilterResults res) {
                // The result list is cast to ArrayList, so suggestions must stay an ArrayList.
                if (res.values != null) {
                    filtered = (ArrayList) res.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.suggest_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SearchSuggestionAdapter.SuggestionViewHolder sholder = (SuggestionViewHolder) holder;
        String item = filtered.get(position);
        sholder.text.setText(item);
        // singleLine belongs to the whole adapter, so every bound row is forced to one line with
        // an end ellipsis.
        if (sholder.getOuter().singleLine) {
            sholder.text.setSingleLine();
            sholder.text.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as zero rows.
        return filtered == null ? 0 : filtered.size();
    }

    public interface SuggestionListener {
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {


        public AppCompatTextView text;

        public AppCompatImageView iconView;

        public SuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.suggestion_text);
            // The icon is set once per holder when it is created, so a later change to icon only
            // reaches holders created afterwards.
            if (icon != null) {
                iconView = itemView.findViewById(R.id.suggestion_icon);
                iconView.setImageDrawable(icon);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row has no valid place in the adapter at the moment,
                    // so the click is ignored rather than reading a stale index.
                    if (getOuter().listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        SuggestionViewHolder holder = SuggestionViewHolder.this;

                        String item = holder.getOuter().filtered.get(SuggestionViewHolder.this.getAdapterPosition());
                        MaterialSearchView.SuggestionClickListener click =
                                ((MaterialSearchView.SuggestionClickListener) holder.getOuter().listener);
                        // The row text goes to the search view's submitSuggestion together with
                        // the view's useVoice flag.
                        click.searchView.submitSuggestion(item, click.searchView.useVoice);
                    }
                }
            });
        }

        final SearchSuggestionAdapter getOuter() {
            return SearchSuggestionAdapter.this;
        }
    }
}
