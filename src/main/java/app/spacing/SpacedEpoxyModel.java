package app.spacing;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Base class for Epoxy models that support spacing
 */
public abstract class SpacedEpoxyModel<T extends View> extends EpoxyModel<T> implements SpacedItem {
    
    /**
     * Defers to SpacingUtils, so subclasses report true unless they override this.
     */
    @Override
    public boolean shouldApplySpacing() {
        return SpacingUtils.isSpacingEnabled(this);
    }
}
