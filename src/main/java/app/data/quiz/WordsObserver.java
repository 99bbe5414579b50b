package app.data.quiz;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import p.n.c.g;

/**
 * Forwards each word list to viewModel.words only after databaseCreated holds a value.
 */
public final class WordsObserver<T> implements Observer {
    public final WordRepository viewModel;

    public WordsObserver(WordRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object value) {
        List words = (List) value;
        LiveData databaseCreated = viewModel.database.databaseCreated;
        g.a(databaseCreated, "mDatabase.databaseCreated");
        // Until then, changes are dropped rather than queued. postValue allows delivery from any
        // thread.
        if (databaseCreated.getValue() != null) {
            viewModel.words.postValue(words);
        }
    }
}
