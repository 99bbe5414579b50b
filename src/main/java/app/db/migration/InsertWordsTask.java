/*
 * Runnable that passes its word list to the word DAO's insertAll; FavoritesMigration runs it
 * through runInTransaction, so each list is written in one transaction.
 */
package app.db.migration;

import java.util.List;

import sharif.vocapower.data.db.AppDatabase;

public final class InsertWordsTask implements Runnable {
    public final AppDatabase database;
    public final List words;

    public InsertWordsTask(AppDatabase database, List words) {
        this.database = database;
        this.words = words;
    }

    @Override
    public final void run() {
        database.wordDao().insertAll(this.words);
    }
}
