/*
 * Animator listener for the search view. When the animation ends, it calls onSearchShown on the
 * view's listener if one is set. Every callback that uses owner casts it to SearchViewWrapper, so
 * owner must be of that class.
 */
package app.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SearchViewAnimatorAdapter extends AnimatorListenerAdapter {


    public final SearchViewOwner owner;

    public final View view;

    @Override
    public void onAnimationStart(Animator animation) {
        if ((SearchViewWrapper) owner == null) throw null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if ((SearchViewWrapper) owner == null) throw null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (((SearchViewWrapper) owner).searchView.listener != null)
            ((SearchViewWrapper) owner).searchView.listener.onSearchShown();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public SearchViewAnimatorAdapter(SearchViewOwner searchViewOwner, View view) {
        this.owner = searchViewOwner;
        this.view = view;
    }
}
