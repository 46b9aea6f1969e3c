/*
 * Maps booleans to fixed English labels: Group or Individual, and Yes or No.
 */
package app.analytics;

public final class DisplayLabels {
    public static String groupLabel(final boolean isGroup) {
        return isGroup ? "Group" : "Individual";
    }

    public static String yesNoLabel(final boolean value) {
        return value ? "Yes" : "No";
    }
}
