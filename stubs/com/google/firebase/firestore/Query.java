// Stand-in for a Firestore query (see FirebaseFirestore): equality filters over one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    final Map<String, Object> filters;

    Query(FirebaseFirestore firestore, String path, Map<String, Object> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> more = new LinkedHashMap<>(filters);
        more.put(field, value);
        return new Query(firestore, path, more);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        synchronized (firestore) {
            // Results follow write order, not Firestore's document-id order.
            for (Map.Entry<String, Map<String, Object>> doc : firestore.documents.entrySet()) {
                String key = doc.getKey();
                int slash = key.lastIndexOf('/');
                if (!key.substring(0, slash).equals(path) || !matches(doc.getValue())) {
                    continue;
                }
                found.add(new QueryDocumentSnapshot(new DocumentReference(firestore, key), doc.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    private boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            // Objects.equals makes 1L and 1.0 differ, while Firestore matches equal numbers of
            // either type.
            if (!data.containsKey(filter.getKey()) || !Objects.equals(data.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }
}
