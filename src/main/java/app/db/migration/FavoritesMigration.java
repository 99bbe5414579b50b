/*
 * Room migration that reloads the word table while keeping the user's favourites. migrate only
 * hands a runnable to executors.executor. That runnable opens the database through
 * AppDatabase.getInstance, collects every word row flagged as favourite and loads the word list
 * with StringUtils.loadWords. It then inserts the loaded words and, after them, the saved
 * favourites, each batch in its own transaction. The database handed to migrate is not queried;
 * all reads and writes go through the instance from getInstance.
 */
package app.db.migration;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.migration.Migration;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.databinding.AppExecutors;
import app.data.store.WordDaoImpl;
import app.vocab.lists.StringUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Word;

public final class FavoritesMigration extends Migration {

    public final AppExecutors executors;
    public final Context applicationContext;

    /**
     * from and to are passed to Migration first; a null executors or applicationContext then makes
     * the checks throw.
     */
    public FavoritesMigration(int from, int to, AppExecutors executors,
                              Context applicationContext) {
        super(from, to);
        if (executors == null) {
            Intrinsics.checkNotNullParameter(executors, "executors");
            throw null;
        }
        if (applicationContext == null) {
            Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
            throw null;
        }
        this.executors = executors;
        this.applicationContext = applicationContext;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (database == null) {
            Intrinsics.checkNotNullParameter(database, "database");
            throw null;
        }
        // migrate neither waits for the runnable nor checks its outcome; any failure inside it is
        // raised on the executor, not in migrate.
        this.executors.executor.execute(new Runnable() {
            @Override
            public final void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(applicationContext, executors);
                // The favourite words are read first and inserted again after the fresh word list
                WordDaoImpl wordDao = (WordDaoImpl) appDatabase.wordDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM words where isFavorite = ?", 1);
                // isFavorite is bound as 1, so only rows flagged as favourite are read.
                query.bindLong(1, 1);
                wordDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(wordDao.database, query, false, null);
                List<Word> favoriteWords;
                try {
                    // Each index lookup throws if the words table lacks that column, before any
                    // row is read.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int meaningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meaning");
                    int mnemonicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mnemonic");
                    int meaningHindiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meaningHindi");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    int synonymIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synonym");
                    // The row count sizes the list up front so it does not grow while rows are
                    // added.
                    favoriteWords = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String meaning = cursor.getString(meaningIndex);
                        String mnemonic = cursor.getString(mnemonicIndex);
                        String meaningHindi = cursor.getString(meaningHindiIndex);
                        int isFavorite = cursor.getInt(isFavoriteIndex);
                        String synonym = cursor.getString(synonymIndex);
                        favoriteWords.add(new Word(name, meaning, mnemonic, meaningHindi, isFavorite, synonym));
                    }
                } finally {
                    cursor.close();
                    // The cursor is closed and the pooled query released even when a column lookup
                    // throws.
                    query.release();
                }
                List<Word> words = StringUtils.loadWords(applicationContext);
                Intrinsics.checkNotNullExpressionValue(appDatabase, "appDatabase");
                Intrinsics.checkNotNullExpressionValue(words, "words");
                // Each runInTransaction commits on its own, so if the second call fails, the
                // loaded list stays stored without the favourites.
                appDatabase.runInTransaction(new InsertWordsTask(appDatabase, words));
                appDatabase.runInTransaction(new InsertWordsTask(appDatabase, favoriteWords));
            }
        });
    }
}
