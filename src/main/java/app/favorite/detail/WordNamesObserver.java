/*
 * Passes each emitted array of word names to the favorite detail activity through its static
 * forwardWords helper; a null array fails the check and throws.
 */
package app.favorite.detail;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.ui.favorite.FavoriteDetailActivity;

public final class WordNamesObserver implements Observer<String[]> {
    public final FavoriteDetailActivity activity;

    public WordNamesObserver(FavoriteDetailActivity favoriteDetailActivity) {
        this.activity = favoriteDetailActivity;
    }

    public final void onChanged(String[] strArr) {
        FavoriteDetailActivity favoriteDetailActivity = this.activity;
        Intrinsics.checkNotNullExpressionValue(strArr, "names");
        FavoriteDetailActivity.forwardWords(favoriteDetailActivity, strArr);
    }
}
