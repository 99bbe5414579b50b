/*
 * Opens the activity's search view on click, and does nothing if the view is not set.
 */
package app.ui.detail;

import android.view.View;

import sharif.vocapower.ui.detail.DetailWordActivity;
import sharif.vocapower.ui.search.MaterialSearchView;

public final class SearchButtonClickListener implements View.OnClickListener {
    public final DetailWordActivity activity;

    public SearchButtonClickListener(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public final void onClick(View view) {

        MaterialSearchView searchView2 = activity.searchView2;
        if (searchView2 != null) {
            searchView2.open(true);
        }
    }
}
