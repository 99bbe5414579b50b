/*
 * Posted by AnswerClickListener after shortDelay to hide the QuizAdapter's submit button; if the
 * button field is null when it runs, nothing happens.
 */
package app.ui.adapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HideFabRunnable implements Runnable {

    public final QuizAdapter fragment;

    @Override
    public final void run() {
        FloatingActionButton floatingActionButton = this.fragment.submitButton;
        if (floatingActionButton != null) {
            floatingActionButton.hide();
        }
    }

    public HideFabRunnable(QuizAdapter quizAdapter) {
        this.fragment = quizAdapter;
    }
}
