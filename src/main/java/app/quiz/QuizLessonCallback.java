/*
 * Kotlin two-argument function object that passes a quiz outcome and its quiz to
 * QuizFragment.handleAnswer on the owning fragment, returning Unit.
 */
package app.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sharif.vocapower.data.db.entity.Quiz;

public final class QuizLessonCallback extends Lambda<Unit> implements Function2<Boolean, Quiz, Unit> {
    @Override
    public Unit invoke(Boolean obj, Quiz obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Quiz quiz = (Quiz) obj2;
        // The Boolean is unboxed first, so a null flag throws; a null quiz then fails the Kotlin
        // null check and throws.
        if (quiz != null) {
            QuizFragment.handleAnswer(this.owner, booleanValue, quiz);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(quiz, "quiz");
        throw null;
    }

    public QuizLessonCallback(QuizFragment quizzesHandler) {
        // The arity 2 given to Lambda matches the two parameters of invoke.
        super(2);
        this.owner = quizzesHandler;
    }

    public final QuizFragment owner;
}
