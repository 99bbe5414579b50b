/*
 * Room DAO type for quizzes; it declares no query methods itself.
 */
package app.data.store;

import androidx.room.Dao;

@Dao
public interface QuizDao {
}
