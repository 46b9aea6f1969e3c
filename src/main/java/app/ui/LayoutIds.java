/*
 * Holds one fixed layout id as a public int constant.
 */
package app.ui;

public final class LayoutIds {
    public static final int layoutId = 2130969362;

}
