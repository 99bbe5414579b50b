/*
 * Grades the chosen answer of a quiz when its submit button is clicked, then runs the feedback
 * sequence on the QuizAdapter. It tints and checks the submit button, hides it after shortDelay,
 * shrinks the main view, fades a green or red overlay in after animDelay, and after twice
 * animDelay hands the result to the adapter's submit listener through DelayedAnswerRunnable. All
 * timing uses the adapter's handler and delays, so the overlay starts before the result callback.
 */
package app.ui.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.util.Property;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.ui.decor.ForegroundColorProperty;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Quiz;
import sharif.vocapower.ui.view.CheckableFab;

public final class AnswerClickListener implements View.OnClickListener {

    public final QuizAdapter fragment;
    public final Quiz quiz;

    @Override
    public final void onClick(View view) {
        QuizAdapter quizAdapter = this.fragment;
        // The answer stored by OptionSelectedAction is compared with null-safe equals, so an unset
        // answer counts as wrong unless the quiz answer is also null.
        boolean correct = Intrinsics.areEqual(quizAdapter.answer, this.quiz.getAnswer());
        Quiz quiz = this.quiz;
        int color = ContextCompat.getColor(quizAdapter.context, correct ? R.color.green : R.color.red);
        CheckableFab checkableFab = quizAdapter.submitButton;
        if (checkableFab != null) {
            checkableFab.setChecked(correct);
            checkableFab.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        quizAdapter.handler.postDelayed(new HideFabRunnable(quizAdapter), quizAdapter.shortDelay);
        FrameLayout frameLayout = quizAdapter.mainView;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainView");
            throw null;
        }
        float height = frameLayout.getHeight();
        FrameLayout frameLayout2 = quizAdapter.mainView;
        if (frameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainView");
            throw null;
        }
        // Height over width: for a view 400 wide and 800 high the ratio is 2.0, and the Y value
        // below becomes 0.5 / 2.0 = 0.25. A width of 0 makes the float ratio Infinity and the Y
        // value 0.
        float ratio = height / frameLayout2.getWidth();
        Property<View, Float> property = View.SCALE_X;
        Intrinsics.checkNotNullExpressionValue(property, "View.SCALE_X");
        quizAdapter.animateProperty(property, 0.5f, 200);
        Property<View, Float> property2 = View.SCALE_Y;
        Intrinsics.checkNotNullExpressionValue(property2, "View.SCALE_Y");
        quizAdapter.animateProperty(property2, 0.5f / ratio, 300);
        quizAdapter.handler.postDelayed(new DelayedAnswerRunnable(quizAdapter, correct, quiz), quizAdapter.animDelay * 2);
        NestedScrollView scrollView = quizAdapter.mainView;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainView");
            throw null;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, new ForegroundColorProperty("foregroundColor"), new int[]{0, color});
        // ArgbEvaluator blends each colour channel separately; interpolating the packed int
        // directly would pass through unrelated colours between transparent 0 and the target
        // colour.
        animator.setEvaluator(new ArgbEvaluator());
        // The overlay starts after animDelay while the result callback is posted for twice
        // animDelay, so the overlay is already fading in when the result is reported.
        animator.setStartDelay(quizAdapter.animDelay);
        animator.start();
    }

    public AnswerClickListener(QuizAdapter quizAdapter, Quiz quiz) {
        this.fragment = quizAdapter;
        this.quiz = quiz;
    }
}
