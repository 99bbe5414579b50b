/*
 * Hides the ad container while the search view is open and shows it again when the view closes. On
 * submit it closes the search view and opens the submitted word through the activity.
 */
package app.ui.detail;

import android.view.View;
import android.widget.RelativeLayout;

import sharif.vocapower.ui.detail.DetailWordActivity;
import sharif.vocapower.ui.search.MaterialSearchView;

public final class SearchViewListener implements MaterialSearchView.SearchViewListener {
    public final DetailWordActivity activity;

    public SearchViewListener(DetailWordActivity detailWordActivity) {
        this.activity = detailWordActivity;
    }

    @Override
    public void onSearchShown() {

        // A null container is skipped, so showing search before the ad view exists is harmless.
        RelativeLayout adView = DetailWordActivity.getAdView(activity);
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchHidden() {

        RelativeLayout adView = DetailWordActivity.getAdView(activity);
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQuerySubmitted(String word) {

        MaterialSearchView searchView2 = activity.searchView2;
        if (searchView2 != null) {
            // The search view is closed before openWord runs, so the ad container returns through
            // onSearchHidden.
            searchView2.close();
        }

        activity.openWord(word);
    }
}
