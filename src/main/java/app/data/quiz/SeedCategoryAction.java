package app.data.quiz;

import androidx.lifecycle.MutableLiveData;

import app.data.store.CategoryDaoImpl;
import app.vocab.lists.WordLists;

import p.j;
import p.n.b.l;
import p.n.c.g;
import p.n.c.h_2;

/**
 * Inserts the wordSmart categories and their lessons, and only then passes NotifyLoadedAction on
 * so that loaded is set.
 */
public final class SeedCategoryAction extends h_2 implements l<u.a.a.a<ContentRepository>, j> {

    public final MutableLiveData loaded;
    public final ContentRepository repository;

    @Override
    public Object a(Object o) {
        u.a.a.a context = (u.a.a.a) o;
        if (context == null) {
            g.a("$receiver");
            throw null;
        }
        CategoryDaoImpl categoryDao = (CategoryDaoImpl) this.repository.database.categoryDao();
        categoryDao.db.assertNotSuspendingTransaction();
        // The categories commit in this transaction. The lesson insert below is a separate call.
        categoryDao.db.beginTransaction();
        try {
            categoryDao.insertionAdapter.insert(WordLists.wordSmart);
            categoryDao.db.setTransactionSuccessful();
        } finally {
            categoryDao.db.endTransaction();
        }
        this.repository.database.lessonDao().insertAll(WordLists.wordsSmartLessons);
        // Runs only after both inserts return. If either insert throws, loaded is never posted.
        u.a.a.b.a(context, new NotifyLoadedAction(this));
        return j.a;
    }

    public SeedCategoryAction(ContentRepository repository, MutableLiveData loaded) {
        super(1);
        this.repository = repository;
        this.loaded = loaded;
    }
}
