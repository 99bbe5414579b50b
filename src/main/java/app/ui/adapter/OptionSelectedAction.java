/*
 * Runs when a quiz option is chosen: it stores the option as the QuizAdapter's current answer,
 * shows the submit button and forwards option, quiz and position to the adapter's
 * optionClickListener.
 */
package app.ui.adapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sharif.vocapower.data.db.entity.Quiz;

public final class OptionSelectedAction extends Lambda<Unit> implements Function2<String, Integer, Unit> {
    public final QuizAdapter fragment;
    public final Quiz quiz;

    public OptionSelectedAction(QuizAdapter quizAdapter, Quiz quiz) {
        super(2);
        this.fragment = quizAdapter;
        this.quiz = quiz;
    }

    @Override
    public Unit invoke(String obj, Integer obj2) {
        String str = (String) obj;
        int intValue = ((Number) obj2).intValue();
        if (str != null) {
            QuizAdapter quizAdapter = this.fragment;
            Quiz quiz = this.quiz;
            // AnswerClickListener later compares this stored answer with the quiz answer, so it is
            // set before the submit button is shown and can be clicked.
            quizAdapter.answer = str;
            FloatingActionButton floatingActionButton = quizAdapter.submitButton;
            if (floatingActionButton != null) {
                floatingActionButton.show();
            }
            quizAdapter.optionClickListener.invoke(str, quiz, intValue);
            return Unit.INSTANCE;
        }
        // A null option is rejected with a NullPointerException before any state changes.
        Intrinsics.checkNotNullParameter(str, "option");
        throw null;
    }
}
