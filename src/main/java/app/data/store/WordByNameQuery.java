/*
 * Runs a bound Room query when called and maps at most one result row to a Word, returning null
 * when nothing matches. The WordDaoImpl supplies the database and the caller supplies the query,
 * which this object keeps and releases to Room's pool only when finalized, so call may be
 * repeated.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import sharif.vocapower.data.db.entity.Word;

@SuppressWarnings("unchecked")
public class WordByNameQuery implements Callable<Object> {
  public final WordDaoImpl dao;
  public final RoomSQLiteQuery query;

  public WordByNameQuery(WordDaoImpl daoImpl, RoomSQLiteQuery query) {
    this.dao = daoImpl;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public Object call() {
    Word _result = null;
    // The cursor is taken without copying or cancellation and closed in finally even if a lookup
    // throws.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // These lookups throw if the query's result lacks any of the six columns.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      // The Word argument in the variable named MeaningBangla is read from the mnemonic column.
      final int _cursorIndexOfMeaningBangla = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      final int _cursorIndexOfMeaningHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "meaningHindi");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
      // Only the first row is used: with no rows the result stays null, and any further rows are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpMeaning;
        _tmpMeaning = _cursor.getString(_cursorIndexOfMeaning);
        final String _tmpMeaningBangla;
        _tmpMeaningBangla = _cursor.getString(_cursorIndexOfMeaningBangla);
        final String _tmpMeaningHindi;
        _tmpMeaningHindi = _cursor.getString(_cursorIndexOfMeaningHindi);
        final int _tmpIsFavorite;
        _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        final String _tmpSynonym;
        _tmpSynonym = _cursor.getString(_cursorIndexOfSynonym);
        _result = new Word(_tmpName,_tmpMeaning,_tmpMeaningBangla,_tmpMeaningHindi,_tmpIsFavorite,_tmpSynonym);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
