package app.quiz;

import p.j;
import p.n.b.p_2;
import p.n.c.g;
import p.n.c.h_2;

import sharif.vocapower.data.db.entity.Quiz;

/**
 * Two-argument callback that hands a boolean result and its quiz to QuizFragment.handleAnswer. A
 * null quiz is not forwarded.
 */
public final class QuizLessonCallback extends h_2 implements p_2<Boolean, Quiz, j> {
    @Override
    public Object a(Object obj, Object obj2) {
        // A null Boolean throws NullPointerException when unboxed here.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Quiz quiz = (Quiz) obj2;
        if (quiz != null) {
            QuizFragment.handleAnswer(this.owner.fragment, booleanValue, quiz);
            return j.a;
        }
        g.a("quiz");
        throw null;
    }

    public QuizLessonCallback(QuizFragment.QuizzesHandler quizzesHandler) {
        super(2);
        this.owner = quizzesHandler;
    }

    public final QuizFragment.QuizzesHandler owner;
}
