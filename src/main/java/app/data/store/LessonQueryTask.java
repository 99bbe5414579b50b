/*
 * Runs a prepared Room query against the lesson DAO's database and maps each result row to a
 * Lesson. Column positions are looked up by name once before the loop. Each row's seven values are
 * then read and passed to the Lesson constructor. The cursor is closed in every case, and the
 * query object is released when the task is finalized.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sharif.vocapower.data.db.entity.Lesson;

public class LessonQueryTask implements Callable<List<Lesson>> {
    public final LessonDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<Lesson> call() {
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // getColumnIndexOrThrow throws if the query does not return that column, so the SELECT
            // must include all seven names below.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLessonName = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonName");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfWords = CursorUtil.getColumnIndexOrThrow(_cursor, "words");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            // Capacity is the row count, so the list does not regrow; a query with no rows returns
            // an empty list.
            final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Lesson _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpLessonName;
                _tmpLessonName = _cursor.getString(_cursorIndexOfLessonName);
                final String _tmpCategoryName;
                _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                final String _tmpWords;
                _tmpWords = _cursor.getString(_cursorIndexOfWords);
                final String _tmpFrequency;
                _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
                final boolean _tmpIsEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                // Any nonzero stored value counts as enabled; for example, 1 gives true and 0
                // gives false.
                _tmpIsEnabled = _tmp != 0;
                final double _tmpProgress;
                _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
                _item = new Lesson(_tmpId,_tmpLessonName,_tmpCategoryName,_tmpWords,_tmpFrequency,_tmpIsEnabled,_tmpProgress);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public LessonQueryTask(LessonDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
