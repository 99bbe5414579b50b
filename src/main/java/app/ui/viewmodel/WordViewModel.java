package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.data.quiz.AddRatingFailureListener;
import app.data.quiz.RatingTransaction;
import app.data.quiz.RatingTransactionListener;
import app.data.quiz.Resource;
import app.data.quiz.Status;
import app.data.quiz.WordRepository;
import app.data.store.WordDao;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import k.a.b.b.g.k_2;

import m.d.a.a.l.d0;
import m.d.a.a.l.h_2;
import m.d.a.a.l.i;
import m.d.c.k.j0.c0;
import m.d.c.k.r_2;
import m.d.c.o.j;
import m.d.c.o.k0.k0;
import m.d.c.o.k0.t_2;
import m.d.c.o.l;
import m.d.c.o.m0.n_2;

import p.n.c.g;

import sharif.vocapower.WordApplication;
import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.data.model.Rating;

public class WordViewModel extends AndroidViewModel {
    public final WordRepository repository;
    public MediatorLiveData<Resource<Void>> updateResult;
    public Word word;
    public LiveData<List<Word>> words;
    public MediatorLiveData<Resource<Boolean>> ratingResult = new MediatorLiveData<Resource<Boolean>>();


    public WordViewModel(Application application) {
        super(application);
        this.updateResult = new MediatorLiveData();
        repository = ((WordApplication) application).getViewModelFactory();
        this.words = repository.allWords;
    }

    public void loadWordsForUser(String name, String meaning, String category, r_2 firebaseUser) {
        // Each call adds a new source, and results from every earlier call keep feeding
        // updateResult.
        updateResult.addSource(repository.addWord(name, meaning, category, firebaseUser), new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> result) {
                updateResult.setValue(result);
            }
        });
    }

    public boolean isFavorite() {
        // The favorite flag is stored as an int, and only 1 counts as true. word must be set
        // before this is called.
        return word.isFavorite() == 1;
    }

    public void updateWord(Word word, r_2 user) {
        // The local Room update and the Firestore record are issued independently, and neither
        // waits for the other.
        WordRepository wordRepository = repository;
        WordDao wordDao = wordRepository.database.wordDao();
        new WordRepository.UpdateAsyncTask(wordDao).execute(new Word[]{word});
        // Queue the change for approval in Firestore
        m.d.c.o.d document = wordRepository.firestore.a("update_words").b();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", word.getName());
        map.put("meaning", String.valueOf(word.getMeaning()));
        // user must be a c0; any other r_2 throws ClassCastException here.
        String uid = ((c0) user).e.d;
        map.put("uid", uid);
        map.put("isapproved", false);
        document.a(map);
    }

    public LiveData<String[]> getWordNames() {
        return repository.getWordNames();
    }

    public void rateMnemonic(Rating rating) {
        MediatorLiveData<Resource<Boolean>> mediatorLiveData = this.ratingResult;
        WordRepository wordRepository = repository;
        m.d.c.o.b collection = wordRepository.firestore.a("mnemonics");
        String mnemonicId = rating.getMnemonicId();
        // A null id fails here with a NullPointerException before any Firestore reference is
        // built.
        if (mnemonicId == null) {
            g.a();
            throw null;
        }
        m.d.c.o.d mnemonicRef = collection.a(mnemonicId);
        k_2.c((Object) "ratings", (Object) "Provided collection path must not be null.");
        // Ratings live in a subcollection under the mnemonic and are keyed by user id, so each
        // user has at most one rating document per mnemonic.
        m.d.c.o.b ratingsRef = new m.d.c.o.b((n_2) mnemonicRef.a.d.a(n_2.b("ratings")), mnemonicRef.b);
        String userId = rating.getUserId();
        if (userId == null) {
            g.a();
            throw null;
        }
        m.d.c.o.d ratingRef = ratingsRef.a(userId);
        MediatorLiveData<Resource<Boolean>> result = new MediatorLiveData<>();
        // LOADING is posted before the transaction starts so observers see progress. postValue
        // delivers it later on the main thread.
        result.postValue(new Resource(Status.LOADING, Boolean.valueOf(true), null, null));
        p.n.c.m_2 ratingTransaction = new p.n.c.m_2<>();
        // This holder is shared by the transaction body and the success listener, and d starts
        // empty.
        ratingTransaction.d = null;
        l firestore = wordRepository.firestore;
        RatingTransaction update = new RatingTransaction<>(mnemonicRef, ratingTransaction, rating, ratingRef);
        if (firestore == null) {
            throw null;
        } else {
            // Run the rating update as a Firestore transaction
            k_2.c(update, "Provided transaction update function must not be null.");
            Executor executor = k0.f;
            firestore.a();
            j firestoreTransaction = new j(firestore, executor, update);
            t_2 queue = firestore.h;
            queue.a();
            Executor executor1 = queue.c.a_4;
            m.d.c.o.k0.n_2 callable = new m.d.c.o.k0.n_2(queue, firestoreTransaction);
            h_2 taskSource = new h_2<>();
            executor1.execute(new m.d.c.o.p0.b(callable, executor1, taskSource));
            d0 task = taskSource.a;
            RatingTransactionListener listener = new RatingTransactionListener<>(wordRepository, ratingTransaction, result);
            // The success and failure listeners both write to the same result, so observers get
            // either the outcome or the error after LOADING.
            task.a(i.a, listener);
            AddRatingFailureListener failureListener = new AddRatingFailureListener(result);
            task.a(i.a, failureListener);
            // Each rating adds its own source, so ratingResult reflects the status of every rating
            // started.
            mediatorLiveData.addSource(result, new Observer<Resource<Boolean>>() {
                @Override
                public void onChanged(Resource<Boolean> t) {
                    WordViewModel.this.ratingResult.setValue(t);
                }
            });
        }
    }
}
