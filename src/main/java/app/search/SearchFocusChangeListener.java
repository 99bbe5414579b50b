/*
 * When the watched view gains focus, moves focus to the search view's edit text, opens the soft
 * keyboard for it and shows suggestions. Losing focus does nothing.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import sharif.vocapower.ui.search.MaterialSearchView;

public class SearchFocusChangeListener implements View.OnFocusChangeListener {


    public final MaterialSearchView searchView;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            View editText = searchView.editText;
            if (searchView == null) throw null;
            // Focus is requested before showSoftInput because the input method only shows for the
            // focused view.
            editText.requestFocus();
            ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
            searchView.showSuggestions();
        }
    }

    public SearchFocusChangeListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }
}
