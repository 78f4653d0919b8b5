package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Shape drawables built in code.
 */
public final class DrawableUtils {
    public static final ShapeBuilder shapeBuilder = new ShapeBuilder();

    private DrawableUtils() {
    }

    public static final class ShapeBuilder {
        private ShapeBuilder() {
        }

        /**
         * A rectangle with corners of radius (px), filled with fillColor and outlined strokeWidth
         * (px) wide in strokeColor.
         */
        public GradientDrawable buildShape(int radius, int fillColor, int strokeWidth, int strokeColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(radius);
            drawable.setColor(fillColor);
            drawable.setStroke(strokeWidth, strokeColor);
            return drawable;
        }
    }
}
