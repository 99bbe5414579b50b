/*
 * Republishes the repository's word list through its own words LiveData and holds updateResult,
 * which ForwardingObserver fills with update outcomes.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.data.quiz.Resource;
import app.data.quiz.WordRepository;

import java.util.List;

import sharif.vocapower.WordApplication;
import sharif.vocapower.data.db.entity.Word;

public class WordListViewModel extends AndroidViewModel {
    public final WordRepository repository;
    /**
     * Starts with no sources; values arrive only when something outside this class, such as
     * ForwardingObserver, sets them.
     */
    public MediatorLiveData<Resource<Void>> updateResult;

    public final MediatorLiveData<List<Word>> words = new MediatorLiveData<List<Word>>();

    public WordListViewModel(Application application) {
        super(application);
        this.updateResult = new MediatorLiveData();
        // Setting null gives words an explicit value, so an observer that attaches before the
        // repository emits receives null and must handle it.
        this.words.setValue(null);
        repository = ((WordApplication) application).getViewModelFactory();
        // This mirrors repository.words. Updates flow only while words has an active observer.
        this.words.addSource(repository.words, new Observer<List<Word>>() {
            @Override
            public void onChanged(List<Word> wordEntities) {
                words.setValue(wordEntities);
            }
        });
    }
}
