// Stand-in for Firebase's Cloud Firestore (not served): a small in-memory document store that
// keeps documents for the life of the process. Collections, generated ids, set, equality queries
// and transactions do their real work here; nothing reaches a server.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    FirebaseFirestoreSettings settings;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    /** Runs the function once against the store; all its writes apply only when it returns. */
    public synchronized <T> Task<T> runTransaction(Transaction.Function<T> function) {
        // The task is already complete when returned, and the function never reruns, while
        // Firestore may rerun it on contention.
        Transaction transaction = new Transaction(this);
        try {
            T result = function.apply(transaction);
            transaction.commit();
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
