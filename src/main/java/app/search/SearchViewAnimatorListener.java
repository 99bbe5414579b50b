/*
 * ViewPropertyAnimator listener for the search view. It enables the animated view's drawing cache
 * when the animation starts, then at the end calls onSearchShown on the search view's listener if
 * one is set and disables the cache. The owner must be a SearchViewWrapper, since the callbacks
 * cast it.
 */
package app.search;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public class SearchViewAnimatorListener implements ViewPropertyAnimatorListener {


    public final SearchViewOwner owner;

    @Override
    public void onAnimationStart(View v) {
        if ((SearchViewWrapper) owner == null) throw null;
        v.setDrawingCacheEnabled(true);
    }

    @Override
    public void onAnimationEnd(View v) {
        if (((SearchViewWrapper) owner).searchView.listener != null)
            ((SearchViewWrapper) owner).searchView.listener.onSearchShown();
        v.setDrawingCacheEnabled(false);
    }

    @Override
    public void onAnimationCancel(View v) {
    }

    public SearchViewAnimatorListener(SearchViewOwner searchViewOwner) {
        this.owner = searchViewOwner;
    }
}
