/*
 * Firestore transaction body that adds one rating to a mnemonic: it reads the mnemonic, folds the
 * score into the stored average and count, and writes the mnemonic and the rating document
 * together. The updated mnemonic is also left in ratingHolder for code that runs after the
 * transaction.
 */
package app.data.quiz;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sharif.vocapower.data.db.entity.Mnemonic;
import sharif.vocapower.data.model.Rating;

public final class RatingTransaction implements Transaction.Function<Transaction> {

    @Override
    @Nullable
    public Transaction apply(@NotNull Transaction transaction) throws FirebaseFirestoreException {
        DocumentSnapshot mnemonicSnapshot = transaction.get(mnemonicRef);
        Mnemonic mnemonic = mnemonicSnapshot.toObject(Mnemonic.class);
        if (mnemonic != null) {
            String id = mnemonicRef.getId();
            mnemonic.setId(id);
            ratingHolder.element = mnemonic;
            // Running average: new avg = (score + avg × count) / (count + 1). For avg 4.0 over 3
            // ratings and a score of 2, the total is 2 + 12 = 14 and the new avg is 14 / 4 = 3.5.
            int newRatingCount = mnemonic.getNumberOfRatings() + 1;
            double avgRating = mnemonic.getAvgRating();
            double ratingCount = (double) mnemonic.getNumberOfRatings();
            double ratingTotal = rating.getRating() + avgRating * ratingCount;
            double newRatingCountValue = (double) newRatingCount;
            mnemonic.setNumberOfRatings(newRatingCount);
            mnemonic.setAvgRating(ratingTotal / newRatingCountValue);
            transaction.set(mnemonicRef, mnemonic);
            transaction.set(ratingRef, rating);
            return transaction;
        } else {
            // A missing or unmappable document aborts the transaction, so neither document is
            // written.
            throw new NullPointerException();
        }
    }

    public final DocumentReference mnemonicRef;
    public final Ref.ObjectRef<Mnemonic> ratingHolder;
    public final Rating rating;
    public final DocumentReference ratingRef;

    public RatingTransaction(DocumentReference mnemonicRef, Ref.ObjectRef<Mnemonic> ratingHolder, Rating rating, DocumentReference ratingRef) {
        super();
        this.mnemonicRef = mnemonicRef;
        this.ratingHolder = ratingHolder;
        this.rating = rating;
        this.ratingRef = ratingRef;
    }
}
