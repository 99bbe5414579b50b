/*
 * Gives every RecyclerView item the same inset of space pixels on all four sides, so neighbouring
 * items end up 2 × space apart.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = this.space;
        outRect.set(space, space, space, space);
    }

    public SpacingItemDecoration(int space) {
        this.space = space;
    }
}
