/*
 * Background action that sets the solved flag of a single quiz row: it binds 1 or 0 and the quiz
 * id to the quiz DAO's shared updateSolvedById statement and executes it in a transaction.
 */
package app.data.quiz;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.store.QuizDaoImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sharif.vocapower.data.db.entity.Quiz;

import org.jetbrains.anko.AnkoAsyncContext;

public final class UpdateQuizSolvedAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<ContentRepository>, Unit> {
    public final ContentRepository repository;
    public final boolean solved;
    public final Quiz quiz;

    @Override
    public Unit invoke(AnkoAsyncContext<ContentRepository> receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        }
        QuizDaoImpl quizDao = (QuizDaoImpl) this.repository.database.quizDao();
        // The quiz table stores solved as INTEGER, so true maps to 1 and false to 0.
        int solvedValue = this.solved ? 1 : 0;
        int id = this.quiz.getId();
        quizDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = quizDao.updateSolvedById.acquire();
        // Placeholder 1 takes the flag and placeholder 2 the quiz id; the int id is widened to
        // long for bindLong.
        statement.bindLong(1, solvedValue);
        statement.bindLong(2, id);
        quizDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            quizDao.database.setTransactionSuccessful();
        } finally {
            quizDao.database.endTransaction();
            // Release happens in finally so the next acquire can reuse the statement even after an
            // exception.
            quizDao.updateSolvedById.release(statement);
        }
        return Unit.INSTANCE;
    }

    public UpdateQuizSolvedAction(ContentRepository repository, boolean solved, Quiz quiz) {
        super(1);
        this.repository = repository;
        this.solved = solved;
        this.quiz = quiz;
    }
}
