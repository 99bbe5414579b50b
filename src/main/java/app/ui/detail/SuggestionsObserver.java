/*
 * Pushes each new suggestion array into the activity's search view.
 */
package app.ui.detail;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import sharif.vocapower.ui.detail.DetailWordActivity;
import sharif.vocapower.ui.search.MaterialSearchView;

public final class SuggestionsObserver implements Observer<String[]> {
    public final DetailWordActivity activity;

    public SuggestionsObserver(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public void onChanged(@Nullable String[] strings) {
        MaterialSearchView searchView = activity.searchView2;
        // This throws instead of skipping, so the observer must only receive values once
        // searchView2 has been set.
        if (searchView == null) {
            throw new NullPointerException();
        }
        searchView.setSuggestions(strings);
    }
}
