/*
 * Holds the database, the Firestore client and a String TimedCache built with 10 and
 * TimeUnit.MINUTES; MnemonicListener and InsertMnemonicsTask reach the mnemonic DAO through its
 * database field.
 */
package app.data.quiz;

import java.util.concurrent.TimeUnit;

import app.vocab.lists.TimedCache;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.AppDatabase;

public final class MnemonicRepository {

    public final AppDatabase database;
    public final FirebaseFirestore firestore;
    public final TimedCache<String> cache;

    public MnemonicRepository(AppDatabase database, FirebaseFirestore firebaseFirestore) {
        // Both arguments are required; a null one makes checkNotNullParameter throw before any
        // field is set.
        if (database == null) {
            Intrinsics.checkNotNullParameter(database, "database");
            throw null;
        }
        if (firebaseFirestore == null) {
            Intrinsics.checkNotNullParameter(firebaseFirestore, "firebaseFirestore");
            throw null;
        }
        this.database = database;
        this.firestore = firebaseFirestore;
        this.cache = new TimedCache<>(10, TimeUnit.MINUTES);
    }
}
