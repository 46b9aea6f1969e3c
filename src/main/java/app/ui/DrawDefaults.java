/*
 * Collects shared drawing defaults as interface fields, which Java makes public, static and final:
 * boxed numbers, blank points, a ScaleXY, a ColorFilter, the default typeface and a one-pixel
 * ALPHA_8 bitmap.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

public interface DrawDefaults {
    Integer LEVEL_ONE = 1;
    Integer LEVEL_TWO = 2;
    Integer LEVEL_THREE = 3;
    Integer LEVEL_FOUR = 4;
    Integer LEVEL_FIVE = 5;
    /**
     * These are shared mutable objects: calling set on any of these PointF constants changes it
     * for every user.
     */
    PointF PIVOT_START = new PointF();
    PointF PIVOT_END = new PointF();
    Float SIZE_LARGE = 15.0f;
    Float SIZE_MEDIUM = 16.0f;
    Float SIZE_SMALL = 17.0f;
    PointF OFFSET_START = new PointF();
    PointF OFFSET_END = new PointF();
    Float ALPHA_NONE = 0.0f;
    PointF CENTER_POINT = new PointF();
    ScaleXY DEFAULT_SHAPE = new ScaleXY();
    Float SCALE_FULL = 1.0f;
    /**
     * ALPHA_MIN and ALPHA_DEFAULT both resolve through ALPHA_NONE to 0.0f.
     */
    Float ALPHA_MIN = ALPHA_NONE;
    Float ALPHA_DEFAULT = ALPHA_MIN;
    Float SCALE_X2 = 2.0f;
    Float SCALE_X3 = 3.0f;
    Float SCALE_X4 = 4.0f;
    Float SCALE_X5 = 5.0f;
    Float SCALE_X6 = 6.0f;
    Float SCALE_X7 = 7.0f;
    Float SCALE_X8 = 8.0f;
    Float SCALE_X9 = 9.0f;
    Float SCALE_X10 = 10.0f;
    Float SCALE_X11 = 11.0f;
    Float SCALE_X12 = 12.0f;
    Float SCALE_X12_DECIMAL = 12.1f;
    Float SCALE_X13 = 13.0f;
    Float SCALE_X14 = 14.0f;
    /**
     * These alias SIZE_LARGE, SIZE_MEDIUM and SIZE_SMALL, so they hold 15, 16 and 17.
     */
    Float TEXT_SIZE_DEFAULT = SIZE_LARGE;
    Float TEXT_SIZE_MEDIUM_DEFAULT = SIZE_MEDIUM;
    Float TEXT_SIZE_SMALL_DEFAULT = SIZE_SMALL;
    Float SCALE_X18 = 18f;
    ColorFilter DEFAULT_FILTER = new ColorFilter();
    Integer[] EMPTY_INTEGERS = new Integer[]{};
    Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
    Bitmap PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    /**
     * Filled from dynamicLabel when the interface is initialized, giving the text dynamic_text.
     */
    CharSequence DYNAMIC_LABEL = dynamicLabel();

    static CharSequence dynamicLabel() {
        return "dynamic_text";
    }
}
