/*
 * Room DAO type for lessons that inherits everything from LessonSyncDao and adds nothing.
 */
package app.data.store;

import androidx.room.Dao;

@Dao
public interface LessonDao extends LessonSyncDao {
}
