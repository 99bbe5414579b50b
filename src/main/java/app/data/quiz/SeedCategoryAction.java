/*
 * Background action that adds the WordLists wordSmartIICategory category and its lessons, then
 * flags completion. The category goes in within its own transaction and the lessons follow through
 * lessonDao().insertAll. Only then is NotifyLoadedAction handed to the UI thread to post true to
 * loaded.
 */
package app.data.quiz;

import androidx.lifecycle.MutableLiveData;

import app.data.store.CategoryDaoImpl;
import app.vocab.lists.WordLists;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class SeedCategoryAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<ContentRepository>, Unit> {

    public final MutableLiveData loaded;
    public final ContentRepository repository;

    @Override
    public Unit invoke(AnkoAsyncContext<ContentRepository> context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "$receiver");
            throw null;
        }
        CategoryDaoImpl categoryDao = (CategoryDaoImpl) this.repository.database.categoryDao();
        categoryDao.database.assertNotSuspendingTransaction();
        categoryDao.database.beginTransaction();
        try {
            // Unlike the constructor seeding in ContentRepository, no row count is checked first.
            categoryDao.insertionAdapter.insert(WordLists.wordSmartIICategory);
            categoryDao.database.setTransactionSuccessful();
        } finally {
            categoryDao.database.endTransaction();
        }
        this.repository.database.lessonDao().insertAll(WordLists.wordSmartIILessons);
        // If either insert throws, invoke leaves before this line and loaded is never set.
        AsyncKt.uiThread(context, new NotifyLoadedAction(this));
        return Unit.INSTANCE;
    }

    public SeedCategoryAction(ContentRepository repository, MutableLiveData loaded) {
        super(1);
        this.repository = repository;
        this.loaded = loaded;
    }
}
