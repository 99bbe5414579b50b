/*
 * Raises the progress of the lesson a quiz belongs to. It reads the lesson's current progress by
 * category and lesson name, truncates it, adds one, and writes the result back with the same two
 * names. DeleteQuizAction runs it inside runInTransaction, so the read and the write share one
 * outer transaction.
 */
package app.data.quiz;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.store.LessonDaoImpl;

public final class UpdateProgressTask implements Runnable {
    public final DeleteQuizAction action;

    public UpdateProgressTask(DeleteQuizAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        LessonDaoImpl lessonDao = (LessonDaoImpl) this.action.repository.database.lessonDao();
        String categoryName = this.action.quiz.getCategoryName();
        String lessonName = this.action.quiz.getLessonName();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select progress from lesson where categoryName =? and lessonName =?",
                2);
        // Null names are bound as SQL NULL; because = NULL matches no row, the read then falls
        // back to 0.0.
        if (categoryName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryName);
        }
        if (lessonName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, lessonName);
        }
        lessonDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(lessonDao.database, query, false, null);
        double progress;
        try {
            // No matching lesson yields 0.0. Example: a stored 2.7 is truncated to 2 below and 3.0
            // is written, while a missing row leads to 1.0 being written.
            progress = cursor.moveToFirst() ? cursor.getDouble(0) : 0.0;
        } finally {
            cursor.close();
            query.release();
        }
        // The names are read from the quiz again for the update; placeholder 1 takes the new
        // progress, 2 the category name and 3 the lesson name.
        LessonDaoImpl updateDao = (LessonDaoImpl) this.action.repository.database.lessonDao();
        String updateCategoryName = this.action.quiz.getCategoryName();
        String updateLessonName = this.action.quiz.getLessonName();
        updateDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateDao.updateProgressByCategoryAndLesson.acquire();
        // The stored progress is truncated to a whole number before it is incremented
        statement.bindDouble(1, (int) progress + 1);
        if (updateCategoryName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, updateCategoryName);
        }
        if (updateLessonName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, updateLessonName);
        }
        updateDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            updateDao.database.setTransactionSuccessful();
        } finally {
            updateDao.database.endTransaction();
            // The shared statement is released in finally so it can be acquired again even after a
            // failed update.
            updateDao.updateProgressByCategoryAndLesson.release(statement);
        }
    }
}
