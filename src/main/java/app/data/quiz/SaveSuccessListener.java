/*
 * Shared, stateless success listener for the Firestore mnemonic write in saveMnemonic; completing
 * the task needs no further action, so the callback is empty.
 */
package app.data.quiz;

import com.google.android.gms.tasks.OnSuccessListener;

import org.jetbrains.annotations.Nullable;

public final class SaveSuccessListener implements OnSuccessListener<Void> {

    public static final SaveSuccessListener instance;

    static  {
        instance = new SaveSuccessListener();
    }

    @Override
    public void onSuccess(@Nullable Void it) {
    }

    public SaveSuccessListener() {
        super();
    }
}
