/*
 * Passes each array of names from a LiveData, together with the activity, to the static
 * CategoryDetailActivity.searchWords.
 */
package app.home.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.ui.home.CategoryDetailActivity;

public final class CategoryDetailNamesObserver implements Observer<String[]> {

    @Override
    public void onChanged(String[] strArr) {
        CategoryDetailActivity categoryDetailActivity = this.activity;
        // A null emission fails this Kotlin null check and throws, so it never reaches
        // searchWords.
        Intrinsics.checkNotNullExpressionValue(strArr, "names");
        CategoryDetailActivity.searchWords(categoryDetailActivity, strArr);
    }

    public CategoryDetailNamesObserver(CategoryDetailActivity categoryDetailActivity) {
        this.activity = categoryDetailActivity;
    }

    public final CategoryDetailActivity activity;
}
