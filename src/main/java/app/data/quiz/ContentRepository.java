package app.data.quiz;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;

import app.data.store.CategoryDaoImpl;
import app.data.store.LessonDaoImpl;
import app.data.store.LessonQueryTask;
import app.vocab.lists.WordLists;

import p.j;
import p.n.b.l;
import p.n.c.g;
import p.n.c.h_2;

import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Lesson;

/**
 * Gives access to categories and lessons. Constructing it starts the category and lesson seeding.
 */
public final class ContentRepository {

    public final AppDatabase database;

    public ContentRepository(final AppDatabase database) {
        if (database == null) {
            g.a("database");
            throw null;
        }

        this.database = database;

        // Seeds the categories and lessons while the category table holds five rows or fewer
        final class SeedIfEmptyAction extends h_2 implements l<u.a.a.a<ContentRepository>, j> {

            @Override
            public Object a(Object receiver) {
                if (receiver == null) {
                    g.a("$receiver");
                    throw null;
                }
                CategoryDaoImpl categoryDao = (CategoryDaoImpl) database.categoryDao();
                // COUNT takes no bind arguments, hence 0.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM category", 0);
                categoryDao.db.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(categoryDao.db, query, false, null);
                int count;
                try {
                    // An empty cursor is counted as 0 rows, which triggers seeding.
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    } else {
                        count = 0;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                v.a.a.d.a("category count " + count, new Object[0]);
                // Any count from 0 to 5 seeds again, so every construction reinserts the seed
                // lists until more than five categories exist.
                if (count <= 5) {
                    CategoryDaoImpl seedDao = (CategoryDaoImpl) database.categoryDao();
                    seedDao.db.assertNotSuspendingTransaction();
                    // Only the category insert is inside this transaction. The lessons are
                    // inserted afterwards by a separate call, so a failure there leaves the
                    // categories committed.
                    seedDao.db.beginTransaction();
                    try {
                        seedDao.insertionAdapter.insert(WordLists.categories);
                        seedDao.db.setTransactionSuccessful();
                    } finally {
                        seedDao.db.endTransaction();
                    }
                    database.lessonDao().insertAll(WordLists.allLessons);
                }

                return j.a;
            }

            SeedIfEmptyAction() {
                super(1);
            }
        }
        u.a.a.b.a(this, null, new SeedIfEmptyAction(), 1);
    }


    /**
     * A null categoryName is rejected. The returned LiveData runs its query again whenever the
     * lesson table changes.
     */
    public final LiveData<List<Lesson>> getLessons(String categoryName) {
        if (categoryName == null) {
            g.a("categoryName");
            throw null;
        }
        LessonDaoImpl lessonDao = (LessonDaoImpl) this.database.lessonDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from lesson where categoryName =?", 1);
        query.bindString(1, categoryName);
        // Observes the "lesson" table. The false argument means the query is not wrapped in a
        // transaction.
        return lessonDao.db.getInvalidationTracker().createLiveData(new String[]{"lesson"}, false,
                new LessonQueryTask(lessonDao, query));
    }
}
