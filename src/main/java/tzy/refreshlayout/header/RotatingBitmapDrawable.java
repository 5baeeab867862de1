/*
 * Bitmap drawable that rotates the canvas by a stored angle before drawing the bitmap.
 */
package tzy.refreshlayout.header;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class RotatingBitmapDrawable extends BitmapDrawable {
    private float rotation;

    private void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // Turning about the exact centre of the bounds, not the canvas origin, keeps the bitmap in
        // place while it rotates.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        super.draw(canvas);
    }
    private float getRotation() {
        return rotation;
    }
}
