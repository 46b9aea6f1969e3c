package app.spacing;

/**
 * Interface for items that can have spacing applied
 */
public interface SpacedItem {
    /**
     * Check if this model should have spacing applied
     *
     * @return true if spacing should be applied, false otherwise
     */
    default boolean shouldApplySpacing() {
        return SpacingUtils.isSpacingEnabled(this);
    }
}
