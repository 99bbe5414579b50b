/*
 * Submits the search view's query on any editor action, whatever action id or key event arrives.
 * It returns true so the event counts as handled.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import sharif.vocapower.ui.search.MaterialSearchView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {


    public final MaterialSearchView searchView;

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        MaterialSearchView.submitQuery(searchView);
        return true;
    }

    public SearchEditorActionListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }
}
