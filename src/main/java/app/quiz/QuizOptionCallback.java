/*
 * Kotlin three-argument function object that forwards a chosen option text, its quiz and an
 * integer to QuizFragment.recordWordAnswer on the owning fragment.
 */
package app.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sharif.vocapower.data.db.entity.Quiz;

public final class QuizOptionCallback extends Lambda<Unit> implements Function3<String, Quiz, Integer, Unit> {
    @Override
    public Unit invoke(String obj, Quiz obj2, Integer obj3) {
        String str = (String) obj;
        Quiz quiz = (Quiz) obj2;
        // The integer is unboxed before the null checks, so a null third argument throws before
        // option or quiz is checked.
        int intValue = ((Number) obj3).intValue();
        // Option is checked before quiz; either one being null throws through the Kotlin null
        // check.
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "option");
            throw null;
        } else if (quiz == null) {
            Intrinsics.checkNotNullParameter(quiz, "quiz");
            throw null;
        } else {
            QuizFragment.recordWordAnswer(this.owner, str, quiz, intValue);
            return Unit.INSTANCE;
        }
    }

    public QuizOptionCallback(QuizFragment quizzesHandler) {
        super(3);
        this.owner = quizzesHandler;
    }

    public final QuizFragment owner;
}
