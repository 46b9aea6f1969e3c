/*
 * Holds two mutable static flags that both start false; defaultFlag is boxed.
 */
package app.defaults;

public class DefaultFlags {
    public static Boolean defaultFlag = false;
    static boolean disabled = false;
}
