/*
 * Background step of the rating flow: it writes the mnemonic left in the listener's holder to the
 * local Room table inside a database transaction, then switches to the UI thread, where
 * AddRatingSuccessAction posts success.
 */
package app.data.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.store.MnemonicDaoImpl;
import sharif.vocapower.data.db.entity.Mnemonic;

public final class UpdateMnemonicAction extends Lambda implements Function1 {
    public final RatingTransactionListener source;

    @Override
    @Nullable
    public Object invoke(Object value) {
        AnkoAsyncContext context = (AnkoAsyncContext) value;
        this.invoke(context);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull AnkoAsyncContext receiver) {
        MnemonicDaoImpl mnemonicDao = (MnemonicDaoImpl) source.repository.database.mnemonicDao();
        Mnemonic updatedMnemonic = source.mnemonicHolder.element;
        // Room rejects this blocking call inside a suspending transaction; endTransaction in the
        // finally block rolls back unless setTransactionSuccessful was reached.
        mnemonicDao.database.assertNotSuspendingTransaction();
        mnemonicDao.database.beginTransaction();
        try {
            mnemonicDao.deletionOrUpdateAdapter.handle(updatedMnemonic);
            mnemonicDao.database.setTransactionSuccessful();
        } finally {
            mnemonicDao.database.endTransaction();
        }
        // Runs only after the local write has committed, so observers see SUCCESS once Room holds
        // the new rating.
        AsyncKt.uiThread(receiver, new AddRatingSuccessAction(this));
    }

    public UpdateMnemonicAction(RatingTransactionListener source) {
        super(1);
        this.source = source;
    }
}
