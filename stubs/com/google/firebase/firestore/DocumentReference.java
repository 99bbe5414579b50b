// Stand-in for a Firestore document reference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Replaces the document with the fields of a map or of an object's getters. */
    public Task<Void> set(Object data) {
        // The write lands before the task returns, unlike Firestore, whose task completes later.
        synchronized (firestore) {
            firestore.documents.put(path, DocumentSnapshot.fieldsOf(data));
        }
        return Tasks.forResult(null);
    }
}
