/*
 * Builds one executor set and both repositories when the app process starts, and hands them to
 * screens through getters. getViewModelFactory returns the same WordRepository as getRepository,
 * and getFirestore reads that repository's field.
 */
package sharif.vocapower;

import android.app.Application;

import com.google.firebase.firestore.FirebaseFirestore;

import app.data.quiz.ContentRepository;
import app.data.quiz.WordRepository;
import app.databinding.AppExecutors;
import sharif.vocapower.data.db.AppDatabase;

/**
 * Holds the database and the repositories the screens share.
 */
public class WordApplication extends Application {
    private AppExecutors appExecutors;
    private WordRepository repository;
    private ContentRepository categoryRepo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must exist before getDatabase is first called, since the database instance is built with
        // these executors on that call.
        appExecutors = new AppExecutors();
        // getDatabase returns the shared singleton, so both repositories work on the same database
        // object.
        repository = WordRepository.create(getDatabase());
        categoryRepo = new ContentRepository(getDatabase());
    }

    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this, appExecutors);
    }

    /** The remote store, set up by the WordRepository. */
    public FirebaseFirestore getFirestore() {
        return repository.firestore;
    }

    public WordRepository getRepository() {
        return repository;
    }

    public WordRepository getViewModelFactory() {
        return repository;
    }

    public ContentRepository getCategoryRepo() {
        return categoryRepo;
    }
}
