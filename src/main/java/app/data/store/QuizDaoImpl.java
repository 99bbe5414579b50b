/*
 * Writes Quiz rows to the quiz table and prepares two reusable update statements over the same
 * Room database. The insertion adapter binds the id through nullif so that a zero id is stored as
 * NULL, followed by five text fields and the solved flag as 0 or 1. The shared statements set
 * solved for one id and clear it for every quiz of a category and lesson pair.
 */
package app.data.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import sharif.vocapower.data.db.entity.Quiz;

public final class QuizDaoImpl implements QuizDao  {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Quiz> insertionAdapter;

    public final SharedSQLiteStatement updateSolvedById;

    public final SharedSQLiteStatement resetSolvedByCategoryAndLesson;

    public QuizDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Quiz>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. For example, a Quiz with id 0 inserts
                // NULL, while id 7 inserts 7 and replaces any row already holding 7.
                return "INSERT OR REPLACE INTO `quiz` (`id`,`categoryName`,`question`,`options`,`answer`,`lessonName`,`solved`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Quiz value) {
                stmt.bindLong(1, value.getId());
                if (value.getCategoryName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategoryName());
                }
                if (value.getQuestion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuestion());
                }
                if (value.getOptions() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOptions());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAnswer());
                }
                if (value.getLessonName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLessonName());
                }
                // solved is stored as an integer, with true as 1 and false as 0.
                final int _tmp;
                _tmp = value.getSolved() ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        // Parameters bind in order: solved, then id.
        this.updateSolvedById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "update quiz set solved=? where id=?";
                return _query;
            }
        };
        this.resetSolvedByCategoryAndLesson = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Binds categoryName then lessonName; a row is cleared only when both match.
                final String _query = "update quiz set solved = 0 where categoryName =? and lessonName =?";
                return _query;
            }
        };
    }
}
