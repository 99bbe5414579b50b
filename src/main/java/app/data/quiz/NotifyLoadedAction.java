/*
 * Final step of SeedCategoryAction: called with the repository after the category and lessons are
 * inserted, it posts true to the action's loaded LiveData so observers learn that seeding
 * finished.
 */
package app.data.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotifyLoadedAction extends Lambda<Unit> implements Function1<ContentRepository, Unit> {

    public final SeedCategoryAction seedAction;

    @Override
    public Unit invoke(ContentRepository it) {
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        // postValue hands the value to the main thread, so this works from whichever thread calls
        // it.
        this.seedAction.loaded.postValue(true);
        return Unit.INSTANCE;
    }

    public NotifyLoadedAction(SeedCategoryAction seedAction) {
        super(1);
        this.seedAction = seedAction;
    }
}
