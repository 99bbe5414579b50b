/*
 * Posted by AnswerClickListener to run after the answer animation; when run, it passes the graded
 * result and its quiz to the QuizAdapter's submitAnswerListener.
 */
package app.ui.adapter;

import sharif.vocapower.data.db.entity.Quiz;

public final class DelayedAnswerRunnable implements Runnable {

    public final boolean correct;
    public final QuizAdapter fragment;
    public final Quiz quiz;

    @Override
    public final void run() {
        this.fragment.submitAnswerListener.invoke(this.correct, this.quiz);
    }

    public DelayedAnswerRunnable(QuizAdapter quizAdapter, boolean z, Quiz quiz) {
        this.fragment = quizAdapter;
        this.correct = z;
        this.quiz = quiz;
    }
}
