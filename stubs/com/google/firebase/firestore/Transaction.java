// Stand-in for a Firestore transaction (see FirebaseFirestore): reads see the store, writes are
// held until the function returns.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {
    private final FirebaseFirestore firestore;
    private final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * Unlike Firestore, which rejects a read that follows a write in the same transaction, this
     * stub allows it, and the read never sees this transaction's pending writes.
     */
    public DocumentSnapshot get(DocumentReference reference) throws FirebaseFirestoreException {
        return new DocumentSnapshot(reference, firestore.documents.get(reference.path));
    }

    public Transaction set(DocumentReference reference, Object data) {
        writes.put(reference.path, DocumentSnapshot.fieldsOf(data));
        return this;
    }

    void commit() {
        firestore.documents.putAll(writes);
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
