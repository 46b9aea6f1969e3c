package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widgets.SpacingItemDecoration;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyControllerAdapter;

/**
 * ItemDecoration that applies spacing only to items of a specific type which report shouldApplySpacing() == true
 */
public class TypedSpacingDecoration<T extends SpacedItem> extends SpacingItemDecoration {
    
    /**
     * Only instances of this class get an offset; every other model gets an empty rect.
     */
    private final Class<T> itemType;
    
    /**
     * Creates a spacing decoration for a specific item type
     *
     * @param spacing   The spacing in pixels
     * @param spanCount Passed to SpacingItemDecoration
     * @param includeEdge Passed to SpacingItemDecoration
     * @param itemType  The class of items to apply spacing to
     */
    public TypedSpacingDecoration(int spacing, int spanCount, boolean includeEdge, Class<T> itemType) {
        super(spacing, spanCount, includeEdge);
        this.itemType = itemType;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A result of -1 is treated as no position: the rect is cleared and nothing else runs.
        int position = parent.getChildAdapterPosition(view);
        
        if (position == -1) {
            outRect.setEmpty();
            return;
        }
        
        // Get the adapter
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The model lookup below needs an EpoxyControllerAdapter adapter, so any other adapter gets an empty rect.
        if (!(adapter instanceof EpoxyControllerAdapter)) {
            outRect.setEmpty();
            return;
        }
        
        // Get the item at this position
        EpoxyModel<?> item = ((EpoxyControllerAdapter) adapter).getModelAtPosition(position);
        
        // Check if the item is of the specified type and should have spacing applied
        if (itemType.isInstance(item) && itemType.cast(item).shouldApplySpacing()) {
            // Each side gets half, so two neighbours add up to the full gap. Spacing 16 gives 8
            // per side, and odd values round down: 15 gives 7.
            int halfSpace = spacing / 2;
            outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
        } else {
            outRect.setEmpty();
        }
    }
}
