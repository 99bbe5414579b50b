/*
 * Forwards each word list it observes into the words LiveData of the WordRepository it holds. It
 * does so only once that repository's database has set databaseCreated to a non-null value; lists
 * arriving earlier are dropped.
 */
package app.data.quiz;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WordsObserver<T> implements Observer {
    public final WordRepository viewModel;

    public WordsObserver(WordRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object value) {
        List words = (List) value;
        LiveData databaseCreated = viewModel.database.databaseCreated;
        Intrinsics.checkNotNullExpressionValue(databaseCreated, "mDatabase.databaseCreated");
        if (databaseCreated.getValue() != null) {
            viewModel.words.postValue(words);
        }
    }
}
