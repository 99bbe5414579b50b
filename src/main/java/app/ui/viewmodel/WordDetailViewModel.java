/*
 * Exposes one Word from the repository, chosen by searchTerm. The constructor seeds searchTerm
 * with the given wordId, so word starts on that entry, and any later value written to searchTerm
 * switches word to repository.getWord for the new id. The nested factory exists because the view
 * model needs wordId at construction, which a no-argument factory cannot supply.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.quiz.WordRepository;

import sharif.vocapower.WordApplication;
import sharif.vocapower.data.db.entity.Word;

public class WordDetailViewModel extends AndroidViewModel {
    public final LiveData<Word> word;
    public final WordRepository repository;
    public MutableLiveData<String> searchTerm = new MutableLiveData<>();

    public WordDetailViewModel(@NonNull Application application,
                        String wordId) {
        super(application);

        repository = ((WordApplication) application).getViewModelFactory();

        // Each value of searchTerm replaces the observed source with the LiveData for that id, so
        // only the most recent id drives word.
        word = Transformations.switchMap(searchTerm, new Function<String, LiveData<Word>>() {
            @Override
            public LiveData<Word> apply(String wordId) {
                return repository.getWord(wordId);
            }
        });
        // Seeding here lets the first observer of word receive the entry for the constructor's
        // wordId without any other call.
        searchTerm.setValue(wordId);
    }

    public static class WordDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        public final Application application;

        public final String wordId;

        public WordDetailViewModelFactory(@NonNull Application application, String wordId) {
            this.application = application;
            this.wordId = wordId;
        }

        /**
         * create ignores modelClass and always builds a WordDetailViewModel, so callers must
         * request that class; any other class would fail at the unchecked cast when used.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new WordDetailViewModel(application, wordId);
        }
    }
}
