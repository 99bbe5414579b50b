/*
 * Writes Mnemonic objects to the mnemonics table through two Room adapters over a shared database.
 * The insertion adapter issues INSERT OR REPLACE with nine bound values. The update adapter issues
 * UPDATE OR REPLACE with the same nine values plus the id again for the WHERE clause. Both bind
 * strings or NULL for text fields, map the nullable approval flag to NULL, 1 or 0, and bind the
 * rating average and count directly.
 */
package app.data.store;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import sharif.vocapower.data.db.entity.Mnemonic;

public final class MnemonicDaoImpl implements MnemonicDao  {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Mnemonic> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Mnemonic> deletionOrUpdateAdapter;

    public MnemonicDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Mnemonic>(database) {
          @Override
          public String createQuery() {
            return "INSERT OR REPLACE INTO `mnemonics` (`id`,`mnemonic`,`word`,`uid`,`uname`,`photourl`,`isapproved`,`avgRating`,`numberOfRatings`) VALUES (?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, Mnemonic value) {
            if (value.getId() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getId());
            }
            if (value.getMnemonic() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getMnemonic());
            }
            if (value.getWord() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getWord());
            }
            if (value.getUid() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getUid());
            }
            if (value.getUname() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getUname());
            }
            if (value.getPhotourl() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getPhotourl());
            }
            // isapproved is a nullable Boolean, so three states survive: null binds NULL, true
            // binds 1 and false binds 0. A later read can then tell unknown apart from not
            // approved.
            final Integer _tmp;
            if (value.getIsapproved() == null) {
              _tmp = null;
            } else {
              _tmp = value.getIsapproved() ? 1 : 0;
            }
            if (_tmp == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindLong(7, _tmp);
            }
            // avgRating is bound as a REAL and numberOfRatings as an INTEGER, with no NULL branch
            // for either.
            stmt.bindDouble(8, value.getAvgRating());
            stmt.bindLong(9, value.getNumberOfRatings());
          }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<Mnemonic>(database) {
          @Override
          public String createQuery() {
            // The OR REPLACE clause means that if the new values collide with another row's unique
            // key, that other row is deleted and this update proceeds instead of failing.
            return "UPDATE OR REPLACE `mnemonics` SET `id` = ?,`mnemonic` = ?,`word` = ?,`uid` = ?,`uname` = ?,`photourl` = ?,`isapproved` = ?,`avgRating` = ?,`numberOfRatings` = ? WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, Mnemonic value) {
            if (value.getId() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getId());
            }
            if (value.getMnemonic() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getMnemonic());
            }
            if (value.getWord() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getWord());
            }
            if (value.getUid() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getUid());
            }
            if (value.getUname() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getUname());
            }
            if (value.getPhotourl() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getPhotourl());
            }
            final Integer _tmp;
            if (value.getIsapproved() == null) {
              _tmp = null;
            } else {
              _tmp = value.getIsapproved() ? 1 : 0;
            }
            if (_tmp == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindLong(7, _tmp);
            }
            stmt.bindDouble(8, value.getAvgRating());
            stmt.bindLong(9, value.getNumberOfRatings());
            // Slot 10 fills the WHERE id = ?. Because it is the same id as slot 1, the key stays
            // unchanged and only the row with that id is updated; for example, id "m1" rewrites
            // only row m1. A null id binds NULL, and WHERE id = NULL matches no row.
            if (value.getId() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, value.getId());
            }
          }
        };
    }

}
