/*
 * Executes a prepared Room query on the quiz DAO's database and maps every row to a Quiz. Column
 * indexes are found by name first. Each row's text fields and solved flag go through the
 * constructor, and the id, which the constructor does not take, is set afterwards. The cursor is
 * always closed, and the query is released only when the task is finalized.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sharif.vocapower.data.db.entity.Quiz;

public class QuizQueryTask implements Callable<List<Quiz>> {
    public final QuizDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<Quiz> call() {
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // These lookups throw if the query omits any of the seven columns, before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonName");
            final int _cursorIndexOfSolved = CursorUtil.getColumnIndexOrThrow(_cursor, "solved");
            // An empty result yields an empty list.
            final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Quiz _item;
                final String _tmpCategoryName;
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                final String _tmpQuestion;
                _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                final String _tmpOptions;
                _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
                final String _tmpAnswer;
                _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                final String _tmpLessonName;
                _tmpLessonName = _cursor.getString(_cursorIndexOfLessonName);
                final boolean _tmpSolved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSolved);
                // Nonzero means solved; for example, 1 gives true and 0 gives false.
                _tmpSolved = _tmp != 0;
                _item = new Quiz(_tmpCategoryName,_tmpQuestion,_tmpOptions,_tmpAnswer,_tmpLessonName,_tmpSolved);
                // The id is read as an int and applied with setId, because the Quiz constructor
                // has no id parameter.
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public QuizQueryTask(QuizDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
