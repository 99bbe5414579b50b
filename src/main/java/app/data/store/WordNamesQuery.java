/*
 * Runs a bound Room query when called and returns its first column as a String array, one entry
 * per row. The query is held until finalize so call can repeat.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class WordNamesQuery implements Callable<String[]> {
  public final WordDaoImpl dao;
  public final RoomSQLiteQuery query;

  public WordNamesQuery(WordDaoImpl daoImpl, RoomSQLiteQuery query) {
    this.dao = daoImpl;
    this.query = query;
  }

  @Override
  public void finalize() {
    query.release();
  }

  @Override
  public String[] call() {
    final Cursor c = DBUtil.query(dao.database, query, false, null);
    try {
      // Sized by row count, so no rows gives an empty array.
      final String[] result = new String[c.getCount()];
      int i = 0;
      while (c.moveToNext()) {
        // Only column 0 is read; a NULL value stays null in the array.
        result[i] = c.getString(0);
        i++;
      }
      return result;
    } finally {
      c.close();
    }
  }
}
