/*
 * Runs a prepared Room query on the mnemonic DAO's database and turns each row into a Mnemonic.
 * Column indexes for the nine fields are resolved by name before iterating. Each row is read into
 * locals and handed to the Mnemonic constructor, and the cursor is closed in a finally block even
 * when mapping throws. The query is returned to Room's pool only on finalization.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sharif.vocapower.data.db.entity.Mnemonic;

public class MnemonicQueryTask implements Callable<List<Mnemonic>> {
    public final MnemonicDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<Mnemonic> call() {
        // No cancellation signal is passed, so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // If any column is missing from the query's result, getColumnIndexOrThrow throws
            // before a row is read, so the SELECT must return all nine names.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "uname");
            final int _cursorIndexOfPhotourl = CursorUtil.getColumnIndexOrThrow(_cursor, "photourl");
            final int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "isapproved");
            final int _cursorIndexOfAvgRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRating");
            final int _cursorIndexOfNumberOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRatings");
            // Sized to the row count; zero rows yield an empty list.
            final List<Mnemonic> _result = new ArrayList<Mnemonic>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Mnemonic _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpMnemonic;
                _tmpMnemonic = _cursor.getString(_cursorIndexOfMnemonic);
                final String _tmpWord;
                _tmpWord = _cursor.getString(_cursorIndexOfWord);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                final String _tmpUname;
                _tmpUname = _cursor.getString(_cursorIndexOfUname);
                final String _tmpPhotourl;
                _tmpPhotourl = _cursor.getString(_cursorIndexOfPhotourl);
                final Boolean _tmpIsapproved;
                final Integer _tmp;
                // The isNull check keeps three states apart: NULL gives a null Boolean, 0 gives
                // false, and any other integer, such as 1, gives true.
                if (_cursor.isNull(_cursorIndexOfIsApproved)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsApproved);
                }
                _tmpIsapproved = _tmp == null ? null : _tmp != 0;
                final double _tmpAvgRating;
                _tmpAvgRating = _cursor.getDouble(_cursorIndexOfAvgRating);
                final int _tmpNumberOfRatings;
                // numberOfRatings is read as an int and avgRating as a double, matching how the
                // DAO binds them.
                _tmpNumberOfRatings = _cursor.getInt(_cursorIndexOfNumberOfRatings);
                _item = new Mnemonic(_tmpId,_tmpMnemonic,_tmpWord,_tmpUid,_tmpUname,_tmpPhotourl,_tmpIsapproved,_tmpAvgRating,_tmpNumberOfRatings);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public MnemonicQueryTask(MnemonicDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
