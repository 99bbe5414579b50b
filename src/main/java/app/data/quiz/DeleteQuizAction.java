package app.data.quiz;

import p.j;
import p.n.b.l;
import p.n.c.g;
import p.n.c.h_2;

import sharif.vocapower.data.db.entity.Quiz;

/**
 * Runs UpdateProgressTask for the quiz's lesson inside one Room transaction. The receiver is only
 * null-checked.
 */
public final class DeleteQuizAction extends h_2 implements l<u.a.a.a<ContentRepository>, j> {

    public final ContentRepository repository;
    public final Quiz quiz;

    @Override
    public Object a(Object receiver) {
        if (receiver == null) {
            g.a("$receiver");
            throw null;
        }
        // Keeps the progress read and the update inside a single transaction.
        this.repository.database.runInTransaction(new UpdateProgressTask(this));
        return j.a;
    }

    public DeleteQuizAction(ContentRepository repository, Quiz quiz) {
        super(1);
        this.repository = repository;
        this.quiz = quiz;
    }
}
