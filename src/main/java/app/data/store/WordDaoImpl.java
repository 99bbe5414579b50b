/*
 * Runs the Word table's SQL for the WordDao interface on the given RoomDatabase. The constructor
 * builds statement adapters that bind each Word field in column order: name, meaning, mnemonic,
 * meaningHindi, isFavorite, synonym. insertAll writes through the insertion adapter inside a
 * transaction, and findByName queries directly and maps its row by hand. The query classes in this
 * package reach the database through the public database field.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import sharif.vocapower.data.db.entity.Word;

public final class WordDaoImpl implements WordDao {
  /**
   * Shared with the Callable query classes, which run their cursors on it.
   */
  public final RoomDatabase database;

  /**
   * Writes with INSERT OR REPLACE, so a Word that conflicts with an existing row on a unique or
   * primary key replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<Word> __insertionAdapterOfWord;

  public final EntityDeletionOrUpdateAdapter<Word> __updateAdapterOfWord;

  public final EntityDeletionOrUpdateAdapter<Word> deletionAdapter;

  public WordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // The same adapter is reused on each insert, with bind filling the six placeholders per Word.
    this.__insertionAdapterOfWord = new EntityInsertionAdapter<Word>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `words` (`name`,`meaning`,`mnemonic`,`meaningHindi`,`isFavorite`,`synonym`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Word value) {
        // A null field is bound as SQL NULL because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getMeaning() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeaning());
        }
        if (value.getMeaningBangla() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeaningBangla());
        }
        if (value.getMeaningHindi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMeaningHindi());
        }
        final int _tmp;
        _tmp = value.isFavorite();
        // The int isFavorite value is stored through the statement's long binding.
        stmt.bindLong(5, _tmp);
        if (value.getSynonym() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSynonym());
        }
      }
    };
    // UPDATE OR ABORT rolls back this statement if it breaks a constraint, and the row is found by
    // name.
    this.__updateAdapterOfWord = new EntityDeletionOrUpdateAdapter<Word>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `words` SET `name` = ?,`meaning` = ?,`mnemonic` = ?,`meaningHindi` = ?,`isFavorite` = ?,`synonym` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Word value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getMeaning() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMeaning());
        }
        if (value.getMeaningBangla() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeaningBangla());
        }
        if (value.getMeaningHindi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMeaningHindi());
        }
        final int _tmp;
        _tmp = value.isFavorite();
        stmt.bindLong(5, _tmp);
        if (value.getSynonym() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSynonym());
        }
        // Placeholder 7 is the WHERE key, so for a Word named abate both placeholder 1 and
        // placeholder 7 get abate and the name itself stays unchanged.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    // Deletes the row whose name equals the Word's name; the other fields are not bound.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Word>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `words` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Word value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE words SET isFavorite= ? WHERE name =?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM words WHERE name = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so either every Word is written or none is.
   */
  @Override
  public void insertAll(final List<Word> words) {
    // Throws if called from inside a suspending transaction, where this blocking path must not
    // run.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfWord.insert(words);
      // Marking success before endTransaction makes it commit; if insert throws, this line is
      // skipped and endTransaction rolls back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }


  @Override
  public Word findByName(String name) {
    // COLLATE NOCASE makes findByName of Apple match a stored apple, folding ASCII letters only.
    final String _sql = "SELECT * FROM words WHERE  name COLLATE NOCASE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and = NULL never matches, so the method then returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    database.assertNotSuspendingTransaction();
    Word _result = null;
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMeaning = CursorUtil.getColumnIndexOrThrow(_cursor, "meaning");
      final int _cursorIndexOfMeaningBangla = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
      final int _cursorIndexOfMeaningHindi = CursorUtil.getColumnIndexOrThrow(_cursor, "meaningHindi");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
      // Only the first matching row becomes a Word; with no match the method returns null.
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
      // Unlike the Callable classes, this query is released right after the single use, after the
      // cursor is closed.
      _statement.release();
    }
  }

}
