/*
 * Gives the favorite-words screen two live streams: every word whose favorite flag is set, and the
 * list of word names from the repository. The favorites stream is a Room query registered with the
 * database's invalidation tracker, so it runs again whenever the words table changes. A nested
 * factory builds the view model around one repository.
 */
package app.favorite.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.data.quiz.WordRepository;
import app.data.store.AllWordsListQuery;
import app.data.store.WordDaoImpl;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.entity.Word;

public final class FavoriteDetailViewModel extends ViewModel {
    public final WordRepository repository;

    public LiveData<List<Word>> words;

    public LiveData<String[]> names;

    public static final class FavoriteDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final WordRepository repository;

        public FavoriteDetailViewModelFactory(WordRepository wordRepository) {
            super();
            if (wordRepository != null) {
                this.repository = wordRepository;
            } else {
                Intrinsics.checkNotNullParameter(wordRepository, "repository");
                throw null;
            }
        }

        /**
         * Only the requested class is checked for null; whatever class is asked for, a
         * FavoriteDetailViewModel is returned.
         */
        public <T extends ViewModel> T create(Class<T> cls) {
            if (cls != null) {
                return (T) new FavoriteDetailViewModel(this.repository);
            }
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            throw null;
        }
    }

    public FavoriteDetailViewModel(WordRepository wordRepository) {
        super();
        if (wordRepository != null) {
            this.repository = wordRepository;
            // The DAO comes from the repository's database and is cast to its implementation,
            // whose database field supplies the invalidation tracker used below. A null DAO ends
            // construction with a NullPointerException.
            WordDaoImpl wordDao = (WordDaoImpl) wordRepository.database.wordDao();
            if (wordDao == null) {
                throw null;
            }
            // Observes all words marked as favorite
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM words where isFavorite = ?", 1);
            // Binds 1 to the single isFavorite placeholder, matching the argument count of 1 given
            // to acquire.
            query.bindLong(1, 1);
            // Only the words table is watched, with inTransaction false, and each invalidation
            // runs the query object again with the same bound value.
            this.words = (LiveData) wordDao.database.getInvalidationTracker().createLiveData(new String[]{"words"}, false, new AllWordsListQuery(wordDao, query));
            // Names come straight from the repository, not from the favorites query.
            this.names = this.repository.getWordNames();
            return;
        }
        Intrinsics.checkNotNullParameter(wordRepository, "repository");
        throw null;
    }
}
