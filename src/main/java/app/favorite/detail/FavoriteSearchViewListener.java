/*
 * Reacts to the search box on the favorite detail screen. While the search view is open, the ad
 * container is taken out of the layout, and it comes back when the search closes. A submitted
 * query first closes the search view and then hands the text to the activity's onWordSearched.
 */
package app.favorite.detail;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;
import sharif.vocapower.ui.favorite.FavoriteDetailActivity;
import sharif.vocapower.ui.search.MaterialSearchView;

public final class FavoriteSearchViewListener implements MaterialSearchView.SearchViewListener {
    public final FavoriteDetailActivity activity;

    public void onSearchShown() {
        FrameLayout frameLayout = this.activity.findViewById(R.id.ad_view_favorite_detail);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "ad_view_favorite_detail");
        // GONE rather than INVISIBLE, so the ad frees its space for the search interface.
        frameLayout.setVisibility(8);
    }

    public void onSearchHidden() {
        FrameLayout frameLayout = this.activity.findViewById(R.id.ad_view_favorite_detail);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "ad_view_favorite_detail");
        frameLayout.setVisibility(0);
    }

    public FavoriteSearchViewListener(FavoriteDetailActivity favoriteDetailActivity) {
        this.activity = favoriteDetailActivity;
    }

    public void onQuerySubmitted(String str) {
        if (str != null) {
            // The search view is read through a static helper and may be null; in that case the
            // word is still forwarded.
            MaterialSearchView searchView = FavoriteDetailActivity.getSearchView(this.activity);
            if (searchView != null) {
                searchView.closeSearch();
            }
            this.activity.onWordSearched(str);
            return;
        }
        // A null query fails here with an exception before anything else runs.
        Intrinsics.checkNotNullParameter(str, "word");
        throw null;
    }
}
