/*
 * Listens to auth changes only while it has active observers, and reads the current user again on
 * each activation so a new observer gets a value without waiting for a change.
 */
package app.vocab.user;

import androidx.lifecycle.LiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The signed-in user, or null when signed out, while it is observed.
 */
public class UserLiveData extends LiveData<FirebaseUser> implements FirebaseAuth.AuthStateListener {
    private final FirebaseAuth auth;

    /** A null auth means the default FirebaseAuth instance. */
    public UserLiveData(FirebaseAuth auth) {
        this.auth = auth != null ? auth : FirebaseAuth.getInstance();
    }

    @Override
    protected void onActive() {
        // Set before the listener is added, so observers get the current user even if no auth
        // change follows.
        setValue(auth.getCurrentUser());
        auth.addAuthStateListener(this);
    }

    @Override
    protected void onInactive() {
        // Removed when the last active observer goes, so no listener stays registered while nobody
        // is watching.
        auth.removeAuthStateListener(this);
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        setValue(firebaseAuth.getCurrentUser());
    }
}
