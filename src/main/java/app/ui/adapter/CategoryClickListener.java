/*
 * Forwards a click on a category row to the adapter's onCategorySelected callback with the bound
 * category's name and the holder's current adapter position, and does nothing when no callback is
 * set.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sharif.vocapower.data.db.entity.Category;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryViewHolder holder;
    public final Category category;

    @Override
    public final void onClick(View view) {
        Function2<? super String, ? super Integer, Unit> onCategorySelected = this.holder.adapter.onCategorySelected;
        if (onCategorySelected != null) {
            // getAdapterPosition is read at click time and can be -1 (RecyclerView.NO_POSITION)
            // while the holder is not tied to a position.
            onCategorySelected.invoke(this.category.getName(), this.holder.getAdapterPosition());
        }
    }

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder categoryViewHolder, Category category) {
        this.holder = categoryViewHolder;
        this.category = category;
    }
}
