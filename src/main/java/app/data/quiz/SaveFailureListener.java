/*
 * Shared, stateless failure listener for the Firestore mnemonic write in
 * WordRepository.saveMnemonic; the exception is dropped, so no caller hears of the failure.
 */
package app.data.quiz;

import com.google.android.gms.tasks.OnFailureListener;

import org.jetbrains.annotations.NotNull;

public final class SaveFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(@NotNull Exception it) {
    }

    public SaveFailureListener() {
        super();
    }

    public static final SaveFailureListener instance;

    static  {
        instance = new SaveFailureListener();
    }
}
