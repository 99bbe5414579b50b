/*
 * Runs a prepared Room query against the DAO's database when called and turns each returned row
 * into a Word, collecting them in row order. The caller builds and binds the RoomSQLiteQuery and
 * passes it in with the WordDaoImpl. This object then holds the query and returns it to Room's
 * pool only when it is finalized, so call can run more than once on the same bound query.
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
public class AllWordsListQuery implements Callable<Object> {
  public final WordDaoImpl dao;
  public final RoomSQLiteQuery query;

  public AllWordsListQuery(WordDaoImpl daoImpl, RoomSQLiteQuery query) {
    this.dao = daoImpl;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public Object call() {
    // With false and null, Room neither copies the cursor first nor listens for cancellation; the
    // finally block closes the cursor even if a column lookup below throws.
    final Cursor c = DBUtil.query(dao.database, query, false, null);
    try {
      // Each lookup throws if the result lacks that column, so the query must return all six
      // columns.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(c, "name");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(c, "meaning");
      // The third Word constructor argument comes from the mnemonic column.
      final int _cursorIndexOfMeaningBangla = CursorUtil.getColumnIndexOrThrow(c, "mnemonic");
      final int _cursorIndexOfMeaningHindi = CursorUtil.getColumnIndexOrThrow(c, "meaningHindi");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(c, "isFavorite");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(c, "synonym");
      // Sized from the row count, so a query matching no rows yields an empty list, not null.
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
