/*
 * Background action holding a repository and a quiz. When invoked, it runs UpdateProgressTask in
 * one transaction, so reading that quiz's lesson progress and writing the incremented value commit
 * as a unit.
 */
package app.data.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sharif.vocapower.data.db.entity.Quiz;

import org.jetbrains.anko.AnkoAsyncContext;

public final class DeleteQuizAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<ContentRepository>, Unit> {

    public final ContentRepository repository;
    public final Quiz quiz;

    @Override
    public Unit invoke(AnkoAsyncContext<ContentRepository> receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        }
        // The receiver is only null-checked; all the work goes through the repository field.
        this.repository.database.runInTransaction(new UpdateProgressTask(this));
        return Unit.INSTANCE;
    }

    public DeleteQuizAction(ContentRepository repository, Quiz quiz) {
        super(1);
        this.repository = repository;
        this.quiz = quiz;
    }
}
