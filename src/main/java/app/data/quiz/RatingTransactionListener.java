/*
 * Success callback of the rating transaction: it hands off to UpdateMnemonicAction on a background
 * thread via Anko's doAsync, with the repository as receiver, so the rated mnemonic can be saved
 * to Room.
 */
package app.data.quiz;

import androidx.lifecycle.MediatorLiveData;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.Transaction;

import kotlin.jvm.internal.Ref;

import org.jetbrains.anko.AsyncKt;

import sharif.vocapower.data.db.entity.Mnemonic;

public final class RatingTransactionListener implements OnSuccessListener<Transaction> {

    @Override
    public void onSuccess(Transaction transaction) {
        AsyncKt.doAsync(repository, null, new UpdateMnemonicAction(this));
    }

    public final WordRepository repository;
    /**
     * Must already hold the mnemonic updated by the transaction; UpdateMnemonicAction writes
     * whatever it contains.
     */
    public final Ref.ObjectRef<Mnemonic> mnemonicHolder;
    public final MediatorLiveData data;

    public RatingTransactionListener(WordRepository repository, Ref.ObjectRef<Mnemonic> mnemonicHolder, MediatorLiveData data) {
        super();
        this.repository = repository;
        this.mnemonicHolder = mnemonicHolder;
        this.data = data;
    }
}
