// Stand-in for Firestore's settings (see FirebaseFirestore): only the persistence flag is kept.
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {
    public final boolean persistenceEnabled;

    FirebaseFirestoreSettings(boolean persistenceEnabled) {
        this.persistenceEnabled = persistenceEnabled;
    }

    public static final class Builder {
        /**
         * Defaults to false; Firestore's builder defaults to true on Android.
         */
        private boolean persistenceEnabled;

        public Builder setPersistenceEnabled(boolean enabled) {
            this.persistenceEnabled = enabled;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(persistenceEnabled);
        }
    }
}
