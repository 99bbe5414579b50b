/*
 * Draws an oval filled with the shape paint's colour, then centres white text over it with a
 * second paint. The builder collects font size and boldness, and buildRound makes the drawable
 * from them.
 */
package app.ui.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A coloured circle with a short text in its middle, such as a word's first letter.
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    private TextDrawable(String text, int color, int fontSize, boolean bold) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        // No size of its own: the circle fills the view, as ImageView draws nothing of size 0.
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(fontSize);
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Centres the text vertically: ascent is negative, so subtracting the mean of descent and
        // ascent moves the baseline down by half the glyph height. With ascent -30, descent 8 and
        // centre 50, y = 50 - (-22)/2 = 61.
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    public static class Builder {
        /**
         * Public and 0 unless assigned; it is passed unchanged as the text size in pixels.
         */
        public int fontSize;
        private boolean bold;

        public Builder bold() {
            bold = true;
            return this;
        }

        /**
         * Each call makes a new drawable from the current settings, so one builder can produce
         * several.
         */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color, fontSize, bold);
        }
    }
}
