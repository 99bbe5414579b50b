/*
 * Exposes one word looked up by name: callers post a name into wordName, and word switches to the
 * repository's LiveData for that name. The factory passes its repository into each new instance.
 * Nothing loads until a name is set and word has an active observer, and a new name drops the
 * previous source.
 */
package app.home.ui;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.quiz.WordRepository;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.entity.Word;

public final class WordViewModel extends ViewModel {
    public LiveData<Word> word;
    public final MutableLiveData<String> wordName = new MutableLiveData<>();
    public final WordRepository repository;

    public static final class WordViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final WordRepository repository;

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            // Builds a WordViewModel for any non-null class through an unchecked cast, so this
            // factory suits only that class.
            if (cls != null) {
                return (T) new WordViewModel(this.repository);
            }
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            throw null;
        }

        public WordViewModelFactory(WordRepository wordRepository) {
            if (wordRepository != null) {
                this.repository = wordRepository;
                return;
            }
            Intrinsics.checkNotNullParameter(wordRepository, "repository");
            throw null;
        }
    }

    public WordViewModel(WordRepository wordRepository) {
        if (wordRepository != null) {
            this.repository = wordRepository;
            // switchMap calls apply for each new name and follows only the latest result: setting
            // "run" and then "walk" leaves word tracking only the lookup for "walk".
            LiveData<Word> switchMap = Transformations.switchMap(this.wordName, new Function<String, LiveData<Word>>() {
                @Override
                public LiveData<Word> apply(String name) {
                    WordRepository repository = WordViewModel.this.repository;
                    Intrinsics.checkNotNullExpressionValue(name, "wordName");
                    return repository.getWord(name);
                }
            });
            Intrinsics.checkNotNullExpressionValue(switchMap, "Transformations.switchMa…tory.loadWord(wordName) }");
            this.word = switchMap;
            return;
        }
        Intrinsics.checkNotNullParameter(wordRepository, "repository");
        throw null;
    }
}
