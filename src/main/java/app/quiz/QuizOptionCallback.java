package app.quiz;

import p.j;
import p.n.b.q_2;
import p.n.c.g;
import p.n.c.h_2;

import sharif.vocapower.data.db.entity.Quiz;

/**
 * Three-argument callback that hands an option, its quiz and an int to
 * QuizFragment.recordWordAnswer. A null option or quiz stops before anything is recorded.
 */
public final class QuizOptionCallback extends h_2 implements q_2<String, Quiz, Integer, j> {
    @Override
    public Object a(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        Quiz quiz = (Quiz) obj2;
        int intValue = ((Number) obj3).intValue();
        if (str == null) {
            g.a("option");
            throw null;
        } else if (quiz == null) {
            g.a("quiz");
            throw null;
        } else {
            QuizFragment.recordWordAnswer(this.owner.fragment, str, quiz, intValue);
            return j.a;
        }
    }

    public QuizOptionCallback(QuizFragment.QuizzesHandler quizzesHandler) {
        super(3);
        this.owner = quizzesHandler;
    }

    public final QuizFragment.QuizzesHandler owner;
}
