/*
 * Describes one frame by a fixed width, height, label, key and name, with a bitmap attached later
 * through setBitmap.
 */
package app.ui;

import android.graphics.Bitmap;

public class SpriteFrame {
    private final String label;
    private final String key;
    private Bitmap bitmap;
    private final int width;
    private final int height;
    private final String name;


    public SpriteFrame(int width, int height,String label,String key,String name) {
        this.width = width;
        this.height = height;
        this.label = label;
        this.key = key;
        this.name=name;
    }


    /**
     * Returns null until setBitmap has been called.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getKey() {
        return key;
    }

    public int getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }


    /**
     * The bitmap is the only field that can change after construction; passing null clears it.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }



}
