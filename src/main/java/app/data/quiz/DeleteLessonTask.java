/*
 * Runs two prepared Room statements for one lesson: first the lesson DAO's updateProgressById with
 * the lesson id, then the quiz DAO's resetSolvedByCategoryAndLesson with the lesson's category and
 * lesson names. DeleteLessonAction calls it within runInTransaction, so each inner transaction
 * here nests in that one, and nothing becomes durable until run returns.
 */
package app.data.quiz;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.store.LessonDaoImpl;
import app.data.store.QuizDaoImpl;

public final class DeleteLessonTask implements Runnable {
    public final DeleteLessonAction action;

    public DeleteLessonTask(DeleteLessonAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        LessonDaoImpl lessonDao = (LessonDaoImpl) this.action.repository.database.lessonDao();
        String id = this.action.lesson.getId();
        lessonDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = lessonDao.updateProgressById.acquire();
        // A null id is bound as SQL NULL rather than throwing.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        lessonDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            lessonDao.database.setTransactionSuccessful();
        } finally {
            // Releasing in finally returns the shared statement so the next acquire can reuse it,
            // even when the update throws.
            lessonDao.database.endTransaction();
            lessonDao.updateProgressById.release(statement);
        }
        QuizDaoImpl quizDao = (QuizDaoImpl) this.action.repository.database.quizDao();
        String categoryName = this.action.lesson.getCategoryName();
        String lessonName = this.action.lesson.getLessonName();
        quizDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement quizStatement = quizDao.resetSolvedByCategoryAndLesson.acquire();
        // The category name fills placeholder 1 and the lesson name placeholder 2; a null in
        // either becomes SQL NULL.
        if (categoryName == null) {
            quizStatement.bindNull(1);
        } else {
            quizStatement.bindString(1, categoryName);
        }
        if (lessonName == null) {
            quizStatement.bindNull(2);
        } else {
            quizStatement.bindString(2, lessonName);
        }
        quizDao.database.beginTransaction();
        try {
            quizStatement.executeUpdateDelete();
            quizDao.database.setTransactionSuccessful();
        } finally {
            quizDao.database.endTransaction();
            quizDao.resetSolvedByCategoryAndLesson.release(quizStatement);
        }
    }
}
