/*
 * Background action that, given a repository and a lesson, runs DeleteLessonTask inside one
 * database transaction, so the lesson statement and the quiz reset commit or roll back together.
 */
package app.data.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sharif.vocapower.data.db.entity.Lesson;

import org.jetbrains.anko.AnkoAsyncContext;

public final class DeleteLessonAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<ContentRepository>, Unit> {

    public final ContentRepository repository;
    public final Lesson lesson;

    @Override
    public Unit invoke(AnkoAsyncContext<ContentRepository> receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            throw null;
        }
        // runInTransaction opens the outer transaction, and the begin and end pairs inside
        // DeleteLessonTask nest in it.
        this.repository.database.runInTransaction(new DeleteLessonTask(this));
        return Unit.INSTANCE;
    }

    public DeleteLessonAction(ContentRepository repository, Lesson lesson) {
        super(1);
        this.repository = repository;
        this.lesson = lesson;
    }
}
