/*
 * Room DAO type for lesson syncing; it declares no query methods.
 */
package app.data.store;

import androidx.room.Dao;

@Dao
public interface LessonSyncDao {
}
