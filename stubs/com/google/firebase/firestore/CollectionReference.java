// Stand-in for a Firestore collection (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.UUID;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.emptyMap());
    }

    /** A new document with a generated id; nothing is stored until it is set. */
    public DocumentReference document() {
        // Ids here are 20 hex digits, not Firestore's alphanumeric ones.
        return document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }
}
