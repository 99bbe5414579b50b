package app.home.ui;

import androidx.lifecycle.Observer;

import p.n.c.g;

import sharif.vocapower.ui.home.CategoryDetailActivity;

/**
 * Passes each emitted array of word names to the activity's word search.
 */
public final class CategoryDetailNamesObserver<T> implements Observer<String[]> {

    @Override
    public void onChanged(String[] strArr) {
        CategoryDetailActivity categoryDetailActivity = this.activity;
        g.a((Object) strArr, "names");
        CategoryDetailActivity.searchWords(categoryDetailActivity, strArr);
    }

    public CategoryDetailNamesObserver(CategoryDetailActivity categoryDetailActivity) {
        this.activity = categoryDetailActivity;
    }

    public final CategoryDetailActivity activity;
}
