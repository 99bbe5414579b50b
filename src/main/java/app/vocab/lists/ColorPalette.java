/*
 * Maps any key to one of twelve colours by its hash code, so equal keys always get the same
 * colour; instance and generator are the same object as DEFAULT.
 */
package app.vocab.lists;

import android.graphics.Color;

/**
 * Gives each key one stable colour from a fixed palette.
 */
public final class ColorPalette {
    public static final ColorPalette DEFAULT = new ColorPalette(new int[]{
            0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1, 0xFF3949AB, 0xFF1E88E5,
            0xFF00897B, 0xFF43A047, 0xFF6D4C41, 0xFF546E7A, 0xFFF4511E, 0xFF00838F});
    public static final ColorPalette instance = DEFAULT;
    public static final ColorPalette generator = DEFAULT;

    private final int[] colors;

    private ColorPalette(int[] colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        // The remainder keeps the hash's sign, so abs brings it into 0..11: a hash of -25 gives
        // -25 % 12 = -1, then index 1. A null key throws NullPointerException.
        return colors[Math.abs(key.hashCode() % colors.length)];
    }

    public int colorFor(Object key) {
        return getColor(key);
    }

    public int pick(Object key) {
        return getColor(key);
    }
}
