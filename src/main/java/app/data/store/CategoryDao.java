/*
 * Room DAO type for categories; it declares no query methods of its own.
 */
package app.data.store;

import androidx.room.Dao;

@Dao
public interface CategoryDao {
}
