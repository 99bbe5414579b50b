/*
 * Central data access for words and mnemonics, combining the local Room database with Firestore.
 * Reads return Room-backed LiveData that re-query when the words table changes; writes run off the
 * main thread through AsyncTask or Anko's doAsync, with results posted back as Resource values.
 * Adding a word inserts it locally and then mirrors it, plus an optional mnemonic, to Firestore
 * collections. Firestore is configured once, in the constructor, before any other use in this
 * class.
 */
package app.data.quiz;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomSQLiteQuery;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.store.AllWordsQuery;
import app.data.store.MnemonicDaoImpl;
import app.data.store.WordByNameQuery;
import app.data.store.WordDao;
import app.data.store.WordDaoImpl;
import app.data.store.WordNamesQuery;
import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Mnemonic;
import sharif.vocapower.data.db.entity.Word;

import com.google.android.gms.tasks.TaskExecutors;

/**
 * Repository for handling words
 *
 * @property database Application Database
 * @property words Stored words
 */
public final class WordRepository {

    @NotNull
    public final AppDatabase database;

    /**
     * Filled from the constructor's query on the words table; callers observe this instead of
     * querying Room themselves.
     */
    @NotNull
    public final MediatorLiveData<List<Word>> words;

    /**
     * Shared Firestore instance with offline persistence enabled, used for the words and mnemonics
     * collections.
     */
    @NotNull
    public final FirebaseFirestore firestore;

    public WordRepository(@NotNull AppDatabase database) {
        this.database = database;
        this.words = new MediatorLiveData<>();

        // Computed but not used
        TimeUnit timeUnit = TimeUnit.MINUTES;
        new ArrayMap<>();
        timeUnit.toMillis(10);

        Log.d("AppDatabase", "Load description get called: ");
        MediatorLiveData<List<Word>> words = this.words;
        WordDaoImpl wordDao = (WordDaoImpl) this.database.wordDao();

        // No bound arguments, hence a count of 0; the LiveData built from it re-runs the query
        // whenever Room reports a change to the words table, and false makes it a
        // non-transactional read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM words order by name", 0);
        words.addSource(
                wordDao.database.getInvalidationTracker().createLiveData(new String[]{"words"}, false, new AllWordsQuery(wordDao, query)),
                new WordsObserver<>(this));

        // Firestore accepts settings only before the shared instance is first used, so settings
        // are applied here, ahead of any other access in this class.
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        this.firestore = firebaseFirestore;
        FirebaseFirestoreSettings.Builder settingsBuilder = new FirebaseFirestoreSettings.Builder();
        settingsBuilder.setPersistenceEnabled(true);
        FirebaseFirestoreSettings settings = settingsBuilder.build();
        firestore.setFirestoreSettings(settings);
    }

    /**
     * Stores a mnemonic locally and in Firestore on AsyncTask's default executor and returns at
     * once. An empty id is replaced by a fresh Firestore document id, so the Room row and the
     * remote document share the same key.
     */
    public final void saveMnemonic(@NotNull final Mnemonic mnemonic) {

        class CommonGeneratedInjectHelperForActivityRetainedSaveMnemonic implements Runnable {

            @Override
            public void run() {
                if (TextUtils.isEmpty(mnemonic.getId())) {
                    // document() with no path only generates a random id on the client; nothing is
                    // written yet.
                    DocumentReference documentReference = firestore.collection("mnemonics").document();
                    String id = documentReference.getId();
                    mnemonic.setId(id);
                }

                MnemonicDaoImpl mnemonicDao = (MnemonicDaoImpl) database.mnemonicDao();
                mnemonicDao.database.assertNotSuspendingTransaction();
                mnemonicDao.database.beginTransaction();
                try {
                    mnemonicDao.insertionAdapter.insert(mnemonic);
                    mnemonicDao.database.setTransactionSuccessful();
                } finally {
                    mnemonicDao.database.endTransaction();
                }
                // The remote write happens after the local commit, so a Room failure throws before
                // Firestore is touched.
                Task<Void> saveTask = firestore.collection("mnemonics").document(mnemonic.getId()).set(mnemonic);
                SaveSuccessListener successListener = SaveSuccessListener.instance;
                // Both listeners run on the main thread and ignore the outcome.
                saveTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                SaveFailureListener failureListener = SaveFailureListener.instance;
                saveTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            }
        }

        AsyncTask.execute(new CommonGeneratedInjectHelperForActivityRetainedSaveMnemonic());
    }

    public static final WordRepository create(@NotNull AppDatabase database) {
        return new WordRepository(database);
    }

    @NotNull
    public final LiveData<String[]> getWordNames() {
        WordDaoImpl wordDao = (WordDaoImpl) this.database.wordDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM words ORDER BY name", 0);
        return wordDao.database.getInvalidationTracker().createLiveData(new String[]{"words"}, false, new WordNamesQuery(wordDao, query));
    }

    @NotNull
    public final MediatorLiveData<Resource<Void>> addWord(@NotNull final String wordName, @NotNull final String meaning, @NotNull final String mnemonic, @NotNull final FirebaseUser firebaseUser) {
        final MediatorLiveData<Resource<Void>> result = new MediatorLiveData<>();
        result.postValue(new Resource<>(Status.LOADING, null, null, null));

        final class AddWordAction extends Lambda implements Function1 {
            @Override
            @Nullable
            public Object invoke(Object receiver) {
                AnkoAsyncContext context = (AnkoAsyncContext) receiver;
                boolean added = false;
                // The duplicate check uses findByName on the local table only.
                if (((WordDaoImpl) database.wordDao()).findByName(wordName) == null) {
                    Word word = new Word(wordName, meaning, "", "", 0, "");
                    WordDaoImpl wordDao = (WordDaoImpl) database.wordDao();
                    wordDao.database.assertNotSuspendingTransaction();
                    wordDao.database.beginTransaction();
                    try {
                        wordDao.__insertionAdapterOfWord.insert(word);
                        wordDao.database.setTransactionSuccessful();
                    } finally {
                        wordDao.database.endTransaction();
                    }

                    // The Firestore copy is marked unapproved and tagged with the author's uid; no
                    // listener is attached, so the outcome of this write does not change the
                    // posted result.
                    String userId = firebaseUser.getUid();
                    DocumentReference docRef = firestore.collection("words").document();
                    HashMap<String, Object> wordToStore = new HashMap<>();
                    wordToStore.put("name", wordName);
                    wordToStore.put("meaning", meaning);
                    wordToStore.put("isapproved", false);
                    wordToStore.put("uid", userId);
                    docRef.set(wordToStore);
                    // A blank mnemonic is skipped; the word is still reported as added.
                    if (!TextUtils.isEmpty(mnemonic)) {
                        String mnemonicText = mnemonic;
                        String mnemonicWord = wordName;
                        FirebaseUser user = firebaseUser;

                        if (!TextUtils.isEmpty(mnemonicText)) {
                            CollectionReference collectionMnemonics = firestore.collection("mnemonics");
                            DocumentReference ref = collectionMnemonics.document();
                            String id = ref.getId();
                            String uid = user.getUid();
                            String userDetail = user.getDisplayName();
                            String userProperty = String.valueOf(user.getPhotoUrl());
                            Boolean approved = false;
                            // Starts with avg 0.0 over 0 ratings, so RatingTransaction's first
                            // score s gives (s + 0 × 0) / 1 = s.
                            Mnemonic newMnemonic = new Mnemonic(id, mnemonicText, mnemonicWord, uid, userDetail, userProperty, approved, 0.0, 0);
                            // saveMnemonic keeps this non-empty id, so its Room insert and both
                            // Firestore writes target the same document.
                            saveMnemonic(newMnemonic);
                            collectionMnemonics.document(newMnemonic.getId()).set(newMnemonic);
                        }
                    }

                    added = true;
                }

                // uiThread hands the repository to AddWordResultAction on the main thread, which
                // maps added to SUCCESS or ERROR.
                AsyncKt.uiThread(context, new AddWordResultAction(result, added));
                return Unit.INSTANCE;
            }

            AddWordAction() {
                super(1);
            }
        }

        AsyncKt.doAsync(this, null, new AddWordAction());
        return result;
    }

    @NotNull
    public final LiveData<Word> getWord(@NotNull String wordName) {
        WordDaoImpl wordDao = (WordDaoImpl) this.database.wordDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM words WHERE  name COLLATE NOCASE = ?", 1);
        query.bindString(1, wordName);
        return (LiveData) wordDao.database.getInvalidationTracker().createLiveData(new String[]{"words"}, false, new WordByNameQuery(wordDao, query));
    }

    /**
     * Deletes on AsyncTask's default executor; only the first element of the array is used.
     */
    public final void deleteWord(@NotNull Word word) {
        WordDao wordDao = database.wordDao();
        new WordDeleteTask(wordDao).execute(new Word[]{word});
    }

    /**
     * Updates the word in Room only, on a background thread.
     */
    public final void updateWord(@NotNull Word word) {
        new UpdateAsyncTask(database.wordDao()).execute(new Word[]{word});
    }

    /**
     * Background updater used by updateWord; it takes the word from params[0] and applies it in a
     * Room transaction that rolls back if the adapter throws.
     */
    public static final class UpdateAsyncTask extends AsyncTask {
        @NotNull
        public final WordDao wordDao;

        @Override
        public Object doInBackground(Object[] params) {
            Word word = (Word) params[0];
            WordDaoImpl wordDaoImpl = (WordDaoImpl) this.wordDao;
            wordDaoImpl.database.assertNotSuspendingTransaction();
            wordDaoImpl.database.beginTransaction();
            try {
                wordDaoImpl.__updateAdapterOfWord.handle(word);
                wordDaoImpl.database.setTransactionSuccessful();
            } finally {
                wordDaoImpl.database.endTransaction();
            }
            return null;
        }

        public UpdateAsyncTask(@NotNull WordDao wordDao) {
            super();
            this.wordDao = wordDao;
        }
    }

    /**
     * Background deleter used by deleteWord, run in a Room transaction like UpdateAsyncTask.
     */
    public static final class WordDeleteTask extends AsyncTask {
        @NotNull
        public final WordDao wordDao;

        @Override
        public Object doInBackground(Object[] params) {
            // The cast holds because deleteWord passes a Word[] as the varargs array; a plain
            // Object[] would throw ClassCastException.
            Word[] words = (Word[]) params;
            Word word = words[0];
            WordDaoImpl wordDaoImpl = (WordDaoImpl) this.wordDao;
            wordDaoImpl.database.assertNotSuspendingTransaction();
            wordDaoImpl.database.beginTransaction();
            try {
                wordDaoImpl.deletionAdapter.handle(word);
                wordDaoImpl.database.setTransactionSuccessful();
            } finally {
                wordDaoImpl.database.endTransaction();
            }
            return null;
        }

        public WordDeleteTask(@NotNull WordDao wordDao) {
            super();
            this.wordDao = wordDao;
        }
    }
}
