/*
 * Owns the app database handle, seeds it in the background on construction and serves lessons by
 * category as observable data. The constructor stores the database and then hands
 * SeedIfEmptyAction to Anko's doAsync, so seeding runs off the calling thread after the
 * constructor returns. getLessons builds a bound lesson query whose LiveData reruns it whenever
 * Room reports that the lesson table changed.
 */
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sharif.vocapower.data.db.AppDatabase;
import sharif.vocapower.data.db.entity.Lesson;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import timber.log.Timber;

public final class ContentRepository {

    /**
     * Shared with the action and task classes of this package, which reach every DAO through it.
     */
    public final AppDatabase database;

    /**
     * A null database makes checkNotNullParameter throw before anything is stored or seeding is
     * scheduled.
     */
    public ContentRepository(final AppDatabase database) {
        if (database == null) {
            Intrinsics.checkNotNullParameter(database, "database");
            throw null;
        }

        this.database = database;

        // Seeds the categories and lessons while the category table holds five rows or fewer
        final class SeedIfEmptyAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<ContentRepository>, Unit> {

            @Override
            public Unit invoke(AnkoAsyncContext<ContentRepository> receiver) {
                if (receiver == null) {
                    Intrinsics.checkNotNullParameter(receiver, "$receiver");
                    throw null;
                }
                CategoryDaoImpl categoryDao = (CategoryDaoImpl) database.categoryDao();
                // COUNT(id) without grouping yields exactly one row, 0 for an empty table; the
                // pooled query is released in the finally block together with the cursor, even if
                // reading fails.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM category", 0);
                categoryDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(categoryDao.database, query, false, null);
                int count;
                try {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    } else {
                        count = 0;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                Timber.d("category count " + count, new Object[0]);
                // Example: with 5 category rows the WordLists categories and lessons are inserted;
                // with 6 or more nothing is written.
                if (count <= 5) {
                    CategoryDaoImpl seedDao = (CategoryDaoImpl) database.categoryDao();
                    seedDao.database.assertNotSuspendingTransaction();
                    // The category insert commits in its own transaction before the lesson insert
                    // starts, so a failing lesson insert leaves the categories in place.
                    seedDao.database.beginTransaction();
                    try {
                        seedDao.insertionAdapter.insert(WordLists.categories);
                        seedDao.database.setTransactionSuccessful();
                    } finally {
                        seedDao.database.endTransaction();
                    }
                    database.lessonDao().insertAll(WordLists.allLessons);
                }

                return Unit.INSTANCE;
            }

            SeedIfEmptyAction() {
                super(1);
            }
        }
        AsyncKt.doAsync(this, null, new SeedIfEmptyAction());
    }


    /**
     * categoryName must be non-null; it is bound as the only placeholder before the query is
     * wrapped.
     */
    public final LiveData<List<Lesson>> getLessons(String categoryName) {
        if (categoryName == null) {
            Intrinsics.checkNotNullParameter(categoryName, "categoryName");
            throw null;
        }
        LessonDaoImpl lessonDao = (LessonDaoImpl) this.database.lessonDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from lesson where categoryName =?", 1);
        query.bindString(1, categoryName);
        // The query runs inside LessonQueryTask, not here, each time the LiveData is active and
        // the lesson table is invalidated; false means the callable is not wrapped in a
        // transaction.
        return lessonDao.database.getInvalidationTracker().createLiveData(new String[]{"lesson"}, false,
                new LessonQueryTask(lessonDao, query));
    }
}
