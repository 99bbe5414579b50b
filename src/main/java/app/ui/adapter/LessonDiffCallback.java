/*
 * Diffs lists that can mix Lesson objects with other items. Two Lessons are the same item when
 * their ids are equal, any other pair only when the objects themselves are equal, and contents
 * match when the objects are equal.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import sharif.vocapower.data.db.entity.Lesson;

public final class LessonDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "oldItem");
            throw null;
        } else if (obj2 != null) {
            return Intrinsics.areEqual(obj, obj2);
        } else {
            Intrinsics.checkNotNullParameter(obj2, "newItem");
            throw null;
        }
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        if (obj == null) {
            Intrinsics.checkNotNullParameter(obj, "oldItem");
            throw null;
        } else if (obj2 != null) {
            Object id;
            if (obj instanceof Lesson) {
                if (obj2 instanceof Lesson) {
                    id = ((Lesson) obj).getId();
                    obj2 = ((Lesson) obj2).getId();
                    return Intrinsics.areEqual(id, obj2);
                }
            }
            // Reached when either item is not a Lesson; for example, a Lesson beside a header
            // object is compared to it with null-safe equals rather than by id.
            id = obj;
            return Intrinsics.areEqual(id, obj2);
        } else {
            Intrinsics.checkNotNullParameter(obj2, "newItem");
            throw null;
        }
    }
}
