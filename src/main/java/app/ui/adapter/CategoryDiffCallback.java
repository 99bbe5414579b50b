/*
 * Tells ListAdapter how to diff two category lists: rows are the same item when their ids are
 * equal, and unchanged when the whole Category objects are equal. So a category whose id stays but
 * whose other values differ is redrawn in place rather than removed and inserted.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.entity.Category;

public final class CategoryDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        Category category = (Category) obj;
        Category category2 = (Category) obj2;
        if (category == null) {
            Intrinsics.checkNotNullParameter(category, "oldItem");
            throw null;
        } else if (category2 != null) {
            // Null-safe equals on the whole objects; a false result makes the row rebind.
            return Intrinsics.areEqual(category, category2);
        } else {
            Intrinsics.checkNotNullParameter(category2, "newItem");
            throw null;
        }
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        Category category = (Category) obj;
        Category category2 = (Category) obj2;
        if (category == null) {
            Intrinsics.checkNotNullParameter(category, "oldItem");
            throw null;
        } else if (category2 != null) {
            // Ids are compared with null-safe equals, so two null ids also count as the same item.
            return Intrinsics.areEqual(category.getId(), category2.getId());
        } else {
            Intrinsics.checkNotNullParameter(category2, "newItem");
            throw null;
        }
    }
}
