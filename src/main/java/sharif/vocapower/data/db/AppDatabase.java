/*
 * Keeps one database per process behind the synchronized getInstance and hands out DAO
 * implementations, each made on first request and reused after. databaseCreated tells observers
 * when the words are in place, whether the file already existed or has just been filled.
 * Migrations bring older files up to version 3 when the database is opened.
 */
package sharif.vocapower.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.store.CategoryDao;
import app.data.store.CategoryDaoImpl;
import app.data.store.LessonDaoImpl;
import app.data.store.MnemonicDao;
import app.data.store.MnemonicDaoImpl;
import app.data.store.QuizDao;
import app.data.store.QuizDaoImpl;
import app.data.store.WordDao;
import app.data.store.WordDaoImpl;
import app.databinding.AppExecutors;
import app.db.migration.CreateTablesMigration;
import app.db.migration.FavoritesMigration;
import app.vocab.lists.StringUtils;
import sharif.vocapower.data.db.entity.Category;
import sharif.vocapower.data.db.entity.Lesson;
import sharif.vocapower.data.db.entity.Mnemonic;
import sharif.vocapower.data.db.entity.Quiz;
import sharif.vocapower.data.db.entity.Word;

/**
 * The app's Room database. Version 1 held words and mnemonics; version 2 added the category,
 * lesson and quiz tables; version 3 reloads the word list and keeps the favourites.
 */
@Database(entities = {Word.class, Mnemonic.class, Category.class, Lesson.class, Quiz.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "vocapower-db";

    // Written and read only inside the synchronized getInstance, so all threads see one instance.
    private static AppDatabase instance;

    // Set only through postValue, so it may be called from any thread; observers see the value on
    // the main thread.
    public final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();

    private CategoryDaoImpl categoryDao;
    private LessonDaoImpl lessonDao;
    private QuizDaoImpl quizDao;
    private MnemonicDaoImpl mnemonicDao;
    private WordDaoImpl wordDao;

    public static synchronized AppDatabase getInstance(Context context, AppExecutors executors) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = buildDatabase(appContext, executors);
            // A file present at this point was made on an earlier run, so Room's onCreate callback
            // will not run and databaseCreated must be posted here instead.
            if (appContext.getDatabasePath(DATABASE_NAME).exists()) {
                // postValue rather than setValue, since getInstance is also called from the
                // executor thread.
                instance.databaseCreated.postValue(true);
            }
        }
        return instance;
    }

    /**
     * The words are loaded on the executor when the database is first created, and
     * databaseCreated is set after that.
     */
    private static AppDatabase buildDatabase(final Context appContext, final AppExecutors executors) {
        return Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // The work is queued on the executor instead of done inside onCreate,
                        // which runs while Room is still opening the database.
                        executors.executor.execute(() -> {
                            // Returns the stored singleton: the callback fires only once the
                            // database is opened, after getInstance has assigned it.
                            AppDatabase database = getInstance(appContext, executors);
                            // loadWords reads the whole asset into memory and insertAll writes it
                            // in one call; if reading throws, the exception ends this task and
                            // databaseCreated is not posted.
                            database.wordDao().insertAll(StringUtils.loadWords(appContext));
                            database.databaseCreated.postValue(true);
                        });
                    }
                })
                .addMigrations(new CreateTablesMigration(1, 2), new FavoritesMigration(2, 3, executors, appContext))
                .build();
    }

    // Each getter is synchronized so two threads cannot create two DAO objects for one table;
    // lessonDao alone returns the implementation type.
    public synchronized CategoryDao categoryDao() {
        if (categoryDao == null) {
            categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
    }

    public synchronized LessonDaoImpl lessonDao() {
        if (lessonDao == null) {
            lessonDao = new LessonDaoImpl(this);
        }
        return lessonDao;
    }

    public synchronized QuizDao quizDao() {
        if (quizDao == null) {
            quizDao = new QuizDaoImpl(this);
        }
        return quizDao;
    }

    public synchronized MnemonicDao mnemonicDao() {
        if (mnemonicDao == null) {
            mnemonicDao = new MnemonicDaoImpl(this);
        }
        return mnemonicDao;
    }

    public synchronized WordDao wordDao() {
        if (wordDao == null) {
            wordDao = new WordDaoImpl(this);
        }
        return wordDao;
    }
}
