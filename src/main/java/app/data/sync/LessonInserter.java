/*
 * Runnable that, when run, writes the given lessons in one insertAll call on the database's lesson
 * DAO.
 */
package app.data.sync;

import java.util.List;

import app.data.store.LessonSyncDao;
import app.data.store.LessonDaoImpl;
import sharif.vocapower.data.db.AppDatabase;

public final class LessonInserter implements Runnable {

    public final AppDatabase database;
    public final List lessons;

    public LessonInserter(AppDatabase database, List lessons) {
        this.database = database;
        this.lessons = lessons;
    }
    @Override
    public void run() {
        // The cast requires lessonDao() to return a LessonDaoImpl; any other implementation throws
        // ClassCastException.
        LessonSyncDao lessonSyncDao = database.lessonDao();
        ((LessonDaoImpl) lessonSyncDao).insertAll(lessons);
    }
}
