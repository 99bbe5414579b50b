package app.data.quiz;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.store.LessonDaoImpl;
import app.data.store.QuizDaoImpl;

/**
 * Runs the lesson DAO's resetProgressStatement for the lesson id. It then runs the quiz DAO's
 * resetSolvedStatement for the lesson's category and lesson name.
 */
public final class DeleteLessonTask implements Runnable {
    public final DeleteLessonAction action;

    public DeleteLessonTask(DeleteLessonAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        LessonDaoImpl lessonDao = (LessonDaoImpl) this.action.repository.database.lessonDao();
        String id = this.action.lesson.getId();
        lessonDao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = lessonDao.resetProgressStatement.acquire();
        // A null value is bound as SQL NULL instead of being rejected.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // This is called inside runInTransaction, so the inner transactions nest in it and both
        // updates commit or roll back together.
        lessonDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            lessonDao.db.setTransactionSuccessful();
        } finally {
            lessonDao.db.endTransaction();
            // The shared statement goes back to its pool even when the update throws.
            lessonDao.resetProgressStatement.release(statement);
        }
        QuizDaoImpl quizDao = (QuizDaoImpl) this.action.repository.database.quizDao();
        String categoryName = this.action.lesson.getCategoryName();
        String lessonName = this.action.lesson.getLessonName();
        quizDao.db.assertNotSuspendingTransaction();
        // Bind order: 1 is the category name, 2 is the lesson name.
        SupportSQLiteStatement quizStatement = quizDao.resetSolvedStatement.acquire();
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
        quizDao.db.beginTransaction();
        try {
            quizStatement.executeUpdateDelete();
            quizDao.db.setTransactionSuccessful();
        } finally {
            quizDao.db.endTransaction();
            quizDao.resetSolvedStatement.release(quizStatement);
        }
    }
}
