/*
 * Reads a NestedScrollView's foreground colour for animations, returning 0 when the foreground is
 * not a ColorDrawable.
 */
package app.ui.decor

import android.graphics.drawable.ColorDrawable
import androidx.core.widget.NestedScrollView

@Suppress("unused")
class ForegroundColorProperty(name: String) : ColorProperty<NestedScrollView>(name) {

    override fun get(layout: NestedScrollView) =
        if (layout.foreground is ColorDrawable)
            (layout.foreground as ColorDrawable).color else 0
}
