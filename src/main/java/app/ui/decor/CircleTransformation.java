/*
 * Crops a bitmap to its centered square and returns a new bitmap in which that square is painted
 * as an anti-aliased circle, with transparent corners. transform stores the crop offsets in public
 * fields, and key builds the cache key from those fields, so the key reflects the most recent
 * transform.
 */
package app.ui.decor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a bitmap to a centered square and draws it as a circle.
 */
public final class CircleTransformation implements Transformation {
    public int offsetX;
    public int offsetY;

    @Override
    public Bitmap transform(Bitmap source) {
        // The shorter side sets the square, and the longer side is trimmed equally at both ends: a
        // 300x200 source gives size 200, offsetX 50 and offsetY 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        offsetX = (source.getWidth() - size) / 2;
        offsetY = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap =
                Bitmap.createBitmap(source, offsetX, offsetY, size, size);
        // Bitmap.createBitmap can return the source itself when the crop covers the whole image,
        // as with a square input; recycling it then would destroy the pixels still needed for
        // drawing.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // With size 200, the circle is centered at (100,100) with radius 100, so it touches all
        // four edges of the square.
        float r = (float) size / 2.0f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        return "circle(" + "x=" + offsetX + ",y=" + offsetY + ')';
    }
}
