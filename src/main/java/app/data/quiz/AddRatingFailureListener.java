/*
 * Reports a failed rating write by posting an ERROR Resource with data false and a fixed message
 * to the LiveData it was built with.
 */
package app.data.quiz;

import android.util.Log;

import androidx.lifecycle.MediatorLiveData;

import com.google.android.gms.tasks.OnFailureListener;

import org.jetbrains.annotations.NotNull;

public final class AddRatingFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(@NotNull Exception it) {
        Log.d("WordRepository", "add rating failed");
        // postValue works from any thread, and false mirrors the true that AddRatingSuccessAction
        // posts on success.
        data.postValue(new Resource<>(Status.ERROR, false, "Update rating is not allowed", null));
    }

    public final MediatorLiveData data;

    public AddRatingFailureListener(MediatorLiveData data) {
        super();
        this.data = data;
    }
}
