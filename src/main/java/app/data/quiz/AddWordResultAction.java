/*
 * Delivers the outcome of WordRepository.addWord on the UI thread: posts SUCCESS when the word was
 * added and ERROR when it was not, which happens when a word with that name already exists.
 */
package app.data.quiz;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddWordResultAction extends Lambda implements Function1 {
    public final MediatorLiveData parent;
    public final boolean success;

    /**
     * Neither Resource carries data or a message, so callers can only tell the two outcomes apart
     * by Status.
     */
    public void invoke(@NotNull WordRepository it) {
        MediatorLiveData target = parent;
        if (success) {
            target.postValue(new Resource<>(Status.SUCCESS, null, null, null));
        } else {
            target.postValue(new Resource<>(Status.ERROR, null, null, null));
        }
    }

    @Override
    @Nullable
    public Object invoke(Object value) {
        this.invoke((WordRepository) value);
        return Unit.INSTANCE;
    }

    public AddWordResultAction(MediatorLiveData parent, boolean success) {
        super(1);
        this.parent = parent;
        this.success = success;
    }
}
