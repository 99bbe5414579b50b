/*
 * Runs a Room query when called and builds one Word per result row, returning them as a list in
 * cursor order. It keeps the WordDaoImpl for its database and holds the caller's bound
 * RoomSQLiteQuery, which goes back to Room's pool only in finalize, so repeated calls reuse the
 * same query.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sharif.vocapower.data.db.entity.Word;

@SuppressWarnings("unchecked")
public class AllWordsQuery implements Callable<Object> {
  public final WordDaoImpl dao;
  public final RoomSQLiteQuery query;

  public AllWordsQuery(WordDaoImpl daoImpl, RoomSQLiteQuery query) {
    this.dao = daoImpl;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public Object call() {
    // The cursor is not copied first and has no cancellation signal; it is closed in finally
    // whatever happens while mapping.
    final Cursor c = DBUtil.query(dao.database, query, false, null);
    try {
      // Missing columns make these lookups throw before any row is read, so the query's SELECT
      // must include every Word column.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(c, "name");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(c, "meaning");
      // The mnemonic column feeds the Word argument held in the variable named MeaningBangla.
      final int _cursorIndexOfMeaningBangla = CursorUtil.getColumnIndexOrThrow(c, "mnemonic");
      final int _cursorIndexOfMeaningHindi = CursorUtil.getColumnIndexOrThrow(c, "meaningHindi");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(c, "isFavorite");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(c, "synonym");
      // Three matching rows give a list of three Words; no rows give an empty list.
      final List<Word> _result = new ArrayList<>(c.getCount());
      while(c.moveToNext()) {
        final Word _item;
        final String _tmpName;
        _tmpName = c.getString(_cursorIndexOfName);
        final String _tmpMeaning;
        _tmpMeaning = c.getString(_cursorIndexOfMeaning);
        final String _tmpMeaningBangla;
        _tmpMeaningBangla = c.getString(_cursorIndexOfMeaningBangla);
        final String _tmpMeaningHindi;
        _tmpMeaningHindi = c.getString(_cursorIndexOfMeaningHindi);
        final int _tmpIsFavorite;
        _tmpIsFavorite = c.getInt(_cursorIndexOfIsFavorite);
        final String _tmpSynonym;
        _tmpSynonym = c.getString(_cursorIndexOfSynonym);
        _item = new Word(_tmpName,_tmpMeaning,_tmpMeaningBangla,_tmpMeaningHindi,_tmpIsFavorite,_tmpSynonym);
        _result.add(_item);
      }
      return _result;
    } finally {
      c.close();
    }
  }
}
