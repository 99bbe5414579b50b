/*
 * Shows the result of a finished quiz, one row per Quiz in list order. Each row shows the
 * question, the correct answer and an icon: the green check when the answer recorded for that
 * quiz's id in selectedAnswers equals the quiz answer, and the red cross otherwise. The two icons
 * are created on first use and then shared by every row. The adapter only reads the list and map
 * it is given.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Quiz;

public final class ScorecardAdapter extends RecyclerView.Adapter {
    /**
     * correctIcon and wrongIcon are built through LazyKt.lazy from IconSupplier with index 1 and 0.
     * IconSupplier maps 1 to the green check and 0 to the red cross.
     */
    public final Lazy correctIcon;
    /**
     * Source of the drawables and colours loaded in tintedIcon.
     */
    public final Context context;
    public final List<Quiz> quizzes;
    /**
     * Built on the first getValue and then reused, so every wrong row shows the same tinted
     * drawable instance.
     */
    public final Lazy wrongIcon;
    /**
     * Maps each quiz id to the option the user chose; a quiz with no entry shows as wrong unless
     * its answer is null.
     */
    public final Map<Integer, String> selectedAnswers;

    public static final class ScorecardViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView answerView;
        public final AppCompatTextView quizView;
        public final AppCompatImageView solvedStateIcon;

        public ScorecardViewHolder(View view) {
            super(view);
            if (view != null) {
                this.answerView = (AppCompatTextView) view.findViewById(R.id.answer);
                this.quizView = (AppCompatTextView) view.findViewById(R.id.quiz);
                this.solvedStateIcon = (AppCompatImageView) view.findViewById(R.id.solved_state);
                return;
            }
            Intrinsics.checkNotNullParameter(view, "itemView");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Drawable drawable;
        if (viewHolder != null) {
            ScorecardViewHolder scorecardViewHolder = (ScorecardViewHolder) viewHolder;
            Quiz quiz = (Quiz) this.quizzes.get(i);
            String answer = quiz.getAnswer();
            // Example: a quiz with id 7 and answer "big" gets the check when selectedAnswers holds
            // 7 -> "big", and the cross for 7 -> "small" or when there is no key 7.
            if (Intrinsics.areEqual(answer, this.selectedAnswers.get(Integer.valueOf(quiz.getId())))) {
                drawable = (Drawable) this.correctIcon.getValue();
            } else {
                drawable = (Drawable) this.wrongIcon.getValue();
            }
            if (drawable != null) {
                TextView textView = scorecardViewHolder.quizView;
                Intrinsics.checkNotNullExpressionValue(textView, "quizView");
                textView.setText(quiz.getQuestion());
                textView = scorecardViewHolder.answerView;
                Intrinsics.checkNotNullExpressionValue(textView, "answerView");
                textView.setText(quiz.getAnswer());
                scorecardViewHolder.solvedStateIcon.setImageDrawable(drawable);
                return;
            }
            Intrinsics.checkNotNullParameter(drawable, "answerIcon");
            throw null;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scorecard, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new ScorecardViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        // The row count follows the quiz list only; selectedAnswers may hold more or fewer entries
        // without changing it.
        return this.quizzes.size();
    }

    /**
     * All three arguments are required, and a null one throws before any field is set; the icons
     * are not built here but on the first bind that needs them.
     */
    public ScorecardAdapter(Context context, List<Quiz> list, Map<Integer, String> map) {
        super();
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "quizes");
            throw null;
        }
        if (map != null) {
            this.context = context;
            this.quizzes = list;
            this.selectedAnswers = map;
            this.correctIcon = LazyKt.lazy(new IconSupplier(1, this));
            this.wrongIcon = LazyKt.lazy(new IconSupplier(0, this));
            return;
        }
        Intrinsics.checkNotNullParameter(map, "selectedAnswers");
        throw null;
    }

    /**
     * Loads the drawable, wraps it with DrawableCompat so the tint applies on all API levels, and
     * tints it with the resolved colour. When getDrawable returns null, a NullPointerException is
     * thrown.
     */
    public static final Drawable tintedIcon(ScorecardAdapter scorecardAdapter, int i, int i2) {
        Drawable drawable = ContextCompat.getDrawable(scorecardAdapter.context, i);
        if (drawable != null) {
            Intrinsics.checkNotNullExpressionValue(drawable, "ContextCompat.getDrawable(context, drawableId)!!");
            Drawable wrap = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrap, ContextCompat.getColor(scorecardAdapter.context, i2));
            return wrap;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
