/*
 * Lists categories in a RecyclerView through ListAdapter, which diffs submitted lists with
 * CategoryDiffCallback by id and equality. Each row is inflated from item_category and shows the
 * category name and a second caption. Each row also gets a CategoryClickListener that reports the
 * name and the row's adapter position through onCategorySelected. The caption is the rate-us text
 * for the category named exactly "Help & Feedback" and the study text for every other one.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.R;
import sharif.vocapower.data.db.entity.Category;

public final class CategoryAdapter extends ListAdapter<Category, RecyclerView.ViewHolder> {
    /**
     * Receives the category name and adapter position on a row click; while it is null, clicks do
     * nothing.
     */
    public Function2<? super String, ? super Integer, Unit> onCategorySelected;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView;
        public final String rateText;
        public final AppCompatTextView studyView;
        public final String studyText;
        // The owning adapter, read by the item click listener.
        final CategoryAdapter adapter = CategoryAdapter.this;

        /**
         * A null view is rejected with an exception.
         */
        public CategoryViewHolder(View view) {
            super(view);
            if (view != null) {
                View findViewById = view.findViewById(R.id.tv_category_name);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_category_name)");
                this.nameView = (AppCompatTextView) findViewById;
                findViewById = view.findViewById(R.id.tv_study_category);
                Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_study_category)");
                this.studyView = (AppCompatTextView) findViewById;
                // Both captions are read from resources once per holder, so each bind only swaps
                // text without a resource lookup.
                String string = view.getContext().getString(R.string.study_these_words);
                Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getStri…string.study_these_words)");
                this.studyText = string;
                string = view.getContext().getString(R.string.rate_us);
                Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getString(R.string.rate_us)");
                this.rateText = string;
                return;
            }
            Intrinsics.checkNotNullParameter(view, "itemView");
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder != null) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            Object item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            Category category = (Category) item;
            View view = categoryViewHolder.itemView;
            // The match is exact and case-sensitive on the name, so a renamed or translated entry
            // falls back to the study caption.
            if (Intrinsics.areEqual(category.getName(), "Help & Feedback")) {
                categoryViewHolder.studyView.setText(categoryViewHolder.rateText);
            } else {
                categoryViewHolder.studyView.setText(categoryViewHolder.studyText);
            }
            categoryViewHolder.nameView.setText(category.getName());
            // A new listener is set on every bind so it holds the category now shown; the position
            // is read at click time rather than captured here.
            view.setOnClickListener(new CategoryClickListener(categoryViewHolder, category));
            return;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…_category, parent, false)");
            return new CategoryViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    public CategoryAdapter() {
        // The diff callback lets submitList work out moves and changes instead of redrawing every
        // row.
        super(new CategoryDiffCallback());
    }
}
