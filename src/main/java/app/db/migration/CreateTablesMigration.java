/*
 * Room migration, between the versions given to its constructor, that creates the category, lesson
 * and quiz tables. Each statement uses IF NOT EXISTS, so a table that is already present is left
 * as it is and its statement does not fail.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class CreateTablesMigration extends Migration {

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (database == null) {
            Intrinsics.checkNotNullParameter(database, "database");
            throw null;
        }
        // Every column is NOT NULL. Category and lesson use text keys while quiz uses an integer
        // key, and lesson progress is REAL.
        database.execSQL("CREATE TABLE IF NOT EXISTS category (id TEXT NOT NULL, name TEXT NOT NULL, type TEXT NOT NULL, solved TEXT NOT NULL, scores TEXT NOT NULL, PRIMARY KEY(id))");
        database.execSQL("CREATE TABLE IF NOT EXISTS lesson (id TEXT NOT NULL, lessonName TEXT NOT NULL, categoryName TEXT NOT NULL, words TEXT NOT NULL, frequency TEXT NOT NULL, isEnabled INTEGER NOT NULL, progress REAL NOT NULL, PRIMARY KEY(id))");
        database.execSQL("CREATE TABLE IF NOT EXISTS quiz (id INTEGER NOT NULL, categoryName TEXT NOT NULL, question TEXT NOT NULL, options TEXT NOT NULL, answer TEXT NOT NULL, lessonName TEXT NOT NULL, solved INTEGER NOT NULL, PRIMARY KEY(id))");
    }


    public CreateTablesMigration(int from, int to) {
        super(from, to);
    }
}
