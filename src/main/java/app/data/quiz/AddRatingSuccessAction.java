/*
 * Final step of the rating flow: running on the UI thread after UpdateMnemonicAction has stored
 * the rated mnemonic in Room, it posts a SUCCESS Resource with data true to the LiveData held by
 * that action's RatingTransactionListener.
 */
package app.data.quiz;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddRatingSuccessAction extends Lambda implements Function1 {
    public final UpdateMnemonicAction owner;

    @Override
    @Nullable
    public Object invoke(Object value) {
        // The argument is the receiver handed over by Anko's uiThread, here the repository.
        WordRepository repository = (WordRepository) value;
        this.invoke(repository);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull WordRepository it) {
        Log.d("WordRepository", "add rating successful");
        owner.source.data.postValue(new Resource<>(Status.SUCCESS, true, null, null));
    }

    public AddRatingSuccessAction(UpdateMnemonicAction owner) {
        super(1);
        this.owner = owner;
    }
}
