package app.data.quiz;

import p.j;
import p.n.b.l;
import p.n.c.g;
import p.n.c.h_2;

/**
 * Posts true to the loaded LiveData of the seed action. postValue allows this to be called from a
 * non-main thread.
 */
public final class NotifyLoadedAction extends h_2 implements l<ContentRepository, j> {

    public final SeedCategoryAction seedAction;

    @Override
    public Object a(Object it) {
        if (it == null) {
            g.a("it");
            throw null;
        }
        this.seedAction.loaded.postValue(true);
        return j.a;
    }

    public NotifyLoadedAction(SeedCategoryAction seedAction) {
        super(1);
        this.seedAction = seedAction;
    }
}
