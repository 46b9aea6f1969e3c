package app.spacing;

/**
 * Utility class for determining if spacing should be applied to items
 */
public final class SpacingUtils {
    /**
     * Check if spacing should be applied for the given spaced item
     *
     * @param spacedItem The item to check
     * @return always true
     */
    public static boolean isSpacingEnabled(SpacedItem spacedItem) {
        // Ignores its argument, so every item gets spacing whatever its own state.
        return true;
    }
}
