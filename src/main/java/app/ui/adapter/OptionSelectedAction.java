package app.ui.adapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import p.n.c.g;

import sharif.vocapower.data.db.entity.Quiz;

/**
 * Option-tap callback for one quiz. It records the chosen text as the answer, shows the submit
 * button, then forwards the option, quiz and index.
 */
public final class OptionSelectedAction extends p.n.c.h_2 implements p.n.b.p_2<String, Integer, p.j> {
    public final QuizAdapter fragment;
    public final Quiz quiz;

    public OptionSelectedAction(QuizAdapter quizAdapter, Quiz quiz) {
        super(2);
        this.fragment = quizAdapter;
        this.quiz = quiz;
    }

    @Override
    public Object a(Object obj, Object obj2) {
        String str = (String) obj;
        int intValue = ((Number) obj2).intValue();
        // A null option throws.
        if (str != null) {
            QuizAdapter quizAdapter = this.fragment;
            Quiz quiz = this.quiz;
            // answer is stored before forwarding, so AnswerClickListener compares against the
            // latest pick.
            quizAdapter.answer = str;
            FloatingActionButton floatingActionButton = quizAdapter.submitButton;
            if (floatingActionButton != null) {
                floatingActionButton.b(null, true);
            }
            quizAdapter.optionClickListener.a(str, quiz, intValue);
            return p.j.a;
        }
        g.a("option");
        throw null;
    }
}
