/*
 * Draws a drawable as a divider between RecyclerView items laid out by a LinearLayoutManager.
 * getItemOffsets reserves the drawable's intrinsic height (vertical) or width (horizontal) before
 * every item past position 0. onDrawOver paints the drawable into that gap for each attached child
 * after the first. getOrientation throws for any other layout manager, and a null drawable turns
 * off both offsets and drawing.
 */
package app.ui.decor

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(var drawable: Drawable?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        if (drawable == null) return
        // Positions below 1 are the first item and views with no adapter position (-1), which get
        // no offset.
        if (parent.getChildPosition(view) < 1) {
            return
        }
        if (getOrientation(parent) == RecyclerView.VERTICAL) {
            rect.top = drawable!!.intrinsicHeight
        } else {
            rect.left = drawable!!.intrinsicWidth
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawable == null) {
            super.onDrawOver(c, parent, state)
            return
        }
        // Initialization needed to avoid compiler warning
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0
        var size = 0
        val orientation = getOrientation(parent)
        val childCount = parent.childCount
        // The divider spans the list's padded width in vertical mode and its padded height in
        // horizontal mode, so the other two edges are set per child in the loop.
        if (orientation == RecyclerView.VERTICAL) {
            size = drawable!!.intrinsicHeight
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
        } else { //        Horizontal.
            size = drawable!!.intrinsicWidth
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
        }
        // Starts at the second attached child, so no divider is drawn before the first visible
        // one.
        for (i in 1 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // Example: child.top 100, topMargin 4, intrinsicHeight 2 gives a band from 94 to
                // 96, the gap reserved above the child.
                top = child.top - params.topMargin
                top -= size
                bottom = top + size
            } else { // Horizontal.
                // Horizontal mirror of the vertical case: the band ends at the child's left edge
                // minus its left margin and is size pixels wide.
                left = child.left - params.leftMargin
                left -= size
                right = left + size
            }
            drawable!!.setBounds(left, top, right, bottom)
            drawable!!.draw(c)
        }
    }

    fun getOrientation(parent: RecyclerView): Int {
        if (parent.layoutManager is LinearLayoutManager) {
            val layoutManager = parent.layoutManager as LinearLayoutManager
            return layoutManager.orientation
        } else {
            throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
        }
    }
}
