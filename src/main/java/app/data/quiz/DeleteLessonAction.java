package app.data.quiz;

import p.j;
import p.n.b.l;
import p.n.c.g;
import p.n.c.h_2;

import sharif.vocapower.data.db.entity.Lesson;

/**
 * Runs DeleteLessonTask inside one Room transaction. The receiver is only null-checked and is
 * otherwise unused.
 */
public final class DeleteLessonAction extends h_2 implements l<u.a.a.a<ContentRepository>, j> {

    public final ContentRepository repository;
    public final Lesson lesson;

    @Override
    public Object a(Object receiver) {
        if (receiver == null) {
            g.a("$receiver");
            throw null;
        }
        // Both statements in the task share this outer transaction.
        this.repository.database.runInTransaction(new DeleteLessonTask(this));
        return j.a;
    }

    public DeleteLessonAction(ContentRepository repository, Lesson lesson) {
        super(1);
        this.repository = repository;
        this.lesson = lesson;
    }
}
