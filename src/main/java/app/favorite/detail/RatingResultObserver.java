/*
 * Turns the result of a rating update into a short toast on the favorite detail screen: a success
 * message, an error message, or nothing for any other state.
 */
package app.favorite.detail;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.data.quiz.Resource;
import app.data.quiz.Status;

import sharif.vocapower.R;
import sharif.vocapower.ui.favorite.FavoriteDetailActivity;

public final class RatingResultObserver<T> implements Observer<T> {
    public final FavoriteDetailActivity activity;

    public RatingResultObserver(FavoriteDetailActivity favoriteDetailActivity) {
        this.activity = favoriteDetailActivity;
    }

    public final void onChanged(T t) {
        // The value must be a Resource. Any other type fails the cast, and a null value fails when
        // its status is read.
        Resource resource = (Resource) t;
        Status status = resource.status;
        if (status == Status.SUCCESS) {
            FavoriteDetailActivity favoriteDetailActivity = this.activity;
            Toast.makeText(favoriteDetailActivity, favoriteDetailActivity.getString(R.string.rating_added), 0).show();
            return;
        }
        // Loading (or no status yet) shows nothing
        if (status != Status.ERROR) {
            return;
        }
        FavoriteDetailActivity favoriteDetailActivity2 = this.activity;
        Toast.makeText(favoriteDetailActivity2, favoriteDetailActivity2.getString(R.string.update_rating_error_message), 0).show();
    }
}
