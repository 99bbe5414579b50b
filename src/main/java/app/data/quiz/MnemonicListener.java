package app.data.quiz;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import m.d.c.o.y;
import m.d.c.o.z;

import p.n.c.g;

import sharif.vocapower.data.db.entity.Mnemonic;

public final class MnemonicListener<TResult> implements m.d.a.a.l.c<z> {
    public final MnemonicRepository repository;

    public MnemonicListener(MnemonicRepository repository) {

        this.repository = repository;
    }

    @Override
    public final void a(m.d.a.a.l.g<z> task) {
        if (task == null) {
            g.a("it");
            throw null;
        }
        // When task.d() is false nothing is collected and nothing is written.
        if (task.d()) {
            List mnemonics = new ArrayList<>();
            Iterable snapshot = task.b();
            // A null task.b() still queues an insert, but of an empty list.
            if (snapshot != null) {
                for (y documentSnapShot : (Iterable<y>) snapshot) {
                    Object value = documentSnapShot.a(Mnemonic.class);
                    g.a(value, "documentSnapShot.toObject(Mnemonic::class.java)");
                    Mnemonic mnemonic = (Mnemonic) value;
                    // The id is taken from the snapshot rather than from the converted fields, and
                    // it replaces whatever the conversion set.
                    String id = documentSnapShot.b.d.i();
                    g.a(id, "documentSnapShot.id");
                    mnemonic.setId(id);
                    mnemonics.add(mnemonic);
                    StringBuilder message = new StringBuilder().append("refresh mnemonic ").append(mnemonic)
                            .append("  ");
                    Map<String, Object> data = documentSnapShot.a(m.d.c.o.e.a.g);
                    // The check is applied to the data only after the mnemonic has already been
                    // added to the list.
                    m.d.c.o.p0.a.a(data != null, "Data in a QueryDocumentSnapshot should be non-null", new Object[0]);
                    Log.d("MnemonicRepository", message.append(data).toString());
                }
            }

            // AsyncTask.execute keeps the database write off the thread that calls this listener.
            AsyncTask.execute(new InsertMnemonicsTask(this.repository, mnemonics));
        }

    }
}
