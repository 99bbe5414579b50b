/*
 * Backs screens that add, edit and rate words and mnemonics, sharing one WordRepository.
 * loadWordsForUser forwards the Resource from repository.addWord into updateResult. updateWord
 * writes the word to Room through UpdateAsyncTask and also queues an unapproved record in the
 * Firestore update_words collection. rateMnemonic runs a Firestore transaction on a mnemonic and
 * the caller's rating document, and relays the LOADING state and then the outcome into
 * ratingResult. isFavorite needs the word field to be assigned first.
 */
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

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.WordApplication;
import sharif.vocapower.data.db.entity.Word;
import sharif.vocapower.data.model.Rating;

public class WordViewModel extends AndroidViewModel {
    public final WordRepository repository;
    public MediatorLiveData<Resource<Void>> updateResult;
    /**
     * Null until a caller assigns it, and isFavorite reads it without checking.
     */
    public Word word;
    public LiveData<List<Word>> words;
    public MediatorLiveData<Resource<Boolean>> ratingResult = new MediatorLiveData<Resource<Boolean>>();


    public WordViewModel(Application application) {
        super(application);
        this.updateResult = new MediatorLiveData();
        repository = ((WordApplication) application).getViewModelFactory();
        this.words = repository.words;
    }

    public void loadWordsForUser(String name, String meaning, String category, FirebaseUser firebaseUser) {
        // Each call adds another source, and earlier sources stay attached, so any later emission
        // from them still lands in updateResult.
        updateResult.addSource(repository.addWord(name, meaning, category, firebaseUser), new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> result) {
                updateResult.setValue(result);
            }
        });
    }

    public boolean isFavorite() {
        // Favorite is stored as an int: only 1 counts as favorite, and 0 or any other value
        // returns false.
        return word.isFavorite() == 1;
    }

    public void updateWord(Word word, FirebaseUser user) {
        WordRepository wordRepository = repository;
        WordDao wordDao = wordRepository.database.wordDao();
        // The local update runs on the AsyncTask's background thread, and the Firestore write
        // below proceeds without waiting for it.
        new WordRepository.UpdateAsyncTask(wordDao).execute(new Word[]{word});
        // Queue the change for approval in Firestore
        DocumentReference document = wordRepository.firestore.collection("update_words").document();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", word.getName());
        map.put("meaning", String.valueOf(word.getMeaning()));
        // user must not be null, because getUid is called on it.
        String uid = user.getUid();
        map.put("uid", uid);
        map.put("isapproved", false);
        // No listener is attached to this write, so neither its success nor its failure reaches
        // the caller.
        document.set(map);
    }

    public LiveData<String[]> getWordNames() {
        return repository.getWordNames();
    }

    /**
     * The rating document lives at mnemonics/{mnemonicId}/ratings/{userId}, so each user has
     * exactly one rating document per mnemonic.
     */
    public void rateMnemonic(Rating rating) {
        MediatorLiveData<Resource<Boolean>> mediatorLiveData = this.ratingResult;
        WordRepository wordRepository = repository;
        CollectionReference collection = wordRepository.firestore.collection("mnemonics");
        String mnemonicId = rating.getMnemonicId();
        // A missing mnemonic id or user id throws a NullPointerException before any Firestore work
        // starts.
        if (mnemonicId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        DocumentReference mnemonicRef = collection.document(mnemonicId);
        CollectionReference ratingsRef = mnemonicRef.collection("ratings");
        String userId = rating.getUserId();
        if (userId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        DocumentReference ratingRef = ratingsRef.document(userId);
        MediatorLiveData<Resource<Boolean>> result = new MediatorLiveData<>();
        // postValue delivers LOADING asynchronously on the main thread, so observers see it
        // shortly after the call rather than during it.
        result.postValue(new Resource(Status.LOADING, Boolean.valueOf(true), null, null));
        Ref.ObjectRef ratingTransaction = new Ref.ObjectRef<>();
        // This holder is shared by the transaction body and the success listener, and element starts
        // empty.
        ratingTransaction.element = null;
        FirebaseFirestore firestore = wordRepository.firestore;
        // The transaction body receives both document references and the shared holder, and the
        // success listener below reads that same holder after the commit.
        RatingTransaction update = new RatingTransaction(mnemonicRef, ratingTransaction, rating, ratingRef);
        if (firestore == null) {
            throw null;
        } else {
            // Run the rating update as a Firestore transaction
            Task<Transaction> task = firestore.runTransaction(update);
            RatingTransactionListener listener = new RatingTransactionListener(wordRepository, ratingTransaction, result);
            // Both listeners run on the main thread, where they can set LiveData values directly.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
            AddRatingFailureListener failureListener = new AddRatingFailureListener(result);
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            // Every call creates a fresh result and adds it as a source, so ratingResult shows
            // whichever rating request emitted most recently.
            mediatorLiveData.addSource(result, new Observer<Resource<Boolean>>() {
                @Override
                public void onChanged(Resource<Boolean> t) {
                    WordViewModel.this.ratingResult.setValue(t);
                }
            });
        }
    }
}
