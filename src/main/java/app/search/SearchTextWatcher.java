/*
 * Keeps the search view in step with its edit text on every change. It stores and forwards the
 * query, toggles the clear and voice buttons, and notifies the query listener only when the text
 * differs from the last text seen.
 */
package app.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import sharif.vocapower.ui.search.MaterialSearchView;

public class SearchTextWatcher implements TextWatcher {


    public final MaterialSearchView searchView;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchView.query = s;
        searchView.updateQuery(s);
        MaterialSearchView materialSearchView = searchView;
        materialSearchView.query = this.searchView.editText.getText();
        // The clear and voice buttons never show together: clear shows for non-empty text, voice
        // for empty text.
        if (!TextUtils.isEmpty(this.searchView.query)) {
            searchView.clearButton.setVisibility(View.VISIBLE);
        } else {
            searchView.clearButton.setVisibility(View.GONE);
        }
        searchView.setVoiceVisible(TextUtils.isEmpty(this.searchView.query));
        // Typing "a" into an empty field notifies with "a"; a change that leaves the same text,
        // such as setting "a" again, does not notify.
        if (!(searchView.queryListener == null || TextUtils.equals(s, searchView.lastQuery))) {
            searchView.queryListener.onQueryTextChange(s.toString());
        }
        searchView.lastQuery = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public SearchTextWatcher(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }
}
