/*
 * Animatable Int property that writes a colour into a NestedScrollView's foreground. An existing
 * ColorDrawable is mutated before recolouring, so shared drawable state stays unchanged; otherwise
 * a new one is installed. Any other target type throws ClassCastException.
 */
package app.ui.decor

import android.graphics.drawable.ColorDrawable
import android.util.Property
import androidx.core.widget.NestedScrollView

abstract class ColorProperty<T>(name: String) :

    Property<T, Int>(Int::class.java, name) {

    override fun set(o: T, newValue: Int) =
        with(o as NestedScrollView) {
            if (foreground is ColorDrawable)
                (foreground.mutate() as ColorDrawable).color = newValue
            else
                foreground = ColorDrawable(newValue)
        }
}
