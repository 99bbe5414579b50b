/*
 * Supplies the mnemonics for whichever word is last written to wordQuery. Each new word switches
 * mnemonics to a Room-backed LiveData of that word's rows, sorted by avgRating from highest to
 * lowest. When the repository's cache reports that the word should be fetched, a Firestore query
 * for that word's approved mnemonics is also started, and its completion listener is given the
 * repository. Nothing is queried until wordQuery has a value and mnemonics has an observer.
 */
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

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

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
                wordApplication.getFirestore());
        // switchMap observes only the LiveData built for the latest word, and the source for the
        // previous word is released.
        this.mnemonics = Transformations.switchMap(wordQuery,
                new Function<String, LiveData<List<Mnemonic>>>() {
                    @Override
                    public LiveData<List<Mnemonic>> apply(String word) {
                        MnemonicRepository mnemonicRepository = repository;
                        if (mnemonicRepository.cache.shouldFetch(word)) {
                            Log.d("MnemonicRepository", "refreshMnemonicsFromFirebase");
                            // The query runs asynchronously, and the local LiveData below is
                            // returned without waiting for it to finish.
                            Query query = mnemonicRepository.firestore.collection("mnemonics").whereEqualTo("word", word).whereEqualTo("isapproved", Boolean.valueOf(true));
                            Task<QuerySnapshot> task = query.get();
                            MnemonicListener listener = new MnemonicListener<>(mnemonicRepository);
                            task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
                        }
                        MnemonicDaoImpl mnemonicDao = (MnemonicDaoImpl) mnemonicRepository.database.mnemonicDao();
                        // The query has a single argument slot, bound at 1-based index 1 to the
                        // word.
                        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM mnemonics where word = ? ORDER BY avgRating DESC",
                                1);
                        roomQuery.bindString(1, word);
                        // The LiveData runs MnemonicQueryTask when observed and runs it again
                        // whenever the mnemonics table is invalidated, so later writes to that
                        // table reach observers.
                        return mnemonicDao.database.getInvalidationTracker()
                                .createLiveData(new String[]{"mnemonics"}, false, new MnemonicQueryTask(mnemonicDao, roomQuery));
                    }
                });
    }
}
