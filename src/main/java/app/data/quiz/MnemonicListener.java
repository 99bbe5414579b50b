/*
 * Receives the completion of a Firestore query, turns each returned document into a Mnemonic
 * entity and queues their storage in the local database. Each entity's id is taken from the
 * document id and the document's data is logged. The collected list is handed to
 * InsertMnemonicsTask on AsyncTask's background executor, so the write does not run on the thread
 * that delivered the result.
 */
package app.data.quiz;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.entity.Mnemonic;

public final class MnemonicListener<TResult> implements OnCompleteListener<QuerySnapshot> {
    public final MnemonicRepository repository;

    public MnemonicListener(MnemonicRepository repository) {

        this.repository = repository;
    }

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        if (task == null) {
            Intrinsics.checkNotNullParameter(task, "it");
            throw null;
        }
        // When task.isSuccessful() is false nothing is collected and nothing is written.
        if (task.isSuccessful()) {
            List mnemonics = new ArrayList<>();
            QuerySnapshot snapshot = task.getResult();
            // A null task.getResult() still queues an insert, but of an empty list.
            if (snapshot != null) {
                for (QueryDocumentSnapshot documentSnapShot : snapshot) {
                    // toObject maps the document fields onto a Mnemonic; a null result makes the
                    // check throw.
                    Object value = documentSnapShot.toObject(Mnemonic.class);
                    Intrinsics.checkNotNullExpressionValue(value, "documentSnapShot.toObject(Mnemonic::class.java)");
                    Mnemonic mnemonic = (Mnemonic) value;
                    String id = documentSnapShot.getId();
                    Intrinsics.checkNotNullExpressionValue(id, "documentSnapShot.id");
                    // The entity id is set from the document id, overwriting whatever toObject put
                    // there.
                    mnemonic.setId(id);
                    mnemonics.add(mnemonic);
                    StringBuilder message = new StringBuilder().append("refresh mnemonic ").append(mnemonic)
                            .append("  ");
                    Map<String, Object> data = documentSnapShot.getData();
                    Log.d("MnemonicRepository", message.append(data).toString());
                }
            }

            // The list is built in full before the task is queued, so the task never sees a
            // half-filled list.
            AsyncTask.execute(new InsertMnemonicsTask(this.repository, mnemonics));
        }

    }
}
