/*
 * Toggles a quiz row's answer between shown and hidden on each click, using a shared boolean
 * holder so the state lasts between clicks and stays visible to whoever built the listener. When
 * the flag is true, the click shows the answer text, switches the label to "Hide answer" with the
 * adapter's up arrow, and then flips the flag. When it is false, the click hides the answer and
 * shows the down arrow with "Show answer".
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import sharif.vocapower.data.db.entity.Quiz;

public final class ToggleAnswerClickListener implements View.OnClickListener {

    public final AppCompatTextView answerView;
    /**
     * The flag is read before it is flipped, so true means the next click reveals the answer; the
     * holder is shared by reference, so its creator sees every change.
     */
    public final Ref.BooleanRef expanded;
    public final QuizAdapter fragment;
    public final Quiz quiz;
    public final AppCompatTextView showAnswerView;

    @Override
    public final void onClick(View view) {
        if (this.expanded.element) {
            TextView textView = this.showAnswerView;
            Intrinsics.checkNotNullExpressionValue(textView, "tvShowAnswer");
            textView.setText("Hide answer");
            this.showAnswerView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.upArrow, null);
            TextView textView2 = this.answerView;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvAnswer");
            // 0 is View.VISIBLE; the answer text is set each time it is shown, so it always
            // matches this listener's quiz.
            textView2.setVisibility(0);
            textView2 = this.answerView;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvAnswer");
            textView2.setText(this.quiz.getAnswer());
        } else {
            this.showAnswerView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.downArrow, null);
            TextView textView2 = this.showAnswerView;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvShowAnswer");
            textView2.setText("Show answer");
            TextView textView3 = this.answerView;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvAnswer");
            // 8 is View.GONE, so the hidden answer takes up no layout space.
            textView3.setVisibility(8);
        }
        this.expanded.element ^= true;
    }

    public ToggleAnswerClickListener(QuizAdapter quizAdapter, Ref.BooleanRef lVar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, Quiz quiz) {
        this.fragment = quizAdapter;
        this.expanded = lVar;
        this.showAnswerView = appCompatTextView;
        this.answerView = appCompatTextView2;
        this.quiz = quiz;
    }
}
