/*
 * Writes Lesson rows into the lesson table through a Room database. An insertion adapter turns
 * each Lesson into an INSERT OR REPLACE with seven bound values, and insertAll runs it over a
 * whole list inside one transaction. Two reusable update statements are also prepared: one sets
 * progress for a category and lesson name pair, and the other resets progress to zero for one id.
 */
package app.data.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import sharif.vocapower.data.db.entity.Lesson;

public final class LessonDaoImpl implements LessonDao  {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Lesson> insertionAdapter;

    public final SharedSQLiteStatement updateProgressByCategoryAndLesson;

    public final SharedSQLiteStatement updateProgressById;

    public LessonDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Lesson>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `lesson` (`id`,`lessonName`,`categoryName`,`words`,`frequency`,`isEnabled`,`progress`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Lesson value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getLessonName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLessonName());
                }
                if (value.getCategoryName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategoryName());
                }
                if (value.getWords() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWords());
                }
                if (value.getFrequency() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFrequency());
                }
                // isEnabled has no boolean SQL type, so it is stored as an integer: true binds 1
                // and false binds 0.
                final int _tmp;
                _tmp = value.isEnabled() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                stmt.bindDouble(7, value.getProgress());
            }
        };
        // Placeholders bind in the order progress, categoryName, lessonName. Every lesson row that
        // matches both names gets the new progress.
        this.updateProgressByCategoryAndLesson = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "update lesson set progress =? where categoryName =? and lessonName =?";
                return _query;
            }
        };
        this.updateProgressById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "update lesson set progress = 0.0 where id =?";
                return _query;
            }
        };
    }

    /**
     * All lessons are written in one transaction. If insert throws, setTransactionSuccessful is
     * skipped and endTransaction in the finally block rolls back, so either every row lands or
     * none does. An empty list commits with no rows.
     */
    public void insertAll(final List<Lesson> lessonList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(lessonList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
