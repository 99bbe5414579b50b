package app.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.room.RoomSQLiteQuery;

import app.data.quiz.MnemonicListener;
import app.data.quiz.MnemonicRepository;
import app.data.store.MnemonicDaoImpl;
import app.data.store.MnemonicQueryTask;

import java.util.List;
import java.util.concurrent.Executor;

import m.d.a.a.l.h_2;
import m.d.c.o.d0;
import m.d.c.o.k0.c0;
import m.d.c.o.k0.i;
import m.d.c.o.k0.r_2;
import m.d.c.o.k0.t_2;
import m.d.c.o.k0.z;
import m.d.c.o.p0.o_2;
import m.d.c.o.u_2;
import m.d.c.o.v_2;
import m.d.c.o.w;
import m.d.c.o.x;

import sharif.vocapower.WordApplication;
import sharif.vocapower.data.db.entity.Mnemonic;

public class MnemonicListViewModel extends AndroidViewModel {
    public MnemonicRepository repository;
    public MutableLiveData<String> wordQuery = new MutableLiveData<>();
    public LiveData<List<Mnemonic>> mnemonics;

    public MnemonicListViewModel(@NonNull Application application) {
        super(application);
        WordApplication wordApplication = (WordApplication) application;
        this.repository = new MnemonicRepository(wordApplication.getDatabase(),
                wordApplication.getSettings());
        // Each new word triggers an optional Firestore refresh and always returns the Room-backed
        // list for that word.
        this.mnemonics = Transformations.switchMap(wordQuery,
                new Function<String, LiveData<List<Mnemonic>>>() {
                    @Override
                    public LiveData<List<Mnemonic>> apply(String word) {
                        MnemonicRepository mnemonicRepository = repository;
                        // The rate limiter gates only the network fetch per word. The local query
                        // below runs every time, so stored rows show without waiting.
                        if (mnemonicRepository.rateLimiter.shouldFetch(word)) {
                            Log.d("MnemonicRepository", "refreshMnemonicsFromFirebase");
                            // Only approved mnemonics for this exact word are requested.
                            x query = mnemonicRepository.firestore.a("mnemonics").a("word", word).a("isapproved", Boolean.valueOf(true));
                            d0 source = d0.DEFAULT;
                            query.a();
                            m.d.a.a.l.g task;
                            // source is always DEFAULT here, so this cache-only branch never runs.
                            if (source == d0.CACHE) {
                                t_2 client = query.b.h;
                                c0 coreQuery = query.a_4;
                                client.a();
                                task = client.c.a(new m.d.c.o.k0.l(client, coreQuery)).a(o_2.a, new u_2(query));
                            } else {
                                // Listen once for the server result and complete the task with it
                                h_2 taskSource = new h_2<>();
                                h_2 registrationSource = new h_2<>();
                                i.a options = new i.a();
                                options.a = true;
                                options.b = true;
                                options.c = true;
                                Executor executor = o_2.a;
                                v_2 snapshotListener = new v_2(taskSource, registrationSource, source);
                                query.a();
                                w eventListener = new w(query, snapshotListener);
                                m.d.c.o.k0.d asyncListener = new m.d.c.o.k0.d<>(executor, eventListener);
                                t_2 client = query.b.h;
                                c0 coreQuery = query.a_4;
                                client.a();
                                m.d.c.o.k0.d0 queryListener = new m.d.c.o.k0.d0(coreQuery, options, asyncListener);
                                client.c.a(new r_2(client, queryListener));
                                z registration = new z(query.b.h, queryListener, asyncListener);
                                registrationSource.a.a(registration);
                                task = taskSource.a;
                            }
                            // The Room LiveData below re-queries on any change to the mnemonics
                            // table, so whatever this listener stores shows up without another
                            // call.
                            MnemonicListener listener = new MnemonicListener<>(mnemonicRepository);
                            m.d.a.a.l.d0 taskImpl = (m.d.a.a.l.d0) task;
                            taskImpl.a(m.d.a.a.l.i.a, listener);
                        }
                        MnemonicDaoImpl mnemonicDao = (MnemonicDaoImpl) mnemonicRepository.database.mnemonicDao();
                        // Highest average rating comes first. The one argument is bound at index
                        // 1, because SQLite arguments are 1-based.
                        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM mnemonics where word = ? ORDER BY avgRating DESC",
                                1);
                        roomQuery.bindString(1, word);
                        // false means the query is not wrapped in a transaction. The LiveData
                        // re-runs it whenever the mnemonics table is invalidated.
                        return mnemonicDao.database.getInvalidationTracker()
                                .createLiveData(new String[]{"mnemonics"}, false, new MnemonicQueryTask(mnemonicDao, roomQuery));
                    }
                });
    }
}
