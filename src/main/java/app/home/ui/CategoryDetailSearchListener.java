/*
 * Handles search view events on the category detail screen. The ad container is hidden while
 * search is open and shown again when search closes. A submitted query closes the search view and
 * opens the add-word dialog with that text.
 */
package app.home.ui;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;
import sharif.vocapower.ui.home.CategoryDetailActivity;
import sharif.vocapower.ui.search.MaterialSearchView;

public final class CategoryDetailSearchListener implements MaterialSearchView.SearchViewListener {

    @Override
    public void onSearchShown() {
        FrameLayout frameLayout = this.activity.findViewById(R.id.ad_view_category_detail);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "ad_view_category_detail");
        // 8 is View.GONE, so the ad takes no space while search is shown; 0 below is View.VISIBLE.
        frameLayout.setVisibility(8);
    }

    @Override
    public void onSearchHidden() {
        FrameLayout frameLayout = this.activity.findViewById(R.id.ad_view_category_detail);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "ad_view_category_detail");
        frameLayout.setVisibility(0);
    }

    @Override
    public void onQuerySubmitted(String str) {
        // The search view is closed before the dialog opens; a null query instead fails the Kotlin
        // null check and throws.
        if (str != null) {
            MaterialSearchView searchView = CategoryDetailActivity.getSearchView(this.activity);
            if (searchView != null) {
                searchView.close();
            }
            this.activity.openAddWordDialog(str);
            return;
        }
        Intrinsics.checkNotNullParameter(str, "word");
        throw null;
    }

    public CategoryDetailSearchListener(CategoryDetailActivity categoryDetailActivity) {
        this.activity = categoryDetailActivity;
    }

    public final CategoryDetailActivity activity;
}
