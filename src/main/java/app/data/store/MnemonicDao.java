/*
 * Room DAO type for mnemonics; it declares no query methods itself.
 */
package app.data.store;

import androidx.room.Dao;

@Dao
public interface MnemonicDao {
}
