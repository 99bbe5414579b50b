package app.data.quiz;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.store.QuizDaoImpl;

import p.j;
import p.n.b.l;
import p.n.c.g;
import p.n.c.h_2;

import sharif.vocapower.data.db.entity.Quiz;

/**
 * Writes the solved flag of a single quiz, matched by its id, in its own transaction.
 */
public final class UpdateQuizSolvedAction extends h_2 implements l<u.a.a.a<ContentRepository>, j> {
    public final ContentRepository repository;
    public final boolean solved;
    public final Quiz quiz;

    @Override
    public Object a(Object receiver) {
        if (receiver == null) {
            g.a("$receiver");
            throw null;
        }
        QuizDaoImpl quizDao = (QuizDaoImpl) this.repository.database.quizDao();
        // The boolean is stored as 1 or 0 to fit the INTEGER solved column of the quiz table.
        int solvedValue = this.solved ? 1 : 0;
        int id = this.quiz.getId();
        quizDao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = quizDao.updateSolvedStatement.acquire();
        // Bind order: 1 is the flag, 2 the quiz id. This must match the parameter order of
        // updateSolvedStatement.
        statement.bindLong(1, solvedValue);
        statement.bindLong(2, id);
        quizDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            quizDao.db.setTransactionSuccessful();
        } finally {
            quizDao.db.endTransaction();
            // The statement is released in finally, so the pooled statement comes back even when
            // the update fails.
            quizDao.updateSolvedStatement.release(statement);
        }
        return j.a;
    }

    public UpdateQuizSolvedAction(ContentRepository repository, boolean solved, Quiz quiz) {
        super(1);
        this.repository = repository;
        this.solved = solved;
        this.quiz = quiz;
    }
}
